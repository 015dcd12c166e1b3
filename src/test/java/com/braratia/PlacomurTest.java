/*
 * Checks the plasterboard-wall screen under French resources. Each test opens the activity through
 * Screen and types a length and a height, then reads the result views, clicks reset or sends the
 * mail. Every Screen action idles the main looper, so the screen's listeners have run before any
 * assertion reads a text.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Placomur: a 4 m by 2.5 m wall, reset and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class PlacomurTest {

	/**
	 * Opens a fresh activity on each call and types the length before the height. The strings go
	 * in as typed, so "2.5" is entered with a dot.
	 */
	private static placomur wall(String length, String height) {
		placomur a = Screen.open(placomur.class);
		Screen.type(a, R.id.editlongeur, length);
		Screen.type(a, R.id.edithauteur, height);
		return a;
	}

	@Test
	public void computesTheQuantities() {
		placomur a = wall("4", "2.5");
		// The area is 4 × 2.5 = 10.0, written here with a dot, while the unset and reset state
		// reads "0,00 M2".
		assertEquals("10.0 M2", Screen.text(a, R.id.TextView1));
		assertEquals("4.0 plaque(s)", Screen.text(a, R.id.textView11));
		assertEquals("1 sac(s)", Screen.text(a, R.id.textView12));
		assertEquals("1 rouleau(x)", Screen.text(a, R.id.textView13));
		assertEquals("1 seau(x)", Screen.text(a, R.id.textView16));
		assertEquals("1 sac(s)", Screen.text(a, R.id.textView17));
	}

	@Test
	public void anEmptyHeightLeavesTheResultsUnset() {
		placomur a = wall("4", "");
		// With one field empty, the area view keeps its starting text and the quantity views stay
		// blank.
		assertEquals("0,00 M2", Screen.text(a, R.id.TextView1));
		assertEquals("", Screen.text(a, R.id.textView11));
	}

	@Test
	public void newCalculationEmptiesFieldsAndResults() {
		placomur a = wall("4", "2.5");
		Screen.click(a, R.id.Button01);
		assertEquals("", Screen.text(a, R.id.editlongeur));
		assertEquals("", Screen.text(a, R.id.edithauteur));
		assertEquals("0,00 M2", Screen.text(a, R.id.TextView1));
		for (int id : new int[]{R.id.textView11, R.id.textView12, R.id.textView13, R.id.textView16,
				R.id.textView17}) {
			assertEquals("", Screen.text(a, id));
		}
	}

	@Test
	public void sendMailsTheDimensionsAndQuantities() {
		Intent mail = Screen.mail(wall("4", "2.5"));
		assertEquals("Calculs Bâtiment\nPlacomur", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Longueur : 4 m\nHauteur : 2.5 m\n\nSurface : 10.0 M2\n\n- 1 sac(s)\n"
				+ "- 1 rouleau(x) bande à joint\n\n- 1 seau(x) enduit prêt à l'emploi\nou\n- 1 sac(s) enduit en poudre",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
