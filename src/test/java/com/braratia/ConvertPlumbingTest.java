/*
 * Robolectric test that opens the plumbing conversion screen and checks three texts from its
 * table.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The plumbing screen shows its inch / millimetre table. */
@RunWith(RobolectricTestRunner.class)
public class ConvertPlumbingTest {

	@Test
	public void showsTheReferenceTable() {
		convert_plumbing a = Screen.open(convert_plumbing.class);
		ArrayList<View> found = new ArrayList<>();
		for (String text : new String[]{"Correspondance pouces / millimètres", "1/2 po = 15 x 21 mm", "2 po = 50 x 60 mm"}) {
			found.clear();
			// findViewsWithText matches views whose text contains the string, ignoring case.
			// Exactly one match must exist and be shown, so a duplicate or hidden row fails.
			a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			assertEquals(text, 1, found.size());
			assertTrue(text, found.get(0).isShown());
		}
	}
}
