// Stand-in for the Yandex Mobile Ads SDK, which is not served here: no network, no real ads.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {
    public static final String TAG = "InterstitialAd";

    private final String adUnitId;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The stand-in has no ad to draw; it only logs that the ad was shown. */
    public void show(Activity activity) {
        Log.i(TAG, "Shown " + adUnitId + " on " + activity.getClass().getSimpleName());
    }
}
