/*
 * Robolectric tests for the concrete slab screen under the French locale. The slab helper types
 * both sides, sets the thickness slider and hands the release event to its listener, after which
 * the tests expect results. Tests read the labels, the slider position and the mail.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** dallebeton: area, volume, cement bags, sand and mesh of a slab; the thickness slider; reset; Send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class DalleBetonTest {

	/** Types the sides, then drags the thickness slider to cm and lets it go. */
	private static dallebeton slab(String length, String width, int cm) {
		dallebeton a = Screen.open(dallebeton.class);
		Screen.type(a, R.id.editlongeur, length);
		Screen.type(a, R.id.editlargeur, width);
		SeekBar bar = a.findViewById(R.id.seekBar1);
		// setProgress alone does not count as the user lifting a finger. onStopTrackingTouch is
		// therefore called directly, to run the same path as a real drag.
		bar.setProgress(cm);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		Screen.idle();
		return a;
	}

	@Test
	public void computesTheSlabForTwoBagWeights() {
		dallebeton a = slab("5", "4", 10);
		// 20,00 M2 is 5 × 4, and at 10 cm that is 2,00 M3 of concrete.
		assertEquals("20,00 M2", Screen.text(a, R.id.textView9));
		assertEquals("Épaisseur de la dalle : 10 cm", Screen.text(a, R.id.textView7));
		assertEquals("Volume de béton : 2,00 M3", Screen.text(a, R.id.textView8));
		assertEquals("35,00 sac(s) de ciment", Screen.text(a, R.id.textView11));
		assertEquals("2,69 M3", Screen.text(a, R.id.textView12));
		assertEquals("6,94 panneau(x)", Screen.text(a, R.id.textView13));
		// Bag index 4 brings the same concrete to 20 bags instead of 35.
		Screen.pick(a, R.id.spinner1, 4);
		assertEquals("20,00 sac(s) de ciment", Screen.text(a, R.id.textView11));
	}

	@Test
	public void aMissingSideShowsADialogAndComputesNothing() {
		// With the width empty, the release brings up a Dimensions manquantes dialog, puts the
		// slider back to 0 and leaves the results empty.
		dallebeton a = slab("5", "", 10);
		assertEquals("Dimensions manquantes", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(0, ((SeekBar) a.findViewById(R.id.seekBar1)).getProgress());
		assertEquals("0,00 M2", Screen.text(a, R.id.textView9));
		assertEquals("", Screen.text(a, R.id.textView11));
	}

	@Test
	public void resetEmptiesFieldsAndResults() {
		dallebeton a = slab("5", "4", 10);
		Screen.click(a, R.id.Button01);
		assertEquals("", Screen.text(a, R.id.editlongeur));
		assertEquals("", Screen.text(a, R.id.editlargeur));
		assertEquals(0, ((SeekBar) a.findViewById(R.id.seekBar1)).getProgress());
		assertEquals("0,00 M2", Screen.text(a, R.id.textView9));
		// After reset the volume label keeps its caption with 0,00 M3, unlike the three quantity
		// labels.
		assertEquals("Volume de béton : 0,00 M3", Screen.text(a, R.id.textView8));
		assertEquals("", Screen.text(a, R.id.textView11));
		assertEquals("", Screen.text(a, R.id.textView12));
		assertEquals("", Screen.text(a, R.id.textView13));
	}

	@Test
	public void sendMailsTheInputsAndResults() {
		Intent mail = Screen.mail(slab("5", "4", 10));
		assertEquals("Calculs Bâtiment\nDalle béton", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Longueur : 5 m\nLargeur : 4 m\n\nSurface : 20,00 M2\nÉpaisseur de la dalle : 10 cm\n"
				+ "Volume de béton : 2,00 M3\n\n- 35,00 sac(s) de ciment de 20 kg\n- 2,69 M3 Sable\n"
				+ "- 6,94 panneau(x) treillis soudé", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
