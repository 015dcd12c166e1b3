/*
 * Checks the Placostil ceiling screen under French resources. A helper types the length and width
 * and picks a plate type in spinner1; the tests then read the area and the seven quantity views,
 * reset them or send the mail. Picking another spinner position recomputes the results at once,
 * without retyping the dimensions.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Plafond Placostil: a 5 m by 4 m ceiling, worked out for two plate types, reset and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class PlafondPlacostilTest {

	private static plafond_placostil ceiling(String length, String width, int plate) {
		plafond_placostil a = Screen.open(plafond_placostil.class);
		Screen.type(a, R.id.editlongeur, length);
		Screen.type(a, R.id.editlargeur, width);
		// The spinner is picked after both dimensions, so the results come from a complete set of
		// inputs. Position 1 is the 120 x 240 cm plate named in the mail.
		Screen.pick(a, R.id.spinner1, plate);
		return a;
	}

	@Test
	public void computesForTwoPlateTypes() {
		plafond_placostil a = ceiling("5", "4", 1);
		// 5 × 4 gives the 20.0 m² area, and the quantities that follow are the fixed expectations
		// for it.
		assertEquals("20.0 M2", Screen.text(a, R.id.textView21));
		assertEquals("8.0 plaque(s) de plâtre", Screen.text(a, R.id.textView11));
		assertEquals("13 fourrure(s)", Screen.text(a, R.id.textView12));
		assertEquals("37 suspente(s)", Screen.text(a, R.id.textView13));
		assertEquals("1 boîte(s)", Screen.text(a, R.id.textView14));
		assertEquals("1 rouleau(x)", Screen.text(a, R.id.textView15));
		assertEquals("1 seau(x)", Screen.text(a, R.id.textView16));
		assertEquals("1 sac(s)", Screen.text(a, R.id.textView17));
		// Switching to position 2 raises the plate count from 8.0 to 14.0 and the furring count
		// from 13 to 14, for the same 20 m².
		Screen.pick(a, R.id.spinner1, 2);
		assertEquals("14.0 plaque(s) de plâtre", Screen.text(a, R.id.textView11));
		assertEquals("14 fourrure(s)", Screen.text(a, R.id.textView12));
	}

	@Test
	public void anEmptyWidthLeavesTheResultsUnset() {
		plafond_placostil a = ceiling("5", "", 1);
		// An empty width leaves the area at its starting "0,00 M2", and no quantity is written.
		assertEquals("0,00 M2", Screen.text(a, R.id.textView21));
		assertEquals("", Screen.text(a, R.id.textView11));
	}

	@Test
	public void newCalculationEmptiesFieldsAndResults() {
		plafond_placostil a = ceiling("5", "4", 1);
		Screen.click(a, R.id.button1);
		assertEquals("", Screen.text(a, R.id.editlongeur));
		assertEquals("", Screen.text(a, R.id.editlargeur));
		assertEquals("0,00 M2", Screen.text(a, R.id.textView21));
		for (int id : new int[]{R.id.textView11, R.id.textView12, R.id.textView13, R.id.textView14,
				R.id.textView15, R.id.textView16, R.id.textView17}) {
			assertEquals("", Screen.text(a, id));
		}
	}

	@Test
	public void sendMailsTheDimensionsAndQuantities() {
		Intent mail = Screen.mail(ceiling("5", "4", 1));
		assertEquals("Calculs Bâtiment\nPlafond Placostil", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Longueur : 5 m\nLargeur : 4 m\n\nSurface : 20.0 M2\n\n"
				+ "-Plaque 120 x 240 cm (2,88 m²) ==> 8.0 plaque(s) de plâtre\n-Fourrures ==> 13 fourrure(s)\n"
				+ "- Suspentes ==> 37 suspente(s)\n- vis ==> 1 boîte(s)\n- bande à joint ==> 1 rouleau(x)\n\n"
				+ "- enduit prêt à l'emploi ==> 1 seau(x)\nou\n- enduit en poudre ==> 1 sac(s)",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
