/*
 * Robolectric tests for the aerated-concrete wall screen under the French locale, so results use
 * comma decimals. Each test builds the screen through wall, which picks a block size in spinner6
 * and types the length and height. The test then reads labels or the mail intent through the
 * Screen helpers.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** beton_cellulaire: blocks and glue for a wall of a chosen size and thickness; reset; Send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class BetonCellulaireTest {

	private static beton_cellulaire wall(int size, String length, String height) {
		beton_cellulaire a = Screen.open(beton_cellulaire.class);
		Screen.pick(a, R.id.spinner6, size);
		Screen.type(a, R.id.longeur_mur, length);
		Screen.type(a, R.id.hauteur_mur, height);
		return a;
	}

	@Test
	public void computesTilesThenBlocksOfAnotherThickness() {
		beton_cellulaire a = wall(1, "4", "2,5");
		assertEquals("Carreau béton cellulaire 50 * 50", Screen.text(a, R.id.textView4));
		// 10,00 M2 is 4 × 2,5, and 40 tiles is 10 divided by the 0,25 m² of one 50 × 50 cm tile.
		assertEquals("10,00 M2", Screen.text(a, R.id.textView7));
		assertEquals("40 carreau(x)", Screen.text(a, R.id.textView11));
		assertEquals("12,00 Kg", Screen.text(a, R.id.textView12));
		Screen.pick(a, R.id.spinner6, 3);
		Screen.pick(a, R.id.spinner7, 3);
		assertEquals("Bloc béton cellulaire 62.5 * 20", Screen.text(a, R.id.textView4));
		// Each 62.5 × 20 block covers 0,125 m², so 10 M2 needs 80 blocks.
		assertEquals("80 bloc(s)", Screen.text(a, R.id.textView11));
		assertEquals("144,54 Kg", Screen.text(a, R.id.textView12));
	}

	@Test
	public void anEmptyHeightComputesNothing() {
		beton_cellulaire a = wall(1, "4", "");
		assertEquals("0,00 M2", Screen.text(a, R.id.textView7));
		assertEquals("", Screen.text(a, R.id.textView11));
		assertEquals("", Screen.text(a, R.id.textView12));
	}

	@Test
	public void aDimensionStillBeingTypedClearsTheResults() {
		beton_cellulaire a = wall(1, "4", "2,5");
		// A lone dot replaces the height and cannot be parsed yet. The expected results go back to
		// empty instead of keeping the old ones.
		Screen.type(a, R.id.hauteur_mur, ".");
		assertEquals("0,00 M2", Screen.text(a, R.id.textView7));
		assertEquals("", Screen.text(a, R.id.textView11));
		assertEquals("", Screen.text(a, R.id.textView12));
	}

	@Test
	public void resetEmptiesFieldsAndResults() {
		beton_cellulaire a = wall(1, "4", "2,5");
		Screen.click(a, R.id.button1);
		assertEquals("", Screen.text(a, R.id.longeur_mur));
		assertEquals("", Screen.text(a, R.id.hauteur_mur));
		assertEquals("0,00 M2", Screen.text(a, R.id.textView7));
		assertEquals("", Screen.text(a, R.id.textView11));
		assertEquals("", Screen.text(a, R.id.textView12));
	}

	@Test
	public void sendMailsTheInputsAndResults() {
		Intent mail = Screen.mail(wall(1, "4", "2,5"));
		assertEquals("Calculs Bâtiment \nBéton cellulaire", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("- Longueur : 4 m\n- Hauteur : 2,5 m\n- Surface : 10,00 M2\n\n"
				+ "- 40 carreau(x)  (Carreau béton cellulaire 50 * 50)\n- Épaisseur : - 5 cm\n- Colle : 12,00 Kg",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void sendBeforeABlockSizeIsChosenMailsNoThickness() {
		Intent mail = Screen.mail(wall(0, "4", "2,5"));
		// With no block size chosen, the area stays 0,00 M2 and the count, thickness and glue
		// parts of the body are empty.
		assertEquals("- Longueur : 4 m\n- Hauteur : 2,5 m\n- Surface : 0,00 M2\n\n"
				+ "-   ()\n- Épaisseur : \n- Colle : ", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
