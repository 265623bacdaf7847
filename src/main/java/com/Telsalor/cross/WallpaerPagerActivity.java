/*
 * Shows a pager over the image addresses passed in the launching intent, opened at a chosen index,
 * with a Yandex banner at the bottom, a Play Store developer-page link and a back control.
 * onCreate sets up edge-to-edge insets and defers banner loading to the container's first layout,
 * while reserving the banner's height in a spacer. It then reads the "pos" and "list" extras and
 * hands the list to PagerAdapter. The banner view is destroyed in onDestroy, or in its load
 * callback if loading finishes after the screen is gone.
 */
package com.Telsalor.cross;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.Telsalor.cross.databinding.ActivityWallpaerPagerBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {

    private ActivityWallpaerPagerBinding mBinding;

    /**
     * Index of the page shown first, read from the intent in onCreate.
     */
    int pos;
    ArrayList<String> allImageList = new ArrayList<>();
    private BannerAdView mediation_banner_yandex = null;


    public WallpaerPagerActivity() {
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWallpaerPagerBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);


        //--------------------------------------------------
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // The top text is padded by the top system-bar inset and the bottom frame by the bottom
        // inset. The insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            mBinding.textMore2.setPadding(0, insets.top, 0, 0);
            mBinding.frame2.setPadding(0, 0, 0, insets.bottom);
            return windowInsets;
        });



        // show ads ----------------
        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Runs only on the first layout pass, because the listener removes itself first;
                // the returned view is kept so that onDestroy can release it.
                mediation_banner_yandex = loadBannerAd(getAdSize());
            }
        });
        // Sized before layout, so the screen width stands in for the container width when
        // computing the banner height.
        mBinding.spaceAdFullWallpaper.getLayoutParams().height = getAdSize().getHeightInPixels(this);
        mBinding.spaceAdFullWallpaper.requestLayout();


        //-----------------------------------------------------------------------------------------
        pos = getIntent().getIntExtra("pos",0);
        // Together with the line above, reads the start index (0 when "pos" is missing) and the
        // URL list. The list object from the intent replaces the field's empty initial list.
        allImageList = getIntent().getStringArrayListExtra("list");

        PagerAdapter adapter = new PagerAdapter(WallpaerPagerActivity.this, allImageList );
        mBinding.viewPager.setAdapter(adapter);
        // Called after setAdapter so that the pages exist and the pager can open directly at pos.
        mBinding.viewPager.setCurrentItem(pos);


        mBinding.textButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                // Pinned to the Play Store app; the catch retries with the pin cleared so that any
                // app handling the web address can open it.
                intent.setPackage("com.android.vending");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(intent.setPackage(null));
                }
            }
        });

        mBinding.linerImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives this control the same effect as the system back action.
                onBackPressed();
            }
        });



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
    private BannerAdSize getAdSize() {
        // Converts the container's pixel width to dp. For example, 720 pixels at density 2.0 gives
        // 360 dp.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float widthPixels = mBinding.adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (widthPixels == 0) {
            // Taken when the container has not been laid out yet, as in the spacer call in
            // onCreate.
            widthPixels = displayMetrics.widthPixels;
        }
        int adWidth = Math.round(widthPixels / displayMetrics.density);

        return BannerAdSize.stickySize(this, adWidth);
    }


    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Configures the banner view already in the layout and starts loading it. The caller
        // stores the returned view for cleanup in onDestroy.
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

            // Only load completion is handled; the failure, click, return, leave and impression
            // events are ignored.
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
        AdRequest adRequest = new AdRequest.Builder().build();
        mediation_banner_view.loadAd(adRequest);
        return mediation_banner_view;
    }
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------

}
