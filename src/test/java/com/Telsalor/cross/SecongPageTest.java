/*
 * Checks SecongPage as the user meets it: the two-column grid and banner, taps into the pager with
 * interstitials, the rate dialog from the third launch, the more-apps link with and without a
 * store app, and the privacy page. Some tests reach the page through MainActivity, so it receives
 * whatever MainActivity prepares. Others build SecongPage directly when only its own views matter.
 * Robolectric's shadows record started intents, toasts, logs and dialogs in place of the system.
 */
package com.Telsalor.cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import hotchemi.android.rate.AppRate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SecongPageTest {

    /**
     * Going through MainActivity sets the static interstitial loader that the tap test compares.
     */
    private static SecongPage launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Host.follow(main, SecongPage.class);
    }

    private static RecyclerView grid(SecongPage page) {
        return page.findViewById(R.id.rcv_main);
    }

    @Test
    public void gridShowsAllImagesInTwoColumnsAboveTheBanner() {
        SecongPage page = launch();
        RecyclerView grid = grid(page);
        // The grid's list holds 52 URLs, which the tap test also sees in the intent.
        assertEquals(52, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View first = grid.getChildAt(0);
        View second = grid.getChildAt(1);
        // Equal tops with the second cell further right means both sit in one row, side by side.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getLeft());
        // The cast works only because the cell layout's root is itself the ImageView.
        assertNotNull(((ImageView) first).getDrawable());

        View banner = page.findViewById(R.id.adContainerView);
        assertTrue(banner.getHeight() > 0);
        // The spacer's height must match the banner's measured height, which comes from the
        // banner's ad size.
        assertEquals(banner.getHeight(), page.findViewById(R.id.SpaceAdsSecondPage).getHeight());
    }

    @Test
    public void tapOpensThePagerAndEverySecondCountShowsTheInterstitial() {
        SecongPage page = launch();
        RecyclerView grid = grid(page);
        // Kept so the test can tell whether showing an ad replaced the loader.
        InterstitialAdLoader firstLoader = MainActivity.mInterstitialAdLoader;

        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(WallpaerPagerActivity.class.getName(), opened.getComponent().getClassName());
        // Position 3 is passed as is. At index 3 the list holds cross4.jpg, so the URL numbers run
        // one ahead of the indexes.
        assertEquals(3, opened.getIntExtra("pos", -1));
        ArrayList<String> list = opened.getStringArrayListExtra("list");
        assertEquals(52, list.size());
        assertEquals("https://www.images.example/cross/cross4.jpg", list.get(3));
        // One shown interstitial after the first tap, counted from log lines under the ad's tag.
        assertEquals(1, shownInterstitials());
        // Showing the ad creates a new loader, so the next ad has its own.
        assertNotSame(firstLoader, MainActivity.mInterstitialAdLoader);

        // Lets work that the first tap posted to the main thread finish before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAdLoader secondLoader = MainActivity.mInterstitialAdLoader;
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, shadowOf(page).getNextStartedActivity().getIntExtra("pos", -1));
        // The second tap opens the pager but shows no ad, so the count stays at 1 and the loader
        // is not replaced.
        assertEquals(1, shownInterstitials());
        assertSame(secondLoader, MainActivity.mInterstitialAdLoader);
    }

    private static long shownInterstitials() {
        // Each entry logged under InterstitialAd.TAG counts as one shown ad.
        return ShadowLog.getLogsForTag(InterstitialAd.TAG).size();
    }

    @Test
    public void rateDialogShowsFromTheThirdLaunch() throws ReflectiveOperationException {
        // The rate library keeps the first Application it sees; each test has a new one.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        // Clearing the private singleton makes the library bind to this test's Application instead
        // of an earlier one.
        singleton.setAccessible(true);
        singleton.set(null, null);
        // Each setup() counts as one app launch for the rate library. Launches 1 and 2 must show
        // no dialog.
        for (int launch = 1; launch <= 2; launch++) {
            Robolectric.buildActivity(SecongPage.class).setup();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        Robolectric.buildActivity(SecongPage.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // The neutral button's handler logs the button id under SecongPage's class name. The id is
        // -3, so the first log message must be "-3".
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(DialogInterface.BUTTON_NEUTRAL),
                ShadowLog.getLogsForTag(SecongPage.class.getName()).get(0).msg);
    }

    @Test
    public void moreAppsOpensTheStoreDeveloperPage() {
        // Built directly, since this test needs only the link view.
        SecongPage page = Robolectric.buildActivity(SecongPage.class).setup().get();
        page.findViewById(R.id.textGoMarketSecondPage).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Without checkActivities, Robolectric accepts any started intent, so the version aimed at
        // the store app is the one recorded.
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals("/store/apps/developer", intent.getData().getPath());
    }

    @Test
    public void moreAppsOpensTheWebPageWithoutTheStore() {
        // With checkActivities on, startActivity throws for any intent no activity resolves. Here
        // only the browser entry below resolves, so the store-targeted intent fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // This registers a resolver for the plain web intent only, leaving the store-package
        // version unresolved.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);

        SecongPage page = Robolectric.buildActivity(SecongPage.class).setup().get();
        page.findViewById(R.id.textGoMarketSecondPage).performClick();
        // An empty list is enough for the pager to start, and it gives access to textButton2.
        WallpaerPagerActivity pager = Robolectric.buildActivity(WallpaerPagerActivity.class,
                new Intent().putStringArrayListExtra("list", new ArrayList<>())).setup().get();
        pager.findViewById(R.id.textButton2).performClick();
        for (Intent opened : new Intent[] {shadowOf(page).getNextStartedActivity(),
                shadowOf(pager).getNextStartedActivity()}) {
            // Both links fall back to the same web page, with no target package.
            assertNull(opened.getPackage());
            assertEquals(web.getData(), opened.getData());
        }
    }

    @Test
    public void privacyPageShowsThePolicyAndReopensTheConsentForm() {
        SecongPage page = Robolectric.buildActivity(SecongPage.class).setup().get();
        page.findViewById(R.id.PrivacyClick).performClick();
        InfoPage info = Host.follow(page, InfoPage.class);

        WebView web = info.findViewById(R.id.privacy);
        assertEquals("https://www.policy-pages.example/privacy/", shadowOf(web).getLastLoadedUrl());
        // The up arrow must be enabled, and its click is checked at the end.
        assertTrue((info.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        assertTrue(shadowOf(info).clickMenuItem(R.id.ChangePolicyButton));
        // The privacy-options call answers with a FormError, and InfoPage toasts that error's
        // message.
        assertEquals("No privacy options form is available.", ShadowToast.getTextOfLatestToast());

        assertTrue(shadowOf(info).clickMenuItem(android.R.id.home));
        // Tapping home finishes InfoPage, which returns to the page below.
        assertTrue(info.isFinishing());
    }
}
