/*
 * Calculates a recommended air-conditioning power for a room and shows it in BTU, kilowatts,
 * kilojoules and kilocalories. onCreate restores the saved language and theme, sets up the banner
 * and interstitial ads, binds the views, and wires two spinners and five text fields so that each
 * edit or selection calls calcul_BTU. calcul_BTU reads every input plus the coefficient fields
 * that the spinner listeners set, then writes the volume and the four results. The info and result
 * icons open fixed dialogs through onClick, and the clear button resets the form through zero. The
 * send menu item shows the interstitial when one is loaded, and mail_function builds the email
 * either after the ad closes or straight away.
 */
package com.braratia;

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

/**
 * One onClick serves the clear button and all eight icons, telling them apart by comparing the
 * clicked view with each field.
 */
public class climatisation extends AppCompatActivity implements android.view.View.OnClickListener {
	
	/**
	 * The three dimension fields take decimals written with either a comma or a dot. The window
	 * and occupant fields are counts that calcul_BTU parses as doubles.
	 */
	EditText longueur;
	EditText largeur;
	EditText hauteur;
	EditText nbfenetre;
	EditText nboccupant;
	
	/**
	 * The output views are filled by calcul_BTU and emptied by zero or by a parse failure.
	 * mail_function copies their text into the email exactly as it is displayed.
	 */
	TextView volume;
	TextView puissance_mini_brut;
	TextView puissance_brut_watt;
	TextView puissance_brut_joules;
	TextView puissance_brut_calories;

	Button new_calcul;
	ImageView info_fenetre_txt,info_vitrage_txt,info_construction_txt,info_occupants_txt,resultat1,resultat2,resultat3,resultat4;
	public Locale myLocale;
	
	private AdView adView;
	private InterstitialAd interstitialAd;
	
	/**
	 * Held as a field and used for the second interstitial load near the end of onCreate.
	 */
	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

	
	/**
	 * coef_isolation multiplies the volume-and-window part of the BTU sum, and vitrage_coef
	 * multiplies the per-cubic-metre term. Both are set only by the spinner listeners and read by
	 * calcul_BTU.
	 */
	double coef_isolation;
	double vitrage_coef;
	
	/**
	 * These hold the last selected spinner positions. calcul_BTU computes only when both are at
	 * least 1, so position 0 on either spinner means nothing has been chosen yet.
	 */
	int spinnerValue;
	int spinner_vitrageValue;
	
	int selection_isolation=0;
	double nboccupant_number;
	int theme;

	Spinner spinner_vitrage,spinner_isolation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
//******************************************//		
// gere le language enregiste : persistance //				
//******************************************//	

	SharedPreferences CommonPrefs = getSharedPreferences("CommonPrefs",MODE_PRIVATE);
	
	// With no saved language the read returns this empty default, and changeLang then returns
	// without touching the locale.
	String default_lang="";
	String language = CommonPrefs.getString("Language", default_lang);
	
	assert language != null;
	// The locale is applied before setContentView so that the inflated layout takes its text from
	// the chosen language's resources.
	changeLang(language);
		

	String language2 = CommonPrefs.getString("Language", default_lang);
	
	assert language2 != null;
	changeLang(language2);
	
	
//******************************************************************************// 					
// appel du dernier theme : persistence avec SharedPreferences               //	
//***************************************************************************//
				    
	SharedPreferences SP= getSharedPreferences("theme", MODE_PRIVATE);

	// Theme indexes 0 to 5 each pick a style, and any other value leaves the manifest theme in
	// place. setTheme has to run before setContentView for the style to reach the inflated views.
	theme=SP.getInt("theme", 0);
	
	System.out.println("numero de theme " + theme);
	if ((SP.getInt("theme", 0))==0){
		
			setTheme(R.style.Theme_DEFAULT);
		}
	
	else if ((SP.getInt("theme", 0))==1){
			setTheme(R.style.Theme_white);
	}			

 	else if ((SP.getInt("theme", 0))==2){
			setTheme(R.style.Theme_pastel);
		}
	
	else if ((SP.getInt("theme", 0))==3){
			setTheme(R.style.Theme_black);
		}
	
	else if ((SP.getInt("theme", 0))==4){
			setTheme(R.style.Theme_bois);
		}
	
	else if ((SP.getInt("theme", 0))==5){
			setTheme(R.style.Theme_desert);
		}	
		

 	 setContentView(R.layout.climatisation);
	 
	 
//************************//                 	 
// Initialize Banner AdMob//	
//************************//	
	
	 MobileAds.initialize(this, initializationStatus -> {
	 });
	 
	 // The banner is created in code and added to the layout's container so that loadBanner can
	 // size it from the screen width at runtime.
	 FrameLayout adContainerView = findViewById(R.id.ad_view_container);

	adView = new AdView(this);
	    adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
	    adContainerView.addView(adView);
	    loadBanner();

	    
//******************//	 
// Interstitial AD //
//******************//
	    
	  interstitialAd = new InterstitialAd(this);
	   interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
	   interstitialAd.loadAd(new AdRequest.Builder().build());		   
		
	     // Closing the interstitial is what opens the email chooser, so when the send menu shows
	     // an ad the mail is composed only after the user dismisses it.
	     interstitialAd.setAdListener(new AdListener() 
	     {
	         @Override
	         public void onAdOpened() {
	             // Code to be executed when the interstitial ad is displayed.
	         }

	         @Override
	         public void onAdFailedToLoad(LoadAdError loadAdError) {
	             // Code to be executed when an ad request fails.
	         }

			 @Override
	         public void onAdClosed() {
	             super.onAdClosed();
	             mail_function();
	         }
	    	 
	      });

	 	   // Re-Initialize the Interstitial.  
	 	   interstitialAd.loadAd(adRequestBuilder.build());
	
//***********************************//	 
// initialisation des listener & etc //
//***********************************//
	 		
			longueur=findViewById(R.id.editText1);
			largeur=findViewById(R.id.editText3);
			hauteur=findViewById(R.id.editText4);
			
			nbfenetre=findViewById(R.id.editText5);
			
			nboccupant=findViewById(R.id.editText7);
		
			new_calcul=findViewById(R.id.Button01);

			info_fenetre_txt=findViewById(R.id.info_fenetre);
			info_vitrage_txt=findViewById(R.id.info_vitrage);
			info_construction_txt=findViewById(R.id.info_construction);
			info_occupants_txt=findViewById(R.id.info_occupants);
			
			resultat1=findViewById(R.id.btu_info);
			resultat2=findViewById(R.id.watt_info);
			resultat3=findViewById(R.id.joule_info);
			resultat4=findViewById(R.id.calorie_info);
			
			volume=findViewById(R.id.textView70);

			puissance_mini_brut=findViewById(R.id.textView71);
			puissance_brut_watt=findViewById(R.id.textView75);
			puissance_brut_joules=findViewById(R.id.textView74);
			puissance_brut_calories=findViewById(R.id.textView55);	
			
			new_calcul.setOnClickListener(this);
			
			info_fenetre_txt.setOnClickListener(this);
			info_vitrage_txt.setOnClickListener(this);
			info_construction_txt.setOnClickListener(this);
			info_occupants_txt.setOnClickListener(this);
			
			resultat1.setOnClickListener(this);
			resultat2.setOnClickListener(this);
			resultat3.setOnClickListener(this);
			resultat4.setOnClickListener(this);
		
			
//********************//
// initialisation     //
// Mode de la maison  //
//********************//	 				
			
		spinner_isolation=findViewById(R.id.spinner_isolation);

				// The isolation entries come from the type_isolation_maison array, and the
				// listener below maps their positions to coefficients.
				ArrayAdapter<CharSequence> adapter =
				ArrayAdapter.createFromResource(this, R.array.type_isolation_maison, 
				android.R.layout.simple_spinner_item);
				adapter.setDropDownViewResource(R.layout.spinner_item);

			spinner_isolation.setAdapter(adapter);



			spinner_isolation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
					// Positions map as 1→0.65, 2→0.75, 3→1.0 and 4→1.25. Position 0 sets the
					// coefficient and spinnerValue to 0 without recalculating, so whatever results
					// are on screen stay there.
					if ( position==0 ){
								selection_isolation = 0;
								coef_isolation = 0;
								spinnerValue = position;

					}
					if ( position==1 )    {
								selection_isolation = 1;
								coef_isolation = 0.65;
								spinnerValue = position;
								calcul_BTU();

					}

					if ( position==2 )    {
								selection_isolation = 2;
								coef_isolation = 0.75;
								spinnerValue = position;
								calcul_BTU();

					}

					if ( position==3 )    {
								selection_isolation = 3;
								coef_isolation = 1.0;
								spinnerValue= position;
								calcul_BTU();

					}

					if ( position==4 )    {
								selection_isolation = 4;
								coef_isolation = 1.25;
								spinnerValue = position;
								calcul_BTU();

					}
								spinnerValue= position;

				  }

					@Override
					public void onNothingSelected(AdapterView<?> adapter) {
					}

				});		     

	

			spinner_vitrage=findViewById(R.id.spinner5);
				ArrayAdapter<CharSequence> adapter1 =
				ArrayAdapter.createFromResource(this, R.array.type_vitrage, 
				android.R.layout.simple_spinner_item);
				adapter1.setDropDownViewResource(R.layout.spinner_item);
				spinner_vitrage.setAdapter(adapter1);

				
				spinner_vitrage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
						// Glazing positions map as 1→1.75, 2→1.25 and 3→1.0. At position 0
						// calcul_BTU is still called, but its guard stops it because
						// spinner_vitrageValue is 0.
						if ( position==0 )    {

									spinner_vitrageValue=position;
									vitrage_coef=0;
									calcul_BTU();
						}
						if ( position==1 )    {

									spinner_vitrageValue=position;
									vitrage_coef=1.75;
									calcul_BTU();
						}
						if ( position==2 )    {

									spinner_vitrageValue=position;
									vitrage_coef=1.25;
									calcul_BTU();

						}
						
						if ( position==3 )    {

									spinner_vitrageValue=position;
									vitrage_coef=1.0;
									calcul_BTU();

						}


						spinner_vitrageValue= position;
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});		     		

	
				// Each field recomputes after every edit. This also fires when zero() clears the
				// fields, and there the empty-field guard in calcul_BTU stops the calculation.
				largeur.addTextChangedListener(new TextWatcher() {
					
					public void beforeTextChanged(CharSequence s, int start, int before, int count) {}
						
					 public void onTextChanged(CharSequence s, int start, int before, int count){
					}
						 
					 public void afterTextChanged(Editable s) {
						 calcul_BTU();
					}
				});
		
				
				longueur.addTextChangedListener(new TextWatcher() {
						 
					 public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						 
					}
						 
					 public void onTextChanged(CharSequence s, int start, int before, int count){
					}
						 
					 public void afterTextChanged(Editable s) {
						 calcul_BTU();
					}
				});				
					
				
				hauteur.addTextChangedListener(new TextWatcher() {
					

					 public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						 
					}
						 
					 public void onTextChanged(CharSequence s, int start, int before, int count){
					}
						 
					 public void afterTextChanged(Editable s) {
						 calcul_BTU();
					}
				});		
					
				
				nbfenetre.addTextChangedListener(new TextWatcher() {
					 
					 public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						 
					}
						 
					 public void onTextChanged(CharSequence s, int start, int before, int count){
					}
						 
					 public void afterTextChanged(Editable s) {
						 calcul_BTU();
					}
				});		
				nboccupant.addTextChangedListener(new TextWatcher() {
					 
					 public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						 
					}
						 
					 public void onTextChanged(CharSequence s, int start, int before, int count){
					}
						 
					 public void afterTextChanged(Editable s) {
						 calcul_BTU();
					}
				});		
							   

		intiActionBar();

  	}

	//**********************************//
	// replace actionbar's default icon //
	//**********************************//
	private void intiActionBar() {
		// Shows the launcher icon as the action bar logo next to the title.
		ActionBar actionBar=getSupportActionBar();
		actionBar.setLogo(R.drawable.ic_launcher);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
	}

	// BackButton : disabled
	@Override
	public void onBackPressed() {
		
	}
	
//***********************//
// remise a zero par //
// le bouton clear     //
//***********************//		
	public void zero(){
		// Returning the isolation spinner to position 0 makes its listener zero the coefficient
		// and spinnerValue, while the glazing spinner keeps its choice. Clearing the fields fires
		// the watchers, which stop at the empty-field guard, so the results are cleared explicitly
		// below.
		spinner_isolation.setSelection(0);
		volume.setText("");
		longueur.setText("");
		longueur.setHint("0.00");
		// Puts the cursor back in the first field so the user can type a new length at once.
		longueur.requestFocus(); 

		largeur.setText("");
		largeur.setHint("0.00");
		
		hauteur.setText("");
		hauteur.setHint("0.00");
		
		nbfenetre.setText("");
		nbfenetre.setHint("0");
		
		nboccupant.setText(""); 
		nboccupant.setHint("0"); 

		puissance_mini_brut.setText("");

		puissance_brut_watt.setText("");

		puissance_brut_joules.setText("");

		puissance_brut_calories.setText("");

	}
//***********************//
// Menu Learn Activity   //
//***********************//		
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
				 // Inflates send_menu, whose send item is handled in onOptionsItemSelected.
				 getMenuInflater().inflate(R.menu.send_menu, menu);
				 return true;
		}
		
		//*******************//
		// Action Menu: send //
		//*******************//	
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			int id = item.getItemId();
				if (id == R.id.send)
				{

                    // When an interstitial is ready, the email is sent from its onAdClosed
                    // callback. Otherwise mail_function runs at once. Returning true marks the
                    // item as handled.
                    if (interstitialAd.isLoaded())
                    {
                        interstitialAd.show();
                    }
                    else
                    {
                        mail_function();
                    }
					return true;
				}

				return super.onOptionsItemSelected(item);
			}	

//***************************//
// TEXT CHANGED LISTENER //
//***************************//			
public void calcul_BTU() { 
	
	// The calculation needs all five fields to be non-empty and both spinners past position 0. If
	// any check fails, nothing is recomputed and the earlier results stay on screen.
	if ( ( longueur.length() > 0 ) && (largeur.length() > 0 ) && (hauteur.length() > 0 ) && (nboccupant.length() > 0 ) && (nbfenetre.length() > 0 ) && (spinnerValue >=1 ) && (spinner_vitrageValue >=1 ) ){ 

		try {    
			// df prints whole numbers for BTU, kJ and kcal, and df1 prints exactly two decimals
			// for the volume and kW. Both use the default locale's symbols, which changeLang may
			// have set, so separators follow the chosen language.
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(0);
			df.setMinimumFractionDigits( 0);

			DecimalFormat df1 = new DecimalFormat();
			df1.setMaximumFractionDigits(2);	
			df1.setMinimumFractionDigits(2);
			
			String str1 = largeur.getText().toString();
							// Turning commas into dots lets Double.parseDouble, which accepts only
							// dots, read dimensions typed with a comma. The count fields are not
							// converted, so a comma in them ends up in the catch block.
							str1 = str1.replace(",", ".");
			
			String str2 = longueur.getText().toString();
							str2 = str2.replace(",", ".");
			
			String str3 = hauteur.getText().toString();
							str3 = str3.replace(",", ".");
			
			String str4 = nbfenetre.getText().toString();
			
			String str5 = nboccupant.getText().toString();

			
			
			double largeur_number = Double.parseDouble(str1);
			double longueur_number = Double.parseDouble(str2);
			double hauteur_number = Double.parseDouble(str3);

			
			// The local nbfenetre hides the EditText field of the same name for the rest of the
			// try block. Fractional counts such as 1.5 are accepted.
			double nbfenetre = Double.parseDouble(str4);
			double nboccupant_number = Double.parseDouble(str5);

			//***************************************//									
			// Calcul du volume de la/ des pièces    //
			//***************************************//									
								
				double volume_number = (largeur_number * longueur_number * hauteur_number);     

				
				// The volume line places the formatted value between two resource strings. For
				// example, 4 × 5 × 2.5 gives 50 m³, shown as 50.00 (or 50,00 in a comma locale).
				String Chaine1 = getResources().getString(R.string.volume_piece);
				String Chaine2 = getResources().getString(R.string.mortier_m_cube);
				String Chaine3 = df1.format(volume_number);// volume en mètre cube  
				String 	volume_string = Chaine1 + " " + Chaine3	+ " " + Chaine2;		
		
				volume.setText(volume_string);
				
				
				//*********************************//
				// Puissance recommandee en BTU    //
				//*********************************//
				
				Double btu_total = ((volume_number * 100 * vitrage_coef) + (nbfenetre * 1000)) * coef_isolation + (nboccupant_number * 1024.5);

				// btu_total = (volume × 100 × vitrage_coef + windows × 1000) × coef_isolation +
				// occupants × 1024.5, and the occupant term sits outside the isolation multiplier.
				// With 50 m³, glazing 1.25, 2 windows, isolation 1.0 and 2 occupants this gives
				// (6250 + 2000) × 1.0 + 2049 = 10299, shown as 10299 BTU with the locale's
				// grouping separator.
				String btu_total_string = df.format(btu_total) + " BTU";
				puissance_mini_brut.setText(btu_total_string);		

				
				//**********************************************//
				// Puissance recommandee en KILO WATT heure		//
				// 1 kWh = 3415 BTU								//
				//**********************************************//
				
				String watt_total_string = df1.format((btu_total / 3415)) + " Kw/h";
				// The BTU figure is divided by 3415. Continuing the example, 10299 / 3415 ≈
				// 3.0158, shown as 3.02.
				puissance_brut_watt.setText(watt_total_string);		

				
				//********************************************//
				// Puissance recommandee en KILO JOULES		  //
				// 1 BTU = 1055 Joules                        //
				//********************************************//	
				String joule_total_string = df.format((btu_total * 1055 / 1000)) + " KJ";
				// Continuing the example, 10299 × 1055 / 1000 = 10865.445, which df prints as
				// 10865.
				puissance_brut_joules.setText(joule_total_string);		

				//********************************************//
				// Puissance recommandee en KILOCALORIES		  //
				// 1 BTU = 252 Calories                       //
				//********************************************//
				String calorie_total_string = df.format((btu_total * 252 / 1000)) + " " + getString(R.string.unite_kilocalorie);
				// Continuing the example, 10299 × 252 / 1000 = 2595.348, which df prints as 2595.
				puissance_brut_calories.setText(calorie_total_string);		

			
		} catch (NumberFormatException  nfe) { 
					// A value that passes the length check but does not parse, such as a lone ".",
					// lands here. The results are then emptied until it parses.
					System.out.println("not a number"); 
					volume.setText("");
					puissance_mini_brut.setText("");
					puissance_brut_watt.setText("");
					puissance_brut_joules.setText("");
					puissance_brut_calories.setText("");
		}
	} 
	
	
}    

//**************************//
// Action des clics : Menu //
//**************************//	
	
	public void onClick(View v){
		
		
		// The checks are separate ifs, but the clicked view can equal at most one field, so a
		// click triggers one action at most.
		if (v ==new_calcul){
				
		        zero();

			}
		
		if (v == info_fenetre_txt){
			
			alertView();			
		}
	
		if (v == info_vitrage_txt){
			
			alertView2();			
		}

		if (v == info_construction_txt){
			
			alertView_construction();			
		}
		if (v == info_occupants_txt){
			
			alertView_occupants();			
		}
		
		if (v == resultat1){
			
			alertView_BTU();			
		}
		
		if (v == resultat2){
			
			alertView_KiloWatt();			
		}	
		
		if (v == resultat3){
			
			alertView_Joules();			
		}
		
		if (v == resultat4){
			
			alertView_Calorie();			
		}
    }

	//************************************//	
	// BOITE DE DIALOGUE ALERT - BTU    //
	//************************************//
    

	private void alertView_BTU() {

		// The dialog cannot be cancelled, so only the Ok button closes it. The button's listener
		// is empty because an AlertDialog button dismisses the dialog by itself.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this );		


		dialog.setCancelable(false);
		dialog.setTitle(getString(R.string.info_btu))
		.setIcon(R.drawable.ic_launcher)
		.setMessage(getString(R.string.info_btu2))

		.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {		
						
					}
				})

				.show();	
	}	
	
	//**************************************//	
	// BOITE DE DIALOGUE ALERT - KILOWATT  //
	//**************************************//
	
	private void alertView_KiloWatt() {

		// Works the same way as alertView_BTU, using the watt title and message strings.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this );		


		dialog.setCancelable(false);
		dialog.setTitle(getString(R.string.info_watt))
		.setIcon(R.drawable.ic_launcher)
		.setMessage(getString(R.string.info_watt2))

		.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {		
						
					}
				})

				.show();	
	}		
	
	
	//*********************************//	
	// BOITE DE DIALOGUE ALERT - JOUL //
	//*********************************//
	
	private void alertView_Joules() {

		AlertDialog.Builder dialog = new AlertDialog.Builder(this );		


		dialog.setCancelable(false);
		dialog.setTitle(getString(R.string.info_joule))
		.setIcon(R.drawable.ic_launcher)
		.setMessage(getString(R.string.info_joule2))

		.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {		
						
					}
				})

				.show();	
	}			
	
	
	private void alertView_Calorie() {

		AlertDialog.Builder dialog = new AlertDialog.Builder(this );		


		dialog.setCancelable(false);
		dialog.setTitle(getString(R.string.info_calorie))
		.setIcon(R.drawable.ic_launcher)
		.setMessage(getString(R.string.info_calorie2))

		.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {		
						
					}
				})

				.show();	
	}			
	
	
	//*************************************//	
	// BOITE DE DIALOGUE ALERT - FENETRE  //
	//*************************************//
	
	 private void alertView() {

		    // The window help dialog follows the same non-cancellable, Ok-only pattern as the
		    // result dialogs.
		    AlertDialog.Builder dialog = new AlertDialog.Builder(this );		


		     dialog.setCancelable(false);
		     dialog.setTitle(getString(R.string.info_fenetre))
		    .setIcon(R.drawable.ic_launcher)
		    .setMessage(getString(R.string.info_fenetre2))

		    .setPositiveButton("Ok",
		     new DialogInterface.OnClickListener() {
		     

		      public void onClick(DialogInterface dialog, int which) {		
		    	  
		      }
		     })
		     
		     .show();	
		   }			
	
    //*******************************************************************// 	
	// BOITE DE DIALOGUE ALERT - VITRAGE//
	//*******************************************************************//
		
		 private void alertView2() {

			    AlertDialog.Builder dialog = new AlertDialog.Builder(this );		


			     dialog.setCancelable(false);
			     dialog.setTitle(getString(R.string.info_vitrage))
			    .setIcon(R.drawable.ic_launcher)
			    .setMessage(getString(R.string.info_vitrage2))

			    .setPositiveButton("Ok",
			     new DialogInterface.OnClickListener() {
			     

			      public void onClick(DialogInterface dialog, int which) {		
			    	  
			      }
			     })
			     
			     .show();	
			   }			
			
				
		//**************************************************//	
		// BOITE DE DIALOGUE ALERT - Construction        //
		//**************************************************//
		
		 private void alertView_construction() {

			    AlertDialog.Builder dialog = new AlertDialog.Builder(this );		


			     dialog.setCancelable(false);
			     dialog.setTitle(getString(R.string.info_construction))
			    .setIcon(R.drawable.ic_launcher)
			    .setMessage(getString(R.string.info_construction2))

			    .setPositiveButton("Ok",
			     new DialogInterface.OnClickListener() {
			     

			      public void onClick(DialogInterface dialog, int which) {		
			    	  
			      }
			     })
			     
			     .show();	
			   }			
		
		
		//*********************************************************//	
		// BOITE DE DIALOGUE ALERT - Nombre d'occupants          //
		//*********************************************************//
		
		 private void alertView_occupants() {

			    AlertDialog.Builder dialog = new AlertDialog.Builder(this );		


			     dialog.setCancelable(false);
			     dialog.setTitle(getString(R.string.info_occupant))
			    .setIcon(R.drawable.ic_launcher)
			    .setMessage(getString(R.string.info_occupant2))

			    .setPositiveButton("Ok",
			     new DialogInterface.OnClickListener() {
			     

			      public void onClick(DialogInterface dialog, int which) {		
			    	  
			      }
			     })
			     
			     .show();	
			   }					
		
		//*******************************//
		// Mail_Fonction()               //
		//*******************************//	
		public void mail_function()
	      {
	      	
	    	  	// Builds an ACTION_SEND intent with a preset recipient. The subject is the app
	    	  	// name and the air-conditioning button label, separated by a newline.
	    	  	Intent intent = new Intent(Intent.ACTION_SEND);
	    	  	intent.setType("text/html");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
				intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "\n" +  getResources().getString(R.string.btn_clim));

				String longueur_field = getResources().getString(R.string.longeur);				
				String largeur_field = getResources().getString(R.string.largeur);
				String hauteur_field = getResources().getString(R.string.hauteur);	

				String value_longueur = longueur.getText().toString();
				String value_largeur = largeur.getText().toString();
				String value_hauteur = hauteur.getText().toString();				

				String Chaine2 = getResources().getString(R.string.metre);						
				String 	volume_string =  volume.getText().toString();
				
				// getSelectedItem returns the displayed entry from the resource array, so the
				// email repeats the glazing and isolation labels in the current language.
				String vitrage = spinner_vitrage.getSelectedItem().toString();

				// The labels are read from the layout's TextViews so that the email uses the same
				// wording as the screen.
				TextView nbfenetre_label = findViewById(R.id.textView59);
				String nombre_fenetre = nbfenetre_label.getText().toString();
				String value_nbfenetre = nbfenetre.getText().toString();							
				String nombre_fenetre_field = nombre_fenetre + " " +  value_nbfenetre;
				
				String spinner_isolation_field = spinner_isolation.getSelectedItem().toString();
				
				TextView nboccupant_text1 = findViewById(R.id.textView60);
				String 	nboccupant_text =  nboccupant_text1.getText().toString();
				String 	value_nboccupant = nboccupant.getText().toString();
				
				String nboccupant_field =  nboccupant_text + " " +  value_nboccupant; 
				

				TextView btu_text = findViewById(R.id.textView37);
				TextView watt_text = findViewById(R.id.textView38);
				TextView joule_text = findViewById(R.id.textView39);
				TextView calorie_text = findViewById(R.id.textView42);
				String 	btu_string =  btu_text.getText().toString() + " " + puissance_mini_brut.getText().toString();

				String 	watt_string = 	watt_text.getText().toString() + " " + puissance_brut_watt.getText().toString();				

				String 	joule_string = 	joule_text.getText().toString() + " " + puissance_brut_joules.getText().toString();				
					
				String 	calorie_string = 	calorie_text.getText().toString() + " " + puissance_brut_calories.getText().toString();					
				
				// The body has one line per dimension with its metre unit, then the volume line as
				// displayed, the windows, glazing, isolation and occupants, and finally the four
				// results. The results are whatever the screen shows, so they are blank if nothing
				// has been computed yet.
				intent.putExtra(Intent.EXTRA_TEXT, "- " + longueur_field + " : " + value_longueur + " " + Chaine2 + "\n- " + largeur_field + " : " + value_largeur + " " + Chaine2 + "\n- " + hauteur_field + " : " + value_hauteur + " " + Chaine2 + "\n- " 
						+ volume_string + "\n\n- " + nombre_fenetre_field + "\n" + vitrage + "\n" + spinner_isolation_field + "\n- " + nboccupant_field + "\n\n"
						+ btu_string + "\n" + watt_string + "\n" + joule_string + "\n" + calorie_string + "\n\n " );	




				// The chooser lets the user pick the sending app every time.
				startActivity(Intent.createChooser(intent, "Send Email"));  
			}

		  //********************************************// 	
		  // Enregistrer le choix du language choisi //
		  //********************************************//		    	
			public void saveLocale(String lang)
			{
			    // The language is stored under the same key that onCreate reads. apply() writes
			    // the change to disk asynchronously.
			    String langPref = "Language";

			    SharedPreferences CommonPrefs = getSharedPreferences("CommonPrefs",MODE_PRIVATE);
			    SharedPreferences.Editor editor = CommonPrefs.edit();

			editor.putString(langPref, lang);
			editor.apply();

			}
		 
			 //**************************//
			 // Changement du language  //
			 //**************************//
			    public void changeLang(String lang)
			    {
			    	// An empty code returns early and leaves the current locale and the saved
			    	// preference unchanged.
			    	if (lang.equalsIgnoreCase(""))
						return;

			    		// The code is saved and made the process default, so formatters such as
			    		// DecimalFormat follow it. Updating the base context's resources makes
			    		// later getString calls and layout inflation use the new language, while
			    		// views that already exist keep their text.
			    		myLocale = new Locale(lang);
						saveLocale(lang);
						Locale.setDefault(myLocale);
						Configuration config = new Configuration();
			    		config.locale = myLocale;
						getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

			    }

    //************************************//
	// BANNER ADAPTATIF                  //
	// - Provide AdMob with the desired  //
	//   ad size.                        //
	//*********************************** /

	private void loadBanner() {
	    // Each call builds a fresh request for the banner.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Get ad size
	    AdSize adSize = getAdSize();
	    adView.setAdSize(adSize);
	    adView.loadAd(adRequest);
	    }
	
	@SuppressWarnings("deprecation")
	private AdSize getAdSize()
	{
	// The ad width is the screen width in density-independent pixels. For example, 1080 px at
	// density 2.625 gives 411.43, which the int cast truncates to 411.
	Display display = getWindowManager().getDefaultDisplay();
	DisplayMetrics outMetrics = new DisplayMetrics();
	display.getMetrics(outMetrics);

	float widthPixels = outMetrics.widthPixels;
	float density = outMetrics.density;

	int adWidth = (int) (widthPixels / density);

	// Asks for an anchored adaptive banner whose height suits that width in the current
	// orientation.
	return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		// adView is destroyed before super.onDestroy() so the banner's resources are released
		// while the activity is still being torn down.
		super.onDestroy();
	}
}
