/*
 * Works out how much paint a wall or a ceiling needs from the sizes the user types, and shows the
 * area and the number of litres. The two radio buttons pick wall or ceiling mode. In wall mode the
 * area is height times width, less a fixed amount per opening; in ceiling mode it is length times
 * width. A text watcher on each input reruns the calculation for the current mode as soon as that
 * mode's fields are filled. The Send menu item shows an interstitial ad when one is loaded, and
 * the email summary is sent once it closes; with no ad ready the email is sent at once. The saved
 * language and theme are applied in onCreate before the layout is inflated.
 */
package com.braratia;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

public class peinture extends AppCompatActivity implements View.OnClickListener {
	Button Bouton ;
	Button Bouton3;
	RadioButton radioBouton1;
	RadioButton radioBouton2;

	EditText longueur;
	EditText largeur;
	EditText hauteur;
	EditText nbporte;
	EditText nbcouche;
	EditText rendement;
	TextView surface;
	TextView nblitre;
	LinearLayout linear_opt1;
	LinearLayout linear_opt2;
	LinearLayout linear_opt3;

	public Locale myLocale;
	int theme;

	private AdView adView;
	/**
	 * Builder kept as a field and used only for the second interstitial load at the end of the ad
	 * setup in onCreate.
	 */
	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
	private InterstitialAd interstitialAd;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Gestion de la langue


		changeLang(getSharedPreferences("CommonPrefs",
				Activity.MODE_PRIVATE).getString("Language", ""));
		// changeLang returns at once when the stored value is empty, so with no saved language the
		// system locale stays in force; otherwise it writes the same value back to the
		// preferences.
		changeLang(getSharedPreferences("CommonPrefs",
				Activity.MODE_PRIVATE).getString("Language", ""));
		//Gestion du thème
		SharedPreferences pref = getSharedPreferences("theme", Context.MODE_PRIVATE);
		// Values 0 to 5 map to the six styles; any other value leaves the activity's declared
		// theme. setTheme must run before setContentView, because the theme only affects views
		// inflated after it.
		theme = pref.getInt("theme", 0);
		System.out.println("numero de theme " + theme);
		if (pref.getInt("theme", 0) == 0) {
			setTheme(R.style.Theme_DEFAULT);
		} else if (pref.getInt("theme", 0) == 1) {
			setTheme(R.style.Theme_white);
		} else if (pref.getInt("theme", 0) == 2) {
			setTheme(R.style.Theme_pastel);

		} else if (pref.getInt("theme", 0) == 3) {
			setTheme(R.style.Theme_black);

		} else if (pref.getInt("theme", 0) == 4) {
			setTheme(R.style.Theme_bois);
		} else if (pref.getInt("theme", 0) == 5) {
			setTheme(R.style.Theme_desert);
		}
		setContentView(R.layout.peinture);


		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, initializationStatus -> {
		});


		// Adaptive banner in its container
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);
		// The banner is built in code and added to the container; its size is set in loadBanner
		// from the screen width before the first request.
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainerView.addView(adView);

		loadBanner();

		// Create an interstitial ad and interstitial ad listeners
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// Closing the ad is what triggers the email, so when the Send item shows the ad, the mail
		// chooser only opens after the user dismisses it.
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdClosed() {

				super.onAdClosed();

				mail_function();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError i) {
			}
		});
		interstitialAd.loadAd(adRequestBuilder.build());

		Bouton  = this.findViewById(R.id.button1);
		Bouton3 = this.findViewById(R.id.button3);

		Bouton.setOnClickListener(this);
		Bouton3.setOnClickListener(this);

		radioBouton1 = findViewById(R.id.radio1);
		radioBouton1.setOnClickListener(this);
		radioBouton2 = findViewById(R.id.radio2);
		radioBouton2.setOnClickListener(this);

		longueur = findViewById(R.id.editlongeur);
		largeur   = findViewById(R.id.editlargeur);
		hauteur  = findViewById(R.id.edithauteur);
		nbporte  = findViewById(R.id.editnbporte);
		nbcouche = findViewById(R.id.nbcouche);
		rendement= findViewById(R.id.rendement);
		surface = findViewById(R.id.surface);
		nblitre = findViewById(R.id.nblitre);
		linear_opt1 = findViewById(R.id.linear_longeur);
		linear_opt2 = findViewById(R.id.linear_hauteur);
		linear_opt3 = findViewById(R.id.linear_ouverture);
		// Start in wall mode: length hidden, height and openings shown.
		linear_opt1.setVisibility(View.GONE);
		linear_opt2.setVisibility(View.VISIBLE);
		linear_opt3.setVisibility(View.VISIBLE);
		// Each watcher recalculates only when width and yield are filled, plus the mode's own
		// dimension: height for wall, length for ceiling. setNextFocusDownId changes where the
		// keyboard's next action moves focus from this field.
		largeur.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if(largeur.length() > 0 && rendement.length() > 0 ){
					if(radioBouton1.isChecked() && hauteur.length() > 0 ) {
						largeur.setNextFocusDownId(R.id.edithauteur);
						calcul_mur();
					}
					if(radioBouton2.isChecked() && longueur.length() > 0 ) {
						largeur.setNextFocusDownId(R.id.editlongeur);
						calcul_plafond();
					}
				}

			}
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
				// uninteressant
			}
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
			}
		});
		longueur.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if(largeur.length() > 0 && rendement.length() > 0 ){

					if(radioBouton1.isChecked() && hauteur.length() > 0 ) {
						calcul_mur();
					}
					if(radioBouton2.isChecked() && longueur.length() > 0 ) {
						calcul_plafond();
					}
				}
			}
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
				// uninteressant
			}
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
			}
		});
		hauteur.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if(largeur.length() > 0 && rendement.length() > 0 ){
					if(radioBouton1.isChecked() && hauteur.length() > 0 ) {
						hauteur.setNextFocusDownId(R.id.editnbporte);
						calcul_mur();
					}
					if(radioBouton2.isChecked() && longueur.length() > 0 ) {

						calcul_plafond();
					}
				}
			}
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
				// uninteressant
			}
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
			}
		});
		// The number of openings is optional: calcul_mur counts an empty field as zero openings.
		nbporte.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if(largeur.length() > 0 && rendement.length() > 0 ){
					if(radioBouton1.isChecked() && hauteur.length() > 0 ) {
						calcul_mur();
					}
					if(radioBouton2.isChecked() && longueur.length() > 0 ) {
						calcul_plafond();
					}
				}
			}
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
				// uninteressant
			}
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
			}
		});
		nbcouche.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				String string = nbcouche.getText().toString();
				// The ternary picks height in wall mode and length in ceiling mode. If every other
				// input is filled but the coats field is empty, the field shows the "Minimum 1"
				// error and the old results stay.
				if( (radioBouton1.isChecked() ? hauteur : longueur).length() > 0 && largeur.length() >  0	&& rendement.length() > 0 && string.trim().equals(""))
				{nbcouche.setError("Minimum 1");}

				if(largeur.length() > 0 && rendement.length() > 0 &&nbcouche.length() >= 1 ){
					if(radioBouton1.isChecked() && hauteur.length() > 0 ) {
						calcul_mur();
					}
					if(radioBouton2.isChecked() && longueur.length() > 0 ) {
						calcul_plafond();
					}
				}
			}
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
				// uninteressant
			}
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
			}
		});
		rendement.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if(largeur.length() > 0 && rendement.length() > 0 ){
					if(radioBouton1.isChecked() && hauteur.length() > 0 ) {
						calcul_mur();
					}
					if(radioBouton2.isChecked() && longueur.length() > 0 ) {
						calcul_plafond();
					}
				}
			}
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
				// uninteressant
			}
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
			}
		});
		intiActionBar();
	}//Fin de onCrate
	/**
	 * Shows the launcher icon as the action bar logo next to the title.
	 */
	private void intiActionBar(){
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setLogo(R.drawable.ic_launcher);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
	}//Fin initActionBar

	/**
	 * Despite its name, this opens the paint help layout. The dialog cannot be cancelled with back
	 * or an outside tap, so only its OK button closes it.
	 */
	public void showRateDialog() {
		Dialog dialog = new Dialog(this);

		dialog.setCancelable(false);

		String title = getString(R.string.aide);
		dialog.setContentView(R.layout.aide_peinture);
		dialog.setTitle(title);
		Button OK = dialog.findViewById(R.id.button1);



		OK.setOnClickListener(v -> dialog.dismiss());



		dialog.show();
	}// fin boite de dialogue

	/**
	 * Area = height × width − 1.5 per opening, and litres = area × coats ÷ yield. Example: height
	 * 2,5, width 4 and 2 openings give 10 − 3 = 7,00 M2; with 2 coats and a yield of 10 that is
	 * 1,40 litres. Commas become dots so either decimal mark parses. Input such as "." throws
	 * NumberFormatException, which is caught, so the labels keep their previous values.
	 */
	public void calcul_mur(){
		if (hauteur.length() > 0 && largeur.length() > 0 && rendement.length() > 0 && nbcouche.length() > 0 )
		{	try{
			// DecimalFormat uses the default locale, so the decimal separator shown follows the
			// language set by changeLang, always with exactly two decimals.
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(2);
			df.setMinimumFractionDigits(2);
			double nbhauteur =  Double.parseDouble(hauteur.getText().toString().replace(",", "."));;  // on fait ca pour eviter la virgule
			double nblargeur =Double.parseDouble(largeur.getText().toString().replace(",", "."));;
			double nbrcouche =Double.parseDouble(nbcouche.getText().toString().replace(",", "."));;
			double soustraction = 0;
			if(nbporte.length() > 0 )
				soustraction =1.5*Double.parseDouble(nbporte.getText().toString().replace(",", "."));;
			String string =  rendement.getText().toString();
			String surfacestring = getString(R.string.surface_peinture);
			String litrestring = getString(R.string.litre);

			double nbrendement = Double.parseDouble(string.replace(",", "."));

			double nbsurface = (nbhauteur * nblargeur) - soustraction;
			String smessage = surfacestring + " " + df.format(nbsurface) + " M2";
			surface.setText(smessage);

			String nblitrestring=df.format(nbsurface * nbrcouche / nbrendement) + " " + litrestring;
			nblitre.setText(nblitrestring);
		}              catch (NumberFormatException e)
		{
			System.out.println("not a number");
		}

		}

	}

	/**
	 * Same as calcul_mur but with no openings: area = length × width. Example: 5 × 4 = 20,00 M2;
	 * with 2 coats and a yield of 10 that is 4,00 litres.
	 */
	public void calcul_plafond(){
		if (largeur.length() > 0 && longueur.length() > 0 && rendement.length() > 0 && nbcouche.length() > 0 )
		{	try{
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(2);
			df.setMinimumFractionDigits(2);
			double nblongueur =  Double.parseDouble(longueur.getText().toString().replace(",", "."));;  // on fait ca pour eviter la virgule
			double nblargeur =Double.parseDouble(largeur.getText().toString().replace(",", "."));;
			double nbrcouche =Double.parseDouble(nbcouche.getText().toString().replace(",", "."));;
			String string =  rendement.getText().toString();
			String surfacestring = getString(R.string.surface_peinture);
			String litrestring = getString(R.string.litre);

			double nbrendement = Double.parseDouble(string.replace(",", "."));

			double nbsurface = (nblongueur * nblargeur);
			String smessage = surfacestring + " " + df.format(nbsurface) + " M2";
			surface.setText(smessage);

			String nblitrestring=df.format(nbsurface * nbrcouche / nbrendement) + " " + litrestring;
			nblitre.setText(nblitrestring);
		}              catch (NumberFormatException e)
		{
			System.out.println("not a number");
		}

		}

	}



	/**
	 * Each clicked view is compared by identity with the stored widgets; only the radio buttons
	 * and the two buttons are registered with this listener.
	 */
	@Override
	public void onClick(View v) {

		if (v == radioBouton1) {
			// option mur : on cache la longueur, on affiche hauteur et ouvertures
			hauteur.setText("");
			nbporte.setText("");
			linear_opt1.setVisibility(View.GONE);
			linear_opt2.setVisibility(View.VISIBLE);
			linear_opt3.setVisibility(View.VISIBLE);
		}
		if (v == radioBouton2) {
			// option plafond : on affiche la longueur, on cache hauteur et ouvertures
			longueur.setText("");
			largeur.setText("");
			nbcouche.setText("");
			rendement.setText("");
			nblitre.setText("");
			String surfacestring = getString(R.string.surface_peinture);
			surfacestring = surfacestring + " " + "0 M2";
			surface.setText(surfacestring);
			linear_opt1.setVisibility(View.VISIBLE);
			linear_opt2.setVisibility(View.GONE);
			linear_opt3.setVisibility(View.GONE);
		}
		// The reset button goes back to wall mode, clears every field and sets placeholder hints.
		if (v == Bouton) {
			// Calling setChecked from code does not call onClick, so the field groups are shown
			// and hidden explicitly at the end of this branch.
			final RadioButton radio1 = findViewById(R.id.radio1);
			radio1.setChecked(true);
			final RadioButton radio2 = findViewById(R.id.radio2);
			radio2.setChecked(false);
			String surfacestring = getString(R.string.surface_peinture);
			surfacestring = surfacestring + " " + "0 M2";
			surface.setText(surfacestring);
			hauteur.setText("");
			hauteur.setHint("0.00");

			longueur.setText("");
			longueur.setHint("0.00");
			largeur.setText("");
			largeur.setHint("0.00");
			largeur.requestFocus();      // pour positionner le curseur
			nbcouche.setText("");
			nbcouche.setHint("0");
			nbporte.setText("");
			nbporte.setHint("0");
			rendement.setText("");
			rendement.setHint("0");
			nblitre.setText("");

			linear_opt1.setVisibility(View.GONE);
			linear_opt2.setVisibility(View.VISIBLE);
			linear_opt3.setVisibility(View.VISIBLE);
		}

		if (v == Bouton3) {
			showRateDialog();
		}



	}//fin du Onclick
	//menu

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.send_menu, menu);

		return true;
	}
	/**
	 * Returning true tells the framework the Send item was handled. Any other item is passed to
	 * the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.send:

				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					// no ad ready: send the mail directly
					mail_function();
				}
				return true;
		}

		return super.onOptionsItemSelected(item);
	}


	/**
	 * Builds an ACTION_SEND intent whose body lists the width, the second dimension, the surface
	 * line exactly as displayed, openings, coats, yield and litres. The chooser lets the user pick
	 * which app sends it.
	 */
	public void mail_function(){
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("text/html");
		i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
		i.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name) + " \n"+ getResources().getString(R.string.peinture));

		String largeurstring = getResources().getString(R.string.largeur);
		String largeuredit = largeur.getText().toString();
		String hauteurstring = "";
		String hauteuredit = "";
		// The second dimension is labelled height in wall mode and length in ceiling mode; if
		// neither radio button is checked, the label and the value stay empty.
		if(radioBouton1.isChecked()) {
			hauteurstring = getResources().getString(R.string.hauteur);
			hauteuredit = hauteur.getText().toString();
		}
		if(radioBouton2.isChecked()) {
			hauteurstring = getResources().getString(R.string.longeur);
			hauteuredit = longueur.getText().toString();
		}



		String metrestring = getResources().getString(R.string.metre);

		String surfaceedit = surface.getText().toString();

		// The openings line is always included, even in ceiling mode where that field is hidden.
		String nbportestring = getResources().getString(R.string.nb_ouverture) + " : " + nbporte.getText().toString();
		String nbcoucheedit = getResources().getString(R.string.nb_peinture) + " : " + nbcouche.getText().toString();
		String rendemntstring = getResources().getString(R.string.rendement) + " " + rendement.getText().toString() + " m?/L";
		String nblitreedit = getResources().getString(R.string.nombrelitre) + " : " + nblitre.getText().toString();



		// Results are copied from the TextViews rather than recalculated, so the mail matches what
		// is on screen.
		i.putExtra(Intent.EXTRA_TEXT,   largeurstring +" : "+	largeuredit + " " + metrestring + "\n" +
				hauteurstring + " : " + hauteuredit + " " + metrestring + "\n" + "\n" +
				surfaceedit + "\n\n- " +
				nbportestring + "\n- " +
				nbcoucheedit + "\n- " +
				rendemntstring + "\n- " +
				nblitreedit   );

		startActivity(Intent.createChooser(i, "Send Email"));
	}


	/**
	 * Stores the language code under "Language" in the CommonPrefs file that onCreate reads. apply
	 * writes to disk asynchronously.
	 */
	public void saveLocale(String lang)
	{
		SharedPreferences preferences = getSharedPreferences("CommonPrefs",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("Language", lang);
		editor.apply();
	}

	/**
	 * An empty code means no chosen language, and the method returns before changing anything.
	 * Otherwise it sets the JVM default locale and updates the base context's resources, so later
	 * getString calls and the layout inflated afterwards use that language.
	 */
	public void changeLang(String lang)
	{
		if ((lang).equalsIgnoreCase(""))
			return;
		myLocale = new Locale(lang);
		saveLocale(lang);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}//fin de la langue

	/**
	 * Requests one banner at the adaptive size worked out for the current screen width.
	 */
	private void loadBanner() {
		// Create an ad request.
		AdRequest adRequest =
				new AdRequest.Builder().build();

		// Get the adSize to use and create the ad view.
		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);

		// Load an ad into the AdMob banner view.
		adView.loadAd(adRequest);
	}

	/**
	 * Converts the screen width from pixels to density-independent units, as the adaptive banner
	 * API expects. For example, 1080 px at density 2.625 gives 411 after the int cast truncates.
	 */
	private AdSize getAdSize() {
		// Determine the screen width to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = outMetrics.widthPixels;

		int adWidth = (int) (adWidthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	/**
	 * Releases the banner's resources before the activity itself is torn down.
	 */
	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		super.onDestroy();
	}
}
