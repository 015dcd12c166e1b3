/*
 * Robolectric tests for the brick wall screen under the French locale. The wall helper types
 * values into FIELDS in order, so passing fewer values leaves the later brick sizes empty. Results
 * are read back from the label ids in RESULTS or from the mail intent.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** briques: bricks, mortar, cement, lime, sand and water for a wall of solid or hollow bricks; reset; Send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class BriquesTest {

	/**
	 * Order matters: wall length, wall height, then the three brick dimensions in cm, as the mail
	 * body confirms.
	 */
	private static final int[] FIELDS = {R.id.editText_brique1, R.id.editText_brique2, R.id.editlongueur_B,
			R.id.editlargeur_B, R.id.edithauteur_B};
	/**
	 * These are all the labels that results are written to. After reset, every one of them, the
	 * area label included, is expected to be empty.
	 */
	private static final int[] RESULTS = {R.id.textView13, R.id.textView9, R.id.textView17, R.id.textView6,
			R.id.textView8, R.id.textView7, R.id.textView27, R.id.textView10};

	private static briques wall(String... values) {
		briques a = Screen.open(briques.class);
		for (int i = 0; i < values.length; i++) {
			Screen.type(a, FIELDS[i], values[i]);
		}
		return a;
	}

	@Test
	public void computesSolidThenHollowBricks() {
		briques a = wall("5", "2,5", "20", "10", "10");
		// 12,50 is 5 × 2,5.
		assertEquals("Surface du mur : 12,50 M2", Screen.text(a, R.id.textView13));
		assertEquals("528 brique(s)", Screen.text(a, R.id.textView9));
		assertEquals("0,21 M3", Screen.text(a, R.id.textView17));
		assertEquals("29,86 Kgs Ciment", Screen.text(a, R.id.textView6));
		assertEquals("29,86 Kgs Chaux", Screen.text(a, R.id.textView8));
		assertEquals("298,00 Kgs Sable", Screen.text(a, R.id.textView7));
		assertEquals("59,00 Kgs Sable", Screen.text(a, R.id.textView27));
		assertEquals("30,00 litre(s)", Screen.text(a, R.id.textView10));
		// radio2 switches the brick kind. Mortar, cement, fine sand and water all rise, and only
		// the labels that change are checked.
		Screen.click(a, R.id.radio2);
		assertEquals("0,23 M3", Screen.text(a, R.id.textView17));
		assertEquals("32,85 Kgs Ciment", Screen.text(a, R.id.textView6));
		assertEquals("328,00 Kgs Sable", Screen.text(a, R.id.textView7));
		assertEquals("33,00 litre(s)", Screen.text(a, R.id.textView10));
	}

	@Test
	public void missingBrickSizesGiveTheAreaOnly() {
		// With only four values the brick height stays empty. The area is still computed, but the
		// brick count and mortar are left blank.
		briques a = wall("5", "2,5", "20", "10");
		assertEquals("Surface du mur : 12,50 M2", Screen.text(a, R.id.textView13));
		assertEquals("", Screen.text(a, R.id.textView9));
		assertEquals("", Screen.text(a, R.id.textView17));
	}

	@Test
	public void resetEmptiesFieldsAndResults() {
		briques a = wall("5", "2,5", "20", "10", "10");
		Screen.click(a, R.id.Button01);
		for (int id : FIELDS) {
			assertEquals("", Screen.text(a, id));
		}
		for (int id : RESULTS) {
			assertEquals("", Screen.text(a, id));
		}
	}

	@Test
	public void sendMailsTheInputsAndResults() {
		Intent mail = Screen.mail(wall("5", "2,5", "20", "10", "10"));
		assertEquals("Calculs Bâtiment\nBriques", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body repeats each label's full text after its own caption, so the area line carries
		// the label's prefix as well.
		assertEquals("- Longueur : 5 m\n- Hauteur : 2,5 m\n\n- Dimensions des briques (cm) : 20 x 10 x 10\n\n"
				+ "- Surface : : Surface du mur : 12,50 M2 m?\n\n- Nombre de briques : 528\n\n- Mortier : 0,21 M3\n\n"
				+ "- Ciment : 29,86 Kgs Ciment\n- Chaux : 29,86 Kgs Chaux\n- Sable fin : 298,00 Kgs Sable\n"
				+ "- Sable à maçonner : 59,00 Kgs Sable\n- Eau : 30,00 litre(s)\n ", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
