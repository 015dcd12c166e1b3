/*
 * Works out deck-building material quantities from a surface entered in metres and a board size,
 * and shows them on one screen. onCreate applies the saved language and theme, sets up a banner
 * and an interstitial ad, binds the views, and connects the spinners, text fields and radio groups
 * to calcul. calcul reads the shared fields and rewrites each result TextView. The board size
 * comes either from three spinners (standard) or from three free-text fields (special). The radio
 * buttons pick autoclave or composite boards, ground, fixing and pads, which decide which results
 * are computed and which panels show. The send menu item shows the interstitial when one is
 * loaded, then mails the displayed texts, so the mail carries whatever calcul last wrote.
 */
package com.braratia;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * Registers itself as the click listener for every radio button, the reset button and the five
 * info icons, and dispatches on view identity in onClick.
 */
public class planche_terrasse extends AppCompatActivity implements
		View.OnClickListener {
	
	/**
	 * Inputs: longueur and largeur are the deck sides, parsed as metres; the three *_lame fields
	 * hold the special board size, used only when radioBouton4 is checked.
	 */
	EditText longueur, largeur, edittext_epaisseur_lame,
			edittext_longueur_lame, edittext_largeur_lame;
	/**
	 * Result TextViews that calcul fills and that remise_zero and the special-size choice blank;
	 * mail_function reads their text back, so they are the only place the results live.
	 */
	TextView surface, nb_lame, nb_lambourde, nb_clips, nb_vis, nb_geotextil,
			nb_plot_pvc,nb_plinth,nb_grille_ventil,nb_cale,bande_bitume;
	/**
	 * img shows the board-type picture; the other five are info icons that each open an
	 * explanatory dialog.
	 */
	ImageView img, info,info2,info_bande_bitume,info_plots,info_clips;
	Button Bouton;
	public Locale myLocale;
	/**
	 * surface1 is the deck area from the last successful calcul; longueur_lame and largeur_lame
	 * are set only by spinner1 and spinner3, and stay 0 while those spinners are on position 0.
	 */
	double surface1, longueur_lame, largeur_lame;
	// Les bouttons Radios
	RadioButton radioBouton1, radioBouton2, radioBouton3, radioBouton4,
			radioBouton5, radioBouton6, radioBouton7, radioBouton8,
			radioBouton9, radioBouton10;
	/**
	 * Panels toggled by the radio choices: special versus standard size inputs, pad and geotextile
	 * rows, and clip versus screw result rows.
	 */
	LinearLayout linear_dim_speciale, linear_dim_standard, linear_plot,
			linear_geot, linear_clips, linear_vis;
	/**
	 * Its check change triggers remise_zero followed by calcul.
	 */
	RadioGroup dim_lame;
	// Les groupes de boutons
	RadioGroup GR_vissage;

	/**
	 * Standard board length, width and thickness pickers, all filled from string-array resources.
	 */
	Spinner spinner1, spinner3, spinner4;
	/**
	 * Selected positions of the three spinners; 0 counts as "not chosen", and the standard-size
	 * results need all three non-zero.
	 */
	int choice_spinner_1, choice_spinner_3, choice_spinner_4;

	/**
	 * One adapter reference, reassigned for each spinner; each spinner keeps the adapter it was
	 * given.
	 */
	ArrayAdapter<CharSequence> adapter;
	
	/**
	 * Theme index read from the "theme" preferences; only values 0 to 5 map to a style.
	 */
	int theme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Language and theme must be applied before setContentView so that the inflated layout
		// uses the chosen resources and style.
		super.onCreate(savedInstanceState);
		// An empty stored language makes changeLang return at once, leaving the device locale in
		// place.
		final SharedPreferences customSharedPreference2 = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
		changeLang(customSharedPreference2.getString("Language", ""));
		final SharedPreferences customSharedPreference = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
		changeLang(customSharedPreference.getString("Language", ""));
		final SharedPreferences pref_theme = getSharedPreferences("theme",
				Context.MODE_PRIVATE);

		// Any value other than 0 to 5 matches no branch, so the activity keeps the theme it was
		// declared with.
		theme = pref_theme.getInt("theme", 0);
		System.out.println("numero de theme " + theme);
		if (pref_theme.getInt("theme", 0)==0) {
			setTheme(R.style.Theme_DEFAULT);
			
		}
		
		else if (pref_theme.getInt("theme", 0)==1) {
			setTheme(R.style.Theme_white);
		}
		
		else if (pref_theme.getInt("theme", 0)==2) {
			setTheme(R.style.Theme_pastel);
		}
		
		else if (pref_theme.getInt("theme", 0)==3) {
			setTheme(R.style.Theme_black);
		}
		
		else if (pref_theme.getInt("theme", 0)==4) {
			setTheme(R.style.Theme_bois);
		
		}
		
		else if (pref_theme.getInt("theme", 0)==5) {
			setTheme(R.style.Theme_desert);
			
		}
		// Every findViewById below depends on this layout having been set.
		setContentView(R.layout.planche_terrasse);

		// Starts Mobile Ads initialisation; the completion callback does nothing, so the ad loads
		// below do not wait for it.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// On récupère l'objet ad_view_container depuis le layout
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);

		// On crée une instance de BannerView
		adView = new AdView(this);
		// On passe l'ad unit id de la bannière.
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

		// On ajoute la vue bannière à notre objet AdContainer preéfinit
		// dans le layout
		adContainerView.addView(adView);

		// adView must already be created and attached to the container, because loadBanner sets
		// its size and loads into it.
		loadBanner();

		// The interstitial is loaded now so that it is ready when the send menu item is chosen.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());

		// Closing the interstitial is the only path from the ad to mail_function; a failed load is
		// ignored, and onOptionsItemSelected then mails directly.
		interstitialAd.setAdListener(new AdListener() {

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

		// Issues a second load request through the shared builder field.
		interstitialAd.loadAd(adRequestBuilder.build());

		Bouton = findViewById(R.id.Button01);
		Bouton.setOnClickListener(this);

		// On recupère nos objets EditText
		longueur = findViewById(R.id.editText1);
		// The length field gets focus first, matching the reset button, which also refocuses it.
		longueur.requestFocus();
		largeur = findViewById(R.id.editText2);
		
		edittext_epaisseur_lame = findViewById(R.id.editepaisseur_lame);
		edittext_longueur_lame = findViewById(R.id.editlongeur_lame);
		edittext_largeur_lame = findViewById(R.id.editlargeur_lame);
		// On recupère nos objets TextView
		surface = findViewById(R.id.textView13);
		nb_lame = findViewById(R.id.textView9);
		nb_lambourde = findViewById(R.id.textView17);
		nb_clips = findViewById(R.id.textView7);
		nb_vis = findViewById(R.id.textView8);
		nb_geotextil = findViewById(R.id.textView10);
		nb_plot_pvc = findViewById(R.id.textView6);
		nb_cale = findViewById(R.id.textView49);
		nb_plinth = findViewById(R.id.textView51);
		nb_grille_ventil = findViewById(R.id.textView53);
		bande_bitume = findViewById(R.id.textView83);

		// On recupère notre image et les icônes d'information
		img = findViewById(R.id.imageView16);
		info = findViewById(R.id.imageView_info);
		info2 = findViewById(R.id.imageView_info2);
		info_bande_bitume = findViewById(R.id.info_bande);
		info_plots = findViewById(R.id.info_plots);
		info_clips = findViewById(R.id.info_clip);
		/**
		 * Ici, on récupére dans des objets de type RadioButton, les radios
		 * boutons à partir de leur id défini dans le fichier de conf. xml
		 */
		radioBouton1 = findViewById(R.id.radio1);// bouton autoclave
		// The trailing labels give each button's role; the field numbers do not match the view
		// ids.
		radioBouton2 = findViewById(R.id.radio2);// bouton composite
		radioBouton3 = findViewById(R.id.radio5);// dimension standard
		radioBouton4 = findViewById(R.id.radio6);// dimension spéciale
		radioBouton5 = findViewById(R.id.radio1_sol);// sol terre
		radioBouton6 = findViewById(R.id.radio2_sol);// sol beton
		radioBouton7 = findViewById(R.id.radioButton);// vis
		radioBouton8 = findViewById(R.id.radioButton4);// clips
		radioBouton9 = findViewById(R.id.radio_plot1);// avec plots
		radioBouton10 = findViewById(R.id.radio_plot2);// sans plots

		// Radio group holding the screw/clip choice; a change re-runs calcul.
		GR_vissage = findViewById(R.id.groupe_fixation);
		dim_lame = findViewById(R.id.btn_radio_lame);

		/**
		 * On va écouter les évenements : "this" implémente l'interface
		 * "OnClickListener"
		 */
		radioBouton1.setOnClickListener(this);
		radioBouton2.setOnClickListener(this);
		radioBouton3.setOnClickListener(this);
		radioBouton4.setOnClickListener(this);
		radioBouton5.setOnClickListener(this);
		radioBouton6.setOnClickListener(this);
		radioBouton7.setOnClickListener(this);
		radioBouton8.setOnClickListener(this);
		radioBouton9.setOnClickListener(this);
		radioBouton10.setOnClickListener(this);
		info.setOnClickListener(this);
		info2.setOnClickListener(this);
		info_bande_bitume.setOnClickListener(this);
		info_plots.setOnClickListener(this);
		info_clips.setOnClickListener(this);

		/**
		 * DEBUT liens xml
		 */
		// linear
		linear_dim_speciale = findViewById(R.id.dim_speciale);
		linear_dim_standard = findViewById(R.id.dim_standard);
		linear_plot = findViewById(R.id.linear_plot_pvc);
		linear_geot = findViewById(R.id.linear_geotextile);
		linear_clips = findViewById(R.id.Linearclips);
		linear_vis = findViewById(R.id.Linearvis);
		/**
		 * Fin liens xml
		 */
		linear_dim_speciale.setVisibility(View.GONE);
		linear_dim_standard.setVisibility(View.VISIBLE);
		linear_plot.setVisibility(View.VISIBLE);
		linear_geot.setVisibility(View.VISIBLE);
		linear_plot.setVisibility(View.VISIBLE);
		if (radioBouton7.isChecked()) {
			linear_vis.setVisibility(View.VISIBLE);
			linear_clips.setVisibility(View.GONE);
		}
		if (radioBouton8.isChecked()) {
			linear_vis.setVisibility(View.GONE);
			linear_clips.setVisibility(View.VISIBLE);
		}
		// Autoclave is the default board picture, as in remise_zero.
		img.setImageResource(R.drawable.autoclave);
		// Spinner1
		spinner1 = findViewById(R.id.spinner1);
		// createFromResource fills the spinner from a string array, so each item after position 0
		// must parse as a double in onItemSelected.
		adapter = ArrayAdapter.createFromResource(this,
				R.array.longeur_planche_terrasse,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.spinner_item_terrasse);
		spinner1.setAdapter(adapter);

		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View layout,
					int position, long id) {

				// Position 0 is the "no choice" entry: the length is zeroed and calcul is not
				// triggered because choice_spinner_1 ends up 0.
				if (position == 0) {
					longueur_lame = 0;
					choice_spinner_1 = 0;
				} else {
					// Parses the selected text directly; an entry that is not a plain number would
					// throw NumberFormatException here, outside calcul's catch.
					longueur_lame = Double.parseDouble(spinner1.getSelectedItem()
							.toString());
				}

				// Overwrites the value set in the branch above, so the position alone decides the
				// gate below.
				choice_spinner_1 = position;

				// calcul runs only once all three spinners are off position 0; example: length
				// chosen, width still at 0, so nothing is recomputed until the width is picked.
				if (choice_spinner_1 != 0 && choice_spinner_3 != 0
						&& choice_spinner_4 != 0) {
					calcul();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Spinner3
		spinner3 = findViewById(R.id.spinner3);
		adapter = ArrayAdapter.createFromResource(this,
				R.array.largeur_planche_terrasse,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.spinner_item_terrasse);
		spinner3.setAdapter(adapter);

		spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View layout,
					int position, long id) {

				if (position == 0) {
					largeur_lame = 0;
					choice_spinner_3 = 0;
				} else {
					// Same handling as spinner1, feeding largeur_lame.
					largeur_lame = Double.parseDouble(spinner3.getSelectedItem()
							.toString());
				}

				choice_spinner_3 = position;

				if (choice_spinner_1 != 0 && choice_spinner_3 != 0
						&& choice_spinner_4 != 0) {
					calcul();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Spinner4
		spinner4 = findViewById(R.id.spinner4);
		adapter = ArrayAdapter.createFromResource(this,
				R.array.epaisseur_planche_terrasse,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.spinner_item_terrasse);
		spinner4.setAdapter(adapter);

		// The thickness spinner stores no value; its position only gates calcul, and its text is
		// read back in mail_function.
		spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View layout,
					int position, long id) {

				if (position == 0) {
					choice_spinner_4 = 0;
				}

				choice_spinner_4 = position;
				if (choice_spinner_1 != 0 && choice_spinner_3 != 0
						&& choice_spinner_4 != 0) {
					calcul();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Les Listener pour la surface
		largeur.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				calcul();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

		});

		longueur.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				calcul();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

		});

		// The three special-size watchers fire during the edit and call calcul only when both
		// sides and all three special fields have text.
		edittext_longueur_lame.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (longueur.length() > 0 && largeur.length() > 0
						&& edittext_epaisseur_lame.length() > 0
						&& edittext_longueur_lame.length() > 0
						&& edittext_largeur_lame.length() > 0) {
					calcul();
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

		});

		edittext_largeur_lame.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (longueur.length() > 0 && largeur.length() > 0
						&& edittext_epaisseur_lame.length() > 0
						&& edittext_longueur_lame.length() > 0
						&& edittext_largeur_lame.length() > 0) {
					calcul();
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

		});

		edittext_epaisseur_lame.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (longueur.length() > 0 && largeur.length() > 0
						&& edittext_epaisseur_lame.length() > 0
						&& edittext_longueur_lame.length() > 0
						&& edittext_largeur_lame.length() > 0) {
					calcul();
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

		});

		// Changing between screws and clips re-runs calcul; the row visibility is handled
		// separately in onClick.
		GR_vissage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				calcul();
			}
		});

		// A size-mode change resets the form to its defaults before recomputing, so special or
		// standard results from the previous mode are cleared first.
		dim_lame.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				remise_zero();
				calcul();
			}
		});
		// affichage du logo
		intiActionBar();
	}
	/**
	 * Shows the launcher icon as the action bar logo next to the title.
	 */
	private void intiActionBar() {
		 ActionBar actionBar = getSupportActionBar();
		 actionBar.setLogo(R.drawable.ic_launcher);
		 actionBar.setDisplayUseLogoEnabled(true);
		 actionBar.setDisplayShowHomeEnabled(true);


		}

	@Override
	public void onClick(View v) {

		// Autoclave boards allow both fixings: the screw option is re-enabled and the visible row
		// follows the current fixing choice.
		if (v == radioBouton1) {
			img.setImageResource(R.drawable.autoclave);
			radioBouton7.setEnabled(true);
			if (radioBouton7.isChecked()) {
				linear_vis.setVisibility(View.VISIBLE);
				linear_clips.setVisibility(View.GONE);
			}
			if (radioBouton8.isChecked()) {
				linear_vis.setVisibility(View.GONE);
				linear_clips.setVisibility(View.VISIBLE);
			}
			calcul();

		}

		// Composite boards force clips: the screw button is unchecked and disabled, and only the
		// clip row shows.
		if (v == radioBouton2) {
			img.setImageResource(R.drawable.composite);
			radioBouton8.setChecked(true);
			radioBouton7.setChecked(false);
			radioBouton7.setEnabled(false);
			linear_vis.setVisibility(View.GONE);
			linear_clips.setVisibility(View.VISIBLE);
			calcul();
		}

		if (v == radioBouton3) {
			radioBouton4.setChecked(false);
			linear_dim_speciale.setVisibility(View.GONE);
			linear_dim_standard.setVisibility(View.VISIBLE);
			calcul();
		}

		// Switching to special size blanks every result before calcul, because the spinner-based
		// figures do not apply to the typed dimensions.
		if (v == radioBouton4) {
			radioBouton3.setChecked(false);
			linear_dim_speciale.setVisibility(View.VISIBLE);
			linear_dim_standard.setVisibility(View.GONE);
			nb_lame.setText("");
			nb_clips.setText("");
			bande_bitume.setText("");
			nb_lambourde.setText("");
			nb_vis.setText("");
			nb_geotextil.setText("");
			nb_plinth.setText("");
			nb_plot_pvc.setText("");
			nb_grille_ventil.setText("");
			nb_cale.setText("");

			calcul();
		}

		// Ground choices only change visibility; geotextile is offered on earth (sol terre) and
		// hidden on concrete, and no recalculation is triggered.
		if (v == radioBouton5) {
			radioBouton6.setChecked(false);
			linear_plot.setVisibility(View.VISIBLE);
			linear_geot.setVisibility(View.VISIBLE);
		}

		if (v == radioBouton6) {
			radioBouton5.setChecked(false);
			linear_plot.setVisibility(View.VISIBLE);
			linear_geot.setVisibility(View.GONE);
		}

		if (v == radioBouton7) {
			linear_clips.setVisibility(View.GONE);
			linear_vis.setVisibility(View.VISIBLE);
		}

		if (v == radioBouton8) {
			linear_clips.setVisibility(View.VISIBLE);
			linear_vis.setVisibility(View.GONE);

		}

		// Pads on or off only shows or hides the pad row; calcul still keys its pad count on
		// radioBouton9 the next time it runs.
		if (v == radioBouton9) {
			radioBouton10.setChecked(false);
			linear_plot.setVisibility(View.VISIBLE);
		}

		if (v == radioBouton10) {
			radioBouton9.setChecked(false);
			linear_plot.setVisibility(View.GONE);

		}

		// Reset: clearing the two sides fires their watchers, but calcul returns early on empty
		// text, so remise_zero is what blanks the results.
		if (v == Bouton) {
			largeur.setText("");
			largeur.setHint("0.00");
			longueur.setText("");
			longueur.setHint("0.00");
			longueur.requestFocus();
			surface.setText(getResources().getString(R.string.surface));
			radioBouton3.setChecked(true);
			radioBouton5.setChecked(true);
			linear_geot.setVisibility(View.VISIBLE);
			remise_zero();
		}
		if (v == info) {
			alertView();

		}
		if (v == info2) {
			alertView2();
		}
		if (v == info_bande_bitume) {
			alertView_bande_bitumineuse();
		}
		if (v == info_plots) {
			alertView_plots();
		}
		if (v == info_clips) {
			alertView_clips();
		}
	}

	/**
	 * Restores the default choices (autoclave, screws, pads, standard size) and blanks every
	 * result; it does not touch the size fields or spinners, so their values remain for the next
	 * calcul.
	 */
	private void remise_zero() {
		linear_dim_speciale.setVisibility(View.GONE);
		linear_dim_standard.setVisibility(View.VISIBLE);
		linear_plot.setVisibility(View.VISIBLE);
		linear_clips.setVisibility(View.GONE);
		linear_vis.setVisibility(View.VISIBLE);

		radioBouton1.setChecked(true);
		img.setImageResource(R.drawable.autoclave);
		radioBouton7.setChecked(true);
		
		radioBouton4.setChecked(false);
		radioBouton10.setChecked(false);
		radioBouton9.setChecked(true);
		radioBouton7.setEnabled(true);
		
		nb_lame.setText("");
		nb_clips.setText("");
		bande_bitume.setText("");
		nb_lambourde.setText("");
		nb_vis.setText("");
		nb_geotextil.setText("");
		nb_plinth.setText("");
		nb_plot_pvc.setText("");
		nb_grille_ventil.setText("");
		nb_cale.setText("");
	}

	// **************************************************************************************//
			// message d'information //
			// **************************************************************************************//
			private void alertView() {
				// Non-cancelable dialog, so only its Ok button dismisses it.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);

				// The spacing advice differs by board type; if neither type button is checked, no
				// dialog is shown.
				if (radioBouton1.isChecked()) {
					builder.setTitle(getString(R.string.info_espacement))
							.setIcon(R.drawable.ic_launcher)
							.setMessage(getString(R.string.info_espacement1))
							.setPositiveButton("Ok", (di, i) -> {
			                })
							.show();
				} else if (radioBouton2.isChecked()) {
					builder.setTitle(getString(R.string.info_espacement))
					.setIcon(R.drawable.ic_launcher)
					.setMessage(getString(R.string.info_espacement2))
					.setPositiveButton("Ok", (di, i) -> {
	                })
					.show();
				}
				
			}
			/**
			 * Fixed pad information dialog, with no dependence on the current choices.
			 */
			private void alertView2() {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);

				builder.setTitle(getString(R.string.info_plot))
				.setIcon(R.drawable.ic_launcher)
				.setMessage(getString(R.string.info_plot1))
				.setPositiveButton("Ok", (di, i) -> {
                })
				.show();
				
			}
			private void alertView_bande_bitumineuse() {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);

				builder.setTitle(getString(R.string.info_bande_bitume))
				.setIcon(R.drawable.ic_launcher)
				.setMessage(getString(R.string.info_bande_bitume2))
				.setPositiveButton("Ok", (di, i) -> {
                })
				.show();
				
			}
				
			private void alertView_plots() {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);

				builder.setTitle(getString(R.string.info_plots))
				.setIcon(R.drawable.ic_launcher)
				.setMessage(getString(R.string.info_plots2))
				.setPositiveButton("Ok", (di, i) -> {
                })
				.show();
				
			}
			private void alertView_clips() {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);

				builder.setTitle(getString(R.string.info_clips))
				.setIcon(R.drawable.ic_launcher)
				.setMessage(getString(R.string.info_clip2))
				.setPositiveButton("Ok", (di, i) -> {
                })
				.show();
				
			}
	
	/**
	 * Recomputes every visible quantity from the two sides and the current choices, writing
	 * straight into the result TextViews; sides with a comma decimal are accepted, e.g. "4,5"
	 * becomes 4.5.
	 */
	public void calcul() {

		if (longueur.length() > 0 && largeur.length() > 0) {
			try {
				// afficher que 2 chiffre apres la virgule
				DecimalFormat df = new DecimalFormat();
				// Two decimals for the surface and skirting lengths; df2 rounds counts to whole
				// numbers, half-even by DecimalFormat's default.
				df.setMaximumFractionDigits(2);
				df.setMinimumFractionDigits(2);

				DecimalFormat df2 = new DecimalFormat();
				df2.setMaximumFractionDigits(0);
				df2.setMinimumFractionDigits(0);

				double largeur1, longueur1;
				largeur1 = Double.parseDouble(largeur.getText().toString()
						.replace(",", "."));
				longueur1 = Double.parseDouble(longueur.getText().toString()
						.replace(",", "."));

				// Example: 4.5 by 6 gives 27, shown as "27.00 M2" with the locale's separators.
				surface1 = largeur1 * longueur1;
				String surfaces = getString(R.string.surface_terrasse);
				surface.setText(surfaces + " " + df.format(surface1) + " M2");

				// Special size: the typed board length and width are multiplied and divided by
				// 10000, turning square centimetres into square metres to match the surface.
				if (radioBouton4.isChecked() && longueur.length() > 0
						&& largeur.length() > 0
						&& edittext_epaisseur_lame.length() > 0
						&& edittext_longueur_lame.length() > 0
						&& edittext_largeur_lame.length() > 0) {
					double longeur_lame1, largeur_lame1, surface_lame1;

					longeur_lame1 = Double.parseDouble(edittext_longueur_lame
							.getText().toString().replace(",", "."));
					largeur_lame1 = Double.parseDouble(edittext_largeur_lame
							.getText().toString().replace(",", "."));
					surface_lame1 = (longeur_lame1 * largeur_lame1) / 10000.0;

					// Boards needed are deck area over board area, rounded up; example: 27 m² with
					// 240 by 14.5 boards gives 27 / 0.348 = 77.6, shown as 78.
					double nb_lame_terrasse = (surface1 / surface_lame1);

					nb_lame.setText(df2.format(Math.ceil(nb_lame_terrasse))
							+ " " + getString(R.string.lame));

				}

				// Standard size uses the spinner values; the cast to int after Math.ceil does not
				// change a whole result, e.g. 77.6 still shows 78.
				if (radioBouton3.isChecked() && choice_spinner_1 != 0
						&& choice_spinner_3 != 0 && choice_spinner_4 != 0) {
					double surface_lame1 = (longueur_lame * largeur_lame) / 10000.0;
					double nb_lame_terrasse = (surface1 / surface_lame1);

					nb_lame.setText(df2.format((int) Math.ceil(nb_lame_terrasse))
							+ " " + getString(R.string.lame));

				}

				// Calcul des nombre de lambourds. The spinners gate only the standard sizes, since
				// the formula uses none of their values.
				if (radioBouton1.isChecked() && (radioBouton4.isChecked() || choice_spinner_1 != 0
						&& choice_spinner_3 != 0 && choice_spinner_4 != 0)) {
					double nb_lambourd_terrasse;
					// Joist metres for autoclave: one joist every 0.40 m across the width plus
					// one, each as long as the deck; example: 4 by 5 gives (10 + 1) * 5 = 55.
					nb_lambourd_terrasse = ((largeur1 / 0.40) + 1)
							* longueur1;

					String metre_lineair = getString(R.string.metre_lineair);
					nb_lambourde.setText(df2.format(nb_lambourd_terrasse) + " "
							+ metre_lineair);

					bande_bitume.setText(df2.format(nb_lambourd_terrasse) + " "
							+ metre_lineair);

				}
				// Composite uses 0.35 m spacing with no spinner gate; example: 4 by 5 gives (11.43
				// + 1) * 5 = 62.1, shown as 62. The bitumen tape row repeats the joist length.
				if (radioBouton2.isChecked()) {
					double nb_lambourd_terrasse;
					nb_lambourd_terrasse = ((largeur1 / 0.35) + 1)
							* longueur1;

					String metre_lineair = getString(R.string.metre_lineair);
					nb_lambourde.setText(df2.format(nb_lambourd_terrasse) + " "
							+ metre_lineair);

					bande_bitume.setText(df2.format(nb_lambourd_terrasse) + " "
							+ metre_lineair);

				}

				// sol terre

				if (radioBouton5.isChecked()) {
					int nb_geotextile;
					// Geotextile rolls at 10 m² each, rounded up; example: 27 m² gives 3.
					nb_geotextile = (int) Math.ceil(surface1 / 10);
					String Rlx = getString(R.string.Rlx);
					nb_geotextil.setText(df2.format(nb_geotextile) + " "
							+ Rlx);
				}

				// Calculs du nombre de vis

				if (radioBouton7.isChecked() && radioBouton3.isChecked()
						&& choice_spinner_1 != 0 && choice_spinner_3 != 0
						&& choice_spinner_4 != 0) {
					double surface_lame1, nb_lame_terrasse;
					double nb_lambourd_terrasse, nb_vis1;
					int Nb_fixation_lame;

					surface_lame1 = (longueur_lame * largeur_lame) / 10000.0;
					nb_lame_terrasse = Math.ceil(surface1 / surface_lame1);

					Nb_fixation_lame = (int) (nb_lame_terrasse + 1);
					nb_lambourd_terrasse = Math.ceil(Nb_fixation_lame / 0.40);
					nb_vis1 = (Nb_fixation_lame * 2.0)
							+ (nb_lambourd_terrasse * 2);
					String nb_vis_terrasse = getString(R.string.nb_vis_terrasse);
					nb_vis.setText(df2.format(nb_vis1) + " "
							+ nb_vis_terrasse);
				}

				// Same screw formula as the standard case, fed from the typed board size; it needs
				// only the three special fields to have text.
				if (radioBouton7.isChecked() && radioBouton4.isChecked()
						&& edittext_epaisseur_lame.length() > 0
						&& edittext_longueur_lame.length() > 0
						&& edittext_largeur_lame.length() > 0) {
					double longeur_lame1, largeur_lame1, surface_lame1, nb_lame_terrasse;
					double nb_lambourd_terrasse, nb_vis1;
					double Nb_fixation_lame;

					longeur_lame1 = Double.parseDouble(edittext_longueur_lame
							.getText().toString().replace(",", "."));
					largeur_lame1 = Double.parseDouble(edittext_largeur_lame
							.getText().toString().replace(",", "."));
					surface_lame1 = (longeur_lame1 * largeur_lame1) / 10000.0;

					nb_lame_terrasse = Math.ceil(surface1 / surface_lame1);

					Nb_fixation_lame = nb_lame_terrasse + 1;
					nb_lambourd_terrasse = Math.ceil(Nb_fixation_lame / 0.40);

					nb_vis1 = (Nb_fixation_lame * 2)
							+ (nb_lambourd_terrasse * 2);
					String nb_vis_terrasse = getString(R.string.nb_vis_terrasse);
					nb_vis.setText(df2.format(nb_vis1) + " "
							+ nb_vis_terrasse);
				}

				/******* nb de clip ****************************************************/
				if (radioBouton8.isChecked()) {

					double nb_clips1;
					// 20 clips per square metre plus 5 percent, rounded up; 10 m² gives about 210.
					nb_clips1 = (surface1 * 20* 1.05);// nb_fixation_clips_par_m2;
					String nb_clips_terrasse = getString(R.string.nb_clips_terrasse);
					nb_clips.setText(df2.format(Math.ceil(nb_clips1)) + " "
							+ nb_clips_terrasse);
				}
				// Four pads per square metre plus 5 percent, rounded up; 10 m² gives about 42.
				if (radioBouton9.isChecked()) {
					double nb_plot1;
					nb_plot1 = (surface1 * 4) * 1.05;
					String nb_plot = getString(R.string.plot);
					nb_plot_pvc.setText(df2.format(Math.ceil(nb_plot1)) + " "
							+ nb_plot);
				}
				
				String grille_ventillation = getString(R.string.grille_ventillation);
				// Ventilation grilles and shim sets are fixed counts of 2 and 1, whatever the
				// size.
				double nb_grille_ventilation = 2;
				nb_grille_ventil.setText(df2.format(nb_grille_ventilation) + " "
						+ grille_ventillation);
				double nb_jeu_cale = 1;
				String jeu_cale = getString(R.string.jeu_cale);
				nb_cale.setText(df2.format(nb_jeu_cale) + " "
						+ jeu_cale);
				String mètre = getString(R.string.metre);
				String lineaire = getString(R.string.lineaire);
				
				double nb_plinth1;
				// Skirting runs the full perimeter; example: 6 by 4.5 gives 21.00 linear metres.
				nb_plinth1 = longueur1 *2 +largeur1 *2  ;
				
				String plinth = df.format(nb_plinth1) + " "
						+ mètre + "/" + lineaire;
				
				nb_plinth.setText(plinth);
				
			
				
			}

			catch (NumberFormatException e) {
				// Any unparseable input ends the update here, so results written before the
				// failing parse stay on screen and later ones keep their previous text.
				System.out.println("not a number");
			}

		}

	}

	/**
	 * GESTION DU MENU******************************
	 */

	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

	/**
	 * Created in onCreate; its close callback opens the mail chooser.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Created in onCreate before loadBanner, and released in onDestroy.
	 */
	private AdView adView;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The inflated menu holds the send item handled below.
		getMenuInflater().inflate(R.menu.send_menu, menu);
		return true;

	}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	if (item.getItemId() == R.id.send) {
		// A loaded interstitial is shown first and the mail opens from onAdClosed; if none is
		// loaded, the mail opens at once.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		else
			mail_function();
				return true;
	}
	return super.onOptionsItemSelected(item);
}

	// ****************************************************************************//
	// mail //
	// ****************************************************************************//
	public void mail_function() {
		// Builds an ACTION_SEND intent whose text repeats the results exactly as the TextViews
		// show them, so blank results are mailed as blank lines.
		Intent emailIntent = new Intent(Intent.ACTION_SEND);

		emailIntent.setType("text/html");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, 
		// recuperer le titre dans la page des paramettre
				getResources().getString(R.string.app_name)
						+ " : "
						+
						// recuperer le titre dans le menu XML
						getResources().getString(R.string.planche_terrasse));

		// Récupère et envoi les données par mail

		String longueur_mail = getResources().getString(R.string.longeur);
		String largeur_mail = getResources().getString(R.string.largeur);
		String longueur_data = longueur.getText().toString();
		String largeur_data = largeur.getText().toString();
		String metre = getResources().getString(R.string.metre);
		String surface_mail = surface.getText().toString();
		
		// Stays empty if neither board type is checked.
		String type_lame = "";

		if (radioBouton1.isChecked()) {
			type_lame = getResources().getString(R.string.type_lame) + " : "
					+ getResources().getString(R.string.planche_autoclave);
			
		}
		if (radioBouton2.isChecked()) {
			type_lame = getResources().getString(R.string.type_lame) + " : "
					+ getResources().getString(R.string.planche_composite);

		}
		
		String nb_lame_txt = getResources().getString(
				R.string.nb_lame_terrasse) + " : ";
		
		nb_lame_txt = nb_lame_txt + nb_lame.getText().toString();
		String nb_lambourde_txt = getResources().getString(
				R.string.nb_lambourde_terrasse) + " : ";
		
		nb_lambourde_txt = nb_lambourde_txt + nb_lambourde.getText().toString();

		String longeur_lame_txt = "";
		// The size texts come from the spinners' displayed items in standard mode or the typed
		// fields in special mode.
		String largeur_lame_txt = null;
		String epaisseur_lame_txt = null;

		String nb_vis_clips = "";


		if (radioBouton3.isChecked()) {
			longeur_lame_txt = spinner1.getSelectedItem().toString();
			largeur_lame_txt = spinner3.getSelectedItem().toString();
			epaisseur_lame_txt = spinner4.getSelectedItem().toString();
			nb_vis_clips =  "";
		}
		if (radioBouton4.isChecked()) {
			longeur_lame_txt = edittext_longueur_lame.getText().toString();
			largeur_lame_txt  = edittext_largeur_lame.getText().toString() ;
			epaisseur_lame_txt  = edittext_epaisseur_lame.getText().toString();
		
		}
		String dimension = getResources().getString(
				R.string.dimension_lame_txt_cm);
		String bande_bitumineuse = bande_bitume.getText().toString();


		// Concrete ground leaves the geotextile line empty.
		String type_de_sol = "";
		String geotextile = "";
		if (radioBouton5.isChecked()) {
			type_de_sol = getResources().getString(R.string.type_sol) + " : "
					+ getResources().getString(R.string.sol_terre);
			geotextile = "- " + getResources().getString(R.string.geotextile)
					+ " : " + nb_geotextil.getText().toString();
		}

		if (radioBouton6.isChecked()) {
			type_de_sol = getResources().getString(R.string.type_sol) + " : "
					+ getResources().getString(R.string.sol_beton);
			geotextile = "";
		}

		String type_de_fixation = getResources().getString(
				R.string.type_fixation);
		String vis_clips = "";
		// The fixing count is taken from whichever of the screw or clip results matches the
		// checked fixing.
		if (radioBouton7.isChecked()) {
			vis_clips = getResources().getString(R.string.type_fixation1);
			nb_vis_clips = nb_vis.getText().toString();
		}
		if (radioBouton8.isChecked()) {
			vis_clips = getResources().getString(R.string.type_fixation2);
			nb_vis_clips = nb_clips.getText().toString();
		}


		String nb_cale_txt = nb_cale.getText().toString();
		String nb_grille_ventil_txt = nb_grille_ventil.getText().toString();

		emailIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"- "
								+ surface_mail
								+ "\n- "
								+ longueur_mail
								+ " : "
								+ longueur_data
								+ " "
								+ metre
								+ "\n- "
								+ largeur_mail
								+ " : "
								+ largeur_data
								+ " "
								+ metre

						+"\n\n- "
						+ type_lame
						+ " "
						+ longeur_lame_txt
						+ " X "
						+ largeur_lame_txt
						+ " X "
						+ epaisseur_lame_txt
								+ " "
						+ dimension + "\n- "
						+ nb_lame_txt +"\n- "+ nb_lambourde_txt +"\n- "+ bande_bitumineuse

						+ "\n\n- "
						+ type_de_sol
						+ "\n "
						+ geotextile

						+ "\n\n- "
						+ type_de_fixation
						+ " : "
						+ vis_clips
						+ "\n- "
						+ nb_vis_clips
						+ "\n\n- " + nb_cale_txt 
						+ "\n\n- "
						+ nb_grille_ventil_txt);
		// The chooser lets the user pick any app that handles the send intent.
		startActivity(Intent.createChooser(emailIntent, "Send Email"));
	}

	/********************************************************************************************************************************
	 * GESTION DE LA LANGUE
	 *********************************************************************************************************************************/
	
	/**
	 * Méthode pour sauvegarder le langage au téléphone (exemple FR)
	 * 
	 * @param lang
	 */
	
	public void saveLocale(String lang)
	{
		// Writes to the same "CommonPrefs" key that onCreate reads, so the choice persists for
		// later screens.
		String langPref = "Language";
		SharedPreferences prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE); 
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(langPref, lang);
	    editor.apply();
	}
	
	// le bouton retour est désactivé
	@Override
	public void onBackPressed() {
	}

	/**
	 * Méthode pour changer le langage de l'application
	 * @param lang
	 */
	
	public void changeLang(String lang)
	{
		// An empty code means no language was chosen; the method exits before touching the locale
		// or preferences.
		if (lang.equalsIgnoreCase(""))
			return;
		// Sets both the JVM default locale and the base context's resource configuration, so
		// getString calls afterwards return that language.
		myLocale = new Locale(lang);
		saveLocale(lang);
		Locale.setDefault(myLocale);
		android.content.res.Configuration config = new android.content.res.Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}

	private void loadBanner() {

		// Anchored adaptive banner: the size must be set on adView before loadAd.
		AdRequest adRequest =
				new AdRequest.Builder().build();

		AdSize adSize = getAdSize();
		// On passe l'objet de la taille de l'annonce à l'objet de la vue d'annonce
		adView.setAdSize(adSize);

		// On lance le chargement de l'annonce dans l'objet bannier
		adView.loadAd(adRequest);
	}
	//On détermine la taille de l'annonce à partir de la largeur de l'écran
	private AdSize getAdSize() {
		// Déterminez la échelle de l'écran.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float widthPixels = outMetrics.widthPixels;

		// Converts the screen width from pixels to density-independent units; example: 1080 px at
		// density 2.75 gives 392.
		int adWidth = (int) (widthPixels / density);

		// The banner height is chosen for the current orientation from that width.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
				adWidth);
	}


	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		// The banner is destroyed before the activity's own teardown runs.
		super.onDestroy();
	}
}
