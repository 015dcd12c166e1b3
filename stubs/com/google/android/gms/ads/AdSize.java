// Stand-in for the Google Mobile Ads SDK banner size: no banner is shown, so it carries nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		return new AdSize();
	}
}
