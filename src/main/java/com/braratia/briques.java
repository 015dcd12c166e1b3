/*
 * Calculates a brick wall's surface, its brick count and the mortar volume, with the cement, lime,
 * sand and water that mortar needs, and updates the results as the user types the wall and brick
 * dimensions. onCreate applies the saved language and theme before it inflates the layout, then
 * sets up a banner and an interstitial ad, binds the views, and attaches text watchers and a
 * radio-group listener that all lead into calcul_surface and calcul. Those two methods read the
 * EditTexts directly and write formatted strings into the result TextViews, while nb_brique1 and
 * type_brique hold state that is read later. The send menu item shows the interstitial when one is
 * loaded, and mail_function builds a share intent from the on-screen results, either at once or
 * when the ad closes.
 */
package com.braratia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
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
import java.util.Objects;

/**
 * Implements OnClickListener so the reset button and both radio buttons share the one onClick
 * method, which tells them apart by comparing view references.
 */
public class briques extends AppCompatActivity implements View.OnClickListener {


    Button Bouton;
    public Locale myLocale;

    private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The saved language is applied before setTheme and setContentView so that the inflated
        // layout and every later getString call use that locale; an empty stored value makes
        // changeLang return without changing anything.
        SharedPreferences preferences = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String lang = preferences.getString("Language", "");
        Objects.requireNonNull(lang);
        changeLang(lang);

        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        String language = prefs.getString("Language", "");
        Objects.requireNonNull(language);
        changeLang(language);

        SharedPreferences themes = getSharedPreferences("theme", Activity.MODE_PRIVATE);

        // Keeps the stored theme index; 0 is also the value used when nothing has been saved.
        theme = themes.getInt("theme", 0);
        System.out.println("numero de theme " + theme);

        // Each index from 0 to 5 selects one style, and any other value leaves the activity's
        // default theme. setTheme has to run before setContentView to take effect.
        if (themes.getInt("theme", 0) == 0)

        {
            setTheme(R.style.Theme_DEFAULT);
        } else if (themes.getInt("theme", 0) == 1) {
            setTheme(R.style.Theme_white);
        } else if (themes.getInt("theme", 0) == 2) {
            setTheme(R.style.Theme_pastel);
        } else if (themes.getInt("theme", 0) == 3) {
            setTheme(R.style.Theme_black);
        } else if (themes.getInt("theme", 0) == 4) {
            setTheme(R.style.Theme_bois);
        } else if (themes.getInt("theme", 0) == 5) {
            setTheme(R.style.Theme_desert);
        }

        setContentView(R.layout.briques);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Get the ad view from the Activity layout.
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);

        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        // The banner's ad unit id comes from a string resource, and the view goes into the
        // layout's container before loadBanner sizes and loads it.
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        loadBanner();

        // The interstitial sits between the send action and the share sheet: its listener calls
        // mail_function when the ad closes, so the ad must finish loading before
        // onOptionsItemSelected can show it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The share starts only after the user dismisses the ad, so a report is produced
                // on both the ad path and the no-ad path.
                mail_function();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

            }
            @Override
            public void onAdOpened() {
            }
        });

        interstitialAd.loadAd(adRequestBuilder.build());

        // Bouton is the reset button; hauteur and longueur hold the wall's height and length, and
        // the _B fields hold the brick's length, width and height.
        Bouton = findViewById(R.id.Button01);
        Bouton.setOnClickListener(this);

        hauteur = findViewById(R.id.editText_brique2);
        longueur = findViewById(R.id.editText_brique1);

        longueur_B = findViewById(R.id.editlongueur_B);
        largeur_B = findViewById(R.id.editlargeur_B);
        hauteur_B = findViewById(R.id.edithauteur_B);

        // These result views are written only by calcul_surface, calcul and the reset branch of
        // onClick.
        surface = findViewById(R.id.textView13);
        nb_brique = findViewById(R.id.textView9);
        mortier = findViewById(R.id.textView17);
        ciment = findViewById(R.id.textView6);
        sable = findViewById(R.id.textView7);
        sable_2 = findViewById(R.id.textView27);
        chaux = findViewById(R.id.textView8);
        eau = findViewById(R.id.textView10);

        img = findViewById(R.id.imageView16);

        radioGroup = findViewById(R.id.radio_grp);
        radioBouton1 = findViewById(R.id.radio1);
        radioBouton1.setOnClickListener(this);
        radioBouton2 = findViewById(R.id.radio2);
        radioBouton2.setOnClickListener(this);

        // Each watcher fires on every keystroke. The length checks keep empty fields away from the
        // parsers, and a half-typed value such as "." still throws NumberFormatException, which
        // the calculators catch and log.
        hauteur.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int before, int count) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // The surface needs only the two wall fields. calcul checks the wall fields again
                // itself, so brick results appear only when all five fields hold text.
                if (longueur.length() > 0 && hauteur.length() > 0) {
                    calcul_surface();
                }

                if (longueur_B.length() > 0 && hauteur_B.length() > 0 && largeur_B.length() > 0) {
                    calcul();
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        longueur.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int before, int count) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (longueur.length() > 0 && hauteur.length() > 0) {
                    calcul_surface();

                    // Here calcul is nested under the wall check, so brick results refresh only
                    // once the wall's length and height are present.
                    if (longueur_B.length() > 0 && hauteur_B.length() > 0 && largeur_B.length() > 0) {
                        calcul();
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        longueur_B.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int before, int count) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (longueur.length() > 0 && hauteur.length() > 0) {
                    calcul_surface();

                    if (longueur_B.length() > 0 && hauteur_B.length() > 0 && largeur_B.length() > 0) {
                        calcul();
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        largeur_B.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int before, int count) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (longueur.length() > 0 && hauteur.length() > 0) {
                    calcul_surface();

                    if (longueur_B.length() > 0 && hauteur_B.length() > 0 && largeur_B.length() > 0) {
                        calcul();

                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        hauteur_B.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start,
                                          int before, int count) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (longueur.length() > 0 && hauteur.length() > 0) {
                    calcul_surface();

                    if (longueur_B.length() > 0 && hauteur_B.length() > 0 && largeur_B.length() > 0) {
                        calcul();
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Changing the brick type reruns both calculations, so the mortar figure switches between
        // the plain volume and the one with 10% added without any retyping.
        radioGroup
                .setOnCheckedChangeListener(
                        (group, checkedId) -> {

                            View radio_Btn = radioGroup.findViewById(checkedId);
                            // The checked button's position in the group selects the type, not its
                            // id: the first child gives 0 and the second gives 1, and any other
                            // index leaves type_brique unchanged.
                            int index = radioGroup.indexOfChild(radio_Btn);

                            switch (index) {

                                case 0:
                                    type_brique = 0;

                                    if (longueur.length() > 0 && hauteur.length() > 0) {
                                        calcul_surface();

                                        if (longueur_B.length() > 0 && hauteur_B.length() > 0 && largeur_B.length() > 0) {
                                            calcul();
                                        }
                                    }

                                    break;

                                case 1:
                                    type_brique = 1;

                                    if (longueur.length() > 0 && hauteur.length() > 0) {
                                        calcul_surface();

                                        if (longueur_B.length() > 0 && hauteur_B.length() > 0 && largeur_B.length() > 0) {
                                            calcul();
                                        }
                                    }
                                    break;
                            }
                        });
        intiActionBar();
    }

    private void intiActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // This relies on the applied theme providing an action bar; getSupportActionBar returns
        // null when it does not.
        actionBar.setLogo(R.drawable.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /**
     * Holds the last computed brick count, which mail_function reads; the reset button sets it
     * back to 0.
     */
    int nb_brique1;
    EditText longueur;
    EditText hauteur;
    EditText longueur_B;
    EditText largeur_B;
    EditText hauteur_B;
    /**
     * mortier1 is the last mortar volume shown in M3, and indice is the mortar volume per brick;
     * both keep their values between calls.
     */
    double mortier1;
    double indice;
    TextView ciment;
    TextView sable;
    TextView sable_2;
    TextView chaux;
    TextView eau;
    TextView surface;
    TextView nb_brique;
    TextView mortier;
    ImageView img;
    RadioGroup radioGroup;
    RadioButton radioBouton1;
    RadioButton radioBouton2;
    String str;
    private InterstitialAd interstitialAd;
    /**
     * Only calcul_surface writes these, from the parsed wall length and height.
     */
    double wallLength;
    double wallHeight;

    int theme;
    /**
     * 0 selects the first brick type and 1 the second, which gets 10% more mortar in calcul. Both
     * onClick and the radio-group listener set it.
     */
    int type_brique = 0;

    @Override
    public void onClick(View v) {
        // A radio click also swaps the brick illustration, and the group listener sets the same
        // type_brique and recalculates.
        if (v == radioBouton1) {
            img.setImageResource(R.drawable.brique_2);
            type_brique = 0;
        }
        if (v == radioBouton2) {
            img.setImageResource(R.drawable.brique_3);
            type_brique = 1;
        }
        if (v == Bouton) {
            // Clearing the wall height first means the watchers fired by the following setText
            // calls find an empty wall field and skip both calculations, so the emptied results
            // are not written back.
            hauteur.setText("");
            hauteur.setHint("0.00");
            longueur.setText("");
            longueur.setHint("0.00");
            longueur.requestFocus();
            hauteur_B.setText("");
            hauteur_B.setHint("0.00");
            longueur_B.setText("");
            longueur_B.setHint("0.00");
            largeur_B.setText("");
            largeur_B.setHint("0.00");
            surface.setText("");
            nb_brique.setText("");
            mortier.setText("");
            ciment.setText("");
            sable.setText("");
            sable_2.setText("");
            chaux.setText("");
            eau.setText("");
            // Zeroing the count keeps a later share from reporting the previous figure.
            nb_brique1 = 0;
        }
    }

    /**
     * Commas become dots so that input typed with a comma decimal separator still parses. Example:
     * 5 and 2,5 give 12.5, shown with exactly two decimals as 12.50, or 12,50 under a comma
     * locale, after the surface_mur label.
     */
    public void calcul_surface() {
        if (longueur.length() > 0 && hauteur.length() > 0) {
            try {
                // A DecimalFormat built without a locale uses the default locale that changeLang
                // sets, so the decimal separator follows the chosen language.
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                wallLength = Double.parseDouble(longueur.getText()
                        .toString().trim().replace(",", "."));
                wallHeight = Double.parseDouble(hauteur.getText().toString().trim().replace(",", "."));
                double surface1 = wallHeight * wallLength;
                String str = getString(R.string.surface_mur) + " " + df.format(surface1) + " M2";
                surface.setText(str);

            } catch (NumberFormatException nfe) {
                System.out.println("not a number");
            }
        }
    }

    /**
     * Brick dimensions are divided by 100 to match the wall's units, and each gets 1.2 added for
     * the joint. Example: wall 5 by 2, brick 20 by 10 by 10 gives b = 21.2 and h1 = 11.2, and the
     * count is (5/0.212)*(2/0.112)+2 = 423.16, truncated to 423.
     */
    public void calcul() {
        if (longueur.length() > 0 && hauteur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                double h = Double.parseDouble(hauteur_B.getText().toString().replace(",", "."));
                double l = Double.parseDouble(longueur_B.getText().toString().replace(",", "."));
                double p = Double.parseDouble(largeur_B.getText().toString().replace(",", "."));
                double L = Double.parseDouble(longueur.getText().toString().replace(",", "."));
                double b = l + 1.2;
                double H = Double.parseDouble(hauteur.getText().toString().replace(",", "."));
                double h1 = h + 1.2;
                nb_brique1 = (int) ((L / (b / 100)) * (H / (h1 / 100)) + 2);
                String nb_brique2 = nb_brique1 + " " + getString(R.string.brique_txt);
                nb_brique.setText(nb_brique2);
                // Mortar per brick models the horizontal and the vertical joint as joint length
                // times depth p times 1.2, divided by 1,000,000. With the example, (21.2*10*1.2 +
                // 11.2*10*1.2)/1000000 = 0.0003888.
                indice = (b * p * 1.2 / 1000000) + (h1 * p * 1.2) / 1000000;

                // Type 0 uses the volume as it is, 423 * 0.0003888 = 0.1645; type 1 adds 10%,
                // giving 0.1809. Any other type value keeps the previous mortier1.
                if (type_brique == 0) {
                    double volumeMortier = nb_brique1 * indice;
                    mortier1 = volumeMortier;
                } else {
                    if (type_brique == 1) {
                        double volumeMortier = nb_brique1 * indice;
                        mortier1 = volumeMortier * 1.1;
                    }
                }

                String mor = df.format(mortier1);
                mortier.setText(mor + " M3");
                // Cement and lime both use volume*1600/11, about 23.92 kg for 0.1645. The first
                // sand figure is ten times that and the second twice it, each truncated to whole
                // kilograms before formatting (239 and 47). Water uses 1650/11 = 150 litres per
                // cubic metre, giving 24 after truncation.
                str = df.format(((mortier1) * 1600) / 11);
                ciment.setText(str + " Kgs " + getString(R.string.mortier5));
                chaux.setText(df.format(((mortier1) * 1600) / 11) + " Kgs " + getString(R.string.mortier6));
                sable.setText(df.format((double) (int) ((mortier1) * 1600 / 11 * 10)) + " Kgs " + getString(R.string.mortier7));
                sable_2.setText(df.format((double) (int) ((mortier1) * 1600 / 11 * 2)) + " Kgs " + getString(R.string.mortier7));
                eau.setText(df.format((int) ((mortier1) * 1650 / 11)) + " " + getString(R.string.litre));

            } catch (NumberFormatException nfe) {
                System.out.println("not a number");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        MenuInflater mi = getMenuInflater();
        // The send item in this menu is handled by onOptionsItemSelected below.
        mi.inflate(R.menu.send_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.send) {

            // Without a loaded ad the share starts at once; with one, it starts from onAdClosed
            // after the ad is dismissed.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                mail_function();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {


    }

    /**
     * Reads the result TextViews as they are displayed, so the report carries whatever labels and
     * units calcul already put into them, and empty entries when nothing has been computed.
     */
    public void mail_function() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        String subject = getResources().getString(R.string.app_name);
        sendIntent.setType("text/html");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
        // The subject puts the app name and the brick label on separate lines.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject + "\n" + getResources().getString(R.string.brique) );

        String longueurMur = getResources().getString(R.string.longeur);
        String hauteur_Mur = getResources().getString(R.string.hauteur);
        String longueurMurValue = longueur.getText().toString();
        String hauteurMurValue = hauteur.getText().toString();
        String msurement = getResources().getString(R.string.metre);
        String dimbrique = getResources().getString(R.string.dim_bricks);
        String longbrique = longueur_B.getText().toString();
        String largebrique = largeur_B.getText().toString();
        String hautbrique = hauteur_B.getText().toString();
        String surfaceTitle = getResources().getString(R.string.surface);
        String surfaceMur = surface.getText().toString();
        String Nbre_brique = getResources().getString(R.string.nb_brique);
        // This holds the last computed count. It is 0 before any calcul and after the reset
        // button.
        int NbreBrick = nb_brique1;
        String Mortier = getResources().getString(R.string.mortier);
        String Valuemortier = mortier.getText().toString();
        String ciment1 = getResources().getString(R.string.mortier5);
        String ciment2 = ciment.getText().toString();
        String chaux1 = getResources().getString(R.string.mortier6);
        String chaux2 = chaux.getText().toString();
        String sable1 = getResources().getString(R.string.sable2);
        String sable2 = sable.getText().toString();
        String sable3 = getResources().getString(R.string.sable1);
        String sable4 = sable_2.getText().toString();
        String eau1 = getResources().getString(R.string.mortier8);
        String eau2 = eau.getText().toString();

        // Each line pairs a localized label with the current field or result text; the dimensions
        // come from the raw EditText contents, so commas typed by the user are kept.
        sendIntent.putExtra(Intent.EXTRA_TEXT,

                "- " + longueurMur + " : " + longueurMurValue + " " + msurement +
                        "\n" + "- " + hauteur_Mur + " : " + hauteurMurValue + " " + msurement +
                        "\n\n" + "- " + dimbrique + " : " + longbrique + " x " + largebrique + " x " + hautbrique +
                        "\n\n" + "- " + surfaceTitle + " : " + surfaceMur + " m?" +
                        "\n\n" + "- " + Nbre_brique + " : " + NbreBrick +
                        "\n\n" + "- " + Mortier + " : " + Valuemortier +
                        "\n\n" + "- " + ciment1 + " : " + ciment2 +
                        "\n" + "- " + chaux1 + " : " + chaux2 +
                        "\n" + "- " + sable1 + " : " + sable2 +
                        "\n" + "- " + sable3 + " : " + sable4 +
                        "\n" + "- " + eau1 + " : " + eau2 +
                        "\n ");
        // The chooser lets the user pick any installed app that handles ACTION_SEND with this
        // type.
        startActivity(Intent.createChooser(sendIntent, "Send Email"));
    }

    /**
     * Stores the language under the same CommonPrefs key that onCreate reads; apply writes
     * asynchronously, so the value may reach disk after this method returns.
     */
    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        editor.apply();
    }

    /**
     * An empty value means no saved choice and keeps the device locale. Otherwise the code sets
     * the default locale, which also governs DecimalFormat output in this class, and updates the
     * base context's resources so later string lookups use the chosen language.
     */
    public void changeLang(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().
                updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * The size has to be set on the AdView before loadAd is called, which is why getAdSize runs
     * first.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to density-independent pixels, the unit the adaptive size expects; for
        // example, 1080 px at density 2.75 gives 392 dp after truncation.
        int adWidth = (int) (widthPixels / density);
        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // The banner is released with its screen.
        adView.destroy();
        // The AdView is destroyed before the superclass tears down the activity.
        super.onDestroy();
    }
}
