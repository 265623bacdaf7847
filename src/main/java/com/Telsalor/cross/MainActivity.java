/*
 * Runs the launch screen: it pads the splash views around the system bars, asks the consent SDK
 * for an updated consent status, shows the consent form when required and then opens SecongPage.
 * The ads SDK is started at most once per activity instance, guarded by an AtomicBoolean, from
 * whichever path reaches it first: stored consent at the end of onCreate, the form callback when
 * ads may be requested, or the consent error callback. Starting it also creates the interstitial
 * loader and requests one ad, which is kept in public static fields that outlive this activity.
 */
package com.Telsalor.cross;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {

    /**
     * Kept as a field because the form callback reads canRequestAds() on it after onCreate has
     * returned.
     */
    private ConsentInformation consentInformation;
    /**
     * Set by the first initializeMobileAdsSdk call. Later calls from the other consent paths see
     * it already true and return early.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Static, so the loaded ad outlives this activity and can be read from other classes. It stays
     * null until onAdLoaded fires.
     */
    public static InterstitialAd mInterstitialAd;
    public static InterstitialAdLoader mInterstitialAdLoader;
    public static final String TAG_Gdpr = "TAG_Gdpr";
    public static final String TAG_interstitial = "CheckAds";
    public static int clickCounterAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Reset to 1 each time this activity is created, overwriting whatever value the static
        // field held.
        clickCounterAd =1;

        View rootLayout = findViewById(R.id.mainRootLayout);
        TextView splashName = findViewById(R.id.splashname1);
        TextView wall2 = findViewById(R.id.wall2);
        View spinKit = findViewById(R.id.spin_kit);

        // Only the splash title's top padding follows the status bar: its top becomes the inset
        // plus 20dp, e.g. a 24px inset at density 2.0 gives 24 + 40 = 64px. wall2 and the spinner
        // get fixed top paddings of 15dp and 5dp, and all left, right and bottom paddings are
        // kept.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (view1, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            // Adjust top padding of TextViews based on system bar insets
            splashName.setPadding(splashName.getPaddingLeft(), systemBars.top + dpToPx(20),
                    splashName.getPaddingRight(), splashName.getPaddingBottom());
            wall2.setPadding(wall2.getPaddingLeft(), dpToPx(15),
                    wall2.getPaddingRight(), wall2.getPaddingBottom());

            // Reposition the spin_kit (progress indicator)
            spinKit.setPadding(spinKit.getPaddingLeft(), dpToPx(5),
                    spinKit.getPaddingRight(), spinKit.getPaddingBottom());

            return windowInsets;
        });

        // Create a ConsentRequestParameters object.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setAdMobAppId(getResources().getString(R.string.admob_app_id))
                .build();

        // requestConsentInfoUpdate works asynchronously and calls back either the success or the
        // error listener. Both paths end by starting SecongPage.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // Shows the form only when the updated status says consent is required.
                    // Otherwise the callback runs at once with a null error.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                // A form error is only logged; only starting the ads SDK
                                // depends on canRequestAds() below.
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w(TAG_Gdpr,
                                            String.format("%s: %s",
                                                    loadAndShowError.getErrorCode(),
                                                    loadAndShowError.getMessage()));
                                }
                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    // The guard inside makes this a no-op if the stored-consent
                                    // check at the end of onCreate already started the SDK.
                                    initializeMobileAdsSdk();
                                }
                                // The next screen opens whether or not ads may be requested.
                                startActivity(new Intent(MainActivity.this, SecongPage.class));
                            }
                    );

                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(TAG_Gdpr, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage())
                    );

                    // Move to the next screen despite failure
                    initializeMobileAdsSdk();
                    // On this error path the SDK is started without checking canRequestAds(), and
                    // the next screen opens anyway.
                    startActivity(new Intent(MainActivity.this, SecongPage.class));
                });


        // Initialize the mobile ads SDK in parallel with the consent update
        // when consent obtained in a previous session already allows ad requests.
        if (consentInformation.canRequestAds()) {
            // This check uses consent stored from an earlier session. It runs right after the
            // update request is sent, before either callback.
            initializeMobileAdsSdk();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Starts the ads SDK, then creates the interstitial loader bound to this activity and requests
     * one ad. The loader is set up right after initialize is called, not in its empty completion
     * callback.
     */
    private void initializeMobileAdsSdk()
    {
        // getAndSet returns the old value, so the first caller sees false and proceeds while every
        // later caller sees true and returns.
        if(isMobileAdsInitializeCalled.getAndSet(true))
        {
            return;
        }

        // Initialize the mobile ads SDK.
        MobileAds.initialize(this, () -> {});

            // The consent callbacks may run after this activity is destroyed. In that case no
            // loader is created and the static fields keep their previous values.
            if (!isDestroyed()) {
                mInterstitialAdLoader = new InterstitialAdLoader(this);
                mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Only stores the ad in the static field; nothing here shows it.
                        mInterstitialAd = interstitialAd;
                        Log.e(TAG_interstitial, "InterstitialAD is loaded on MainActivity");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull AdRequestError error) {
                        // A failed load is only logged, and mInterstitialAd keeps its previous
                        // value, which is null on a first attempt.
                        Log.e(TAG_interstitial, "Failed to load interstitial ad on MainActivity: " + error.getDescription());
                    }
                });

                loadInterstitialAd(); // Load the ad only if MainActivity is not destroyed
            } else {
                Log.e(TAG_interstitial, "MainActivity is destroyed, not loading the interstitial ad");
            }
    }

    /**
     * Does nothing while mInterstitialAdLoader is null, that is, before initializeMobileAdsSdk has
     * created it. The ad unit ID comes from the Interstitial_Ad_Unit_ID string resource.
     */
    public void loadInterstitialAd() {
        if (mInterstitialAdLoader != null) {
            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(
                    getResources().getString(R.string.Interstitial_Ad_Unit_ID)).build();
            mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * Multiplies by the screen density and rounds, e.g. 15dp at density 2.75 gives 41.25, rounded
     * to 41px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
