/*
 * Main menu screen of the app. It applies a saved locale and colour theme from private
 * SharedPreferences before inflating its layout, then shows an adaptive banner ad and preloads an
 * interstitial ad. Three buttons open other screens, and a navigation drawer offers dialogs for
 * info, rules, e-mail contact, theme and language; theme and language choices are written back to
 * those preferences so the next onCreate can read them. The Quit menu item counts presses, may
 * show the interstitial, and ends in the AppRater dialog, which can exit the process.
 */
package com.braratia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

import java.util.Locale;

/**
 * Implements OnClickListener so one onClick method can route all three menu buttons by comparing
 * the clicked view's identity.
 */
public class MainActivity extends AppCompatActivity implements OnClickListener
{

	/**
	 * Menu buttons, looked up in onCreate and registered with this activity as their click
	 * listener.
	 */
	Button btn_ame_interieur,btn_ame_exterieur,btn_outils;
	DrawerLayout mDrawerLayout;
	/**
	 * Loaded from the "mesure" preference file in onCreate with a default of 0 when nothing has
	 * been saved.
	 */
	int mesure;
	public Locale myLocale;
	/**
	 * Theme index from the "theme" preference file; onCreate maps 0 to 5 to a style, and the theme
	 * dialog writes the same 0 to 5 values.
	 */
	int theme;
	/**
	 * Language radio buttons, looked up again each time the language dialog opens, so they always
	 * refer to the views of the most recent dialog.
	 */
	RadioButton RadioButton1_lang,RadioButton2_lang,RadioButton3_lang,RadioButton4_lang,RadioButton5_lang,
	RadioButton6_lang,RadioButton7_lang,RadioButton8_lang;
	/**
	 * Theme radio buttons, rebound on every opening of the theme dialog, in the same order as the
	 * indices 0 to 5 stored in the "theme" preference.
	 */
	RadioButton RadioButton1,RadioButton2,RadioButton3,RadioButton4,RadioButton5,RadioButton6;
	/**
	 * Not read from storage, so it starts at 0 for each new activity instance and only grows
	 * through Quit presses in onOptionsItemSelected.
	 */
	int count_used_app;

	/**
	 * Created and first loaded in onCreate; shown from onOptionsItemSelected only when isLoaded()
	 * reports a ready ad.
	 */
	private InterstitialAd interstitialAd;
	private AdView adView;
	/**
	 * Reusable builder for the interstitial request at the end of the ad setup in onCreate.
	 */
	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Apply the saved language
		SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
		// An empty default makes changeLang return early, so on a first run the device's own
		// locale stays in effect.
		String language = prefs.getString("Language", "");
		changeLang(language);

		// Reads the same "Language" key from the same file again and applies it a second time; the
		// result equals the first call.
		SharedPreferences prefs_lang = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
		String lang = prefs_lang.getString("Language", "");
		changeLang(lang);

		SharedPreferences preferences_theme = getSharedPreferences("theme",MODE_PRIVATE);
		// Default 0 means a first run uses Theme_DEFAULT.
		theme=preferences_theme.getInt("theme", 0);

		System.out.println("numero de theme "+theme);

		SharedPreferences preferences = getSharedPreferences("mesure",MODE_PRIVATE);
		mesure=preferences.getInt("mesure", 0);

		System.out.println("numero de mesure "+mesure);

		// setTheme must run before super.onCreate and setContentView so the chosen style applies
		// to the inflated views; any stored value outside 0 to 5 matches no branch and the
		// manifest theme stays.
		if(preferences_theme.getInt("theme", 0)==0)
		{
			setTheme(R.style.Theme_DEFAULT);
		}
		else if(preferences_theme.getInt("theme", 0)==1)
		{
			setTheme(R.style.Theme_white);
		}
		else if(preferences_theme.getInt("theme", 0)==2)
		{
			setTheme(R.style.Theme_pastel);
		}
		else if(preferences_theme.getInt("theme", 0)==3)
		{
			setTheme(R.style.Theme_black);
		}
		else if(preferences_theme.getInt("theme", 0)==4)
		{
			setTheme(R.style.Theme_bois);
		}
		else if(preferences_theme.getInt("theme", 0)==5)
		{
			setTheme(R.style.Theme_desert);
		}
		

		// Layout inflation happens here, after locale and theme are set, so strings and styles
		// resolve in the saved language and theme.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Initialize the Google Mobile Ads SDK
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// Add a AdView to the view hierarchy.
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);
		// The AdView is created in code rather than in XML because its size comes from getAdSize,
		// which needs the window's display metrics.
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainerView.addView(adView);
		// Banner loading does not wait for the empty initialization callback above.
		loadBanner();

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		// The listener is attached after this first request, so callbacks are registered before
		// the second request made with adRequestBuilder.
		interstitialAd.loadAd(new AdRequest.Builder().build());

		interstitialAd.setAdListener(new AdListener(){
		@Override
		public void onAdFailedToLoad(LoadAdError adError){

		}

    @Override
    public void onAdOpened(){

    }

    @Override
    public void onAdClosed(){

      // Runs when the user closes the interstitial that the Quit item showed.
      super.onAdClosed();

      // on remet à zero le compteur de lancement d'applications
      SharedPreferences.Editor editor = getSharedPreferences(
          "count_used_app", MODE_PRIVATE).edit();
      // Writes 0 to the stored counter; the in-memory count_used_app field keeps its current
      // value.
      editor.putInt("count_used_app", 0);
      editor.apply();

      // Passing a null editor means the Quit button of the rate dialog skips writing
      // "dontshowagain" and goes straight to dismissing and exiting.
      AppRater.showRateDialog(MainActivity.this, null);

    } });

    interstitialAd.loadAd(adRequestBuilder.build());

		btn_ame_interieur=findViewById(R.id.button28);
		btn_ame_exterieur=findViewById(R.id.button27);
		btn_outils=findViewById(R.id.button29);

		btn_ame_interieur.setOnClickListener(this);
		btn_ame_exterieur.setOnClickListener(this);
		btn_outils.setOnClickListener(this);
		
		// Must run after setContentView, because getSupportActionBar returns the bar provided by
		// the inflated activity and its theme.
		intiActionBar();

		// Find our drawer layout
		mDrawerLayout= findViewById(R.id.drawer_layout);

		// Find our drawer view
		NavigationView nview = findViewById(R.id.nav_view);
		// A null tint list keeps the menu icons in their own colours instead of the drawer's tint.
		nview.setItemIconTintList(null);
		// Setup drawer view
		nview.setNavigationItemSelectedListener(
				item -> {
					// Each tap checks the item and closes the drawer before the matching dialog
					// opens; items with other ids only close the drawer, and the lambda always
					// returns true to show the item as selected.
					item.setChecked(true);
					// Close the navigation drawer
					mDrawerLayout.closeDrawers();
					// Each case builds a fresh Dialog on the Holo light dialog style; the
					// listeners inside capture that final dialog so their buttons can dismiss it.
					switch(item.getItemId()){

						case R.id.infos :
							// Create custom dialog object
							final Dialog dialog4 = new Dialog(MainActivity.this, android.R.style.Theme_Holo_Light_Dialog);
							dialog4.setContentView(R.layout.informations);
							// Set dialog title
							dialog4.setTitle(R.string.app_name);

							Window window4 = dialog4.getWindow();
							// Wrap-content width keeps this dialog only as wide as its content,
							// unlike the other dialogs, which fill the screen width.
							window4.setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
							window4.setGravity(Gravity.CENTER);

							TextView version_name = dialog4.findViewById(R.id.versionText);
							PackageInfo pInfo;
							try
							{
								// Flag 0 asks for basic package info only; versionName comes from
								// the installed package.
								pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
								version_name.setText(getResources().getString(R.string.version)+" : "+pInfo.versionName);
							}
							catch (Exception e) 
							{
								// On failure the version text keeps whatever the layout defines.
								e.printStackTrace();	
							}

							Button bouton_fermer = dialog4.findViewById(R.id.button18);
							// if decline button is clicked, close the custom dialog
							bouton_fermer.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									// Close dialog
									dialog4.dismiss();
								}
							});

							WindowManager.LayoutParams wlmp4 = window4.getAttributes();
							wlmp4.dimAmount = 0.7f;
							// Assigning with = replaces any flags already set on the window;
							// together with dimAmount 0.7 on a 0 to 1 scale it darkens the screen
							// behind the dialog strongly.
							wlmp4.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
							window4.setAttributes(wlmp4);
							dialog4.show();
							break;

						case R.id.regles :
							// Create custom dialog object
							final Dialog dialog6 = new Dialog(MainActivity.this, android.R.style.Theme_Holo_Light_Dialog);
							// Must be called before setContentView; the setTitle call below then
							// has no visible title bar to show.
							dialog6.requestWindowFeature( Window.FEATURE_NO_TITLE );
							dialog6.setContentView(R.layout.regles_confidentialites);
							// Set dialog title
							dialog6.setTitle(R.string.app_name);

							Window window6 = dialog6.getWindow();
							// Fills the screen width while the height follows the content, a
							// pattern shared by the rules, contact, theme and language dialogs.
							window6.setLayout( ViewGroup.LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
							window6.setGravity(Gravity.CENTER);

							Button bouton_fermer_6 = dialog6.findViewById(R.id.button6);
							// if decline button is clicked, close the custom dialog
							bouton_fermer_6.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									// Close dialog
									dialog6.dismiss();
								}
							});

							WindowManager.LayoutParams wlmp6 = window6.getAttributes();
							wlmp6.dimAmount = 0.7f;
							wlmp6.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
							window6.setAttributes(wlmp6);
							dialog6.show();
							break;

						case R.id.mail :
							// Create custom dialog object
							final Dialog dialog_contact = new Dialog(MainActivity.this, android.R.style.Theme_Holo_Light_Dialog);
							dialog_contact.requestWindowFeature( Window.FEATURE_NO_TITLE );
							dialog_contact.setContentView(R.layout.contact_us);
							// Set dialog title
							dialog_contact.setTitle(R.string.app_name);

							Window windowcontact = dialog_contact.getWindow();
							windowcontact.setLayout( ViewGroup.LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
							windowcontact.setGravity(Gravity.CENTER);

							Button  bouton_fermer_contact = dialog_contact.findViewById(R.id.button11);
							// if decline button is clicked, close the custom dialog
							bouton_fermer_contact.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									// Close dialog
									dialog_contact.dismiss();
								}
							});

							Button  bouton_envoyer = dialog_contact.findViewById(R.id.dialogButton4);
							// if send button is clicked, send the message by e-mail
							bouton_envoyer.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									// The fields are read only at tap time, so whatever the user
									// typed just before pressing Send is sent.
									EditText sujet_txt = dialog_contact.findViewById(R.id.sujet);
									EditText mess_txt = dialog_contact.findViewById(R.id.msg);

									String sujet = sujet_txt.getText().toString();
									String mess = mess_txt.getText().toString();

									Log.i("Send email", "");
									String[] TO = {"contact@app.example"};
									// A single empty string is passed as the CC list.
									String[] CC = {""};
									Intent emailIntent = new Intent(Intent.ACTION_SEND);
									emailIntent.setData(Uri.parse("mailto:"));
									emailIntent.setType("text/plain");
									emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
									emailIntent.putExtra(Intent.EXTRA_CC, CC);
									// The subject is the app name, a newline, then the typed
									// subject; an empty subject still yields the app name line.
									emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) +" \n"+sujet);
									emailIntent.putExtra(Intent.EXTRA_TEXT, mess);

									try
									{
										// The chooser lets the user pick any app that handles
										// ACTION_SEND for text/plain, and finish() then closes
										// this menu activity once the chooser has been started.
										startActivity(Intent.createChooser(emailIntent, "Send mail..."));
										finish();
										Log.i("", "");
									}
									catch (android.content.ActivityNotFoundException ex)
									{
										// Reached only when startActivity finds no handler; the
										// activity stays open and the dialog is still dismissed
										// below.
										Toast.makeText(MainActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
									}
									// Close dialog
									dialog_contact.dismiss();
								}
							});

							WindowManager.LayoutParams wlmpcontact = windowcontact.getAttributes();

							wlmpcontact.dimAmount = 0.7f;
							wlmpcontact.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

							windowcontact.setAttributes(wlmpcontact);

							dialog_contact.show();
							break;

						case R.id.choix_theme :
							final Dialog dialog_theme = new Dialog(MainActivity.this, android.R.style.Theme_Holo_Light_Dialog);
							// Same pattern as the language dialog: no title bar, full width,
							// centred.
							dialog_theme.requestWindowFeature(Window.FEATURE_NO_TITLE);

							dialog_theme.setContentView(R.layout.choix_themes);
							dialog_theme.setTitle(R.string.themes);

							Window window_theme = dialog_theme.getWindow();
							window_theme.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
							window_theme.setGravity(Gravity.CENTER);

							Button button_ok_theme = dialog_theme.findViewById  (R.id.button12);
							// None of the six buttons is checked from the saved theme, so the
							// dialog opens with whatever state the layout defines.
							RadioButton1=dialog_theme.findViewById(R.id.RB1);
							RadioButton2=dialog_theme.findViewById(R.id.RB2);
							RadioButton3=dialog_theme.findViewById(R.id.RB3);
							RadioButton4=dialog_theme.findViewById(R.id.RB4);
							RadioButton5=dialog_theme.findViewById(R.id.RB5);
							RadioButton6=dialog_theme.findViewById(R.id.RB6);

							// Each of the six listeners unchecks the other five by hand, applies
							// its theme through Utils, stores its index and closes the dialog; the
							// stored index must match the onCreate branch for the same style.
							RadioButton1.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton2.setChecked(false);
									RadioButton3.setChecked(false);
									RadioButton4.setChecked(false);
									RadioButton5.setChecked(false);
									RadioButton6.setChecked(false);
									// The Utils constant passed here and the 0 stored below
									// describe the same theme and must change together.
									Utils.changeToTheme(MainActivity.this, Utils.THEME_DEFAUT);
									SharedPreferences pref_theme = getSharedPreferences("theme", MODE_PRIVATE);
									Editor editor=pref_theme.edit();
									// apply() writes asynchronously but updates the in-memory
									// preferences at once, so a later getInt in this process
									// already sees the new index.
									editor.putInt("theme", 0);
									editor.apply();

									System.out.println("numero de theme 0");
									dialog_theme.dismiss();
								}
							});

							RadioButton2.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton1.setChecked(false);
									RadioButton3.setChecked(false);
									RadioButton4.setChecked(false);
									RadioButton5.setChecked(false);
									RadioButton6.setChecked(false);
									Utils.changeToTheme(MainActivity.this, Utils.THEME_WHITE);
									SharedPreferences pref_theme = getSharedPreferences("theme", MODE_PRIVATE);
									Editor editor=pref_theme.edit();
									editor.putInt("theme", 1);
									editor.apply();
									System.out.println("numero de theme 1");
									dialog_theme.dismiss();
								}
							});

							RadioButton3.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton2.setChecked(false);
									RadioButton1.setChecked(false);
									RadioButton4.setChecked(false);
									RadioButton5.setChecked(false);
									RadioButton6.setChecked(false);
									Utils.changeToTheme(MainActivity.this, Utils.THEME_PASTEL);
									SharedPreferences pref_theme = getSharedPreferences("theme", MODE_PRIVATE);
									Editor editor=pref_theme.edit();
									editor.putInt("theme", 2);
									editor.apply();
									System.out.println("numero de theme 2");
									dialog_theme.dismiss();
								}
							});

							RadioButton4.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton2.setChecked(false);
									RadioButton1.setChecked(false);
									RadioButton3.setChecked(false);
									RadioButton5.setChecked(false);
									RadioButton6.setChecked(false);
									Utils.changeToTheme(MainActivity.this, Utils.THEME_BLACK);
									SharedPreferences pref_theme = getSharedPreferences("theme", MODE_PRIVATE);
									Editor editor=pref_theme.edit();
									editor.putInt("theme", 3);
									editor.apply();
									System.out.println("numero de theme 3");
									dialog_theme.dismiss();
								}
							});

							RadioButton5.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton2.setChecked(false);
									RadioButton1.setChecked(false);
									RadioButton4.setChecked(false);
									RadioButton3.setChecked(false);
									RadioButton6.setChecked(false);
									Utils.changeToTheme(MainActivity.this, Utils.THEME_BOIS);
									SharedPreferences pref_theme = getSharedPreferences("theme", MODE_PRIVATE);
									Editor editor=pref_theme.edit();
									editor.putInt("theme", 4);
									editor.apply();
									System.out.println("numero de theme 4");
									dialog_theme.dismiss();
								}
							});

							RadioButton6.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton2.setChecked(false);
									RadioButton1.setChecked(false);
									RadioButton4.setChecked(false);
									RadioButton5.setChecked(false);
									RadioButton3.setChecked(false);
									Utils.changeToTheme(MainActivity.this, Utils.THEME_DESERT);
									SharedPreferences pref_theme = getSharedPreferences("theme", MODE_PRIVATE);
									Editor editor=pref_theme.edit();
									editor.putInt("theme", 5);
									editor.apply();
									System.out.println("numero de theme 5");
									dialog_theme.dismiss();
								}
							});

							// OK only closes the dialog; a theme is applied only by tapping one of
							// the radio buttons.
							button_ok_theme.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									dialog_theme.dismiss ();
								}
							});

							dialog_theme.show ();
							break;
							
						case R.id.choix_language :
							
							final Dialog dialog_lang = new Dialog(MainActivity.this, android.R.style.Theme_Holo_Light_Dialog);
							dialog_lang.requestWindowFeature(Window.FEATURE_NO_TITLE);

							dialog_lang.setContentView(R.layout.choix_langue);
							dialog_lang.setTitle(R.string.choix_langue);

							Window window_lang = dialog_lang.getWindow();
							window_lang.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
							window_lang.setGravity(Gravity.CENTER);

							Button button_ok_lang = dialog_lang.findViewById  (R.id.button13);
							// Order of the eight buttons: en, es, fr, pt, ru, it, ar, hi, matching
							// the pre-check block and the listener codes below.
							RadioButton1_lang=dialog_lang.findViewById(R.id.RB_lang1);
							RadioButton2_lang=dialog_lang.findViewById(R.id.RB_lang2);
							RadioButton3_lang=dialog_lang.findViewById(R.id.RB_lang3);
							RadioButton4_lang=dialog_lang.findViewById(R.id.RB_lang4);
							RadioButton5_lang=dialog_lang.findViewById(R.id.RB_lang5);
							RadioButton6_lang=dialog_lang.findViewById(R.id.RB_lang6);
							RadioButton7_lang=dialog_lang.findViewById(R.id.RB_lang7);
							RadioButton8_lang=dialog_lang.findViewById(R.id.RB_lang8);

							// language is the value read at the start of onCreate, so the
							// pre-check reflects the locale this activity instance started with;
							// an empty or unlisted code leaves every button unchecked.
							if (language.equals("en"))
							{	
								RadioButton1_lang.setChecked(true);
							}

							if (language.equals("es"))
							{	
								RadioButton2_lang.setChecked(true);
							}

							if (language.equals("fr"))
							{	
								RadioButton3_lang.setChecked(true);
							}

							if (language.equals("pt"))
							{	
								RadioButton4_lang.setChecked(true);
							}

							if (language.equals("ru"))
							{	
								RadioButton5_lang.setChecked(true);
							}
							
							if (language.equals("it"))
							{
								RadioButton6_lang.setChecked(true);
							}
							if (language.equals("ar"))
							{
								RadioButton7_lang.setChecked(true);
							}
							if (language.equals("hi"))
							{
								RadioButton8_lang.setChecked(true);
							}

							// Each language listener unchecks the other seven, saves and applies
							// its code through changeLang, then restarts this activity with its
							// own intent so onCreate rebuilds every view in the new locale.
							RadioButton1_lang.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton2_lang.setChecked(false);
									RadioButton3_lang.setChecked(false);
									RadioButton4_lang.setChecked(false);
									RadioButton5_lang.setChecked(false);
									RadioButton6_lang.setChecked(false);
									RadioButton7_lang.setChecked(false);
									RadioButton8_lang.setChecked(false);
									// changeLang also stores the code under "Language", so the
									// restarted activity reads it back and applies it again in
									// onCreate.
									changeLang("en");
									// finish() followed by startActivity(getIntent()) swaps this
									// instance for a fresh one; the dismiss call after them still
									// runs on the old dialog.
									finish();
									startActivity(getIntent());
									dialog_lang.dismiss();
								}
							});

							RadioButton2_lang.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton1_lang.setChecked(false);
									RadioButton3_lang.setChecked(false);
									RadioButton4_lang.setChecked(false);
									RadioButton5_lang.setChecked(false);
									RadioButton6_lang.setChecked(false);
									RadioButton7_lang.setChecked(false);
									RadioButton8_lang.setChecked(false);
									changeLang("es");
									finish();
									startActivity(getIntent());
									dialog_lang.dismiss();
								}
							});

							RadioButton3_lang.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton2_lang.setChecked(false);
									RadioButton1_lang.setChecked(false);
									RadioButton4_lang.setChecked(false);
									RadioButton5_lang.setChecked(false);
									RadioButton6_lang.setChecked(false);
									RadioButton7_lang.setChecked(false);
									RadioButton8_lang.setChecked(false);
									changeLang("fr");
									finish();
									startActivity(getIntent());
									dialog_lang.dismiss();
								}
							});

							RadioButton4_lang.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton2_lang.setChecked(false);
									RadioButton1_lang.setChecked(false);
									RadioButton3_lang.setChecked(false);
									RadioButton5_lang.setChecked(false);
									RadioButton6_lang.setChecked(false);
									RadioButton7_lang.setChecked(false);
									RadioButton8_lang.setChecked(false);
									changeLang("pt");
									finish();
									startActivity(getIntent());
									dialog_lang.dismiss();
								}
							});

							RadioButton5_lang.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton2_lang.setChecked(false);
									RadioButton1_lang.setChecked(false);
									RadioButton3_lang.setChecked(false);
									RadioButton4_lang.setChecked(false);
									RadioButton6_lang.setChecked(false);
									RadioButton7_lang.setChecked(false);
									RadioButton8_lang.setChecked(false);
									changeLang("ru");
									finish();
									startActivity(getIntent());
									dialog_lang.dismiss();
								}
							});
							
							RadioButton6_lang.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton2_lang.setChecked(false);
									RadioButton1_lang.setChecked(false);
									RadioButton4_lang.setChecked(false);
									RadioButton3_lang.setChecked(false);
									RadioButton5_lang.setChecked(false);
									RadioButton7_lang.setChecked(false);
									RadioButton8_lang.setChecked(false);
									changeLang("it");
									finish();
									startActivity(getIntent());
									dialog_lang.dismiss();
								}
							});
							
							RadioButton7_lang.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton2_lang.setChecked(false);
									RadioButton1_lang.setChecked(false);
									RadioButton4_lang.setChecked(false);
									RadioButton3_lang.setChecked(false);
									RadioButton5_lang.setChecked(false);
									RadioButton6_lang.setChecked(false);
									RadioButton8_lang.setChecked(false);
									changeLang("ar");
									finish();
									startActivity(getIntent());
									dialog_lang.dismiss();
								}
							});
							
							RadioButton8_lang.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View arg0)
								{
									RadioButton2_lang.setChecked(false);
									RadioButton1_lang.setChecked(false);
									RadioButton4_lang.setChecked(false);
									RadioButton3_lang.setChecked(false);
									RadioButton5_lang.setChecked(false);
									RadioButton6_lang.setChecked(false);
									RadioButton7_lang.setChecked(false);
									changeLang("hi");
									finish();
									startActivity(getIntent());
									dialog_lang.dismiss();
								}
							});

							// OK only closes the dialog; the language changes only when a radio
							// button is tapped.
							button_ok_lang.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									dialog_lang.dismiss ();
								}
							});

							dialog_lang.show ();
					}
					return true;
				});
	}
	
	/**
	 * Configures the support action bar with logo and title and turns the Up button into the
	 * drawer toggle.
	 */
	private void intiActionBar()
	{
		ActionBar actionBar=getSupportActionBar();
		actionBar.setLogo(R.drawable.ic_launcher);
		// Two leading spaces separate the title text from the logo.
		actionBar.setTitle ("  " + getResources().getString(R.string.app_name));
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		// Replaces the Up arrow with the menu icon; taps arrive in onOptionsItemSelected as
		// android.R.id.home, which opens the drawer.
		actionBar.setHomeAsUpIndicator(R.drawable.menu_ico);
	}
	
	//Sauvegarde
		public void saveLocale(String lang)
		{
			// "Language" in "CommonPrefs" is the same key and file that onCreate reads at startup.
			String langPref = "Language";
			SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(langPref, lang);
			editor.apply();

		}


		//Modification
		public void changeLang(String lang)
		{
			// An empty code leaves the current locale and the stored preference untouched.
			if (lang.equalsIgnoreCase(""))
				return;
			// Saving happens before the resources are updated, so even a code the resources do not
			// cover is still stored and reapplied on the next launch.
			myLocale = new Locale(lang);
			saveLocale(lang);
			Locale.setDefault(myLocale);
			android.content.res.Configuration config = new android.content.res.Configuration();
			config.locale = myLocale;
			// Only the base context's resources are updated; views already inflated keep their
			// text, which is why the language listeners restart the activity.
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}

	@Override
	public void onClick(View v)
	{
		// Three separate identity checks; a click from any other view matches none and does
		// nothing.
		if (v==btn_ame_interieur)
		{
			Intent interieur = new Intent(MainActivity.this, Travaux_Interieur.class);
			startActivity(interieur);
		}
		if (v==btn_ame_exterieur)
		{
			Intent exterieur = new Intent(MainActivity.this, Travaux_Exterieur.class);
			startActivity(exterieur);
		}
		if (v==btn_outils)
		{
			Intent outils = new Intent(MainActivity.this, les_outils.class);
			startActivity(outils);
		}
		
	}

	/**
	 * Builds a plain request and loads the banner at the adaptive size computed for the current
	 * orientation and width.
	 */
	private void loadBanner()
	{
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Get the ad size with screen orientation and width.
		AdSize adSize = getAdSize();

		// Set the ad size for the AdView object.
		adView.setAdSize(adSize);

		// Load the ad by passing the ad request built above.
		adView.loadAd(adRequest);
	}

	/**
	 * Returns an anchored adaptive banner size whose width in dp equals the full display width.
	 */
	private AdSize getAdSize()
	{
		// Get the default display object from the window manager.
		Display display = getWindowManager().getDefaultDisplay();
		// Create a new DisplayMetrics object.
		DisplayMetrics outMetrics = new DisplayMetrics();
		// Populate DisplayMetrics object with the display's metrics.
		display.getMetrics(outMetrics);

		// The ad view width in pixels is the display's width.
		int widthPixels = outMetrics.widthPixels;

		// Dividing pixels by density gives dp, and the int cast truncates: for example 1080 px at
		// density 2.625 gives 411.43, so adWidth is 411.
		float density = outMetrics.density;
		// Convert the ad view width from pixels to dp
		int adWidth = (int) (widthPixels / density);

		// Call the function to get the ad size according to screen orientation and width.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

  /**
   * Static helper that shows the rating dialog; it holds no state, and the caller supplies the
   * context and an optional preferences editor.
   */
  public static class AppRater
  {

    /**
     * Used only as the dialog title.
     */
    private final static String APP_TITLE = "Calcules du b\u00e2timent";// App
                                      // Name
    private final static String APP_PNAME = "com.braratia";// Package
                                      // Name

    public static void showRateDialog(final Context mContext,
        final SharedPreferences.Editor editor)
    {

      // Uses the default dialog style of the given context, unlike the Holo dialogs opened from
      // the drawer.
      final Dialog dialog = new Dialog(mContext);

      dialog.setContentView(R.layout.toast);
      dialog.setTitle(APP_TITLE);

      Button bouton_rate = dialog.findViewById(R.id.button1);
      // if rate button is clicked, open the app's store page
      bouton_rate.setOnClickListener(new OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          // The market scheme opens the Play Store app when it is installed;
          // ActivityNotFoundException falls back to the Play Store web page for the same package
          // id.
          try
          {
            mContext.startActivity(new Intent(
                Intent.ACTION_VIEW, Uri
                .parse("market://details?id="
                    + APP_PNAME)));
          }
          catch (android.content.ActivityNotFoundException anfe)
          {
            // This fallback call has no catch of its own.
            mContext.startActivity(new Intent(
                Intent.ACTION_VIEW, Uri
                .parse("http://play.google.com/store/apps/details?id="
                    + APP_PNAME)));
          }
          dialog.dismiss();
        }
      });

      Button bouton_fermer = dialog.findViewById(R.id.button2);
      // if decline button is clicked, close the custom dialog
      bouton_fermer.setOnClickListener(new OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          // Close dialog
          dialog.dismiss();
        }
      });

      Button bouton_quitter = dialog.findViewById(R.id.button3);
      // if quit button is clicked, close the dialog and exit the app
      bouton_quitter.setOnClickListener(new OnClickListener()
      {
        @Override
        public void onClick(View v)
        {

          // Callers in this class pass null, so this write is skipped for them; with an editor,
          // commit() saves synchronously before the exit below.
          if (editor != null)
          {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
          }
          // Close dialog
          dialog.dismiss();
          // Ends the whole process at once, after the dialog has been dismissed.
          System.exit(0);
        }
      });
      dialog.show();
    }
  }
	
	//ActionBar
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflates the action bar menu that holds the Quit item handled below.
		getMenuInflater().inflate(R.menu.sub_menu_acceuil, menu);
		return true;
	}
	
	//ActionBar quitter
	@Override
public boolean onOptionsItemSelected(MenuItem menuItem)
{
	// The home branch has no return, so after opening the drawer the call still falls through to
	// the superclass handler.
	int id = menuItem.getItemId();
	if (id == android.R.id.home)
	{
		// Gravity.START opens the drawer from the start edge, which is the right edge in
		// right-to-left locales such as Arabic.
		mDrawerLayout.openDrawer(Gravity.START);

	}

	if (id == R.id.quitter) {

      // The field starts at 0 per instance, so the first Quit press makes it 1 and stores 1; the
      // second press in the same instance makes it 2.
      count_used_app++;

      SharedPreferences.Editor editor = getSharedPreferences(
          "count_used_app", MODE_PRIVATE).edit();
      editor.putInt("count_used_app", count_used_app);
      editor.apply();

		// Both conditions are needed: with count 1, or with no loaded ad, the rate dialog appears
		// directly; otherwise the interstitial shows and onAdClosed later opens the rate dialog.
		if (interstitialAd.isLoaded() && count_used_app>= 2)
		{
			interstitialAd.show();
		}
		else
		{
			// Null editor, so the rate dialog's Quit button exits without storing anything.
			AppRater.showRateDialog(MainActivity.this, null);
		}

    return true;
	}

  // Items other than home and Quit, and home after opening the drawer, go to the default handling.
  return super.onOptionsItemSelected(menuItem);
}
	
	//Bouton physique retour : ferme le menu latéral
	@Override
  public void onBackPressed()
  {
    // The drawer is looked up again here rather than through the mDrawerLayout field.
    DrawerLayout mDrawBackLayout = findViewById(R.id.drawer_layout);
    // The superclass is not called, so when the drawer is already closed the back press takes no
    // action and the activity stays open.
    if (mDrawBackLayout.isDrawerOpen(GravityCompat.START))
    {
      mDrawBackLayout.closeDrawer(GravityCompat.START);
    }
  }

	/**
	 * destroy() releases the banner's resources before the activity itself is torn down.
	 */
	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		super.onDestroy();
	}
}
