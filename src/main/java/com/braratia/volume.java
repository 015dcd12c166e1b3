/*
 * A volume calculator screen: a spinner picks a solid shape, which relabels and shows or hides up
 * to three dimension rows and a picture. Every text change in any field calls calculs_volume,
 * which dispatches by spinner position to one calcule_* method that parses the fields and writes a
 * two-decimal result followed by the cubic-metre unit. The send menu item shows an interstitial ad
 * when one is loaded and calls mail_function when it closes, or calls mail_function directly
 * otherwise. The saved language and theme are applied before setContentView so the layout inflates
 * with them. Spinner positions 0 to 6 carry the same meaning in onItemSelected, calculs_volume and
 * mail_function.
 */
package com.braratia;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class volume extends AppCompatActivity implements View.OnClickListener {



	Button nouveau;

	/**
	 * The three inputs read by the calcule_* methods: largeur feeds every formula, longeur only
	 * the rectangle and prism, and hauteur every shape except the cube.
	 */
	EditText largeur,longeur,hauteur;
	/**
	 * volume holds the result; it goes back to the bare unit "M³" whenever there is no result to
	 * show.
	 */
	TextView volume, titre, unite_1, unite_2, unite_3, type_forme, cote1, cote2, cote3;
	ImageView img;
	Spinner spinner1;
	LinearLayout linear_opt1, linear_opt2, linear_opt3;
	public Locale myLocale;


	/**
	 * Theme index read from the "theme" preferences; only values 0 to 5 call setTheme, so any
	 * other value keeps the theme declared for the activity.
	 */
	int theme;

	private InterstitialAd interstitialAd;

	/** The view to show the ad. */
	private AdView adView;

	/**
	 * Builder for the second interstitial load request, made after the ad listener is attached.
	 */
	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An empty stored language means no saved choice, and changeLang then returns without
		// touching the locale.
		String language = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "");
		changeLang(language);
		language = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "");
		changeLang(language);
		SharedPreferences themePref = getSharedPreferences("theme", Activity.MODE_PRIVATE);
		theme = themePref.getInt("theme", 0);
		System.out.println("numero de theme "+theme);

		// setTheme has to run before setContentView at the end of this chain, or the inflated
		// views would not take the chosen style's attributes.
		if(themePref.getInt("theme",0)==0){

			setTheme(R.style.Theme_DEFAULT);

		}
		else if(themePref.getInt("theme",0)==1){

			setTheme(R.style.Theme_white);

		}
		else if(themePref.getInt("theme",0)==2){

			setTheme(R.style.Theme_pastel);

		}
		else if(themePref.getInt("theme",0)==3){

			setTheme(R.style.Theme_black);

		}
		else if(themePref.getInt("theme",0)==4){

			setTheme(R.style.Theme_bois);

		}
		else if(themePref.getInt("theme",0)==5){

			setTheme(R.style.Theme_desert);

		}
		setContentView(R.layout.volume);

		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
		});

		// Initialize the AdView and set its ad unit ID.
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);
		// The banner view is created in code and placed in the layout container; loadBanner sets
		// its size before the first load.
		adView = new AdView(volume.this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainerView.addView(adView);

		// Load an ad into the AdMob banner view.
		loadBanner();

		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		AdRequest adrequest2= new AdRequest.Builder().build();
		interstitialAd.loadAd(adrequest2);

		// Set the AdListener.
		interstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdOpened(){ }

			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				// Closing the interstitial continues the send action the ad interrupted, so the
				// email chooser still opens after the ad.
				mail_function();
			}
			@Override
			public void onAdFailedToLoad(LoadAdError adError){ }

		});
		interstitialAd.loadAd(adRequestBuilder.build());
		
		intiActionBar();
		
		nouveau=findViewById(R.id.button1);
		nouveau.setOnClickListener(this);
		largeur=findViewById(R.id.editText1);
		longeur=findViewById(R.id.editText2);
		hauteur=findViewById(R.id.editText3);
		img=findViewById(R.id.imageView1);
		volume=findViewById(R.id.textView18);
		titre=findViewById(R.id.TextView01);
		unite_1=findViewById(R.id.textView52);
		unite_2=findViewById(R.id.textView53);
		unite_3=findViewById(R.id.textView54);

		type_forme=findViewById(R.id.textView6);
		cote1=findViewById(R.id.textView4);
		cote2=findViewById(R.id.textView1);
		cote3=findViewById(R.id.textView9);
		spinner1 = findViewById(R.id.spinner);
		linear_opt1=findViewById(R.id.linear_largeur);
		linear_opt2=findViewById(R.id.linear_longeur);
		linear_opt3=findViewById(R.id.linear_hauteur);
		
		titre.setText(R.string.dimension);
		unite_1.setText(R.string.metre);
		unite_2.setText(R.string.metre);
		unite_3.setText(R.string.metre);
		
		
		// Spinner entries come from R.array.type_volumes; their positions 0 to 6 are the shape
		// codes tested throughout this class.
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
				R.array.type_volumes, android.R.layout.simple_spinner_item);
		adapter1.setDropDownViewResource(R.layout.spinner_item);
		spinner1.setAdapter(adapter1);
		// Position 0 is the empty choice: its branch in onItemSelected hides all three rows and
		// clears the picture.
		spinner1.setSelection(0);
		
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
			{
				
				// Clearing the fields fires their TextWatchers, each of which runs calculs_volume,
				// so the old result is reset before the new shape's rows appear.
				type_forme.setText(spinner1.getSelectedItem().toString());
				largeur.setText("");
				longeur.setText("");
				hauteur.setText("");
				volume.setText("M\u00B3");	
				if (pos==0){
					largeur.setText("");
					longeur.setText("");
					hauteur.setText("");
					volume.setText("M\u00B3");
					img.setImageResource(0);
					linear_opt1.setVisibility(View.GONE);
					linear_opt2.setVisibility(View.GONE);
					linear_opt3.setVisibility(View.GONE);
				}
				// The cube changes only the first label; rows two and three are hidden, so their
				// old labels never show.
				if (pos==1){
					cote1.setText(R.string.cote);
					img.setImageResource(R.drawable.cube);
					linear_opt1.setVisibility(View.VISIBLE);
					linear_opt2.setVisibility(View.GONE);
					linear_opt3.setVisibility(View.GONE);
				}
				if (pos==2){
					cote1.setText(R.string.longeur);
					cote2.setText(R.string.largeur);
					cote3.setText(R.string.hauteur);
					img.setImageResource(R.drawable.rectangle);
					linear_opt1.setVisibility(View.VISIBLE);
					linear_opt2.setVisibility(View.VISIBLE);
					linear_opt3.setVisibility(View.VISIBLE);
				}
				// Cylinder, octagon and cone reuse the first and third rows (largeur and hauteur)
				// and hide the middle one, matching the two fields their calcule_* methods read.
				if (pos==3){
					cote1.setText(R.string.rayon);
					cote2.setText(R.string.largeur);
					cote3.setText(R.string.hauteur);
					img.setImageResource(R.drawable.cylindre);
					linear_opt1.setVisibility(View.VISIBLE);
					linear_opt2.setVisibility(View.GONE);
					linear_opt3.setVisibility(View.VISIBLE);
				}
				if (pos==4){
					cote1.setText(R.string.cote);
					cote2.setText(R.string.largeur);
					cote3.setText(R.string.hauteur);
					img.setImageResource(R.drawable.octogone);
					linear_opt1.setVisibility(View.VISIBLE);
					linear_opt2.setVisibility(View.GONE);
					linear_opt3.setVisibility(View.VISIBLE);
				}
				if (pos==5){
					cote1.setText(R.string.prisme_triangle_1);
					cote2.setText(R.string.prisme_triangle_2);
					cote3.setText(R.string.prisme_triangle_3);
					img.setImageResource(R.drawable.triangle_prism);
					linear_opt1.setVisibility(View.VISIBLE);
					linear_opt2.setVisibility(View.VISIBLE);
					linear_opt3.setVisibility(View.VISIBLE);
				}
				if (pos==6){
					cote1.setText(R.string.cone);
					cote2.setText(R.string.largeur);
					cote3.setText(R.string.hauteur);
					linear_opt1.setVisibility(View.VISIBLE);
					linear_opt2.setVisibility(View.GONE);
					linear_opt3.setVisibility(View.VISIBLE);
					img.setImageResource(R.drawable.cone);
				}
			}


			// Unlike position 0, this hides the labels, units and fields themselves instead of
			// their rows.
			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
				largeur.setText("");
				longeur.setText("");
				hauteur.setText("");
				volume.setText("M\u00B3");

				unite_1.setVisibility(View.INVISIBLE);
				unite_2.setVisibility(View.INVISIBLE);
				unite_3.setVisibility(View.INVISIBLE);
				cote1.setVisibility(View.INVISIBLE);
				cote2.setVisibility(View.INVISIBLE);
				cote3.setVisibility(View.INVISIBLE);
				largeur.setVisibility(View.INVISIBLE);
				longeur.setVisibility(View.INVISIBLE);
				hauteur.setVisibility(View.INVISIBLE);
				img.setImageResource(0);
			}
		});
				
				// Any change to the text, typed or set by code, triggers a recompute; the before
				// and after callbacks need no work.
				longeur.addTextChangedListener(new TextWatcher()
				{
					
					@Override
					public void afterTextChanged(Editable arg0)
					{
						
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after)
					{
						
					}
					
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count)
					{
						// This runs on every keystroke. Partial input such as "." or "-" fails to
						// parse, and the volume shows only its unit.
						try {
							calculs_volume();
						} catch (NumberFormatException ex) {
						}	
					}
				});
				// Same recompute as for longeur, so every field edit refreshes the result for the
				// current shape.
				largeur.addTextChangedListener(new TextWatcher()
				{
					
					@Override
					public void afterTextChanged(Editable arg0)
					{
						
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after)
					{
						
					}
					
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count)
					{
						try {
							calculs_volume();
						} catch (NumberFormatException ex) {
						}	
					}
				});
				hauteur.addTextChangedListener(new TextWatcher()
				{
					
					@Override
					public void afterTextChanged(Editable arg0)
					{
						
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after)
					{
						
					}
					
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count)
					{
						try {
							calculs_volume();
						} catch (NumberFormatException ex) {
						}	
					}
				});
	}

	//---------------------------------------------------------	
	public void calcule_cone() {
			// Radius comes from largeur and height from hauteur, and commas become dots so "1,5"
			// parses. With radius 3 and height 4, 9·π·4/3 ≈ 37.699, shown as "37.70 M³" where the
			// locale uses a dot.
			if (largeur.length() > 0 && hauteur.length() > 0){
			String l_S;
			try {
				l_S = largeur.getText().toString().replace(",",".");
				double l = Double.parseDouble(l_S);
				String h_S = hauteur.getText().toString().replace(",",".");
				double h = Double.parseDouble(h_S);
				// Minimum and maximum fraction digits both set to 2 give exactly two decimals; the
				// format uses the default locale, so separators follow the device language.
				DecimalFormat deuxChiffreApVirg = new java.text.DecimalFormat();
				deuxChiffreApVirg.setMaximumFractionDigits(2);
				deuxChiffreApVirg.setMinimumFractionDigits(2);
				
				volume.setText(deuxChiffreApVirg.format(l*l*Math.PI*h/3)+" M\u00B3");
				
			}
			catch (NumberFormatException e) {
				// A text that still fails to parse leaves the result as the bare unit written by
				// calculs_volume.
				System.out.println("not a number");   

			}
			
			}
		
		
	}
	
	public void calcule_cube() {
		// Only the side field is checked, since the cube reads nothing else. A side of 2 gives
		// 2·2·2 = "8.00 M³".
		if (largeur.length() > 0 ){
		String l_S;
		try {
			l_S = largeur.getText().toString().replace(",",".");
			double l = Double.parseDouble(l_S);
			DecimalFormat deuxChiffreApVirg = new java.text.DecimalFormat();
			deuxChiffreApVirg.setMaximumFractionDigits(2);
			deuxChiffreApVirg.setMinimumFractionDigits(2);
			
			volume.setText(deuxChiffreApVirg.format(l*l*l)+" M\u00B3");
			
		}
		catch (NumberFormatException e) {
			System.out.println("not a number");   

		}
		
		}
	
	}
	
	
	public void calcule_cylindre() {
		// Radius 1 and height 2 give π·1·1·2 ≈ 6.283, shown as "6.28 M³".
		if (largeur.length() > 0 && hauteur.length() > 0){
		String l_S;
		try {
			l_S = largeur.getText().toString().replace(",",".");
			double l = Double.parseDouble(l_S);
			String h_S = hauteur.getText().toString().replace(",",".");
			double h = Double.parseDouble(h_S);
			DecimalFormat deuxChiffreApVirg = new java.text.DecimalFormat();
			deuxChiffreApVirg.setMaximumFractionDigits(2);
			deuxChiffreApVirg.setMinimumFractionDigits(2);
			
			volume.setText(deuxChiffreApVirg.format(l*l*Math.PI*h)+" M\u00B3");
			
		}
		catch (NumberFormatException e) {
			System.out.println("not a number");   

		}
		
		}
		
		
	}
	
	public void calcule_octogone(){
		// Side from largeur, height from hauteur. A side of 1 and height of 1 give 1·1·2/0.4143·1
		// ≈ 4.827, shown as "4.83 M³".
		if (largeur.length() > 0 && hauteur.length() > 0){
			String l_S;
			try {
				l_S = largeur.getText().toString().replace(",",".");
				double l = Double.parseDouble(l_S);
				String h_S = hauteur.getText().toString().replace(",",".");
				double h = Double.parseDouble(h_S);
				DecimalFormat deuxChiffreApVirg = new java.text.DecimalFormat();
				deuxChiffreApVirg.setMaximumFractionDigits(2);
				deuxChiffreApVirg.setMinimumFractionDigits(2);
				
				volume.setText(deuxChiffreApVirg.format(l*l*2/0.4143*h)+" M\u00B3");
				
			}
			catch (NumberFormatException e) {
				System.out.println("not a number");   

			}
			
			}
	}
	
	public void calcule_prisme() {
		// All three fields must be filled. Evaluated left to right as (l·lo)/2·h: 3, 4 and 5 give
		// 12/2·5 = "30.00 M³".
		if (largeur.length() > 0 && longeur.length() > 0 && hauteur.length() > 0){
		String l_S;
		try {
			l_S = largeur.getText().toString().replace(",",".");
			double l = Double.parseDouble(l_S);
			String lo_S = longeur.getText().toString().replace(",",".");
			double lo = Double.parseDouble(lo_S);
			String h_S = hauteur.getText().toString().replace(",",".");
			double h = Double.parseDouble(h_S);
			DecimalFormat deuxChiffreApVirg = new java.text.DecimalFormat();
			deuxChiffreApVirg.setMaximumFractionDigits(2);
			deuxChiffreApVirg.setMinimumFractionDigits(2);
			
			volume.setText(deuxChiffreApVirg.format(l*lo/2*h)+" M\u00B3");
			
		}
		catch (NumberFormatException e) {
			System.out.println("not a number");   

		}
		
		}
	
	
	
	
}
	
	public void calcule_rectangle() {
	// A plain product of the three fields: 2, 3 and 4 give "24.00 M³".
	if (longeur.length() > 0 && hauteur.length() > 0 && largeur.length() > 0){
	String l_S;
	try {
		l_S = largeur.getText().toString().replace(",",".");
		double l = Double.parseDouble(l_S);
		String lo_S = longeur.getText().toString().replace(",",".");
		double lo = Double.parseDouble(lo_S);
		String h_S = hauteur.getText().toString().replace(",",".");
		double h = Double.parseDouble(h_S);
		DecimalFormat deuxChiffreApVirg = new java.text.DecimalFormat();
		deuxChiffreApVirg.setMaximumFractionDigits(2);
		deuxChiffreApVirg.setMinimumFractionDigits(2);
		
		volume.setText(deuxChiffreApVirg.format(l*lo*h)+" M\u00B3");
		
	}
	catch (NumberFormatException e) {
		System.out.println("not a number");   

	}
	
	}




	}
		
	/**
	 * The positions must match the order of R.array.type_volumes and the branches in
	 * onItemSelected and mail_function. The volume first goes back to its bare unit, so an emptied
	 * or unparsable field leaves no old result; position 0 and any other value compute nothing.
	 */
	public void calculs_volume(){
	int pos = spinner1.getSelectedItemPosition();
	volume.setText("M\u00B3");
	
	if(pos==1){
		calcule_cube();
	}
	
	if(pos==2){
		calcule_rectangle();
	}
	
	if(pos==3){
		calcule_cylindre();
	}
	
	if(pos==4){
		calcule_octogone();
	}
	
	if(pos==5){
		calcule_prisme();
	}
	if(pos==6){
		calcule_cone();
	}
		
	}	
	private void intiActionBar() {
		ActionBar actionBar = getSupportActionBar();
	    // Shows the launcher icon as the action bar logo beside the title.
	    actionBar.setLogo(R.drawable.ic_launcher);
	    actionBar.setDisplayUseLogoEnabled(true);
	    actionBar.setDisplayShowHomeEnabled(true);
			
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.send_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
			case R.id.send:
				// With an ad ready, mail_function runs later from the listener's onAdClosed;
				// without one, the email is built at once, so the user is never blocked by a
				// missing ad.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					mail_function();
				}
				// Returning true marks the send item as handled so no other handler processes it.
				return true;
				
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	public void mail_function(){
		// The body depends on the spinner position: 1 sends the side, 2 and 5 three dimensions, 3
		// and 6 radius and height, 4 side and height; position 0 starts no chooser. Inputs go out
		// as typed, without the comma swap, and the volume as displayed, which is just "M³" when
		// no result is shown.
		int pos = spinner1.getSelectedItemPosition();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/html");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
		// The subject is the app name and the volume label on two lines.
		intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)+"\n"+getResources().getString(R.string.volume));
		if (pos==1){
			String cote = getResources().getString(R.string.cote);
			String type_forme = spinner1.getSelectedItem().toString();
			intent.putExtra(Intent.EXTRA_TEXT, cote+" "+type_forme+" : "+largeur.getText().toString()+ " "+getResources().getString(R.string.metre)+ "\n\n"+
					getResources().getString(R.string.volume)+" "+type_forme+" : "+volume.getText().toString());
			startActivity(Intent.createChooser(intent, "Send Email"));
		}
		if (pos==2||pos==5){
			// These local label strings shadow the view fields of the same names, which is why the
			// field values below are read through this.
			String longeur = getResources().getString(R.string.longeur);
			String largeur = getResources().getString(R.string.largeur);
			String hauteur = getResources().getString(R.string.hauteur);
			
			String type_forme = spinner1.getSelectedItem().toString();
			String l_S = this.largeur.getText().toString();
			String lo_S = this.longeur.getText().toString();
			String h_S = this.hauteur.getText().toString();
			String met = getResources().getString(R.string.metre);
			intent.putExtra(Intent.EXTRA_TEXT, longeur+" "+type_forme+" : "+l_S+" "+met+"\n"+largeur+" "+type_forme+" : "+lo_S+" "+met+"\n"+hauteur+" "+type_forme+" : "+h_S+" "+met+ "\n\n"+
					getResources().getString(R.string.volume)+" "+type_forme+" : "+volume.getText().toString());
			startActivity(Intent.createChooser(intent, "Send Email"));
		}
		if (pos==3||pos==6){
			String rayon = getResources().getString(R.string.rayon);
			String hauteur = getResources().getString(R.string.hauteur);
			String type_forme = spinner1.getSelectedItem().toString();
			String l_S = this.largeur.getText().toString();
			String h_S = this.hauteur.getText().toString();
			String met = getResources().getString(R.string.metre);
			intent.putExtra(Intent.EXTRA_TEXT, rayon+" "+type_forme+" : "+l_S+" "+met+"\n"+hauteur+" "+type_forme+" : "+h_S+" "+met+ "\n\n"+
					getResources().getString(R.string.volume)+" "+type_forme+" : "+volume.getText().toString());
			startActivity(Intent.createChooser(intent, "Send Email"));
		}
		if (pos==4){
			String cote = getResources().getString(R.string.cote);
			String hauteur = getResources().getString(R.string.hauteur);
			String type_forme = spinner1.getSelectedItem().toString();
			String l_S = this.largeur.getText().toString();
			String h_S = this.hauteur.getText().toString();
			String met = getResources().getString(R.string.metre);
			intent.putExtra(Intent.EXTRA_TEXT, cote+" "+type_forme+" : "+l_S+" "+met+"\n"+hauteur+" "+type_forme+" : "+h_S+" "+met+ "\n\n"+
					getResources().getString(R.string.volume)+" "+type_forme+" : "+volume.getText().toString());
			startActivity(Intent.createChooser(intent, "Send Email"));
		}
	}

	@Override
	public void onClick(View v) {
		// Each cleared field fires its TextWatcher, which recomputes and leaves the result at its
		// bare unit.
		if (v== nouveau){
			largeur.setText("");
			longeur.setText("");
			hauteur.setText("");
			volume.setText("M\u00B3");
			hauteur.setText("");
		}
	}
	
	public void saveLocale(String lang){
        // apply() writes the preference in the background and does not report failure.
        SharedPreferences.Editor editor = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).edit();
        editor.putString("Language", lang);
        editor.apply();
    }
	
	    public void changeLang(String lang) {
	        // An empty code means no language was chosen; the device locale is kept and nothing is
	        // saved.
	        if (lang.equalsIgnoreCase(""))
	            return;
	        // The chosen code is stored again, so it is reapplied the next time this screen
	        // starts.
	        myLocale = new Locale(lang);
	        saveLocale(lang);
	        Locale.setDefault(myLocale);
	        Configuration config = new Configuration();
	        config.locale = myLocale;
	        // Updating the base context's resources must happen before setContentView, otherwise
	        // strings in the inflated layout resolve in the previous language.
	        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	       
	    }
	 @Override
	 public void onBackPressed() {
	     // Back navigation is intentionally disabled.
	 }

	/**
	 * The adaptive size must be set on the view before loadAd; a banner view accepts its size only
	 * once.
	 */
	private void loadBanner() {
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		AdSize adSize = getAdSize();
		// Set the adaptive ad size to the ad view.
		adView.setAdSize(adSize);

		// Start loading the ad into the banner view.
		adView.loadAd(adRequest);
	}

	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts the screen width from pixels to density-independent units, truncating: 1080 px
		// at density 2.625 gives 411.43, cast to 411.
		int adWidth = (int)(widthPixels / density);

		// Get adaptive banner for the current orientation width.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
				this, adWidth);
	}

	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		// The banner is destroyed before the superclass teardown, while the activity it belongs to
		// still exists.
		super.onDestroy();
	}
}
