/*
 * An Android screen that takes a wall length and height, computes the wall surface and a list of
 * item quantities, and can send those results through an email chooser. onCreate applies the
 * stored language and theme before inflating the layout, then sets up a banner ad, an interstitial
 * ad, the reset button, a radio group that shows or hides three rows, and two text watchers.
 * Whenever both input fields are non-empty, each edit runs calcul_surface and then calcul; calcul
 * reads the surface1 field written by calcul_surface, so that order must be kept. The send menu
 * item shows the interstitial if it is loaded, and the interstitial's close callback opens the
 * email chooser; otherwise mail_function runs at once.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class system_optima extends AppCompatActivity implements View.OnClickListener  {

    Button Bouton ;
    EditText hauteur ;
    EditText longueur ;
    TextView surface ;
    TextView plaque ;
    TextView lisse ;
    TextView fourrure_V ;
    TextView fourrure_V_text ;
    TextView rallonge ;
    TextView fourrure_H ;
    TextView appui ;
    TextView isolant ;
    TextView par_vap ;
    TextView scotch ;
    TextView mastic ;
    int theme ;
    /**
     * Last height and length parsed by calcul, in the same unit the user typed; calcul uses H for
     * the height branch and for the tape and sealant formulas.
     */
    double H ;
    double L ;
    private AdView adView;
    /**
     * Wall surface shared between calcul_surface, which writes it, and calcul, which reads it for
     * several quantities.
     */
    double surface1 ;
    LinearLayout LinearLayout11  ;
    LinearLayout LinearLayout12 ;
    LinearLayout LinearLayout13 ;
    RadioButton radioButton2 ;
    RadioButton radioButton3 ;
    /**
     * Row shown only when the height is above 2.8, the case where extensions are counted.
     */
    LinearLayout linear_opt1 ;


    private final com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
    private com.google.android.gms.ads.InterstitialAd interstitialAd;


    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // CODE POUR CHANGE LANGUAGE

        super.onCreate(savedInstanceState);
        // The saved language must be applied before setContentView so that strings in the inflated
        // layout resolve in that language; an empty saved value keeps the device locale.
        this.changeLang(getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", ""));
        this.changeLang(getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", ""));

        // ////////////////////////////////
        // Theme /////
        SharedPreferences pref_theme;
        pref_theme = getSharedPreferences("theme",MODE_PRIVATE);
        // Stored theme values 0 to 5 each select a style; any other value leaves the theme from
        // the manifest, and setTheme has to run before setContentView to take effect.
        theme = pref_theme.getInt("theme", 0);
        System.out.println("numero de theme "+theme) ;
        if (pref_theme.getInt("theme",0)==0) {
            setTheme(R.style.Theme_DEFAULT);
        } else if (pref_theme.getInt("theme",0)==1) {
            setTheme(R.style.Theme_white);
        } else if (pref_theme.getInt("theme",0)==2) {
            setTheme(R.style.Theme_pastel);
        } else if (pref_theme.getInt("theme",0)==3) {
            setTheme(R.style.Theme_black);
        } else if (pref_theme.getInt("theme",0)==4) {
            setTheme(R.style.Theme_bois);
        } else if (pref_theme.getInt("theme",0)==5) {
            setTheme(R.style.Theme_desert);

        }
        setContentView(R.layout.sys_optima);

        // loading ads

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        // Container of the banner ad in the layout.
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);

        // Step 1: Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        // The banner size depends on the screen width, so it is computed only after the view is
        // attached and the activity window exists.
        loadBanner();


        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // The email chooser opens only after the user dismisses the interstitial, so the
                // ad never covers the chooser.
                mail_function();
            }
        });



        interstitialAd.loadAd(adRequestBuilder.build());


        Bouton =  findViewById(R.id.Button01);
        // This activity is the single click listener, and onClick filters for this button by
        // identity.
        Bouton.setOnClickListener(this);


        hauteur = findViewById(R.id.editText2);
        longueur = findViewById(R.id.editText1);
        surface = findViewById(R.id.textView13);
        plaque = findViewById(R.id.textView29);
        lisse = findViewById(R.id.textView6);
        fourrure_V = findViewById(R.id.textView7);
        fourrure_V_text = findViewById(R.id.textView25);
        rallonge = findViewById(R.id.textView8);
        fourrure_H = findViewById(R.id.textView10);
        appui = findViewById(R.id.textView27);
        isolant = findViewById(R.id.textView17);
        par_vap = findViewById(R.id.textView31);
        scotch = findViewById(R.id.textView33);
        mastic = findViewById(R.id.textView35);

        // point des layout du CRO
        LinearLayout11 = findViewById(R.id.LinearLayout11);
        LinearLayout12 = findViewById(R.id.LinearLayout12);
        LinearLayout13 = findViewById(R.id.LinearLayout13);

        radioButton2 = findViewById(R.id.radioButton2);
        radioButton3 = findViewById(R.id.radioButton3);

        RadioGroup radioGroup1 = findViewById(R.id.radioGroup1) ;
        // The first radio button hides the three optional rows and the second shows them; other
        // selections leave visibility unchanged.
        radioGroup1.setOnCheckedChangeListener((group, checkedId) -> {
            if ( (radioButton2).isChecked()){

                LinearLayout11.setVisibility(View.GONE);
                LinearLayout12.setVisibility(View.GONE);
                LinearLayout13.setVisibility(View.GONE);


            } else if ((radioButton3).isChecked()) {

                LinearLayout11.setVisibility(View.VISIBLE);
                LinearLayout12.setVisibility(View.VISIBLE);
                LinearLayout13.setVisibility(View.VISIBLE);

            }
        });

        linear_opt1 = findViewById(R.id.LinearLayout6);
        // Hidden at start and again on reset; calcul makes it visible only for heights above 2.8.
        linear_opt1.setVisibility(View.GONE);


        hauteur.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged (Editable s){}
            public void beforeTextChanged (CharSequence s,int start, int count,int afterText){};
            public void onTextChanged (CharSequence s,int start, int before,int count){

                // Both fields must hold text before calculating; clearing either one leaves the
                // previous results on screen instead of recalculating.
                if (longueur.length() > 0 && hauteur.length() > 0){

                    calcul_surface();
                    calcul();

                }

            }
        });

        longueur.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged (Editable s){}
            public void beforeTextChanged (CharSequence s,int start, int count,int afterText){};
            public void onTextChanged (CharSequence s,int start, int before,int count){

                // Same guard as the height watcher, so typing in either field in any order
                // recalculates once both are filled.
                if (longueur.length() > 0 && hauteur.length() > 0){

                    calcul_surface();
                    calcul();

                }

            }
        });
        //		Init Action Bar
        intiActionBar();

    }

    private void intiActionBar() {
        ActionBar ab = getSupportActionBar();

        // getSupportActionBar returns null if the theme has no action bar, so the chosen themes
        // must provide one for this call.
        ab.setLogo(R.drawable.ic_launcher);
        ab.setDisplayUseLogoEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
    }

    // CALL BACK DU BOUTON DE REMISE A ZERO
    @Override
    public void onClick(View v) {
        if (v == Bouton)
        {
            // Clearing the height first means the length watcher, fired by the next setText, sees
            // an empty height and does not recalculate the values being cleared.
            plaque.setText("");
            hauteur.setText("") ;
            hauteur.setHint("0.00");
            longueur.setText("");
            longueur.setHint("0.00");
            longueur.requestFocus();
            surface.setText("");
            lisse.setText("");
            fourrure_V.setText("");
            // Restores the label text used for heights up to 2.40, since calcul may have switched
            // it to the label for the 2.40 to 2.8 range.
            fourrure_V_text.setText(R.string.optima2);
            rallonge.setText("");
            fourrure_H.setText("");
            appui.setText("");
            isolant.setText("");
            par_vap.setText("");
            scotch.setText("");
            mastic.setText("");
            linear_opt1.setVisibility(View.GONE);

        }

    }

    // function CALCUL surface
    public void calcul_surface() {

        if ( longueur.length() > 0 && hauteur.length() > 0){
            try {

                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);


                // Commas are turned into dots so that input like 2,5 parses; a value such as "."
                // throws NumberFormatException, which is caught below and leaves the previous
                // surface in place.
                surface1 =  Double.parseDouble(hauteur.getText().toString().replace(",",".")) * Double.parseDouble(longueur.getText().toString().replace(",","."));
                // The formatter always shows two decimals, for example 2.5 by 4 gives 10.00 in the
                // default locale's number style.
                String surface_affiche = getString(R.string.surface_mur) + " " + df.format(surface1) + " M2" ;
                surface.setText(surface_affiche);

            } catch (NumberFormatException ex){
                System.out.println("not a number");
            }
        }
    }

    // function CALCUL quantites
    public void calcul() {

        if ( longueur.length() > 0 && hauteur.length() > 0){
            try {

                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);



                // Parsing repeats calcul_surface's conversion, so an input that fails there fails
                // here as well and no quantity is updated.
                H = Double.parseDouble(hauteur.getText().toString().replace(",","."));
                L = Double.parseDouble(longueur.getText().toString().replace(",","."));


                // Math.ceil returns a double, so counts display with a trailing .0; with a 10 M2
                // surface this gives ceil(3.33) = 4.0.
                String plaque_affiche = Math.ceil(surface1 / 3)+" "+"plaque(s) 250x120";
                plaque.setText(plaque_affiche);

                // Two per 3 units of length: for L = 4, 4 / 3 * 2 = 2.67, rounded up to 3.0.
                String lisse_affiche = Math.ceil(L / 3 * 2)+" "+"lisse(s) 3ml";
                lisse.setText(lisse_affiche);

                // Starts at 0 extensions; only the branch for heights above 2.8 replaces this
                // count.
                String rallonge1 = Math.round(0)+" "+"Rallonge(s) ";
                rallonge.setText(rallonge1);

                String fourrure1 = Math.ceil(L / 3)+" "+"Fourrure(s) 3ml" ;
                fourrure_H.setText(fourrure1);

                // One per 0.60 of length: for L = 4, 4 / 0.6 = 6.67, rounded up to 7.0.
                String appui1 = Math.ceil(L / 0.60 )+" "+"Appui(s) ";
                appui.setText(appui1);

                String isolant1 = df.format(surface1)+" "+"M2 ";
                isolant.setText(isolant1);


                //condition hauteur

                if(H <= 2.40){

                    fourrure_V_text.setText(R.string.optima2);
                    String fourrureV2 = Math.ceil(L / 0.60)+" "+"Fourrure(s) 3ml" ;
                    fourrure_V.setText(fourrureV2);
                   linear_opt1.setVisibility(View.GONE);


                }else if(H > 2.40 && H <= 2.8){

                    linear_opt1.setVisibility(View.GONE);
                    fourrure_V_text.setText(R.string.optima7);
                    // For heights from above 2.40 up to 2.8 the count is the same as the lowest
                    // range, one per 0.6 of length, but with a different label text.
                    String fourrureV7 = Math.ceil((L /0.6))+" "+"Fourrure(s) 3ml" ;
                    fourrure_V.setText(fourrureV7);
                    linear_opt1.setVisibility(View.GONE);
                    String rallonge2 = "0" +" "+"Rallongess)" ;
                    rallonge.setText(rallonge2);
                }
                else if(H > 2.8){

                    fourrure_V_text.setText(R.string.optima2);
                    // Above 2.8 the spacing count is scaled by height over 3: for L = 4 and H = 3,
                    // 6.67 * 3 / 3 rounds up to 7.0, and the extension count below is also 7.0.
                    String fourrureV8 = Math.ceil((L /0.6) *H /3)+" "+"Fourrure(s) 3ml" ;
                    fourrure_V.setText(fourrureV8);
                    linear_opt1.setVisibility(View.VISIBLE);
                    String rallonge2 = Math.ceil(L /0.6)+" "+"Rallongess)" ;
                    rallonge.setText(rallonge2);
                }



                // One unit per 60 M2 of surface, so any surface up to 60 gives 1.0.
                String par_vap1 = Math.ceil((surface1 /60 ))+" "+"Rlx ";
                par_vap.setText(par_vap1);

                // For H = 2.5 and a 10 M2 surface, 10 / 3.0 / 40 = 0.083, rounded up to 1.0; with
                // H = 0 the division yields Infinity, which is shown as text.
                String scotch1 = Math.ceil(surface1 / (H * 1.2) /40)+" "+"Rlx" ;
                scotch.setText(scotch1);

                // Based on the perimeter 2 * (H + L): for H = 2.5 and L = 4, 13 / 10 rounds up to
                // 2.0.
                String mastic1 = Math.ceil(((H+L)*2 )/10)+" "+"- 310ml" ;
                mastic.setText(mastic1);

            } catch (NumberFormatException ex){
                System.out.println("not a number");
            }
        }
    }

    // les menus

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.

        this.getMenuInflater().inflate(R.menu.send_menu, menu);
        return true;

    }

    //FUNCTION MAIL (mail)

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.send) {
            // If the interstitial has not finished loading, the email is prepared directly so the
            // menu item always leads to the chooser.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                mail_function();
            }
            return true;
        }
        // Items other than send fall through to the default handling.
        return super.onOptionsItemSelected(item);

    }


    public void mail_function() {
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/html");
        i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
        // The subject joins the app name and a screen title from resources, so it follows the
        // active language.
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "\n" + "   " +getResources().getString(R.string.optima));


        String l = getResources().getString(R.string.longeur) ;
        String h = getResources().getString(R.string.hauteur) ;
        String l1= longueur.getText().toString();
        String h1= hauteur.getText().toString();
        String mes = getResources().getString(R.string.metre);
        String o6 = getResources().getString(R.string.optima6);

        // The body is built from whatever the text views currently show, so empty fields after a
        // reset produce empty lines; it lists the dimensions, the surface and the results through
        // isolant, followed by an extra resource text.
        i.putExtra(android.content.Intent.EXTRA_TEXT, l + " : " + l1 +  " "  + mes + "\n" + h + " : " + h1 + " "  + mes
                + "\n" + "\n" + surface.getText().toString()
        		
        		
                + "\n" + "\n" + " - " + plaque.getText().toString() + "\n" + " - " + lisse.getText()
                .toString() + "\n" + " - " + fourrure_V.getText().toString()
                + "\n" + " - " + rallonge.getText().toString()
                + "\n" + " - " + fourrure_H.getText().toString() 
                + "\n" + " - " + appui.getText().toString()
                + "\n" + " - " + isolant.getText().toString() + " " + o6);
        startActivity(Intent.createChooser(i, "Send Email"));

    }


    /**
     * Persists the language code under the same key that onCreate reads, so later launches start
     * in that language.
     */
    public void saveLocale(String lang)
    {
        SharedPreferences languagePref = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        SharedPreferences.Editor langPrefsEditor = languagePref.edit();
        langPrefsEditor.putString("Language", lang);
        langPrefsEditor.apply();
    }

    // function multi langue

    public  Locale myLocale;

    public void changeLang(String lang)
    {
        // An empty code means no choice was ever saved, and the method returns without touching
        // the locale or preferences.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        // Saving here rewrites the value just read in onCreate, which keeps the stored and active
        // language identical.
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // Updating the base context's resources changes the language of strings loaded afterwards;
        // views already inflated keep their text.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

    }

// give back disabled

    @Override
    public void onBackPressed() {

    }


    // banner ad


    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The adaptive size needs the width in density-independent units, supplied by getAdSize.
        AdSize adSize = getAdSize();
        // Step 4: Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5: Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp, for example 1080 px at density 2.625 gives 411,
     * then asks for an anchored adaptive banner for the current orientation.
     */
    private AdSize getAdSize() {
        // Step 2: Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates, so the ad width never exceeds the screen width.
        int adWidth = (int) (widthPixels / density);

        // Step 3: Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // The banner is released with its screen.
        adView.destroy();
        super.onDestroy();
    }
}
