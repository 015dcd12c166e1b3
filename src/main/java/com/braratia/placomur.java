/*
 * Computes material quantities for a wall from a typed length and height, and lets the user send
 * the results through a share chooser. onCreate applies the saved language and theme before
 * inflating the layout, sets up a banner and an interstitial ad, and attaches text watchers on
 * both inputs that call calcule120, which fills the result views. The send menu item shows the
 * interstitial when it is loaded, and otherwise calls mail_function at once; closing the
 * interstitial also calls mail_function. mail_function reads the result views' current text, so
 * the message carries whatever was last calculated. The button clears the inputs and the results.
 */
package com.braratia;

import android.app.Activity;
import android.content.Context;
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

import java.math.BigDecimal;
import java.util.Locale;

public class placomur extends AppCompatActivity  implements View.OnClickListener {
	/**
	 * Inputs read by calcule120; both must be non-empty before any result is computed.
	 */
	EditText  longeur, hauteur;
	/**
	 * Written by calcule120, blanked by onClick and read back as text by mail_function.
	 */
	TextView surface, nbplaque, MAP, bandejoint, enduit, enduit2;
	Button Buton;
	int theme;
	public Locale myLocale;
	private InterstitialAd interstitialAd;
	private AdView adView;
	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//* Language

		String	ln = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "");
		{//noinspection ConstantConditions
			// changeLang returns at once on an empty string, so with no saved language the system
			// locale stays in effect.
			changeLang(ln);}

		{ln = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "");
			//noinspection ConstantConditions
			changeLang(ln);}
		//* Thèmes
		SharedPreferences settings = getSharedPreferences("theme", MODE_PRIVATE);
		// The theme is chosen before setContentView because a theme must be set before the layout
		// is inflated; a stored value other than 0 to 5 skips setTheme entirely.
		theme=settings.getInt("theme", 0);
		System.out.println("numero de theme " + theme);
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
		setContentView(R.layout.placomur);

		//* ADMOB
		MobileAds.initialize(this, initializationStatus -> {});
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);

		// The banner is built in code and attached to the container before loadBanner sizes it
		// from the screen width.
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainerView.addView(adView);

		loadBanner();

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitialAd.loadAd((new AdRequest.Builder().build()));
		interstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				mail_function();
			}

			@Override
			public void onAdOpened() {
			}
		});
		interstitialAd.loadAd(adRequestBuilder.build());

		nbplaque = this.findViewById(R.id.textView11);

		MAP = this.findViewById(R.id.textView12);

		bandejoint = this.findViewById(R.id.textView13);

		enduit = this.findViewById(R.id.textView16);
		enduit2 = this.findViewById(R.id.textView17);
		hauteur = this.findViewById(R.id.edithauteur);
		longeur = this.findViewById(R.id.editlongeur);
		surface = this.findViewById(R.id.TextView1);
		Buton = this.findViewById(R.id.Button01);
		Buton.setOnClickListener(this);
		hauteur.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Fires on every edit; calcule120 checks both fields itself, so typing in one
					// field while the other is empty changes nothing.
					if (hauteur.length() > 0) {calcule120();
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}

		});
		longeur.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (longeur.length() > 0) {calcule120();}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					longeur.setNextFocusDownId(R.id.edithauteur);
				}

			});
		intiActionBar();
	}

	private void intiActionBar() {
		ActionBar bar = getSupportActionBar();
		bar.setLogo(R.drawable.ic_launcher);
		bar.setDisplayUseLogoEnabled(true);
		bar.setDisplayShowHomeEnabled(true);
	}

	@Override
	public void onClick(View v) {if (v == Buton) {surface.setText(getString(R.string.zero ));
			hauteur.setText("");
			hauteur.setHint("0.00");
			longeur.setText("");
			longeur.setHint("0.00");
			longeur.requestFocus();
			nbplaque.setText("");
			MAP.setText("");
			bandejoint.setText("");
			enduit.setText("");
			enduit2.setText("");
		}
	}
	public void calcule120() {
		if ((longeur.length() > 0) && (hauteur.length() > 0 )) {
			try {
				// BigDecimal parsing throws NumberFormatException on partial input such as "." or
				// "-"; that is caught below and every view keeps its previous text.
				double surface_m2 = new BigDecimal(hauteur.getText().toString()).multiply(new BigDecimal(longeur.getText().toString())).doubleValue();
				// Truncate the surface to two decimals
				surface_m2 *= 100;
				// The cast drops the fraction, truncating toward zero: 2.5 by 4.37 gives 10.925,
				// times 100 is 1092.5, cast to 1092, shown as "10.92 M2".
				int centiemes = (int) surface_m2;
				surface_m2 = centiemes / 100.0;
				String total = surface_m2 + " M2";
				surface.setText(total);
				double valeur = surface_m2 * 1.050 / 3;
				// Math.ceil returns a double, so the text reads like "4.0": 10.92 times 1.050
				// divided by 3 is 3.822, rounded up to 4.0.
				String totaux = Math.ceil(valeur) + " "
						+ getString(R.string.plaque);
				nbplaque.setText(totaux);
				double[] values = {0};
				double[] rbande = {0};
				double[] rmapf = {0};
				{

					// The int cast takes the whole part of the quotient and 1 is always added, so
					// the count is at least 1 and grows by one even when the quotient is whole:
					// 10.92 times 1.8 is 19.656, divided by 25 is 0.786, giving 1.
					double rmapc = (int) (((surface_m2 * 1.8)) / 25) + 1;
					values[0] = (rmapc);
				}
				String Stotals = this.getString(R.string.sac_ciment);
				for (int i = 0; i < values.length; i++) {
					// Math.round returns a long, so these counts print without a decimal part,
					// unlike the panel count above; each one-element loop sets its view once.
					total = Math.round(values[i]) + " " + Stotals;
					MAP.setText(total);
				}
				{

					// With 10.92, 4.368 divided by 150 is 0.029, giving 1.
					double nbbande = (int) (((surface_m2 * 0.400)) / 150) + 1;
					rbande[0] = (nbbande);
				}
				Stotals = this.getString(R.string.Rlx);
				for (int i = 0; i < rbande.length; i++) {
					total = Math.round(rbande[i]) + " " + Stotals;
					bandejoint.setText(total);
				}
				{
					// With 10.92, 5.1324 divided by 25 is 0.205, giving 1.
					double r = (int) (((surface_m2 * 0.470)) / 25) + 1;
					rmapf[0] = (r);
				}

				Stotals = this.getString(R.string.sceau);
				for (int i = 0; i < rmapf.length; i++) {
					total = Math.round(rmapf[i]) + " " + Stotals;
					enduit.setText(total);
				}

				{
					double rmapcc = (int) (((surface_m2 * 0.330)) / 25) + 1;
					// values is reused here after MAP has already been written, so overwriting it
					// does not change the earlier text.
					values[0] = (rmapcc);
				}
				Stotals = this.getString(R.string.sac_ciment);
				for (int h = 0; h < values.length; h++) {
					total = Math.round(values[h]) + " " + Stotals;
					enduit2.setText(total);
				}

			} catch (NumberFormatException ignored) {
				System.out.println("not a number");
			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.send_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.send) {

			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {//Interstitial not ready: send directly.
				mail_function();
			}


			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds an ACTION_SEND intent typed text/html, with the subject set to the app name and the
	 * wall label on two lines. The body lists the length and height as typed, the surface and the
	 * four result texts with their labels, and the "or" string between the two enduit lines.
	 * Before any calculation, the result parts are empty or show what onClick last set.
	 */
	public void mail_function() {

		Intent Email = new Intent(Intent.ACTION_SEND);
		Email.setType("text/html");
		Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
		Email.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name) + "\n"
				+ this.getResources().getString(R.string.mur1));
		String plong = this.getResources().getString(R.string.longeur);
		String phaut = this.getResources().getString(R.string.hauteur);
		String elong = longeur.getText().toString();
		String ehaut = hauteur.getText().toString();
		String pmetre = this.getResources().getString(R.string.metre);
		String psurf = this.getResources().getString(R.string.surface);
		String esurf = surface.getText().toString();
		String mapc =  MAP.getText().toString();
		String strbande = bandejoint.getText().toString() + " " + this.getResources().getString(R.string.bande);
		String strenduit = enduit.getText().toString() + " " +  this.getResources().getString(R.string.enduit);
		String ou = this.getResources().getString(R.string.ou);
		String strenduit2 = enduit2.getText().toString() + " " + this.getResources().getString(R.string.enduit2);

		Email.putExtra(Intent.EXTRA_TEXT, plong + " : " + elong + " " + pmetre
				+ "\n" + phaut + " : " + ehaut + " " + pmetre
				+ "\n\n" + psurf + " " + esurf + "\n\n- " + mapc + "\n- " + strbande
				+ "\n\n- " + strenduit + "\n" + ou + "\n- " + strenduit2);
		startActivity(Intent.createChooser(Email, "Send Email"));
	}

	//                     ***** langues *****
	public void saveLocale(String lang){SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Language",lang);
		editor.apply();
	}

	/**
	 * Besides switching the locale, the language is saved again and applied to the base context's
	 * resources; it has to run before setContentView so that inflated strings use the new locale.
	 */
	public void changeLang(String lang){if (lang.equalsIgnoreCase("")) {return;}
		myLocale = new Locale(lang);
		saveLocale(lang);
		Locale.setDefault(myLocale);
		android.content.res.Configuration config = new android.content.res.Configuration();
		config.locale = myLocale;
		this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
	}

	@Override
	public void onBackPressed() {
	}

    //                        ***** ADMOB *****
	private void loadBanner() {
		// Create an ad request
		AdRequest adRequest = new AdRequest.Builder().build();
		AdSize adSize = getAdSize();
		// Specify the ad size for this banner
		adView.setAdSize(adSize);
		// Load a new ad into the AdView
		adView.loadAd(adRequest);
	}

	private AdSize getAdSize() {

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();

		// Get info about the display
		display.getMetrics(outMetrics);

		// Converts the width to density-independent pixels: 1080 px at density 2.75 is 392.7, cast
		// to 392.
		float densityPixels = outMetrics.widthPixels / outMetrics.density;

		int adWidth = (int) densityPixels;
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		super.onDestroy();
	}
}
