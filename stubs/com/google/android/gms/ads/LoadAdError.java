// Stand-in for the Google Mobile Ads SDK load error, handed to AdListener.onAdFailedToLoad.
package com.google.android.gms.ads;

public class LoadAdError {
}
