/*
 * Checks the block wall screen on a 4 m by 2,5 m wall. It covers block count, mortar volume,
 * cement bags and sand for two block types picked from spinner1. Reset empties the dimensions and
 * the results but keeps the picked block type and its custom-size row. An empty height computes
 * nothing, and Send mails the inputs and results.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** parpaing: blocks, mortar, cement bags and sand for a wall; reset; Send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class ParpaingTest {

	/**
	 * Position 6 is the 20 x 20 x 50 block named in the mail test, position 9 is the US block, and
	 * position 1 is the one with its own size row.
	 */
	private static parpaing wall(int block) {
		parpaing a = Screen.open(parpaing.class);
		Screen.type(a, R.id.editText1, "4");
		Screen.type(a, R.id.editText2, "2,5");
		Screen.pick(a, R.id.spinner1, block);
		return a;
	}

	@Test
	public void computesABlockWallAndAnUsBlockWall() {
		parpaing a = wall(6);
		// 4 × 2,5 = 10 m². A 20 x 50 block face covers 0,1 m², which gives the 100 blocks
		// expected.
		assertEquals("Surface du mur : 10,00 M2", Screen.text(a, R.id.textView13));
		assertEquals("Nombre de Parpaing", Screen.text(a, R.id.textView5));
		assertEquals("100 Parpaing", Screen.text(a, R.id.textView9));
		assertEquals("0,21 M3", Screen.text(a, R.id.textView17));
		assertEquals("3,67 sac(s)", Screen.text(a, R.id.textView6));
		assertEquals("378.0 Kgs", Screen.text(a, R.id.textView7));
		// Changing the block recomputes from the same wall. It gives 125 US blocks, and 0,15 m³ of
		// 400 kg/m³ mortar is 60 kg, the 3 bags of 20 kg expected.
		Screen.pick(a, R.id.spinner1, 9);
		assertEquals("125 Bloc US", Screen.text(a, R.id.textView9));
		assertEquals("0,15 M3", Screen.text(a, R.id.textView17));
		assertEquals("3,00 sac(s)", Screen.text(a, R.id.textView6));
		assertEquals("Sable fin", Screen.text(a, R.id.textView11));
		// The sand weight is checked exactly as shown: one decimal with a dot for the first block,
		// and a whole number here.
		assertEquals("225 Kgs", Screen.text(a, R.id.textView7));
		assertEquals("Mortier (400 kg/m³)", Screen.text(a, R.id.textView19));
	}

	@Test
	public void anEmptyHeightComputesNothing() {
		parpaing a = Screen.open(parpaing.class);
		Screen.type(a, R.id.editText1, "4");
		Screen.pick(a, R.id.spinner1, 6);
		assertEquals("", Screen.text(a, R.id.textView9));
		assertEquals("", Screen.text(a, R.id.textView6));
	}

	@Test
	public void resetEmptiesTheWallAndKeepsTheBlockType() {
		parpaing a = wall(6);
		Screen.click(a, R.id.Button01);
		assertEquals("", Screen.text(a, R.id.editText1));
		assertEquals("", Screen.text(a, R.id.editText2));
		assertEquals("", Screen.text(a, R.id.textView13));
		assertEquals("", Screen.text(a, R.id.textView9));
		assertEquals("", Screen.text(a, R.id.textView17));
		assertEquals("", Screen.text(a, R.id.textView6));
		assertEquals("", Screen.text(a, R.id.textView7));
		// Retyping the wall without a new pick gives 100 blocks again, which shows the block type
		// survived the reset.
		Screen.type(a, R.id.editText1, "4");
		Screen.type(a, R.id.editText2, "2,5");
		assertEquals("100 Parpaing", Screen.text(a, R.id.textView9));
		assertEquals("Nombre de Parpaing", Screen.text(a, R.id.textView5));
	}

	@Test
	public void resetKeepsTheCustomSizeRowShown() {
		parpaing a = wall(1);
		Screen.click(a, R.id.Button01);
		assertEquals(View.VISIBLE, a.findViewById(R.id.bloc_dimention).getVisibility());
	}

	@Test
	public void sendMailsTheInputsAndResults() {
		Intent mail = Screen.mail(wall(6));
		assertEquals("Calculs Bâtiment\nParpaings", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("- Longueur : 4 m\n- Hauteur : 2,5 m\n\n- Surface du mur : 10,00 M2\n\n"
				+ "- 100 Parpaing 20 x 20 x 50\n- Mortier : 0,21 M3\n\n- 3,67 sac(s) de 20 kg\n- 378.0 Kgs Sable",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
