/*
 * Shows a menu screen whose three buttons each open another screen: volume, surface, or plumbing
 * conversion. onCreate first applies the saved language through changeLang and then the saved
 * theme. It then inflates the layout, wires the buttons to onClick, and adds a banner ad whose
 * width getAdSize derives from the screen. Language and theme are read from the "CommonPrefs" and
 * "theme" preference files, and changeLang writes the language back. The banner view created in
 * onCreate is destroyed in onDestroy.
 */
package com.braratia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class les_outils extends AppCompatActivity implements View.OnClickListener{
    public Locale myLocale;
    private AdView adView;
    Button volumeButton, convertButton;
    int theme;
    Button surfaceButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language must be applied before setContentView so that the layout and any getString
        // call resolve to the chosen locale's resources.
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
        // here. setTheme has to run before setContentView, or the inflated views ignore it.
        if (preference.getInt("theme", 0) == 0) setTheme(R.style.Theme_DEFAULT);
        else if (preference.getInt("theme", 0) == 1) setTheme(R.style.Theme_white);
        else if (preference.getInt("theme", 0) == 2) setTheme(R.style.Theme_pastel);
        else if (preference.getInt("theme", 0) == 3) setTheme(R.style.Theme_black);
        else if (preference.getInt("theme", 0) == 4) setTheme(R.style.Theme_bois);
        else if (preference.getInt("theme", 0) == 5) setTheme(R.style.Theme_desert);

        setContentView(R.layout.les_outils);

        // The three buttons share this activity as their click listener, and onClick tells them
        // apart by comparing the clicked view with these fields.
        volumeButton = findViewById(R.id.button7);
        surfaceButton = findViewById(R.id.button11);
        convertButton = findViewById(R.id.button12);
        volumeButton.setOnClickListener(this);
        surfaceButton.setOnClickListener(this);
        convertButton.setOnClickListener(this);

        // initiate adMob SDK
        MobileAds.initialize(this);
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // The banner gets its unit id here but gets its size only in loadBanner, which sets the
        // size before calling loadAd.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        // Add the AdView to the view hierarchy. The view will have no size until the ad is loaded.
        adContainerView.addView(adView);
        /// initiate inne action bar
        intiActionBar();
        // Start loading the ad in the background.
        loadBanner();
    }

    private void intiActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setLogo(R.drawable.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    public void saveLocale(String lang) {
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Language", lang);
        editor.apply();
    }

    /**
     * An empty tag means no language was saved, so the device locale stays in force. Otherwise the
     * tag becomes the process default locale, is saved again, and is pushed into the base
     * context's resource configuration so that later resource lookups use it.
     */
    public void changeLang(String lang) {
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
     * Converts the screen width from pixels to density-independent units, which the adaptive
     * banner size expects. For example, 1080 pixels at density 2.75 gives 392 after truncation.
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

    @Override
    public void onClick(View arg0) {
        // Buttons are matched by identity, so a view that is none of the three starts nothing.
        if (arg0 == volumeButton) {
            Intent openclass;
            openclass = new Intent(les_outils.this, volume.class);
            startActivity(openclass);
        }
        if (arg0 == surfaceButton) {
            Intent openclass;
            openclass = new Intent(les_outils.this, Surface.class);
            startActivity(openclass);
        }  if (arg0 == convertButton) {
            Intent openclass;
            openclass = new Intent(les_outils.this, convert_plumbing.class);
            startActivity(openclass);
        }

    }

    @Override
    protected void onDestroy() {
        // The banner is released with its screen.
        adView.destroy();
        super.onDestroy();
    }
}
