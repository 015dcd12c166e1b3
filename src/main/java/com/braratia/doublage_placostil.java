/*
 * Estimates the materials for lining a wall with plasterboard on metal framing. From a typed
 * height and length it shows the wall area and counts of boards, rails, studs, screw boxes, joint
 * tape rolls, two filler options and insulation rolls. The board type picked in the spinner is
 * kept in selection_plaque, which decides which of the four calcule methods runs. The text
 * watchers, the spinner listener and the stud checkbox all re-run that method, so the results
 * refresh on each edit. Saved language and theme are applied before the layout is inflated. The
 * menu send action mails the displayed results, after an interstitial ad when one is loaded.
 */
package com.braratia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.util.Locale;

public class doublage_placostil extends AppCompatActivity implements View.OnClickListener {
    /**
     * Theme index read from the "theme" preferences in onCreate; values 0 to 5 each select a
     * style.
     */
    int theme;
    Button Buton;
    TextView surface, nbplaque, nbrail, nbmontant, nbvis, bandejoint, enduit, enduit2, rouleauiso;
    EditText longueur, hauteur;
    /**
     * Spinner position that the selection listener last wrote to preferences.
     */
    int userChoice;
    public java.util.Locale myLocale;
    Spinner spinner1;
    CheckBox chk;
    /**
     * Board type that drives the calculation: 0 means none, and 1 to 4 map to calcule120_bis,
     * calcule60, calcule120 and calcule300. It is set from the saved spinner choice and by the
     * spinner listener, and the clear button resets it to 0.
     */
    int selection_plaque = 0 ;
    /**
     * Full-screen ad shown before mailing; when it was shown, its close callback is what sends the
     * mail.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Shared builder used for the second interstitial load in onCreate.
     */
    private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

    /**
     * Applies the saved language and theme before setContentView, because the inflated layout
     * resolves strings and styles from them. It then sets up both ads, binds the views, restores
     * the board choice and wires every input to recompute the results.
     */
    @SuppressLint("CutPasteId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences lang = this.getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String langcode = lang.getString("Language", "");
        assert langcode != null;
        // changeLang returns at once on the empty default, so a first launch keeps the device
        // language.
        changeLang(langcode);
        SharedPreferences lang2 = this.getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String langcode2 = lang2.getString("Language", "");
        assert langcode2 != null;
        changeLang(langcode2);

        // theme
        SharedPreferences pref_theme = this.getSharedPreferences("theme", MODE_PRIVATE);
        theme = pref_theme.getInt("theme", 0);
        System.out.println("numero de theme " + theme);

        // Any stored value outside 0 to 5 leaves the activity's default theme in place.
        if (pref_theme.getInt("theme", 0) == 0) {
            this.setTheme(R.style.Theme_DEFAULT);
        }else if (pref_theme.getInt("theme", 0) == 1) {
            this.setTheme(R.style.Theme_white);
        }else if (pref_theme.getInt("theme", 0) == 2) {
            this.setTheme(R.style.Theme_pastel);
        }else if (pref_theme.getInt("theme", 0) == 3) {
            this.setTheme(R.style.Theme_black);
        }else if (pref_theme.getInt("theme", 0) == 4) {
            this.setTheme(R.style.Theme_bois);
        }else if (pref_theme.getInt("theme", 0) == 5) {
            this.setTheme(R.style.Theme_desert);
        }

        // Must come after setTheme and changeLang so the layout is inflated with the chosen style
        // and language.
        setContentView(R.layout.doublage_placostil);

        // Google ADMod
        MobileAds.initialize(this, initializationStatus -> {
        });
        // Banner
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        // The unit id is set before the view is attached; loadBanner then sets the size, which
        // must precede loadAd.
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();

        // interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // onAdClosed is where mailing resumes after onOptionsItemSelected showed the ad. Load
        // failures need no handling here, because onOptionsItemSelected mails directly whenever no
        // ad is loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mail_function();
            }
        });
        interstitialAd.loadAd(adRequestBuilder.build());

        // initialisation

        Buton =  findViewById(R.id.Button01);
        Buton.setOnClickListener(this);

        hauteur = findViewById(R.id.edithauteur);
        longueur = findViewById(R.id.editlongeur);
        surface = findViewById(R.id.textView24);
        chk =findViewById(R.id.checkBox2);
        nbplaque = findViewById(R.id.textView11);
        nbrail = findViewById(R.id.textView12);
        nbmontant = findViewById(R.id.textView13);
        nbvis = findViewById(R.id.textView14);
        bandejoint = findViewById(R.id.textView15);
        enduit = findViewById(R.id.textView16);
        enduit2 = findViewById(R.id.textView17);
        rouleauiso = findViewById(R.id.textView22);

        spinner1 = findViewById(R.id.spinner1);
        // Entries come from R.array.type_de_plaque. Their positions 1 to 4 must stay in step with
        // the board sizes handled in the selection listener and the watchers.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(doublage_placostil.this,
                R.array.type_de_plaque, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner1.setAdapter(adapter);

        //Spinner persistent data user choice
        SharedPreferences SpinnerUserChoice = getSharedPreferences("calculsbatiment", MODE_PRIVATE);
        // -1 is the default meaning no choice was ever saved; in that case the spinner stays on
        // its first entry and selection_plaque stays 0.
        int SpinnerChoice =  SpinnerUserChoice.getInt("userChoiceSpinner_taille_plaque", -1);

        if( SpinnerChoice != -1){
            spinner1.setSelection(SpinnerChoice);
            // selection_plaque is set directly, so the text watchers and the checkbox compute with
            // the restored board type without waiting for a selection event.
            selection_plaque = SpinnerChoice;
        }

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // Every selection, including position 0, is persisted so the choice survives the
                // next launch.
                userChoice = spinner1.getSelectedItemPosition();
                SharedPreferences SpinnerUserChoice = getSharedPreferences("calculsbatiment",
                        MODE_PRIVATE);
                SharedPreferences.Editor editorUserChoiceSpinner = SpinnerUserChoice.edit();
                editorUserChoiceSpinner.putInt("userChoiceSpinner_taille_plaque",userChoice);
                editorUserChoiceSpinner.apply();

                // Each position from 1 to 4 records its board type and computes at once when both
                // dimensions hold text. Position 0 runs nothing, leaving selection_plaque and the
                // shown results as they were.
                if (pos == 1) {
                    selection_plaque = 1;
                    if (longueur.length() > 0 && hauteur.length() > 0) {
                        calcule120_bis();
                    }
                }
                if (pos == 2) {
                    selection_plaque = 2;
                    if (longueur.length() > 0 && hauteur.length() > 0) {
                        calcule60();
                    }
                }
                if (pos == 3) {
                    selection_plaque = 3;
                    if (longueur.length() > 0 && hauteur.length() > 0) {
                        calcule120();
                    }
                }
                if (pos == 4) {
                    selection_plaque = 4;
                    if (longueur.length() > 0 && hauteur.length() > 0) {
                        calcule300();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Toggling the double-stud box recomputes with the current board type, since the stud
        // count depends on it. With selection_plaque at 0, nothing runs.
        chk.setOnCheckedChangeListener((compoundButton, b) -> {
            if (longueur.length() > 0 && hauteur.length() > 0) {
                if(selection_plaque == 1){calcule120_bis();}
                if(selection_plaque == 2){calcule60();}
                if(selection_plaque == 3){calcule120();}
                if(selection_plaque == 4){calcule300();}
            }
        });

        hauteur.addTextChangedListener( new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s){ }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                // Recomputes on each keystroke once both fields hold text and a spinner entry
                // other than the first is selected. A partial entry such as "." fails parsing
                // inside the calcule method, so the previous results stay shown.
                if (longueur.length() > 0 && hauteur.length() > 0) {
                    if(spinner1.getSelectedItemPosition() != 0) {
                        if (selection_plaque == 1) {
                            calcule120_bis();
                        }
                        if (selection_plaque == 2) {
                            calcule60();
                        }
                        if (selection_plaque == 3) {
                            calcule120();
                        }
                        if (selection_plaque == 4) {
                            calcule300();
                        }
                    }
                }
            }
        });

        longueur.addTextChangedListener( new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same dispatch as the height watcher, so editing either dimension refreshes the
                // results.
                if (longueur.length() > 0 && hauteur.length() > 0) {
                    if(spinner1.getSelectedItemPosition() != 0) {
                        if (selection_plaque == 1) {
                            calcule120_bis();
                        }
                        if (selection_plaque == 2) {
                            calcule60();
                        }
                        if (selection_plaque == 3) {
                            calcule120();
                        }
                        if (selection_plaque == 4) {
                            calcule300();
                        }
                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //action bar
        intiActionBar();

    }

    /**
     * Shows the launcher icon as the action bar logo. getSupportActionBar returns null when the
     * theme has no action bar; the assert checks this only when assertions are enabled.
     */
    private void intiActionBar() {
        //logo sur la gauche du nom de l'application
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setLogo(R.drawable.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    //implementation onclick
    public void onClick(View v) {
        // The clear button resets the spinner, both dimensions and every result. Clearing the
        // fields fires the text watchers, but they compute nothing because the fields are then
        // empty.
        if (v == Buton) {
            // When the position changes, the spinner listener also stores 0 as the saved choice.
            spinner1.setSelection(0);
            surface.setText(getString(R.string.zero));
            hauteur.setText("");
            hauteur.setHint("0.00");
            longueur.setText("");
            longueur.setHint("0.00");
            longueur.requestFocus();
            nbplaque.setText("");
            nbrail.setText("");
            nbmontant.setText("");
            nbvis.setText("");
            enduit.setText("");
            enduit2.setText("");
            bandejoint.setText("");
            rouleauiso.setText("");
            // Reset last, so the checkbox listener stops recomputing until a board type is chosen
            // again.
            selection_plaque = 0;
        }
    }

    // calcul doublage, plaque de 1.50 m2
    @SuppressLint({"SetTextI18n", "NonConstantResourceId", "StringFormatInvalid"})
    public void calcule60() {
        // Computes the list for 1.50 m2 boards from area = height × length. Commas become dots, so
        // "2,5" parses as 2.5. Most counts use (int)(area × rate / divisor) + 1, which truncates
        // and then adds one, so an exact multiple still gets an extra unit. For 10 m2, rails give
        // (int)(9.0 / 3) + 1 = 4.
        if (longueur.length() > 0 && hauteur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                // Both values are parsed before any view is updated, so a NumberFormatException
                // leaves all earlier results untouched.
                double calculLH = Double.parseDouble(hauteur.getText().toString().replace(",","."))
                        *Double.parseDouble(longueur.getText().toString().replace(",",".")); {
                    String surfaceMurText = getString(R.string.surface_mur);
                    TextView surfaceMur_textView = findViewById(R.id.textView3);
                    surfaceMur_textView.setText(surfaceMurText);
                    // DecimalFormat uses the default locale, which changeLang may have set, so 10
                    // prints as 10.00 or 10,00 depending on the language.
                    surface.setText(" " + df.format(calculLH) + " M2");
                    // Adds 5 percent and rounds up. Math.ceil returns a double, so 10 m2 shows
                    // ceil(10.5 / 1.5) = 7.0 boards.
                    nbplaque.setText(Math.ceil((calculLH * 1.05) / 1.50) + " " +
                            getString(R.string.Placo));
                    double[] result2 = {((int)((calculLH*0.90)/3)+1)};
                    String ResultString = getString(R.string.railmetal);
                    // The one-element array and single-pass loop write exactly one value;
                    // Math.round turns the double into a whole number for display.
                    for (int i = 0; i < 1; i++){
                        nbrail.setText(Math.round(result2[i]) + " "
                                + ResultString);
                    }
                    // choix du montant léger
                    if (!chk.isChecked()){
                        // Single studs: for 10 m2, (int)(21.0 / 3) + 1 = 8. The checked branch
                        // doubles the whole count to 16.
                        double[] result3 = {(int)((calculLH * 2.10)/3)+1};
                        ResultString = getString(R.string.montantmetal);
                        for (int i = 0; i < 1; i++){
                            nbmontant.setText(Math.round(result3[i]) + " "
                                    + ResultString);
                        }
                    } else {
                        double[] result3 = {2*((int)((calculLH * 2.10)/3)+1)};
                        ResultString = getString(R.string.montantmetal);
                        for (int i = 0; i < 1; i++){
                            nbmontant.setText(Math.round(result3[i]) + " "
                                    + ResultString);
                        }
                    }

                    // For 50 m2, (int)(1600 / 1000) + 1 = 2 boxes; any positive area gives at
                    // least 1.
                    double[] result4 = {((int)((calculLH * 32)/1000)+1)};
                    ResultString = getString(R.string.Box);
                    for (int i = 0; i < 1; i++){
                        nbvis.setText(Math.round(result4[i]) + " "
                                + ResultString);
                    }
                    // For 10 m2, (int)(28.0 / 150) + 1 = 1 roll.
                    double[] result5 = {((int)((calculLH*2.80)/150)+1)};
                    ResultString = getString(R.string.Rlx);
                    for (int i = 0; i < 1; i++){
                        bandejoint.setText(Math.round(result5[i]) + " "
                                + ResultString);
                    }
                    // enduit and enduit2 use separate rates, and mail_function presents them as
                    // alternatives. For 10 m2 this gives (int)(14.2 / 25) + 1 = 1.
                    double[] result6 = {((int)((calculLH*1.42)/25)+1)};
                    ResultString = getString(R.string.sceau);
                    for (int i = 0; i < 1; i++){
                        enduit.setText(Math.round(result6[i]) + " "
                                + ResultString);
                    }
                    double[] result7 = {((int)((calculLH*1.02)/25)+1)};
                    ResultString = getString(R.string.sac_ciment);
                    for (int i = 0; i < 1; i++){
                        enduit2.setText(Math.round(result7[i]) + " "
                                + ResultString);
                    }
                    // For 10 m2, (int)(10 / 9) + 1 = 2 rolls.
                    double[] result8 = {((int)((calculLH)/9)+1)};
                    ResultString = getString(R.string.Rlx);
                    for (int i = 0; i < 1; i++){
                        rouleauiso.setText(Math.round(result8[i]) + " "
                                + ResultString);
                    }
                }
            } catch (NumberFormatException ex) {
                // Only logs the failure; the result views keep what they showed before.
                System.out.println("not a number");
            }
        }
    }

    // calcul doublage, plaque de 3 m2
    @SuppressLint({"SetTextI18n", "NonConstantResourceId", "StringFormatInvalid"})
    public void calcule120() {
        // Same steps as calcule60 for 3 m2 boards, with lower rates for screws and both fillers.
        // For 10 m2, boards are ceil(10.5 / 3) = 4.0.
        if (longueur.length() > 0 && hauteur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                double calculLH = Double.parseDouble(hauteur.getText().toString().replace(",","."))
                        *Double.parseDouble(longueur.getText().toString().replace(",",".")); {
                    String surfaceMurText = getString(R.string.surface_mur);
                    TextView surfaceMur_textView = findViewById(R.id.textView3);
                    surfaceMur_textView.setText(surfaceMurText);
                    surface.setText(" " + df.format(calculLH) + " M2");
                    nbplaque.setText(Math.ceil((calculLH * 1.05) / 3) + " " +
                            getString(R.string.Placo));
                    double[] result2 = {((int)((calculLH*0.90)/3)+1)};
                    String ResultString = getString(R.string.railmetal);
                    for (int i = 0; i < 1; i++){
                        nbrail.setText(Math.round(result2[i]) + " "
                                + ResultString);
                    }
                    // choix du montant léger
                    if (!chk.isChecked()){
                        // Here the one is added before truncation. For a non-negative area,
                        // (int)(x / 3 + 1) equals (int)(x / 3) + 1, so 10 m2 still gives 8 studs.
                        double[] result3 = {(int)((calculLH * 2.10)/3 + 1)};
                        ResultString = getString(R.string.montantmetal);
                        for (int i = 0; i < 1; i++){
                            nbmontant.setText(Math.round(result3[i]) + " "
                                    + ResultString);
                        }
                    } else {
                        double[] result3 = {2*((int)((calculLH * 2.10)/3)+1)};
                        ResultString = getString(R.string.montantmetal);
                        for (int i = 0; i < 1; i++){
                            nbmontant.setText(Math.round(result3[i]) + " "
                                    + ResultString);
                        }
                    }
                    // For 50 m2, (int)(1100 / 1000) + 1 = 2 boxes.
                    double[] result4 = {((int)((calculLH * 22)/1000)+1)};
                    ResultString = getString(R.string.Box);
                    for (int i = 0; i < 1; i++){
                        nbvis.setText(Math.round(result4[i]) + " "
                                + ResultString);
                    }
                    double[] result5 = {((int)((calculLH*2.80)/150)+1)};
                    ResultString = getString(R.string.Rlx);
                    for (int i = 0; i < 1; i++){
                        bandejoint.setText(Math.round(result5[i]) + " "
                                + ResultString);
                    }
                    // For 50 m2, (int)(47.0 / 25) + 1 = 2.
                    double[] result6 = {((int)((calculLH*0.94)/25)+1)};
                    ResultString = getString(R.string.sceau);
                    for (int i = 0; i < 1; i++){
                        enduit.setText(Math.round(result6[i]) + " "
                                + ResultString);
                    }
                    // For 50 m2, (int)(33.0 / 25) + 1 = 2.
                    double[] result7 = {((int)((calculLH*0.66)/25)+1)};
                    ResultString = getString(R.string.sac_ciment);
                    for (int i = 0; i < 1; i++){
                        enduit2.setText(Math.round(result7[i]) + " "
                                + ResultString);
                    }
                    double[] result8 = {((int)((calculLH)/9)+1)};
                    ResultString = getString(R.string.Rlx);
                    for (int i = 0; i < 1; i++){
                        rouleauiso.setText(Math.round(result8[i]) + " "
                                + ResultString);
                    }
                }
            } catch (NumberFormatException ex) {
                System.out.println("not a number");
            }
        }
    }

    // calcul doublage, plaque de 2.88 m2
    @SuppressLint({"SetTextI18n", "NonConstantResourceId", "StringFormatInvalid"})
    public void calcule120_bis() {
        // Same steps for 2.88 m2 boards, using calcule120's rates. For 10 m2, boards are ceil(10.5
        // / 2.88) = ceil(3.65) = 4.0.
        if (longueur.length() > 0 && hauteur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                double calculLH = Double.parseDouble(hauteur.getText().toString().replace(",","."))
                        *Double.parseDouble(longueur.getText().toString().replace(",",".")); {
                    String surfaceMurText = getString(R.string.surface_mur);
                    TextView surfaceMur_textView = findViewById(R.id.textView3);
                    surfaceMur_textView.setText(surfaceMurText);
                    surface.setText(" " + df.format(calculLH) + " M2");
                    // The count with 5 percent added is kept unrounded in the array and rounded up
                    // only when written to the view.
                    double[] result = {((calculLH * 1.05)/2.88)};
                    String ResultString = getString(R.string.Placo);
                    for (int i = 0; i < 1; i++){
                        nbplaque.setText(Math.ceil(result[i]) + " "
                                + ResultString);
                    }
                    double[] result2 = {((int)((calculLH*0.90)/3)+1)};
                    ResultString = getString(R.string.railmetal);
                    for (int i = 0; i < 1; i++){
                        nbrail.setText(Math.round(result2[i]) + " "
                                + ResultString);
                    }
                    // choix du montant léger
                    if (!chk.isChecked()){
                        double[] result3 = {(int)((calculLH * 2.10)/3 + 1)};
                        ResultString = getString(R.string.montantmetal);
                        for (int i = 0; i < 1; i++){
                            nbmontant.setText(Math.round(result3[i]) + " "
                                    + ResultString);
                        }
                    } else {
                        double[] result3 = {2*((int)((calculLH * 2.10)/3)+1)};
                        ResultString = getString(R.string.montantmetal);
                        for (int i = 0; i < 1; i++){
                            nbmontant.setText(Math.round(result3[i]) + " "
                                    + ResultString);
                        }
                    }
                    double[] result4 = {((int)((calculLH * 22)/1000)+1)};
                    ResultString = getString(R.string.Box);
                    for (int i = 0; i < 1; i++){
                        nbvis.setText(Math.round(result4[i]) + " "
                                + ResultString);
                    }
                    double[] result5 = {((int)((calculLH*2.80)/150)+1)};
                    ResultString = getString(R.string.Rlx);
                    for (int i = 0; i < 1; i++){
                        bandejoint.setText(Math.round(result5[i]) + " "
                                + ResultString);
                    }
                    double[] result6 = {((int)((calculLH*0.94)/25)+1)};
                    ResultString = getString(R.string.sceau);
                    for (int i = 0; i < 1; i++){
                        enduit.setText(Math.round(result6[i]) + " "
                                + ResultString);
                    }
                    double[] result7 = {((int)((calculLH*0.66)/25)+1)};
                    ResultString = getString(R.string.sac_ciment);
                    for (int i = 0; i < 1; i++){
                        enduit2.setText(Math.round(result7[i]) + " "
                                + ResultString);
                    }
                    double[] result8 = {((int)((calculLH)/9)+1)};
                    ResultString = getString(R.string.Rlx);
                    for (int i = 0; i < 1; i++){
                        rouleauiso.setText(Math.round(result8[i]) + " "
                                + ResultString);
                    }
                }
            } catch (NumberFormatException ex) {
                System.out.println("not a number");
            }
        }
    }

    // calcul doublage, plaque de 3.60 m2
    @SuppressLint({"SetTextI18n", "NonConstantResourceId", "StringFormatInvalid"})
    public void calcule300() {
        // Same steps for 3.60 m2 boards, using calcule120's rates. For 10 m2, boards are ceil(10.5
        // / 3.60) = ceil(2.92) = 3.0.
        if (longueur.length() > 0 && hauteur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                double calculLH = Double.parseDouble(hauteur.getText().toString().replace(",","."))
                        *Double.parseDouble(longueur.getText().toString().replace(",",".")); {
                    String surfaceMurText = getString(R.string.surface_mur);
                    TextView surfaceMur_textView = findViewById(R.id.textView3);
                    surfaceMur_textView.setText(surfaceMurText);
                    surface.setText(" " + df.format(calculLH) + " M2");
                    // 3.60 is the only constant that separates this method's board count from
                    // calcule120_bis.
                    double[] result = {((calculLH * 1.05)/3.60)};
                    String ResultString = getString(R.string.Placo);
                    for (int i = 0; i < 1; i++){
                        nbplaque.setText(Math.ceil(result[i]) + " "
                                + ResultString);
                    }
                    double[] result2 = {((int)((calculLH*0.90)/3)+1)};
                    ResultString = getString(R.string.railmetal);
                    for (int i = 0; i < 1; i++){
                        nbrail.setText(Math.round(result2[i]) + " "
                                + ResultString);
                    }
                    // choix du montant léger
                    if (!chk.isChecked()){
                        double[] result3 = {(int)((calculLH * 2.10)/3 + 1)};
                        ResultString = getString(R.string.montantmetal);
                        for (int i = 0; i < 1; i++){
                            nbmontant.setText(Math.round(result3[i]) + " "
                                    + ResultString);
                        }
                    } else {
                        double[] result3 = {2*((int)((calculLH * 2.10)/3)+1)};
                        ResultString = getString(R.string.montantmetal);
                        for (int i = 0; i < 1; i++){
                            nbmontant.setText(Math.round(result3[i]) + " "
                                    + ResultString);
                        }
                    }
                    double[] result4 = {((int)((calculLH * 22)/1000)+1)};
                    ResultString = getString(R.string.Box);
                    for (int i = 0; i < 1; i++){
                        nbvis.setText(Math.round(result4[i]) + " "
                                + ResultString);
                    }
                    double[] result5 = {((int)((calculLH*2.80)/150)+1)};
                    ResultString = getString(R.string.Rlx);
                    for (int i = 0; i < 1; i++){
                        bandejoint.setText(Math.round(result5[i]) + " "
                                + ResultString);
                    }
                    double[] result6 = {((int)((calculLH*0.94)/25)+1)};
                    ResultString = getString(R.string.sceau);
                    for (int i = 0; i < 1; i++){
                        enduit.setText(Math.round(result6[i]) + " "
                                + ResultString);
                    }
                    double[] result7 = {((int)((calculLH*0.66)/25)+1)};
                    ResultString = getString(R.string.sac_ciment);
                    for (int i = 0; i < 1; i++){
                        enduit2.setText(Math.round(result7[i]) + " "
                                + ResultString);
                    }
                    double[] result8 = {((int)((calculLH)/9)+1)};
                    ResultString = getString(R.string.Rlx);
                    for (int i = 0; i < 1; i++){
                        rouleauiso.setText(Math.round(result8[i]) + " "
                                + ResultString);
                    }
                }
            } catch (NumberFormatException ex) {
                System.out.println("not a number");
            }
        }
    }

    // Add menu send by mail
    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu sendmenu) {
        // Inflates the menu that holds the send item handled by onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.send_menu, sendmenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // When the interstitial is ready, the mail waits for its close callback set in onCreate;
        // otherwise it is composed at once.
        if ((item.getItemId() == R.id.send)){
            if(interstitialAd.isLoaded()){
                interstitialAd.show();
            }else{
                mail_function();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the message from whatever the result views currently show, so sending before any
     * calculation mails empty values. The subject joins the app name and the lining title, and the
     * chooser lets the user pick the mail app.
     */
    @SuppressLint("StringFormatInvalid")
    public void mail_function (){
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)+"\n"
                +getResources().getString(R.string.doublage));

        String lon = getResources().getString(R.string.longeur) ;
        String lar = getResources().getString(R.string.largeur) ;
        // The spinner's current entry label precedes the board count in the message.
        String type_spin = spinner1.getSelectedItem().toString();
        String long_cal = longueur.getText().toString();
        String haut_cal = hauteur.getText().toString();
        String metre = getResources().getString(R.string.metre);
        String result_surface = getResources().getString(R.string.surface);
        String textview_sur = surface.getText().toString();
        String result_placoh60 = type_spin + " ==> " + nbplaque.getText().toString();
        String result_rail = nbrail.getText().toString() ;
        String result_montant;
        // With the double-stud box checked, a translated note is appended so the reader knows the
        // stud count is doubled.
        if (chk.isChecked() ) {
            result_montant = nbmontant.getText().toString() +
                    " ("+getResources().getString(R.string.dbmontant)+")";
        } else {
            result_montant = nbmontant.getText().toString();
        }
        String result_iso = rouleauiso.getText().toString() +
                " / "+getResources().getString(R.string.isolation) ;
        String result_vis = nbvis.getText().toString() + " "+getResources().getString(R.string.vis) ;
        String result_rb = bandejoint.getText().toString() +
                " "+getResources().getString(R.string.bande) ;
        String result_ed = enduit.getText().toString() + " "
                +getResources().getString(R.string.enduit) ;
        String or = getResources().getString(R.string.ou);
        String result_ed2 = enduit2.getText().toString() + " "
                +getResources().getString(R.string.enduit2) ;

        // Message order: both dimensions, area, boards, rails, studs, insulation, screws and tape,
        // then the two filler options separated by the translated "or".
        emailIntent.putExtra(Intent.EXTRA_TEXT, lon + " : " +long_cal + " "+ metre +"\n"
                    + lar + " : " +haut_cal + " "+ metre +"\n"
                    +"\n"+ result_surface + " "+ textview_sur +"\n"
                    +"\n-"+ result_placoh60 +"\n-"+ result_rail +"\n- "+result_montant +"\n- "
                    +result_iso +"\n- "+ result_vis +"\n- " + result_rb +"\n"
                    +"\n- "+ result_ed +"\n"+ or +"\n- "+ result_ed2);
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    /**
     * Stores the code under the key onCreate reads, so the language is reapplied on the next
     * launch.
     */
    public  void saveLocale(String lang)
    {
        SharedPreferences langPref = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = langPref.edit();
        editor.putString("Language", lang);
        editor.apply();
    }

    /**
     * An empty code leaves the configuration untouched. Otherwise the code is saved, set as the
     * process default locale and pushed into the resources configuration, so later getString calls
     * return that language.
     */
    public void changeLang(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Because super is not called, pressing back does nothing on this screen.
     */
    @Override
    public void onBackPressed() { }

    /**
     * The size must be set on the AdView before loadAd; getAdSize derives it from the screen
     * width.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Converts the width from pixels to density-independent units. For example, 1080 px at density
     * 2.625 gives (int) 411.43 = 411, which is used as the adaptive banner width for the current
     * orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * adView is always created in onCreate, so it is non-null here.
     */
    @Override
    protected void onDestroy() {
        // The banner is released with its screen.
        adView.destroy();
        super.onDestroy();
    }
}
