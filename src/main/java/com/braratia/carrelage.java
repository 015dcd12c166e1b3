/*
 * Runs a tiling calculator screen. It takes the room width and length in meters, the tile width
 * and length in centimeters, and the area one carton covers, then shows the floor area to plan,
 * the tile count, the carton count and the bags of adhesive. The laying pattern picked in the
 * spinner sets a waste factor that scales the room area. Each input's text watcher, and the
 * spinner, re-runs calcul() once all five inputs hold text. onCreate applies the saved language
 * and theme before inflating the layout, then wires the ads, the inputs and the spinner, and the
 * send menu item builds a share email from the displayed results.
 */
package com.braratia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
 * Holds the view references and the current waste factor that calcul() reads. The reset button is
 * the only view that routes its clicks to onClick.
 */
public class carrelage extends AppCompatActivity implements View.OnClickListener{

	/**
	 * Room sizes are in meters. Tile sizes are in centimeters, which is why calcul() divides their
	 * product by 10000. The carton field is an area in square meters.
	 */
	EditText largeur_piece, longueur_piece,largeur_carreaux,longueur_carreaux,surf_carton;
	/**
	 * Result labels. They are written by calcul(), by zero(), and by the parse-failure branch of
	 * calcul().
	 */
	TextView surface, NOMBRE_CARREAU,nombre_carton,colle;
	/**
	 * Room area times the waste factor, in square meters. It is recomputed on each successful
	 * calcul().
	 */
	double surface_piece;
	/**
	 * 1.05 is the factor for position 1 of the spinner. A calculation made before any pose is
	 * chosen therefore uses that factor.
	 */
	double indice_surface = 1.05;
	Spinner spinner1;
	/**
	 * userChoice mirrors the spinner position that is persisted. theme is only printed to the log.
	 */
	int userChoice, theme;
	Button Bouton;
	private AdView adView;
	private InterstitialAd interstitialAd;
	/**
	 * Builds the second request passed to the interstitial at the end of its setup.
	 */
	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

	/**
	 * Set by changeLang() whenever a non-empty language code is applied.
	 */
	public Locale myLocale;
	//---------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The language is applied before setContentView, so the inflated layout and any later
		// getString calls resolve in that language.
		SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);	
		String language = prefs.getString("Language", "");
		// An empty stored value makes changeLang() return at once, leaving the device language in
		// place.
		changeLang(language);
		//----------------------------------------------------------------------------------------
		String language1 = prefs.getString("Language", "");			
		changeLang(language1);
		//----------------------------------------------------------------------------------------
		SharedPreferences pref = getSharedPreferences("theme", MODE_PRIVATE);
		// Only values 0 to 5 map to a style. Any other value applies none, leaving the theme the
		// activity was launched with.
		theme = pref.getInt("theme", 0);
		System.out.println("numero de theme " + theme);
		// setTheme must run before setContentView for the style to reach the inflated views.
		if (pref.getInt("theme", 0) == 0) {	setTheme(R.style.Theme_DEFAULT);}
		else if (pref.getInt("theme", 0) == 1) {setTheme(R.style.Theme_white);}
		else if (pref.getInt("theme", 0) == 2) {setTheme(R.style.Theme_pastel);}
		else if (pref.getInt("theme", 0) == 3) {setTheme(R.style.Theme_black);}
		else if (pref.getInt("theme", 0) == 4) {setTheme(R.style.Theme_bois);}
		else if (pref.getInt("theme", 0) == 5) {setTheme(R.style.Theme_desert);}	
		//----------------------------------------------------------------------------------------
		setContentView(R.layout.carrelage);
		//----------------------------------------------------------------------------------------
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {	}});		
		//----------------------------------------------------------------------------------------
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);
		// The banner is built in code rather than in the layout so that loadBanner() can size it
		// from the screen width before loading.
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainerView.addView(adView);
		loadBanner();	

		// Loading starts at creation so the ad may be ready by the time the send item is tapped.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));		
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		// Closing the interstitial is what opens the email chooser on the ad path. The failure and
		// open callbacks do nothing, because onOptionsItemSelected checks isLoaded() and mails
		// directly when no ad is ready.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				mail_function();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}

			@Override
			public void onAdOpened() {
			}
		});

		interstitialAd.loadAd(adRequestBuilder.build());

		//---------------------------------------------------------------------------------------
		largeur_piece = findViewById(R.id.editlargeur);
		longueur_piece = findViewById(R.id.editlongeur);
		largeur_carreaux = findViewById(R.id.editlargeur_carreau);
		longueur_carreaux = findViewById(R.id.editlongueur_carreau);
		surf_carton=findViewById(R.id.surface_carton);
		surface = findViewById(R.id.textView6);
		NOMBRE_CARREAU = findViewById(R.id.textView7);
		nombre_carton = findViewById(R.id.textView9);
		colle = findViewById(R.id.textView10);
		Bouton = findViewById(R.id.button1);
		Bouton.setOnClickListener(this);	
		//---------------------------------------------------------------------------------------
		spinner1=findViewById(R.id.spinner1);
		//---------------------------------------------------------------------------------------
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.type_poses, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.spinner_item);
		spinner1.setAdapter(adapter);
		// -1 marks that no pose was ever saved. The restored position is set before the listener
		// is attached, and the listener then stores whatever position ends up selected.
		int savedChoice = getSharedPreferences("calculsbatiment", MODE_PRIVATE).getInt("userChoiceSpinner_pose_carrelage",-1);
		if (savedChoice != -1) {
			spinner1.setSelection(savedChoice);
		}

		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				// Saved under the same key read at startup, so the pose survives leaving and
				// reopening the screen.
				userChoice = spinner1.getSelectedItemPosition();	
				// Remember the user's choice.
				SharedPreferences.Editor ed = getSharedPreferences("calculsbatiment", MODE_PRIVATE).edit();
				ed.putInt("userChoiceSpinner_pose_carrelage", userChoice);
				ed.apply();

				ImageView img = findViewById(R.id.image);

				// Position 0 clears the picture and calls zero(), which empties every input and
				// resets the labels.
				if (position==0){img.setImageResource(0);
				zero();
				}
				//-----------------------------------------------------------
				if (position==1){img.setImageResource(R.drawable.pose_droite);
				// Each pose sets its factor first and then recomputes, so the new factor shows at
				// once. For example, a 4 by 3 room gives 12 times 1.05 = 12.6 for this pose and 12
				// times 1.15 = 13.8 for position 3.
				indice_surface = 1.05;
				if (largeur_piece.length()>0 && longueur_piece.length()>0 &&
						longueur_carreaux.length() > 0 && largeur_carreaux.length() > 0 && surf_carton.length()>0) 
				{calcul();}
				}
				//-----------------------------------------------------------
				if (position==2){img.setImageResource(R.drawable.pose_alterne);
				indice_surface = 1.1;
				if (largeur_piece.length()>0 && longueur_piece.length()>0 &&
						longueur_carreaux.length() > 0 && largeur_carreaux.length() > 0 && surf_carton.length()>0) 
				{calcul();}
				}
				//-----------------------------------------------------------
				if (position==3){img.setImageResource(R.drawable.pose_oblique);
				indice_surface = 1.15;
				if (largeur_piece.length()>0 && longueur_piece.length()>0 &&
						longueur_carreaux.length() > 0 && largeur_carreaux.length() > 0 && surf_carton.length()>0) 
				{calcul();}
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}});
		//=============================================================================
		//=============================================================================
		//=============================================================================
		longueur_piece.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {	}
			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {   	}
			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
				// All five watchers use the same five-field check. Clearing the fields in zero()
				// fires them, but they then skip calcul().
				if (largeur_piece.length()>0 && longueur_piece.length()>0 &&
						longueur_carreaux.length() > 0 && largeur_carreaux.length() > 0 && surf_carton.length()>0) 
				{calcul();}
			}});
		//-----------------------------------------------------------------------------			
		largeur_piece.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {	}
			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {   	}
			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {	
				if (largeur_piece.length()>0 && longueur_piece.length()>0 &&
						longueur_carreaux.length() > 0 && largeur_carreaux.length() > 0 && surf_carton.length()>0) 
				{calcul();}
			}});
		//-----------------------------------------------------------------------------		
		longueur_carreaux.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {}
			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
				if (largeur_piece.length()>0 && longueur_piece.length()>0 &&
						longueur_carreaux.length() > 0 && largeur_carreaux.length() > 0 && surf_carton.length()>0) 
				{calcul();}
			}});
		//-----------------------------------------------------------------------------		
		largeur_carreaux.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {}
			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
				if (largeur_piece.length()>0 && longueur_piece.length()>0 &&
						longueur_carreaux.length() > 0 && largeur_carreaux.length() > 0 && surf_carton.length()>0) 
				{calcul();}
			}});
		//-----------------------------------------------------------------------------		
		surf_carton.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {}
			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
				if (largeur_piece.length()>0 && longueur_piece.length()>0 &&
						longueur_carreaux.length() > 0 && largeur_carreaux.length() > 0 && surf_carton.length()>0) 
				{calcul();}
			}});

		intiActionBar();

	}// END ONCREATE METHODE
	/**
	 * Shows the launcher icon as the action bar logo.
	 */
	private void intiActionBar() {
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setLogo(R.drawable.ic_launcher);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
	}
	//=============================================================================
	//=============================================================================
	//=============================================================================
	//=============================================================================
public void calcul() {	
		
			// Repeats the watchers' five-field check, so a direct call with an empty field does
			// nothing and leaves the previous results on screen.
			if (largeur_piece.length() > 0 &&  longueur_piece.length() > 0 && 
					longueur_carreaux.length() > 0 && largeur_carreaux.length() > 0 && surf_carton.length()>0) {
				
			try {
				// A DecimalFormat built with no arguments follows the default locale that
				// changeLang() sets, so a French setting prints 12,60. The two fraction-digit
				// limits force exactly two decimals, so 140 shows as 140.00.
				final DecimalFormat precision=new DecimalFormat(); 
				precision.setMaximumFractionDigits(2); 
				precision.setMinimumFractionDigits(2);

				// Commas are turned into points, so both 1,5 and 1.5 parse as 1.5.
				String longueur = longueur_piece.getText().toString().replace(",", ".");
				double long_piece = Double.parseDouble(longueur);
				String largeur = largeur_piece.getText().toString().replace(",", ".");				
				double larg_piece = Double.parseDouble(largeur);
				String longeur_carreau = longueur_carreaux.getText().toString().replace(",", ".");
				double long_carreau = Double.parseDouble(longeur_carreau);
				String largeur_carreau = largeur_carreaux.getText().toString().replace(",", ".");
				double larg_carreau = Double.parseDouble(largeur_carreau);

				// Example: a 4 by 3 room with a factor of 1.05 gives 12 times 1.05 = 12.6 square
				// meters.
				surface_piece=(larg_piece*long_piece*indice_surface);
				String Surface = " "+ precision.format(surface_piece) +" M2";	
				surface.setText(getString(R.string.surface_a_prevoir)+Surface);
				String soit = getString(R.string.soit);
				String carr = getString(R.string.carrelage3);
										
				// The product of the tile sides, in square centimeters, is divided by 10000 to
				// give square meters. A 30 by 30 tile covers 0.09, and 12.6 / 0.09 = 140 tiles.
				// The count is not rounded, so fractions show.
				double nombre_de_carreaux = surface_piece / (long_carreau*larg_carreau/10000);
				String nb_car = soit+" "+precision.format(nombre_de_carreaux)+ " "+carr;
				NOMBRE_CARREAU.setText(nb_car);
				//---------------------------------------------
				String surf_carton_m2 = surf_carton.getText().toString().replace(",", ".");
				// The carton area is parsed last. A bad value here throws after the area and tile
				// labels are already set, but the catch overwrites all four labels anyway.
				double carton_m2 = Double.parseDouble(surf_carton_m2);
				String carton = getString(R.string.carton_carrelage);
				double nb_carton = surface_piece / carton_m2;
				// A started carton counts as a whole one. For example, 12.6 / 1.5 = 8.4 gives 9
				// cartons.
				long int_nb_carton = (long) Math.ceil(nb_carton);
				String carton_sur_sol = soit+" "+int_nb_carton +" "+carton;
				nombre_carton.setText(carton_sur_sol);
				//---------------------------------------------
				String sac = getString(R.string.sac_colle);
				// One bag per 5 square meters, plus 0.30 before rounding. 12.6 / 5 = 2.52, and
				// 2.52 + 0.30 = 2.82 rounds to 3 bags. 10.5 square meters gives 2.1 + 0.3 = 2.4,
				// which rounds to 2.
				long int_sac_colle = Math.round((surface_piece/5)+0.30);				
				// This label repeats the area text before the bag count.
				String sur_carton_sac_colle = getString(R.string.surface_a_prevoir)+Surface+" "+int_sac_colle +" "+sac;
				colle.setText(sur_carton_sac_colle);
				//---------------------------------------------
			}catch (NumberFormatException nfe) {System.out.println("not a number");
				// A field being typed, such as a lone ",", clears the results until it parses.
				surface.setText(getString(R.string.surface));
				NOMBRE_CARREAU.setText(getString(R.string.nb_carreau));
				nombre_carton.setText(getString(R.string.soit));
				colle.setText(getString(R.string.and));
			}
		}
	}

	/**
	 * Empties the five inputs, restores their hints, puts focus on the room length, puts the
	 * starting strings back in the labels and moves the spinner to its first entry.
	 */
	public void zero() {
		String surface_message=getString(R.string.surface);
		String nombre_carreaux=getString(R.string.nb_carreau);
		String soit=getString(R.string.soit);
		String et_aussi=getString(R.string.and);

		// Each setText fires that field's watcher, but the five-field check stops calcul() from
		// running once a field is empty.
		longueur_piece.setText("");
		longueur_piece.setHint("0.00");
		longueur_piece.requestFocus();
		largeur_piece.setText("");
		largeur_piece.setHint("0.00");		
		largeur_carreaux.setText("");
		largeur_carreaux.setHint("0.00");
		longueur_carreaux.setText("");			
		longueur_carreaux.setHint("0.00");	
		surf_carton.setText("");
		surf_carton.setHint("0.00");

		surface.setText(surface_message);
		NOMBRE_CARREAU.setText(nombre_carreaux);
		nombre_carton.setText(soit);
		colle.setText(et_aussi);
		spinner1.setSelection(0);
	}
	/**
	 * Builds the share message from the text currently shown, not from a fresh calculation, so it
	 * reports exactly what is on screen. It is called either when the interstitial closes or
	 * directly from the menu.
	 */
	public void  mail_function(){
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			// The declared type is HTML, but the body below is plain text joined with newlines.
			emailIntent.setType("text/html");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{"emailaddress@emailaddress.com"});
			// The subject is the app name and this screen's title, separated by a newline.
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)+"\n" +  getResources().getString(R.string.carrelage));
			String longeur=getResources().getString(R.string.longeur);
			String largeur=getResources().getString(R.string.largeur);
			String str_longueur=longueur_piece.getText().toString();
			String str_largeur=largeur_piece.getText().toString();
			String metre=getResources().getString(R.string.metre);			
			// The body lists the room sizes with the meter label and the tile sizes in cm, then
			// the chosen pose, the area, the tile count, the carton area, the carton count and the
			// adhesive line.
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					longeur+" : "+ str_longueur+" "+metre+"\n"+largeur+" : " +str_largeur+" "+metre+("\n\n")+
					getResources().getString(R.string.dim_carreau)+" : \n- "+longeur+" : " +longueur_carreaux.getText().toString()+" cm\n- "+
					largeur+" : " +largeur_carreaux.getText().toString()+" cm\n\n "+
					getResources().getString(R.string.type_pose)+("\n- ")+
					spinner1.getSelectedItem().toString()+
					("\n")+"- "+surface.getText().toString()+ 
					("\n- ")+ NOMBRE_CARREAU.getText().toString()+"\n- "+
					getResources().getString(R.string.surface_carton)+" " +surf_carton.getText().toString()+" M2 \n- "+
					nombre_carton.getText().toString()+("\n- ")+ colle.getText().toString());
			// A chooser lets the user pick any app that accepts ACTION_SEND.
			startActivity(Intent.createChooser(emailIntent, "Send Email"));
		}

//==================================================================================================================================================================
//==================================================================================================================================================================
//==================================================================================================================================================================
//==================================================================================================================================================================
//==================================================================================================================================================================
//==================================================================================================================================================================
public void onClick(View source) {
	// Only the reset button is registered with this listener.
	if(source == Bouton){
		zero();
	} 
}
//----------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflates the menu that holds the send item handled below.
	getMenuInflater().inflate(R.menu.send_menu, menu);
	return true;
}
//-------------------------------------------------------------------------------
@Override
public boolean onOptionsItemSelected(android.view.MenuItem item) {	
	// Handle item selection
	int id = item.getItemId();

	if (id == R.id.send) {
		// When an ad is loaded it is shown and the email waits for onAdClosed. Otherwise the
		// chooser opens at once. Returning true marks the item as handled.
		if (interstitialAd.isLoaded()) {interstitialAd.show();} else {
			mail_function();
		}

		return true;
	}

	return super.onOptionsItemSelected(item);
}
//-------------------------------------------------------------------------------
//-------------------------------------------------------------------------------

public void saveLocale(String lang) {
	// Writes the same key and preferences file that onCreate reads, so the choice persists across
	// launches. apply() saves in the background.
	String langPref = "Language";
	SharedPreferences prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE); 
	SharedPreferences.Editor editor = prefs.edit();
	editor.putString(langPref, lang);
	editor.apply();
}
//-------------------------------------------------------------------------------
public void changeLang(String lang)
{
	// equalsIgnoreCase with an empty string only matches an empty value.
	if (lang.equalsIgnoreCase(""))
		return;
	// Each call saves the code again, even when it was just read from the same preference.
	myLocale = new Locale(lang);
	saveLocale(lang);
	Locale.setDefault(myLocale);
	// The new Configuration carries only the locale. Updating the base context's resources makes
	// later resource lookups use that language.
	android.content.res.Configuration config = new android.content.res.Configuration();
	config.locale = myLocale;
	getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
}
//---------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------
//---------------------------------------------------------------------------------------------------------------------
private void loadBanner() {
	// The size has to be set on the AdView before loadAd is called.
	AdRequest adRequest = new AdRequest.Builder().build();	
	AdSize adSize = getAdSize();
	adView.setAdSize(adSize);
	adView.loadAd(adRequest);
}
/**
 * Computes the banner width in density-independent pixels for the adaptive anchored banner in the
 * current orientation.
 */
private AdSize getAdSize() {
	Display display = getWindowManager().getDefaultDisplay();
	DisplayMetrics outMetrics = new DisplayMetrics();
	display.getMetrics(outMetrics);
	float widthPixels = outMetrics.widthPixels;
	float density = outMetrics.density;
	// Pixels divided by density give dp. For example, 1080 pixels at a density of 2.625 gives 411
	// dp.
	int adWidth = (int) (widthPixels / density);
	return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
}
/**
 * Not calling super means the back key does not close this screen.
 */
@Override
public void onBackPressed() { }

	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		super.onDestroy();
	}
}
