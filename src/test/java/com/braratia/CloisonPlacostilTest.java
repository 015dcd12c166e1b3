/*
 * Robolectric tests for the metal-stud partition screen under the French locale. The wall helper
 * types the length and height and picks a plate type in spinner1. Index 2 is the 60 × 250 cm plate
 * of 1,50 m², and checkBox doubles the studs.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Cloison Placostil: a 4 m by 2,5 m partition, worked out per plate type, reset and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class CloisonPlacostilTest {

	private static cloison_placostil wall(String length, String height, int plate) {
		cloison_placostil a = Screen.open(cloison_placostil.class);
		Screen.type(a, R.id.editlongeur, length);
		Screen.type(a, R.id.edithauteur, height);
		Screen.pick(a, R.id.spinner1, plate);
		return a;
	}

	@Test
	public void computesWithSingleAndDoubledStuds() {
		cloison_placostil a = wall("4", "2,5", 2);
		assertEquals("Surface du mur :", Screen.text(a, R.id.textView3));
		// The area is split between a caption in textView3 and a value with a leading space in
		// textView24.
		assertEquals(" 10,00 M2", Screen.text(a, R.id.textView24));
		// 10 / 1,50 is 6,67, rounded up to 7 plates, and the count here is twice that, 14. The
		// lining test gets 7.0 for the same wall.
		assertEquals("14.0 plaque(s) de plâtre", Screen.text(a, R.id.textView11));
		assertEquals("4 rail(s) métallique(s)", Screen.text(a, R.id.textView12));
		assertEquals("9 montant(s) métallique(s)", Screen.text(a, R.id.textView13));
		assertEquals("1 boîte(s)", Screen.text(a, R.id.textView14));
		assertEquals("1 rouleau(x)", Screen.text(a, R.id.textView15));
		assertEquals("1 seau(x)", Screen.text(a, R.id.textView16));
		assertEquals("1 sac(s)", Screen.text(a, R.id.textView17));
		assertEquals("2 rouleau(x)", Screen.text(a, R.id.textView22));
		Screen.click(a, R.id.checkBox);
		// Doubling the studs gives 17, one fewer than twice the 9 single studs.
		assertEquals("17 montant(s) métallique(s)", Screen.text(a, R.id.textView13));
	}

	@Test
	public void theFourthPlateCountsPlatesOf360() {
		cloison_placostil a = wall("4", "2,5", 2);
		Screen.pick(a, R.id.spinner1, 4);
		// Plate index 4 gives 6.0 plates, again double what the lining screen reports for that
		// plate.
		assertEquals("6.0 plaque(s) de plâtre", Screen.text(a, R.id.textView11));
	}

	@Test
	public void anEmptyLengthLeavesTheResultsUnset() {
		cloison_placostil a = wall("", "2,5", 2);
		// An empty length still shows a formatted 0,00 M2 area, but no quantities.
		assertEquals("0,00 M2", Screen.text(a, R.id.textView24));
		assertEquals("", Screen.text(a, R.id.textView11));
	}

	@Test
	public void newCalculationEmptiesFieldsAndResults() {
		cloison_placostil a = wall("4", "2,5", 2);
		Screen.click(a, R.id.Button01);
		assertEquals("", Screen.text(a, R.id.editlongeur));
		assertEquals("", Screen.text(a, R.id.edithauteur));
		assertEquals("0,00 M2", Screen.text(a, R.id.textView24));
		for (int id : new int[]{R.id.textView11, R.id.textView12, R.id.textView13, R.id.textView14,
				R.id.textView15, R.id.textView16, R.id.textView17, R.id.textView22}) {
			assertEquals("", Screen.text(a, id));
		}
	}

	@Test
	public void sendMailsTheDimensionsAndQuantities() {
		Intent mail = Screen.mail(wall("4", "2,5", 2));
		assertEquals("Calculs Bâtiment\nCloison Placostil", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body lists the second dimension, 2,5, under Largeur. It quotes the plate caption
		// with its area before the count.
		assertEquals("Longueur : 4 m\nLargeur : 2,5 m\n\nSurface :  10,00 M2\n\n"
				+ "-Plaque 60 x 250 cm (1,50 m²) ==> 14.0 plaque(s) de plâtre\n-4 rail(s) métallique(s)\n"
				+ "- 9 montant(s) métallique(s)\n- 2 rouleau(x) / isolant\n- 1 boîte(s) vis\n"
				+ "- 1 rouleau(x) bande à joint\n\n- 1 seau(x) enduit prêt à l'emploi\nou\n- 1 sac(s) enduit en poudre",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
