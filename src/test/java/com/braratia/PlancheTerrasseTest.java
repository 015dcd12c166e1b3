/*
 * Checks the decking-terrace screen under French resources. Tests type the length and width,
 * choose the board through spinners or radio buttons, then read boards, joists, fixings,
 * geotextile, pads, vents, shims and edging. Changing the board radio recomputes the joists and
 * switches which fixing row is shown. The reset returns the fields and the ground choice to their
 * starting state, and the mail repeats the inputs and results line by line.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** planche_terrasse: boards, joists, fixings, pads and the rest for a terrace; reset; Send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class PlancheTerrasseTest {

	/**
	 * These are the ten result views the reset must empty, and both the screw count (textView8)
	 * and the clip count (textView7) are listed.
	 */
	private static final int[] RESULTS = {R.id.textView9, R.id.textView17, R.id.textView83, R.id.textView8,
			R.id.textView7, R.id.textView10, R.id.textView6, R.id.textView53, R.id.textView49, R.id.textView51};

	/** A 5 m by 4 m terrace of 240 x 14.5 x 2.7 cm boards. */
	private static planche_terrasse terrace() {
		planche_terrasse a = Screen.open(planche_terrasse.class);
		Screen.type(a, R.id.editText1, "5");
		Screen.type(a, R.id.editText2, "4");
		// Together, the three spinner positions select the 240 x 14.5 x 2.7 cm pine boards named
		// in the mail. The dimensions are typed first, so each pick recomputes with both sides
		// known.
		Screen.pick(a, R.id.spinner1, 3);
		Screen.pick(a, R.id.spinner3, 4);
		Screen.pick(a, R.id.spinner4, 4);
		return a;
	}

	@Test
	public void computesAnAutoclaveTerrace() {
		planche_terrasse a = terrace();
		// 5 × 4 = 20, written with a comma and two decimals.
		assertEquals("Surface de la terrasse : 20,00 M2", Screen.text(a, R.id.textView13));
		assertEquals("58 lame(s)", Screen.text(a, R.id.textView9));
		assertEquals("55 ml", Screen.text(a, R.id.textView17));
		assertEquals("55 ml", Screen.text(a, R.id.textView83));
		assertEquals("414 vis", Screen.text(a, R.id.textView8));
		assertEquals("2 rouleau(x)", Screen.text(a, R.id.textView10));
		assertEquals("84 plot(s)", Screen.text(a, R.id.textView6));
		assertEquals("2 grille(s) de ventilation", Screen.text(a, R.id.textView53));
		assertEquals("1 jeu(x) de cales", Screen.text(a, R.id.textView49));
		assertEquals("18,00 m/l", Screen.text(a, R.id.textView51));
	}

	@Test
	public void switchingBoardsRecomputesTheJoists() {
		planche_terrasse a = terrace();
		// radio2 switches screws for clips: the joists rise from 55 to 62 ml, 420 clips appear and
		// the clips row becomes visible. Going back to radio1 restores 55 ml.
		Screen.click(a, R.id.radio2);
		assertEquals("62 ml", Screen.text(a, R.id.textView17));
		assertEquals("420 clips", Screen.text(a, R.id.textView7));
		assertEquals(View.VISIBLE, a.findViewById(R.id.Linearclips).getVisibility());
		Screen.click(a, R.id.radio1);
		assertEquals("55 ml", Screen.text(a, R.id.textView17));
	}

	@Test
	public void specialSizedAutoclaveBoardsGetTheirJoistsWithoutTheSpinners() {
		planche_terrasse a = Screen.open(planche_terrasse.class);
		Screen.type(a, R.id.editText1, "5");
		Screen.type(a, R.id.editText2, "4");
		// radio6 takes the board sizes from the three text fields instead of the spinners. The
		// same 2,7 x 240 x 14,5 cm, typed with decimal commas, must give the same 58 boards and 55
		// ml of joists as the spinner choice.
		Screen.click(a, R.id.radio6);
		Screen.type(a, R.id.editepaisseur_lame, "2,7");
		Screen.type(a, R.id.editlongeur_lame, "240");
		Screen.type(a, R.id.editlargeur_lame, "14,5");
		assertEquals("58 lame(s)", Screen.text(a, R.id.textView9));
		assertEquals("55 ml", Screen.text(a, R.id.textView17));
		assertEquals("55 ml", Screen.text(a, R.id.textView83));
	}

	@Test
	public void anEmptyWidthComputesNothing() {
		planche_terrasse a = Screen.open(planche_terrasse.class);
		Screen.type(a, R.id.editText1, "5");
		Screen.pick(a, R.id.spinner1, 3);
		// Without a width, the area label keeps its bare "Surface :" text even after a board is
		// picked.
		assertEquals("Surface :", Screen.text(a, R.id.textView13));
		assertEquals("", Screen.text(a, R.id.textView9));
	}

	@Test
	public void resetEmptiesFieldsAndResultsAndShowsTheGeotextileAgain() {
		planche_terrasse a = terrace();
		// Choosing the second ground type hides the geotextile row, and the reset must check
		// radio1_sol again and show the row.
		Screen.click(a, R.id.radio2_sol);
		assertEquals(View.GONE, a.findViewById(R.id.linear_geotextile).getVisibility());
		Screen.click(a, R.id.Button01);
		assertEquals("", Screen.text(a, R.id.editText1));
		assertEquals("", Screen.text(a, R.id.editText2));
		assertEquals("Surface :", Screen.text(a, R.id.textView13));
		for (int id : RESULTS) {
			assertEquals("", Screen.text(a, id));
		}
		assertTrue(((RadioButton) a.findViewById(R.id.radio1_sol)).isChecked());
		assertFalse(((RadioButton) a.findViewById(R.id.radio2_sol)).isChecked());
		assertEquals(View.VISIBLE, a.findViewById(R.id.linear_geotextile).getVisibility());
	}

	@Test
	public void resetAfterCompositeShowsTheScrewsAgain() {
		planche_terrasse a = terrace();
		Screen.click(a, R.id.radio2);
		Screen.click(a, R.id.Button01);
		assertEquals(View.VISIBLE, a.findViewById(R.id.Linearvis).getVisibility());
	}

	@Test
	public void sendMailsTheInputsAndResults() {
		Intent mail = Screen.mail(terrace());
		assertEquals("Calculs Bâtiment : Terrasse en lames", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("- Surface de la terrasse : 20,00 M2\n- Longueur : 5 m\n- Largeur : 4 m\n\n"
				+ "- Type de lame : Pin autoclave 240 X 14.5 X 2.7 cm\n- Nombre de lames : 58 lame(s)\n"
				+ "- Lambourdes : 55 ml\n- 55 ml\n\n- Type de sol : Terre\n - Géotextile : 2 rouleau(x)\n\n"
				+ "- Type de fixation : Vis\n- 414 vis\n\n- 1 jeu(x) de cales\n\n- 2 grille(s) de ventilation",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
