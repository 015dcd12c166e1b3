// Stand-in for the Google Mobile Ads SDK listener: the app overrides these callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdFailedToLoad(LoadAdError adError) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
