/*
 * Shows the exterior-works menu screen. On creation it applies the language saved under "Language"
 * in "CommonPrefs" and picks one of six styles from the integer saved in the "theme" preferences.
 * It then inflates the layout, registers itself as click listener for nine buttons and places an
 * adaptive banner ad below an action bar that shows the app logo. Each click opens the screen tied
 * to the pressed button. The banner view is built in onCreate and destroyed in onDestroy, so it
 * lives as long as the screen.
 */
package com.braratia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

public class Travaux_Exterieur extends AppCompatActivity implements View.OnClickListener {


	/**
	 * Assigned from the travaux_ext layout in onCreate; onClick finds the pressed button by
	 * comparing references with these fields, so they must be set before any click arrives.
	 */
	Button planchesTerrasseButton, briquesButton, betonsButton, mortiersButton, parpaingButton, dalleBetonButton;
	Button btn_beton_cellulaire, btn_pilier, btn_grillage;
	/**
	 * Set by changeLang only when a non-empty language code is given; it stays null otherwise.
	 */
	public Locale myLocale;
	//BANNER
	private AdView adView;
    int theme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Applique la langue enregistrée
		String lang = getSharedPreferences("CommonPrefs",
				Activity.MODE_PRIVATE).getString("Language", "");
		// The locale is applied before setContentView so the layout and its strings resolve in the
		// saved language; an empty stored value, the default when nothing was saved, leaves the
		// current locale unchanged.
		this.changeLang(lang);
		lang = getSharedPreferences("CommonPrefs",
				Activity.MODE_PRIVATE).getString("Language", "");
		this.changeLang(lang);
		//SELECT THEME
		SharedPreferences settings = getSharedPreferences("theme", Context.MODE_PRIVATE);
		// The default 0 is used when no theme was saved, which leads to Theme_DEFAULT below.
		theme = settings.getInt("theme", 0);
		System.out.println("numero de theme " + theme);


		// Values 0 to 5 each map to one style; any other stored number matches no branch, so no
		// setTheme call is made here.
		if (settings.getInt("theme", 0) == 0) {
			setTheme(R.style.Theme_DEFAULT);

		} else if (settings.getInt("theme", 0) == 1) {
			setTheme(R.style.Theme_white);

		} else if (settings.getInt("theme", 0) == 2) {
			setTheme(R.style.Theme_pastel);
		} else if (settings.getInt("theme", 0) == 3) {
			setTheme(R.style.Theme_black);
		} else if (settings.getInt("theme", 0) == 4) {
			setTheme(R.style.Theme_bois);
		} else if (settings.getInt("theme", 0) == 5) {
			setTheme(R.style.Theme_desert);
		}


		// setTheme has to come before this call, because the views are inflated with whatever
		// theme is active at this point.
		setContentView(R.layout.travaux_ext);
		// Initialisation des boutons
		dalleBetonButton = findViewById(R.id.button6);
		parpaingButton = findViewById(R.id.button8);
		mortiersButton = findViewById(R.id.button21);
		betonsButton = findViewById(R.id.button14);
		briquesButton = findViewById(R.id.button15);
		planchesTerrasseButton = findViewById(R.id.button17);
		btn_beton_cellulaire = findViewById(R.id.button9);
		btn_pilier = findViewById(R.id.button16);
		btn_grillage = findViewById(R.id.button10);

		// Ajout des OnClickListener
		dalleBetonButton.setOnClickListener(this);
		parpaingButton.setOnClickListener(this);
		mortiersButton.setOnClickListener(this);
		betonsButton.setOnClickListener(this);
		briquesButton.setOnClickListener(this);
		planchesTerrasseButton.setOnClickListener(this);
		btn_beton_cellulaire.setOnClickListener(this);
		btn_pilier.setOnClickListener(this);
		btn_grillage.setOnClickListener(this);

		// LE BANNER


		MobileAds.initialize(this);
		// The container is looked up in the inflated layout, so setContentView must already have
		// run; the banner view is created in code and added to it.
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);

		// Create an ad view.

		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainerView.addView(adView);
		intiActionBar();
		// Start loading ads here...

		loadBanner();
		// END BANNER
	}

	// ACTION BAR LOCALE
	private void intiActionBar() {
		// Depends on the theme chosen above providing an action bar; these calls display the
		// launcher icon as its logo.
		ActionBar ab = getSupportActionBar();
		ab.setLogo(R.drawable.ic_launcher);
		ab.setDisplayUseLogoEnabled(true);
		ab.setDisplayShowHomeEnabled(true);
	}
	
	
	/**
	 * Writes under the same file and key that onCreate reads; apply() stores asynchronously
	 * without blocking the UI thread.
	 */
	public void saveLocale(String lang) {
	    String langPref = "Language";
	    SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE); 
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(langPref, lang);
	    editor.apply();
	    
	}

		/**
		 * Returns early on an empty code. Otherwise it saves the code again, makes it the default
		 * Locale and pushes a Configuration carrying it into the base context resources, which
		 * later resource lookups use.
		 */
		public  void changeLang(String lang)
	{
		
		if (lang.equalsIgnoreCase("")) return;
		myLocale = new Locale(lang);
		 
		saveLocale(lang);
		
		Locale.setDefault(myLocale);
		
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
	}

	// Déterminer la largeur de la bannière en dp en fonction de la taille de
	// l'écran.
	private AdSize getAdSize() {
		// Déterminer la largeur de la bannière en dp en fonction de la taille de
		// l'écran.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		// getMetrics fills the supplied object with the current display size, so the width depends
		// on orientation.
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// The pixel width is turned into dp: 1080 px at density 2.75 gives 392.7, and the int cast
		// truncates it to 392.
		int adWidth = (int) (widthPixels / density);

		// The SDK returns a size anchored to that width, with a height chosen for the current
		// orientation.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	// Charger une annonce dans la vue d'annonce.
	private void loadBanner() {
		// Créer une demande d'annonce.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Déterminer la taille de l'annonce.
		AdSize adSize = getAdSize();

		// Définir la taille d'annonce adaptative de la vue d'annonce sur la taille calculée.
		adView.setAdSize(adSize);

		// Charger l'annonce avec cette requête.
		adView.loadAd(adRequest);
	}





	

	// ON CLICK LISTENER
	@Override
	public void onClick(View v) {

		// Each test compares object identity with one stored button, and a view that matches none
		// starts nothing; every target is opened with an explicit Intent naming its class.
		if (v == dalleBetonButton) {
			startActivity(new Intent(this, dallebeton.class));
		}
		if (v == parpaingButton) {
			startActivity(new Intent(this, parpaing.class));
		}
		if (v == mortiersButton) {
			startActivity(new Intent(this, les_mortiers.class));
		}
		if (v == betonsButton) {
			startActivity(new Intent(this, les_betons.class));
		}
		if (v == briquesButton) {
			startActivity(new Intent(this, briques.class));
		}
		if (v == planchesTerrasseButton) {
			startActivity(new Intent(this, planche_terrasse.class));
		}
		if (v == btn_beton_cellulaire) {
			startActivity(new Intent(this, beton_cellulaire.class));
		}
		if (v == btn_pilier) {
			startActivity(new Intent(this, pilier_beton.class));
		}
		if (v == btn_grillage) {
			startActivity(new Intent(this, Grillage.class));
		}
	}



	
	/**
	 * The banner view is destroyed before the superclass runs its own teardown.
	 */
	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		super.onDestroy();
	}
}
