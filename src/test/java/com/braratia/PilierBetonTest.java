/*
 * Checks the concrete pillar screen in its poured and round modes. It covers concrete volume,
 * reinforcement count and formwork area from dimensions in cm. Fields left partly empty, or
 * holding a value still being typed, clear the results. Reset empties everything, a layout test
 * measures each mode label against its radio, and Send mails the inputs and results.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** pilier_beton: concrete, reinforcement and formwork of a poured or round pillar; reset; Send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class PilierBetonTest {

	/**
	 * Types the given values into the three dimension fields in order. Fewer values leave the
	 * later fields empty, which the two-value test relies on.
	 */
	private static pilier_beton pillar(String... values) {
		pilier_beton a = Screen.open(pilier_beton.class);
		int[] fields = {R.id.editTextNumber1, R.id.editTextNumber2, R.id.editTextNumber3};
		for (int i = 0; i < values.length; i++) {
			Screen.type(a, fields[i], values[i]);
		}
		return a;
	}

	@Test
	public void computesAPouredPillar() {
		pilier_beton a = pillar("300", "20", "20");
		// 3 m × 0,2 m × 0,2 m is 0,120 m³. The formwork, a 0,8 m perimeter over 3 m of height, is
		// 2,40 m².
		assertEquals("0,120 M³", Screen.text(a, R.id.textView71));
		assertEquals("1", Screen.text(a, R.id.textView75));
		assertEquals("2,40 M²", Screen.text(a, R.id.textView74));
	}

	@Test
	public void computesARoundPillarFromHeightAndDiameter() {
		pilier_beton a = Screen.open(pilier_beton.class);
		// radio3 switches to the round mode. There the second field becomes the tube diameter, and
		// both count results are given in units.
		Screen.click(a, R.id.radio3);
		Screen.type(a, R.id.editTextNumber1, "240");
		Screen.type(a, R.id.editTextNumber2, "300");
		assertEquals("Diamètre du tube (D)", Screen.text(a, R.id.textView85));
		assertEquals("0,170 M³", Screen.text(a, R.id.textView71));
		assertEquals("1 unité(s)", Screen.text(a, R.id.textView75));
		assertEquals("1 unité(s)", Screen.text(a, R.id.textView74));
	}

	/**
	 * Native graphics mode gives real text measurement and laid-out widths, which the width
	 * comparison needs.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void eachModeLabelFitsItsRadio() {
		pilier_beton a = Screen.open(pilier_beton.class);
		for (int id : new int[]{R.id.radio1, R.id.radio2, R.id.radio3}) {
			RadioButton radio = a.findViewById(id);
			// The room for the label is the radio's width less the compound padding on each side,
			// and that padding includes the button drawable.
			float room = radio.getWidth() - radio.getCompoundPaddingLeft() - radio.getCompoundPaddingRight();
			assertTrue(radio.getText() + " in " + room, radio.getPaint().measureText(radio.getText().toString()) <= room);
		}
	}

	@Test
	public void aPouredPillarWithoutItsSecondWidthComputesNothing() {
		pilier_beton a = pillar("300", "20");
		assertEquals("", Screen.text(a, R.id.textView71));
		assertEquals("", Screen.text(a, R.id.textView74));
	}

	@Test
	public void aDimensionStillBeingTypedClearsTheResults() {
		pilier_beton a = pillar("300", "20", "20");
		// A lone dot is not a number yet, so every result is cleared rather than left at its last
		// value.
		Screen.type(a, R.id.editTextNumber3, ".");
		assertEquals("", Screen.text(a, R.id.textView71));
		assertEquals("", Screen.text(a, R.id.textView75));
		assertEquals("", Screen.text(a, R.id.textView74));
	}

	@Test
	public void resetEmptiesTheFieldsAndResults() {
		pilier_beton a = pillar("300", "20", "20");
		Screen.click(a, R.id.Button_new_pilier);
		assertEquals("", Screen.text(a, R.id.editTextNumber1));
		assertEquals("", Screen.text(a, R.id.editTextNumber2));
		assertEquals("", Screen.text(a, R.id.editTextNumber3));
		assertEquals("", Screen.text(a, R.id.textView71));
		assertEquals("", Screen.text(a, R.id.textView75));
		assertEquals("", Screen.text(a, R.id.textView74));
	}

	@Test
	public void sendMailsTheInputsAndResults() {
		Intent mail = Screen.mail(pillar("300", "20", "20"));
		assertEquals("Calculs Bâtiment \nPilier béton", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Pilier coulé : \n\nHauteur du pilier (h) : 300 cm\nLargeur (a) : 20 cm\nLargeur (b) : 20 cm\n\n"
				+ "- Béton : 0,120 M³\n- Ferraillage : 1 unité(s)\n- Surface de coffrage : 2,40 M²",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
