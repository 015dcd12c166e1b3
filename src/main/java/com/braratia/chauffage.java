/*
 * Computes a room's heating need from its length, width, height, window count and an insulation
 * level picked in a spinner, and shows the result in BTU and kilowatts while the user types.
 * onCreate must apply the saved language and theme before it inflates the layout. It then sets up
 * a banner and an interstitial ad and wires the views to listeners. Each field edit, and each
 * spinner choice from position 1 to 4, calls calcul_BTU, which writes the two result TextViews.
 * The send menu item shows the interstitial when it is loaded; closing it, or skipping it, runs
 * mail_function. That method shares the inputs and those result texts through a chooser, and the
 * info and result icons open one-button dialogs.
 */
package com.braratia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Calcul des besoins en chauffage
 */

public class chauffage extends AppCompatActivity implements View.OnClickListener {

    /**
     * The four numeric inputs. calcul_BTU reads all of them and does nothing until each one holds
     * text.
     */
    EditText hauteur, longueur, nbfenetre, largeur;
    /**
     * Holds the kilowatt result as formatted text. mail_function copies it into the message as it
     * is displayed.
     */
    TextView puissance_brut_watt;
    /**
     * Holds the BTU result as formatted text, including the " BTU" suffix added in calcul_BTU.
     */
    TextView puissance_mini_brut;

    /**
     * Icons that each open an explanatory dialog through onClick.
     */
    ImageView  info_fenetre_txt, info_construction_txt, info_temp_int, info_temp_ext;

    Button new_calcul;
    Spinner spinner_isolation;

    /**
     * Icons beside the results. Each opens a dialog about one unit: BTU, watt, joule or calorie.
     */
    ImageView resultat1, resultat2, resultat3, resultat4;

    /**
     * Locale last applied by changeLang. It stays null when no language preference is stored.
     */
    public Locale myLocale;

    /**
     * Multiplier applied to the raw sum in calcul_BTU. The spinner listener sets it to 0.65, 0.75,
     * 1.00 or 1.25 for positions 1 to 4, and to 0.0 for position 0.
     */
    double coef_isolation;
    /**
     * Mirrors the spinner position for positions 0 to 4.
     */
    int selection_isolation = 0;
    /**
     * Last spinner position. calcul_BTU requires it to be at least 1, so position 0 suppresses any
     * new result.
     */
    int spinnerValue;

    private AdView adView;
    /**
     * Full-screen ad shown before the share chooser. Its close callback starts mail_function.
     */
    private InterstitialAd interstitialAd;
    /**
     * Theme index read from the "theme" preferences, expected from 0 to 5.
     */
    int theme;
    /**
     * Builder kept as a field and used for the second interstitial load in onCreate.
     */
    private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //changement de locale
        String slectedlanguage = getSharedPreferences("CommonPrefs",
                Context.MODE_PRIVATE).getString("Language","");
        assert slectedlanguage != null;
        // The locale is applied before setContentView so that the inflated layout resolves strings
        // in the chosen language. changeLang returns at once when the stored value is the default
        // "".
        changeLang(slectedlanguage);

        String slectedlanguage2 = getSharedPreferences("CommonPrefs",
                Context.MODE_PRIVATE).getString("Language","");
        assert slectedlanguage2 != null;
        changeLang(slectedlanguage2);

        //changement de theme
        SharedPreferences pm = getSharedPreferences("theme", Activity.MODE_PRIVATE);
        theme = pm.getInt("theme", 0);
        System.out.println("numero de theme "+theme);

        // setTheme has to run before setContentView to affect the inflated views. Values outside 0
        // to 5 match no branch and leave the manifest theme in place.
        if (pm.getInt("theme", 0) == 0) {
            setTheme(R.style.Theme_DEFAULT);
        } else if (pm.getInt("theme", 0) == 1) {
            setTheme(R.style.Theme_white);
        } else if (pm.getInt("theme", 0) == 2) {
            setTheme(R.style.Theme_pastel);
        }else if (pm.getInt("theme", 0) == 3) {
            setTheme(R.style.Theme_black);
        }else if (pm.getInt("theme", 0) == 4) {
            setTheme(R.style.Theme_bois);
        }else if (pm.getInt("theme", 0) == 5) {
            setTheme(R.style.Theme_desert);
        }



        // Every findViewById call below depends on this layout being inflated first.
        setContentView(R.layout.chauffage);

        // Starts the Mobile Ads SDK. The completion callback is empty, so the ad loads below do
        // not wait for it.
        MobileAds.initialize(this, initializationStatus -> {
        });

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // The banner is built in code and added to the container so that loadBanner can size it
        // from the current screen width.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();

        this.interstitialAd = new InterstitialAd(this);
        // Reads the interstitial unit id from string resources.
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Closing the interstitial is what leads to sharing. onOptionsItemSelected only shows the
        // ad, and onAdClosed then builds the email.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError i) {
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

        // Requests an interstitial again, this time through the shared builder field.
        this.interstitialAd.loadAd(adRequestBuilder.build());

        // View id mapping: editText1 is the length, editText3 the width, editText4 the height and
        // editText5 the window count.
        longueur = findViewById(R.id.editText1);
        largeur = findViewById(R.id.editText3);
        hauteur = findViewById(R.id.editText4);
        nbfenetre = findViewById(R.id.editText5);
        new_calcul = findViewById(R.id.Button01);
        info_fenetre_txt = findViewById(R.id.info_fenetre);
        info_construction_txt = findViewById(R.id.info_construction);
        info_temp_ext = findViewById(R.id.imageView2);
        info_temp_int = findViewById(R.id.info_temp_int);

        // The four result icons, in the order BTU, watt, joule, calorie.
        resultat1 = findViewById(R.id.btu_info);
        resultat2 = findViewById(R.id.watt_info);
        resultat3 = findViewById(R.id.joule_info);
        resultat4 = findViewById(R.id.calorie_info);

        // textView71 receives the BTU text and textView75 the kilowatt text.
        puissance_mini_brut = findViewById(R.id.textView71);
        puissance_brut_watt = findViewById(R.id.textView75);

        //onclick events
        new_calcul.setOnClickListener(this);
        // Every clickable view shares this activity as its listener. onClick tells them apart by
        // object identity.
        info_fenetre_txt.setOnClickListener(this);
        info_construction_txt.setOnClickListener(this);
        info_temp_ext.setOnClickListener(this);
        info_temp_int.setOnClickListener(this);

        resultat1.setOnClickListener(this);
        resultat2.setOnClickListener(this);
        resultat3.setOnClickListener(this);
        resultat4.setOnClickListener(this);

        spinner_isolation = findViewById(R.id.spinner_isolation);
        // Spinner entries come from a string array resource. Their positions line up with the
        // coefficients set in the listener below.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.type_isolation_maison, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner_isolation.setAdapter(adapter);

        spinner_isolation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Position 0 sets the coefficient to 0.0 but does not recalculate, so any previous
                // result text stays visible until zero() clears it.
                if (pos == 0) {
                    selection_isolation = 0;
                    coef_isolation = 0.0;
                    spinnerValue = pos;
                }
                if (pos == 1) {
                    selection_isolation = 1;
                    coef_isolation = 0.65;
                    spinnerValue = pos;
                    // Example: choosing position 1 sets coef_isolation to 0.65 and recomputes at
                    // once with the current field values.
                    calcul_BTU();
                }
                if (pos == 2) {
                    selection_isolation = 2;
                    coef_isolation = 0.75;
                    spinnerValue = pos;
                    calcul_BTU();
                }
                if (pos == 3) {
                    selection_isolation = 3;
                    coef_isolation = 1.00;
                    spinnerValue = pos;
                    calcul_BTU();
                }
                if (pos == 4) {
                    selection_isolation = 4;
                    coef_isolation = 1.25;
                    spinnerValue = pos;
                    calcul_BTU();
                }
                // Stored for every position. A position beyond 4 would change spinnerValue but
                // leave coef_isolation at its previous value.
                spinnerValue = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //afficher le resultat quand on ecrit les données
        largeur.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each keystroke in the width field. Incomplete input simply makes
                // calcul_BTU return without touching the results.
                calcul_BTU();

            }


        });

        longueur.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same recalculation for the length field.
                calcul_BTU();

            }


        });

        hauteur.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same recalculation for the height field.
                calcul_BTU();

            }

        });

        nbfenetre.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same recalculation for the window-count field.
                calcul_BTU();

            }
        });

        // Runs last, after the layout that supplies the action bar through the theme is in place.
        intiActionBar();

    }

    private void intiActionBar() {
        // Shows the launcher icon as the action bar logo.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.drawable.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /**
     * Resets the screen for a new calculation. Clearing each field fires its TextWatcher, but
     * calcul_BTU then returns early because the fields are empty, so the results must be cleared
     * explicitly at the end.
     */
    public void zero() {
        // Returning the spinner to position 0 makes the listener set spinnerValue to 0. Results
        // then stay blank until an insulation level is chosen again.
        spinner_isolation.setSelection(0);

        longueur.setText("");
        longueur.setHint("0.00");
        // Focus goes to the first input so the user can start typing straight away.
        longueur.requestFocus();
        largeur.setText("");
        largeur.setHint("0.00");
        hauteur.setText("");
        hauteur.setHint("0.00");
        nbfenetre.setText("");
        nbfenetre.setHint("0");
        // calcul_BTU never clears these TextViews on incomplete input, so the old values would
        // otherwise remain.
        puissance_mini_brut.setText("");
        puissance_brut_watt.setText("");
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        // Inflates the menu that holds the send item.
        inflater.inflate(R.menu.send_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.send) {
            // If the interstitial has not finished loading, the email is built directly so the
            // send action is never lost.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                mail_function();
            }

            // Returning true marks the send item as handled.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Result = (width × length × height × 100 + windows × 1000) × coef_isolation, shown in BTU and
     * then divided by 3415 for kilowatts. Example: 4 × 5 × 2.5 m gives 50 × 100 = 5000, and 2
     * windows give 2000. The sum of 7000 × 0.75 is "5,250 BTU" under a locale with grouping. Then
     * 5250 / 3415 = 1.537, shown as "1.54 kw".
     */
    public void calcul_BTU() {

        // All four fields must be non-empty and an insulation level from 1 upward must be
        // selected. Otherwise the method returns and leaves the displayed results unchanged.
        if (longueur.length() > 0 && largeur.length() > 0 && hauteur.length() > 0 && nbfenetre.length() > 0 && spinnerValue >= 1) {
            try {
                // Both formatters use the default locale that changeLang set, which decides the
                // grouping and decimal separators in the output.
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.setMaximumFractionDigits(0);
                decimalFormat.setMinimumFractionDigits(0);
                DecimalFormat decimalFormat2 = new DecimalFormat();
                decimalFormat2.setMaximumFractionDigits(2);
                decimalFormat2.setMinimumFractionDigits(2);

                String valueLargeur = largeur.getText().toString();
                // Commas are turned into dots because Double.parseDouble accepts only a dot as the
                // decimal separator, so "2,5" parses as 2.5.
                String valueLargeur2 = valueLargeur.replace(",", ".");
                String valueLongueur = longueur.getText().toString();
                String valueLongueur2 = valueLongueur.replace(",", ".");
                String valueHauteur = hauteur.getText().toString();
                String valueHauteur2 = valueHauteur.replace(",", ".");
                String nbreFenetre = nbfenetre.getText().toString();
                // The window count is parsed as a double, so a fractional value is accepted.
                String nbreFenetre2 = nbreFenetre.replace(",", ".");
                Double puissance;

                //terme1 : volume de la pièce * 100, terme2 : nombre de fenêtres * 1000
                Double terme1 = (Double.parseDouble(valueLargeur2) * Double.parseDouble(valueLongueur2) * Double.parseDouble(valueHauteur2) * 100);
                Double terme2 = (Double.parseDouble(nbreFenetre2) * 1000);
                puissance = (terme1 + terme2) * coef_isolation;

                String btu = decimalFormat.format(puissance) + " BTU";
                puissance_mini_brut.setText(btu);
                // Converts the BTU figure to kilowatts by dividing by 3415.
                Double puissance_kw = puissance / 3415;
                String kw = decimalFormat2.format(puissance_kw) + " kw";
                puissance_brut_watt.setText(kw);

            } catch (NumberFormatException e) {
                System.out.println("not a number");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs, but each view matches at most one field, so at most one
        // action runs per click.
        if (v == new_calcul) {
            zero();
        }
        if (v == info_fenetre_txt) {
            alertView();
        }

        if (v == info_construction_txt) {
            alertView_construction();
        }
        if (v == info_temp_ext) {
            alertView_temp_ext();
        }
        if (v == info_temp_int) {
            alertView_temp_int();
        }
        if (v == resultat1) {
            alertView_BTU();
        }

        if (v == resultat2) {
            alertView_KiloWatt();
        }
        if (v == resultat3) {
            alertView_Joules();
        }
        if (v == resultat4) {
            alertView_Calorie();
        }
    }

    /**
     * Every dialog below follows the same pattern. It cannot be dismissed by tapping outside, and
     * its Ok button has an empty handler, so pressing it only closes the dialog.
     */
    private void alertView_temp_ext() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); //création d'une boîte de dialogue

        builder.setCancelable(false);
        // Title and message both use the same string resource.
        builder.setTitle(getString(R.string.temp_mini))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.temp_mini))


                .setPositiveButton("Ok", (dialog, which) -> {

                })

                .show();
    }

    private void alertView_temp_int() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); //création d'une boîte de dialogue

        builder.setCancelable(false);
        // Title and message both use the same string resource.
        builder.setTitle(getString(R.string.temp_souhaiter))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.temp_souhaiter))

                .setPositiveButton("Ok", (dialog, which) -> {

                })

                .show();
    }


    private void alertView_BTU() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); //création d'une boîte de dialogue

        builder.setCancelable(false);
        // Title and message come from a pair of resources: info_btu and info_btu2.
        builder.setTitle(getString(R.string.info_btu))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.info_btu2))

                .setPositiveButton("Ok", (dialog, which) -> {

                })

                .show();
    }

    private void alertView_KiloWatt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); //création d'une boîte de dialogue

        builder.setCancelable(false);
        // Kilowatt explanation, built from info_watt and info_watt2.
        builder.setTitle(getString(R.string.info_watt))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.info_watt2))

                .setPositiveButton("Ok", (dialog, which) -> {

                })

                .show();
    }

    private void alertView_Joules() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); //création d'une boîte de dialogue

        builder.setCancelable(false);
        // Joule explanation, built from info_joule and info_joule2.
        builder.setTitle(getString(R.string.info_joule))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.info_joule2))

                .setPositiveButton("Ok", (dialog, which) -> {

                })

                .show();
    }

    private void alertView_Calorie() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); //création d'une boîte de dialogue

        builder.setCancelable(false);
        // Calorie explanation, built from info_calorie and info_calorie2.
        builder.setTitle(getString(R.string.info_calorie))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.info_calorie2))

                .setPositiveButton("Ok", (dialog, which) -> {

                })

                .show();
    }

    private void alertView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); //création d'une boîte de dialogue

        builder.setCancelable(false);
        // Window explanation, opened from info_fenetre_txt.
        builder.setTitle(getString(R.string.info_fenetre))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.info_fenetre2))

                .setPositiveButton("Ok", (dialog, which) -> {

                })

                .show();
    }

    /**
     * Glazing explanation dialog.
     */
    private void alertView2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); //création d'une boîte de dialogue

        builder.setCancelable(false);
        builder.setTitle(getString(R.string.info_vitrage))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.info_vitrage2))

                .setPositiveButton("Ok", (dialog, which) -> {

                })

                .show();
    }

    /**
     * Construction explanation, opened from info_construction_txt.
     */
    private void alertView_construction() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); //création d'une boîte de dialogue

        builder.setCancelable(false);
        builder.setTitle(getString(R.string.info_construction))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.info_construction2))

                .setPositiveButton("Ok", (dialog, which) -> {

                })

                .show();
    }

    /**
     * Occupant explanation dialog.
     */
    private void alertView_occupants() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); //création d'une boîte de dialogue

        builder.setCancelable(false);
        builder.setTitle(getString(R.string.info_occupant))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.info_occupant2))

                .setPositiveButton("Ok", (dialog, which) -> {

                })

                .show();
    }

    /**
     * Ventilation explanation dialog.
     */
    private void alertView_ventilation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this); //création d'une boîte de dialogue

        builder.setCancelable(false);
        builder.setTitle(getString(R.string.info_ventilation))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.info_ventilation2))

                .setPositiveButton("Ok", (dialog, which) -> {

                })

                .show();
    }

    /**
     * Builds a share intent with a fixed recipient. The subject is the app name and the screen
     * title separated by a newline, and the body comes from field and result texts. The chooser
     * lets the user pick the app that sends it.
     */
    public void mail_function() {

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/html");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
        i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
                R.string.app_name)
                + "\n"
                + getResources().getString(R.string.btn_chauffage));
        String lengthunit = getResources().getString(R.string.longeur);
        String heightunit = getResources().getString(R.string.hauteur);
        String lengthvalue = longueur.getText().toString();
        String heightvalue = hauteur.getText().toString();
        String metre = getResources().getString(R.string.metre);
        // The body includes length and height as typed, followed by the result TextViews. After
        // zero() those results are empty strings.
        i.putExtra(Intent.EXTRA_TEXT, "- " + lengthunit + " : " + lengthvalue + " " + metre + "\n- " + heightunit + " : " + heightvalue + " " + metre
                + "\n\n" + getResources().getString(R.string.puissance_btu) + " " + puissance_mini_brut.getText().toString()
                + "\n" + getResources().getString(R.string.puissance_kw) + " " + puissance_brut_watt.getText().toString());

        // The chooser title "Send Email" is a literal rather than a resource, so it is not
        // translated.
        startActivity(Intent.createChooser(i, "Send Email"));
    }

    /**
     * Persists the language under "Language" in "CommonPrefs", the same key onCreate reads.
     * apply() writes asynchronously.
     */
    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        editor.apply();
    }

    /**
     * Sets the JVM default locale and the base context's resource configuration. The language then
     * applies to strings loaded afterwards, including the layout inflated later in onCreate.
     */
    public void changeLang(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        // The language is saved again on every call, even when it matches the stored value.
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /// BANNERS SIZE

    private void loadBanner() {
        // The ad size has to be set on the AdView before loadAd. It is fixed at this point and is
        // not recomputed later.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }


    // Determine the screen width to use for the ad width.
    private AdSize getAdSize(){
        // Converts the screen width from pixels to density-independent units, which the adaptive
        // banner size expects. Example: 1080 px at density 2.75 gives 392.7, which the int cast
        // truncates to 392.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner height that suits this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The override has an empty body and does not call super, so the back key does nothing on this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // The banner is released with its screen.
        adView.destroy();
        // The banner is destroyed before the superclass finishes tearing down the activity.
        super.onDestroy();
    }
}
