// Stand-in for the Yandex Mobile Ads SDK, which is not served here: no network, no real ads.
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to set up in the stand-in, so the listener is called back at once. */
    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
