/*
 * Launches MainActivity in Robolectric and checks both consent outcomes. In each, the splash title
 * shows and SecongPage is started next. The interstitial reference is set only when the consent
 * information allows ad requests. Each test clears that static field first, so its assertion
 * reflects only the launch made in that test.
 */
package com.Telsalor.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.google.android.ump.ConsentInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchGathersConsentThenStartsAdsAndOpensTheGrid() {
        // A value left by an earlier launch would make the later assertNotNull pass even if this
        // launch set nothing.
        MainActivity.mInterstitialAd = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.app_name),
                ((TextView) main.findViewById(R.id.splashname1)).getText().toString());
        // The consent answer is posted to the main looper. It has to run within setup() for the
        // interstitial to be set by this point.
        assertNotNull(MainActivity.mInterstitialAd);
        // follow asserts that the last started intent names SecongPage, and then launches it.
        Host.follow(main, SecongPage.class);
    }

    /** The user closed the consent form without consenting, so ads may not be requested. */
    @Implements(ConsentInformation.class)
    public static class ShadowDeclinedConsent {
        /**
         * Robolectric shadows a class only when it is instrumented, which is why the test's Config
         * lists the consent package under instrumentedPackages.
         */
        @Implementation
        protected boolean canRequestAds() {
            return false;
        }
    }

    @Test
    @Config(shadows = ShadowDeclinedConsent.class, instrumentedPackages = "com.google.android.ump")
    public void declinedConsentOpensTheGridWithoutStartingAds() {
        // Cleared so that assertNull below cannot be passed, or failed, by leftover state from
        // another launch.
        MainActivity.mInterstitialAd = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(MainActivity.mInterstitialAd);
        Host.follow(main, SecongPage.class);
    }
}
