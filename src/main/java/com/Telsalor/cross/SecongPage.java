/*
 * Shows a two-column grid of 52 remote image addresses. The screen also has a full-width Yandex
 * banner at the bottom, a rate-the-app prompt, a link to a Play Store developer page and a button
 * that opens InfoPage. onCreate wires these in order: view binding, edge-to-edge insets, a
 * one-shot layout listener that loads the banner once its container has a width, the rating
 * monitor, click handlers, and finally the list and its adapter. Interstitial ads live in static
 * fields of MainActivity. showInterstitial advances a click counter shared with MainActivity and
 * calls reloadInterstitialAds, which builds a new loader and then calls loadInterstitialAd. The
 * banner view is destroyed in onDestroy, or in its load callback if loading finishes after the
 * screen is gone.
 */
package com.Telsalor.cross;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Telsalor.cross.databinding.ActivitySecongPageBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {

    private ActivitySecongPageBinding mBinding;

    /**
     * Holds the image addresses in the order they are added in onCreate; the same list object is
     * handed to the adapter once it is filled.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();
    /**
     * Set by the layout callback when the banner starts loading, and null until then. If the
     * screen is destroyed before its first layout it stays null, which is why onDestroy checks it.
     */
    private BannerAdView mediation_banner_yandex = null;
    // android-rate keeps its listener only weakly; this keeps it alive until the dialog takes it.
    private OnClickButtonListener mRateListener;


    public SecongPage() {
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mBinding = ActivitySecongPageBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);

        //--------------------------------------------------
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // With decor fitting turned off, content draws under the system bars. This listener pads
        // the top text down by the top system-bar inset and the bottom frame up by the bottom
        // inset. The insets are returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            mBinding.textMore1.setPadding(0, insets.top, 0, 0);
            mBinding.frame1.setPadding(0, 0, 0, insets.bottom);
            return windowInsets;
        });


        // show ads --------------
        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the banner is sized,
                // configured and requested only once, at a point where the container has a
                // measured width.
                mBinding.adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mediation_banner_yandex = loadBannerAd(getAdSize());
            }
        });
        // This runs before layout, so getAdSize sees a container width of 0 and falls back to the
        // screen width. The spacer is then given the banner's height in pixels, reserving that
        // much room.
        mBinding.SpaceAdsSecondPage.getLayoutParams().height = getAdSize().getHeightInPixels(this);
        mBinding.SpaceAdsSecondPage.requestLayout();

        //-------------------------------------------------
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(mRateListener = new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        // Only logs the integer id of the rating-dialog button that was pressed;
                        // no other action follows a click.
                        Log.d(SecongPage.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
        //--------------------------------------------------

        mBinding.textGoMarketSecondPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts as a plain view intent for the developer page; the package pin and the
                // catch below decide which app receives it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                // Pinning the package forces the Play Store app; if it is not installed the
                // page opens in whatever app handles the web address instead.
                intent.setPackage("com.android.vending");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // setPackage(null) clears the pin and returns the same intent, so the retry
                    // lets any app that handles the web address open it.
                    startActivity(intent.setPackage(null));
                }
            }
        });

        mBinding.PrivacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent to InfoPage; this screen stays on the back stack beneath it.
                Intent intent = new Intent(SecongPage.this, InfoPage.class);
                startActivity(intent);
            }
        });


        // Fifty-two entries, cross1 through cross52, are added in numeric order, and the adapter
        // receives them in that order.
        imgArrylist.add("https://www.images.example/cross/cross1.jpg");
        imgArrylist.add("https://www.images.example/cross/cross2.jpg");
        imgArrylist.add("https://www.images.example/cross/cross3.jpg");
        imgArrylist.add("https://www.images.example/cross/cross4.jpg");
        imgArrylist.add("https://www.images.example/cross/cross5.jpg");

        imgArrylist.add("https://www.images.example/cross/cross6.jpg");
        imgArrylist.add("https://www.images.example/cross/cross7.jpg");
        imgArrylist.add("https://www.images.example/cross/cross8.jpg");
        imgArrylist.add("https://www.images.example/cross/cross9.jpg");
        imgArrylist.add("https://www.images.example/cross/cross10.jpg");

        imgArrylist.add("https://www.images.example/cross/cross11.jpg");
        imgArrylist.add("https://www.images.example/cross/cross12.jpg");
        imgArrylist.add("https://www.images.example/cross/cross13.jpg");
        imgArrylist.add("https://www.images.example/cross/cross14.jpg");
        imgArrylist.add("https://www.images.example/cross/cross15.jpg");

        imgArrylist.add("https://www.images.example/cross/cross16.jpg");
        imgArrylist.add("https://www.images.example/cross/cross17.jpg");
        imgArrylist.add("https://www.images.example/cross/cross18.jpg");
        imgArrylist.add("https://www.images.example/cross/cross19.jpg");
        imgArrylist.add("https://www.images.example/cross/cross20.jpg");

        imgArrylist.add("https://www.images.example/cross/cross21.jpg");
        imgArrylist.add("https://www.images.example/cross/cross22.jpg");
        imgArrylist.add("https://www.images.example/cross/cross23.jpg");
        imgArrylist.add("https://www.images.example/cross/cross24.jpg");
        imgArrylist.add("https://www.images.example/cross/cross25.jpg");

        imgArrylist.add("https://www.images.example/cross/cross26.jpg");
        imgArrylist.add("https://www.images.example/cross/cross27.jpg");
        imgArrylist.add("https://www.images.example/cross/cross28.jpg");
        imgArrylist.add("https://www.images.example/cross/cross29.jpg");
        imgArrylist.add("https://www.images.example/cross/cross30.jpg");

        imgArrylist.add("https://www.images.example/cross/cross31.jpg");
        imgArrylist.add("https://www.images.example/cross/cross32.jpg");
        imgArrylist.add("https://www.images.example/cross/cross33.jpg");
        imgArrylist.add("https://www.images.example/cross/cross34.jpg");
        imgArrylist.add("https://www.images.example/cross/cross35.jpg");

        imgArrylist.add("https://www.images.example/cross/cross36.jpg");
        imgArrylist.add("https://www.images.example/cross/cross37.jpg");
        imgArrylist.add("https://www.images.example/cross/cross38.jpg");
        imgArrylist.add("https://www.images.example/cross/cross39.jpg");
        imgArrylist.add("https://www.images.example/cross/cross40.jpg");

        imgArrylist.add("https://www.images.example/cross/cross41.jpg");
        imgArrylist.add("https://www.images.example/cross/cross42.jpg");
        imgArrylist.add("https://www.images.example/cross/cross43.jpg");
        imgArrylist.add("https://www.images.example/cross/cross44.jpg");
        imgArrylist.add("https://www.images.example/cross/cross45.jpg");

        imgArrylist.add("https://www.images.example/cross/cross46.jpg");
        imgArrylist.add("https://www.images.example/cross/cross47.jpg");
        imgArrylist.add("https://www.images.example/cross/cross48.jpg");
        imgArrylist.add("https://www.images.example/cross/cross49.jpg");
        imgArrylist.add("https://www.images.example/cross/cross50.jpg");

        imgArrylist.add("https://www.images.example/cross/cross51.jpg");
        imgArrylist.add("https://www.images.example/cross/cross52.jpg");

        //------------------------------------------------------------------------------------------
        mBinding.rcvMain.setLayoutManager(new GridLayoutManager(this, 2));
        // The list is complete before the adapter gets it. With a GridLayoutManager of span count
        // 2, the 52 items fill 26 rows of two.
        RecyclerViewAdapter mAdapter = new RecyclerViewAdapter(this, imgArrylist);
        mBinding.rcvMain.setAdapter(mAdapter);
        //------------------------------------------------------------------------------------------

    }

    @Override
    protected void onDestroy() {
        // The banner belongs to this screen, so it is destroyed with it.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
        super.onDestroy();
    }


    // Managing Yandex Ads (rest is in MainActivity) ----------------------------------------------
    //---------------------------------------------------------------------------------------------
    public void showInterstitial() {
        // clickCounterAd is a static count kept in MainActivity, so every caller advances the same
        // sequence. Counts 1 and 3 do nothing here; counts 2 and 4 try to show an ad and then
        // reload.
        MainActivity.clickCounterAd++;
        if (MainActivity.clickCounterAd % 2 == 0) { // Triggers on every second click.

            // A null ad means none has loaded yet. The show is skipped in that case, but a reload
            // is still requested.
            if (MainActivity.mInterstitialAd != null) {
                MainActivity.mInterstitialAd.show(this);
            }
            // Load New Interstitial Ad
            reloadInterstitialAds();
        }
    }


    /**
     * Each call replaces MainActivity's shared loader with a new one bound to this activity. It
     * attaches the listener before calling loadInterstitialAd, so the load result reaches that
     * listener.
     */
    public void reloadInterstitialAds() {
        if (!isDestroyed()) { // Check if the activity is not destroyed
            MainActivity.mInterstitialAdLoader = new InterstitialAdLoader(this);
            MainActivity.mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // Storing the loaded ad in the shared static field makes it the one that the
                    // next even-numbered click shows.
                    MainActivity.mInterstitialAd = interstitialAd;
                    Log.e("CheckAds", "InterstitialAD is loaded on SecongPage");
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    // On failure only a log line is written, and mInterstitialAd keeps whatever
                    // value it had before.
                    Log.e("CheckAds", "Failed to load interstitial ad: " + adRequestError.getDescription());
                }
            });

            // Now, Load the interstitial ad
            loadInterstitialAd();
        } else {
            Log.e("CheckAds", "SecongPage is destroyed, not loading the interstitial ad");
        }

    }

    public void loadInterstitialAd() {

        // Skips the request when no loader exists; reloadInterstitialAds always creates one before
        // calling this.
        if (MainActivity.mInterstitialAdLoader != null) {
            // The ad unit id is read from a string resource on each request.
            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration
                    .Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID))
                    .build();
            MainActivity.mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------





    // Managing Yandex Ads (rest is in MainActivity) ----------------------------------------------
    //---------------------------------------------------------------------------------------------

    private BannerAdSize getAdSize() {
        // Converts the container's pixel width to dp for the sticky banner size. For example, a
        // width of 1080 pixels at density 2.75 gives 1080 / 2.75 = 392.7, which rounds to 393 dp.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float widthPixels = mBinding.adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (widthPixels == 0) {
            // This is the case for the spacer-sizing call in onCreate, which runs before layout.
            widthPixels = displayMetrics.widthPixels;
        }
        int adWidth = Math.round(widthPixels / displayMetrics.density);

        return BannerAdSize.stickySize(this, adWidth);
    }


    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Reuses the banner view already present in the binding rather than creating a new one.
        // Size and unit id are set on it before loadAd is called.
        BannerAdView mediation_banner_view = mBinding.adContainerView;
        mediation_banner_view.setAdSize(adSize);
        mediation_banner_view.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));
        mediation_banner_view.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If this callback occurs after the activity is destroyed, destroy the banner here.
                if (isDestroyed()) {
                    if (mediation_banner_yandex != null) {
                        mediation_banner_yandex.destroy();
                    }
                }
            }

            // The failure, click, return, leave and impression callbacks are left empty; only load
            // completion is acted on.
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
            }
        });
        // A request built with no options set; the banner's size and unit id were already applied
        // to the view above.
        AdRequest adRequest = new AdRequest.Builder().build();
        mediation_banner_view.loadAd(adRequest);
        return mediation_banner_view;
    }


    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------

}
