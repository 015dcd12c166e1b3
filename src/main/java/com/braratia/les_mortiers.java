/*
 * Works out how much cement, lime, sand and water a chosen mortar needs, from a quantity the user
 * types in kilograms, cubic metres or litres. The screen restores the saved language and theme
 * before inflating its layout, then sets up a banner ad and an interstitial ad. The first spinner
 * picks the unit and the second picks the mortar type, which loads four part counts and their sum
 * into shared fields. Typing a quantity, or picking a type once a quantity is present, runs the
 * calculation method for the selected unit, which writes each material in kilograms, litres and
 * shovels. The send menu item shows the interstitial if one is loaded and then shares the
 * displayed results through an email chooser.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
 * Activity behind the mortar calculator screen; it also handles the reset button's clicks.
 */
public class les_mortiers extends AppCompatActivity implements View.OnClickListener {
    /**
     * Builder kept as a field and used for the interstitial's second load request in onCreate.
     */
    private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    /**
     * Sum of A, B, C and D for the chosen mortar type; each calculation divides the entered
     * quantity by it to get the size of one part.
     */
    double total;
    /**
     * Part counts for cement (A), lime (B), sand (C) and water (D), set by the type spinner and
     * set back to zero by zero() and zero_onchange().
     */
    double A, B, C, D;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Theme number read from the "theme" preferences; onCreate maps 0 to 5 onto the six styles.
     */
    int theme;
    Button Bouton;
    EditText volume;
    /**
     * Last position of the unit spinner, saved under "userChoiceSpinner_unite" so the choice comes
     * back when the screen is rebuilt.
     */
    int userChoice;
    Spinner spinner1, spinner2;
    public Locale myLocale;
    /**
     * Each material has three outputs: the unsuffixed view holds kilograms, the "2" view litres
     * and the "3" view shovels; water only has eau2, in litres. unite shows the unit of the
     * quantity field, and quel_type_ciment shows which cement label applies.
     */
    TextView ciment, chaux, sable, eau2, ciment2, chaux2, sable2, unite, ciment3, chaux3, sable3, quel_type_ciment;
    /**
     * Unit suffixes for the result texts: K for kilograms, L for litres, P for shovels.
     */
    String K, L, P;

    /**
     * Order matters here: the locale and the theme must be applied before setContentView, so the
     * layout is inflated with the chosen language and style.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is read and applied twice; an empty stored value leaves the current locale
        // as it is (see changeLang).
        String lang1 = getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", "");
        changeLang(lang1);
        String lang = getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", "");
        changeLang(lang);

        SharedPreferences prefs = getSharedPreferences("theme", MODE_PRIVATE);
        theme = prefs.getInt("theme", 0);
        System.out.println("numero de theme " + theme);
        // Any stored value outside 0 to 5 matches no branch, so the activity keeps the theme
        // declared for it.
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

        setContentView(R.layout.les_mortiers);

        // Starts the Mobile Ads SDK; the completion callback does nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner view is built in code and added to its container before loadBanner, which
        // needs adView to exist to size and load it.
        FrameLayout container = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        container.addView(adView);
        loadBanner();
        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Closing the interstitial opens the email chooser, so sending results from the menu still
        // ends in mail_function after the ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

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

        // Requests the interstitial again with the field builder, after the listener is attached.
        interstitialAd.loadAd(adRequestBuilder.build());

        intiActionBar();

        volume = findViewById(R.id.editqte);
        // The quantity field stays hidden until a unit other than position 0 is chosen.
        volume.setVisibility(View.INVISIBLE);

        ciment = findViewById(R.id.textView44);
        chaux = findViewById(R.id.textView6);
        sable = findViewById(R.id.textView9);
        quel_type_ciment = findViewById(R.id.textView10);

        ciment2 = findViewById(R.id.textView48);
        chaux2 = findViewById(R.id.textView49);
        sable2 = findViewById(R.id.textView50);
        eau2 = findViewById(R.id.textView51);

        ciment3 = findViewById(R.id.textView56);
        chaux3 = findViewById(R.id.textView57);
        sable3 = findViewById(R.id.textView58);

        unite = findViewById(R.id.textView47);

        Bouton = findViewById(R.id.button1);
        Bouton.setOnClickListener(this);

        // Suffixes are read after the locale is applied, so they come out in the selected
        // language.
        L = getString(R.string.mortier_litre);
        K = getString(R.string.mortier_kg);
        P = getString(R.string.pelle);


        spinner1 = findViewById(R.id.spinner1);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.qte_mortier, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner1.setAdapter(adapter);

        // * RESTAURE LA BONNE SELECTION À LA RECREATION
        SharedPreferences prefs2 = getSharedPreferences("calculsbatiment", MODE_PRIVATE);
        // -1 means no position was ever saved, and the spinner keeps its default first entry.
        int savedChoice = prefs2.getInt("userChoiceSpinner_unite", -1);
        if (savedChoice != -1) {
            spinner1.setSelection(savedChoice);
        }


        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            // Every unit change clears the quantity and all results, zeroes the ratios and sets
            // the type spinner back to 0. The user must therefore choose the type again after
            // changing the unit.
            public void onItemSelected(AdapterView<?> arg0, View arg1, int spinner1SelectedItemID, long arg3) {
                les_mortiers.this.zero_onchange();

                // The position is saved with apply(), which writes in the background, each time an
                // item is selected.
                userChoice = spinner1.getSelectedItemPosition();
                // NOUS SAUVEGARDONS LA SPINNER  // *
                SharedPreferences.Editor editor = getSharedPreferences("calculsbatiment", MODE_PRIVATE).edit();
                editor.putInt("userChoiceSpinner_unite", userChoice);
                editor.apply();
                // Position 0 hides the input; positions 1, 2 and 3 label it as kilograms, cubic
                // metres or litres and show it. These positions match the branches that dispatch
                // to calcule_kg, calcule_volume and calcule_litres.
                switch (spinner1SelectedItemID) {
                    case 0:
                        volume.setVisibility(View.INVISIBLE);
                        les_mortiers.this.zero_onchange();
                        break;


                    case 1:
                        unite.setText(R.string.mortier_kg);
                        volume.setVisibility(View.VISIBLE);
                        les_mortiers.this.zero_onchange();
                        break;

                    case 2:
                        unite.setText(R.string.mortier_m_cube);
                        volume.setVisibility(View.VISIBLE);
                        les_mortiers.this.zero_onchange();
                        break;

                    case 3:
                        unite.setText(R.string.mortier_litre);
                        volume.setVisibility(View.VISIBLE);
                        les_mortiers.this.zero_onchange();
                        break;


                }
            }


            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        spinner2 = findViewById(R.id.spinner2);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.type_mortier, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.spinner_item);
        spinner2.setAdapter(adapter2);

        // The type starts at position 0, which loads all-zero ratios, so nothing is calculated
        // until a real type is picked.
        spinner2.setSelection(0);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, int spinner2SelectedItemID, long arg3) {

                // The ratios are loaded whenever a type is chosen, so the text watcher finds them
                // when the quantity is typed afterwards. The calculation needs a quantity.

                    if (spinner2SelectedItemID == 0) {
                        // Position 0 clears every ratio and total; the text watcher also refuses
                        // to calculate while this position is selected.
                        les_mortiers.this.A = 0.0D;
                        les_mortiers.this.B = 0.0D;
                        les_mortiers.this.C = 0.0D;
                        les_mortiers.this.D = 0.0D;
                        les_mortiers.this.total = 0.0D;
                    }

                    // For each type, total equals A + B + C + D. Here 1 + 0 + 5 + 0.5 = 6.5, so 13
                    // kg of mortar is 2 per part: 2 of cement, 10 of sand and 1 of water.
                    if (spinner2SelectedItemID == 1) {
                        les_mortiers.this.A = 1.0D;
                        les_mortiers.this.B = 0.0D;
                        les_mortiers.this.C = 5.0D;
                        les_mortiers.this.D = 0.5D;
                        les_mortiers.this.total = 6.5D;
                    }

                    if (spinner2SelectedItemID == 2) {
                        les_mortiers.this.A = 0.5D;
                        les_mortiers.this.B = 0.5D;
                        les_mortiers.this.C = 5.0D;
                        les_mortiers.this.D = 0.5D;
                        les_mortiers.this.total = 6.5D;
                    }

                    if (spinner2SelectedItemID == 3) {
                        les_mortiers.this.A = 1.0D;
                        les_mortiers.this.B = 0.0D;
                        les_mortiers.this.C = 4.0D;
                        les_mortiers.this.D = 0.5D;
                        les_mortiers.this.total = 5.5D;
                    }

                    if (spinner2SelectedItemID == 4) {
                        les_mortiers.this.A = 0.5D;
                        les_mortiers.this.B = 0.5D;
                        les_mortiers.this.C = 1.5D;
                        les_mortiers.this.D = 0.5D;
                        les_mortiers.this.total = 3.0D;
                    }

                    if (spinner2SelectedItemID == 5) {
                        les_mortiers.this.A = 1.0D;
                        les_mortiers.this.B = 0.0D;
                        les_mortiers.this.C = 3.0D;
                        les_mortiers.this.D = 0.5D;
                        les_mortiers.this.total = 4.5D;
                    }

                    // This type has lime as well as cement, so its sum is 1 + 0.5 + 7 + 0.75 =
                    // 9.25.
                    if (spinner2SelectedItemID == 6) {
                        les_mortiers.this.A = 1.0D;
                        les_mortiers.this.B = 0.5D;
                        les_mortiers.this.C = 7.0D;
                        les_mortiers.this.D = 0.75D;
                        les_mortiers.this.total = 9.25D;
                    }

                    if (spinner2SelectedItemID == 7) {
                        les_mortiers.this.A = 1.0D;
                        les_mortiers.this.B = 0.5D;
                        les_mortiers.this.C = 4.0D;
                        les_mortiers.this.D = 0.25D;
                        les_mortiers.this.total = 5.75D;
                    }

                    if (spinner2SelectedItemID == 8) {
                        les_mortiers.this.A = 1.0D;
                        les_mortiers.this.B = 0.0D;
                        les_mortiers.this.C = 2.0D;
                        les_mortiers.this.D = 0.5D;
                        les_mortiers.this.total = 3.5D;
                    }

                    if (spinner2SelectedItemID == 9) {
                        les_mortiers.this.A = 2.0D;
                        les_mortiers.this.B = 0.0D;
                        les_mortiers.this.C = 1.0D;
                        les_mortiers.this.D = 0.75D;
                        les_mortiers.this.total = 3.75D;
                    }

                    // Recalculates right away when a quantity is already typed, so switching type
                    // updates the results without retyping. The method is chosen by the unit
                    // spinner's position.
                    if (les_mortiers.this.volume.length() > 0) {
                    if (spinner1.getSelectedItemPosition() == 1) {
                        les_mortiers.this.calcule_kg();
                    }

                    if (spinner1.getSelectedItemPosition() == 2) {
                        les_mortiers.this.calcule_volume();
                    }

                    if (spinner1.getSelectedItemPosition() == 3) {
                        les_mortiers.this.calcule_litres();
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        volume.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs on every keystroke. It calculates only when the field has text and both
            // spinners are past position 0, so no result is shown until a unit and a type are
            // chosen.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString() != "") {

                    if (les_mortiers.this.volume.length() > 0 && les_mortiers.this.spinner1.getSelectedItemPosition() != 0 && les_mortiers.this.spinner2.getSelectedItemPosition() != 0) {

                        if (spinner1.getSelectedItemPosition() == 1) {
                            les_mortiers.this.calcule_kg();
                        }

                        if (spinner1.getSelectedItemPosition() == 2) {
                            les_mortiers.this.calcule_volume();
                        }

                        if (spinner1.getSelectedItemPosition() == 3) {
                            les_mortiers.this.calcule_litres();
                        }

                    }
                }
            }
        });
    }



    /**
     * Shows the launcher icon as the action bar logo; this needs the activity's theme to provide a
     * support action bar.
     */
    private void intiActionBar() {
        ActionBar actionbar = getSupportActionBar();
        actionbar.setLogo(R.drawable.ic_launcher);
        actionbar.setDisplayUseLogoEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);
    }

    /**
     * Kilogram mode: dividing the typed mass by total gives the kilograms in one part, and each
     * ratio scales it. Cement is turned into litres by dividing by 2.12, lime by 0.8 and sand by
     * 1.6. Text that can't be parsed is caught and only logged, so the results keep their previous
     * values.
     */
    public void calcule_kg() {
        try {
            // Two fraction digits are always shown, and the digit and decimal separators follow
            // the default locale that changeLang set.
            DecimalFormat format = new DecimalFormat();
            format.setMaximumFractionDigits(2);
            format.setMinimumFractionDigits(2);

            // A comma is replaced by a dot so that "13,5" and "13.5" both parse. Example with type
            // 1 (total 6.5): 13 gives 2 kg per part.
            double quantite_kg = Double.valueOf(this.volume.getText().toString().replace(",", ".")).doubleValue() / this.total;
            double ciment_kg = this.A * quantite_kg;
            double chaux_kg = this.B * quantite_kg;
            double sable_kg = this.C * quantite_kg;
            double eau = quantite_kg * this.D;
            ciment.setText(new StringBuilder().append(format.format(ciment_kg)).append(" ").append(this.K).toString());

            // Example: 2 kg of cement / 2.12 = 0.94 L.
            double ciment_litres = ciment_kg / 2.12D;
            ciment2.setText(new StringBuilder().append(format.format(ciment_litres)).append(" ").append(this.L).toString());

            // In every mode, the shovel count (pelle) is the litre volume divided by 4.
            // Example, 4.72 L of ciment shows as 1.18 pelle.
            ciment3.setText(new StringBuilder().append(format.format(ciment_litres / 4.0D)).append(" ").append(this.P).toString());

            chaux.setText(new StringBuilder().append(format.format(chaux_kg)).append(" ").append(this.K).toString());

            double chaux_litres = chaux_kg / 0.8D;
            chaux2.setText(new StringBuilder().append(format.format(chaux_litres)).append(" ").append(this.L).toString());

            chaux3.setText(new StringBuilder().append(format.format(chaux_litres / 4.0D)).append(" ").append(this.P).toString());

            sable.setText(new StringBuilder().append(format.format(sable_kg)).append(" ").append(this.K).toString());

            // Example: 10 kg of sand / 1.6 = 6.25 L, which shows as 1.56 shovels.
            double sable_litres = sable_kg / 1.6D;
            sable2.setText(new StringBuilder().append(format.format(sable_litres)).append(" ").append(this.L).toString());

            sable3.setText(new StringBuilder().append(format.format(sable_litres / 4.0D)).append(" ").append(this.P).toString());

            // Water is reported in litres only, as the water part times the part size.
            eau2.setText(new StringBuilder().append(format.format(eau)).append(" ").append(this.L).toString());

            // Types 8 and 9 label the cement with their own strings; every other type uses the
            // generic cement label.
            if (spinner2.getSelectedItemPosition() == 8) {
                quel_type_ciment.setText(getResources().getString(R.string.ciment_fondu));
            } else if (spinner2.getSelectedItemPosition() == 9) {
                quel_type_ciment.setText(getResources().getString(R.string.ciment_prompt));
            } else {
                quel_type_ciment.setText(getResources().getString(R.string.mortier5));
            }
        } catch (NumberFormatException localNumberFormatException) {
            System.out.println("not a number");
        }
    }


    // * LITRES--------------------------------------------------------------------------------------------------------
    public void calcule_litres() {
        // Litre mode: the typed volume divided by total gives litres per part. Kilograms are then
        // found by multiplying by the same factors that calcule_kg divides by (2.12, 0.8 and 1.6),
        // so the two modes convert back and forth consistently.
        try {
            DecimalFormat format = new DecimalFormat();
            format.setMaximumFractionDigits(2);
            format.setMinimumFractionDigits(2);

            // Example with type 1: 13 L / 6.5 = 2 L per part, which gives 2 L of cement (4.24 kg),
            // 10 L of sand (16.00 kg) and 1 L of water.
            double quantite_l = Double.valueOf(this.volume.getText().toString().replace(",", ".")).doubleValue() / this.total;
            double ciment_litres = this.A * quantite_l;
            double chaux_litres = this.B * quantite_l;
            double sable_litres = this.C * quantite_l;
            double eau = quantite_l * this.D;

            ciment.setText(new StringBuilder().append(format.format(2.12D * ciment_litres)).append(" ").append(this.K).toString());
            ciment2.setText(new StringBuilder().append(format.format(ciment_litres)).append(" ").append(this.L).toString());
            ciment3.setText(new StringBuilder().append(format.format(ciment_litres / 4.0D)).append(" ").append(this.P).toString());

            chaux.setText(new StringBuilder().append(format.format(chaux_litres * 0.8D)).append(" ").append(this.K).toString());
            chaux2.setText(new StringBuilder().append(format.format(chaux_litres)).append(" ").append(this.L).toString());
            chaux3.setText(new StringBuilder().append(format.format(chaux_litres / 4.0D)).append(" ").append(this.P).toString());

            sable.setText(new StringBuilder().append(format.format(1.6D * sable_litres)).append(" ").append(this.K).toString());
            sable2.setText(new StringBuilder().append(format.format(sable_litres)).append(" ").append(this.L).toString());
            sable3.setText(new StringBuilder().append(format.format(sable_litres / 4.0D)).append(" ").append(this.P).toString());

            eau2.setText(new StringBuilder().append(format.format(eau)).append(" ").append(this.L).toString());
            if (spinner2.getSelectedItemPosition() == 8) {
                quel_type_ciment.setText(getResources().getString(R.string.ciment_fondu));
            } else if (spinner2.getSelectedItemPosition() == 9) {
                quel_type_ciment.setText(getResources().getString(R.string.ciment_prompt));
            } else {
                quel_type_ciment.setText(getResources().getString(R.string.mortier5));
            }
        } catch (NumberFormatException localNumberFormatException) {
            System.out.println("not a number");
        }
    }

    // * M_CUBE--------------------------------------------------------------------------------------------------------
    public void calcule_volume() {
        // Cubic-metre mode: the typed volume is multiplied by 2200 and divided by total, which
        // gives kilograms per part. Litres come from dividing by 1.2 for cement, 0.8 for lime and
        // 1.44 for sand, and shovels are those litres / 4.
        try {
            DecimalFormat format = new DecimalFormat();
            format.setMaximumFractionDigits(2);
            format.setMinimumFractionDigits(2);

            // Example: 1 with type 1 gives 2200 / 6.5 = 338.46 kg per part. That is 338.46 kg of
            // cement (282.05 L) and 1692.31 kg of sand (1175.21 L).
            double quantite_m3 = Double.valueOf(this.volume.getText().toString().replace(",", ".")).doubleValue() * 2200.0D / this.total;
            double ciment_kg = this.A * quantite_m3;
            double chaux_kg = this.B * quantite_m3;
            double sable_kg = this.C * quantite_m3;
            double eau = quantite_m3 * this.D;

            ciment.setText(new StringBuilder().append(format.format(ciment_kg)).append(" ").append(this.K).toString());
            ciment2.setText(new StringBuilder().append(format.format(ciment_kg / 1.2D)).append(" ").append(this.L).toString());
            ciment3.setText(new StringBuilder().append(format.format(ciment_kg / 1.2D / 4.0D)).append(" ").append(this.P).toString());

            chaux.setText(new StringBuilder().append(format.format(chaux_kg)).append(" ").append(this.K).toString());
            chaux2.setText(new StringBuilder().append(format.format(chaux_kg / 0.8D)).append(" ").append(this.L).toString());
            chaux3.setText(new StringBuilder().append(format.format(chaux_kg / 0.8D / 4.0D)).append(" ").append(this.P).toString());

            sable.setText(new StringBuilder().append(format.format(sable_kg)).append(" ").append(this.K).toString());
            sable2.setText(new StringBuilder().append(format.format(sable_kg / 1.44D)).append(" ").append(this.L).toString());
            sable3.setText(new StringBuilder().append(format.format(sable_kg / 1.44D / 4.0D)).append(" ").append(this.P).toString());

            eau2.setText(new StringBuilder().append(format.format(eau)).append(" ").append(this.L).toString());
            if (spinner2.getSelectedItemPosition() == 8) {
                quel_type_ciment.setText(getResources().getString(R.string.ciment_fondu));
            } else if (spinner2.getSelectedItemPosition() == 9) {
                quel_type_ciment.setText(getResources().getString(R.string.ciment_prompt));
            } else {
                quel_type_ciment.setText(getResources().getString(R.string.mortier5));
            }
        } catch (NumberFormatException localNumberFormatException) {
            System.out.println("not a number");
        }
    }

    /**
     * The reset button is the only view handled here; any other view passed in is ignored.
     */
    public void onClick(View v) {
        if (v == this.Bouton) {
            zero();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the send item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.send_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            // If the interstitial is loaded, it is shown and mail_function runs from its
            // onAdClosed callback. Otherwise the email opens straight away, so both paths end at
            // mail_function.
            case R.id.send:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                } else {
                    mail_function();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);


        }

    }


    /**
     * Builds the share message from what is on screen at that moment, not from fresh calculations.
     * After a reset, the body therefore carries empty values.
     */
    public void mail_function() {
        // ************* SEND MESSAGE INFOS -----------------------------------------------------------------------

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
        // The subject is the app name and the mortar title on two lines.
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, new StringBuilder().append(getResources().getString(R.string.app_name)).append("\n").append(getResources().getString(R.string.mortier)).toString());

        // Reads the display text of the selected spinner entries; this needs both spinners to have
        // a selection.
        String spin1 = spinner1.getSelectedItem().toString();
        String volu = volume.getText().toString();
        String unitt = unite.getText().toString();
        String type_mortier = spinner2.getSelectedItem().toString();

        String ciment_quoi = getResources().getString(R.string.mortier5);
        String chaux_quoi = getResources().getString(R.string.mortier6);
        String sable_quoi = getResources().getString(R.string.mortier7);
        String eau_quoi = getResources().getString(R.string.mortier8);
        String c_kg = ciment.getText().toString();
        String ch_kg = chaux.getText().toString();
        String s_kg = sable.getText().toString();
        String e_l = eau2.getText().toString();
        String o = getResources().getString(R.string.ou);
        String c_l = ciment2.getText().toString();
        String ch_l = chaux2.getText().toString();
        String s_l = sable2.getText().toString();

        // The body has the type, then "unit label : quantity unit", then one line per material in
        // the form kg ou litres ou shovels, and a last line for water in litres.
        emailIntent.putExtra(Intent.EXTRA_TEXT, new StringBuilder().append(type_mortier).append("\n\n").append(spin1).append(" : ").append(volu).append(" ").append(unitt).append("\n\n- ").append(ciment_quoi).append(" : ").append(c_kg).append(" ").append(o).append(" ").append(c_l).append(" ").append(o).append(" ").append(ciment3.getText().toString()).append("\n- ").append(chaux_quoi).append(" : ").append(ch_kg).append(" ").append(o).append(" ").append(ch_l).append(" ").append(o).append(" ").append(chaux3.getText().toString()).append("\n- ").append(sable_quoi).append(" : ").append(s_kg).append(" ").append(o).append(" ").append(s_l).append(" ").append(o).append(sable3.getText().toString()).append("\n- ").append(eau_quoi).append(" : ").append(e_l).toString());

        // Lets the user pick the app that sends the ACTION_SEND intent.
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }


    /**
     * Full reset from the button: it clears the input and every result, zeroes the ratios, hides
     * the input and sets both spinners back to 0.
     */
    public void zero() {
        this.volume.setText("");
        this.ciment.setText("");
        this.sable.setText("");
        this.chaux.setText("");
        this.ciment2.setText("");
        this.sable2.setText("");
        this.chaux2.setText("");
        this.eau2.setText("");
        this.ciment3.setText("");
        this.sable3.setText("");
        this.chaux3.setText("");
        this.A = 0.0D;
        this.B = 0.0D;
        this.C = 0.0D;
        this.D = 0.0D;
        this.total = 0.0D;
        this.volume.setVisibility(View.INVISIBLE);
        this.spinner1.setSelection(0);
        this.spinner2.setSelection(0);
    }

    /**
     * Reset used when the unit changes: it keeps the input visible and the unit spinner where it
     * is. It also sets the hint "0.00" and sets only the type spinner back to 0.
     */
    public void zero_onchange() {
        this.volume.setText("");
        this.volume.setHint("0.00");
        this.ciment.setText("");
        this.sable.setText("");
        this.chaux.setText("");
        this.ciment2.setText("");
        this.sable2.setText("");
        this.chaux2.setText("");
        this.eau2.setText("");
        this.ciment3.setText("");
        this.sable3.setText("");
        this.chaux3.setText("");
        this.A = 0.0D;
        this.B = 0.0D;
        this.C = 0.0D;
        this.D = 0.0D;
        this.total = 0.0D;
        this.spinner2.setSelection(0);
    }

    // * CHANGE LANGUE & MEMORISATION ------------------------------------------------------------------------ 
    public void saveLocale(String lang) {
        // Stores the language code in "CommonPrefs", where onCreate reads it on the next start.
        SharedPreferences.Editor editor = getSharedPreferences("CommonPrefs", MODE_PRIVATE).edit();
        editor.putString("Language", lang);
        editor.apply();
    }

    /**
     * An empty code returns at once, keeping the current locale and storing nothing. Otherwise the
     * code is saved, made the JVM default and pushed into the base context's resource
     * configuration, so later string lookups and layout inflation use it.
     */
    public void changeLang(String lang) {
        if (lang.equalsIgnoreCase("")) return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }


    // Override the Activity's onBackPressed() method.
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }


    // * ADMOBS ------------------------------------------------------------
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();


        // Get the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Builds an adaptive banner size from the screen width in density-independent pixels.
     */
    private AdSize getAdSize() {
        // * Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Pixels are divided by density and the result is truncated; for example, 1080 px at
        // density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    protected void onDestroy() {
        // The banner is released with its screen.
        adView.destroy();
        // adView.destroy() comes before super.onDestroy(), so the banner is released while the
        // activity is still being torn down.
        super.onDestroy();
    }
}
