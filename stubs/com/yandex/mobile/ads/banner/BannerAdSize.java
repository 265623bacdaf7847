// Stand-in for the Yandex Mobile Ads SDK, which is not served here: no network, no real ads.
package com.yandex.mobile.ads.banner;

import android.content.Context;

/** A sticky banner here is as wide as asked and a fixed 50 dp high. */
public final class BannerAdSize {
    private static final int STICKY_HEIGHT_DP = 50;

    private final int heightDp;

    private BannerAdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public static BannerAdSize stickySize(Context context, int widthDp) {
        return new BannerAdSize(STICKY_HEIGHT_DP);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
