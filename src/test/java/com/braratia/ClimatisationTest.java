/*
 * Robolectric tests for the air-conditioning screen under the French locale. The room helper fills
 * a 4 × 4 × 3 m room with 2 windows and the chosen occupant count. It also picks spinner5 index 2
 * for double glazing and an insulation level. Results are a volume and four power or energy
 * labels.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Climatisation: a 4 x 4 x 3 m room, 2 windows, 4 occupants, double glazing, two insulations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class ClimatisationTest {

	private static climatisation room(String occupants, int insulation) {
		climatisation a = Screen.open(climatisation.class);
		Screen.type(a, R.id.editText1, "4");
		Screen.type(a, R.id.editText3, "4");
		Screen.type(a, R.id.editText4, "3");
		Screen.type(a, R.id.editText5, "2");
		Screen.type(a, R.id.editText7, occupants);
		Screen.pick(a, R.id.spinner5, 2);
		Screen.pick(a, R.id.spinner_isolation, insulation);
		return a;
	}

	@Test
	public void computesForTwoInsulations() {
		climatisation a = room("4", 3);
		// 48,00 is 4 × 4 × 3.
		assertEquals("Volume de la pièce : 48,00 m³", Screen.text(a, R.id.textView70));
		assertEquals("12\u202f098 BTU", Screen.text(a, R.id.textView71));
		assertEquals("3,54 Kw/h", Screen.text(a, R.id.textView75));
		assertEquals("12\u202f763 KJ", Screen.text(a, R.id.textView74));
		assertEquals("3\u202f049 kcal", Screen.text(a, R.id.textView55));
		// Going from insulation index 3 to 2 lowers the BTU figure by exactly 2 000, to 10 098.
		Screen.pick(a, R.id.spinner_isolation, 2);
		assertEquals("10\u202f098 BTU", Screen.text(a, R.id.textView71));
		assertEquals("2,96 Kw/h", Screen.text(a, R.id.textView75));
	}

	@Test
	public void anEmptyOccupantCountLeavesTheResultsUnset() {
		// An empty occupant count leaves every output blank, so occupants are needed before
		// anything is shown.
		climatisation a = room("", 3);
		assertEquals("", Screen.text(a, R.id.textView71));
		assertEquals("", Screen.text(a, R.id.textView75));
	}

	@Test
	public void newCalculationEmptiesFieldsAndResults() {
		climatisation a = room("4", 3);
		Screen.click(a, R.id.Button01);
		for (int id : new int[]{R.id.editText1, R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText7,
				R.id.textView70, R.id.textView71, R.id.textView75, R.id.textView74, R.id.textView55}) {
			assertEquals("", Screen.text(a, id));
		}
	}

	@Test
	public void sendMailsTheRoomAndPowers() {
		Intent mail = Screen.mail(room("4", 3));
		assertEquals("Calculs Bâtiment\nClimatisation", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The mail spells out the picked spinner entries: spinner5 index 2 appears as Double
		// vitrage, and insulation index 3 as Isolation moyenne.
		assertEquals("- Longueur : 4 m\n- Largeur : 4 m\n- Hauteur : 3 m\n- Volume de la pièce : 48,00 m³\n\n"
				+ "- Nombre de fenêtres : 2\nDouble vitrage\nIsolation moyenne\n- Nombre d'occupants : 4\n\n"
				+ "Puissance (BTU) : 12\u202f098 BTU\nPuissance (kW) : 3,54 Kw/h\nÉnergie (kJ) : 12\u202f763 KJ\n"
				+ "Énergie (kcal) : 3\u202f049 kcal\n\n ", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
