/*
 * Checks the fence screen. Typing the fence length, roll length and post spacing fills in the roll
 * count and the post count. An empty field leaves only the labels, and button1 empties all three
 * fields and puts the labels back. Each test opens a fresh screen, so no state carries from one
 * test to the next.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Grillage: rolls and posts for a fence, reset. */
@RunWith(RobolectricTestRunner.class)
public class GrillageTest {

	/**
	 * Types the three values in one fixed order (fence, roll, spacing) and returns the screen, so
	 * each test reads the results only after the last value is in.
	 */
	private static Grillage typed(String fence, String roll, String spacing) {
		Grillage a = Screen.open(Grillage.class);
		Screen.type(a, R.id.longueur_grillage, fence);
		Screen.type(a, R.id.longueur_rouleau, roll);
		Screen.type(a, R.id.espacement_poteaux, spacing);
		return a;
	}

	@Test
	public void roundsRollsAndPostsUpWithADecimalComma() {
		// 25 m of fence at 10 m per roll is 2,5 rolls, expected as 3. 25 / 2,5 gives 10 spans, and
		// the expected 11 posts is one more than that.
		Grillage a = typed("25", "10", "2,5");
		assertEquals("Nombre de rouleaux : 3", Screen.text(a, R.id.nb_rouleaux));
		assertEquals("Nombre de poteaux : 11", Screen.text(a, R.id.nb_poteaux));
	}

	@Test
	public void theActionBarShowsTheLogo() {
		// Masking with both flags checks that the logo and home display options are set, and
		// ignores any other display option bits.
		int logo = ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME;
		assertEquals(logo, Screen.open(Grillage.class).getSupportActionBar().getDisplayOptions() & logo);
	}

	@Test
	public void anEmptyFieldComputesNothing() {
		Grillage a = typed("25", "10", "");
		assertEquals("Nombre de rouleaux :", Screen.text(a, R.id.nb_rouleaux));
		assertEquals("Nombre de poteaux :", Screen.text(a, R.id.nb_poteaux));
	}

	@Test
	public void resetEmptiesTheFieldsAndRestoresTheLabels() {
		Grillage a = typed("25", "10", "2,5");
		Screen.click(a, R.id.button1);
		assertEquals("", Screen.text(a, R.id.longueur_grillage));
		assertEquals("", Screen.text(a, R.id.longueur_rouleau));
		assertEquals("", Screen.text(a, R.id.espacement_poteaux));
		assertEquals("Nombre de rouleaux :", Screen.text(a, R.id.nb_rouleaux));
		assertEquals("Nombre de poteaux :", Screen.text(a, R.id.nb_poteaux));
	}
}
