/*
 * Checks the solid-volume screen under French resources. A table drives each solid through the
 * spinner and checks its title, visible input rows and labels, picture resource and computed
 * volume. Further tests cover the height label after the triangular prism, a missing dimension,
 * the reset and the mail.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The volume screen: each solid's fields, picture and volume, the reset and Send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class VolumeTest {

	@Test
	public void eachSolidShowsItsFieldsPictureAndVolume() {
		volume a = Screen.open(volume.class);
		// shape, label of each shown row (null: row hidden), picture, inputs, volume
		Object[][] solids = {
				{"Cube", "Côté", null, null, R.drawable.cube, new String[]{"2"}, "8,00 M³"},
				{"Pavé droit", "Longueur", "Largeur", "Hauteur", R.drawable.rectangle, new String[]{"2", "3", "4"}, "24,00 M³"},
				{"Cylindre", "Rayon", null, "Hauteur", R.drawable.cylindre, new String[]{"1", null, "2"}, "6,28 M³"},
				{"Prisme octogonal", "Côté", null, "Hauteur", R.drawable.octogone, new String[]{"1", null, "1"}, "4,83 M³"},
				{"Prisme triangulaire", "Base du triangle", "Hauteur du triangle", "Longueur du prisme",
						R.drawable.triangle_prism, new String[]{"2", "3", "4"}, "12,00 M³"},
				{"Cône", "Rayon du cône", null, "Hauteur", R.drawable.cone, new String[]{"1", null, "3"}, "3,14 M³"}};
		// rows, labels and fields share one index, and a null input keeps a hidden row's slot, so
		// later inputs still reach the right field.
		int[] rows = {R.id.linear_largeur, R.id.linear_longeur, R.id.linear_hauteur};
		int[] labels = {R.id.textView4, R.id.textView1, R.id.textView9};
		int[] fields = {R.id.editText1, R.id.editText2, R.id.editText3};
		for (int s = 0; s < solids.length; s++) {
			Object[] solid = solids[s];
			// Table row s is spinner position s + 1, so the six solids are positions 1 to 6.
			Screen.pick(a, R.id.spinner, s + 1);
			assertEquals(solid[0], Screen.text(a, R.id.textView6));
			assertEquals("M³", Screen.text(a, R.id.textView18));
			for (int r = 0; r < 3; r++) {
				assertEquals(solid[0] + " row " + r, solid[1 + r] == null ? View.GONE : View.VISIBLE,
						a.findViewById(rows[r]).getVisibility());
				if (solid[1 + r] != null) assertEquals(solid[1 + r], Screen.text(a, labels[r]));
			}
			ImageView picture = a.findViewById(R.id.imageView1);
			assertEquals(solid[4], shadowOf(picture.getDrawable()).getCreatedFromResId());
			String[] inputs = (String[]) solid[5];
			for (int r = 0; r < inputs.length; r++) {
				// Null inputs are skipped: the middle row is hidden for the cylinder, octagonal
				// prism and cone, so its field is not typed.
				if (inputs[r] != null) Screen.type(a, fields[r], inputs[r]);
			}
			// Worked volumes: 2³ = 8; 2 × 3 × 4 = 24; π × 1² × 2 ≈ 6,28; 2(1 + √2) × 1 ≈ 4,83; 2 ×
			// 3 / 2 × 4 = 12; π × 1² × 3 / 3 ≈ 3,14.
			assertEquals(solid[6], Screen.text(a, R.id.textView18));
		}
	}

	@Test
	public void eachSolidAfterThePrismLabelsItsHeight() {
		volume a = Screen.open(volume.class);
		for (int solid : new int[]{2, 3, 4}) {
			// Position 5 relabels the third row "Longueur du prisme", so each of solids 2 to 4
			// picked after it must set "Hauteur" back.
			Screen.pick(a, R.id.spinner, 5);
			Screen.pick(a, R.id.spinner, solid);
			assertEquals("Hauteur", Screen.text(a, R.id.textView9));
		}
	}

	@Test
	public void aMissingDimensionLeavesTheVolumeUnset() {
		volume a = Screen.open(volume.class);
		// Position 3 is the cylinder; a radius without a height leaves only the unit.
		Screen.pick(a, R.id.spinner, 3);
		Screen.type(a, R.id.editText1, "1");
		assertEquals("M³", Screen.text(a, R.id.textView18));
	}

	@Test
	public void newCalculationClearsTheFieldsAndTheVolume() {
		volume a = Screen.open(volume.class);
		Screen.pick(a, R.id.spinner, 2);
		Screen.type(a, R.id.editText1, "2");
		Screen.type(a, R.id.editText2, "3");
		Screen.type(a, R.id.editText3, "4");
		Screen.click(a, R.id.button1);
		assertEquals("", Screen.text(a, R.id.editText1));
		assertEquals("", Screen.text(a, R.id.editText2));
		assertEquals("", Screen.text(a, R.id.editText3));
		assertEquals("M³", Screen.text(a, R.id.textView18));
	}

	@Test
	public void sendMailsTheDimensionsAndTheVolume() {
		volume a = Screen.open(volume.class);
		Screen.pick(a, R.id.spinner, 3);
		Screen.type(a, R.id.editText1, "1");
		// editText2 is not typed because the cylinder hides the middle row, and the mail lists
		// only the radius and height.
		Screen.type(a, R.id.editText3, "2");
		Intent mail = Screen.mail(a);
		assertEquals("Calculs Bâtiment\nVolume", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Rayon Cylindre : 1 m\nHauteur Cylindre : 2 m\n\nVolume Cylindre : 6,28 M³",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
