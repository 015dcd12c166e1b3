/*
 * Robolectric tests for the heating screen under the French locale, where thousands are grouped
 * with a narrow no-break space, U+202F. The room helper types three dimensions and a window count,
 * then picks an insulation level. The outputs are a BTU label and a kW label.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Chauffage: a 4 x 4 x 3 m room with 2 windows, for two insulations, its dialogs, reset and send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class ChauffageTest {

	private static chauffage room(String windows, int insulation) {
		chauffage a = Screen.open(chauffage.class);
		Screen.type(a, R.id.editText1, "4");
		Screen.type(a, R.id.editText3, "4");
		Screen.type(a, R.id.editText4, "3");
		Screen.type(a, R.id.editText5, windows);
		Screen.pick(a, R.id.spinner_isolation, insulation);
		return a;
	}

	@Test
	public void computesForTwoInsulations() {
		chauffage a = room("2", 3);
		// Insulation index 3 gives 6 800 BTU. Index 2 lowers it by 1 700 to 5 100, and the kW
		// figure drops with it.
		assertEquals("6\u202f800 BTU", Screen.text(a, R.id.textView71));
		assertEquals("1,99 kw", Screen.text(a, R.id.textView75));
		Screen.pick(a, R.id.spinner_isolation, 2);
		assertEquals("5\u202f100 BTU", Screen.text(a, R.id.textView71));
		assertEquals("1,49 kw", Screen.text(a, R.id.textView75));
	}

	@Test
	public void anEmptyWindowCountLeavesTheResultsUnset() {
		chauffage a = room("", 3);
		assertEquals("", Screen.text(a, R.id.textView71));
		assertEquals("", Screen.text(a, R.id.textView75));
	}

	@Test
	public void newCalculationEmptiesFieldsAndResults() {
		chauffage a = room("2", 3);
		Screen.click(a, R.id.Button01);
		for (int id : new int[]{R.id.editText1, R.id.editText3, R.id.editText4, R.id.editText5,
				R.id.textView71, R.id.textView75}) {
			assertEquals("", Screen.text(a, id));
		}
	}

	@Test
	public void eachTemperatureIconOpensItsOwnDialog() {
		chauffage a = Screen.open(chauffage.class);
		Screen.click(a, R.id.imageView2);
		// Shown dialogs accumulate, so the count goes from 1 to 2, and getLatestAlertDialog
		// returns the one just opened.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("Température extérieure minimale",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		Screen.click(a, R.id.info_temp_int);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertEquals("Température intérieure souhaitée",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void sendMailsTheDimensionsAndPowers() {
		Intent mail = Screen.mail(room("2", 3));
		assertEquals("Calculs Bâtiment\nChauffage", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Of the inputs, the body lists only length and height, 4 and 3, before the two powers.
		// The second 4 and the window count do not appear.
		assertEquals("- Longueur : 4 m\n- Hauteur : 3 m\n\nPuissance (BTU) : 6\u202f800 BTU\n"
				+ "Puissance (kW) : 1,99 kw", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
