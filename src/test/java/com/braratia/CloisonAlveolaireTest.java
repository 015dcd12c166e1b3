/*
 * Robolectric tests for the honeycomb partition screen under the French locale. The wall helper
 * types the length and height. The 60 × 250 cm panel is used until radio2 switches to the wider
 * panel, after which the counts are compared again.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Cloison alvéolaire: a 4 m by 2,5 m wall in 60 and 120 panels, reset and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class CloisonAlveolaireTest {

	private static cloison_alveolaire wall(String length, String height) {
		cloison_alveolaire a = Screen.open(cloison_alveolaire.class);
		Screen.type(a, R.id.editlongeur, length);
		Screen.type(a, R.id.edithauteur, height);
		return a;
	}

	@Test
	public void computesForBothPanelSizes() {
		cloison_alveolaire a = wall("4", "2,5");
		// 10,00 M2 is 4 × 2,5.
		assertEquals("10,00 M2", Screen.text(a, R.id.textView23));
		// Panel counts are printed as doubles, hence 7.0 with a dot even in French. 4 m across 60
		// cm panels is 6,67, rounded up to 7.
		assertEquals("7.0 panneau(x) alvéolaire(s)", Screen.text(a, R.id.textView11));
		assertEquals("3 semelle(s)", Screen.text(a, R.id.textView12));
		// There is one key fewer than panels: 6 for 7 panels here, and 3 for 4 panels after
		// radio2.
		assertEquals("6 clavette(s)", Screen.text(a, R.id.textView13));
		assertEquals("4 rail(s)", Screen.text(a, R.id.textView14));
		assertEquals("1 boîte(s)", Screen.text(a, R.id.textView15));
		assertEquals("1 rouleau(x)", Screen.text(a, R.id.textView16));
		assertEquals("1 seau(x)", Screen.text(a, R.id.textView17));
		assertEquals("1 sac(s)", Screen.text(a, R.id.textView22));
		Screen.click(a, R.id.radio2);
		// After radio2 the area text gains a leading space, and the expected value keeps it.
		assertEquals(" 10,00 M2", Screen.text(a, R.id.textView23));
		// 4 m across 120 cm panels is 3,33, rounded up to 4.
		assertEquals("4.0 panneau(x) alvéolaire(s)", Screen.text(a, R.id.textView11));
		assertEquals("3 clavette(s)", Screen.text(a, R.id.textView13));
	}

	@Test
	public void anEmptyHeightLeavesTheResultsUnset() {
		cloison_alveolaire a = wall("4", "");
		assertEquals("0,00 M2", Screen.text(a, R.id.textView23));
		assertEquals("", Screen.text(a, R.id.textView11));
	}

	@Test
	public void newCalculationEmptiesFieldsAndResults() {
		cloison_alveolaire a = wall("4", "2,5");
		Screen.click(a, R.id.button2);
		assertEquals("", Screen.text(a, R.id.editlongeur));
		assertEquals("", Screen.text(a, R.id.edithauteur));
		// Reset writes the area as 0,00 M2 instead of leaving it empty, while all eight quantity
		// labels go blank.
		assertEquals("0,00 M2", Screen.text(a, R.id.textView23));
		for (int id : new int[]{R.id.textView11, R.id.textView12, R.id.textView13, R.id.textView14,
				R.id.textView15, R.id.textView16, R.id.textView17, R.id.textView22}) {
			assertEquals("", Screen.text(a, id));
		}
	}

	@Test
	public void sendMailsTheDimensionsAndQuantities() {
		Intent mail = Screen.mail(wall("4", "2,5"));
		assertEquals("Calculs Bâtiment\nCloison alvéolaire", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Longueur : 4 m\nHauteur : 2,5 m\n\nSurface : 10,00 M2\n\n"
				+ "- Panneau 60 x 250 cm ==> 7.0 panneau(x) alvéolaire(s)\n- Semelles ==> 3 semelle(s)\n"
				+ "- Clavettes ==> 6 clavette(s)\n- Rails ==> 4 rail(s)\n- 1 boîte(s) vis\n"
				+ "- 1 rouleau(x) bande à joint\n\n- 1 seau(x) enduit prêt à l'emploi\nou\n- 1 sac(s) enduit en poudre",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
