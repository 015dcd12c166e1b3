/*
 * Drives the mortar screen the same way: a unit pick, a quantity, then a mortar type. It checks
 * cement, lime, sand and water in kg, litres and shovels. Each test opens a fresh screen, and the
 * expected values have two decimals and a decimal comma under the fr qualifier. Reset and Send are
 * checked on the kg case.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** les_mortiers: cement, lime, sand and water of a mortar, in kg, litres and shovels; reset; Send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class LesMortiersTest {

	/** Picks the unit, types the quantity, then picks the mortar type. */
	private static les_mortiers mortar(int unit, String quantity, int type) {
		// Keeps the same order as the concrete helper. An empty quantity leaves the type picked
		// with nothing to compute yet, which aTypeChosenBeforeTheQuantityIsUsedOnceItIsTyped
		// relies on.
		les_mortiers a = Screen.open(les_mortiers.class);
		Screen.pick(a, R.id.spinner1, unit);
		Screen.type(a, R.id.editqte, quantity);
		Screen.pick(a, R.id.spinner2, type);
		return a;
	}

	@Test
	public void computesInKgAndInLitres() {
		// Type 1 is the 1 : 5 assembly mortar. From 65 kg, the expected 10 kg of cement and 50 kg
		// of sand keep that ratio, and with 5 L of water the three add up to 65.
		les_mortiers a = mortar(1, "65", 1);
		assertEquals("10,00 kg", Screen.text(a, R.id.textView44));
		assertEquals("4,72 L", Screen.text(a, R.id.textView48));
		assertEquals("1,18 pelle(s)", Screen.text(a, R.id.textView56));
		assertEquals("0,00 kg", Screen.text(a, R.id.textView6));
		assertEquals("50,00 kg", Screen.text(a, R.id.textView9));
		assertEquals("31,25 L", Screen.text(a, R.id.textView50));
		// 31,25 L of sand at four litres per shovel is 7,8125, shown as 7,81.
		assertEquals("7,81 pelle(s)", Screen.text(a, R.id.textView58));
		assertEquals("5,00 L", Screen.text(a, R.id.textView51));
		// Type 8 switches to the fused-cement label, here with unit 3 and a quantity of 35.
		a = mortar(3, "35", 8);
		assertEquals("Ciment fondu", Screen.text(a, R.id.textView10));
		assertEquals("21,20 kg", Screen.text(a, R.id.textView44));
		assertEquals("10,00 L", Screen.text(a, R.id.textView48));
		assertEquals("32,00 kg", Screen.text(a, R.id.textView9));
		assertEquals("5,00 L", Screen.text(a, R.id.textView51));
	}

	@Test
	public void limeWeighsTheSameAndShovelsHoldFourLitresInEveryUnit() {
		// Unit 2 with a quantity of 1 gives large amounts. The 52,88 shovels expected are 211,54 L
		// divided by four litres per shovel.
		les_mortiers a = mortar(2, "1", 2);
		assertEquals("169,23 kg", Screen.text(a, R.id.textView44));
		assertEquals("35,26 pelle(s)", Screen.text(a, R.id.textView56));
		assertEquals("211,54 L", Screen.text(a, R.id.textView49));
		assertEquals("52,88 pelle(s)", Screen.text(a, R.id.textView57));
		a = mortar(3, "65", 2);
		// The same type in unit 3 must give 4 kg of lime.
		assertEquals("4,00 kg", Screen.text(a, R.id.textView6));
	}

	@Test
	public void aTypeChosenBeforeTheQuantityIsUsedOnceItIsTyped() {
		les_mortiers a = mortar(1, "", 1);
		assertEquals("", Screen.text(a, R.id.textView44));
		Screen.type(a, R.id.editqte, "65");
		assertEquals("10,00 kg", Screen.text(a, R.id.textView44));
		assertEquals("50,00 kg", Screen.text(a, R.id.textView9));
	}

	@Test
	public void resetEmptiesTheQuantityAndResults() {
		les_mortiers a = mortar(1, "65", 1);
		Screen.click(a, R.id.button1);
		assertEquals("", Screen.text(a, R.id.editqte));
		// Reset hides the quantity field as INVISIBLE, so it keeps its space in the layout.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.editqte).getVisibility());
		assertEquals(0, a.spinner1.getSelectedItemPosition());
		assertEquals(0, a.spinner2.getSelectedItemPosition());
		for (int id : new int[]{R.id.textView44, R.id.textView48, R.id.textView56, R.id.textView6,
				R.id.textView9, R.id.textView50, R.id.textView58, R.id.textView51}) {
			assertEquals("", Screen.text(a, id));
		}
	}

	@Test
	public void sendMailsTheInputsAndResults() {
		Intent mail = Screen.mail(mortar(1, "65", 1));
		assertEquals("Calculs Bâtiment\nMortier", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Mortier de montage (1 : 5)\n\nQuantité en kg : 65 kg\n\n"
				+ "- Ciment : 10,00 kg ou 4,72 L ou 1,18 pelle(s)\n- Chaux : 0,00 kg ou 0,00 L ou 0,00 pelle(s)\n"
				+ "- Sable : 50,00 kg ou 31,25 L ou7,81 pelle(s)\n- Eau : 5,00 L", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
