/*
 * Computes material quantities for a suspended plasterboard ceiling from a length and a width
 * typed by the user, for a plate type picked in a spinner. onCreate applies the saved language and
 * theme before inflating the layout, sets up the banner and interstitial ads, restores the last
 * plate choice and attaches listeners. The spinner listener and both text watchers use
 * selection_plaque to pick one of four calcule methods, and each of those writes the area and the
 * counts into the result TextViews. The send menu item either shows a loaded interstitial first or
 * goes straight to mail_function, which builds an email from whatever the result views currently
 * display.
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

import java.math.BigDecimal;
import java.util.Locale;

public class plafond_placostil extends AppCompatActivity implements View.OnClickListener {
	
	Button Buton;
	/**
	 * Spinner position of the plate type. 1 to 4 select calcule240, calcule60, calcule120 and
	 * calcule300 in that order, and 0 matches no branch, so nothing is computed while it is 0.
	 */
	int selection_plaque = 0;
	private AdView adView;
	private InterstitialAd interstitialAd;
	public Locale myLocale;
	int userChoice;
	Spinner spinner1;
	int theme;
	/**
	 * Result views written by the calcule methods, cleared by onClick and read back as text by
	 * mail_function, so the email always mirrors what is on screen.
	 */
	TextView nbplaque, nbprofil, nbsuspente, nbvis, nbbande, placomix, enduit, surface;
	EditText longueur, largeur;
	/**
	 * Kept as a field so the second interstitial load in onCreate builds its request from the same
	 * builder.
	 */
	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//gestion langue
		String currentLanguage = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE).getString("Language", "");
		assert currentLanguage != null;
		changeLang(currentLanguage);
		//gestion langue

		String currentLanguage2 = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE)
				.getString("Language", "");
		assert currentLanguage2 != null;
		changeLang(currentLanguage2);
		SharedPreferences themeRestored = getSharedPreferences("theme", Context.MODE_PRIVATE);
		// Values 0 to 5 map to the six themes below; any other stored value leaves the theme
		// declared for the activity. setTheme has to run before setContentView, or the views are
		// inflated with the old theme.
		theme = themeRestored.getInt("theme", 0);
		System.out.println("numero de theme "+theme);

		if(themeRestored.getInt("theme", 0)==0)
		{
			setTheme(R.style.Theme_DEFAULT);
		}
		else if(themeRestored.getInt("theme", 0)==1)
		{
			setTheme(R.style.Theme_white);
		}
		else if(themeRestored.getInt("theme", 0)==2)
		{
			setTheme(R.style.Theme_pastel);
		}

		else if(themeRestored.getInt("theme", 0)==3)
		{
			setTheme(R.style.Theme_black);
		}

		else if(themeRestored.getInt("theme", 0)==4)
		{
			setTheme(R.style.Theme_bois);
		}
		else if(themeRestored.getInt("theme", 0)==5)
		{
			setTheme(R.style.Theme_desert);
		}

		setContentView(R.layout.plafond_placostil);

		// The banner is built in code rather than in the layout so that loadBanner can size it to
		// the current screen width before loading.
		MobileAds.initialize(this, initializationStatus -> {});
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainerView.addView(adView);
		loadBanner();

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// When the user closes the interstitial, the listener carries on to mail_function, so the
		// send action still ends in the email chooser after an ad has been shown.
		interstitialAd.setAdListener(new AdListener() {
			@Override
					public void onAdClosed() {
				super.onAdClosed();
				mail_function();
			}

				@Override
				public void onAdFailedToLoad(LoadAdError adError) {
				}

				@Override
				public void onAdOpened() {
				}
			});
		interstitialAd.loadAd(adRequestBuilder.build());
		Buton = findViewById(R.id.button1);
		Buton.setOnClickListener(this);
		longueur=findViewById(R.id.editlongeur);
		largeur=findViewById(R.id.editlargeur);
		surface=findViewById(R.id.textView21);
		nbplaque=findViewById(R.id.textView11);
		nbprofil=findViewById(R.id.textView12);
		nbsuspente=findViewById(R.id.textView13);
		nbvis=findViewById(R.id.textView14);
		nbbande=findViewById(R.id.textView15);
		placomix=findViewById(R.id.textView16);
		enduit=findViewById(R.id.textView17);
		spinner1 = findViewById(R.id.spinner1);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.type_de_plaque, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.spinner_item);
		spinner1.setAdapter(adapter);
		SharedPreferences prefs = getSharedPreferences("calculsbatiment", Context.MODE_PRIVATE);
		// Restore the last selected plate type
		int savedChoice = prefs.getInt("userChoiceSpinner_taille_plaque", -1);
		// -1 means no choice has been saved yet. The position is also copied into selection_plaque
		// so the text watchers have a plate type even before the spinner listener has run.
		if (savedChoice != -1) {
			spinner1.setSelection(savedChoice);
			selection_plaque=savedChoice;
		}

		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			// The position is saved on every selection, including 0, but a recalculation happens
			// only when both fields hold text and the position is 1 to 4. Otherwise the result
			// views keep their previous values.
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long id)
			{
				//----SAUVEGARDE DES DONNEES  Spinner------
				userChoice=spinner1.getSelectedItemPosition();
				SharedPreferences.Editor editor = getSharedPreferences("calculsbatiment", Context.MODE_PRIVATE).edit();
				editor.putInt("userChoiceSpinner_taille_plaque", userChoice);
				editor.apply();
				selection_plaque=position;
				if (longueur.length()>0 && largeur.length()>0){
					if(position==1) {
						selection_plaque=1;
						calcule240();}
					if(position==2) {
						selection_plaque=2;
						calcule60();

					}
					if(position==3) {
						selection_plaque=3;
						calcule120();

					}
					if(position==4) {
						selection_plaque=4;
						calcule300();

					}
				}
				}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		longueur.addTextChangedListener(new TextWatcher() {


					@Override
					public void afterTextChanged(Editable arg0) { }

					@Override
					public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }
					@Override
					public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

						if(largeur.length()>0 && longueur.length()>0 && spinner1.getSelectedItemPosition()!=0) {


							if(selection_plaque==1) {
								calcule240();

							}
							if(selection_plaque==2) {
								calcule60();
							}
							if(selection_plaque==3) {
								calcule120();

							}
							if(selection_plaque==4) {
								calcule300();

							}
						}
					}
					});
		largeur.addTextChangedListener(new TextWatcher() {

					@Override
					public void afterTextChanged(Editable arg0) { }

					@Override
					public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }
					@Override
					public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
						if(largeur.length()>0 && longueur.length()>0 && spinner1.getSelectedItemPosition()!=0) {
							if(selection_plaque==1) {
								calcule240();

							}
							if(selection_plaque==2) {
								calcule60();
							}
							if(selection_plaque==3) {
								calcule120();

							}
							if(selection_plaque==4) {
								calcule300();

							}
						}



					}
					});
		intiActionBar();
			}

	/**
	 * Shows the launcher icon as the action bar logo, with the home area visible.
	 */
	private void intiActionBar() {

		ActionBar action = getSupportActionBar();
		action.setLogo(R.drawable.ic_launcher);
		//home Button
		action.setDisplayUseLogoEnabled(true);
		action.setDisplayShowHomeEnabled(true);
		
	}

	/**
	 * Clearing longueur fires its text watcher, but the empty field fails the length check, so no
	 * calculation runs during the reset. Focus returns to the length field for the next entry.
	 */
	public void onClick(View v) {
		if (v==Buton) {
			     surface.setText(getString(R.string.zero));
				 longueur.setText("");
				 longueur.setHint("0.00");
				 longueur.requestFocus();
				 largeur.setText("");
				 largeur.setHint("0.00");
				 nbplaque.setText("");
				 nbprofil.setText("");
				 nbsuspente.setText("");
				 nbvis.setText("");
				 nbbande.setText("");
				 placomix.setText("");
				 enduit.setText("");
				 
		}
	}

	/**
	 * Parses both fields as BigDecimal and multiplies them to get the area. If either field is not
	 * a plain decimal (for example "1,5" or "."), the method returns early and the previous
	 * results stay on screen. For a 4 by 3 input the area is 12.0, which gives 9.0 plates, 9
	 * profiles, 22 hangers, and 1 each of screws, tape, compound and bags.
	 */
	public void calcule60() {
				double B2 = 0;
			try {
				B2 = new BigDecimal(longueur.getText().toString()).multiply(new BigDecimal(largeur.getText().toString())).doubleValue();
			} catch (NumberFormatException e) {
				System.out.println("not a number");
				return;
			}	
		// The area is truncated, not rounded, to two decimals: 3.337 becomes 333.7, then 333, then
		// 3.33. All the counts below use this truncated value.
		try { B2=(int)(B2*100);
		B2=B2/100;
			surface.setText(B2 + " M2");
			// Adds 5 percent to the area, divides by 1.5 per plate and rounds up: 12 becomes
			// ceil(8.4), which is 9. T14 stays a double, so the screen shows "9.0".
			double T14 = Math.ceil(1.05 * B2 / 1.5);
			nbplaque.setText(T14 + " " + getString(R.string.Placo));
			// Each remaining count follows the same pattern: truncate to int, then add 1. This
			// always rounds up and gives at least one unit even for a tiny area, while an exact
			// whole result still gets one extra: 12*2/3 = 8, which shows as 9. The one-element
			// array and loop simply write that single value.
			double[] T17 = {(int)(B2*2/3)+1};
			String Profil = getString(R.string.Profil);
			for(int i = 0; i < T17.length; i++){
				int T = (int)Math.round(T17[i]);
				nbprofil.setText(T + " " + Profil);
			}
			// About 1.8 hangers per square metre: 12 gives (int)21.6 + 1, which is 22.
			double[] T18 = {(int)(B2*1.8)+1};
			String T = getString(R.string.Suspente);
			for(int i = 0; i < T18.length; i++){
				int r = (int)Math.round(T18[i]);
				nbsuspente.setText(r + " " + T);
			}
			// 14 screws per square metre counted in boxes of 1000: 12 gives (int)0.168 + 1, which
			// is 1 box.
			double[] T19 = {(int)(B2*14/1000)+1};
			String Box = getString(R.string.Box);
			for(int i = 0; i < T19.length; i++){
				int Tt = (int)Math.round(T19[i]);
				nbvis.setText(Tt + " " + Box);
			}
			// 2.5 per square metre over rolls of 150: 12 gives (int)0.2 + 1, which is 1 roll.
			double[] T20 = {(int)(B2*2.5/150)+1};
			String Rlx = getString(R.string.Rlx);
			for(int i = 0; i < T20.length; i++){
				int Rl = (int)Math.round(T20[i]);
				nbbande.setText(Rl + " " + Rlx);
			}
			// 0.94 per square metre over buckets of 25, and 0.66 per square metre over bags of 25
			// below. Both are alternatives that mail_function joins with the "ou" text.
			double[] T23 = {(int)(B2*0.94/25)+1};
			String sceau = getString(R.string.sceau);
			for(int i = 0; i < T23.length; i++){
				int Be = (int)Math.round(T23[i]);
				placomix.setText(Be + " " + sceau);
			}
			double[] T21 = {(int)(B2*0.66/25)+1};
			String sac = getString(R.string.sac_ciment);
			for(int i = 0; i < T21.length; i++){
				int enduits = (int)Math.round(T21[i]);
				enduit.setText(enduits + " " + sac);
			}
		} catch (NumberFormatException e) {
				System.out.println("not a number");
				return;
			}
	}

	/**
	 * Same flow as calcule60, with a plate divisor of 3 and lower rates for profiles, screws, tape
	 * and compound. For 12 square metres: ceil(12.6/3) gives 5.0 plates, (int)7.2 + 1 gives 8
	 * profiles, 22 hangers, and 1 each of the rest.
	 */
	public void calcule120() {
		double B2 = 0;
		try {
			B2 = new BigDecimal(longueur.getText().toString()).multiply(new BigDecimal(largeur.getText().toString())).doubleValue();
		} catch (NumberFormatException e) {
			System.out.println("not a number");
			return;
		}
		// Only the first try parses input, so for ordinary decimal text the counts below are
		// always computed once the area exists.
		try { B2=(int)(B2*100);
			B2=B2/100;
			surface.setText(B2 + " M2");
			double T14 = Math.ceil((1.05 * B2) / 3);
			nbplaque.setText(T14 + " " + getString(R.string.Placo));
			double[] T17 = {(int) (B2 * 1.8 / 3) + 1};
			String Profil = getString(R.string.Profil);
			for (int i = 0; i < T17.length; i++) {
				int T = (int) Math.round(T17[i]);
				nbprofil.setText(T + " " + Profil);
			}
			double[] T18 = {(int) (B2 * 1.8) + 1};
			String T = getString(R.string.Suspente);
			for (int i = 0; i < T18.length; i++) {
				int r = (int) Math.round(T18[i]);
				nbsuspente.setText(r + " " + T);
			}
			double[] T19 = {(int) (B2 * 11 / 1000) + 1};
			String Box = getString(R.string.Box);
			for (int i = 0; i < T19.length; i++) {
				int Tt = (int) Math.round(T19[i]);
				nbvis.setText(Tt + " " + Box);
			}
			double[] T20 = {(int) (B2 * 1.4 / 150) + 1};
			String Rlx = getString(R.string.Rlx);
			for (int i = 0; i < T20.length; i++) {
				int Rl = (int) Math.round(T20[i]);
				nbbande.setText(Rl + " " + Rlx);
			}
			double[] T23 = {(int) (B2 * 0.47 / 25) + 1};
			String sceau = getString(R.string.sceau);
			for (int i = 0; i < T23.length; i++) {
				int Be = (int) Math.round(T23[i]);
				placomix.setText(Be + " " + sceau);
			}
			double[] T21 = {(int) (B2 * 0.33 / 25) + 1};
			String sac = getString(R.string.sac_ciment);
			for (int i = 0; i < T21.length; i++) {
				int enduits = (int) Math.round(T21[i]);
				enduit.setText(enduits + " " + sac);
			}
		} catch (NumberFormatException e) {
			System.out.println("not a number");

		}
	}

	/**
	 * Identical to calcule120 except for the plate divisor of 2.88. For 12 square metres, 12.6 /
	 * 2.88 = 4.375, which rounds up to 5.0 plates.
	 */
	public void calcule240() {
		double B2 = 0;
		try {
			B2 = new BigDecimal(longueur.getText().toString()).multiply(new BigDecimal(largeur.getText().toString())).doubleValue();
		} catch (NumberFormatException e) {
			System.out.println("not a number");
			return;
		}
		try { B2=(int)(B2*100);
			B2=B2/100;
			surface.setText(B2 + " M2");
			// The 1.05 factor adds 5 percent before dividing by the per-plate figure.
			double T14 = Math.ceil(1.05 * B2 / 2.88);
			nbplaque.setText(T14 + " " + getString(R.string.Placo));
			double[] T17 = {(int) (B2 * 1.8 / 3) + 1};
			String Profil = getString(R.string.Profil);
			for (int i = 0; i < T17.length; i++) {
				int T = (int) Math.round(T17[i]);
				nbprofil.setText(T + " " + Profil);
			}
			double[] T18 = {(int) (B2 * 1.8) + 1};
			String T = getString(R.string.Suspente);
			for (int i = 0; i < T18.length; i++) {
				int r = (int) Math.round(T18[i]);
				nbsuspente.setText(r + " " + T);
			}
			double[] T19 = {(int) (B2 * 11 / 1000) + 1};
			String Box = getString(R.string.Box);
			for (int i = 0; i < T19.length; i++) {
				int Tt = (int) Math.round(T19[i]);
				nbvis.setText(Tt + " " + Box);
			}
			double[] T20 = {(int) (B2 * 1.4 / 150) + 1};
			String Rlx = getString(R.string.Rlx);
			for (int i = 0; i < T20.length; i++) {
				int Rl = (int) Math.round(T20[i]);
				nbbande.setText(Rl + " " + Rlx);
			}
			double[] T23 = {(int) (B2 * 0.47 / 25) + 1};
			String sceau = getString(R.string.sceau);
			for (int i = 0; i < T23.length; i++) {
				int Be = (int) Math.round(T23[i]);
				placomix.setText(Be + " " + sceau);

			}
			double[] T21 = {(int) (B2 * 0.33 / 25) + 1};
			String sac = getString(R.string.sac_ciment);
			for (int i = 0; i < T21.length; i++) {
				int enduits = (int) Math.round(T21[i]);
				enduit.setText(enduits + " " + sac);
			}
		} catch (NumberFormatException e) {
			System.out.println("not a number");
			return;
		}
	}

	/**
	 * Identical to calcule120 except for the plate divisor of 3.6. For 12 square metres, 12.6 /
	 * 3.6 = 3.5, which rounds up to 4.0 plates.
	 */
	public void calcule300() {
		double B2 = 0;
		try {
			B2 = new BigDecimal(longueur.getText().toString()).multiply(new BigDecimal(largeur.getText().toString())).doubleValue();
		} catch (NumberFormatException e) {
			System.out.println("not a number");
			return;
		}
		try { B2=(int)(B2*100);
			B2=B2/100;
			surface.setText(B2 + " M2");
			double T14 = Math.ceil(1.05 * B2 / 3.6);
			nbplaque.setText(T14 + " " + getString(R.string.Placo));
			double[] T17 = {(int) (B2 * 1.8 / 3) + 1};
			String Profil = getString(R.string.Profil);
			for (int i = 0; i < T17.length; i++) {
				int T = (int) Math.round(T17[i]);
				nbprofil.setText(T + " " + Profil);
			}
			double[] T18 = {(int) (B2 * 1.8) + 1};
			String T = getString(R.string.Suspente);
			for (int i = 0; i < T18.length; i++) {
				int r = (int) Math.round(T18[i]);
				nbsuspente.setText(r + " " + T);
			}
			double[] T19 = {(int) (B2 * 11 / 1000) + 1};
			String Box = getString(R.string.Box);
			for (int i = 0; i < T19.length; i++) {
				int Tt = (int) Math.round(T19[i]);
				nbvis.setText(Tt + " " + Box);
			}
			double[] T20 = {(int) (B2 * 1.4 / 150) + 1};
			String Rlx = getString(R.string.Rlx);
			for (int i = 0; i < T20.length; i++) {
				int Rl = (int) Math.round(T20[i]);
				nbbande.setText(Rl + " " + Rlx);
			}
			double[] T23 = {(int) (B2 * 0.47 / 25) + 1};
			String sceau = getString(R.string.sceau);
			for (int i = 0; i < T23.length; i++) {
				int Be = (int) Math.round(T23[i]);
				placomix.setText(Be + " " + sceau);
			}
			double[] T21 = {(int) (B2 * 0.33 / 25) + 1};
			String sac = getString(R.string.sac_ciment);
			for (int i = 0; i < T21.length; i++) {
				int enduits = (int) Math.round(T21[i]);
				enduit.setText(enduits + " " + sac);
			}
		} catch (NumberFormatException e) {
			System.out.println("not a number");
			return;
		}
	}



		/**
		 * The inflated menu supplies the send item handled in onOptionsItemSelected.
		 */
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.send_menu, menu);
			return true;
		}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// For send, a loaded interstitial is shown and the email then follows from onAdClosed. If
		// no ad is ready, the email opens directly, so the send action never waits on an ad.
		int id = item.getItemId();
		if (id == R.id.send) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				mail_function();
			}
			// Returning true marks the send item as handled. Other items fall through to the
			// default handling.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

		/**
		 * Builds the body only from the current text of the inputs and result views, without
		 * recalculating. After a reset the lines therefore carry empty values and the area shows
		 * the zero string.
		 */
		public void mail_function() {
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/html");
			i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "\n" + getResources().getString(R.string.plafond)); 
			String SL=getResources().getString(R.string.longeur);
			String SLL=getResources().getString(R.string.largeur);
			spinner1.getSelectedItem();
			String textlong=longueur.getText().toString();
			String textlarge=largeur.getText().toString();
			String m=getResources().getString(R.string.metre);
			String surfacestring = getResources().getString(R.string.surface);
			String surfacep=surface.getText().toString();
			// The plate line is labelled with the spinner's displayed item text, so it changes
			// with the language of the string array.
			String plaque=spinner1.getSelectedItem().toString() + " ==> "+nbplaque.getText().toString();
			String profil=getResources().getString(R.string.profil) + " ==> " +nbprofil.getText().toString();
			String suspente=getResources().getString(R.string.suspente) + " ==> " +nbsuspente.getText().toString();
			String vis=getResources().getString(R.string.vis) + " ==> " +nbvis.getText().toString();
			String bande=getResources().getString(R.string.bande) + " ==> " +nbbande.getText().toString();
			String enduitsp=getResources().getString(R.string.enduit) + " ==> " +placomix.getText().toString();
			String ou=getResources().getString(R.string.ou);
			String enduitpp=getResources().getString(R.string.enduit2) + " ==> " +enduit.getText().toString();
			// The order is length, width, area, plates, profiles, hangers, screws and tape, then
			// the two compound alternatives separated by the "ou" text.
			String message=SL + " : " + textlong + " " + m + "\n" + SLL + " : " + textlarge + " " + m + "\n\n" + surfacestring + " " + surfacep + "\n\n"+ "-" + plaque+ "\n" + "-" + profil+ "\n" + "- " + suspente+ "\n" + "- " + vis+ "\n" + "- " + bande + "\n\n" + "- " + enduitsp + "\n" + ou+ "\n" + "- " + enduitpp;
			i.putExtra(Intent.EXTRA_TEXT, message);
			// The chooser lets the user pick any app that accepts ACTION_SEND with this type.
			startActivity(Intent.createChooser(i, "Send Email"));
		}

		/**
		 * Stores the language code under the same key that onCreate reads at startup.
		 */
		public void saveLocale(String lang) {
		SharedPreferences.Editor editor = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE).edit();
		editor.putString("Language", lang);
		editor.apply();
		}
		

	/**
	 * An empty code returns before anything is saved or changed. Any other code is saved, made the
	 * JVM default locale and pushed into the base context's resources, so strings loaded
	 * afterwards by setContentView and getString use it.
	 */
	public void changeLang(String lang) {
		if (lang.equalsIgnoreCase("")) return;
		myLocale = new Locale(lang);
		saveLocale(lang);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}



	/**
	 * Sets the adaptive size first, then loads the banner.
	 */
	private void loadBanner() {
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Get the ad size.
		AdSize adSize = getAdSize();

		// Set the ad size for the ad view.
		adView.setAdSize(adSize);

		// Start loading the ad.
		adView.loadAd(adRequest);
	}

	/**
	 * Converts the screen width from pixels to density-independent units, because the adaptive
	 * banner size is requested in those units: 1080 px at density 3.0 gives 360.
	 */
	private AdSize getAdSize() {
		// Determine the screen width to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = outMetrics.widthPixels;

		int adWidth = (int) (adWidthPixels / density);
		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
				this, adWidth);
	}

	@Override
	public void onBackPressed() {
		// Do nothing, so that the activity is not closed.
	}

	/**
	 * The AdView is created in onCreate, so it exists for the whole life of the activity and is
	 * destroyed here before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		super.onDestroy();
	}
}
