/*
 * An activity that turns a length and a height typed by the user into an area and three derived
 * counts (carreau, mortier and bande), with two radio buttons choosing between two mortar factors.
 * Either text field's watcher or a radio click calls calcul_ep70 or calcule_ep50. These read both
 * fields, write results into four text views, and keep the strings in three fields. The send menu
 * item shows an interstitial ad when one is loaded and builds an email from the displayed results
 * once the ad closes, or builds it at once otherwise. Locale and theme come from shared
 * preferences in onCreate before the layout is inflated.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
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

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * The view fields are looked up once in onCreate. carrels_text, mortier_txt and band_text keep the
 * last strings a calculation wrote, and theme keeps the preference value read at start-up.
 */
public class carreauplatre extends AppCompatActivity implements View.OnClickListener {
    EditText hauteur;
    EditText longeur;
    RadioButton radioBouton1;
    RadioButton radioBouton2;
    Button Bouton;
    TextView surface;
    TextView carreau;
    TextView mortier;
    TextView bande;
    private AdView adView;

    public Locale myLocale;
    int theme;
    String carrels_text, mortier_txt, band_text;
    double bande_liege;
    private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    private InterstitialAd interstitialAd;

    /**
     * Order matters here: locale and theme are applied before setContentView so the inflated
     * layout uses the chosen language and style.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // An empty stored value makes changeLang return without touching the configuration, so the
        // device locale stays in effect.
        String language = getSharedPreferences("CommonPrefs",
                MODE_PRIVATE).getString("Language", "");
        changeLang(language);
        language = getSharedPreferences("CommonPrefs",
                MODE_PRIVATE).getString("Language", "");
        changeLang(language);

        SharedPreferences prefs = getSharedPreferences("theme", MODE_PRIVATE);
        theme = prefs.getInt("theme", 0);
        System.out.println("numero de theme " + theme);
        // Values 0 to 5 each pick one style, and any other stored number leaves the activity's
        // default theme. setTheme has to run before setContentView to affect the inflated views.
        if (prefs.getInt("theme", 0) == 0) {
            setTheme(R.style.Theme_DEFAULT);
        } else if (prefs.getInt("theme", 0) == 1) {
            setTheme(R.style.Theme_white);
        } else if (prefs.getInt("theme", 0) == 2) {
            setTheme(R.style.Theme_pastel);
        } else if (prefs.getInt("theme", 0) == 3) {
            setTheme(R.style.Theme_black);
        } else if (prefs.getInt("theme", 0) == 4) {
            setTheme(R.style.Theme_bois);
        } else if (prefs.getInt("theme", 0) == 5) {
            setTheme(R.style.Theme_desert);
        }
        setContentView(R.layout.carreauplatre);
        // The initialization callback is empty, and the banner load below does not wait for it.
        MobileAds.initialize(this, initializationStatus -> {
        });
        // The banner view is built in code and added to the container. It is then sized and loaded
        // by loadBanner, which needs adView already assigned.
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();
        // The interstitial is shown from the send menu item. Its listener's onAdClosed is the path
        // that opens the email chooser after the ad.
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }

            // Closing the ad continues with the email, so the user still gets the send they asked
            // for.
            @Override
            public void onAdClosed() {super.onAdClosed();
                mail_function();
            }
        });
        interstitialAd.loadAd(adRequestBuilder.build());

        hauteur = findViewById(R.id.edithauteur);
        longeur = findViewById(R.id.editlongeur);
        surface = findViewById(R.id.textView7);
        surface = findViewById(R.id.textView7);
        carreau = findViewById(R.id.textView11);
        mortier = findViewById(R.id.textView12);
        bande = findViewById(R.id.textView13);
        radioBouton1 = findViewById(R.id.radio1);
        radioBouton1.setOnClickListener(this);
        radioBouton2 = findViewById(R.id.radio2);
        radioBouton2.setOnClickListener(this);
        Bouton = findViewById(R.id.button1);
        Bouton.setOnClickListener(this);

        // Each edit to the height field reruns the calculation for whichever radio button is
        // checked; with neither checked nothing is computed. If the length field is still empty,
        // parsing throws NumberFormatException, which the calculation catches, leaving earlier
        // results on screen.
        hauteur.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (hauteur.length() > 0) {
                    if (radioBouton1.isChecked())
                        calcul_ep70();

                    if (radioBouton2.isChecked())
                        calcule_ep50();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Same recalculation as the height watcher, but gated on the length field having text.
        longeur.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                longeur.setNextFocusDownId(R.id.editlongeur);
                if (longeur.length() > 0) {
                    if (radioBouton1.isChecked())
                        calcul_ep70();

                    if (radioBouton2.isChecked())
                        calcule_ep50();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


        });
        intiActionBar();
    }

    /**
     * Shows the launcher icon as the action bar logo. getSupportActionBar is used without a null
     * check, so the theme chosen in onCreate must provide an action bar.
     */
    private void intiActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.drawable.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }


    /**
     * Radio clicks recompute only when both fields hold text, so picking a type before typing
     * shows nothing yet.
     */
    @Override
    public void onClick(View v) {
        if (v == radioBouton1) {
            if (longeur.length() > 0 && hauteur.length() > 0) {
                calcul_ep70();
            }
        } else if (v == radioBouton2) {
            if (longeur.length() > 0 && hauteur.length() > 0) {
                calcule_ep50();
            }
        }
        // The reset button unchecks both radios before clearing the fields. Clearing fires the
        // text watchers, but with empty text they skip the calculation. Focus then returns to the
        // length field.
        if (v == Bouton) {
            ((RadioButton) findViewById(R.id.radio1)).setChecked(false);
            ((RadioButton) findViewById(R.id.radio2)).setChecked(false);
            surface.setText(getString(R.string.zero));
            hauteur.setText("");
            hauteur.setHint("0.00");
            longeur.setText("");
            longeur.setHint("0.00");
            longeur.requestFocus();
            carreau.setText("");
            mortier.setText("");
            bande.setText("");
        }
    }

    /**
     * Variant for the second radio button; it differs from calcul_ep70 only in the mortar factor,
     * 0.9 instead of 1.4. Non-numeric or empty input throws while parsing, before any view is
     * written, so every output keeps its old text.
     */
    public void calcule_ep50() {
        // get The string carreau plâtre
        try {
            // Exactly two fraction digits, so an area of 7.5 is shown as 7.50.
            DecimalFormat f = new DecimalFormat();
            f.setMaximumFractionDigits(2);
            f.setMinimumFractionDigits(2);
            // The band count below comes from the longeur field. A comma is turned into a dot so
            // "2,5" parses as 2.5.
            double valeurHauteur = Double.parseDouble(hauteur.getText().toString().replace(",", "."));
            double valeurLongeur = Double.parseDouble(longeur.getText().toString().replace(",", "."));
            String string3 = getString(R.string.carreau_platre);
            String string4 = getString(R.string.sac_ciment);
            String string5 = getString(R.string.bande2);

            // The area is length times height, e.g. 2.5 and 3 give 7.5, shown as "7.50 M2".
            double surface_calcul = (valeurLongeur * valeurHauteur);
            String calcul = f.format(surface_calcul) + " M2";
            surface.setText(calcul);
//carreau de plâtre
            double[] numberArrayChar1 = {
                    (int) ((surface_calcul * 1.03) * 3) + 1};
            // Tiles: the area is raised by 3% and multiplied by 3, truncated, plus one. For
            // example, 7.5 gives (int) 23.175 + 1 = 24. Each array holds one value, so each loop
            // runs once.
            for (int i = 0; i < numberArrayChar1.length; i++) {
                carrels_text = Math.round(numberArrayChar1[i]) + " " + string3;
                carreau.setText(carrels_text);
            }
// mortier
            double[] numberArrayChar2 = {
                    (int) ((surface_calcul * 0.9) / 25) + 1};
            // Mortar: area times 0.9 over 25, truncated, plus one, so any positive area gives at
            // least one. For example, 7.5 gives (int) 0.27 + 1 = 1, and 30 gives (int) 1.08 + 1 =
            // 2.
            for (int i = 0; i < numberArrayChar1.length; i++) {
                mortier_txt = Math.round(numberArrayChar2[i]) + " " + string4;
                mortier.setText(mortier_txt);
            }
// liege
            bande_liege = valeurLongeur;
            // The band rounds the length to the nearest whole number with halves going up: 2.5
            // gives 3, and 2.4 gives 2.
            double[] numberArrayChar3 = {
                    (valeurLongeur)};
            for (int i = 0; i < numberArrayChar1.length; i++) {
                band_text = Math.round(numberArrayChar3[i]) + " " + string5;
                bande.setText(band_text);
            }

        } catch (final NumberFormatException e) {
            // Printed to standard output only; nothing is shown to the user.
            System.out.println("not a number");
        }
    }

    /**
     * Variant for the first radio button. The area, tile and band steps match calcule_ep50, and
     * the same parse failure leaves all outputs unchanged.
     */
    public void calcul_ep70() {
        // get The string carreau plâtre

        try {
            DecimalFormat f = new DecimalFormat();
            f.setMaximumFractionDigits(2);
            f.setMinimumFractionDigits(2);
            double valeurHauteur = Double.parseDouble(hauteur.getText().toString().replace(",", "."));
            double valeurLongeur = Double.parseDouble(longeur.getText().toString().replace(",", "."));
            String string3 = getString(R.string.carreau_platre);
            String string4 = getString(R.string.sac_ciment);
            String string5 = getString(R.string.bande2);

            double surface_calcul = (valeurLongeur * valeurHauteur);
            String calcul = f.format(surface_calcul) + " M2";
            surface.setText(calcul);
//carreau de platre  1.03
            double[] numberArrayChar1 = {
                    (int) ((surface_calcul * 1.03) * 3) + 1};
            for (int i = 0; i < numberArrayChar1.length; i++) {
                carrels_text = Math.round(numberArrayChar1[i]) + " " + string3;
                carreau.setText(carrels_text);
            }
// mortier 1.4
            double[] numberArrayChar2 = {
                    (int) ((surface_calcul * 1.4) / 25) + 1};
            // Mortar here uses 1.4 per square metre over 25. An area of 7.5 gives (int) 0.42 + 1 =
            // 1, and 20 gives (int) 1.12 + 1 = 2.
            for (int i = 0; i < numberArrayChar1.length; i++) {
                mortier_txt = Math.round(numberArrayChar2[i]) + " " + string4;
                mortier.setText(mortier_txt);
            }
// liege
            bande_liege = valeurLongeur;
            double[] numberArrayChar3 = {
                    (valeurLongeur)};
            for (int i = 0; i < numberArrayChar1.length; i++) {
                band_text = Math.round(numberArrayChar3[i]) + " " + string5;
                bande.setText(band_text);
            }
        } catch (final NumberFormatException e) {
            System.out.println("not a number");
        }
    }

    /**
     * Builds an ACTION_SEND intent from what the screen shows now, so it reflects the last
     * calculation, or the cleared texts after a reset.
     */
    public void mail_function() {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{"emailaddress@emailaddress.com"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources()
                .getString(R.string.app_name) + " \n" + getResources().getString(R.string.mur2));
        // If neither radio is checked the type label stays empty; if both report checked, the
        // second one wins because it is tested last.
        String ep50_message = "";
        String ep70_message = "";
        String type_choisi = "";

        if (radioBouton1.isChecked()) {
            ep70_message = radioBouton1.getText().toString();
            type_choisi = ep70_message;
        }
        if (radioBouton2.isChecked()) {
            ep50_message = radioBouton2.getText().toString();
            type_choisi = ep50_message;
        }
        String longeur1 = longeur.getText().toString();
        String hauteur1 = hauteur.getText().toString();
        String m = getResources().getString(R.string.metre);

        // The body lists the raw length and height text with the metre label, then the area, then
        // the tile, mortar and band lines, each followed by its resource label.
        emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.longeur) + " : " + longeur1 + " "
                + m + "\n" + getResources().getString(R.string.hauteur) + " : " + hauteur1 + " " + m
                + "\n\n" + getResources().getString(R.string.surface) + " " + surface.getText().toString() + "\n\n"
                + carreau.getText().toString() + "  (" + getResources().getString(R.string.carreau_platre)
                + " " + type_choisi + ")" + "\n- " + mortier.getText().toString() + " "
                + getResources().getString(R.string.map) + "\n- " + bande.getText().toString() + "   " + getResources().getString(R.string.liege));
        // A chooser lets the user pick the sending app, and this activity stays open underneath.
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.send_menu, menu);
        return true;
    }

    /**
     * Returns true for the send item whether the ad is shown or the email opens directly; any
     * other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem i) {
        if (i.getItemId() == R.id.send) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                mail_function();
            }
            return true;
        }
        return super.onOptionsItemSelected(i);
    }


    /**
     * Stores the language code under "Language" in CommonPrefs, the same key onCreate reads. apply
     * writes in the background.
     */
    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        editor.apply();
    }

    /**
     * Sets the default locale and pushes it into the base context's resources, so later getString
     * calls return that language. The fresh Configuration carries only the locale.
     */
    public void changeLang(String lang) {
        // A blank value means no language was chosen, so nothing is saved or changed.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

    }

    /**
     * The back press is consumed without calling super, so the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }



    /**
     * Loads an adaptive banner ad into the ad view.
     */
    private void loadBanner() {

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Get the ad size with screen width.
        AdSize adSize = getAdSize();
        // Set the adSize for the AdView.
        adView.setAdSize(adSize);
        // Start loading the ad into the AdMob SDK.
        adView.loadAd(adRequest);

    }

    /**
     * estimates the size of the AdView based on the width of the screen
     *
     * @return the estimated AdSize
     */
    private AdSize getAdSize() {
        // getMetrics fills outMetrics with the display width in pixels and its density.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to density-independent width, which the adaptive size call expects. For
        // example, 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // The banner is released with its screen.
        adView.destroy();
        super.onDestroy();
    }
}
