/*
 * Checks the plane-area screen under French resources. A table drives each shape through the
 * spinner and checks its title, which of the three input rows show, their labels, the picture
 * resource and the computed area. Other tests cover an incomplete input, the reset and the mail
 * text.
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

/** The surface screen: each shape's fields, picture and area, the reset and Send. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class SurfaceTest {

	@Test
	public void eachShapeShowsItsFieldsPictureAndArea() {
		Surface a = Screen.open(Surface.class);
		// shape, label of each shown row (null: row hidden), picture, inputs, area
		Object[][] shapes = {
				{"Carré", "Côté", null, null, R.drawable.carre, new String[]{"2,5"}, "6,25 m²"},
				{"Rectangle", "Longueur", "Largeur", null, R.drawable.rectangle_surf, new String[]{"2", "3"}, "6,00 m²"},
				{"Cercle", "Rayon", null, null, R.drawable.cercle, new String[]{"2"}, "12,57 m²"},
				{"Octogone", "Côté", null, null, R.drawable.octogone_surf, new String[]{"1"}, "4,83 m²"},
				{"Triangle", "Base du triangle", "Hauteur du triangle", null, R.drawable.triangle, new String[]{"3", "4"}, "6,00 m²"},
				{"Losange", "Dimension A", "Dimension B", null, R.drawable.losange, new String[]{"6", "4"}, "12,00 m²"},
				{"Trapèze", "Dimension A", "Dimension B", "Hauteur", R.drawable.trapeze, new String[]{"3", "5", "2"}, "8,00 m²"},
				{"Parallélogramme", "Dimension A", "Dimension B", null, R.drawable.parallelogramme, new String[]{"4", "2,5"}, "10,00 m²"}};
		// rows, labels and fields share one index: label column r of a shape is checked against
		// rows[r] and labels[r], and input r is typed into fields[r].
		int[] rows = {R.id.linear_largeur, R.id.linear_longeur, R.id.linear_hauteur};
		int[] labels = {R.id.textView4, R.id.textView1, R.id.textView9};
		int[] fields = {R.id.editText1, R.id.editText2, R.id.editText3};
		for (int s = 0; s < shapes.length; s++) {
			Object[] shape = shapes[s];
			// Table row s uses spinner position s + 1, so positions 1 to 8 are the shapes in table
			// order.
			Screen.pick(a, R.id.spinner, s + 1);
			assertEquals(shape[0], Screen.text(a, R.id.textView6));
			// Right after a new shape is picked, the area view holds only its unit, before any
			// input is typed.
			assertEquals(" m²", Screen.text(a, R.id.textView18));
			for (int r = 0; r < 3; r++) {
				assertEquals(shape[0] + " row " + r, shape[1 + r] == null ? View.GONE : View.VISIBLE,
						a.findViewById(rows[r]).getVisibility());
				if (shape[1 + r] != null) assertEquals(shape[1 + r], Screen.text(a, labels[r]));
			}
			ImageView picture = a.findViewById(R.id.imageView1);
			// The picture is compared by the resource it was created from, through Robolectric's
			// drawable shadow.
			assertEquals(shape[4], shadowOf(picture.getDrawable()).getCreatedFromResId());
			String[] inputs = (String[]) shape[5];
			for (int r = 0; r < inputs.length; r++) Screen.type(a, fields[r], inputs[r]);
			// Worked areas: 2,5² = 6,25; π × 2² ≈ 12,57; 2(1 + √2) × 1² ≈ 4,83 for the octagon; (3
			// + 5) / 2 × 2 = 8 for the trapezium; half of 3 × 4 for the triangle and half of 6 × 4
			// for the rhombus.
			assertEquals(shape[6], Screen.text(a, R.id.textView18));
		}
	}

	@Test
	public void aMissingSideLeavesTheAreaUnset() {
		Surface a = Screen.open(Surface.class);
		// Position 2 is the rectangle; with only one side typed, the area stays at its bare unit.
		Screen.pick(a, R.id.spinner, 2);
		Screen.type(a, R.id.editText1, "2");
		assertEquals(" m²", Screen.text(a, R.id.textView18));
	}

	@Test
	public void newCalculationClearsTheFieldsAndTheArea() {
		Surface a = Screen.open(Surface.class);
		Screen.pick(a, R.id.spinner, 2);
		Screen.type(a, R.id.editText1, "2");
		Screen.type(a, R.id.editText2, "3");
		Screen.click(a, R.id.button1);
		assertEquals("", Screen.text(a, R.id.editText1));
		assertEquals("", Screen.text(a, R.id.editText2));
		assertEquals(" m²", Screen.text(a, R.id.textView18));
	}

	@Test
	public void sendMailsTheSidesAndTheArea() {
		Surface a = Screen.open(Surface.class);
		Screen.pick(a, R.id.spinner, 1);
		Screen.type(a, R.id.editText1, "2,5");
		Intent mail = Screen.mail(a);
		assertEquals("Calculs Bâtiment\nSurface", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// In this mail the area line is labelled "Volume", and the side is echoed as typed, with
		// its comma.
		assertEquals("Côté Carré : 2,5 m\n\nVolume Carré : 6,25 m²", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void sendMailsEveryInputOfATrapezeAndARhombus() {
		Surface a = Screen.open(Surface.class);
		Screen.pick(a, R.id.spinner, 7);
		Screen.type(a, R.id.editText1, "3");
		Screen.type(a, R.id.editText2, "5");
		Screen.type(a, R.id.editText3, "2");
		assertEquals("Longueur Trapèze : 3 m\nLargeur Trapèze : 5 m\nHauteur Trapèze : 2 m\n\nVolume Trapèze : 8,00 m²",
				Screen.mail(a).getStringExtra(Intent.EXTRA_TEXT));
		// After the trapezium, the rhombus mail carries only two inputs, so the listed dimensions
		// depend on the picked shape.
		Screen.pick(a, R.id.spinner, 6);
		Screen.type(a, R.id.editText1, "6");
		Screen.type(a, R.id.editText2, "4");
		assertEquals("Longueur Losange : 6 m\nLargeur Losange : 4 m\n\nVolume Losange : 12,00 m²",
				Screen.mail(a).getStringExtra(Intent.EXTRA_TEXT));
	}
}
