/*
 * Computes concrete volume, a rebar figure and formwork area or element count for a pillar from
 * three dimension fields, in one of three modes picked by radio buttons: rectangular cast, stacked
 * elements, or round. onCreate applies the saved language and theme before inflating the layout,
 * then wires the views so that the radio group and all three text watchers call calculs. calculs
 * parses the fields, with commas read as dots, and writes the three result views. The send menu
 * shows an interstitial ad if one is loaded and emails the results after it closes, or emails them
 * at once otherwise. zero clears everything, and a banner ad sized to the screen width sits in its
 * own container.
 */
package com.braratia;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * The activity is its own click listener, and onClick compares the clicked view by identity
 * against the reset button and the three info icons.
 */
public class pilier_beton extends AppCompatActivity implements View.OnClickListener {

	// codes pour la publicité Admob
	private InterstitialAd interstitialAd;
	private AdView adView;
	/**
	 * Shared builder used only for the second interstitial load in onCreate.
	 */
	private final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

	// autres variables
	Button new_calcul;
	LinearLayout linear_cache;
	LinearLayout linear_resultat3;
	/**
	 * Saved theme index, read once in onCreate and otherwise only printed.
	 */
	int theme;
	ImageView btn_info_beton;
	ImageView btn_info_ferraille;
	ImageView btn_info_coffrage;
	EditText hauteur_pilier;
	EditText largeur1;
	EditText largeur2;
	TextView resultat_beton;
	TextView resultat_feraille;
	TextView text1, text2, text3, unite, resultat2_txt, resultat3_txt;
	TextView resultat_element;
	ImageView image_pilier;
	/**
	 * Filled in mail_function with the label of the checked radio button and used as the email's
	 * first line.
	 */
	String type_pilier = "";
	RadioButton radio_pilier_coule, radio_pilier_elem, radio_pilier_rond;
	/**
	 * Fade-in that repeats in reverse without end, so the unit label blinks in round mode until it
	 * is cancelled.
	 */
	Animation anim;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// recuperation des information de theme et langues depuis les préférences
		String lc = getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", "");
		assert lc != null;
		changeLang(lc);

		String lang = getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", "");
		assert lang != null;
		changeLang(lang);

		SharedPreferences prefs = getSharedPreferences("theme", MODE_PRIVATE);
		this.theme = prefs.getInt("theme", 0);
		System.out.println("numero de theme " + this.theme);

		// Indices 0 to 5 each select one style, and any other value keeps the theme the activity
		// already has. For example, a saved 3 gives Theme_black. setTheme has to come before
		// setContentView to affect the inflated views.
		if (prefs.getInt("theme", 0) == 0) {
			setTheme(R.style.Theme_DEFAULT);
		} else if (prefs.getInt("theme", 0) == 1) {
			setTheme(R.style.Theme_white);
		} else if (prefs.getInt("theme", 0) == 2) {
			setTheme(R.style.Theme_pastel);
		} else if (prefs.getInt("theme", 0) == 3) {
			setTheme(R.style.Theme_black);
		} else if (prefs.getInt("theme", 0) == 4) {
			setTheme(R.style.Theme_bois);
		} else if (prefs.getInt("theme", 0) == 5) {
			setTheme(R.style.Theme_desert);
		}

		setContentView(R.layout.pilier);
		intiActionBar();
		// Initialise the Mobile Ads SDK.
		MobileAds.initialize(this, initializationStatus -> {
		});
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);
		// Step 1 - Create an AdView and set the ad unit ID on it.
		adView = new AdView(this);
		// The ad unit id has to be set before loadBanner asks the view to load.
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainerView.addView(adView);
		loadBanner();

		// lancement du bouton interstitialAd onclick
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// Closing the interstitial opens the email chooser, so the send action still ends in
		// mail_function when the ad is shown.
		interstitialAd.setAdListener(new AdListener() {
			public void onAdFailedToLoad(LoadAdError adError) {

			}

			public void onAdOpened() {

			}

			public void onAdClosed() {
				super.onAdClosed();
				mail_function();
			}
		});
		// chargement de la publicité
		interstitialAd.loadAd(adRequestBuilder.build());

		new_calcul = findViewById(R.id.Button_new_pilier);
		new_calcul.setOnClickListener(this);

		linear_cache = findViewById(R.id.Linear_largeur);
		linear_resultat3 = findViewById(R.id.linear_3);

		image_pilier = findViewById(R.id.imageView6);

		// bouton info
		btn_info_beton = findViewById(R.id.beton_info);
		btn_info_ferraille = findViewById(R.id.ferraille_info);
		btn_info_coffrage = findViewById(R.id.coffrage_info);

		// activation bouton
		btn_info_beton.setOnClickListener(this);
		btn_info_ferraille.setOnClickListener(this);
		btn_info_coffrage.setOnClickListener(this);

		// declaration des textviews (levr titre)
		text1 = findViewById(R.id.textView87);
		text2 = findViewById(R.id.textView85);
		text3 = findViewById(R.id.textView890);
		unite = findViewById(R.id.textView89);
		resultat2_txt = findViewById(R.id.textView38);
		resultat3_txt = findViewById(R.id.textView39);

		// declaration des entree dans les editText (leurs valeurs)
		hauteur_pilier = findViewById(R.id.editTextNumber1);
		largeur1 = findViewById(R.id.editTextNumber2);
		largeur2 = findViewById(R.id.editTextNumber3);

		// declaration des entree dans les textviews (leurs valeurs)
		resultat_beton = findViewById(R.id.textView71);
		resultat_feraille = findViewById(R.id.textView75);
		resultat_element = findViewById(R.id.textView74);

		// Radios butons entree
		radio_pilier_coule = findViewById(R.id.radio1);
		radio_pilier_elem = findViewById(R.id.radio2);
		radio_pilier_rond = findViewById(R.id.radio3);

		// animation pour le texte d'unité. (fonctionne avec l'activation du bouton Rond)
		anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(400); //You can manage the time of the blink with this parameter
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);

		RadioGroup toggle = findViewById(R.id.toggle);

		// entree de la gestion discrete des boutons
		toggle.setOnCheckedChangeListener((group, checkedId) -> {

			if (radio_pilier_coule.isChecked()) {

				image_pilier.setImageResource(R.drawable.pilier_dessin);
				linear_cache.setVisibility(View.VISIBLE);
				text1.setText(getString(R.string.hauteur_pilier)); // h
				text2.setText(getString(R.string.largeur1_pilier)); // a
				text3.setText(getString(R.string.largeur2_pilier)); // b
				unite.setText(getString(R.string.cm));
				unite.setTextColor(getResources().getColor(R.color.black));
				resultat3_txt.setText(getString(R.string.coffrage));

				// Stops the blink left over from round mode, because the unit label returns to
				// plain centimetres.
				anim.cancel();

				calculs();
			}
			if (radio_pilier_elem.isChecked()) {

				image_pilier.setImageResource(R.drawable.elem_pilier);
				linear_cache.setVisibility(View.VISIBLE);
				text1.setText(getString(R.string.hauteur_pilier)); // h
				text2.setText(getString(R.string.largeur3_pilier)); // H
				text3.setText(getString(R.string.hauteur_pilier3)); // b
				unite.setText(getString(R.string.cm));
				unite.setTextColor(getResources().getColor(R.color.black));
				resultat3_txt.setText(getString(R.string.coffrage2));

				anim.cancel();

				calculs();
			}
			if (radio_pilier_rond.isChecked()) {

				// The unit label blinks and turns red here, because round mode switches it from
				// centimetres to another dimension unit.
				unite.startAnimation(anim);

				image_pilier.setImageResource(R.drawable.coffrage_rond);
				linear_cache.setVisibility(View.GONE);
				text1.setText(getString(R.string.hauteur_pilier2));
				text2.setText(getString(R.string.diametre_coffrage));
				text3.setText(getString(R.string.coffrage2));
				unite.setText(getString(R.string.dimension3));
				unite.setTextColor(getResources().getColor(R.color.rouge));
				resultat3_txt.setText(getString(R.string.coffrage3));

				calculs();
			}

		});

		// les 3 vérifications de Text changé des EditText, avec calcul si les textes sont complets
		hauteur_pilier.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				String largeur1_edit = largeur1.getText().toString();
				String largeur2_edit = largeur2.getText().toString();
				String hauteur_edit = hauteur_pilier.getText().toString();

				// The calculation runs once height and the first field hold text; calculs() checks
				// the third field in the modes that use it. Otherwise the previous results stay.
				if (largeur1_edit.isEmpty() || hauteur_edit.isEmpty()) {
				} else {
					calculs();
				}
			}
		});
		largeur1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				String largeur1_edit = largeur1.getText().toString();
				String largeur2_edit = largeur2.getText().toString();
				String hauteur_edit = hauteur_pilier.getText().toString();

				if (largeur1_edit.isEmpty() || hauteur_edit.isEmpty()) {
				} else {
					calculs();
				}
			}

		});
		largeur2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				String largeur1_edit = largeur1.getText().toString();
				String largeur2_edit = largeur2.getText().toString();
				String hauteur_edit = hauteur_pilier.getText().toString();
				if (largeur1_edit.isEmpty() || hauteur_edit.isEmpty()) {
				} else {

					calculs();

				}
			}

		});
	}

	/**
	 * Runs only when the height and the first field hold text. Rectangular and element modes also
	 * need the third field, while round mode reads only two fields. Every mode writes all three
	 * result views, and the dimensions are read as centimetres.
	 */
	public void calculs() { // fonction de calcul

		if (hauteur_pilier.length() > 0) {
			if (largeur1.length() > 0) {
				try {

				// df1 shows whole numbers, df2 two decimals and df3 three. A no-argument
				// DecimalFormat takes the default locale's symbols, which changeLang may have set,
				// so the decimal separator follows the app language.
				DecimalFormat df1 = new DecimalFormat();
				df1.setMaximumFractionDigits(0);
				df1.setMinimumFractionDigits(0);

				DecimalFormat df2 = new DecimalFormat();
				df2.setMaximumFractionDigits(2);
				df2.setMinimumFractionDigits(2);

				DecimalFormat df3 = new DecimalFormat();
				df3.setMaximumFractionDigits(3);
				df3.setMinimumFractionDigits(3);

				if (radio_pilier_coule.isChecked() && largeur2.length() > 0) {

					double hauteur;
					double largeur_a;
					double largeur_b;

					hauteur = Double.parseDouble(hauteur_pilier.getText().toString().replace(",", "."));
					largeur_a = Double.parseDouble(largeur1.getText().toString().replace(",", "."));
					largeur_b = Double.parseDouble(largeur2.getText().toString().replace(",", "."));

					double beton;
					// cm³ to m³. For example, h=300, a=20, b=30 gives 180000 / 1000000 = 0.180 M³.
					beton = (hauteur * largeur_a * largeur_b) / 1000000;
					String textbeton = (df3.format(beton)) + " M³";
					resultat_beton.setText(textbeton);

					// The rebar result is a fixed 1 in this mode, and mail_function adds the
					// coffrage4 unit to it when it builds the email.
					String ferraille = "1";
					resultat_feraille.setText(ferraille);

					double hauteur_m;
					hauteur_m = hauteur / 100;

					double axb;
					// The formwork covers two faces of width a and two of width b, each the
					// pillar's height, converted to metres. For example, 3 × 0.2 × 2 = 1.2 and 3 ×
					// 0.3 × 2 = 1.8, which gives 3.00 M².
					axb = hauteur_m * (largeur_a / 100) * 2;

					double bxc;
					bxc = (hauteur_m * (largeur_b / 100) * 2);

					double surface = axb + bxc;
					String coffrage = (df2.format(surface)) + " M²";
					resultat_element.setText(coffrage);
				}

				if (radio_pilier_elem.isChecked() && largeur2.length() > 0) {

					double hauteur;
					double largeur_H;
					double longueur_b;

					hauteur = Double.parseDouble(hauteur_pilier.getText().toString().replace(",", "."));
					largeur_H = Double.parseDouble(largeur1.getText().toString().replace(",", "."));
					longueur_b = Double.parseDouble(largeur2.getText().toString().replace(",", "."));
					// The number of stacked elements is rounded up. For example, h=250 and b=20
					// gives 12.5, which becomes 13 elements.
					double div = hauteur / longueur_b;
					double el = Math.ceil(div);
					String el_lon = df1.format(el) + " elements";
					resultat_element.setText(el_lon);

					double beton;
					// The inner side is H reduced by 3 and squared, in cm², times the height in
					// metres, then divided by 10000 to give m³. For example, H=20 and h=250 gives
					// 17 × 17 × 2.5 / 10000 = 0.0723, shown as 0.072 M³.
					beton = ((largeur_H - 3) * (largeur_H - 3) * (hauteur / 100)) / 10000;
					String textbeton = (df3.format(beton)) + " M³";
					resultat_beton.setText(textbeton);

					String ferraille = "1 " + getResources().getString(R.string.coffrage4);
					resultat_feraille.setText(ferraille);
				}

				if (radio_pilier_rond.isChecked()) {
					double hauteur;
					double rayon;

					hauteur = Double.parseDouble(hauteur_pilier.getText().toString().replace(",", "."));
					// The first field is halved and divided by 10, and the volume formula then
					// treats the result as a radius in cm. For example, an entry of 300 gives a
					// radius of 15.
					rayon = Double.parseDouble(largeur1.getText().toString().replace(",", ".")) / 2 / 10;

					double volume;

					// π × r² in cm², / 10000 in m², × the height in m.
					volume = (Math.PI * (rayon * rayon) / 10000) * (hauteur / 100);
					// For example, a radius of 15 with h=250 gives π × 225 / 10000 × 2.5 ≈ 0.177
					// M³.
					String textbeton = (df3.format(volume)) + " M³";
					resultat_beton.setText(textbeton);

					String ferraille = "1 " + getResources().getString(R.string.coffrage4);
					resultat_feraille.setText(ferraille);

					// The element result shows the same text as the rebar result in this mode.
					resultat_element.setText(ferraille);
				}
				} catch (NumberFormatException e) {
					// A dimension being typed, such as a lone "." or "-", clears the results until
					// it parses.
					resultat_beton.setText("");
					resultat_feraille.setText("");
					resultat_element.setText("");
				}
			}
		}
	}

	// 			Fonction alertDialog pour attirer attention
	private void alertView_info_beton() {
		// The dialog can't be dismissed by tapping outside it or by Back, only by Ok, and Ok's
		// handler does nothing more than close it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setCancelable(false);
		builder.setTitle(getString(R.string.info_beton_coffrage));
		builder.setIcon(R.drawable.ic_launcher);
		builder.setMessage(getString(R.string.info_beton_coffrage2))

				.setPositiveButton("Ok", (dialog, which) -> {

				});
		builder.show();
	}

	// 			Fonction alertDialog pour attirer attention
	private void alertView_info_ferraille() {
		// Same non-cancellable dialog pattern, with the rebar title and message.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setCancelable(false);
		builder.setTitle(getString(R.string.info_ferraille_coffrage));
		builder.setIcon(R.drawable.ic_launcher);
		builder.setMessage(getString(R.string.info_ferraille_coffrage2))

				.setPositiveButton("Ok", (dialog, which) -> {

				});
		builder.show();
	}

	// 			Fonction alertDialog pour attirer attention
	private void alertView_info_coffrage() {
		// Same non-cancellable dialog pattern, with the formwork title and message.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setCancelable(false);
		builder.setTitle(getString(R.string.info_coffrage));
		builder.setIcon(R.drawable.ic_launcher);
		builder.setMessage(getString(R.string.info_coffrage2))

				.setPositiveButton("Ok", (dialog, which) -> {

				});
		builder.show();
	}

	private void intiActionBar() {
		// The assert runs only when assertions are enabled, so this needs a theme that provides a
		// support action bar. Without one, setLogo would throw on null.
		ActionBar actionB = getSupportActionBar();
		{
			assert actionB != null;
			actionB.setLogo(R.drawable.ic_launcher);
		}
		{
			actionB.setDisplayUseLogoEnabled(true);
		}
		{
			actionB.setDisplayShowHomeEnabled(true);
		}

	}

	/**
	 * Builds the email body from what is on screen: the current caption texts, the raw field texts
	 * and the result texts. The caption views are looked up again by id, and the first result
	 * caption is read only here. A chooser starts only for the radio button that is checked, so
	 * with none checked nothing is sent.
	 */
	public void mail_function() {

		TextView text1, text2, text3;
		TextView resultat1_txt, resultat2_txt, resultat3_txt;

		// declaration des textviews (levr titre)
		text1 = findViewById(R.id.textView87);
		text2 = findViewById(R.id.textView85);
		text3 = findViewById(R.id.textView890);

		resultat1_txt = findViewById(R.id.textView37);
		resultat2_txt = findViewById(R.id.textView38);
		resultat3_txt = findViewById(R.id.textView39);

		String text1_string = (text1.getText().toString() + " : " + hauteur_pilier.getText().toString());
		String text2_string = (text2.getText().toString() + " : " + largeur1.getText().toString());
		String text3_string = (text3.getText().toString() + " : " + largeur2.getText().toString());

		String resultat1 = (resultat1_txt.getText().toString() + " : " + resultat_beton.getText().toString());
		String resultat2 = (resultat2_txt.getText().toString() + " : " + resultat_feraille.getText().toString());
		String resultat3 = (resultat3_txt.getText().toString() + " : " + resultat_element.getText().toString());

		String unite1 = getResources().getString(R.string.cm);
		String unite2 = getResources().getString(R.string.dimension3);
		String unite4 = getResources().getString(R.string.coffrage4);

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		// The subject holds the app name and the pillar title on two lines.
		emailIntent.setType("text/html");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"emailaddress@emailaddress.com"});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				getResources().getString(R.string.app_name) + " " + "\n" + getResources().getString(R.string.pilier));

		if (radio_pilier_coule.isChecked()) {
			type_pilier = radio_pilier_coule.getText().toString();
			// The rectangular body lists all three inputs in cm, and the rebar line also gets the
			// coffrage4 unit.
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					type_pilier + " : " + "\n" + "\n"

							+ text1_string + " " + unite1 + "\n" + text2_string + " " + unite1 + "\n" + text3_string
							+ " " + unite1

							+ "\n" + "\n- " + resultat1 + "\n- " + resultat2 + " " + unite4 + "\n- " + resultat3

			);
			startActivity(Intent.createChooser(emailIntent, "Send Email"));
		}

		if (radio_pilier_elem.isChecked()) {
			type_pilier = radio_pilier_elem.getText().toString();

			// The element body matches the rectangular one, except that the rebar result already
			// carries its unit text from calculs.
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					type_pilier + " : " + "\n" + "\n"

							+ text1_string + " " + unite1 + "\n" + text2_string + " " + unite1 + "\n" + text3_string
							+ " " + unite1

							+ "\n" + "\n- " + resultat1 + "\n- " + resultat2 + "\n- " + resultat3

			);
			startActivity(Intent.createChooser(emailIntent, "Send Email"));
		}

		if (radio_pilier_rond.isChecked()) {
			type_pilier = radio_pilier_rond.getText().toString();

			// The round body leaves out the third input, because its row is hidden in this mode,
			// and gives the second input in the dimension3 unit.
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					type_pilier + " : " + "\n" + "\n"

							+ text1_string + " " + unite1 + "\n" + text2_string + " " + unite2

							+ "\n" + "\n- " + resultat1 + "\n- " + resultat2 + "\n- " + resultat3

			);
			startActivity(Intent.createChooser(emailIntent, "Send Email"));
		}

	}

	/**
	 * A click is matched by reference against the stored views, so a view that is not one of these
	 * four does nothing.
	 */
	public void onClick(View clickedView) {

		if (clickedView == new_calcul) {
			zero();
		}
		if (clickedView == btn_info_beton) {

			alertView_info_beton();
		}

		if (clickedView == btn_info_ferraille) {

			alertView_info_ferraille();
		}

		if (clickedView == btn_info_coffrage) {

			alertView_info_coffrage();
		}

	}

	/**
	 * Resets the three inputs and the results, and puts the cursor back on the height field.
	 */
	public void zero() {

		// The second and third captions are aligned to the end when the form is reset.
		text2.setGravity(Gravity.END);
		text3.setGravity(Gravity.END);

		// Clearing a field fires its text watcher, which then finds an empty field and skips the
		// calculation, so the results are emptied here.
		resultat_beton.setText("");
		resultat_feraille.setText("");
		resultat_element.setText("");
		hauteur_pilier.setText("");
		// The hints show a zero placeholder once the fields are empty, and focus goes back to the
		// height field.
		hauteur_pilier.setHint("0.00");
		hauteur_pilier.requestFocus();

		largeur1.setText("");
		largeur1.setHint("0.00");

		largeur2.setText("");
		largeur2.setHint("0.00");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the menu whose send item is handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.send_menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// actions_envoi_mail

		if (item.getItemId() == R.id.send) {

			// If the interstitial is loaded, showing it defers the email to onAdClosed. If it
			// isn't, the email opens at once, so sending never waits for an ad.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				mail_function();
			}
			// Returning true marks the send item as handled, and other items go to the default
			// handling.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// fonctions Locale
	public Locale myLocale;

	/**
	 * Saves the language under the same CommonPrefs key that onCreate reads, so the choice is kept
	 * across launches.
	 */
	public void saveLocale(String lang) {
		SharedPreferences myprefs = getSharedPreferences("CommonPrefs",
				MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myprefs.edit();
		prefsEditor.putString("Language", lang);
		prefsEditor.apply();
	}

	@Override
	public void onBackPressed() {
	}

	public void changeLang(String lang) {
		// An empty code means no saved choice, so the current locale is kept and nothing is saved.
		if (lang.equalsIgnoreCase(""))
			return;

		myLocale = new Locale(lang);
		saveLocale(lang);
		// Changes the process-wide default locale, which the DecimalFormat instances in calculs
		// also use, and updates the base context's resources so later string lookups use the new
		// language.
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext()
				.getResources()
				.updateConfiguration(config,
						getBaseContext().getResources()
								.getDisplayMetrics()
				);
	}

	/**
	 * Needs adView to have its unit id and to be in its container first. The size has to be set
	 * before loadAd.
	 */
	private void loadBanner() {
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Get the adaptive ad size.
		AdSize adSize = getAdSize();
		// Step 4 - Set the adaptive ad size on the ad view.
		adView.setAdSize(adSize);

		// Step 5 - Start loading the ad in the background.
		adView.loadAd(adRequest);
	}

	/**
	 * Determine the screen width to use for the ad width.
	 */
	private AdSize getAdSize() {
		// Determine the screen width to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts the screen width from pixels to density-independent units. For example, 1080
		// pixels at density 2.75 gives 392, which sets the anchored adaptive banner's width for
		// the current orientation.
		int adWidth = (int) (widthPixels / density);

		// Step 3 - Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
				this, adWidth);
	}

	@Override
	protected void onDestroy() {
		// The banner is released with its screen.
		adView.destroy();
		super.onDestroy();
	}
}
