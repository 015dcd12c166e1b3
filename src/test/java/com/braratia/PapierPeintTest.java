/*
 * Checks the wallpaper screen on a 4,2 m by 2,5 m wall, using the roll dimensions the screen fills
 * in itself. It checks strips per roll, strips needed and rolls, first without and then with a
 * pattern repeat. Reset empties the wall, the repeat and the results, but puts the preset roll
 * back. Help and Send are checked too.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Papier peint: a 4,2 m by 2,5 m wall with the preset roll, without and with a pattern repeat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class PapierPeintTest {

	private static papier_peint wall(String length, String height) {
		papier_peint a = Screen.open(papier_peint.class);
		Screen.type(a, R.id.editlongeur, length);
		Screen.type(a, R.id.edithauteur, height);
		return a;
	}

	@Test
	public void computesWithoutAndWithARepeat() {
		papier_peint a = wall("4,2", "2,5");
		assertEquals("3", Screen.text(a, R.id.nble));
		// 4,2 m of wall over a 0,53 m roll width is about 7,92 strips, expected as 8. At 3 strips
		// per roll that is about 2,67 rolls, expected as 3.
		assertEquals("8", Screen.text(a, R.id.textView29));
		assertEquals("3", Screen.text(a, R.id.textView31));
		// A 150 repeat cuts the strips per roll to 2, so the same 8 strips now need 4 rolls.
		Screen.type(a, R.id.edithauteur2, "150");
		assertEquals("2", Screen.text(a, R.id.nble));
		assertEquals("8", Screen.text(a, R.id.textView29));
		assertEquals("4", Screen.text(a, R.id.textView31));
	}

	@Test
	public void anEmptyHeightLeavesTheResultsUnset() {
		// Without a height, the strip and roll results stay empty.
		papier_peint a = wall("4,2", "");
		assertEquals("", Screen.text(a, R.id.nble));
		assertEquals("", Screen.text(a, R.id.textView31));
	}

	@Test
	public void newCalculationEmptiesTheWallAndResultsAndRefillsTheRoll() {
		papier_peint a = wall("4,2", "2,5");
		Screen.type(a, R.id.editlongeur2, "15");
		Screen.click(a, R.id.button1);
		for (int id : new int[]{R.id.editlongeur, R.id.edithauteur, R.id.edithauteur2, R.id.nble,
				R.id.textView29, R.id.textView31}) {
			assertEquals("", Screen.text(a, id));
		}
		// The refilled roll size is written with a dot, unlike the typed values, so it is compared
		// with the exact preset text.
		assertEquals("10.05", Screen.text(a, R.id.editlongeur2));
		assertEquals("0.53", Screen.text(a, R.id.editlargeur));
	}

	@Test
	public void helpOpensAndItsButtonClosesIt() {
		papier_peint a = Screen.open(papier_peint.class);
		Screen.click(a, R.id.button3);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.button11).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void sendMailsTheInputsAndResults() {
		Intent mail = Screen.mail(wall("4,2", "2,5"));
		assertEquals("Calculs Bâtiment\n Papier peint", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The roll dimensions appear as their preset text, and the empty repeat leaves nothing
		// between its label and its unit.
		assertEquals("Dimensions du mur :\n- Longueur : 4,2 m\n- Hauteur : 2,5 m\n\n"
				+ "Dimensions du rouleau : \n- Longueur : 10.05 cm\n- Hauteur : 0.53 cm\n\n"
				+ "- Hauteur du raccord :  cm\n\n- Nombre de lés par rouleau : 3\n"
				+ "- Nombre de lés nécessaires : 8\n- Nombre de rouleaux : 3", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
