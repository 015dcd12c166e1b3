/*
 * Turns a wall's length and height into a block count, mortar volume, cement bag count and sand
 * weight, and shows them in one activity. The block spinner sets the block's face area, a
 * per-block mortar factor and a mode code. Text watchers and both spinners then call one of three
 * calculators, which write every result view and leave the cement figure in shared fields for the
 * e-mail summary. The custom-size mode takes the block's dimensions and derives those values from
 * them. Sending goes through an interstitial ad when one is loaded, and the mail is built once the
 * ad closes.
 */
package com.braratia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Activity holding all input fields, result views and calculation state; the selection listeners
 * and the three calculators communicate only through these fields.
 */
public class parpaing extends AppCompatActivity implements View.OnClickListener {
    /**
     * Wall length and height plus the three custom block dimensions; every parse accepts either a
     * comma or a dot as the decimal separator.
     */
    EditText longeur,hauteur,longueur_bloc,hauteur_bloc,largeur_bloc;
    /**
     * indice is multiplied by the block count to give the mortar volume, surface_bloc is one
     * block's face area that the wall area is divided by, and choix_bloc is the mode code: 0 none,
     * 1 NF block, 2 US block, 3 custom size.
     */
    double indice,surface_bloc,choix_bloc;
    /**
     * nbparpaing1 keeps the last block count for the e-mail; sac_ciment divides the cement figure,
     * and its default of 25 matches cement spinner position 1.
     */
    int nbparpaing1, userChoice, sac_ciment = 25, theme;
    /**
     * str holds the last formatted cement bag count and is read by mail_function; type is appended
     * to the block count and the result title.
     */
    String str, type, str_type_parpaing;
    Button Bouton;
    TextView nbparpaing,ciment, sable,mortier,type_mortier,surface,type_parpaing,type_sable;
    ImageView img;
    RadioGroup  group_radio;
    RadioButton radioBouton1, radioBouton2;
    LinearLayout linear_opt1;
    Spinner spinner1 , spinner2;
    public Locale myLocale;


	/**
	 * Created and loaded in onCreate; the send menu item shows it, and closing it triggers the
	 * e-mail.
	 */
	private InterstitialAd interstitialAd;
	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

    /**
     * Banner added to the ad container in onCreate and destroyed in onDestroy.
     */
    private AdView adView;

    /**
     * Order matters: language and theme are applied before setContentView so the inflated layout
     * picks up the chosen locale and style. Spinner positions are restored before their listeners
     * are attached.
     */
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

//choix de la langue

        String lang = getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language","");
        // The stored language code is applied; changeLang does nothing for an empty code, which is
        // the default when no language was ever saved.
        assert lang != null;
        changeLang(lang);
        String la = getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language","");
        assert la != null;
        changeLang(la);
//_____________________________________________________________________
//choix du theme
        SharedPreferences themetype = getSharedPreferences("theme",MODE_PRIVATE);
        // Theme codes 0 to 5 select a style; any other stored value calls no setTheme, so the
        // activity keeps the theme it already has.
        theme= themetype.getInt("theme",0);
        System.out.println("numero de theme " + theme);
        if (themetype.getInt("theme",0) == 0 ) {
            setTheme(R.style.Theme_DEFAULT);
        }else if (themetype.getInt("theme",0) == 1 ) {
            setTheme(R.style.Theme_white);
        }else if (themetype.getInt("theme",0) == 2 ) {
            setTheme(R.style.Theme_pastel);
        }else if (themetype.getInt("theme",0) == 3 ) {
            setTheme(R.style.Theme_black);
        }else if (themetype.getInt("theme",0) == 4 ) {
            setTheme(R.style.Theme_bois);
        }else if (themetype.getInt("theme",0) == 5 ) {
            setTheme(R.style.Theme_desert);
        }
        // _____________________________________________________________________
        // importation du layout
        setContentView(R.layout.parpaing);

        //admob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner is created in code rather than in the layout so it can be given an adaptive
        // size computed from the screen width in loadBanner.
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);

        loadBanner();


        // The interstitial is loaded here so onOptionsItemSelected can find it ready when the user
        // taps send.
        interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public  void onAdClosed() {
				super.onAdClosed();
				// Mail is composed only after the ad is dismissed, so the chooser opens on top of
				// the activity rather than under the ad.
				mail_function();
			}
			@Override
			public  void onAdFailedToLoad(LoadAdError errorCode) {
			}

			public  void onAdLeftApplication() {
			}

			public  void onAdOpened()   {
			}

		});

		interstitialAd.loadAd(adRequestBuilder.build());
        //appel des variable associer a la vue
        Bouton = findViewById(R.id.Button01);
        // The activity itself handles clicks for the reset button and both radio buttons; onClick
        // tells them apart by reference.
        Bouton.setOnClickListener(this);
        hauteur = findViewById(R.id.editText2);
        longeur = findViewById(R.id.editText1);
        hauteur_bloc = findViewById(R.id.edithauteur_B);
        longueur_bloc = findViewById(R.id.editlongueur_B);
        largeur_bloc = findViewById(R.id.editlargeur_B);
        surface = findViewById(R.id.textView13);
        nbparpaing = findViewById(R.id.textView9);
        ciment = findViewById(R.id.textView6);
        sable = findViewById(R.id.textView7);
        mortier = findViewById(R.id.textView17);
        type_parpaing = findViewById(R.id.textView5);
        type_sable = findViewById(R.id.textView11);
        type_mortier = findViewById(R.id.textView19);
        img = findViewById(R.id.imageView16);

        radioBouton1 = findViewById(R.id.radio1);
        radioBouton1.setOnClickListener(this);
        radioBouton2 = findViewById(R.id.radio2);
        radioBouton2.setOnClickListener(this);

        linear_opt1 = findViewById(R.id.bloc_dimention);
        // The custom dimension fields and the NF/US radio group start hidden; only spinner
        // position 1 reveals them.
        linear_opt1.setVisibility(View.GONE);

        group_radio = findViewById(R.id.btn_radio);
        group_radio.setVisibility(View.GONE);

        // Empty image until a block type is chosen.
        img.setImageResource(R.drawable.vide);
        // Spinner Type parpaing __________________________________________________________
        spinner1 = findViewById(R.id.spinner1);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.type_parpaing, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner1.setAdapter(adapter);

        // A stored position of -1 means nothing was saved yet, so the spinner keeps its first
        // entry.
        SharedPreferences userChoicePref = getSharedPreferences("calculsbatiment", MODE_PRIVATE);
        int selectedSpinnerPositionVar = userChoicePref.getInt("userChoiceSpinner_parpaing", -1);
        if (selectedSpinnerPositionVar != -1) {
            spinner1.setSelection(selectedSpinnerPositionVar);
        }

        // Spinner  ____________ Type de ciment______________________________________________
        spinner2 = findViewById(R.id.spinner2);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.type_ciment, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.spinner_item);
        spinner2.setAdapter(adapter2);

        SharedPreferences userChoiceCiment = getSharedPreferences("calculsbatiment", MODE_PRIVATE);
        int selectedSpinnerPosition = userChoiceCiment.getInt("userChoiceSpinner_sac_ciment", -1);
        if (selectedSpinnerPosition != -1) {
            spinner2.setSelection(selectedSpinnerPosition);
        }

        // Android reports the first selection once the spinner is laid out, so a restored position
        // also runs this listener and sets indice, surface_bloc and choix_bloc before any typing.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                // The position is saved at once so the same block type is restored next time the
                // screen opens.
                userChoice= spinner1.getSelectedItemPosition();
                SharedPreferences.Editor editor = getSharedPreferences("calculsbatiment", MODE_PRIVATE).edit();
                editor.putInt("userChoiceSpinner_parpaing", userChoice);
                editor.apply();

                // indice and the result texts are cleared first, so a switch with incomplete
                // inputs leaves no stale figures. A type that sets no factor therefore gives a
                // mortar of 0.
                indice = 0;

                nbparpaing.setText("");
                mortier.setText("");
                ciment.setText("");
                sable.setText("");

                // Position 0 is the empty choice: mode 0 and no calculation.
                if (pos==0) {
                    linear_opt1.setVisibility(View.GONE);
                    group_radio.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.vide);
                    choix_bloc = 0;
                    type = "";
                }
                // Custom size: the dimension fields and radio group appear, and calcul_indice_bloc
                // derives surface_bloc and indice itself. It returns early until all five fields
                // hold text.
                if (pos==1) {
                    linear_opt1.setVisibility(View.VISIBLE);
                    group_radio.setVisibility(View.VISIBLE);
                    img.setImageResource(R.drawable.parpaing_img);
                    choix_bloc = 3;
                    type = "taille_personnalise";
                    calcul_indice_bloc();
                }
                if (pos==2) {
                    linear_opt1.setVisibility(View.GONE);
                    group_radio.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.p5_20_50);
                    // Positions 2 to 8 are NF blocks handled by calcul_parpaing; each sets its own
                    // mortar factor and a face area of 0.1, or 0.125 for positions 7 and 8.
                    type = "Parpaing";
                    indice = 0.000525;
                    choix_bloc = 1;
                    surface_bloc = 0.1;
                    // Recalculating only when both wall fields have text avoids parsing an empty
                    // string.
                    if (longeur.length() > 0 && hauteur.length() > 0) {
                        calcul_parpaing();}
                }
                if (pos==3) {
                    linear_opt1.setVisibility(View.GONE);
                    group_radio.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.p10_20_50);
                    type = "Parpaing";
                    indice = 0.000735;
                    choix_bloc = 1;
                    surface_bloc = 0.1;
                    if (longeur.length() > 0 && hauteur.length() > 0) {
                        calcul_parpaing();}
                }
                if (pos==4) {
                    linear_opt1.setVisibility(View.GONE);
                    group_radio.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.p10_20_50);
                    type = "Parpaing";
                    indice = 0.00105;
                    choix_bloc = 1;
                    surface_bloc = 0.1;
                    if (longeur.length() > 0 && hauteur.length() > 0) {
                        calcul_parpaing();}
                }
                if (pos==5) {
                    linear_opt1.setVisibility(View.GONE);
                    group_radio.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.p15_20_50);
                    type = "Parpaing";
                    indice = 0.001575;
                    choix_bloc = 1;
                    surface_bloc = 0.1;
                    if (longeur.length() > 0 && hauteur.length() > 0) {
                        calcul_parpaing();}
                }
                if (pos==6) {
                    linear_opt1.setVisibility(View.GONE);
                    group_radio.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.p20_20_50);
                    type = "Parpaing";
                    indice = 0.0021;
                    choix_bloc = 1;
                    surface_bloc = 0.1;
                    if (longeur.length() > 0 && hauteur.length() > 0) {
                        calcul_parpaing();}
                }
                if (pos==7) {
                    linear_opt1.setVisibility(View.GONE);
                    group_radio.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.p15_20_50);
                    type = "Parpaing";
                    indice = 0.001575;
                    choix_bloc = 1;
                    surface_bloc = 0.125;
                    if (longeur.length() > 0 && hauteur.length() > 0) {
                        calcul_parpaing();}
                }
                if (pos==8) {
                    linear_opt1.setVisibility(View.GONE);
                    group_radio.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.p20_20_50);
                    type = "Parpaing";
                    indice = 0.0021;
                    choix_bloc = 1;
                    surface_bloc = 0.125;
                    if (longeur.length() > 0 && hauteur.length() > 0) {
                        calcul_parpaing();}
                }
                if (pos==9) {
                    linear_opt1.setVisibility(View.GONE);
                    group_radio.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.b9_19_39);
                    // Positions 9 to 11 are US blocks with a face area of 0.08, computed by
                    // calcul_bloc_us.
                    type = "Bloc US";
                    indice = 0.0012;
                    choix_bloc = 2;
                    surface_bloc = 0.08;
                    if (longeur.length() > 0 && hauteur.length() > 0) {
                        calcul_bloc_us();}
                }
                if (pos==10) {
                    linear_opt1.setVisibility(View.GONE);
                    group_radio.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.b14_19_39);
                    type = "Bloc US";
                    indice = 0.0018;
                    choix_bloc = 2;
                    surface_bloc = 0.08;
                    if (longeur.length() > 0 && hauteur.length() > 0) {
                        calcul_bloc_us();}
                }
                if (pos==11) {
                    linear_opt1.setVisibility(View.GONE);
                    group_radio.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.b14_19_39);
                    type = "Bloc US";
                    indice = 0.0024;
                    choix_bloc = 2;
                    surface_bloc = 0.08;
                    if (longeur.length() > 0 && hauteur.length() > 0) {
                        calcul_bloc_us();}
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                // Like the block spinner, the bag choice is saved immediately and restored in
                // onCreate.
                userChoice= spinner2.getSelectedItemPosition();
                SharedPreferences.Editor editor = getSharedPreferences("calculsbatiment", MODE_PRIVATE).edit();
                editor.putInt("userChoiceSpinner_sac_ciment", userChoice);
                editor.apply();
                // Positions 0 to 7 map to bag sizes 20 up to 50; the chosen value divides the
                // cement amount, so for the same mortar 25 gives twice as many bags as 50.
                if (pos == 0) {sac_ciment = 20;}
                if (pos == 1) {sac_ciment = 25;}
                if (pos == 2) {sac_ciment = 30;}
                if (pos == 3) {sac_ciment = 34;}
                if (pos == 4) {sac_ciment = 35;}
                if (pos == 5) {sac_ciment = 40;}
                if (pos == 6) {sac_ciment = 42;}
                if (pos == 7) {sac_ciment = 50;}

                // The mode code set by the block spinner or the radio group picks which calculator
                // reruns with the new bag size.
                if (choix_bloc == 1 && longeur.length() > 0 && hauteur.length() > 0) {calcul_parpaing();}
                if (choix_bloc == 2 && longeur.length() > 0 && hauteur.length() > 0) {calcul_bloc_us();}
                if (choix_bloc == 3 && longeur.length() > 0 && hauteur.length() > 0 && hauteur_bloc.length() > 0 && longueur_bloc.length() > 0 && largeur_bloc.length() > 0) {
                    calcul_indice_bloc();}

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Both wall watchers dispatch on the block spinner position. Positions 2 to 8 go to
        // calcul_parpaing, above 8 to calcul_bloc_us, and 1 to calcul_indice_bloc only when the
        // three block dimensions are filled.
        hauteur.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {

                String hauteur_edit = hauteur.getText().toString();
                String longeur_edit = longeur.getText().toString();
                if (!hauteur_edit.isEmpty() && !longeur_edit.isEmpty()){
                    // Position 0 matches no branch, so typing with no block chosen changes
                    // nothing.
                    if (spinner1.getSelectedItemPosition() > 1 && spinner1.getSelectedItemPosition() <= 8) {calcul_parpaing();}
                    if (spinner1.getSelectedItemPosition() > 8) {calcul_bloc_us();}
                    if (spinner1.getSelectedItemPosition() == 1 && hauteur_bloc.length() > 0 && longueur_bloc.length() > 0 && largeur_bloc.length() > 0) {calcul_indice_bloc();}
                }
            }
            public void beforeTextChanged(CharSequence s,int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before,int count) {}
        });
        longeur.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable edit) {
                String hauteur_edit = hauteur.getText().toString();
                String longeur_edit = longeur.getText().toString();
                if (!hauteur_edit.isEmpty() && !longeur_edit.isEmpty()){
                    if (spinner1.getSelectedItemPosition() > 1 && spinner1.getSelectedItemPosition() <= 8) {calcul_parpaing();}
                    if (spinner1.getSelectedItemPosition() > 8) {calcul_bloc_us();}
                    if (spinner1.getSelectedItemPosition() == 1 && hauteur_bloc.length() > 0 && longueur_bloc.length() > 0 && largeur_bloc.length() > 0) {calcul_indice_bloc();}
                }
            }
            public void beforeTextChanged(CharSequence s,int start, int count, int after)  {}
            public void onTextChanged(CharSequence s, int start, int before, int count)  {}
        });
        // The three dimension watchers need all five fields non-empty before recalculating,
        // because calcul_indice_bloc uses every one of them.
        longueur_bloc.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable edit) {

                String hauteur_edit = hauteur.getText().toString();
                String longeur_edit = longeur.getText().toString();
                String hauteur_bloc_edit = hauteur_bloc.getText().toString();
                String longeur_bloc_edit = longueur_bloc.getText().toString();
                String largeur_bloc_edit= largeur_bloc.getText().toString();
                if (!hauteur_edit.isEmpty() && !longeur_edit.isEmpty() && !hauteur_bloc_edit.isEmpty() && !longeur_bloc_edit.isEmpty() && !largeur_bloc_edit.isEmpty()){
                    calcul_indice_bloc();
                }
            }
            public void beforeTextChanged(CharSequence s,int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before,int count) {}
        });
        largeur_bloc.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable edit) {

                String hauteur_edit = hauteur.getText().toString();
                String longeur_edit = longeur.getText().toString();
                String hauteur_bloc_edit = hauteur_bloc.getText().toString();
                String longeur_bloc_edit = longueur_bloc.getText().toString();
                String largeur_bloc_edit= largeur_bloc.getText().toString();
                if (!hauteur_edit.isEmpty() && !longeur_edit.isEmpty() && !hauteur_bloc_edit.isEmpty() && !longeur_bloc_edit.isEmpty() && !largeur_bloc_edit.isEmpty()){
                    calcul_indice_bloc();
                }
            }
            public void beforeTextChanged(CharSequence s,int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before,int count) {}
        });
        hauteur_bloc.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable edit) {

                String hauteur_edit = hauteur.getText().toString();
                String longeur_edit = longeur.getText().toString();
                String hauteur_bloc_edit = hauteur_bloc.getText().toString();
                String longeur_bloc_edit = longueur_bloc.getText().toString();
                String largeur_bloc_edit= largeur_bloc.getText().toString();
                if (!hauteur_edit.isEmpty() && !longeur_edit.isEmpty() && !hauteur_bloc_edit.isEmpty() && !longeur_bloc_edit.isEmpty() && !largeur_bloc_edit.isEmpty()){
                    calcul_indice_bloc();
                }
            }
            public void beforeTextChanged(CharSequence s,int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before,int count) {}
        });

        // choix du type de bloc (NF / US) pour la taille personnalisee
        group_radio.setOnCheckedChangeListener((group, checkedId) -> {
            // indexOfChild turns the checked id into a position, so index 0 is the first radio
            // child (NF) and 1 the second (US).
            View radioButton = group_radio.findViewById(checkedId);
            int index = group_radio.indexOfChild(radioButton);
            switch (index){
                case 0:
                    choix_bloc = 1;
                    if(longeur.length() > 0 && hauteur.length() >0 && spinner1.getSelectedItemPosition() == 1
                            && longueur_bloc.length() > 0 && hauteur_bloc.length() > 0 && largeur_bloc.length() > 0) {
                        // The result title is updated only when a custom calculation can actually
                        // run.
                        String titre_type = getString(R.string.number_of) +" " + getString(R.string.bloc_NF);
                        type_parpaing.setText(titre_type);
                    }
                    break;

                case 1:
                    choix_bloc = 2;
                    if(longeur.length() > 0 && hauteur.length() >0 && spinner1.getSelectedItemPosition() == 1
                            && longueur_bloc.length() > 0 && hauteur_bloc.length() > 0 && largeur_bloc.length() > 0) {
                        String titre_type = getString(R.string.number_of) +" " + getString(R.string.bloc_US);
                        type_parpaing.setText(titre_type);
                    }
                    break;
            }
            // Runs after either branch so indice is rebuilt with or without the 1.2 factor; it
            // returns early if any field is empty.
            calcul_indice_bloc();
        });

        //intit ActionBar _________________________________________________________________________________________
        intiActionBar();

    } //ends onCreate() method
    // ActionBar fonction___________________________
    private void intiActionBar() {
        // getSupportActionBar can return null if the theme has no action bar; here it is used
        // without a check.
        ActionBar ab = getSupportActionBar();
        ab.setLogo(R.drawable.ic_launcher);
        ab.setDisplayUseLogoEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
    }
    /**
     * Radio clicks only switch the picture, label and mode code. The group's change listener
     * registered in onCreate does the recalculation.
     */
    public void onClick(View v) {
        //on radio button click(check)		
        if(v==radioBouton1){
            img.setImageResource(R.drawable.parpaing_img);
            type = "Parpaing";
            choix_bloc = 1;
        }
        if(v==radioBouton2){
            img.setImageResource(R.drawable.bloc_us);
            type = "Bloc US";
            choix_bloc = 2;
        }
        //on button click
        if(v==Bouton){
            // Clearing the wall fields triggers their watchers, but those need non-empty text, so
            // nothing is recalculated and the result views stay blank.
            hauteur.setText("");
            longeur.setText("");
            surface.setText("");
            nbparpaing.setText("");
            mortier.setText("");
            ciment.setText("");
            sable.setText("");
        }
    }

    /**
     * Custom-size calculation. It derives the block's face area and mortar factor from the typed
     * dimensions, then fills the same result views as the fixed-size calculators. All parsing
     * happens before any view is written, so a NumberFormatException, such as for "1.2.3", leaves
     * the previous results on screen.
     */
    public void calcul_indice_bloc(){
        if(longueur_bloc.length() > 0 && hauteur_bloc.length() > 0  && largeur_bloc.length() > 0 && longeur.length() > 0 && hauteur.length() > 0){
            try{
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                // Exactly two decimals; the separator follows the default locale set by
                // changeLang, so French shows 0,07 rather than 0.07.
                df.setMinimumFractionDigits(2);

                double hauteur_parpaing = Double.parseDouble(hauteur_bloc.getText().toString().replace(",", "."));
                double longueur_parpaing = Double.parseDouble(longueur_bloc.getText().toString().replace(",", "."));
                double largeur_parpaing = Double.parseDouble(largeur_bloc.getText().toString().replace(",", "."));
                // Dividing by 10000 scales the dimensions like the fixed types: a 20 by 50 entry
                // gives 0.1, the same face area as spinner positions 2 to 6. A zero dimension
                // makes this 0, so the division below yields infinity and the int cast gives
                // Integer.MAX_VALUE.
                surface_bloc = (hauteur_parpaing * longueur_parpaing) / 10000;
                double surface_m2= (Double.parseDouble(hauteur.getText().toString().replace(",", ".")) *
                        Double.parseDouble(longeur.getText().toString().replace(",", ".")));
                String surface_str = getString(R.string.surface_mur) + " " + df.format(surface_m2) + " M2";
                surface.setText(surface_str);

                // Rounded up because a partial block still needs a whole block: 12.5 / 0.1 = 125,
                // while 12.6 / 0.1 gives 126.
                nbparpaing1 = (int) Math.ceil(surface_m2 / surface_bloc);
                String nb_str = " "+ nbparpaing1;
                nbparpaing.setText(nb_str);

                // Sum of two products of the block dimensions, each times 1.5 and scaled by
                // 1000000. For 20 high, 50 long and 20 wide: (1500 + 600) / 1000000 = 0.0021, the
                // same factor as spinner position 6.
                double indice_NF= ((longueur_parpaing * largeur_parpaing * 1.5) / 1000000)+ (largeur_parpaing * hauteur_parpaing * 1.5) / 1000000;
                // If neither radio is checked, indice keeps its current value, which the block
                // spinner reset to 0 on selection.
                if(radioBouton1.isChecked()){
                    String titre_type = getString(R.string.number_of) +" " + getString(R.string.bloc_NF);
                    type_parpaing.setText(titre_type);
                    indice = indice_NF;
                }
                if(radioBouton2.isChecked()){
                    String titre_type = getString(R.string.number_of) +" " + getString(R.string.bloc_US);
                    type_parpaing.setText(titre_type);
                    // US blocks take 1.2 times the NF factor: 0.0021 becomes 0.00252.
                    indice = indice_NF * 1.2;
                }
                double mortier1 = nbparpaing1 * indice ;
                String mortier_str = df.format(mortier1) + " M3";
                mortier.setText(mortier_str);
                double ciment1 = (mortier1 * 350) / sac_ciment;
                // str garde le nombre de sacs pour le mail
                str = df.format(ciment1);
                String ciment_str = str + " " + getString(R.string.sac_ciment);
                ciment.setText(ciment_str);
                type_sable.setText(getString(R.string.sable1));
                double sable1 = mortier1 * 1800;
                // The int cast drops the fraction and Math.round returns a long, so 118.125 shows
                // as 118 Kgs with no decimal part.
                String sable_str = Math.round((double) (int) sable1) + " Kgs";
                sable.setText(sable_str);
                type_mortier.setText(getString(R.string.info2));

            }catch (NumberFormatException nfe){System.out.println("not a number");}
        }
    }
    /**
     * Fixed NF block calculation. It uses the indice and surface_bloc set by the spinner listener,
     * so it must run after a selection at positions 2 to 8. Example: a 5 by 2.5 wall is 12.5,
     * giving 125 blocks. At 0.000525 that is 0.065625 of mortar, shown as 0.07, then 0.065625 ×
     * 350 / 25 = 0.92 bags and 118 Kgs of sand.
     */
    public void  calcul_parpaing(){
        if(longeur.length() > 0 && hauteur.length() > 0){


            try{
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);

                double surface_m2= (Double.parseDouble(hauteur.getText().toString().replace(",", "."))
                        * Double.parseDouble(longeur.getText().toString().replace(",", ".")));
                String surface_str = getString(R.string.surface_mur) + " " + df.format(surface_m2) + " M2";
                surface.setText(surface_str);

                // Same rounding up as the custom case; a wall dimension of 0 gives 0 blocks and
                // all later figures become 0.
                nbparpaing1 = (int) Math.ceil(surface_m2 / surface_bloc);
                String nb_str = nbparpaing1 + " " + type;
                nbparpaing.setText(nb_str);

                String titre_type = getString(R.string.number_of) +" " + type;
                type_parpaing.setText(titre_type);

                double mortier1 = nbparpaing1 * indice ;
                String mortier_str = df.format(mortier1) + " M3";
                mortier.setText(mortier_str);
                double ciment1 = (mortier1 * 350) / sac_ciment;
                str = df.format(ciment1);
                String ciment_str = str + " " + getString(R.string.sac_ciment);
                ciment.setText(ciment_str);
                type_sable.setText(getString(R.string.sable1));
                double sable1 = mortier1 * 1800;
                // Math.ceil on the truncated int returns a double, so this path prints 118.0 Kgs
                // where the other two print 118 Kgs.
                String sable_str = Math.ceil((int) sable1) + " Kgs";
                sable.setText(sable_str);
                type_mortier.setText(getString(R.string.info2));
            }catch (NumberFormatException nfe){System.out.println("not a number");}
        }
    }
    /**
     * US block variant of calcul_parpaing; it differs only in the 400 cement multiplier, the 1500
     * sand multiplier and the sand and info labels. Example: 12.5 / 0.08 = 156.25, rounded up to
     * 157 blocks.
     */
    public void  calcul_bloc_us(){
        if(longeur.length() > 0 && hauteur.length() > 0){

            try{
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);

                double surface_m2= (Double.parseDouble(hauteur.getText().toString().replace(",", "."))
                        * Double.parseDouble(longeur.getText().toString().replace(",", ".")));
                String surface_str = getString(R.string.surface_mur) + " " + df.format(surface_m2) + " M2";
                surface.setText(surface_str);

                nbparpaing1 = (int) Math.ceil(surface_m2 / surface_bloc);
                String nb_str = nbparpaing1 + " " + type;
                nbparpaing.setText(nb_str);

                String titre_type = getString(R.string.number_of) +" " + type;
                type_parpaing.setText(titre_type);

                double mortier1 = nbparpaing1 * indice ;
                String mortier_str = df.format(mortier1) + " M3";
                mortier.setText(mortier_str);
                // With 157 blocks at 0.0012, mortar is 0.1884, giving 0.1884 × 400 / 25 = 3.01
                // bags.
                double ciment1 = ((mortier1 * 400) / sac_ciment);
                str = df.format(ciment1);
                String ciment_str = str + " " + getString(R.string.sac_ciment);
                ciment.setText(ciment_str);
                type_sable.setText(getString(R.string.sable2));
                double sable1 = mortier1 * 1500;
                String sable_str = Math.round((double) (int) sable1) + " Kgs";
                sable.setText(sable_str);
                type_mortier.setText(getString(R.string.info3));
            }catch (NumberFormatException nfe){System.out.println("not a number");}
        }
    }

    /**
     * Adds the send action that onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.send_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.send) {
				// When no interstitial is loaded, the mail opens directly; otherwise onAdClosed
				// opens it after the ad.
				if(interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				else {
					mail_function();
				}

                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds a plain-text summary from the texts currently shown and from nbparpaing1 and str, so
     * it reflects the last calculation, not a fresh one. Subject and labels come from string
     * resources in the active locale.
     */
    public void mail_function() {

        Intent mail = new Intent(Intent.ACTION_SEND);
        // The chooser lists the apps that accept this send intent with this MIME type.
        mail.setType("text/html");
        mail.putExtra(Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
        mail.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "\n" + getResources().getString(R.string.parpaing));
        int choix = spinner1.getSelectedItemPosition();

        String str_long = getResources().getString(R.string.longeur);
        String str_haut = getResources().getString(R.string.hauteur);
        String str_longeur = longeur.getText().toString();
        String str_hauteur = hauteur.getText().toString();
        String str_metre = getResources().getString(R.string.metre);

        String surface_totale = surface.getText().toString();
        int nbparpaings = nbparpaing1;
        String mortier_cm = mortier.getText().toString();
        String titre_mortier = getResources().getString(R.string.mortier);
        String sac_type = spinner2.getSelectedItem().toString();
        String nb_sac = str;
        String titre_sac = getResources().getString(R.string.sac_ciment);
        String sable_kg = sable.getText().toString();
        String titre_sable = getResources().getString(R.string.sable);
        String type_p = spinner1.getSelectedItem().toString();


        // Position 1 is the custom size, whose summary adds the typed block dimensions and the NF
        // or US label from the checked radio button.
        if(choix == 1) {
            // Inside this branch, hauteur and longeur are local strings holding the block
            // dimensions, so they hide the wall fields of the same name.
            String largeur = largeur_bloc.getText().toString();
            String hauteur = hauteur_bloc.getText().toString();
            String longeur = longueur_bloc.getText().toString();
            if(radioBouton1.isChecked()){str_type_parpaing = getString(R.string.bloc_NF);}
            if(radioBouton2.isChecked()){str_type_parpaing = getString(R.string.bloc_US);}
            mail.putExtra(Intent.EXTRA_TEXT, "- " + str_long + " : " + str_longeur + " " + str_metre + "\n"
                    + "- " + str_haut + " : " + str_hauteur + " " + str_metre + "\n\n"
                    + "- " + surface_totale + "\n\n"
                    + "- " + type_p + "\n"
                    + "- " + largeur + " X " + hauteur + " X " + longeur + "\n\n"
                    + "- " + nbparpaings + " " + str_type_parpaing + "\n\n"
                    + "- " + titre_mortier + " : " + mortier_cm + "\n\n"
                    + "- " + nb_sac + " " + titre_sac + " " + sac_type + "\n"
                    + "- " +sable_kg + " " + titre_sable
            );
        }

        else {
            // Fixed types reuse the spinner's own label as the block name after the count.
            mail.putExtra(Intent.EXTRA_TEXT, "- " + str_long + " : " + str_longeur + " " + str_metre + "\n"
                    + "- " + str_haut + " : " + str_hauteur + " " + str_metre + "\n\n"
                    + "- " + surface_totale + "\n\n"
                    + "- " + nbparpaings + " " + type_p + "\n"
                    + "- " + titre_mortier + " : " + mortier_cm + "\n\n"
                    + "- " + nb_sac + " " + titre_sac + " " + sac_type + "\n"
                    + "- " +sable_kg + " " + titre_sable
            );
        }

        // Wrapping in a chooser asks the user every time instead of using a default mail app.
        startActivity(Intent.createChooser(mail, "Send Email"));
    }
//choix de la langue ________________________________________________________________________
    public void saveLocale(String lang) {
        // The code is written back to the same key onCreate reads, so it is still applied after a
        // restart.
        SharedPreferences.Editor editor = getSharedPreferences("CommonPrefs", MODE_PRIVATE).edit();
        editor.putString("Language", lang);
        editor.apply();
    }
    public void  changeLang(String lang) {
        // An empty code means no language was chosen; the system locale is kept and nothing is
        // saved.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        // Setting the default locale also changes how DecimalFormat prints the results, such as
        // the decimal comma.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // The base context's resources are updated so getString and the layout inflated next
        // return text in this language.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
    //_____________________________________________________________________

    private AdSize getAdSize() {

        // The adaptive banner needs its width in dp; for example, 1080 px at density 2.75 gives
        // 392 after the int cast truncates 392.7.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Called once from onCreate after the banner is attached, so the size is based on the
     * orientation at creation time.
     */
    private void loadBanner() {

        AdRequest adRequest =

                new AdRequest
                        .Builder()

                        .build();

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // The banner is released with its screen.
        adView.destroy();
        // Releasing the banner before the activity's own teardown keeps it from outliving the
        // screen it was added to.
        super.onDestroy();
    }
}
