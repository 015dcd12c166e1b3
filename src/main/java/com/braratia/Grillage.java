/*
 * Works out how many mesh rolls and posts a fence needs from three typed lengths, and refreshes
 * two result labels on every keystroke. onCreate applies the saved language and theme before
 * inflating the layout, binds the views, and attaches one shared TextWatcher to all three inputs,
 * so calcul runs whenever any of them changes. calcul writes results only when all three fields
 * hold text that parses. onClick empties the inputs and puts the bare labels back.
 */
package com.braratia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Wire-mesh fence: rolls and posts needed for a fence length, from the length of one roll and the
 * spacing of the posts (all in metres).
 */
public class Grillage extends AppCompatActivity implements View.OnClickListener {
	EditText longueur, rouleau, espacement;
	TextView nb_rouleaux, nb_poteaux;
	Button Buton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//* Language
		String ln = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", "");
		// An empty saved value means no language was chosen, so the device locale is kept. The
		// override must come before setContentView for the layout to load its strings in that
		// locale.
		if (!ln.equalsIgnoreCase("")) {
			Locale.setDefault(new Locale(ln));
			android.content.res.Configuration config = new android.content.res.Configuration();
			config.locale = Locale.getDefault();
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}
		//* Thèmes
		SharedPreferences settings = getSharedPreferences("theme", MODE_PRIVATE);
		// The theme must be set before setContentView. A stored value outside 0 to 5 sets none,
		// and the activity keeps its declared theme.
		if (settings.getInt("theme", 0) == 0) {
			setTheme(R.style.Theme_DEFAULT);
		} else if (settings.getInt("theme", 0) == 1) {
			setTheme(R.style.Theme_white);
		} else if (settings.getInt("theme", 0) == 2) {
			setTheme(R.style.Theme_pastel);
		} else if (settings.getInt("theme", 0) == 3) {
			setTheme(R.style.Theme_black);
		} else if (settings.getInt("theme", 0) == 4) {
			setTheme(R.style.Theme_bois);
		} else if (settings.getInt("theme", 0) == 5) {
			setTheme(R.style.Theme_desert);
		}
		setContentView(R.layout.grillage);
		intiActionBar();

		longueur = findViewById(R.id.longueur_grillage);
		rouleau = findViewById(R.id.longueur_rouleau);
		espacement = findViewById(R.id.espacement_poteaux);
		nb_rouleaux = findViewById(R.id.nb_rouleaux);
		nb_poteaux = findViewById(R.id.nb_poteaux);
		Buton = findViewById(R.id.button1);
		Buton.setOnClickListener(this);
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any change in any of the three fields recomputes, so results follow typing
				// without a button press.
				calcul();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		longueur.addTextChangedListener(watcher);
		rouleau.addTextChangedListener(watcher);
		espacement.addTextChangedListener(watcher);
	}

	private void intiActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setLogo(R.drawable.ic_launcher);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
	}

	public void calcul() {
		if (longueur.length() > 0 && rouleau.length() > 0 && espacement.length() > 0) {
			try {
				// Commas become dots, so a French-style entry such as 2,5 parses as 2.5.
				double lg = Double.parseDouble(longueur.getText().toString().replace(",", "."));
				double rlx = Double.parseDouble(rouleau.getText().toString().replace(",", "."));
				double esp = Double.parseDouble(espacement.getText().toString().replace(",", "."));
				// Rounding up covers a partial roll: a 10 m fence with 25 m rolls gives ceil(0.4)
				// = 1 roll.
				nb_rouleaux.setText(getString(R.string.nb_rouleaux) + " " + (int) Math.ceil(lg / rlx));
				// Posts are the number of gaps plus one for the far end: 10 m at 2,5 m spacing
				// gives ceil(4) + 1 = 5 posts.
				nb_poteaux.setText(getString(R.string.nb_poteaux) + " " + ((int) Math.ceil(lg / esp) + 1));
			} catch (NumberFormatException ignored) {
				// Text that is not yet a number, such as a lone dot, is skipped, and the labels
				// keep their last values.
				System.out.println("not a number");
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == Buton) {
			longueur.setText("");
			rouleau.setText("");
			espacement.setText("");
			// Clearing the fields triggers calcul, which does nothing on empty input, so the
			// labels are reset here by hand.
			nb_rouleaux.setText(getString(R.string.nb_rouleaux));
			nb_poteaux.setText(getString(R.string.nb_poteaux));
			longueur.requestFocus();
		}
	}
}
