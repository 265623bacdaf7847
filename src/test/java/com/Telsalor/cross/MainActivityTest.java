package com.Telsalor.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchGathersConsentThenStartsAdsAndOpensTheGrid() {
        MainActivity.mInterstitialAd = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.app_name),
                ((TextView) main.findViewById(R.id.splashname1)).getText().toString());
        assertNotNull(MainActivity.mInterstitialAd);
        Host.follow(main, SecongPage.class);
    }
}
