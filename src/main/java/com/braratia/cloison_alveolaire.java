/*
 * Calculates material quantities for a partition wall from a height and length the user types, in
 * one of two variants chosen with radio buttons, and shares the result by email. onCreate applies
 * the saved language and theme, builds the layout and ads, then wires both text fields and the
 * radio group to calcule60 or calcule120. Each calcule method parses both fields, derives the
 * surface and overwrites every result TextView. The send menu item shows a loaded interstitial
 * first and mails after it closes, or mails at once when no ad is ready.
 */
package com.braratia;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * Acts as its own click listener, so the reset button is routed to onClick.
 */
public class cloison_alveolaire extends AppCompatActivity implements View.OnClickListener{
	private AdView adView;
	EditText hauteur, longueur ;
	/**
	 * Result views are overwritten as a whole by calcule60 or calcule120 and cleared by the reset
	 * button; mail_function reads their text back, so the email carries whatever they currently
	 * show.
	 */
	TextView surface , nbplaque, nbsemelle , clavette, nbrail , nbvis, bandejoint, enduit, enduit2;
	RadioButton radio_60, radio_120;
	RadioGroup group;
    Button Bouton = null;
	/**
	 * Holds the saved theme index read in onCreate; it is only printed, because the style is
	 * chosen by reading the preference again.
	 */
	int theme;
	private InterstitialAd interstitialAd; 
	/**
	 * Builder reused for the second interstitial load request.
	 */
	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

// The language has to be applied before setTheme and setContentView so the inflated layout and
// later getString calls use the chosen locale; an empty stored value keeps the system locale.
SharedPreferences pref = getSharedPreferences("CommonPrefs", android.content.Context.MODE_PRIVATE);
				String lang = pref.getString("Language", "");
				changeLang(lang);
 
		pref=getSharedPreferences("CommonPrefs", MODE_PRIVATE);
				lang=pref.getString("Language", "");
				changeLang(lang);
		


     
		// Indexes 0 to 5 select one of six styles; any other stored value applies none, so the
		// activity keeps the theme it was declared with. setTheme only takes effect before
		// setContentView.
		SharedPreferences prefer = getSharedPreferences("theme", MODE_PRIVATE);
          theme = prefer.getInt("theme", 0);
          System.out.println("numero de theme "+theme);
 
         if (prefer.getInt("theme", 0) == 0) {
				//Set the theme mode
						setTheme(R.style.Theme_DEFAULT);
 
     	}else if (prefer.getInt("theme", 0) == 1){
			//Set the theme mode
				setTheme(R.style.Theme_white);

			}else if (prefer.getInt("theme", 0) == 2){
				//Set the theme mode
				setTheme(R.style.Theme_pastel);

			}else if (prefer.getInt("theme", 0) == 3){
				//Set the theme mode
				setTheme(R.style.Theme_black);

			}else if (prefer.getInt("theme", 0) == 4){
				//Set the theme mode
				setTheme(R.style.Theme_bois);

			}else if (prefer.getInt("theme", 0) == 5){
				//Set the theme mode
				setTheme(R.style.Theme_desert);

     }		
		
		
 
        setContentView(R.layout.cloison_alveolaire);

		// Initialize the Mobile Ads SDK
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
        // Instantiate an AdView view
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // The banner is created in code and added to the container so loadBanner can size it to
        // the screen width before the first request.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
		loadBanner();
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// Closing the interstitial opens the email chooser, so the send action still completes
		// after the ad is dismissed.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError adError) {}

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
//interstial end



		
		// recuperer hauteur et longeur dans une variable
		hauteur = findViewById(R.id.edithauteur) ;
		longueur = findViewById(R.id.editlongeur);
		surface =  findViewById(R.id.textView23) ;
		nbplaque = findViewById(R.id.textView11) ;
		nbsemelle = findViewById(R.id.textView12);
        clavette = findViewById(R.id.textView13);
		nbrail = findViewById(R.id.textView14) ;
		nbvis = findViewById(R.id.textView15);
		bandejoint = findViewById(R.id.textView16);
		enduit = findViewById(R.id.textView17);
		enduit2 = findViewById(R.id.textView22);
		radio_60 = findViewById(R.id.radio1);
		radio_120 = findViewById(R.id.radio2);
		Bouton=findViewById(R.id.button2);
		Bouton.setOnClickListener(this);
		group = findViewById(R.id.toggle) ;
		// Switching variant recomputes immediately with the newly checked button; if a field is
		// empty or not a number the parse fails inside the calcule method and the previous results
		// stay on screen.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
   if (radio_60.isChecked()) {
      calcule60();
               }
   if (radio_120.isChecked()) {
      calcule120();
   }
    }
});	
		hauteur.addTextChangedListener(new TextWatcher() {
		            @Override
		    public void afterTextChanged(Editable s) {
			     // Recalculates only when both fields hold text, so emptying a field, as the reset
			     // button does, skips the parse. Text such as "." still passes this check and is
			     // handled by the NumberFormatException catch.
			     if (longueur.length() > 0 && hauteur.length() > 0) { 
					 if (radio_60.isChecked())
                     {
						 calcule60();
					 }
					 if (radio_120.isChecked())
					 {
						 calcule120();
					 }
		            
		            }
		        }
		
		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		        }
		
		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		        }
		    });
				
		longueur.addTextChangedListener(new TextWatcher() {
	          @Override
		    public void afterTextChanged(Editable s) {
			     // Same guard as the height watcher, so editing either dimension refreshes the
			     // results of the checked variant.
			     if (longueur.length() > 0 && hauteur.length() > 0) { 
					 if (radio_60.isChecked())
                     {calcule60();

						 
					 }
					 
					 
					 if (radio_120.isChecked())
					 
					 {
						 calcule120();
						 
					 }
					 
		            
		            }
		        }
		
		        @Override
		        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		        }
		
		        @Override
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		          
		        }
		    });			
			
// finish	

		// bouton titre
	        intiActionBar();
				
	}
			  /**
			   * Shows the launcher icon as the action bar logo; this assumes the applied theme
			   * provides an action bar.
			   */
			  private void intiActionBar() {
					 ActionBar actionBar = getSupportActionBar();
		actionBar.setLogo(R.drawable.ic_launcher);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
			}
	// button rz
	@Override
    public void onClick(View v) {

    			// Resets the form: the surface shows the zero string, both inputs are emptied with
    			// a 0.00 hint, focus moves to the length field and every quantity line is cleared.
    			// Emptying the inputs fires the text watchers, whose length guard prevents a
    			// calculation.
    			if (v == Bouton) {
			surface.setText(getString(R.string.zero));
            hauteur.setText("");
            hauteur.setHint("0.00");
			longueur.setText("");
            longueur.setHint("0.00");
			longueur.requestFocus();
			nbplaque.setText("");
			nbsemelle.setText("");
			clavette.setText("");
			nbrail.setText("");
			nbvis.setText("");
			bandejoint.setText("");
			enduit.setText("");
			enduit2.setText("");
		}
    		}



	//calculs 60
	public void calcule60(){
		  try {
			  DecimalFormat df = new DecimalFormat();
                  df.setMaximumFractionDigits(2);df.setMinimumFractionDigits(2);
			  // Commas become dots so input like "2,5" parses as 2.5; an empty or non-numeric
			  // field throws NumberFormatException, caught below with no change on screen.
			  double haut = Double.parseDouble(hauteur.getText().toString().replace(",", "."));
			
			  double long1 = Double.parseDouble(longueur.getText().toString().replace(",", "."));
		
  // composent 60 mm
			   //  surface
		  double surface_m2 =  (haut * long1);
		      // nombre de plaque 
		  double plaque =  Math.ceil(((surface_m2*1.05)/(1.5)));
		        // nb semelle
		  double semelle = ((int)((0.42 * surface_m2)/(1.85)))+1;
		       // nb clavette
		  double clavett = ((int)(surface_m2/2))+1;
		        //nb rail
		  double rail = ((int)((0.7 * surface_m2)/1.85))+1;
		       //nb vis 
		  double vis = ((int)((surface_m2*15)/(1000)))+1;
		        //bande
		  double band = ((int)((4.2 * surface_m2)/(150)))+1;
		       //enduit
		  double endui= ((int)((surface_m2*1.42)/(25)))+1;
			  // Second coating quantity, listed in the email as an alternative to the first; for
			  // surface 8, 8 × 0.66 / 25 ≈ 0.21 gives 1.
			  double endui2= ((int)((surface_m2*0.66)/(25)))+1;
		
		  // finish 60 mm
		
		  
		  	  // affichage résultat dans le textView
		  String resultats = df.format(surface_m2)+" M2";
      
      

			  surface.setText(String.valueOf(resultats));
			  
	 		  for (int i = 0; i < 1; i++) {	
			  // plaque stays a double, so it prints with a decimal part such as "6.0", while the
			  // other counts pass through Math.round and print as whole numbers like "2".
			  resultats = plaque + " "+ getString(R.string.cloison);

	 nbplaque.setText(String.valueOf(resultats));

   		} 
    for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(semelle) + " "+ getString(R.string.semelle2);

	 nbsemelle.setText(String.valueOf(resultats));

   		} 
     for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(clavett) + " "+ getString(R.string.clavette2);

	 clavette.setText(String.valueOf(resultats));

   		} 
   	 for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(rail) + " "+ getString(R.string.rail2);

	 nbrail.setText(String.valueOf(resultats));

   		} 	
    for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(vis) + " "+ getString(R.string.Box);

	 nbvis.setText(String.valueOf(resultats));

   		} 	
    for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(band) + " "+ getString(R.string.Rlx);

	 bandejoint.setText(String.valueOf(resultats));

   		} 	
     for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(endui) + " "+ getString(R.string.sceau);

	 enduit.setText(String.valueOf(resultats));
 
   		} 	
    for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(endui2) + " "+ getString(R.string.sac_ciment);

	 enduit2.setText(String.valueOf(resultats));
 
   		} 	
 		  
			  
    		}catch (NumberFormatException nfe) {
             // Only a console message; the result views keep their previous text.
             System.out.println("not a number");
    		} 
		  
	}
// calculs 120
public void calcule120(){
	
		  try {
			  DecimalFormat df = new DecimalFormat();
                  df.setMaximumFractionDigits(2);df.setMinimumFractionDigits(2);
			  double haut = Double.parseDouble(hauteur.getText().toString().replace(",", "."));
			
			  double long1 = Double.parseDouble(longueur.getText().toString().replace(",", "."));
			  

  // composent 120 mm
			   //  surface
		  double surface_m2 =  (haut * long1) ;
		      // nombre de plaque 
		  double plaque =  Math.ceil(((surface_m2*1.05)/( 3)));
		        // nb semelle
		  double semelle = ((int)((0.42 * surface_m2)/(1.85)))+1;
		       // nb clavette
		  double clavett = ((int)((surface_m2 *0.5)/(2)))+1;
		        //nb rail
		  double rail = ((int)((0.7 * surface_m2)/1.85))+1;
		       //nb vis 
		  double vis = ((int)((surface_m2*15)/(1000)))+1;
		        //bande
		  double band = ((int)((2.8 * surface_m2)/(150)))+1;
		       //enduit
		  double endui= ((int)((surface_m2*0.94)/(25)))+1;
          double endui2= ((int)((surface_m2*0.33)/(25)))+1;

		  
		// finish 120 mm
		
		  
		  
		  
		  	  // affichage résultat dans le textView
		  String resultats = " "+df.format(surface_m2) + " M2";
      
			  surface.setText(String.valueOf(resultats));
	 		  for (int i = 0; i < 1; i++) {	
			  resultats = plaque + " "+ getString(R.string.cloison);

	 nbplaque.setText(String.valueOf(resultats));

   		} 
    for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(semelle) + " "+ getString(R.string.semelle2);

	 nbsemelle.setText(String.valueOf(resultats));

   		} 
     for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(clavett) + " "+ getString(R.string.clavette2);

	 clavette.setText(String.valueOf(resultats));

   		} 
   	 for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(rail) + " "+ getString(R.string.rail2);

	 nbrail.setText(String.valueOf(resultats));

   		} 	
    for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(vis) + " "+ getString(R.string.Box);

	 nbvis.setText(String.valueOf(resultats));

   		} 	
    for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(band) + " "+ getString(R.string.Rlx);

	 bandejoint.setText(String.valueOf(resultats));

   		} 	
     for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(endui) + " "+ getString(R.string.sceau);

	 enduit.setText(String.valueOf(resultats));
 
   		} 	
    for (int i = 0; i < 1; i++) {	
			  resultats = Math.round(endui2) + " "+ getString(R.string.sac_ciment);

	 enduit2.setText(String.valueOf(resultats));
 
   		} 


    		}catch (NumberFormatException nfe) {
             System.out.println("not a number");
    		} 
			
			
			
		  
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Inflates the menu that holds the send item handled below.
		getMenuInflater().inflate(R.menu.send_menu, menu);
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// get menu item id
		int id = item.getItemId();
		
		// A ready interstitial is shown and mail_function then runs from its onAdClosed; otherwise
		// the email is prepared immediately. Both paths consume the event by returning true.
		if(id == R.id.send)
		{ if(interstitialAd.isLoaded())
		{interstitialAd.show();}
else{
		mail_function();
}
			return true;
		} else {
		    return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Builds a send intent whose body echoes both inputs, the surface and every quantity line as
	 * displayed, so it reflects the last successful calculation or reset; the user picks the email
	 * app from a chooser.
	 */
	public void mail_function()
	{
		Intent sendIntent = new Intent(Intent.ACTION_SEND); 
		   sendIntent.setType("text/html");
		   sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.example"});
		   sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)+'\n'+getResources().getString(R.string.cloison1));
		   String longeur=getResources().getString(R.string.longeur);
		   String hauteur1=getResources().getString(R.string.hauteur);
		   String long1=longueur.getText().toString();
  		   String haute1=hauteur.getText().toString();		   
		   String metre=getResources().getString(R.string.metre);
		   String surface2=getResources().getString(R.string.surface);
		   String surf=surface.getText().toString();
		   
		   // The label of the checked radio button heads the panel line; this lookup assumes one
		   // button in the group is checked.
		   String dim=((RadioButton) findViewById(group.getCheckedRadioButtonId())).getText().toString();

		   String semell=getResources().getString(R.string.semelle);
		   String semelle=nbsemelle.getText().toString();
		   String clav=getResources().getString(R.string.clavette);
            String clavet=clavette.getText().toString();
			String rai=getResources().getString(R.string.rail);
            String rail=nbrail.getText().toString();
            String vi=nbvis.getText().toString();
			String viss=getResources().getString(R.string.vis);
            String band=bandejoint.getText().toString();
			String banda=getResources().getString(R.string.bande);
            String endui=enduit.getText().toString();
			String enduittt=getResources().getString(R.string.enduit);
			String ou=getResources().getString(R.string.ou);
            String endui2=enduit2.getText().toString();
			String enduittt2=getResources().getString(R.string.enduit2);
		  // Body layout: length and height lines with the metre unit, a blank line, the surface,
		  // then one dash-prefixed line per item, ending with the two coating options separated by
		  // the ou string.
		  sendIntent.putExtra(Intent.EXTRA_TEXT,longeur+ " : "+long1 +" " +metre + '\n'+hauteur1 + " : "+ haute1+" " +metre+'\n'+'\n'+surface2+" "+surf+'\n'+'\n' + "- "  + dim +" ==> "+nbplaque.getText().toString()+'\n'+ 
                            "-"+" " +semell+ " ==> "+ semelle+'\n'+"-"+
       					     " "+clav+ " ==> " + clavet +'\n'+"-"+" "+rai+ " ==> "+ rail +'\n'+
                            "- "+vi+" "+ viss+'\n'+"- "+band+" "+banda+'\n'+'\n'+'-'+' '+ endui+ " "+enduittt+'\n'+ou+'\n'+'-'+' '+ endui2+ " "+enduittt2 );
	      startActivity(Intent.createChooser(sendIntent, "Send Email"));
	}

/**
 * Stores the code under the same key onCreate reads, so the choice carries over to later screens.
 */
public void saveLocale(String lang)
{
SharedPreferences prefs = getSharedPreferences("CommonPrefs",android.content.Context.MODE_PRIVATE);
SharedPreferences.Editor editor = prefs.edit();
editor.putString("Language", lang);
editor.apply();
}
public Locale myLocale;
/**
 * An empty code returns early; otherwise the locale is saved, made the default, which also drives
 * DecimalFormat, and applied to the base context resources.
 */
public void changeLang(String lang)
{
if (lang.equalsIgnoreCase("")) return;
myLocale = new Locale(lang);//Set Selected Locale
saveLocale(lang);//Save the selected language in SharedPreferences
Locale.setDefault(myLocale);//set new locale as default
Configuration config = new Configuration();//get Configuration
config.locale = myLocale;//set config locale as selected locale
getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());//Update the config
}

    /**
     * Left empty, so the back key does not close this screen.
     */
    @Override
	public void onBackPressed() {
	} 

	/**
	 * The size has to be set before loadAd, so getAdSize is called first.
	 */
	private void loadBanner() {



		// Create an ad request.

		AdRequest adRequest = new AdRequest.Builder().build();



		// Banner-Größe wird abhängig von der Bildschirmbreite gestaltet. (getAdSize)

		AdSize adSize = getAdSize();

		adView.setAdSize(adSize);



		// Den Werbebanner laden.

		adView.loadAd(adRequest);

	}



	private AdSize getAdSize() {

		// Bestimmen der Breite durch die Bildschirmbreite im DP

		Display display = getWindowManager().getDefaultDisplay();

		DisplayMetrics outMetrics = new DisplayMetrics();

		display.getMetrics(outMetrics);



		float widthpixels = outMetrics.widthPixels;

		float density = outMetrics.density;



		// Converts pixels to dp: a 1080 px wide screen at density 2.625 gives 411 dp, 411.43
		// truncated.
		int adWidth = (int) (widthpixels / density);



		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);

	}

	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		super.onDestroy();
	}
}
