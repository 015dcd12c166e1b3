/*
 * Checks the paint screen on a wall with openings and then on a ceiling. Coats and a yield in m²
 * per litre give the surface and the litres needed. An empty yield leaves both results unset, and
 * reset empties the fields and shows a zero surface. Help and Send are checked as well.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Peinture: a wall with two openings and a ceiling, two coats at 10 m²/L, reset, help and send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class PeintureTest {

	private static peinture wall(String yield) {
		peinture a = Screen.open(peinture.class);
		Screen.type(a, R.id.editlargeur, "4");
		Screen.type(a, R.id.edithauteur, "2,5");
		Screen.type(a, R.id.editnbporte, "2");
		Screen.type(a, R.id.nbcouche, "2");
		Screen.type(a, R.id.rendement, yield);
		return a;
	}

	@Test
	public void computesForAWallAndForACeiling() {
		peinture a = wall("10");
		// 4 × 2,5 = 10 m², less 3 m² for the two openings, is 7 m². Two coats at 10 m²/L then need
		// 1,40 L.
		assertEquals("Surface à peindre : 7,00 M2", Screen.text(a, R.id.surface));
		assertEquals("1,40 litre(s)", Screen.text(a, R.id.nblitre));
		// radio2 switches to the ceiling, which shows the length row and hides the height row. The
		// inputs are then typed again for the new mode.
		Screen.click(a, R.id.radio2);
		assertEquals(View.VISIBLE, a.findViewById(R.id.linear_longeur).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.linear_hauteur).getVisibility());
		Screen.type(a, R.id.editlongeur, "5");
		Screen.type(a, R.id.editlargeur, "4");
		Screen.type(a, R.id.nbcouche, "2");
		Screen.type(a, R.id.rendement, "10");
		// 5 × 4 = 20 m², with two coats at 10 m²/L, needs 4,00 L.
		assertEquals("Surface à peindre : 20,00 M2", Screen.text(a, R.id.surface));
		assertEquals("4,00 litre(s)", Screen.text(a, R.id.nblitre));
	}

	@Test
	public void anEmptyYieldLeavesTheResultsUnset() {
		peinture a = wall("");
		// With no yield, even the surface is left as the bare label.
		assertEquals("Surface à peindre :", Screen.text(a, R.id.surface));
		assertEquals("", Screen.text(a, R.id.nblitre));
	}

	@Test
	public void newCalculationEmptiesFieldsAndResults() {
		peinture a = wall("10");
		Screen.click(a, R.id.button1);
		for (int id : new int[]{R.id.editlargeur, R.id.edithauteur, R.id.editnbporte, R.id.nbcouche,
				R.id.rendement, R.id.nblitre}) {
			assertEquals("", Screen.text(a, id));
		}
		// Reset writes a zero surface, not the bare label seen when the yield is empty.
		assertEquals("Surface à peindre : 0 M2", Screen.text(a, R.id.surface));
	}

	@Test
	public void helpOpensAndItsButtonClosesIt() {
		peinture a = Screen.open(peinture.class);
		Screen.click(a, R.id.button3);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.button1).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void sendMailsTheInputsAndResults() {
		Intent mail = Screen.mail(wall("10"));
		assertEquals("Calculs Bâtiment \nPeinture", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Largeur : 4 m\nHauteur : 2,5 m\n\nSurface à peindre : 7,00 M2\n\n"
				+ "- Nombre d'ouvertures : 2\n- Nombre de couches : 2\n- Rendement : 10 m?/L\n"
				+ "- Quantité de peinture : 1,40 litre(s)", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
