/*
 * Computes the materials for a concrete slab from a length and a width typed in metres, a
 * thickness set on a 0–50 cm seek bar, and a cement bag size picked in a spinner. Each input
 * listener checks that both dimensions are filled and the thickness is above zero before it calls
 * calcul. calcul writes the surface, volume, bag count, sand volume and mesh panel count into text
 * views. The send menu item shows an interstitial ad if one is loaded and otherwise builds a share
 * intent at once; closing the ad also builds it. Language, theme and the last spinner choice are
 * read from shared preferences in onCreate.
 */
package com.braratia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.SeekBar;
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

@SuppressLint({"DefaultLocale", "DefaultLocale"})
@SuppressWarnings("deprecation")
public class dallebeton extends AppCompatActivity  implements View.OnClickListener {
	
	// Created and added to its container in onCreate, and destroyed in onDestroy.
	private AdView adView;
	// Only used for the second interstitial load in onCreate.
	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
	private InterstitialAd interstitialAd;
	
	private SeekBar seekBar = null;

	// Slab thickness in centimetres, copied from the seek bar (0 to 50). While it is zero, every
	// path into calcul is skipped.
	int progressChanged = 0;
	// Bag mass in kilograms, set by the spinner's selection callback. It stays 0 until that
	// callback runs, and calcul does nothing while it is 0.
	int sac_ciment = 0;
	
	EditText longeur;
	EditText largeur;
	TextView seekBarValue;
	TextView surface;
	TextView ciment;
	TextView sable;
	TextView nbtreillis;
	TextView volume;
	public Locale myLocale;
	int theme;
	String longeur2;
	String largeur2;
	Spinner spinner1;
	Button Bouton;
	ImageView info_btn;
	int userChoice;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The saved language is applied before the layout is inflated, so getString and the views
		// use that locale.
		SharedPreferences mPrefs = getSharedPreferences("CommonPrefs",MODE_PRIVATE);
		String language = mPrefs.getString("Language", "");
		changeLang(language);
		SharedPreferences prefs = getSharedPreferences("CommonPrefs",MODE_PRIVATE);
		String restoredText = prefs.getString("Language", "");
		changeLang(restoredText);
		SharedPreferences preferences = getSharedPreferences("theme",MODE_PRIVATE);
		theme=preferences.getInt("theme", 0);
		System.out.println("numero de theme " + theme);
		// Theme indices 0 to 5 map to styles. Any other stored value leaves the manifest theme.
		// setTheme has to run before setContentView to take effect.
		if (preferences.getInt("theme", 0) == 0){ 
			setTheme(R.style.Theme_DEFAULT);
		}else if (preferences.getInt("theme", 0) == 1){
			setTheme(R.style.Theme_white);
		}else if (preferences.getInt("theme", 0) == 2){
			setTheme(R.style.Theme_pastel);
		}else if (preferences.getInt("theme", 0) == 3){
			setTheme(R.style.Theme_black);
		}else if (preferences.getInt("theme", 0) == 4){
			setTheme(R.style.Theme_bois);
		}else if (preferences.getInt("theme", 0) == 5){
			setTheme(R.style.Theme_desert);
		}
		setContentView(R.layout.dalle_beton);

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		FrameLayout adContainerView = findViewById(R.id.ad_view_container);
		// Create an ad.
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainerView.addView(adView);
		loadBanner();

		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		this.interstitialAd.loadAd(new AdRequest.Builder().build());
		// Closing the ad is what starts the email, so the send action still finishes after an ad
		// is shown.
		this.interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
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

		ActionBar ab = getSupportActionBar();
		ab.setLogo(R.drawable.ic_launcher); 
		ab.setDisplayUseLogoEnabled(true); 
		ab.setDisplayShowHomeEnabled(true); 


		Bouton=findViewById(R.id.Button01);
		Bouton.setOnClickListener(this);

		info_btn =findViewById(R.id.imageView3);
		info_btn.setOnClickListener(this);

		longeur = findViewById(R.id.editlongeur);
		largeur = findViewById(R.id.editlargeur);
		surface = findViewById(R.id.textView9);
		seekBar = findViewById(R.id.seekBar1);
		// Limits the thickness to whole centimetres from 0 to 50.
		seekBar.setMax(50);
		seekBar.incrementProgressBy(1);

		seekBarValue = findViewById(R.id.textView7);
		ciment = findViewById(R.id.textView11);
		sable = findViewById(R.id.textView12);
		nbtreillis = findViewById(R.id.textView13);
		volume = findViewById(R.id.textView8);

		spinner1 = findViewById(R.id.spinner1);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.type_ciment, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.spinner_item);
		spinner1.setAdapter(adapter);


		SharedPreferences prefs2 = getSharedPreferences("calculsbatiment", MODE_PRIVATE);
		// -1 means no choice has been saved yet, and the adapter's default first item stays
		// selected.
		int savedChoice = prefs2.getInt("userChoiceSpinner_sac_ciment", -1);
		if (savedChoice != -1) {
			spinner1.setSelection(savedChoice);
		}

		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// The position is stored on every selection, so the next onCreate restores the
				// same bag size.
				userChoice= spinner1.getSelectedItemPosition();
				SharedPreferences prefs3 = getSharedPreferences("calculsbatiment", MODE_PRIVATE);
				SharedPreferences.Editor editor2 = prefs3.edit();
				editor2.putInt("userChoiceSpinner_sac_ciment", userChoice);
				editor2.apply();

				// Maps positions to bag masses: 0→20, 1→25, 2→30, 3→34, 4→35, 5→40, 6→42, 7→50 kg.
				// Any other position keeps the previous mass. The results are recomputed only when
				// both dimensions and a thickness are present.
				if (position == 0) {
					sac_ciment = 20;
					if (longeur.length() > 0 && largeur.length() > 0 && progressChanged > 0)
						calcul();
				}
				if (position == 1) {
					sac_ciment = 25;
					if (longeur.length() > 0 && largeur.length() > 0 && progressChanged > 0)
						calcul();
				}
				if (position == 2) {
					sac_ciment = 30;
					if (longeur.length() > 0 && largeur.length() > 0 && progressChanged > 0)
						calcul();
				}
				if (position == 3) {
					sac_ciment = 34;
					if (longeur.length() > 0 && largeur.length() > 0 && progressChanged > 0)
						calcul();
				}
				if (position == 4) {
					sac_ciment = 35;
					if (longeur.length() > 0 && largeur.length() > 0 && progressChanged > 0)
						calcul();
				}
				if (position == 5) {
					sac_ciment = 40;
					if (longeur.length() > 0 && largeur.length() > 0 && progressChanged > 0)
						calcul();
				}
				if (position == 6) {
					sac_ciment = 42;
					if (longeur.length() > 0 && largeur.length() > 0 && progressChanged > 0)
						calcul();
				}
				if (position == 7) {
					sac_ciment = 50;
					if (longeur.length() > 0 && largeur.length() > 0 && progressChanged > 0)
						calcul();
				}
			}

			public void onNothingSelected(AdapterView<?> parentView) {

			}
		});

		largeur.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) { 
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
			}
			// Recomputes on every keystroke once both fields are non-empty and a thickness is set.
			public void onTextChanged(CharSequence s, int start, int before, int count){
				if (longeur.length() > 0 && largeur.length() > 0 && progressChanged > 0) 
					calcul();
			}
		});

		longeur.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) { 
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { 		
			}
			public void onTextChanged(CharSequence s, int start, int before, int count){
				if (longeur.length() > 0 && largeur.length() > 0 && progressChanged > 0) 
					calcul();
			}
		});


		seekBar.setOnSeekBarChangeListener
		(new SeekBar.OnSeekBarChangeListener() {

			// Only updates the thickness label while dragging. The calculation waits for the
			// release in onStopTrackingTouch.
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				progressChanged = progress;
				String ep = getString(R.string.ep_dalle_string);
				seekBarValue.setText(ep + " " + progressChanged + " cm");
			}

			public void onStartTrackingTouch(SeekBar seekBar) { 

			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				largeur2 = largeur.getText().toString();
				longeur2 = longeur.getText().toString();

				// matches("") is true only for an empty string. Resetting the bar to 0 fires
				// onProgressChanged, which sets progressChanged back to 0 and blocks calcul until
				// the dimensions are entered.
				if (largeur2.matches("") || longeur2.matches("")){
					AlertDialog.Builder oAlertDialog1 = new AlertDialog.Builder(dallebeton.this);
					oAlertDialog1.setTitle(getString(R.string.probleme_dimension));
					oAlertDialog1.setMessage(getString(R.string.probleme_dimension2));
					oAlertDialog1.setPositiveButton("Ok",null );
					oAlertDialog1.show();			
					seekBar.setProgress(0);
				}else{     	
					if (progressChanged > 0)
						calcul();
				}        	  
			}
		});
	}

	public void calcul() {
		// Requires both dimensions, a non-zero thickness and a bag mass, so each caller may call
		// it without checking sac_ciment.
		if (longeur.length() > 0 && largeur.length() > 0 && progressChanged > 0 && sac_ciment != 0) {
			try {
				DecimalFormat df = new DecimalFormat();
				df.setMaximumFractionDigits(2);
				df.setMinimumFractionDigits(2);

				String largeu = largeur.getText().toString();
				// Commas become dots so that comma-decimal input such as "2,5" parses as 2.5.
				largeu = largeu.replace(",", ".");
				String longe = longeur.getText().toString();
				longe = longe.replace(",", ".");

				Double l = Double.parseDouble(largeu);
				Double lo = Double.parseDouble(longe);
				// For 4 by 3 metres the surface is 12, shown as "12.00 M2".
				Double s = l*lo;

				String surfac = df.format(s);
				surfac += " M2";
				surface.setText(surfac);

				// Dividing by 100. keeps the result a double and turns centimetres into metres: 10
				// cm gives 0.1 × 12 = 1.2 M3.
				Double v = progressChanged/100.;
				v = v*s;// VOLUME M3

				String resulv = df.format(v);
				resulv = getString(R.string.nb_metre_cube) +" " + resulv +" M3";
				volume.setText(resulv);

				int kg_de_ciment = 350; // 350 kg de ciment par M3
				// Bag count at 350 kg of cement per cubic metre: 350 × 1.2 = 420 kg, divided by 25
				// kg bags, shows 16.80. It is not rounded up to whole bags.
				String result6 = df.format((kg_de_ciment *v)/sac_ciment);
				result6 += " "+ getString(R.string.nb_sac_ciment);
				ciment.setText(result6);

				Double poids_ciment = (kg_de_ciment *v); //350kg de ciment
				Double poids_beton = (v*2500); //2500kg par M3
				// Sand is what remains of 2500 kg per m3 after the cement, divided by 1600 kg per
				// m3 of sand: for 2 m3 of concrete, (5000 - 700) / 1600 = 2.69 m3 of sand.
				Double resul7 = (poids_beton - poids_ciment) / 1600;
				String resulf = df.format(resul7);
				resulf += " M3"; 
				sable.setText(resulf);

				// One mesh panel covers 2.88 square metres, so 12 M2 needs 12 / 2.88 = 4.17
				// panels. The value is shown unrounded to whole panels.
				Double resu = s/2.88;
				String resu2 = df.format(resu);// 2.88 M2 par panneau de treillis
				resu2 = resu2 + " "+ getString(R.string.nb_panneaux);
				nbtreillis.setText(resu2);

			} catch (NumberFormatException nfe) { 
				System.out.println("not a number");
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.send_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.send) {
			// With an ad ready, the email is sent later from onAdClosed; without one, it is sent
			// right away.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				mail_function();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// Builds the message from the text already shown in the views, so it reflects the last
	// successful calcul, or empty fields after a reset.
	public void mail_function() {
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.setType("text/html");
		sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "\n" + getResources().getString(R.string.dallebeton));

		String str_long = getResources().getString(R.string.longeur);
		String str_larg = getResources().getString(R.string.largeur);
		spinner1.getSelectedItem();
		String str_longeur = longeur.getText().toString();
		String str_largeur = largeur.getText().toString();
		String metre = getResources().getString(R.string.metre);
		String surface2 = getResources().getString(R.string.surface);

		// The bag count is followed by the spinner's label, so the message names the bag size
		// used.
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, str_long + " : " + str_longeur + " " + metre + "\n" + str_larg + " : " + str_largeur + " " + metre + "\n\n" + surface2 + " " + surface.getText().toString() + "\n" + seekBarValue.getText().toString() +"\n"+ volume.getText().toString() + "\n\n- " + ciment.getText().toString() + " " + spinner1.getSelectedItem().toString() + "\n- " + sable.getText().toString() + " " + getResources().getString(R.string.sable) + "\n- " + nbtreillis.getText().toString() + " "+ getResources().getString(R.string.treillis));														
		startActivity(Intent.createChooser(sendIntent, "Send Email"));
	}

	public void saveLocale(String lang)
	{
		String langPref = "Language";
		SharedPreferences prefs = getSharedPreferences("CommonPrefs",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(langPref, lang);
		editor.apply();
	}

	// An empty string means no language was saved, so the system locale is kept. Otherwise the
	// language is saved again and set as both the JVM default and the base context's resource
	// locale.
	public void changeLang(String lang) 
	{   
		if (lang.equalsIgnoreCase(""))
			return;
		myLocale = new Locale(lang);
		saveLocale(lang);
		Locale.setDefault(myLocale);
		Configuration config = new android.content.res.Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

	}

	private void loadBanner() {

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		AdSize adSize = getAdSize();
		// Set the adSize for the AdView.
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts the screen width from pixels to density-independent units, which the adaptive
		// banner size expects.
		int adWidth = (int) (widthPixels / density);

		// Get ad size and return it.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	private void alertView_info() {
		AlertDialog.Builder builder = new AlertDialog.Builder(dallebeton.this);
		// The dialog can't be dismissed by touching outside it or pressing back, so only Ok closes
		// it.
		builder.setCancelable(false);
		builder.setTitle(getString(R.string.sable))
		.setIcon(R.drawable.ic_launcher)
		.setMessage(getString(R.string.info_paveur))
		.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		})
		.show();
	}

	@Override
	public void onClick(View v) {
		// Clears the form. setProgress(0) sets progressChanged to 0 through the seek bar listener,
		// and setSelection(0) saves choice 0 and sets a 20 kg bag through the spinner listener.
		// calcul isn't reached because the fields are empty.
		if(v == Bouton){
			seekBar.setProgress(0);
			longeur.setText("");
			longeur.setHint("0.00");
			longeur.requestFocus();

			largeur.setText("");
			largeur.setHint("0.00");

			surface.setText(getString(R.string.zero));
			volume.setText(R.string.volumedalle);
			ciment.setText("");
			sable.setText("");
			nbtreillis.setText("");
			spinner1.setSelection(0);

		}

		if(v == info_btn){
			alertView_info();
		}

	}

	// Left empty, so the back key does nothing on this screen.
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		// The banner is destroyed before the superclass teardown runs.
		super.onDestroy();
	}
}
