/*
 * Computes the area of a plane shape picked in a spinner from one to three typed lengths and shows
 * it with two decimals followed by a unit string; it can also share the inputs and result through
 * an email chooser, and it carries a banner and an interstitial ad. onCreate applies the saved
 * language and theme before inflating the layout, then wires the views. The spinner listener sets
 * labels, image and visible input rows for each position. Text watchers on the three fields call
 * calculs, which picks one calcule_ method by spinner position; that method writes into the
 * surface view. The Send menu item shows the interstitial when loaded, and closing it calls
 * mail_function; otherwise mail_function runs at once.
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
import android.widget.ImageView;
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * The activity is also the click listener of the reset button, handled in onClick.
 */
public class Surface extends AppCompatActivity implements View.OnClickListener {

    private AdView adView;
    /**
     * Shared builder used for the second interstitial load at the end of onCreate.
     */
    private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    /**
     * Created and loaded in onCreate, then checked and shown from the Send menu item.
     */
    private InterstitialAd interstitialAd;

    /**
     * The three inputs are read by the calcule_ methods: largeur is always the first operand,
     * longeur the second and hauteur the third; linear_opt1 to linear_opt3 are the rows holding
     * them, and cote1 to cote3 their labels.
     */
    Button nouveau;
    EditText largeur;
    EditText longeur;
    EditText hauteur;
    TextView surface;
    TextView titre;
    TextView unite_1;
    TextView unite_2;
    TextView unite_3;
    TextView type_forme;
    TextView cote1;
    TextView cote2;
    TextView cote3;
    ImageView img;
    Spinner spinner1;
    LinearLayout linear_opt1;
    LinearLayout linear_opt2;
    LinearLayout linear_opt3;
    /**
     * Set by changeLang and left unchanged when the saved language is empty.
     */
    public Locale myLocale;
    /**
     * Holds the saved index, but the branch below reads the preference again instead of this
     * field.
     */
    int theme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language is applied before setContentView so that strings inflated from the layout
        // come from the chosen locale; an empty saved value makes changeLang return and keeps the
        // device locale.
        changeLang(getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", ""));
        changeLang(getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", ""));

        SharedPreferences settings = getSharedPreferences("theme", MODE_PRIVATE);
        theme = settings.getInt("theme", 0);
        System.out.println("numero de theme " + theme);
        // Index 0 to 5 picks a style; any other value keeps the theme from the manifest. setTheme
        // has to run before setContentView, because a theme only affects views inflated after it
        // is set.
        if (settings.getInt("theme", 0) == 0)
            setTheme(R.style.Theme_DEFAULT);
        else if (settings.getInt("theme", 0) == 1)
            setTheme(R.style.Theme_white);
        else if (settings.getInt("theme", 0) == 2)
            setTheme(R.style.Theme_pastel);
        else if (settings.getInt("theme", 0) == 3)
            setTheme(R.style.Theme_black);
        else if (settings.getInt("theme", 0) == 4)
            setTheme(R.style.Theme_bois);
        else if (settings.getInt("theme", 0) == 5)
            setTheme(R.style.Theme_desert);
        setContentView(R.layout.surface);


        // The completion callback ignores the status, and the loads below start without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });


        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        // The banner is built in code and added to its container, then sized from the screen width
        // in loadBanner before loading.
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();


        // Prepare an Interstitial Ad Listener
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Closing the interstitial opens the email chooser, so when an ad is ready it sits between
        // the Send tap and the share.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                // Code to be executed when the interstitial ad is displayed.
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mail_function();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when the ad request fails.
            }

        });
        // A second load request, built from the shared builder field.
        interstitialAd.loadAd(adRequestBuilder.build());

        intiActionBar();

        nouveau = findViewById(R.id.button1);
        nouveau.setOnClickListener(this);
        largeur = findViewById(R.id.editText1);
        longeur = findViewById(R.id.editText2);
        hauteur = findViewById(R.id.editText3);
        img = findViewById(R.id.imageView1);
        surface = findViewById(R.id.textView18);
        titre = findViewById(R.id.TextView01);
        unite_1 = findViewById(R.id.textView52);
        unite_2 = findViewById(R.id.textView53);
        unite_3 = findViewById(R.id.textView54);
        type_forme = findViewById(R.id.textView6);
        cote1 = findViewById(R.id.textView4);
        cote2 = findViewById(R.id.textView1);
        cote3 = findViewById(R.id.textView9);
        spinner1 = findViewById(R.id.spinner);
        linear_opt1 = findViewById(R.id.linear_largeur);
        linear_opt2 = findViewById(R.id.linear_longeur);
        linear_opt3 = findViewById(R.id.linear_hauteur);


        // The title and the three unit labels are fixed here; only the shape labels change with
        // the spinner.
        titre.setText(R.string.dimension);
        unite_1.setText(R.string.metre);
        unite_2.setText(R.string.metre);
        unite_3.setText(R.string.metre);

        //Cree un ArrayAdapter le menu deroulant
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.type_surfaces, android.R.layout.simple_spinner_item);
        // Specifie la disposition à utiliser lorsque la liste apparaît
        adapter.setDropDownViewResource(R.layout.spinner_item);
        // Applique l'adaptateur au spinner
        spinner1.setAdapter(adapter);
        // Position 0 is the starting choice; the listener runs for it once the spinner is laid out
        // and hides all three input rows.
        spinner1.setSelection(0);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the fields fires each field's TextWatcher, which calls calculs with the
                // new position, so a result from the previous shape never stays on screen.
                type_forme.setText(spinner1.getSelectedItem().toString());
                largeur.setText("");
                longeur.setText("");
                hauteur.setText("");
                surface.setText(getString(R.string.metre_carre));
                if (position == 0) {
                    largeur.setText("");
                    longeur.setText("");
                    hauteur.setText("");
                    surface.setText(getString(R.string.metre_carre));
                    img.setImageResource(0);
                    linear_opt1.setVisibility(View.GONE);
                    linear_opt2.setVisibility(View.GONE);
                    linear_opt3.setVisibility(View.GONE);
                }
                // Each position from 1 sets labels, image and how many rows show, and the row
                // count matches the fields the matching calcule_ method reads: one for positions
                // 1, 3 and 4, two for 2, 5, 6 and 8, three for 7.
                if (position == 1) {
                    cote1.setText(R.string.cote);
                    img.setImageResource(R.drawable.carre);
                    linear_opt1.setVisibility(View.VISIBLE);
                    linear_opt2.setVisibility(View.GONE);
                    linear_opt3.setVisibility(View.GONE);
                }
                if (position == 2) {
                    cote1.setText(R.string.longeur);
                    cote2.setText(R.string.largeur);
                    img.setImageResource(R.drawable.rectangle_surf);
                    linear_opt1.setVisibility(View.VISIBLE);
                    linear_opt2.setVisibility(View.VISIBLE);
                    linear_opt3.setVisibility(View.GONE);
                }
                // calcule_cercle squares the first field and multiplies by pi, so this field's
                // value is used as the radius.
                if (position == 3) {
                    cote1.setText(R.string.rayon);
                    cote2.setText(R.string.largeur);
                    img.setImageResource(R.drawable.cercle);
                    linear_opt1.setVisibility(View.VISIBLE);
                    linear_opt2.setVisibility(View.GONE);
                    linear_opt3.setVisibility(View.GONE);
                }
                if (position == 4) {
                    cote1.setText(R.string.cote);
                    cote2.setText(R.string.largeur);
                    img.setImageResource(R.drawable.octogone_surf);
                    linear_opt1.setVisibility(View.VISIBLE);
                    linear_opt2.setVisibility(View.GONE);
                    linear_opt3.setVisibility(View.GONE);
                }
                if (position == 5) {
                    cote1.setText(R.string.prisme_triangle_1);
                    cote2.setText(R.string.prisme_triangle_2);
                    cote3.setText(R.string.prisme_triangle_3);
                    img.setImageResource(R.drawable.triangle);
                    linear_opt1.setVisibility(View.VISIBLE);
                    linear_opt2.setVisibility(View.VISIBLE);
                    linear_opt3.setVisibility(View.GONE);
                }
                if (position == 6) {
                    cote1.setText(R.string.losange_1);
                    cote2.setText(R.string.losange_2);
                    cote3.setText(R.string.prisme_triangle_3);
                    img.setImageResource(R.drawable.losange);
                    linear_opt1.setVisibility(View.VISIBLE);
                    linear_opt2.setVisibility(View.VISIBLE);
                    linear_opt3.setVisibility(View.GONE);
                }
                if (position == 7) {
                    cote1.setText(R.string.losange_1);
                    cote2.setText(R.string.losange_2);
                    cote3.setText(R.string.hauteur);
                    img.setImageResource(R.drawable.trapeze);
                    linear_opt1.setVisibility(View.VISIBLE);
                    linear_opt2.setVisibility(View.VISIBLE);
                    linear_opt3.setVisibility(View.VISIBLE);
                }
                if (position == 8) {
                    cote1.setText(R.string.losange_1);
                    cote2.setText(R.string.losange_2);
                    cote3.setText(R.string.prisme_triangle_3);
                    img.setImageResource(R.drawable.parallelogramme);
                    linear_opt1.setVisibility(View.VISIBLE);
                    linear_opt2.setVisibility(View.VISIBLE);
                    linear_opt3.setVisibility(View.GONE);
                }
            }

            // Unlike onItemSelected, this hides the individual labels, fields and units instead of
            // their rows.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                largeur.setText("");
                longeur.setText("");
                hauteur.setText("");
                surface.setText(getString(R.string.metre_carre));
                unite_1.setVisibility(View.INVISIBLE);
                unite_2.setVisibility(View.INVISIBLE);
                unite_3.setVisibility(View.INVISIBLE);
                cote1.setVisibility(View.INVISIBLE);
                cote2.setVisibility(View.INVISIBLE);
                cote3.setVisibility(View.INVISIBLE);
                largeur.setVisibility(View.INVISIBLE);
                longeur.setVisibility(View.INVISIBLE);
                hauteur.setVisibility(View.INVISIBLE);
                img.setImageResource(0);
            }
        });


        // Every change to the second field reruns calculs, so the result follows each keystroke.
        longeur.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {


                    calculs();

                } catch (NumberFormatException e) {
                }
            }

        });
        largeur.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    calculs();

                } catch (NumberFormatException e) {
                }
            }

        });
        hauteur.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The height field reruns calculs only while the second field holds text.
                if (!longeur.toString().equals("") && longeur.length() > 0)
                    try {
                        calculs();
                    } catch (NumberFormatException e) {
                    }
            }

        });

    }

    /**
     * With "2,5" the value becomes 2.5 and the square 6.25, shown as "6.25" followed by the unit
     * string.
     */
    public void calcule_carre() {

        // An empty field leaves the bare unit that calculs() writes first, and so does any text
        // parseDouble rejects. Only a comma is turned into a dot: "2,5" parses as 2.5, but "1 000"
        // or "2,5,1" still throws.
        if (largeur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                // Exactly two decimals: 4 shows as "4.00", 1/3 as "0.33", and 0.125 as "0.12"
                // because DecimalFormat rounds half to even by default. It takes separators and
                // grouping from the default locale, which changeLang sets, so the decimal mark
                // follows the chosen language.
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                String s = largeur.getText().toString();
                s = s.replace(",", ".");
                Double larg = Double.parseDouble(s);
                Double result = larg * larg;
                surface.setText(df.format(result) + getString(R.string.metre_carre));
            } catch (NumberFormatException e) {
                System.out.println("not a number");
            }
        }
    }

    /**
     * With a first field of 2 the result is pi times 4, about 12.566, shown as "12.57".
     */
    public void calcule_cercle() {

        if (largeur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                String s = largeur.getText().toString();
                s = s.replace(",", ".");
                Double larg = Double.parseDouble(s);
                Double result = Math.PI * (larg * larg);
                surface.setText(df.format(result) + getString(R.string.metre_carre));
            } catch (NumberFormatException e) {
                System.out.println("not a number");
            }
        }
    }

    /**
     * A first field of 1 gives 1 times 1 times 2 divided by 0.4143, about 4.8274, shown as "4.83".
     */
    public void calcule_octogone() {

        if (largeur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                String s = largeur.getText().toString();
                s = s.replace(",", ".");
                Double larg = Double.parseDouble(s);
                Double result = larg * larg * 2 / .4143;
                surface.setText(df.format(result) + getString(R.string.metre_carre));
            } catch (NumberFormatException e) {
                System.out.println("not a number");
            }
        }
    }

    /**
     * Both fields must hold text; 3 and 4 give (3 times 4) / 2 = 6, shown as "6.00". With either
     * field empty the bare unit from calculs stays.
     */
    public void calcule_triangle() {

        if (largeur.length() > 0 && longeur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                String s = largeur.getText().toString();
                s = s.replace(",", ".");
                Double larg = Double.parseDouble(s);
                String s2 = longeur.getText().toString();
                s2 = s2.replace(",", ".");
                Double lon = Double.parseDouble(s2);
                Double result = ((larg * lon) / 2);
                surface.setText(df.format(result) + getString(R.string.metre_carre));
            } catch (NumberFormatException e) {
                System.out.println("not a number");
            }
        }
    }

    /**
     * Product of the two fields: 3 and 4 give "12.00".
     */
    public void calcule_rectangle() {
        if (longeur.length() > 0 && largeur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                String s = largeur.getText().toString();
                s = s.replace(",", ".");
                Double larg = Double.parseDouble(s);
                String s2 = longeur.getText().toString();
                s2 = s2.replace(",", ".");
                Double lon = Double.parseDouble(s2);
                Double result = larg * lon;
                surface.setText(df.format(result) + getString(R.string.metre_carre));
            } catch (NumberFormatException e) {
                System.out.println("not a number");
            }
        }
    }

    /**
     * Half the product of the two fields, the same formula as calcule_triangle: 6 and 8 give
     * "24.00".
     */
    public void calcule_losange() {
        if (longeur.length() > 0 && largeur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                String s = largeur.getText().toString();
                s = s.replace(",", ".");
                Double larg = Double.parseDouble(s);
                String s2 = longeur.getText().toString();
                s2 = s2.replace(",", ".");
                Double lon = Double.parseDouble(s2);
                Double result = (larg * lon) / 2;
                surface.setText(df.format(result) + getString(R.string.metre_carre));
            } catch (NumberFormatException e) {
                System.out.println("not a number");
            }
        }
    }

    /**
     * Needs all three fields: 3, 5 and a third value of 2 give ((3 + 5) times 2) / 2 = 8, shown as
     * "8.00".
     */
    public void calcule_trapeze() {
        if (longeur.length() > 0 && hauteur.length() > 0 && largeur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                String s = largeur.getText().toString();
                s = s.replace(",", ".");
                Double larg = Double.parseDouble(s);
                String s2 = longeur.getText().toString();
                s2 = s2.replace(",", ".");
                Double lon = Double.parseDouble(s2);
                String s3 = hauteur.getText().toString();
                s3 = s3.replace(",", ".");
                Double haut = Double.parseDouble(s3);
                Double result = ((larg + lon) * haut) / 2;
                surface.setText(df.format(result) + getString(R.string.metre_carre));
            } catch (NumberFormatException e) {
                System.out.println("not a number");
            }
        }
    }

    /**
     * Product of the two fields, the same formula as calcule_rectangle.
     */
    public void calcule_parallelogramme() {
        if (longeur.length() > 0 && largeur.length() > 0) {
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                String s = largeur.getText().toString();
                s = s.replace(",", ".");
                Double larg = Double.parseDouble(s);
                String s2 = longeur.getText().toString();
                s2 = s2.replace(",", ".");
                Double lon = Double.parseDouble(s2);
                Double result = larg * lon;
                surface.setText(df.format(result) + getString(R.string.metre_carre));
            } catch (NumberFormatException e) {
                System.out.println("not a number");
            }
        }
    }

    /**
     * The index stays 0 when the spinner is not yet assigned or has no selected item, and position
     * 0 calls no method, so only the unit is shown.
     */
    public void calculs() {
        // Capture la position et la mettre dans un entier
        int index = 0;
        if (spinner1 != null)
            if (spinner1.getSelectedItem() != null)
                index = spinner1.getSelectedItemPosition();
        // Written before dispatching, so any method that returns early or fails to parse leaves
        // just the unit.
        surface.setText(getString(R.string.metre_carre));

        // Appelle une fonction en fonction de l'index de la position
        if (index == 1) {
            calcule_carre();
        }
        if (index == 2) {
            calcule_rectangle();
        }
        if (index == 3) {
            calcule_cercle();
        }
        if (index == 4) {
            calcule_octogone();
        }
        if (index == 5) {
            calcule_triangle();
        }
        if (index == 6) {
            calcule_losange();
        }
        if (index == 7) {
            calcule_trapeze();
        }
        if (index == 8) {
            calcule_parallelogramme();
        }

    }

    /**
     * Back presses are ignored, so this screen is not closed by the back button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Shows the launcher icon as the action bar logo.
     */
    private void intiActionBar() {
        ActionBar actionbar = getSupportActionBar();
        actionbar.setLogo(R.drawable.ic_launcher);
        actionbar.setDisplayUseLogoEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.send_menu, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.send) {


            // When an ad is ready, mail_function runs later from onAdClosed; otherwise it runs
            // right away, so the chooser opens in both cases.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                mail_function();
            }


            return true;
        } else {
            // Other items fall through to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the message from the fields' raw text and the result view's text as shown. The result
     * text already ends with the unit string, so nothing is appended after it.
     */
    public void mail_function() {
        int index = spinner1.getSelectedItemPosition();
        String text = "";
        // The intent is wrapped in a chooser at each send, so the user picks the sending app every
        // time.
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/html");
        email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
        // The subject puts the app name and the surface title on two lines.
        email.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "\n" + getResources().getString(R.string.titre_surface));

        // Positions 1 to 8 build a message and open the chooser; position 0 sends nothing. The
        // height goes into it only where its row is shown.
        String hauteur_ligne = linear_opt3.getVisibility() == View.VISIBLE ? "\n" + getResources().getString(R.string.hauteur) + " " + spinner1.getSelectedItem().toString() + " : " + hauteur.getText().toString() + " " + getResources().getString(R.string.metre) : "";
        if (index == 1) {
            text = getResources().getString(R.string.cote) + " " + spinner1.getSelectedItem().toString() + " : " + largeur.getText().toString() + " " + getResources().getString(R.string.metre) + "\n\n" + getResources().getString(R.string.volume) + " " + spinner1.getSelectedItem().toString() + " : " + surface.getText().toString();
            email.putExtra(android.content.Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(email, "Send Email"));
        }
        // These five positions share one message layout built from the first two fields, plus the
        // height line when its row is shown.
        if (index == 2 || index == 5 || index == 6 || index == 7 || index == 8) {
            text = getResources().getString(R.string.longeur) + " " + spinner1.getSelectedItem().toString() + " : " + largeur.getText().toString() + " " + getResources().getString(R.string.metre) + "\n" + getResources().getString(R.string.largeur) + " " + spinner1.getSelectedItem().toString() + " : " + longeur.getText().toString() + " " + getResources().getString(R.string.metre) + hauteur_ligne + "\n\n" + getResources().getString(R.string.volume) + " " + spinner1.getSelectedItem().toString() + " : " + surface.getText().toString();
            email.putExtra(android.content.Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(email, "Send Email"));
        }
        if (index == 3) {
            text = getResources().getString(R.string.rayon) + " " + spinner1.getSelectedItem().toString() + " : " + largeur.getText().toString() + " " + getResources().getString(R.string.metre) + hauteur_ligne + "\n\n" + getResources().getString(R.string.volume) + " " + spinner1.getSelectedItem().toString() + " : " + surface.getText().toString();
            email.putExtra(android.content.Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(email, "Send Email"));
        }
        if (index == 4) {
            text = getResources().getString(R.string.cote) + " " + spinner1.getSelectedItem().toString() + " : " + largeur.getText().toString() + " " + getResources().getString(R.string.metre) + hauteur_ligne + "\n\n" + getResources().getString(R.string.volume) + " " + spinner1.getSelectedItem().toString() + " : " + surface.getText().toString();
            email.putExtra(android.content.Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(email, "Send Email"));
        }
    }

    //fonction du bouton nouveau calcul
    @Override
    public void onClick(View v) {
        // Each setText fires that field's watcher, so calculs runs again and ends with only the
        // unit in the result view.
        if (v == nouveau) {
            largeur.setText("");
            longeur.setText("");
            hauteur.setText("");
            surface.setText(getString(R.string.metre_carre));
            hauteur.setText("");
        }
    }

    /**
     * Stores the code under "Language" in "CommonPrefs", the same key onCreate reads on the next
     * launch; apply writes it in the background.
     */
    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        editor.apply();
    }

    // Change Lang
    public void changeLang(String lang) {
        // An empty code changes nothing, so a first launch with no saved language keeps the device
        // locale.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        // Saves the code it was just given, so the stored value stays the same on each launch.
        saveLocale(lang);
        // Setting the default locale also changes how new DecimalFormat instances in the calcule_
        // methods format numbers.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        // Updates the base context's resources, so later getString calls return strings in the new
        // language.
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

    }

    /**
     * The size has to be set on the AdView before loadAd, because the SDK needs it to request a
     * banner.
     */
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the ad size with screen width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units: 1080 px at density 2.75 gives 392.7, cut
        // to 392 by the int cast.
        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // The banner is released with its screen.
        adView.destroy();
        // adView.destroy runs before super.onDestroy, while the activity is still alive.
        super.onDestroy();
    }
}
