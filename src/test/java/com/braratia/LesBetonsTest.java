/*
 * Drives the concrete screen through a unit spinner, a quantity field and a type spinner. It then
 * checks the cement, sand, gravel and water results, and the light-concrete rows that replace the
 * gravel row. Tests show that picking a unit clears the quantity and the type, and that a type
 * picked before the quantity is applied once the quantity is typed. Reset and Send are checked as
 * well. The class runs under the fr qualifier, and every expected number carries a decimal comma.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** les_betons: cement, sand, gravel, water and the optional rows of a concrete; reset; Send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class LesBetonsTest {

	/** Picks the unit, types the quantity, then picks the concrete type. */
	private static les_betons concrete(int unit, String quantity, int type) {
		// The order matters because picking a unit empties the quantity and resets the type, as
		// aNewUnitClearsAndHidesTheLightConcreteRows shows; so the unit must come first and the
		// type last.
		les_betons a = Screen.open(les_betons.class);
		Screen.pick(a, R.id.spinner1, unit);
		Screen.type(a, R.id.editqte, quantity);
		Screen.pick(a, R.id.spinner2, type);
		return a;
	}

	private static int shown(les_betons a, int id) {
		return a.findViewById(id).getVisibility();
	}

	@Test
	public void computesInKgAndLightConcreteInLitres() {
		// Unit 1 is kg, and type 1 is the 250 kg/m³ concrete named in the mail test. From 245 kg
		// it yields 25 kg of cement, 96 kg of sand and 123 kg of gravel.
		les_betons a = concrete(1, "245", 1);
		assertEquals("25,00 kg", Screen.text(a, R.id.textView44));
		assertEquals("20,83 L", Screen.text(a, R.id.textView48));
		assertEquals("6,25 pelle(s)", Screen.text(a, R.id.textView56));
		assertEquals("96,00 kg", Screen.text(a, R.id.textView6));
		assertEquals("123,00 kg", Screen.text(a, R.id.textView9));
		assertEquals("72,35 L", Screen.text(a, R.id.textView50));
		assertEquals("12,50 L", Screen.text(a, R.id.textView51));
		// Unit 3 with type 7 is the light-concrete case. The cement label changes, polystyrene
		// beads get their own row in litres, the optional row shows and the gravel row is hidden.
		a = concrete(3, "121,1", 7);
		assertEquals("Ciment prompt", Screen.text(a, R.id.textView10));
		assertEquals("18,00 kg", Screen.text(a, R.id.textView44));
		assertEquals("9,60 kg", Screen.text(a, R.id.textView6));
		assertEquals("7,50 L", Screen.text(a, R.id.textView51));
		assertEquals("0,60 L", Screen.text(a, R.id.textView62));
		assertEquals("Billes de polystyrène", Screen.text(a, R.id.textView64));
		assertEquals("92,00 L", Screen.text(a, R.id.textView65));
		assertEquals(View.VISIBLE, shown(a, R.id.linear_optionnel));
		assertEquals(View.GONE, shown(a, R.id.linear_gravier));
	}

	@Test
	public void anotherTypeAfterRefractoryConcreteShowsThePlainCementLabel() {
		les_betons a = concrete(2, "1", 5);
		assertEquals("Ciment fondu", Screen.text(a, R.id.textView10));
		// Picking a plain type after type 5 must put the plain label back, so the fused-cement
		// label does not stick.
		Screen.pick(a, R.id.spinner2, 1);
		assertEquals("Ciment", Screen.text(a, R.id.textView10));
	}

	@Test
	public void aTypeChosenBeforeTheQuantityIsUsedOnceItIsTyped() {
		// With an empty quantity, the cement result stays empty rather than showing zero.
		les_betons a = concrete(1, "", 1);
		assertEquals("", Screen.text(a, R.id.textView44));
		Screen.type(a, R.id.editqte, "245");
		assertEquals("25,00 kg", Screen.text(a, R.id.textView44));
		assertEquals("123,00 kg", Screen.text(a, R.id.textView9));
	}

	@Test
	public void aNewUnitClearsAndHidesTheLightConcreteRows() {
		les_betons a = concrete(3, "121,1", 7);
		Screen.pick(a, R.id.spinner1, 1);
		assertEquals("", Screen.text(a, R.id.editqte));
		// spinner2 is read as a field of the screen, so it has to stay reachable from this
		// package.
		assertEquals(0, a.spinner2.getSelectedItemPosition());
		assertEquals(View.GONE, shown(a, R.id.linear_optionnel2));
		assertEquals(View.VISIBLE, shown(a, R.id.linear_gravier));
		assertEquals("", Screen.text(a, R.id.textView65));
	}

	@Test
	public void resetEmptiesTheQuantityAndResultsAndHidesTheOptionalRows() {
		les_betons a = concrete(3, "121,1", 7);
		Screen.click(a, R.id.button1);
		assertEquals("", Screen.text(a, R.id.editqte));
		// After reset, the quantity field is invisible rather than gone, and both spinners are
		// back at position 0.
		assertEquals(View.INVISIBLE, shown(a, R.id.editqte));
		assertEquals(0, a.spinner1.getSelectedItemPosition());
		assertEquals(0, a.spinner2.getSelectedItemPosition());
		assertEquals("Ciment", Screen.text(a, R.id.textView10));
		// Every result view must be emptied, the light-concrete ones included, not just those of
		// the last type shown.
		for (int id : new int[]{R.id.textView44, R.id.textView48, R.id.textView56, R.id.textView6,
				R.id.textView9, R.id.textView50, R.id.textView58, R.id.textView51, R.id.textView62, R.id.textView65}) {
			assertEquals("", Screen.text(a, id));
		}
		assertEquals(View.GONE, shown(a, R.id.linear_optionnel));
		assertEquals(View.GONE, shown(a, R.id.linear_optionnel2));
		assertEquals(View.VISIBLE, shown(a, R.id.linear_gravier));
	}

	@Test
	public void sendMailsTheInputsAndResults() {
		Intent mail = Screen.mail(concrete(1, "245", 1));
		assertEquals("Calculs Bâtiment\nBéton", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body is compared as one string, so each label, arrow, space and newline must match.
		assertEquals("Béton de propreté (250 kg/m³)\nQuantité en kg : 245 kg\n\n"
				+ "- Ciment : 25,00 kg ==> 20,83 L ==> 6,25 pelle(s)\n- Sable : 96,00 kg ==> 60,00 L ==> 24,00 pelle(s)\n"
				+ "- Gravier : 123,00 kg ==> 72,35 L ==> 30,75 pelle(s)\n- Eau : 12,50 L", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
