/*
 * Shows the interior-works menu screen. It first applies the language saved in the "CommonPrefs"
 * preferences and the style number saved in the "theme" preferences, then inflates the layout and
 * attaches this activity as click listener to twelve buttons. It also adds an adaptive banner ad
 * and sets the action bar logo. A click starts the screen linked to the pressed button. The banner
 * view created in onCreate is destroyed in onDestroy.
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

public class Travaux_Interieur extends AppCompatActivity implements
		View.OnClickListener {

	// VARIABLES GLOBALES
    Button plafondPlacostilButton, cloisonAlveolaireButton,
            cloisonPlacostilButton, carreauPlatreButton, placomurButton,
            peintureButton, carrelageButton, papierPeintButton,
            doublagePlacostilButton, systemOptimaButton;
    /**
     * Declared apart from the first group; they are looked up and wired like the others and lead
     * to the climatisation and chauffage screens.
     */
    Button btn_clim, btn_chauffage;
	/**
	 * Holds the last non-empty locale given to changeLang; null when no language was saved.
	 */
	public Locale myLocale;
	//BANNER
	private AdView adView;


    /**
     * Copy of the stored theme number, kept for the life of the activity.
     */
    int theme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Applique la langue enregistrée
		String lang = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE)
				.getString("Language", "");
		// Done before setContentView so every string inflated from the layout uses the saved
		// language; an empty stored value leaves the locale as it is.
		this.changeLang(lang);
		lang = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE)
				.getString("Language", "");
		this.changeLang(lang);

		//SELECT THEME
		SharedPreferences settings = getSharedPreferences("theme", Context.MODE_PRIVATE);
		// Reads 0 when nothing was saved, which selects Theme_DEFAULT.
		theme=settings.getInt("theme",  0);
		System.out.println("numero de theme "+theme);
		// Numbers 0 to 5 select one style each; any other number falls through every branch and no
		// theme is set here.
		if (settings.getInt("theme", 0) == 0) {
			setTheme(R.style.Theme_DEFAULT);

		} else if (settings.getInt("theme", 0) == 1) {
			setTheme(R.style.Theme_white);

		}else if (settings.getInt("theme", 0) == 2) {
			setTheme(R.style.Theme_pastel);
		}else if (settings.getInt("theme", 0) == 3) {
			setTheme(R.style.Theme_black);
		}else if (settings.getInt("theme", 0) == 4) {
			setTheme(R.style.Theme_bois);
		}else if (settings.getInt("theme", 0) == 5) {
			setTheme(R.style.Theme_desert);
		}




		
		// Inflation uses the theme set above, which is why the theme must be chosen before this
		// line.
		setContentView(R.layout.travaux_int);

		//Initialisation des boutons
		plafondPlacostilButton = findViewById(R.id.button);
		cloisonAlveolaireButton = findViewById(R.id.button2);
		cloisonPlacostilButton = findViewById(R.id.button3);
		carreauPlatreButton = findViewById(R.id.button23);
		placomurButton = findViewById(R.id.button19);
		peintureButton = findViewById(R.id.button24);
		carrelageButton = findViewById(R.id.button25);
		papierPeintButton = findViewById(R.id.button26);
		doublagePlacostilButton = findViewById(R.id.button20);
		//nouveaux bouton
		btn_clim = findViewById(R.id.button5);
		btn_chauffage = findViewById(R.id.button30);
		// Assigned after the two newer buttons but wired with the first group below; the order of
		// these lookups has no effect.
		systemOptimaButton = findViewById(R.id.button22);




		// Ajout des OnClickListener
		plafondPlacostilButton.setOnClickListener(this);
		cloisonAlveolaireButton.setOnClickListener(this);
		cloisonPlacostilButton.setOnClickListener(this);
		carreauPlatreButton.setOnClickListener(this);
		placomurButton.setOnClickListener(this);
		peintureButton.setOnClickListener(this);
		carrelageButton.setOnClickListener(this);
		papierPeintButton.setOnClickListener(this);
		doublagePlacostilButton.setOnClickListener(this);
		systemOptimaButton.setOnClickListener(this);
		//NOUVEAUX EVENEMENTS
		btn_clim.setOnClickListener(this);
		btn_chauffage.setOnClickListener(this);


		// LE BANNER


	 MobileAds.initialize(this);
	 // Found in the layout just inflated; the banner is created in code and added here as its
	 // child.
	 FrameLayout adContainerView = findViewById(R.id.ad_view_container);

       // Create an ad view.
		 adView = new AdView(this);
		 adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
       adContainerView.addView(adView);
	 // getSupportActionBar in the helper relies on the selected theme supplying an action bar.
	 intiActionBar();
       // Start loading ads here...

	 loadBanner();
       // END BANNER
	}

	// ACTION BAR LOCALE
	private void intiActionBar() {
		// These calls make the action bar show the launcher icon as its logo.
		ActionBar ab = getSupportActionBar();
		ab.setLogo(R.drawable.ic_launcher);
		ab.setDisplayUseLogoEnabled(true);
		ab.setDisplayShowHomeEnabled(true);
	}
	
	
	/**
	 * Uses the same "CommonPrefs" file and "Language" key that onCreate reads; apply() writes in
	 * the background.
	 */
	public void saveLocale(String lang) {
	    String langPref = "Language";
	    SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE); 
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(langPref, lang);
	    editor.apply();
	}
		
	/**
	 * An empty code, the default when no language was saved, makes this method do nothing.
	 */
	public void changeLang(String lang)
	{
		if (lang.equalsIgnoreCase("")) return;
		myLocale = new Locale(lang);
		 
		saveLocale(lang);

			// Setting the default Locale affects every later Locale-dependent formatting in the
			// process, not only this screen.
			Locale.setDefault(myLocale);
		
		Configuration config = new Configuration();
		config.locale = myLocale;
		// Only the base context resources get the new configuration, so resource lookups made
		// through this activity afterwards use the saved language.
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}


	// Déterminer la largeur de la bannière en dp en fonction de la taille de
	// l'écran.
	private AdSize getAdSize() {
		// Déterminer la largeur de la bannière en dp en fonction de la taille de
		// l'écran.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Width in dp is pixels divided by density: 720 px at density 2.0 gives 360 dp; fractions
		// are dropped by the int cast.
		int adWidth = (int) (widthPixels / density);

		// The returned size keeps that width and lets the SDK pick a height suited to the current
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

		// Each if compares the clicked view by reference with one field; a view matching none of
		// them opens no screen.
		if (v == plafondPlacostilButton) {
			startActivity(new Intent(this, plafond_placostil.class));
		}
		if (v == cloisonAlveolaireButton) {
			startActivity(new Intent(this, cloison_alveolaire.class));

		}
		if (v == cloisonPlacostilButton) {
			startActivity(new Intent(this, cloison_placostil.class));

		}

		if (v == carreauPlatreButton) {
			startActivity(new Intent(this, carreauplatre.class));

		}

		if (v == placomurButton) {
			startActivity(new Intent(this, placomur.class));

		}
		if (v == peintureButton) {
			startActivity(new Intent(this, peinture.class));

		}
		if (v == carrelageButton) {
			startActivity(new Intent(this, carrelage.class));

		}
		if (v == papierPeintButton) {
			startActivity(new Intent(this, papier_peint.class));

		}
		if (v == doublagePlacostilButton) {
			startActivity(new Intent(this, doublage_placostil.class));

		}
		// The Optima button is tested here even though its lookup in onCreate comes after the two
		// newer buttons.
		if (v == systemOptimaButton) {
			startActivity(new Intent(this, system_optima.class));

		}
		if (v == btn_clim) {
			startActivity(new Intent(this, climatisation.class));
		}
		if (v == btn_chauffage) {
			startActivity(new Intent(this, chauffage.class));
		}
	}






	
	/**
	 * The banner is destroyed before super.onDestroy() so its resources go with the screen.
	 */
	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		super.onDestroy();
	}
}
