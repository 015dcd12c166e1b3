/*
 * Displays the plumbing conversion layout with an adaptive banner ad, after applying the saved
 * language and theme. onCreate reads the language preference, picks one of six themes by index,
 * inflates the layout, then creates and loads the banner and sets the action bar logo. The locale
 * helpers and banner sizing work the same way as in cloison_alveolaire, and the banner is
 * destroyed together with the activity.
 */
package com.braratia;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;

public class convert_plumbing extends AppCompatActivity   {

	private AdView adView;
    int theme;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// get preference language selected	
 SharedPreferences pref = getSharedPreferences("CommonPrefs", android.content.Context.MODE_PRIVATE);
				String lang = pref.getString("Language", "");
				changeLang(lang);
 
		pref=getSharedPreferences("CommonPrefs", MODE_PRIVATE);
				lang=pref.getString("Language", "");
				changeLang(lang);
		


     
		SharedPreferences prefer = getSharedPreferences("theme", MODE_PRIVATE);
          theme = prefer.getInt("theme", 0);
          System.out.println("numero de theme "+theme);
 
         // Indexes 0 to 5 select a style before setContentView; other values keep the declared
         // theme.
         if (prefer.getInt("theme", 0) == 0) {
				//Set the theme mode
						setTheme(R.style.Theme_DEFAULT);
 
     	}else if (prefer.getInt("theme", 0) == 1){
			//Set the theme mode
				setTheme(R.style.Theme_white);

			}else if (prefer.getInt("theme", 0) == 2){
				//Set the theme mode
				setTheme(R.style.Theme_pastel);

			}else if (prefer.getInt("theme", 0) == 3){
				//Set the theme mode
				setTheme(R.style.Theme_black);

			}else if (prefer.getInt("theme", 0) == 4){
				//Set the theme mode
				setTheme(R.style.Theme_bois);

			}else if (prefer.getInt("theme", 0) == 5){
				//Set the theme mode
				setTheme(R.style.Theme_desert);

     }	 
		
		setContentView(R.layout.convert_plumbing);
		// Initialize the Mobile Ads SDK
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		// Banner ad
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);
		// Built in code so loadBanner can give it a width-based adaptive size before loading.
		adView = new com.google.android.gms.ads.AdView(this);
			adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
			adContainerView.addView(adView);
		loadBanner();
		// bouton titre
        intiActionBar();
			
    }
	// setup action bar logo
    private void intiActionBar() {
	    ActionBar actionBar = getSupportActionBar();
		actionBar.setLogo(R.drawable.ic_launcher);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
}

public void saveLocale(String lang)
{
SharedPreferences prefs = getSharedPreferences("CommonPrefs",android.content.Context.MODE_PRIVATE);
SharedPreferences.Editor editor = prefs.edit();
editor.putString("Language", lang);
editor.apply();
}
public Locale myLocale;
/**
 * An empty code returns early and keeps the system language; otherwise the code is saved back,
 * made the default locale and applied to the base context resources.
 */
public void changeLang(String lang) {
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
	 * Empty, so the back key does not leave this screen.
	 */
	@Override
	public void onBackPressed() {
	}


	private void loadBanner() {

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Banner-Größe wird abhängig von der Bildschirmbreite gestaltet. (getAdSize)
		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);

		// Den Werbebanner laden.
		adView.loadAd(adRequest);

	}

	private AdSize getAdSize() {
		// Bestimmen der Breite durch die Bildschirmbreite im DP
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthpixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Screen width in dp, e.g. 720 px at density 2 gives 360 dp; the adaptive banner is sized
		// to that width for the current orientation.
		int adWidth = (int) (widthpixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
	}

	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		super.onDestroy();
	}


	
}
