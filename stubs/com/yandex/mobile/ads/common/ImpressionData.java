// Stand-in for the Yandex Mobile Ads SDK, which is not served here: no network, no real ads.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
