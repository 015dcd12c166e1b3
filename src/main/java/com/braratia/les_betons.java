/*
 * Concrete mix calculator screen. The user picks a unit (kg, m³ or litres) and a mix type from 1
 * to 7, then types a quantity. The screen fills in cement, sand, gravel and water as kilograms,
 * litres and shovels, plus admixture with either filler or light beads for types 5 and 7. The type
 * spinner's listener loads that type's per-cubic-metre amounts into shared fields. Whichever of
 * calcule_kg, calcule_volume or calcule_litres matches the unit spinner then scales those amounts
 * to the entered quantity, and the quantity field's watcher reruns the same choice on every edit.
 * Changing the unit runs zero_onchange, which clears the quantity, the results and the type, so a
 * unit change undoes an earlier type choice. Saved language and theme are applied before the
 * layout is inflated, banner and interstitial ads are loaded, and the send menu item mails the
 * main results, after the interstitial closes when one is ready.
 */
package com.braratia;

import android.app.Activity;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public class les_betons extends AppCompatActivity implements View.OnClickListener { // S'abonne à la propriété OnClickListener

    /**
     * spinner1 holds the unit (0 none, 1 kg, 2 m³, 3 litres) and spinner2 the mix type (0 none, 1
     * to 7 a type); the calculations read both positions directly.
     */
    Spinner spinner1;
    Spinner spinner2;
    EditText volume;
    TextView unite;
    /**
     * Last unit position, saved to the "calculsbatiment" preferences under userChoiceSpinner_unite
     * and restored into spinner1 on the next start.
     */
    int userChoice;
    /**
     * Result rows: fields with no suffix show kilograms, suffix 2 shows litres and suffix 3 shows
     * shovels; adjuvant and the sable_special trio fill the optional rows used only by types 5 and
     * 7.
     */
    TextView ciment;
    TextView sable;
    TextView gravrier;
    TextView quel_type_ciment;
    TextView ciment2;
    TextView sable2;
    TextView gravrier2;
    TextView eau;
    TextView ciment3;
    TextView sable3;
    TextView gravrier3;
    TextView adjuvant;
    TextView sable_special;
    TextView sable_special2;
    TextView sable_special3;
    /**
     * Labels of the optional rows, switched between filler wording (type 5) and light-bead wording
     * (type 7) by the calculation methods.
     */
    TextView adj;
    TextView adj2;
    /**
     * Per-cubic-metre amounts of the chosen type, written by spinner2's listener and read by the
     * three calcule methods; zero and zero_onchange reset every one of them to 0.
     */
    double cementAmount;
    double sandAmount;
    double gravelAmount;
    double admixtureAmount;
    double waterAmount;
    double Filler;
    /**
     * Reference mass of one cubic metre of the chosen mix: 2450 for most types, 3400 for type 6
     * and 0 with no type, so the calculations must only run once a type is chosen, which every
     * caller checks through spinner2's position.
     */
    double total;
    double lightBeadAmount;
    LinearLayout linear_opt1;
    LinearLayout linear_opt2;
    LinearLayout linear_grav;
    Button Bouton;
    int theme;
    public Locale myLocale;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Kept as a field and built again for the second interstitial request in onCreate.
     */
    private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

    /**
     * Unit suffixes appended to every result; they are read once in onCreate after the locale is
     * applied, so they follow the saved language.
     */
    String shovelUnit;
    String litreUnit;
    String kgUnit;

    // Quand la page démarre
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale must change before setContentView and the getString calls below so the
        // inflated text and cached unit labels use the saved language; an empty saved value leaves
        // the device language untouched.
        String current_language = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE).getString("Language", "");
        assert current_language != null;
        changeLang(current_language);

        current_language = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE).getString("Language", "");
        assert current_language != null;
        changeLang(current_language);

        // Theme index from the "theme" preferences; setTheme only affects views inflated
        // afterwards, so it must precede setContentView, and an index outside 0 to 5 keeps the
        // theme declared for the activity.
        SharedPreferences pref_theme = getSharedPreferences("theme", Context.MODE_PRIVATE);
        theme = pref_theme.getInt("theme", 0);
        System.out.println("numero de theme "+ theme);

        if (pref_theme.getInt("theme", 00) == 0) {
            setTheme(R.style.Theme_DEFAULT);
        }
        else if (pref_theme.getInt("theme", 0) == 1) {
            setTheme(R.style.Theme_white);
        }
        else if (pref_theme.getInt("theme", 0) == 2) {
            setTheme(R.style.Theme_pastel);
        }
        else if (pref_theme.getInt("theme", 0) == 3) {
            setTheme(R.style.Theme_black);
        }
        else if (pref_theme.getInt("theme", 0) == 4) {
            setTheme(R.style.Theme_bois);
        }
        else if (pref_theme.getInt("theme", 0) == 5) {
            setTheme(R.style.Theme_desert);
        }

        setContentView(R.layout.les_betons);

        //Admob Ad Code
        MobileAds.initialize(this, initializationStatus -> {

        });

        // The banner is created in code and added to its container so loadBanner can give it an
        // adaptive size computed from the screen width.
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
        // Closing the interstitial is what composes the mail requested from the send menu item;
        // the load-failure and opened callbacks do nothing.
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

        interstitialAd.loadAd(adRequestBuilder.build());



        intiActionBar();

        // The quantity field stays hidden until a unit is chosen in spinner1.
        volume = findViewById(R.id.editqte);
        volume.setVisibility(View.INVISIBLE);
        ciment = findViewById(R.id.textView44);
        sable = findViewById(R.id.textView6);
        gravrier = findViewById(R.id.textView9);
        quel_type_ciment = findViewById(R.id.textView10);
        ciment2 = findViewById(R.id.textView48);
        sable2 = findViewById(R.id.textView49);
        gravrier2 = findViewById(R.id.textView50);
        eau = findViewById(R.id.textView51);
        ciment3 = findViewById(R.id.textView56);
        sable3 = findViewById(R.id.textView57);
        gravrier3 = findViewById(R.id.textView58);
        adjuvant = findViewById(R.id.textView62);
        sable_special = findViewById(R.id.textView65);
        sable_special2 = findViewById(R.id.textView66);
        sable_special3 = findViewById(R.id.textView67);
        adj = findViewById(R.id.textView60);
        adj2 = findViewById(R.id.textView64);
        unite = findViewById(R.id.textView47);


        // The reset button's clicks come to this activity's onClick, which calls zero.
        Bouton = findViewById(R.id.button1);
        Bouton.setOnClickListener(this);

        litreUnit = getString(R.string.mortier_litre);
        kgUnit = getString(R.string.mortier_kg);
        shovelUnit = getString(R.string.pelle);


        // Optional rows hidden and gravel row shown is the layout for no type and for types 1 to 4
        // and 6.
        linear_opt1 = findViewById(R.id.linear_optionnel);
        linear_opt1.setVisibility(View.GONE);
        linear_opt2 = findViewById(R.id.linear_optionnel2);
        linear_opt2.setVisibility(View.GONE);
        linear_grav = findViewById(R.id.linear_gravier);
        linear_grav.setVisibility(View.VISIBLE);



        // ================================ Paramètres du spinner de sélection de la QTE de mortier   ====================================
        spinner1 = findViewById(R.id.spinner1);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.qte_mortier, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner1.setAdapter(adapter);
        // S'il y a une spinner déjà déroulée, je l'affiche

        SharedPreferences local_Preferences =
                getSharedPreferences("calculsbatiment", MODE_PRIVATE);
        // -1 means no unit was ever saved, in which case the spinner keeps its first entry.
        int spinnerPosition = local_Preferences.getInt("userChoiceSpinner_unite",-1);
        if(spinnerPosition != -1){
            spinner1.setSelection(spinnerPosition);
        }


        // Android also calls this once when the spinner is first laid out, so the restored unit
        // position goes through the same reset and label steps as a user choice.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {

                // zero_onchange empties the quantity and sets the type back to 0, so after a unit
                // change the user must pick the type and type the quantity again.
                zero_onchange();
                userChoice = spinner1.getSelectedItemPosition(); // pour qu'il garde en mémoire
                // enregistre le choix de l'utilisateur

                SharedPreferences local_Preferences =
                        getSharedPreferences("calculsbatiment", MODE_PRIVATE);
                SharedPreferences.Editor editor = local_Preferences.edit();
                editor.putInt("userChoiceSpinner_unite",userChoice);
                editor.apply();


                zero_onchange();

                // Position 0 hides the quantity field; positions 1 to 3 set the unit label beside
                // it and show it.
                switch (position) {

                    case 0:
                        volume.setVisibility(View.INVISIBLE);
                        break;

                    case 1:
                        unite.setText(R.string.mortier_kg);
                        volume.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        unite.setText(R.string.mortier_m_cube);
                        volume.setVisibility(View.VISIBLE);
                        break;

                    case 3:
                        unite.setText(R.string.mortier_litre);
                        volume.setVisibility(View.VISIBLE);
                        break;



                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // ================================ Paramètres du spinner de sélection du Type de mortier   ====================================
        spinner2 = findViewById(R.id.spinner2);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.type_beton, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.spinner_item);
        spinner2.setAdapter(adapter2);

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {

                // A type's mix amounts are loaded whenever it is chosen. The placeholder clears the
                // screen only while a quantity is entered, and the calculation below needs one.
                if (volume.length() > 0 || position > 0) {
                    if (position == 0) {
                        cementAmount = 0;
                        sandAmount = 0;
                        gravelAmount = 0;
                        waterAmount = 0;
                        admixtureAmount = 0;
                        Filler = 0;
                        lightBeadAmount = 0;
                        total = 0;

                        ciment.setText("");
                        ciment2.setText("");
                        ciment3.setText("");
                        sable.setText("");
                        sable2.setText("");
                        sable3.setText("");
                        gravrier.setText("");
                        gravrier2.setText("");
                        gravrier3.setText("");
                        eau.setText("");
                        sable_special.setText("");
                        sable_special2.setText("");
                        sable_special3.setText("");
                        adjuvant.setText("");
                        linear_opt1.setVisibility(View.GONE);
                        linear_opt2.setVisibility(View.GONE);
                        linear_grav.setVisibility(View.VISIBLE);
                    }

                    // Amounts read as kilograms, water as litres, per cubic metre: calcule_volume
                    // multiplies them by the cubic metres entered and shows kilograms.
                    if (position == 1) {
                        cementAmount = 250;
                        sandAmount = 960;
                        gravelAmount = 1230;
                        waterAmount = 125;
                        admixtureAmount = 0;
                        Filler = 0;
                        lightBeadAmount = 0;
                        total = 2450;

                        linear_opt1.setVisibility(View.GONE);
                        linear_opt2.setVisibility(View.GONE);
                        linear_grav.setVisibility(View.VISIBLE);
                    }
                    if (position == 2) {
                        cementAmount = 300;
                        sandAmount = 825;
                        gravelAmount = 1310;
                        waterAmount = 150;
                        admixtureAmount = 0;
                        Filler = 0;
                        lightBeadAmount = 0;
                        total = 2450;

                        linear_opt1.setVisibility(View.GONE);
                        linear_opt2.setVisibility(View.GONE);
                        linear_grav.setVisibility(View.VISIBLE);
                    }
                    if (position == 3) {
                        cementAmount = 350;
                        sandAmount = 820;
                        gravelAmount = 1130;
                        waterAmount = 175;
                        admixtureAmount = 0;
                        Filler = 0;
                        lightBeadAmount = 0;
                        total = 2450;

                        linear_opt1.setVisibility(View.GONE);
                        linear_opt2.setVisibility(View.GONE);
                        linear_grav.setVisibility(View.VISIBLE);
                    }
                    if (position == 4) {
                        cementAmount = 400;
                        sandAmount = 720;
                        gravelAmount = 975;
                        waterAmount = 195;
                        admixtureAmount = 0;
                        Filler = 0;
                        lightBeadAmount = 0;
                        total = 2450;

                        linear_opt1.setVisibility(View.GONE);
                        linear_opt2.setVisibility(View.GONE);
                        linear_grav.setVisibility(View.VISIBLE);
                    }
                    // Type 5 adds 21 of admixture and 200 of filler, and opens the two optional
                    // rows for them.
                    if (position == 5) {
                        cementAmount = 350;
                        sandAmount = 800;
                        gravelAmount = 900;
                        waterAmount = 180;
                        admixtureAmount = 21;
                        Filler = 200;
                        lightBeadAmount = 0;
                        total = 2450;

                        linear_opt1.setVisibility(View.VISIBLE);
                        linear_opt2.setVisibility(View.VISIBLE);
                        linear_grav.setVisibility(View.VISIBLE);

                    }
                    // Type 6 has a reference mass of 3400 instead of 2450, which calcule_kg and
                    // calcule_volume use to scale its amounts.
                    if (position == 6) {
                        cementAmount = 300;
                        sandAmount = 420;
                        gravelAmount = 2680;
                        waterAmount = 170;
                        admixtureAmount = 0;
                        Filler = 0;
                        lightBeadAmount = 0;
                        total = 3400;

                        linear_opt1.setVisibility(View.GONE);
                        linear_opt2.setVisibility(View.GONE);
                        linear_grav.setVisibility(View.VISIBLE);
                    }
                    // Type 7 has no gravel and 920 of light beads; its gravel row is hidden and
                    // the optional rows show admixture and beads.
                    if (position == 7) {
                        cementAmount = 150;
                        sandAmount = 60;
                        gravelAmount = 0;
                        waterAmount = 75;
                        admixtureAmount = 6;
                        Filler = 0;
                        lightBeadAmount = 920;
                        total = 2450;

                        linear_opt1.setVisibility(View.VISIBLE);
                        linear_opt2.setVisibility(View.VISIBLE);
                        linear_grav.setVisibility(View.GONE);
                    }


                    // Recomputes at once for the current unit (1 kg, 2 m³, 3 litres), but only
                    // when a quantity is entered and a real type is chosen.
                    if (spinner1.getSelectedItemPosition() == 1 && volume.length() > 0 && spinner2.getSelectedItemPosition() != 0) {
                        calcule_kg();
                    }
                    if (spinner1.getSelectedItemPosition() == 2 && volume.length() > 0 && spinner2.getSelectedItemPosition() != 0) {

                        calcule_volume();
                    }
                    if (spinner1.getSelectedItemPosition() == 3 && volume.length() > 0 && spinner2.getSelectedItemPosition() != 0) {

                        calcule_litres();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Only onTextChanged acts, so the results follow every keystroke in the quantity field.
        volume.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.toString() != "") {
                    // Same unit dispatch as in spinner2's listener; when zero_onchange or zero
                    // empties the field, the length check stops any calculation.
                    if (volume.length() > 0) {

                        if (spinner1.getSelectedItemPosition() == 1 && spinner2.getSelectedItemPosition() > 0 && volume.length() > 0) {
                            calcule_kg();
                        }
                        if (spinner1.getSelectedItemPosition() == 2 && spinner2.getSelectedItemPosition() > 0 && volume.length() > 0) {
                            calcule_volume();
                        }
                        if (spinner1.getSelectedItemPosition() == 3 && spinner2.getSelectedItemPosition() > 0 && volume.length() > 0) {
                            calcule_litres();
                        }
                    }
                }
            }
        });
    }

    // ============ ensemble de conversion à partir du dosage en kg
    public void calcule_kg() {
        // Treats the quantity as the total kilograms of mix: ratio is total divided by the
        // quantity, and each amount is divided by ratio. For type 1 and 100 kg, ratio is 24.5,
        // giving 10.20 kg of cement, which is 8.50 L (÷1.2) and 2.55 shovels (÷4), and 39.18 kg of
        // sand. Unparsable text is caught and the rows keep their previous values.
        try {
            // Every result shows exactly two decimals, with the separators of the default locale.
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(2);

            double supertotal;

            // Type 7 uses a fixed 300 as the mix mass instead of total. For 30 kg, ratio is 10,
            // giving 15 kg of cement, 6 kg of sand, 7.5 L of water, 0.6 L of admixture and 92 L of
            // beads.
            if (spinner2.getSelectedItemPosition() == 7) {
                supertotal = 300;

                // The comma is replaced so "2,5" parses as 2.5; a quantity of 0 makes ratio
                // infinite, and every amount then shows as 0.
                double quantite = Double.parseDouble(volume.getText().toString().replace(",", "."));
                double ratio = supertotal / quantite;
                double cem = cementAmount / ratio;
                double sab = sandAmount / ratio;
                double grav = gravelAmount / ratio;
                double eau1 = waterAmount / ratio;
                double addit = admixtureAmount / ratio;
                double bille = lightBeadAmount / ratio;

                // ==== tous les kilos
                ciment.setText(df.format(cem) + " " + kgUnit);
                sable.setText(df.format(sab) + " " + kgUnit);
                gravrier.setText(df.format(grav) + " " + kgUnit);


                // === cement en litre
                ciment2.setText(df.format(cem / 1.2) + " " + litreUnit);

                // === sable en litre
                sable2.setText(df.format(sab / 1.6) + " " + litreUnit);

                // === gravier en litre
                gravrier2.setText(df.format(grav / 1.7) + " " + litreUnit);


                // Water is shown in litres with no conversion factor.
                eau.setText(df.format(eau1) + " " + litreUnit);

                // ==== pelles
                ciment3.setText(df.format((cem / 4.0)) + " " + shovelUnit);
                sable3.setText(df.format((sab / 4.0)) + " " + shovelUnit);
                gravrier3.setText(df.format((grav / 4.0)) + " " + shovelUnit);


                if (spinner2.getSelectedItemPosition() == 7) {
                    linear_opt1.setVisibility(View.VISIBLE);
                    linear_opt2.setVisibility(View.VISIBLE);
                    adj.setText(getResources().getString(R.string.adjuvant));
                    adj2.setText(getResources().getString(R.string.bille_beton_leger));

                    adjuvant.setText(df.format(addit) + " " + litreUnit);
                    // The bead amount is shown in litres on all three bead rows, with no kilogram
                    // or shovel conversion.
                    sable_special.setText(df.format(bille) + " " + litreUnit);
                    sable_special2.setText(df.format(bille) + " " + litreUnit);
                    sable_special3.setText(df.format(bille) + " " + litreUnit);
                }
            } else {
                // Every other type scales by its own total. For type 6 and 340 kg, ratio is 3400 /
                // 340 = 10, giving 30 kg of cement, 42 kg of sand, 268 kg of gravel and 17 L of
                // water.
                double quantite = Double.parseDouble(volume.getText().toString().replace(",", "."));
                double ratio2 = total / quantite;
                double cem2 = cementAmount / ratio2;
                double sab2 = sandAmount / ratio2;
                double grav2 = gravelAmount / ratio2;
                double eau3 = waterAmount / ratio2;
                double addit2 = admixtureAmount / ratio2;
                double filler2 = Filler / ratio2;

                // ==== tous les kilos
                ciment.setText(df.format(cem2) + " " + kgUnit);
                sable.setText(df.format(sab2) + " " + kgUnit);
                gravrier.setText(df.format(grav2) + " " + kgUnit);


                // === cement en litre
                ciment2.setText(df.format(cem2 / 1.2) + " " + litreUnit);

                // === sable en litre
                sable2.setText(df.format(sab2 / 1.6) + " " + litreUnit);

                // === gravier en litre
                gravrier2.setText(df.format(grav2 / 1.7) + " " + litreUnit);


                eau.setText(df.format(eau3) + " " + litreUnit);

                // ==== pelles
                ciment3.setText(df.format((cem2 / 4.0)) + " " + shovelUnit);
                sable3.setText(df.format((sab2 / 4.0)) + " " + shovelUnit);
                gravrier3.setText(df.format((grav2 / 4.0)) + " " + shovelUnit);

                // Filler gets the same kilogram, litre (÷1.7) and shovel (÷4) treatment as gravel.
                if (spinner2.getSelectedItemPosition() == 5) {
                    linear_opt1.setVisibility(View.VISIBLE);
                    linear_opt2.setVisibility(View.VISIBLE);
                    adj.setText(getResources().getString(R.string.adjuvant));
                    adj2.setText(getResources().getString(R.string.Filler));

                    adjuvant.setText(df.format(addit2) + " " + litreUnit);
                    sable_special.setText(df.format(filler2) + " " + kgUnit);
                    sable_special2.setText(df.format(filler2 / 1.7) + " " + litreUnit);
                    sable_special3.setText(df.format(filler2 / 4.0) + " " + shovelUnit);
                }


            }

        } catch (NumberFormatException e) {
            System.out.println("not a number");
        }
    }

    // ============ ensemble de conversion à partir du dosage en litres
    public void calcule_litres() {
        // Treats the quantity as litres of mix. ratio is the sum of all seven amounts divided by
        // the quantity, each scaled amount is read as litres, and multiplying by 1.2, 1.6 and 1.7
        // gives kilograms. For type 1 the sum is 2565, so 100 L gives ratio 25.65, 9.75 L of
        // cement, 11.70 kg and 2.92 shovels.
        try {
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(2);

            // Unlike the kg and m³ paths, this one does not use total; the sum includes water,
            // admixture, filler and beads.
            double supertotal = cementAmount + sandAmount + gravelAmount + waterAmount + admixtureAmount + Filler + lightBeadAmount;


            double quantite = Double.parseDouble(volume.getText().toString().replace(",", "."));
            double ratio = supertotal / quantite;
            double cem = cementAmount / ratio;
            double sab = sandAmount / ratio;
            double grav = gravelAmount / ratio;
            double eau1 = waterAmount / ratio;
            double addit = admixtureAmount / ratio;
            double filler = Filler / ratio;
            double bille = lightBeadAmount / ratio;

            // ==== tous les kilos
            ciment.setText(df.format(cem * 1.2) + " " + kgUnit);
            sable.setText(df.format(sab * 1.6) + " " + kgUnit);
            gravrier.setText(df.format(grav * 1.7) + " " + kgUnit);


            ciment2.setText(df.format(cem) + " " + litreUnit);

            sable2.setText(df.format(sab) + " " + litreUnit);

            gravrier2.setText(df.format(grav) + " " + litreUnit);


            eau.setText(df.format(eau1) + " " + litreUnit);

            // ==== pelles
            ciment3.setText(df.format(((cem * 1.2) / 4.0)) + " " + shovelUnit);
            sable3.setText(df.format(((sab * 1.6) / 4.0)) + " " + shovelUnit);
            gravrier3.setText(df.format(((grav * 1.7) / 4.0)) + " " + shovelUnit);

            // Types 5 and 7 also relabel the cement row; the other types show the mortier5 label.
            quel_type_ciment.setText(getResources().getString(R.string.mortier5));
            if (spinner2.getSelectedItemPosition() == 5) {
                quel_type_ciment.setText(getResources().getString(R.string.ciment_fondu));
                linear_opt1.setVisibility(View.VISIBLE);
                linear_opt2.setVisibility(View.VISIBLE);

                adj.setText(getResources().getString(R.string.adjuvant));
                adj2.setText(getResources().getString(R.string.Filler));

                adjuvant.setText(df.format(addit) + " " + litreUnit);
                // Filler litres times 1.7 give its kilograms, and a quarter of that gives its
                // shovels.
                sable_special.setText(df.format(filler * 1.7) + " " + kgUnit);
                sable_special2.setText(df.format(filler) + " " + litreUnit);
                sable_special3.setText(df.format((filler * 1.7) / 4.0) + " " + shovelUnit);
            }

            if (spinner2.getSelectedItemPosition() == 7) {

                quel_type_ciment.setText(getResources().getString(R.string.ciment_prompt));
                linear_opt1.setVisibility(View.VISIBLE);
                linear_opt2.setVisibility(View.VISIBLE);
                adj.setText(getResources().getString(R.string.adjuvant));
                adj2.setText(getResources().getString(R.string.bille_beton_leger));

                adjuvant.setText(df.format(addit) + " " + litreUnit);
                sable_special.setText(df.format(bille) + " " + litreUnit);
                sable_special2.setText(df.format(bille) + " " + litreUnit);
                // The third bead row shows a quarter of the bead volume, still labelled in litres.
                sable_special3.setText(df.format((bille / 4.0)) + " " + litreUnit);
            }


        } catch (NumberFormatException e) {
            System.out.println("not a number");
        }
    }

    // ============ ensemble de conversion à partir du dosage en m3
    public void calcule_volume() {
        // Treats the quantity as cubic metres. ratio2 = 2450 × quantity / total, which equals the
        // quantity when total is 2450, so the results are the per-cubic-metre amounts times the
        // cubic metres. For type 1, 2 m³ gives 500 kg of cement, 1920 kg of sand, 2460 kg of
        // gravel and 250 L of water. For type 6, 1 m³ gives 2450 / 3400 ≈ 0.7206, so 216.18 kg of
        // cement.
        try {
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(2);

            double quantite = Double.parseDouble(volume.getText().toString().replace(",", "."));
            double ratio2 = 2450 * quantite / total;
            double cem4 = cementAmount * ratio2;
            double sab4 = sandAmount * ratio2;
            double grav4 = gravelAmount * ratio2;
            double eau4 = waterAmount * ratio2;
            double addit4 = admixtureAmount * ratio2;
            double filler4 = Filler * ratio2;
            double bille4 = lightBeadAmount * ratio2;
            // ==== tous les kilos
            ciment.setText(df.format(cem4) + " " + kgUnit);
            sable.setText(df.format(sab4) + " " + kgUnit);
            gravrier.setText(df.format(grav4) + " " + kgUnit);


            // === cement en litre
            ciment2.setText(df.format(cem4 / 1.2) + " " + litreUnit);

            // === sable en litre
            sable2.setText(df.format(sab4 / 1.6) + " " + litreUnit);

            // === gravier en litre
            gravrier2.setText(df.format(grav4 / 1.7) + " " + litreUnit);


            eau.setText(df.format(eau4) + " " + litreUnit);

            // ==== pelles
            ciment3.setText(df.format((cem4 / 4.0)) + " " + shovelUnit);
            sable3.setText(df.format((sab4 / 4.0)) + " " + shovelUnit);
            gravrier3.setText(df.format((grav4 / 4.0)) + " " + shovelUnit);

            // The label is reset first, so a type other than 5 or 7 never keeps the cement wording
            // left by a previous type.
            quel_type_ciment.setText(getResources().getString(R.string.mortier5));
            if (spinner2.getSelectedItemPosition() == 5) {
                quel_type_ciment.setText(getResources().getString(R.string.ciment_fondu));
                linear_opt1.setVisibility(View.VISIBLE);
                linear_opt2.setVisibility(View.VISIBLE);
                adj.setText(getResources().getString(R.string.adjuvant));
                adj2.setText(getResources().getString(R.string.Filler));

                adjuvant.setText(df.format(addit4) + " " + litreUnit);
                // Filler follows the gravel factors: kilograms, ÷1.7 for litres and ÷4 for
                // shovels.
                sable_special.setText(df.format(filler4) + " " + kgUnit);
                sable_special2.setText(df.format(filler4 / 1.7) + " " + litreUnit);
                sable_special3.setText(df.format(filler4 / 4.0) + " " + shovelUnit);
            }

            if (spinner2.getSelectedItemPosition() == 7) {
                quel_type_ciment.setText(getResources().getString(R.string.ciment_prompt));
                linear_opt1.setVisibility(View.VISIBLE);
                linear_opt2.setVisibility(View.VISIBLE);
                adj.setText(getResources().getString(R.string.adjuvant));
                adj2.setText(getResources().getString(R.string.bille_beton_leger));

                adjuvant.setText(df.format(addit4) + " " + litreUnit);
                sable_special.setText(df.format(bille4) + " " + litreUnit);
                sable_special2.setText(df.format(bille4) + " " + litreUnit);
                sable_special3.setText(df.format((bille4 / 4.0)) + " " + litreUnit);
            }


        } catch (NumberFormatException e) {
            System.out.println("not a number");
        }
    }

    // ========================================   Initialise l'affichage et le logo  =============================================================
    private void intiActionBar() {
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null; // Enlève une potentielle erreur
        // Puts the launcher icon in the action bar as its logo.
        actionBar.setLogo(R.drawable.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    // ================== Teste le bouton et lance les commandes ===========================================================================
    public void onClick(View v) {
        // Only the reset button is registered with this listener, so every other view is ignored.
        if (v == Bouton) {
            zero();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu provides the send item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.send_menu, menu);
        return true;
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.send:


                // If the interstitial is ready, it is shown and its onAdClosed composes the mail;
                // if not, the mail is composed right away.
                if (interstitialAd.isLoaded())
                    interstitialAd.show();
                 else
                    mail_function();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void mail_function() {

        // The mail is plain text sent through ACTION_SEND with a chooser; its subject joins the
        // app name and this screen's title on two lines.
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)+ "\n" + getResources().getString(R.string.btn_beton));

        // Reads the current selections and the visible result texts, so an empty screen gives
        // blank values in the mail.
        String dosage = spinner1.getSelectedItem().toString();
        String qte = volume.getText().toString();
        String unite_txt = unite.getText().toString();
        String type = spinner2.getSelectedItem().toString();

        String tv1 = getResources().getString(R.string.mortier5);
        String tv2 = getResources().getString(R.string.mortier7);
        String tv3 = getResources().getString(R.string.gravier);
        String tv4 = getResources().getString(R.string.mortier8);
        String tv5 = ciment.getText().toString();
        String tv6 = sable.getText().toString();
        String tv7 = gravrier.getText().toString();
        String tv8 = eau.getText().toString();
        String tv9 = ciment2.getText().toString();
        String tv10 = sable2.getText().toString();
        String tv11 = gravrier2.getText().toString();
        String tv12 = ciment3.getText().toString();
        String tv13 = sable3.getText().toString();
        String tv14 = gravrier3.getText().toString();


        // Body: the type, then "unit : quantity label", then one line each for cement, sand and
        // gravel as kilograms ==> litres ==> shovels, and a water line; the admixture, filler and
        // bead rows are not included.
        String text = type
                + "\n"
                + dosage
                + " : "
                + qte
                + " "
                + unite_txt
                + "\n\n"
                + "- " + tv1 + " : " + tv5 + " ==> " + tv9+ " ==> " + tv12 + "\n"
                + "- " + tv2 + " : " + tv6 + " ==> " + tv10 + " ==> " + tv13 + "\n"
                + "- " + tv3 + " : " + tv7 + " ==> " + tv11 + " ==> " + tv14 + "\n"
                + "- " + tv4 + " : " + tv8;

                emailIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }



    // ========================================   Fonctions permettant au bouton de tout effacer  =============================================================
    public void zero() {
        // Full reset behind the button: unlike zero_onchange, it also hides the quantity field and
        // sets the unit spinner back to 0.
        quel_type_ciment.setText(getResources().getString(R.string.mortier5));
        volume.setText("");
        ciment.setText("");
        sable.setText("");
        gravrier.setText("");
        ciment2.setText("");
        sable2.setText("");
        gravrier2.setText("");
        eau.setText("");
        ciment3.setText("");
        sable3.setText("");
        gravrier3.setText("");

        cementAmount = 0;
        sandAmount = 0;
        gravelAmount = 0;
        waterAmount = 0;
        admixtureAmount = 0;
        Filler = 0;
        lightBeadAmount = 0;
        total = 0;

        volume.setVisibility(View.INVISIBLE);
        // If the unit position actually changes, spinner1's listener then runs zero_onchange and
        // saves 0 as the unit choice.
        spinner1.setSelection(0);
        spinner2.setSelection(0);
        linear_opt1.setVisibility(View.GONE);
        linear_opt2.setVisibility(View.GONE);
        linear_grav.setVisibility(View.VISIBLE);
        adjuvant.setText("");
        sable_special.setText("");
        sable_special2.setText("");
        sable_special3.setText("");
        sable.setText("");
        sable2.setText("");
        sable3.setText("");
    }

    /**
     * Reset run by the unit spinner's listener: it leaves the unit spinner alone and lets that
     * listener's switch set the quantity field's visibility.
     */
    public void zero_onchange() {
        quel_type_ciment.setText(getResources().getString(R.string.mortier5));
        volume.setText("");
        ciment.setText("");
        sable.setText("");
        gravrier.setText("");
        ciment2.setText("");
        sable2.setText("");
        gravrier2.setText("");
        eau.setText("");
        ciment3.setText("");
        sable3.setText("");
        gravrier3.setText("");

        cementAmount = 0;
        sandAmount = 0;
        gravelAmount = 0;
        waterAmount = 0;
        admixtureAmount = 0;
        Filler = 0;
        lightBeadAmount = 0;
        total = 0;

        // With the quantity already emptied, spinner2's listener does nothing for position 0, so
        // the zeroed fields above stay as they are.
        spinner2.setSelection(0);
        linear_opt1.setVisibility(View.GONE);
        linear_opt2.setVisibility(View.GONE);
        linear_grav.setVisibility(View.VISIBLE);
        adjuvant.setText("");
        sable_special.setText("");
        sable_special2.setText("");
        sable_special3.setText("");
        sable.setText("");
        sable2.setText("");
        sable3.setText("");
    }

    /**
     * Stores the language code in CommonPrefs, where onCreate reads it on the next start.
     */
    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        editor.apply();
    }

    // change("fr")
    public void changeLang(String lang) {
        // An empty code means no saved language: nothing is changed or saved.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        // The new locale only affects resources read after this call, which is why onCreate runs
        // it before inflating the layout and reading unit strings.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Without a call to super, the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The adaptive size must be set on the AdView before loadAd is called.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to density-independent units for the adaptive banner:
     * 1080 px at density 2.625 gives 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast drops the fraction, so the banner is never wider than the screen.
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
