/*
 * Checks the Optima wall-lining screen under French resources. Tests type the length and height,
 * read the area and the per-item quantities, toggle the vapour-barrier radio rows, reset and send.
 * A height of 3 m instead of 2,5 m changes the vertical-furring label, shows the extensions row
 * and raises the extension count.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Système Optima: a 4 m wall, 2,5 m and 3 m high, with and without vapour barrier, reset and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class SystemOptimaTest {

	private static system_optima wall(String length, String height) {
		system_optima a = Screen.open(system_optima.class);
		Screen.type(a, R.id.editText1, length);
		Screen.type(a, R.id.editText2, height);
		return a;
	}

	@Test
	public void computesForTwoHeights() {
		// Decimal commas are accepted here: 4 × 2,5 = 10,00 m², which is also the insulation area
		// shown in textView17.
		system_optima a = wall("4", "2,5");
		assertEquals("Surface du mur : 10,00 M2", Screen.text(a, R.id.textView13));
		assertEquals("4.0 plaque(s) 250x120", Screen.text(a, R.id.textView29));
		assertEquals("3.0 lisse(s) 3ml", Screen.text(a, R.id.textView6));
		assertEquals("Fourrures verticales (à recouper) :", Screen.text(a, R.id.textView25));
		assertEquals("7.0 Fourrure(s) 3ml", Screen.text(a, R.id.textView7));
		// At a 2,5 m height the extension count is 0.
		assertEquals("0 Rallongess)", Screen.text(a, R.id.textView8));
		assertEquals("2.0 Fourrure(s) 3ml", Screen.text(a, R.id.textView10));
		assertEquals("7.0 Appui(s) ", Screen.text(a, R.id.textView27));
		assertEquals("10,00 M2 ", Screen.text(a, R.id.textView17));
		assertEquals("1.0 Rlx ", Screen.text(a, R.id.textView31));
		assertEquals("1.0 Rlx", Screen.text(a, R.id.textView33));
		assertEquals("2.0 - 310ml", Screen.text(a, R.id.textView35));
		// Retyping only the height recomputes everything: 4 × 3 = 12,00 m², the label loses "(à
		// recouper)", LinearLayout6 becomes visible and 7.0 extensions appear.
		Screen.type(a, R.id.editText2, "3");
		assertEquals("Surface du mur : 12,00 M2", Screen.text(a, R.id.textView13));
		assertEquals("Fourrures verticales :", Screen.text(a, R.id.textView25));
		assertEquals(View.VISIBLE, a.findViewById(R.id.LinearLayout6).getVisibility());
		assertEquals("7.0 Rallongess)", Screen.text(a, R.id.textView8));
	}

	@Test
	public void withoutVapourBarrierHidesItsRows() {
		system_optima a = Screen.open(system_optima.class);
		// No dimensions are typed, so the radio buttons alone hide LinearLayout11 and
		// LinearLayout13, and radioButton3 makes LinearLayout12 visible.
		Screen.click(a, R.id.radioButton2);
		assertEquals(View.GONE, a.findViewById(R.id.LinearLayout11).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.LinearLayout13).getVisibility());
		Screen.click(a, R.id.radioButton3);
		assertEquals(View.VISIBLE, a.findViewById(R.id.LinearLayout12).getVisibility());
	}

	@Test
	public void anEmptyHeightLeavesTheResultsUnset() {
		system_optima a = wall("4", "");
		// On this screen the area view stays empty rather than showing a zero.
		assertEquals("", Screen.text(a, R.id.textView13));
		assertEquals("", Screen.text(a, R.id.textView29));
	}

	@Test
	public void newCalculationEmptiesFieldsAndAllResults() {
		system_optima a = wall("4", "3");
		Screen.click(a, R.id.Button01);
		for (int id : new int[]{R.id.editText1, R.id.editText2, R.id.textView13, R.id.textView29,
				R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView10, R.id.textView27,
				R.id.textView17, R.id.textView31, R.id.textView33, R.id.textView35}) {
			assertEquals("", Screen.text(a, id));
		}
		// The reset also hides the extensions row again, after the 3 m height had shown it.
		assertEquals(View.GONE, a.findViewById(R.id.LinearLayout6).getVisibility());
	}

	@Test
	public void sendMailsTheDimensionsAndQuantities() {
		Intent mail = Screen.mail(wall("4", "2,5"));
		assertEquals("Calculs Bâtiment\n   Système Optima", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The mail stops at the insulation line; the counts in textView31, textView33 and
		// textView35 are not part of it.
		assertEquals("Longueur : 4 m\nHauteur : 2,5 m\n\nSurface du mur : 10,00 M2\n\n - 4.0 plaque(s) 250x120\n"
				+ " - 3.0 lisse(s) 3ml\n - 7.0 Fourrure(s) 3ml\n - 0 Rallongess)\n - 2.0 Fourrure(s) 3ml\n"
				+ " - 7.0 Appui(s) \n - 10,00 M2  d'isolant", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
