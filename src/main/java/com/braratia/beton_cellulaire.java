/*
 * Computes, for a wall of given length and height, its area in square metres, the number of
 * aerated concrete blocks or tiles of a chosen size, and the kilograms of glue, and can share
 * these results by email. The block spinner sets the block dimensions, label, type abbreviation
 * and list of thicknesses. Text watchers on both dimensions and the thickness spinner's listener
 * then call calculs, which reads those fields and fills the three result views. Language, theme
 * and the last block choice are read from shared preferences before or just after the layout is
 * built. The Send menu item shows the interstitial ad if it is loaded and mails the results when
 * it closes, and otherwise mails them at once.
 */
package com.braratia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import java.text.DecimalFormat;
import java.util.Locale;

public class beton_cellulaire extends AppCompatActivity
		implements View.OnClickListener{

	Button btn_new;
	EditText longeur;
	EditText hauteur;
	TextView surface;
	TextView nb_bloc;
	Spinner spinner_ep;
	Spinner spinner_choix_bloc;
	TextView type_carreau_txt;

	TextView qte_colle;
	
	/**
	 * Block height and width in centimetres, set only by the block spinner. They stay null until a
	 * position other than 0 is chosen, and calculs unboxes them, so every caller checks that a
	 * block is chosen first.
	 */
	Double dim_haut;
	Double dim_largeur;
	Double surface_bloc;
	/**
	 * Thickness in centimetres, parsed from the thickness spinner's text on each calculation.
	 */
	Double dim_ep;
	/**
	 * Abbreviation appended after the block count, either the tile or the block wording depending
	 * on the chosen size.
	 */
	String type;
	ImageView info;
	
	public Locale myLocale;
	
	/**
	 * Theme number read from preferences; it is only logged, and the style is chosen from a fresh
	 * read.
	 */
	int theme;
	/**
	 * Last position of the block spinner, written to preferences on every selection.
	 */
	int userChoice;
	
	private InterstitialAd interstitialAd;
	private AdView adView;
	/**
	 * Reused builder for the second interstitial load request.
	 */
	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

	/**
	 * Empty override, so the system back button does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String langPref = "Language";
		// The stored language code is applied before setContentView so the layout inflates with
		// that locale's strings. An empty stored value leaves the device locale unchanged.
		SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE); 
		String language = prefs.getString(langPref, "");
		changeLang(language);

		// lecture de la langue stockée
		String langPref2 = "Language";
		SharedPreferences prefs2 = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE); 
		String language2 = prefs2.getString(langPref2, "");
		changeLang(language2);
		
		final SharedPreferences sharedpreferences = getSharedPreferences("theme", Activity.MODE_PRIVATE); 
		theme = sharedpreferences.getInt("theme", 0);
		
		System.out.println("numero de theme " + theme);
		
	    // Stored values 0 to 5 each select a style, and any other value keeps the activity's
	    // declared theme. setTheme has to run before setContentView to affect the inflated views.
	    if (sharedpreferences.getInt("theme", 0)==0) {
			setTheme(R.style.Theme_DEFAULT);
		}
		else if (sharedpreferences.getInt("theme", 0)==1) {
			setTheme(R.style.Theme_white);
		}
		else if (sharedpreferences.getInt("theme", 0)==2) {
			setTheme(R.style.Theme_pastel);
		}
		else if (sharedpreferences.getInt("theme", 0)==3) {
			setTheme(R.style.Theme_black);
		}
		else if (sharedpreferences.getInt("theme", 0)==4) {
			setTheme(R.style.Theme_bois);
		}
		else if (sharedpreferences.getInt("theme", 0)==5) {
			setTheme(R.style.Theme_desert);
		}
		setContentView(R.layout.beton_cellulaire);

		MobileAds.initialize(this, initializationStatus -> { });
		//Banner Ad
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);
		// The banner is created in code and added to the container so its adaptive size can be set
		// from the screen width in loadBanner.
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainerView.addView(adView);
		loadBanner();
		//Interstitial Ad
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// Closing the interstitial triggers the email, so a shown ad delays sending rather than
		// replacing it.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError adError) {// Code to be executed when an ad request fails.	
			}
			@Override
			public void onAdOpened() {// Code to be executed when an ad opens an overlay that covers the screen.
			}
			@Override
			public void onAdClosed() {// envoi du mail une fois la pub fermée
				super.onAdClosed();
				mail_function();
			}
		});
		interstitialAd.loadAd(adRequestBuilder.build());
		
		//reference des objets
		hauteur = findViewById(R.id.hauteur_mur);
		longeur = findViewById(R.id.longeur_mur);

		surface = findViewById(R.id.textView7);
		nb_bloc = findViewById(R.id.textView11);
		qte_colle = findViewById(R.id.textView12);
		
		type_carreau_txt = findViewById(R.id.textView4);
		btn_new = findViewById(R.id.button1);
		btn_new.setOnClickListener(this);
		
		info = findViewById(R.id.info_colle);
		info.setOnClickListener(this);	
		
		//spinner epaisseur des blocs
		spinner_ep = findViewById(R.id.spinner7);
		
		// One thickness list per block size, matched by index to block spinner positions 1 to 5 in
		// the listener below.
		ArrayAdapter<CharSequence> adapter_ep_1 = ArrayAdapter.createFromResource(this, R.array.ep_beton_cellulaire_1,  android.R.layout.simple_spinner_item);
		adapter_ep_1.setDropDownViewResource(R.layout.spinner_item);
		ArrayAdapter<CharSequence> adapter_ep_2 = ArrayAdapter.createFromResource(this, R.array.ep_beton_cellulaire_2,  android.R.layout.simple_spinner_item);
		adapter_ep_2.setDropDownViewResource(R.layout.spinner_item);
		ArrayAdapter<CharSequence> adapter_ep_3 = ArrayAdapter.createFromResource(this, R.array.ep_beton_cellulaire_3,  android.R.layout.simple_spinner_item);
		adapter_ep_3.setDropDownViewResource(R.layout.spinner_item);
		ArrayAdapter<CharSequence> adapter_ep_4 = ArrayAdapter.createFromResource(this, R.array.ep_beton_cellulaire_4,  android.R.layout.simple_spinner_item);
		adapter_ep_4.setDropDownViewResource(R.layout.spinner_item);
		ArrayAdapter<CharSequence> adapter_ep_5 = ArrayAdapter.createFromResource(this, R.array.ep_beton_cellulaire_5,  android.R.layout.simple_spinner_item);
		adapter_ep_5.setDropDownViewResource(R.layout.spinner_item);
		
		//spinner choix des dimensions des blocs
		spinner_choix_bloc = findViewById(R.id.spinner6);
		ArrayAdapter<CharSequence> adapter_dim = ArrayAdapter.createFromResource(this, R.array.dim_beton_cellulaire,  android.R.layout.simple_spinner_item);
		adapter_dim.setDropDownViewResource(R.layout.spinner_item);
		spinner_choix_bloc.setAdapter(adapter_dim);
		// restauration du choix de l'utilisateur
        SharedPreferences settings1 = getSharedPreferences("calculsbatiment", MODE_PRIVATE);
        // -1 means no choice has been saved yet, and the spinner then stays on its first entry.
        int spinnerSelection = settings1.getInt("userChoiceSpinner_beton_cellulaire", -1);
        if (spinnerSelection != -1)
        {
        	spinner_choix_bloc.setSelection(spinnerSelection);
        } 
        spinner_choix_bloc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// Saving on every selection lets the next launch restore the same block size.
				userChoice  = spinner_choix_bloc.getSelectedItemPosition();
				// Sauvegarde du choix fait.
				SharedPreferences settings = getSharedPreferences("calculsbatiment", MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("userChoiceSpinner_beton_cellulaire", userChoice);
			    editor.apply();
				
				// Position 0 is the prompt entry: the thickness list is removed and the label
				// cleared, but dim_haut and dim_largeur keep their previous values.
				if (position ==0){ // si "choix dimension"
					spinner_ep.setAdapter(null);
					type_carreau_txt.setText("");
				}	
				if (position ==1){ // si carreau 50 x 50
					spinner_ep.setAdapter(adapter_ep_1);
					dim_haut = 50D;
					dim_largeur = 50D;
					type_carreau_txt.setText(getString(R.string.carreau_beton_cellulaire_txt)+ " "+dim_haut.intValue()+" * "+dim_largeur.intValue());
					type = getString(R.string.abrev_beton_cellulaire_carreau);		
				}	
				if (position ==2){ // si bloc 60 x 25
					spinner_ep.setAdapter(adapter_ep_2);
					dim_haut = 60D;
					dim_largeur = 25D;	
					type_carreau_txt.setText(getString(R.string.block_beton_cellulaire_txt)+ " "+dim_haut.intValue()+" * "+dim_largeur.intValue());
					type = getString(R.string.abrev_beton_cellulaire_bloc);
				}
				if (position ==3){ // si bloc 62.5 x 20
					spinner_ep.setAdapter(adapter_ep_3);
					dim_haut = 62.5D;
					dim_largeur = 20D;	
					// For the 62.5 sizes the height is printed as a double, because intValue would
					// show 62.
					type_carreau_txt.setText(getString(R.string.block_beton_cellulaire_txt)+ " "+dim_haut+" * "+dim_largeur.intValue());
					type = getString(R.string.abrev_beton_cellulaire_bloc);
				}	
				if (position ==4){ // si bloc 62.5 x 25
					spinner_ep.setAdapter(adapter_ep_4);
					dim_haut = 62.5D;
					dim_largeur = 25D;	
					type_carreau_txt.setText(getString(R.string.block_beton_cellulaire_txt)+ " "+dim_haut+" * "+dim_largeur.intValue());
					type = getString(R.string.abrev_beton_cellulaire_bloc);
				}	
				if (position ==5){ // si carreau 62.5 x 50
					spinner_ep.setAdapter(adapter_ep_5);
					dim_haut = 62.5D;
					dim_largeur = 50D;	
					type_carreau_txt.setText(getString(R.string.carreau_beton_cellulaire_txt)+ " "+dim_haut+" * "+dim_largeur.intValue());
					type = getString(R.string.abrev_beton_cellulaire_carreau);
				}							
			}
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		hauteur.addTextChangedListener(new TextWatcher() {	
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {} 
			public void afterTextChanged(Editable s) {
				// Calculates only when both dimensions have text and a block size is chosen, which
				// guarantees dim_haut and dim_largeur are set. The single & evaluates all three
				// tests.
				if (hauteur.length() > 0
						& longeur.length() > 0 & spinner_choix_bloc.getSelectedItemPosition()!=0)
					calculs(); // emplacement de la fonction d'execution des calculs
			}
		});

		longeur.addTextChangedListener(new TextWatcher() {	
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {} 
			public void afterTextChanged(Editable s) {
				if (hauteur.length() > 0
						& longeur.length() > 0 & spinner_choix_bloc.getSelectedItemPosition()!=0)
					calculs(); // emplacement de la fonction d'execution des calculs
			}
		});
		spinner_ep.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// The thickness spinner only holds items after a block size is picked, so this
				// listener fires only once dimensions and type are known.
				if(position >=0 & longeur.length() > 0 & hauteur.length()>0)
				calculs();
			}
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		intiActionBar();
	}

	/**
	 * Puts the app launcher icon in the action bar as a logo.
	 */
	private void intiActionBar() {//menu de la barre d'action
		ActionBar ab = getSupportActionBar();
		ab.setLogo(R.drawable.ic_launcher); 
		ab.setDisplayUseLogoEnabled(true); 
		ab.setDisplayShowHomeEnabled(true);		
	}
	
	/**
	 * Both the reset button and the glue info icon share this activity as their click listener and
	 * are told apart by identity.
	 */
	public void onClick(View v) {
		if (v == btn_new) {
			zero();//emplacement de la fonction de mise à zero
		}
		if (v == info) {
			alertView_info_colle();		
		}
	}

	/**
	 * Example with height 2.5, length 4, block 60 by 25 and a thickness item reading "- 20 cm":
	 * the area is 10.00 M2, there are 67 blocks, and the glue comes to 68.00 Kg.
	 */
	private void calculs(){
		if (longeur.length() > 0 & hauteur.length() > 0) {
		try {
		DecimalFormat formatter_00 = new DecimalFormat();
		// Zero fraction digits makes the block count round to a whole number. For example, 66.67
		// is shown as 67.
		formatter_00.setMaximumFractionDigits(0);
		formatter_00.setMinimumFractionDigits(0);
		DecimalFormat formatter = new DecimalFormat();
		formatter.setMaximumFractionDigits(2);
		formatter.setMinimumFractionDigits(2);
		
		
		// A comma is turned into a dot, so "2,5" parses as 2.5. The formatter still prints with
		// the current locale's separators.
		double haut = Double.parseDouble(hauteur.getText().toString().replace(",", "."));
		double lg = Double.parseDouble(longeur.getText().toString().replace(",", "."));
		
		//calcul de la surface
		double surface_mur = haut * lg;
		surface.setText(formatter.format(surface_mur) + " M2");
		//calcul epaisseur
		String TokenEpaisseur = spinner_ep.getSelectedItem().toString();
		String TokenEpaisseur2 = TokenEpaisseur.replace("- ", "");
		TokenEpaisseur = TokenEpaisseur2.replace(" cm", "");
		dim_ep = Double.parseDouble(TokenEpaisseur);
		
		
		// Centimetres are converted to metres. For example, 0.60 times 0.25 gives a block face of
		// 0.15 square metres, and 10 divided by 0.15 gives 66.67 blocks.
		surface_bloc = (dim_haut/100) * (dim_largeur/100);
		double nbr_block = surface_mur/surface_bloc;
		nb_bloc.setText(formatter_00.format(nbr_block) + " " + type);
		
		
		// The block perimeter in metres is multiplied by thickness, 0.03 and the block count. For
		// example, (0.6 + 0.25) times 2 times 20 times 0.03 times 66.67 gives 68.0.
		double kg = (dim_haut/100 +dim_largeur/100) *2* dim_ep * 0.03 * nbr_block;
		

		
		qte_colle.setText(formatter.format(kg)+ " Kg");
		} catch (NumberFormatException e) {
			// A dimension being typed, such as a lone ".", clears the results until it parses.
			surface.setText(getString(R.string.zero));
			nb_bloc.setText("");
			qte_colle.setText("");
		}
		}
	}
		
//methode de remise à zéro
	private void zero() {
		surface.setText(getString(R.string.zero));
		longeur.setText("");
		longeur.setHint("0.00");
		longeur.requestFocus();
		hauteur.setText("");
		hauteur.setHint("0.00");
		nb_bloc.setText("");
		qte_colle.setText("");
	}
	/**
	 * The dialog cannot be dismissed by tapping outside or pressing back; only the Ok button
	 * closes it.
	 */
	private void alertView_info_colle() { //affiche la boite de dialogue d'information sur la colle
	    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string.info_colle_beton_cellulaire));
        dialog.setIcon(R.drawable.ic_launcher);
        dialog.setMessage(getString(R.string.info_colle_beton_cellulaire2));
        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) 
                {
                }
            });
        dialog.show();
	}

/**
 * Builds the message from the text currently shown in the inputs and result views, without
 * recalculating. It is called either directly from the menu or after the interstitial closes.
 */
public void mail_function() {// fonction d'envoi du mail
	Intent intent = new Intent(Intent.ACTION_SEND);// ouvre une fenetre pour choisir l'application d'envoi de mail parmi celles installées sur le téléphone
	intent.setType("text/html");
	intent.putExtra(Intent.EXTRA_EMAIL,new String[]{"emailaddress@emailaddress.com"});
	intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)+" \n" + getResources().getString(R.string.bloc_beton_cellulaire_txt));
	//texte
		String longeur_txt = getResources().getString(R.string.longeur);
		String hauteur_txt = getResources().getString(R.string.hauteur);
		// With no block size chosen, the thickness spinner has no adapter and no selected item.
		String choix_ep = spinner_ep.getSelectedItem() == null ? "" : spinner_ep.getSelectedItem().toString();
		// The block spinner always has an adapter, so its selected item is present.
		String choix_bloc = spinner_choix_bloc.getSelectedItem().toString();
		String epaisseur_txt = getResources().getString(R.string.epaisseur_lame);
		String L_txt = longeur.getText().toString();
		String H_txt = hauteur.getText().toString();
		String m_txt = getResources().getString(R.string.metre);
		String surface_texte = getResources().getString(R.string.surface);
		String surface_txt = surface.getText().toString();
		String bloc_txt = nb_bloc.getText().toString();
		String bloc_type = type_carreau_txt.getText().toString();
		String colle_txt = qte_colle.getText().toString();
	// The body lists length, height, area, block count with its type, thickness and glue quantity,
	// one per line.
	intent.putExtra(Intent.EXTRA_TEXT,  "- " + longeur_txt + " : " + L_txt+ " " + m_txt + "\n- " + hauteur_txt +  " :" + " " + H_txt+ " " + m_txt + "\n- " + surface_texte + " " + surface_txt + "\n" + "\n" + "- " + bloc_txt+ "  (" + bloc_type + ")" + "\n- " + epaisseur_txt + " " + choix_ep + "\n- " + getResources().getString(R.string.colle_beton_cellulaire_txt)+" : "+colle_txt);
	// The chooser lets the user pick which installed app sends the message.
	startActivity(Intent.createChooser(intent, "Send Email"));
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {

    // Inflate our menu from a resource file
    getMenuInflater().inflate(R.menu.send_menu, menu);

    return true;
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
        case R.id.send: {
        	// A loaded ad is shown first and its close callback sends the mail. Without a loaded
        	// ad the mail is sent right away.
        	if (interstitialAd.isLoaded()) {
    			interstitialAd.show();
    		}else {
    			// pub non chargée : envoi direct du mail
    			mail_function();
    		}
            return true;
        }
    }

    return super.onOptionsItemSelected(item);
}

/**
 * Stores the language code under the same key and file that onCreate reads.
 */
public void saveLocale(String lang)
{
    String langPref = "Language";
    SharedPreferences prefs = getSharedPreferences("CommonPrefs",
            Activity.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(langPref, lang);
    editor.apply();
}	
/**
 * Empty codes are ignored. Otherwise the code is saved again, made the JVM default, and pushed
 * into the base context's resource configuration so later getString calls use it.
 */
public void changeLang(String lang)
{
    if (lang.equalsIgnoreCase(""))
        return;
    myLocale = new Locale(lang);
    saveLocale(lang);
    Locale.setDefault(myLocale);
    android.content.res.Configuration config = new android.content.res.Configuration();
    config.locale = myLocale;
    getBaseContext().getResources().updateConfiguration(config,
            getBaseContext().getResources().getDisplayMetrics());

}
/**
 * The size must be set before loadAd, and it is derived from the current screen width.
 */
private void loadBanner() {
	// Create an ad request.
	AdRequest adRequest = new AdRequest.Builder().build();

	// Get the adaptive banner size.
	AdSize adSize = getAdSize();

	// Set the adaptive ad size to the ad view.
	adView.setAdSize(adSize);

	// Start loading the ad in the background.
	adView.loadAd(adRequest);

}
private AdSize getAdSize() {
	// Determine the screen width to use for the ad width.
	Display display = getWindowManager().getDefaultDisplay();
	DisplayMetrics outMetrics = new DisplayMetrics();
	display.getMetrics(outMetrics);

	float density = outMetrics.density;

	// Converts pixels to density-independent pixels. For example, 1080 pixels at density 2.75
	// gives an ad width of 392.
	int adWidth = (int) (outMetrics.widthPixels / density);

	// Get adaptive ad size and return for setting on the ad view.
	return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
}

	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		super.onDestroy();
	}
}
