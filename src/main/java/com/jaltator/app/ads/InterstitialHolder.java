/*
 * Holds one interstitial ad shared across the whole app, which other code sets, loads and shows.
 */
package com.jaltator.app.ads;

import com.google.android.gms.ads.InterstitialAd;

public class InterstitialHolder {
    public static InterstitialAd interstitialAd = null;
}
