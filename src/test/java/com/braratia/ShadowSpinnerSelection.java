package com.braratia;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;

/**
 * Makes Robolectric's spinner behave as Android's: selecting the item that is already selected
 * tells no listener. Robolectric's own shadow tells the listener of every call, which sends the
 * screens that reselect position 0 from their listener into endless recursion.
 * Registered for every test in robolectric.properties.
 */
@Implements(AbsSpinner.class)
public class ShadowSpinnerSelection extends ShadowAbsSpinner {

	@RealObject
	private AbsSpinner spinner;

	@Implementation
	@Override
	protected void setSelection(int position) {
		if (position != spinner.getSelectedItemPosition()) {
			super.setSelection(position);
		}
	}
}
