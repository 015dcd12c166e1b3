/*
 * Computes how much wallpaper a wall needs from the wall's length and height, the roll's length
 * and width, and an optional pattern repeat, and can send the inputs and results by email.
 * onCreate applies the saved language and theme, inflates the layout, and sets up a banner and an
 * interstitial ad. It also attaches a text watcher to each input so that calcul reruns as the user
 * types. calcul writes three results: strips per roll, strips for the wall, and rolls to buy. The
 * send menu item shows the interstitial if it is loaded, and closing it calls mail_function;
 * otherwise mail_function runs at once.
 */
package com.braratia;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class papier_peint extends AppCompatActivity implements View.OnClickListener{
    public Locale myLocale;
    private AdView adView;
    private InterstitialAd interstitialAd;
    //EditText
    EditText longueur1, hauteur, longeur2, largeur, hauteur2;
    Button Bouton;
    Button Bouton3;
    //TextView
    TextView resultat1, resultat2, resultat3;
    private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    int theme;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language must be applied before setContentView so that the layout and the strings
        // used later in mail_function come from the chosen locale.
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        String restoredText = prefs.getString("Language", "");
        changeLang(restoredText);
        SharedPreferences prefs2 = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);

        String restoredText2 = prefs2.getString("Language", "");
        changeLang(restoredText2);
        SharedPreferences preference = getSharedPreferences("theme",
                Activity.MODE_PRIVATE);
        theme = preference.getInt("theme", 0);
        System.out.println("numero de theme " + theme);
        // Theme numbers 0 to 5 each map to one style, and any other stored number applies no style
        // here. setTheme must precede setContentView to affect the inflated views.
        if (preference.getInt("theme", 0) == 0) setTheme(R.style.Theme_DEFAULT);
        else if (preference.getInt("theme", 0) == 1) setTheme(R.style.Theme_white);
        else if (preference.getInt("theme", 0) == 2) setTheme(R.style.Theme_pastel);
        else if (preference.getInt("theme", 0) == 3) setTheme(R.style.Theme_black);
        else if (preference.getInt("theme", 0) == 4) setTheme(R.style.Theme_bois);
        else if (preference.getInt("theme", 0) == 5) setTheme(R.style.Theme_desert);
        setContentView(R.layout.papier_peint);

        // initiate adMob SDK
        MobileAds.initialize(this, initializationStatus -> {
        });

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        // Start loading the ad in the background.
        loadBanner();
        //Request new interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Closing the interstitial is what opens the email chooser, so the user reaches the email
        // whether the ad is shown or skipped. Opening and load failure need no action because the
        // send menu falls back to mail_function when no ad is loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mail_function();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError i) {
            }
        });// Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequestBuilder.build());

        //** fin adMob

        //le Bouton
        Bouton = findViewById(R.id.button1);
        Bouton3 = findViewById(R.id.button3);
        //écouteur d'évènements gestionnaire d'évènements pour le Bouton
        Bouton.setOnClickListener(this);
        Bouton3.setOnClickListener(this);
//Résultat
        resultat1 = findViewById(R.id.nble);
        resultat2 = findViewById(R.id.textView29);
        resultat3 = findViewById(R.id.textView31);
        longueur1 = findViewById(R.id.editlongeur);
        longueur1.requestFocus();
        hauteur = findViewById(R.id.edithauteur);
        longeur2 = findViewById(R.id.editlongeur2);
        largeur = findViewById(R.id.editlargeur);
        hauteur2 = findViewById(R.id.edithauteur2);
        // Each watcher fires on every keystroke. calcul itself checks that the four required
        // fields are non-empty, so these guards only decide which edits trigger a recount.
        longueur1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (longueur1.length() > 0 && longueur1 != null) {
                    calcul();
                }
            }
        });
        hauteur.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (hauteur.length() > 0 && hauteur != null) {
                    calcul();
                }
            }
        });
        longeur2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (longeur2.length() > -1 && longeur2 != null) {
                    calcul();
                }
            }
        });
        largeur.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (largeur.length() > 0 && largeur != null) {
                    calcul();
                }
            }
        });
        hauteur2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The repeat field is optional, so emptying it still reruns calcul, and the
                // strips-per-roll figure falls back to the no-repeat case.
                if (hauteur2 != null) {
                    calcul();
                }
            }
        });

        // init action bar
        intiActionBar();

    }

    private void intiActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.drawable.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /**
     * Shows the help layout as a dialog that back presses and outside taps cannot dismiss, so only
     * its OK button closes it. The window is then set to the full screen width, with its height
     * fitting the content.
     */
    public void showRateDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        String title = getString(R.string.aide);
        dialog.setContentView(R.layout.aide_papier_peint);
        dialog.setTitle(title);

        Button OK = dialog.findViewById(R.id.button11);

        // close the help dialog
        OK.setOnClickListener(view -> dialog.dismiss());

        dialog.show();

        Window window = dialog.getWindow();
        assert window != null;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    //faire le calcul
    public void calcul() {
        // Only wall height, wall length, roll length and roll width are required, and the repeat
        // field may be empty.
        if (hauteur.length() > 0 && longueur1.length() > 0 && longeur2.length() > 0 && largeur.length() > 0) {
            double hauteur_mur, longueur_mur, longueur_rouleau, largeur_rouleau, x, xr1, xr2, xr3, trans, added;
            long rs;
            DecimalFormat Dformat = new DecimalFormat();
            Dformat.setMaximumFractionDigits(0);
            Dformat.setMinimumFractionDigits(0);
            try {
                // Commas are turned into points so that both decimal separators parse; for
                // example, "2,5" becomes 2.5. An unparsable entry such as a lone "." throws
                // NumberFormatException, which is caught below and leaves all previous results on
                // screen.
                hauteur_mur = Double.parseDouble(hauteur.getText().toString().replace(",", "."));//mur hauteur
                longueur_mur = Double.parseDouble((longueur1.getText().toString()).replace(",", "."));//mur longueur
                longueur_rouleau = Double.parseDouble(longeur2.getText().toString().replace(",", "."));
                largeur_rouleau = Double.parseDouble(largeur.getText().toString().replace(",", "."));
                // trans adds 0.1 to each strip's length on top of the wall height.
                trans = 0.1;
                String raccord = hauteur2.getText().toString();
                // Strips per roll is the roll length divided by the strip length, rounded down.
                // For example, roll length 10 and wall height 2.5 give 10 / 2.6 = 3.85, shown as
                // 3.
                if (raccord.isEmpty()) {
                    x = longueur_rouleau / (hauteur_mur + trans);
                    xr1 = Math.floor(x);
                    rs = Math.round(xr1);
                    String substr2 = String.valueOf(rs);
                    resultat1.setText(substr2);
                } else {
                    // The repeat is divided by 100 before being added, matching the email, which
                    // labels it in cm while the wall sizes are in metres. For example, a repeat of
                    // 64 with the figures above gives 10 / (2.5 + 0.1 + 0.64) = 3.09, shown as 3.
                    added = Double.parseDouble(raccord.replace(",", "."));
                    added = added / 100.0;
                    x = longueur_rouleau / (hauteur_mur + 0.1 + added);
                    xr1 = Math.floor(x);
                    rs = Math.round(xr1);
                    String substr2 = String.valueOf(rs);
                    resultat1.setText(substr2);
                }
                // Strips for the wall is the wall length over the roll width, rounded up because a
                // partial strip still needs a whole one; for example, 4 / 0.53 = 7.55 gives 8.
                double ac = longueur_mur / largeur_rouleau;
                xr2 = Math.ceil(ac);
                rs = Math.round(xr2);
                String substr2 = String.valueOf(rs);
                resultat2.setText(substr2);
                // Rolls to buy is strips needed over strips per roll, rounded up; for example, 8 /
                // 3 = 2.67 gives 3. If a roll yields no whole strip, xr1 is 0, the quotient is
                // infinity, and Math.round returns Long.MAX_VALUE.
                xr3 = Math.ceil(xr2 / xr1);
                rs = Math.round(xr3);
                String substr3 = String.valueOf(rs);
                resultat3.setText(substr3);
            } catch (NumberFormatException e) {
                System.out.println("not a number");
            }
        }
    }

    //function Email send
    public void mail_function() {
        // The body copies the raw text of each input and of the three result views, so it shows
        // what is on screen even when calcul could not parse the inputs. Labels come from string
        // resources in the current locale.
        Intent mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.setType("text/html");
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "\n " + getResources().getString(R.string.papier_peint));
        String message = getResources().getString(R.string.dim_mur) + "\n" + "- " + getResources().getString(R.string.longeur) + " : " + (longueur1.getText().toString()) + " " + getResources().getString(R.string.metre) + "\n" + "- " + getResources().getString(R.string.hauteur) + " : "
                + (hauteur.getText().toString()) + " " + getResources().getString(R.string.metre) + "\n\n"
                + getResources().getString(R.string.dim_rouleau) + " : " + "\n" + "- " + getResources().getString(R.string.longeur) + " : " + (longeur2.getText().toString()) + " cm\n"
                + "- " + getResources().getString(R.string.hauteur) + " : " + (largeur.getText().toString()) + " cm\n\n"
                + "- " + getResources().getString(R.string.hauteur_raccord_papier) + " : " + (hauteur2.getText().toString()) + " cm\n\n"
                + "- " + getResources().getString(R.string.nb_les) + " " + (resultat1.getText().toString()) + "\n"
                + "- " + getResources().getString(R.string.nb_les_necessaire) + " " + (resultat2.getText().toString()) + "\n"
                + "- " + getResources().getString(R.string.nb_rouleau_papier) + " " + (resultat3.getText().toString());
        mailIntent.putExtra(Intent.EXTRA_TEXT, message);
        // The chooser lets the user pick which app handles the send.
        startActivity(Intent.createChooser(mailIntent, "Send Email"));
    }

    //les Fonctions on Click

    @Override
    public void onClick(View arg0) {
        // On reset, the wall fields are emptied before the roll fields get their defaults. When
        // the watchers fire, calcul therefore finds the wall height empty and does nothing, and
        // the results are then cleared explicitly.
        if (arg0 == Bouton) {
            hauteur.setText("");
            hauteur.setHint("0.00");
            longueur1.setText("");
            longueur1.setHint("0.00");
            longueur1.requestFocus();
            hauteur2.setText("");
            hauteur2.setHint("0");
            longeur2.setText(getString(R.string.longueurpapier));
            largeur.setText(getString(R.string.largeurpapier));
            //Résultat
            resultat1.setText("");//nble
            resultat2.setText("");
            resultat3.setText("");
        }
        if (arg0 == Bouton3) {
            showRateDialog();
        }
    }

    //menu en haut
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.send_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The send item uses the interstitial's close handler, set in onCreate, to open the email.
        // If no ad is ready, the chooser opens immediately.
        if (menuItem.getItemId() == R.id.send) {
            // Show the interstitial ad if loaded (the email is sent when it closes), otherwise send the email
            if (interstitialAd.isLoaded()){
                interstitialAd.show();
            } else {
               mail_function();
            }

            return true;
        } else {
            // If we got here, the user's action was not recognized.
            // Invoke the superclass to handle it.
            return super.onOptionsItemSelected(menuItem);
        }
    }

    public void saveLocale(String lang) {
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Language", lang);
        editor.apply();
    }

    public void changeLang(String lang) {
        // An empty tag means no language was saved, so the device locale stays. Otherwise the tag
        // becomes the default locale, is saved again, and updates the base context's resources so
        // later lookups use it.
        if (lang.equalsIgnoreCase("")) return;
        myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 pixels at density 2.75 gives 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Because super is not called, the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {
        // nothing to do here
        // ... Just overriding the existing method
    }

    @Override
    protected void onDestroy() {
        // The banner is released with its screen.
        adView.destroy();
        super.onDestroy();
    }
}
