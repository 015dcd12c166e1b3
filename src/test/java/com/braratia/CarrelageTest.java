/*
 * Robolectric tests for the floor-tiling screen under the French locale. The room helper fills a 4
 * × 3 m room with 30 × 60 cm tiles and a chosen carton area, then picks the pose type in spinner1.
 * Results are read from four labels and from the mail.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Carrelage: a 4 m by 3 m room in 30 x 60 cm tiles, 1,5 m² a carton, for two poses, reset and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class CarrelageTest {

	private static carrelage room(String carton, int pose) {
		carrelage a = Screen.open(carrelage.class);
		Screen.type(a, R.id.editlongeur, "4");
		Screen.type(a, R.id.editlargeur, "3");
		Screen.type(a, R.id.editlargeur_carreau, "30");
		Screen.type(a, R.id.editlongueur_carreau, "60");
		Screen.type(a, R.id.surface_carton, carton);
		Screen.pick(a, R.id.spinner1, pose);
		return a;
	}

	@Test
	public void computesForAStraightAndADiagonalPose() {
		carrelage a = room("1,5", 1);
		// For the straight pose, 12,60 is the 12 m² floor plus 5 %. 12,60 / 0,18 m² per tile gives
		// 70 tiles, and 12,60 / 1,5 is 8,4, rounded up to 9 cartons.
		assertEquals("Surface à prévoir : 12,60 M2", Screen.text(a, R.id.textView6));
		assertEquals("soit 70,00 carreau(x)", Screen.text(a, R.id.textView7));
		assertEquals("soit 9 carton(s)", Screen.text(a, R.id.textView9));
		assertEquals("Surface à prévoir : 12,60 M2 3 sac(s) de colle", Screen.text(a, R.id.textView10));
		Screen.pick(a, R.id.spinner1, 3);
		// Pose index 3 adds 15 %. 13,80 / 0,18 is 76,67 tiles, and 13,80 / 1,5 is 9,2, rounded up
		// to 10 cartons.
		assertEquals("Surface à prévoir : 13,80 M2", Screen.text(a, R.id.textView6));
		assertEquals("soit 76,67 carreau(x)", Screen.text(a, R.id.textView7));
		assertEquals("soit 10 carton(s)", Screen.text(a, R.id.textView9));
	}

	@Test
	public void changingTheTileWidthRecounts() {
		carrelage a = room("1,5", 1);
		Screen.type(a, R.id.editlargeur_carreau, "60");
		// A 60 × 60 tile covers 0,36 m², so 12,60 / 0,36 gives 35.
		assertEquals("soit 35,00 carreau(x)", Screen.text(a, R.id.textView7));
	}

	@Test
	public void anEmptyCartonLeavesTheResultsUnset() {
		carrelage a = room("", 1);
		// With no carton area, the labels keep their placeholder captions and show no result.
		assertEquals("Surface :", Screen.text(a, R.id.textView6));
		assertEquals("Nombre de carreaux", Screen.text(a, R.id.textView7));
	}

	@Test
	public void newCalculationEmptiesFieldsAndResults() {
		carrelage a = room("1,5", 1);
		Screen.click(a, R.id.button1);
		for (int id : new int[]{R.id.editlongeur, R.id.editlargeur, R.id.editlargeur_carreau,
				R.id.editlongueur_carreau, R.id.surface_carton}) {
			assertEquals("", Screen.text(a, id));
		}
		assertEquals("Surface :", Screen.text(a, R.id.textView6));
		assertEquals("Nombre de carreaux", Screen.text(a, R.id.textView7));
		assertEquals("soit", Screen.text(a, R.id.textView9));
		assertEquals("et aussi", Screen.text(a, R.id.textView10));
		// Reset puts the captions back and returns the pose spinner to its first entry.
		assertEquals(0, ((Spinner) a.findViewById(R.id.spinner1)).getSelectedItemPosition());
	}

	@Test
	public void sendMailsTheInputsAndResults() {
		Intent mail = Screen.mail(room("1,5", 1));
		assertEquals("Calculs Bâtiment\nCarrelage", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Longueur : 4 m\nLargeur : 3 m\n\nDimensions du carreau : \n- Longueur : 60 cm\n"
				+ "- Largeur : 30 cm\n\n Type de pose :\n- Pose droite\n- Surface à prévoir : 12,60 M2\n"
				+ "- soit 70,00 carreau(x)\n- Surface d'un carton : 1,5 M2 \n- soit 9 carton(s)\n"
				+ "- Surface à prévoir : 12,60 M2 3 sac(s) de colle", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
