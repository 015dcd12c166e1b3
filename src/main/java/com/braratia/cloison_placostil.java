/*
 * Works out the building materials for a plasterboard partition wall from a height, a length and a
 * chosen board type, and can send the results by email. onCreate applies the saved language and
 * theme, sets up a banner and an interstitial ad, and wires the spinner, the checkbox and both
 * text fields to one of four calculation methods. Which method runs is held in selection_plaque,
 * set by the spinner listener and read by the other hooks. Each calculation writes its counts into
 * the result views, and the email step later reads those views back.
 */
package com.braratia;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * The screen listens for clicks itself, but onClick only reacts to the reset button.
 */
public class cloison_placostil extends AppCompatActivity implements View.OnClickListener {

    /**
     * Board-type picker; position 0 selects no calculation, positions 1 to 4 each select one.
     */
    Spinner spinner1;
    /**
     * Last spinner position, written to preferences each time the spinner reports a selection.
     */
    int userChoice;
    Button Buton;
    EditText longueur;
    EditText hauteur;
    /**
     * Result views, each filled by the calculation methods with a count followed by a unit label
     * from resources.
     */
    TextView nbplaque, nbrail, nbmontant, nbvis, bandejoint, enduit, enduit2, rouleauiso;
    /**
     * Shows the wall area; the reset button puts the zero string from resources back into it.
     */
    TextView surface;
    /**
     * When checked, the calculations double the stud count and the email marks the studs as
     * doubled.
     */
    CheckBox chk;
    /**
     * Plate type that drives recalculation: 1, 2, 3 or 4 as set by the spinner listener, and 0 until
     * the listener first runs. The checkbox and text hooks dispatch on this value.
     */
    int selection_plaque = 0;
    /**
     * Locale last applied by changeLang; stays null when no language is saved.
     */
    public Locale myLocale;
    /**
     * Theme number read from preferences in onCreate.
     */
    int theme;

    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Shared builder used for the second interstitial load at the end of the ad setup.
     */
    private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language must be applied before setContentView so the layout and its strings load in
        // that language; an empty saved value leaves the device language in place.
        SharedPreferences prefs_language = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = prefs_language.getString("Language", "");
        changeLang(language);

        SharedPreferences prefs_language2 = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language2 = prefs_language2.getString("Language", "");
        changeLang(language2);

        SharedPreferences prefs =
                getSharedPreferences("theme",
                        Activity.MODE_PRIVATE);
        // Values 0 to 5 each pick a style; any other number matches no branch and no style is set
        // here.
        theme = prefs.getInt("theme", 0);
        System.out.println("numero de theme "+theme);
        if (prefs.getInt("theme", 0) == 0) {
            setTheme(R.style.Theme_DEFAULT);
        }
        else if (prefs.getInt("theme", 0) == 1) {
            setTheme(R.style.Theme_white);
        }
        else if (prefs.getInt("theme", 0) == 2) {
            setTheme(R.style.Theme_pastel);
        }
        else if (prefs.getInt("theme", 0) == 3) {
            setTheme(R.style.Theme_black);
        }
        else if (prefs.getInt("theme", 0) == 4) {
            setTheme(R.style.Theme_bois);
        }
        else if (prefs.getInt("theme", 0) == 5) {
            setTheme(R.style.Theme_desert);
        }

        // The layout is inflated only after setTheme, since a theme set later would not style
        // views already built.
        this.setContentView(R.layout.cloison_placostil);

        // The completion callback is empty, so nothing waits for the ads library to finish
        // starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);

        // The banner is created in code and added to its container before loadBanner, which sizes
        // it to the screen width.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();

        // The interstitial is shown from the send menu item; closing it starts the email.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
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

        Buton = findViewById(R.id.Button01);
        Buton.setOnClickListener(this);

        hauteur = findViewById(R.id.edithauteur);
        longueur = findViewById(R.id.editlongeur);
        surface = findViewById(R.id.textView24);
        chk = findViewById(R.id.checkBox);
        nbplaque = findViewById(R.id.textView11);
        nbrail = findViewById(R.id.textView12);
        nbmontant = findViewById(R.id.textView13);
        nbvis = findViewById(R.id.textView14);
        bandejoint = findViewById(R.id.textView15);
        enduit = findViewById(R.id.textView16);
        enduit2 = findViewById(R.id.textView17);
        rouleauiso = findViewById(R.id.textView22);

        spinner1 = findViewById(R.id.spinner1);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.type_de_plaque, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner1.setAdapter(adapter);

        // The spinner position is stored under its own key in the calculsbatiment preferences
        // file; -1 means nothing has been stored yet.
        SharedPreferences sharedPreferences = getSharedPreferences("calculsbatiment", Activity.MODE_PRIVATE);
        int savedChoice = sharedPreferences.getInt("userChoiceSpinner_taille_plaque", -1);
        // The restored position is set before the listener is attached; selection_plaque changes
        // only when the listener reports a position.
        if (savedChoice != -1) spinner1.setSelection(savedChoice);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Saves the position first, then records the board type and recalculates when both
            // fields hold text.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                userChoice = spinner1.getSelectedItemPosition();
                SharedPreferences.Editor editor = getSharedPreferences("calculsbatiment", Activity.MODE_PRIVATE).edit();
                editor.putInt("userChoiceSpinner_taille_plaque", userChoice);
                editor.apply();
                // Positions map as 1 to calcule120_bis, 2 to calcule60, 3 to calcule120 and 4 to
                // calcule300; position 0 matches none, so selection_plaque keeps its earlier
                // value.
                if (position == 1) {
                    selection_plaque = 1;
                    if (longueur.length() > 0 && hauteur.length() > 0) calcule120_bis();
                }
                if (position == 2) {
                    selection_plaque = 2;
                    if (longueur.length() > 0 && hauteur.length() > 0) calcule60();
                }
                if (position == 3) {
                    selection_plaque = 3;
                    if (longueur.length() > 0 && hauteur.length() > 0) calcule120();
                }
                if (position == 4) {
                    selection_plaque = 4;
                    if (longueur.length() > 0 && hauteur.length() > 0) calcule300();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Toggling doubled studs changes only the stud count, but the whole result set for the
        // current plate type is recomputed. As in the text watchers, position 0 computes nothing.
        chk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (longueur.length() > 0 && hauteur.length() > 0 && spinner1.getSelectedItemPosition() != 0) {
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
        });

        // Both fields share the same hook: every keystroke recomputes for the current board type,
        // once both fields are non-empty and the spinner is not on position 0.
        hauteur.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The spinner check matters after a reset, which puts the spinner on 0 but leaves
                // selection_plaque at its last type; without it, stale types would recompute.
                if (longueur.length() > 0 && hauteur.length() > 0) {
                    if (spinner1.getSelectedItemPosition() != 0) {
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

        longueur.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (longueur.length() > 0 && hauteur.length() > 0) {
                    if (spinner1.getSelectedItemPosition() != 0) {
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
        intiActionBar();
    }

    /**
     * Shows the launcher icon as a logo in the action bar; this relies on the theme providing an
     * action bar, or getSupportActionBar returns null.
     */
    private void intiActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.drawable.ic_launcher); //Affichage du logo
        actionBar.setDisplayUseLogoEnabled(true); //Logo à la place de l'icône
        actionBar.setDisplayShowHomeEnabled(true); //Affichage de la zone home
    }

    @Override
    public void onClick(View v) {
        // Reset puts the screen back to its empty state: no board type, blank inputs with 0.00
        // hints, empty results.
        if (v == Buton) {
            spinner1.setSelection(0);
            surface.setText(getString(R.string.zero));
            // Clearing a field fires its text watcher, but with an empty field the length check
            // stops any calculation.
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
        }
    }

    /**
     * Board type at spinner position 2; it differs from the other three in its board area (1.5),
     * filler factors (1.42 and 1.02) and screw rate (32 per 1000).
     */
    public void calcule60() {
        if (longueur.length() > 0 && hauteur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                // Commas are turned into dots so 2,5 parses as 2.5; both parses happen before any
                // view is touched, so bad input leaves every result unchanged.
                double surface2 = (Double.parseDouble((hauteur.getText().toString()).replace(",", "."))
                        * Double.parseDouble((longueur.getText().toString()).replace(",", ".")));
                String mursur = getString(R.string.surface_mur);
                // The area label above the result is rewritten on each calculation from the
                // surface_mur string.
                TextView txt = findViewById(R.id.textView3);
                txt.setText(mursur);
                // DecimalFormat uses the default locale, so with height 2.5 and length 4 the area
                // shows as 10.00 or 10,00 followed by M2.
                String surfacef = " " + df.format(surface2) + " M2";
                surface.setText(surfacef);
                // Board, stud and bead counts start from 2.1 times the area; for a 10 m2 wall that
                // gives 21.
                double surface2bis = (2.1 * surface2);
                // Example for 10 m2: 21 / 1.5 = 14 boards.
                double conso_plaque = (surface2bis / 1.5);
                // Each quantity is a rate per m2 of area divided by a package size; for 10 m2 the
                // first filler gives 1.42 * 10 / 25 = 0.568.
                double conso_enduit_plafond = (1.42 * surface2 / 25);
                double conso_enduit_joint = (1.02 * surface2 / 25);
                double conso_rail = (0.9 * surface2 / 3);
                double conso_montant = (surface2bis / 3);
                // For 10 m2: 32 * 10 / 1000 = 0.32 boxes of screws, which becomes 1 below.
                double conso_vis = (32 * surface2 / 1000);
                double conso_bande = (2.8 * surface2 / 150);
                double conso_iso = (surface2 / 9);
                double[] nbenduit_plafond = new double[1];
                double[] nbenduit_joint = new double[1];
                double[] nbrail2 = new double[1];
                double[] nbmontant2 = new double[1];
                double[] nbvis2 = new double[1];
                double[] nbbandejoint = new double[1];
                double[] nbiso = new double[1];
                String placo = getString(R.string.Placo);
                // Math.ceil returns a double, so the board count is shown with a decimal, such as
                // 14.0 for 10 m2.
                String strplac = Math.ceil(conso_plaque) + " " + placo;
                nbplaque.setText(strplac);
                // Truncating and adding 1 always adds one unit, even on exact values: 0.568
                // becomes 1, and a rail need of exactly 3.0 becomes 4.
                nbenduit_plafond[0] = (int) conso_enduit_plafond + 1;
                String sceau = getString(R.string.sceau);
                nbenduit_joint[0] = (int) conso_enduit_joint + 1;
                String ciment = getString(R.string.sac_ciment);
                nbrail2[0] = (int) conso_rail + 1;
                nbvis2[0] = (int) conso_vis + 1;
                nbbandejoint[0] = (int) conso_bande + 1;
                nbiso[0] = (int) conso_iso + 1;
                String rail = getString(R.string.railmetal);
                String montant = getString(R.string.montantmetal);
                String Box = getString(R.string.Box);
                String Rlx = getString(R.string.Rlx);
                // Each single-pass loop rounds one count to a long and writes it with its unit
                // into its view.
                for (int i = 0; i < 1; i++) {
                    long roundrail = Math.round(nbrail2[i]);
                    String strrail = roundrail + " " + rail;
                    nbrail.setText(strrail);
                }
                for (int i = 0; i < 1; i++) {
                    long roundmontant;
                    // With 10 m2 the stud need is 21 / 3 = 7, truncated and increased to 8;
                    // unchecked this gives 8 + 1 = 9, checked 2 * 8 + 1 = 17.
                    if (chk.isChecked()) {
                        // montants doublés
                        double conso_montantbis = (int) conso_montant + 1;
                        nbmontant2[i] = 2 * conso_montantbis + 1;
                        roundmontant = Math.round(nbmontant2[i]);
                        String strmontant = roundmontant + " " + montant;
                        nbmontant.setText(strmontant);
                    }
                    else {
                        double conso_montantbis = (int) conso_montant + 1;
                        nbmontant2[i] = conso_montantbis + 1;
                        roundmontant = Math.round(nbmontant2[i]);
                        String strmontant = roundmontant + " " + montant;
                        nbmontant.setText(strmontant);
                    }
                }
                for (int i = 0; i < 1; i++) {
                    long roundboxvis = Math.round(nbvis2[i]);
                    String strboxvis = roundboxvis + " " + Box;
                    nbvis.setText(strboxvis);
                }
                for (int i = 0; i < 1; i++) {
                    long roundRlx = Math.round(nbbandejoint[i]);
                    String strbandejoint = roundRlx + " " + Rlx;
                    bandejoint.setText(strbandejoint);
                }
                for (int i = 0; i < 1; i++) {
                    long roundenduit = Math.round(nbenduit_plafond[i]);
                    String strenduit = roundenduit + " " + sceau;
                    enduit.setText(strenduit);
                }
                for (int i = 0; i < 1; i++) {
                    long roundenduit2 = Math.round(nbenduit_joint[i]);
                    String strenduit2 = roundenduit2 + " " + ciment;
                    enduit2.setText(strenduit2);
                }
                for (int i = 0; i < 1; i++) {
                    long roundisolant = Math.round(nbiso[i]);
                    // The insulation count reuses the Rlx unit label, the same one used for the
                    // joint tape.
                    String striso = roundisolant + " " + Rlx;
                    rouleauiso.setText(striso);
                }
            }
            catch (NumberFormatException nfe) {
                // Input such as a lone dot or two decimal points ends here; only a console line is
                // written and the earlier results stay on screen.
                System.out.println("not a number");
            }
        }
    }

    /**
     * Board type at spinner position 3; it uses the shared 0.94 and 0.66 filler factors and 22
     * screws per 1000, with a board area of 3.
     */
    public void calcule120() {
        if (longueur.length() > 0 && hauteur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                double surface2 = (Double.parseDouble((hauteur.getText().toString()).replace(",", "."))
                        * Double.parseDouble((longueur.getText().toString()).replace(",", ".")));
                String mursur = getString(R.string.surface_mur);
                TextView txt = findViewById(R.id.textView3);
                txt.setText(mursur);
                String surfacef = " " + df.format(surface2) + " M2";
                surface.setText(surfacef);
                double surface2bis = (2.1 * surface2);
                // For 10 m2: 21 / 3 = 7 boards.
                double conso_plaque = (surface2bis / 3);
                double conso_enduit_plafond = (0.94 * surface2 / 25);
                double conso_enduit_joint = (0.66 * surface2 / 25);
                double conso_rail = (0.9 * surface2 / 3);
                double conso_montant = (surface2bis / 3);
                // For 10 m2: 22 * 10 / 1000 = 0.22, shown as 1 box.
                double conso_vis = (22 * surface2 / 1000);
                double conso_bande = (2.8 * surface2 / 150);
                double conso_iso = (surface2 / 9);
                double[] nbenduit_plafond = new double[1];
                double[] nbenduit_joint = new double[1];
                double[] nbrail2 = new double[1];
                double[] nbmontant2 = new double[1];
                double[] nbvis2 = new double[1];
                double[] nbbandejoint = new double[1];
                double[] nbiso = new double[1];
                String placo = getString(R.string.Placo);
                String strplac = Math.ceil(conso_plaque) + " " + placo;
                nbplaque.setText(strplac);
                nbenduit_plafond[0] = (int) conso_enduit_plafond + 1;
                String sceau = getString(R.string.sceau);
                nbenduit_joint[0] = (int) conso_enduit_joint + 1;
                String ciment = getString(R.string.sac_ciment);
                nbrail2[0] = (int) conso_rail + 1;
                nbvis2[0] = (int) conso_vis + 1;
                nbbandejoint[0] = (int) conso_bande + 1;
                nbiso[0] = (int) conso_iso + 1;
                String rail = getString(R.string.railmetal);
                String montant = getString(R.string.montantmetal);
                String Box = getString(R.string.Box);
                String Rlx = getString(R.string.Rlx);
                for (int i = 0; i < 1; i++) {
                    long roundrail = Math.round(nbrail2[i]);
                    String strrail = roundrail + " " + rail;
                    nbrail.setText(strrail);
                }
                for (int i = 0; i < 1; i++) {
                    long roundmontant;
                    if (chk.isChecked()) {
                        // montants doublés
                        double conso_montantbis = (int) conso_montant + 1;
                        nbmontant2[i] = 2 * conso_montantbis + 1;
                        roundmontant = Math.round(nbmontant2[i]);
                        String strmontant = roundmontant + " " + montant;
                        nbmontant.setText(strmontant);
                    }
                    else {
                        double conso_montantbis = (int) conso_montant + 1;
                        nbmontant2[i] = conso_montantbis + 1;
                        roundmontant = Math.round(nbmontant2[i]);
                        String strmontant = roundmontant + " " + montant;
                        nbmontant.setText(strmontant);
                    }
                }
                for (int i = 0; i < 1; i++) {
                    long roundboxvis = Math.round(nbvis2[i]);
                    String strboxvis = roundboxvis + " " + Box;
                    nbvis.setText(strboxvis);
                }
                for (int i = 0; i < 1; i++) {
                    long roundRlx = Math.round(nbbandejoint[i]);
                    String strbandejoint = roundRlx + " " + Rlx;
                    bandejoint.setText(strbandejoint);
                }
                for (int i = 0; i < 1; i++) {
                    long roundenduit = Math.round(nbenduit_plafond[i]);
                    String strenduit = roundenduit + " " + sceau;
                    enduit.setText(strenduit);
                }
                for (int i = 0; i < 1; i++) {
                    long roundenduit2 = Math.round(nbenduit_joint[i]);
                    String strenduit2 = roundenduit2 + " " + ciment;
                    enduit2.setText(strenduit2);
                }
                for (int i = 0; i < 1; i++) {
                    long roundisolant = Math.round(nbiso[i]);
                    String striso = roundisolant + " " + Rlx;
                    rouleauiso.setText(striso);
                }
            }
            catch (NumberFormatException nfe) {
                System.out.println("not a number");
            }
        }
    }

    /**
     * Board type at spinner position 1; same factors as calcule120 but with a board area of 2.88.
     */
    public void calcule120_bis() {
        if (longueur.length() > 0 && hauteur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                double surface2 = (Double.parseDouble((hauteur.getText().toString()).replace(",", "."))
                        * Double.parseDouble((longueur.getText().toString()).replace(",", ".")));
                String mursur = getString(R.string.surface_mur);
                TextView txt = findViewById(R.id.textView3);
                txt.setText(mursur);
                String surfacef = " " + df.format(surface2) + " M2";
                surface.setText(surfacef);
                double surface2bis = (2.1 * surface2);
                // For 10 m2: 21 / 2.88 is about 7.29, so ceil gives 8.0 boards.
                double conso_plaque = (surface2bis / 2.88);
                double conso_enduit_plafond = (0.94 * surface2 / 25);
                double conso_enduit_joint = (0.66 * surface2 / 25);
                double conso_rail = (0.9 * surface2 / 3);
                double conso_montant = (surface2bis / 3);
                double conso_vis = (22 * surface2 / 1000);
                double conso_bande = (2.8 * surface2 / 150);
                double conso_iso = (surface2 / 9);
                double[] nbenduit_plafond = new double[1];
                double[] nbenduit_joint = new double[1];
                double[] nbrail2 = new double[1];
                double[] nbmontant2 = new double[1];
                double[] nbvis2 = new double[1];
                double[] nbbandejoint = new double[1];
                double[] nbiso = new double[1];
                String placo = getString(R.string.Placo);
                String strplac = Math.ceil(conso_plaque) + " " + placo;
                nbplaque.setText(strplac);
                nbenduit_plafond[0] = (int) conso_enduit_plafond + 1;
                String sceau = getString(R.string.sceau);
                nbenduit_joint[0] = (int) conso_enduit_joint + 1;
                String ciment = getString(R.string.sac_ciment);
                nbrail2[0] = (int) conso_rail + 1;
                nbvis2[0] = (int) conso_vis + 1;
                nbbandejoint[0] = (int) conso_bande + 1;
                nbiso[0] = (int) conso_iso + 1;
                String rail = getString(R.string.railmetal);
                String montant = getString(R.string.montantmetal);
                String Box = getString(R.string.Box);
                String Rlx = getString(R.string.Rlx);
                for (int i = 0; i < 1; i++) {
                    long roundrail = Math.round(nbrail2[i]);
                    String strrail = roundrail + " " + rail;
                    nbrail.setText(strrail);
                }
                for (int i = 0; i < 1; i++) {
                    long roundmontant;
                    if (chk.isChecked()) {
                        // montants doublés
                        double conso_montantbis = (int) conso_montant + 1;
                        nbmontant2[i] = 2 * conso_montantbis + 1;
                        roundmontant = Math.round(nbmontant2[i]);
                        String strmontant = roundmontant + " " + montant;
                        nbmontant.setText(strmontant);
                    }
                    else {
                        double conso_montantbis = (int) conso_montant + 1;
                        nbmontant2[i] = conso_montantbis + 1;
                        roundmontant = Math.round(nbmontant2[i]);
                        String strmontant = roundmontant + " " + montant;
                        nbmontant.setText(strmontant);
                    }
                }
                for (int i = 0; i < 1; i++) {
                    long roundboxvis = Math.round(nbvis2[i]);
                    String strboxvis = roundboxvis + " " + Box;
                    nbvis.setText(strboxvis);
                }
                for (int i = 0; i < 1; i++) {
                    long roundRlx = Math.round(nbbandejoint[i]);
                    String strbandejoint = roundRlx + " " + Rlx;
                    bandejoint.setText(strbandejoint);
                }
                for (int i = 0; i < 1; i++) {
                    long roundenduit = Math.round(nbenduit_plafond[i]);
                    String strenduit = roundenduit + " " + sceau;
                    enduit.setText(strenduit);
                }
                for (int i = 0; i < 1; i++) {
                    long roundenduit2 = Math.round(nbenduit_joint[i]);
                    String strenduit2 = roundenduit2 + " " + ciment;
                    enduit2.setText(strenduit2);
                }
                for (int i = 0; i < 1; i++) {
                    long roundisolant = Math.round(nbiso[i]);
                    String striso = roundisolant + " " + Rlx;
                    rouleauiso.setText(striso);
                }
            }
            catch (NumberFormatException nfe) {
                System.out.println("not a number");
            }
        }
    }

    /**
     * Board type at spinner position 4; same factors as calcule120 but with a board area of 3.6.
     */
    public void calcule300() {
        if (longueur.length() > 0 && hauteur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                double surface2 = (Double.parseDouble((hauteur.getText().toString()).replace(",", "."))
                        * Double.parseDouble((longueur.getText().toString()).replace(",", ".")));
                String mursur = getString(R.string.surface_mur);
                TextView txt = findViewById(R.id.textView3);
                txt.setText(mursur);
                String surfacef = " " + df.format(surface2) + " M2";
                surface.setText(surfacef);
                double surface2bis = (2.1 * surface2);
                // For 10 m2: 21 / 3.6 is about 5.83, so ceil gives 6.0 boards.
                double conso_plaque = (surface2bis / 3.6);
                double conso_enduit_plafond = (0.94 * surface2 / 25);
                double conso_enduit_joint = (0.66 * surface2 / 25);
                double conso_rail = (0.9 * surface2 / 3);
                double conso_montant = (surface2bis / 3);
                double conso_vis = (22 * surface2 / 1000);
                double conso_bande = (2.8 * surface2 / 150);
                double conso_iso = (surface2 / 9);
                double[] nbenduit_plafond = new double[1];
                double[] nbenduit_joint = new double[1];
                double[] nbrail2 = new double[1];
                double[] nbmontant2 = new double[1];
                double[] nbvis2 = new double[1];
                double[] nbbandejoint = new double[1];
                double[] nbiso = new double[1];
                String placo = getString(R.string.Placo);
                String strplac = Math.ceil(conso_plaque) + " " + placo;
                nbplaque.setText(strplac);
                nbenduit_plafond[0] = (int) conso_enduit_plafond + 1;
                String sceau = getString(R.string.sceau);
                nbenduit_joint[0] = (int) conso_enduit_joint + 1;
                String ciment = getString(R.string.sac_ciment);
                nbrail2[0] = (int) conso_rail + 1;
                nbvis2[0] = (int) conso_vis + 1;
                nbbandejoint[0] = (int) conso_bande + 1;
                nbiso[0] = (int) conso_iso + 1;
                String rail = getString(R.string.railmetal);
                String montant = getString(R.string.montantmetal);
                String Box = getString(R.string.Box);
                String Rlx = getString(R.string.Rlx);
                for (int i = 0; i < 1; i++) {
                    long roundrail = Math.round(nbrail2[i]);
                    String strrail = roundrail + " " + rail;
                    nbrail.setText(strrail);
                }
                for (int i = 0; i < 1; i++) {
                    long roundmontant;
                    if (chk.isChecked()) {
                        // montants doublés
                        double conso_montantbis = (int) conso_montant + 1;
                        nbmontant2[i] = 2 * conso_montantbis + 1;
                        roundmontant = Math.round(nbmontant2[i]);
                        String strmontant = roundmontant + " " + montant;
                        nbmontant.setText(strmontant);
                    }
                    else {
                        double conso_montantbis = (int) conso_montant + 1;
                        nbmontant2[i] = conso_montantbis + 1;
                        roundmontant = Math.round(nbmontant2[i]);
                        String strmontant = roundmontant + " " + montant;
                        nbmontant.setText(strmontant);
                    }
                }
                for (int i = 0; i < 1; i++) {
                    long roundboxvis = Math.round(nbvis2[i]);
                    String strboxvis = roundboxvis + " " + Box;
                    nbvis.setText(strboxvis);
                }
                for (int i = 0; i < 1; i++) {
                    long roundRlx = Math.round(nbbandejoint[i]);
                    String strbandejoint = roundRlx + " " + Rlx;
                    bandejoint.setText(strbandejoint);
                }
                for (int i = 0; i < 1; i++) {
                    long roundenduit = Math.round(nbenduit_plafond[i]);
                    String strenduit = roundenduit + " " + sceau;
                    enduit.setText(strenduit);
                }
                for (int i = 0; i < 1; i++) {
                    long roundenduit2 = Math.round(nbenduit_joint[i]);
                    String strenduit2 = roundenduit2 + " " + ciment;
                    enduit2.setText(strenduit2);
                }
                for (int i = 0; i < 1; i++) {
                    long roundisolant = Math.round(nbiso[i]);
                    String striso = roundisolant + " " + Rlx;
                    rouleauiso.setText(striso);
                }
            }
            catch (NumberFormatException nfe) {
                System.out.println("not a number");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        android.view.MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.send_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If the interstitial is ready it is shown and the email waits for it to close; otherwise
        // the email starts at once, so either way it is prepared once.
        if (item.getItemId() == R.id.send) {
            if (interstitialAd.isLoaded()) interstitialAd.show();
            else mail_function();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the email from text already shown in the views, so it reports the last calculation,
     * or blanks right after a reset.
     */
    public void mail_function() {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        String recipient = "emailaddress@emailaddress.com";
        emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{recipient});

        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                getResources().getString(R.string.app_name) + "\n"
                        + getResources().getString(R.string.cloison2));
        String text1 = getResources().getString(R.string.longeur);
        String text2 = getResources().getString(R.string.largeur);
        Object spin = spinner1.getSelectedItem();
        String textlong = longueur.getText().toString();
        String texthaut = hauteur.getText().toString();
        String met = getResources().getString(R.string.metre);
        String sur = getResources().getString(R.string.surface);
        String surfsbis = surface.getText().toString();
        String nbpla = nbplaque.getText().toString();
        // getSelectedItem is read directly, which works here because the adapter always holds the
        // board-type array.
        String strpla = spinner1.getSelectedItem().toString() + " ==> " + nbpla;
        String railstring = nbrail.getText().toString();
        String montantstring = nbmontant.getText().toString();
        String strmont;
        // Adds the doubled-stud note only while the checkbox is ticked.
        if (chk.isChecked())
            strmont = montantstring + " (" + getResources().getString(R.string.dbmontant) + ")";
        else strmont = montantstring;
        String iso = rouleauiso.getText().toString() + " / " + getResources().getString(R.string.isolation);
        String boxvis = nbvis.getText().toString();
        String strvis = boxvis + " " + getResources().getString(R.string.vis);
        String bandej = bandejoint.getText().toString();
        String bande = bandej + " " + getResources().getString(R.string.bande);
        String enduitcalcule = enduit.getText().toString();
        String strenduit = enduitcalcule + " " + getResources().getString(R.string.enduit);
        String ou = getResources().getString(R.string.ou);
        String enduit_joint = enduit2.getText().toString();
        String enduit2bis = enduit_joint + " " + getResources().getString(R.string.enduit2);
        // The body lists the two inputs, the area, then one dashed line per material, with the two
        // filler lines separated by the ou string.
        String message = text1 + " : " + textlong + " "
                + met + "\n" + text2 + " : " + texthaut + " "
                + met + "\n\n" + sur + " " + surfsbis + "\n\n" + "-" + strpla + "\n"
                + "-" + railstring + "\n" + "- " + strmont + "\n" + "- " + iso + "\n" + "- "
                + strvis + "\n" + "- " + bande + "\n\n" + "- " + strenduit + "\n" + ou +
                "\n" + "- " + enduit2bis;
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);

        // Opens the system chooser so the user picks the mail app; "Send Email" is its title.
        startActivity(Intent.createChooser(emailIntent,"Send Email"));
    }

    /**
     * Writes the language under the Language key of CommonPrefs, the same key onCreate reads.
     */
    public void saveLocale(String langue) {
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Language", langue);
        editor.apply();
    }

    /**
     * Applies a language code to the process default locale and to this context's resources, and
     * stores it for the next start.
     */
    public void changeLang(String lang) {
        // An empty code returns before anything is saved or changed.
        if (lang.equalsIgnoreCase("")) return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        // The configuration is built fresh with only the locale set before it is passed to
        // updateConfiguration.
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * The empty body leaves out the call to super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {}

    /**
     * The size must be set before loadAd, because the banner is created without a size.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive banner needs its width in dp, so pixels are divided by density; 1080 px at
        // density 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // The banner is released with its screen.
        adView.destroy();
        super.onDestroy();
    }
}
