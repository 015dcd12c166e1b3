/*
 * Robolectric tests for the plaster-tile partition screen under the French locale. The wall helper
 * types the length and height and then checks radio1, the 7 cm thickness named in the mail, so
 * every test starts with a thickness chosen.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Carreaux de plâtre: a 5 m by 4 m wall in 7 cm and 5 cm tiles, reset and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class CarreauPlatreTest {

	private static carreauplatre wall(String length, String height) {
		carreauplatre a = Screen.open(carreauplatre.class);
		Screen.type(a, R.id.editlongeur, length);
		Screen.type(a, R.id.edithauteur, height);
		Screen.click(a, R.id.radio1);
		return a;
	}

	@Test
	public void computesForBothThicknesses() {
		carreauplatre a = wall("5", "4");
		// 20,00 M2 is 5 × 4.
		assertEquals("20,00 M2", Screen.text(a, R.id.textView7));
		assertEquals("62 carreau(x) de plâtre", Screen.text(a, R.id.textView11));
		assertEquals("2 sac(s)", Screen.text(a, R.id.textView12));
		assertEquals("5 m de bande", Screen.text(a, R.id.textView13));
		// radio2 selects the other thickness. Only the adhesive bag count is checked, and it
		// changes from 2 to 1.
		Screen.click(a, R.id.radio2);
		assertEquals("1 sac(s)", Screen.text(a, R.id.textView12));
	}

	@Test
	public void anEmptyHeightLeavesTheResultsUnset() {
		// With the height empty, the area reads 0,00 M2 and the tile count stays blank, even
		// though a thickness is checked.
		carreauplatre a = wall("5", "");
		assertEquals("0,00 M2", Screen.text(a, R.id.textView7));
		assertEquals("", Screen.text(a, R.id.textView11));
	}

	@Test
	public void newCalculationEmptiesFieldsResultsAndThickness() {
		carreauplatre a = wall("5", "4");
		Screen.click(a, R.id.button1);
		assertEquals("", Screen.text(a, R.id.editlongeur));
		assertEquals("", Screen.text(a, R.id.edithauteur));
		assertEquals("0,00 M2", Screen.text(a, R.id.textView7));
		assertEquals("", Screen.text(a, R.id.textView11));
		assertEquals("", Screen.text(a, R.id.textView12));
		assertEquals("", Screen.text(a, R.id.textView13));
		// The reset also unchecks the thickness, so no thickness is chosen afterwards.
		assertFalse(((RadioButton) a.findViewById(R.id.radio1)).isChecked());
	}

	@Test
	public void sendMailsTheDimensionsAndQuantities() {
		Intent mail = Screen.mail(wall("5", "4"));
		assertEquals("Calculs Bâtiment \nCloison en carreaux de plâtre", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Longueur : 5 m\nHauteur : 4 m\n\nSurface : 20,00 M2\n\n"
				+ "62 carreau(x) de plâtre  (carreau(x) de plâtre épaisseur 7 cm)\n"
				+ "- 2 sac(s) de mortier adhésif (MAP)\n- 5 m de bande   (bande de liège)",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
