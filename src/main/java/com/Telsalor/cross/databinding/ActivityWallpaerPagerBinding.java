// Written by hand in the form of the view binder's output, since no generator runs in this build.
package com.Telsalor.cross.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.Telsalor.cross.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Holds references to the views of activity_wallpaer_pager, each looked up once when the binding
 * is made. Instances come only from inflate, through the private constructor.
 */
public final class ActivityWallpaerPagerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerAdView adContainerView;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final TextView linerImageBack;

  @NonNull
  public final Space spaceAdFullWallpaper;

  @NonNull
  public final TextView textButton2;

  @NonNull
  public final TextView textMore2;

  @NonNull
  public final ViewPager viewPager;

  /**
   * findViewById returns null for any id missing from the layout. text_more2 becomes textMore2,
   * following the same renaming rule as the other ids.
   */
  private ActivityWallpaerPagerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.adContainerView = rootView.findViewById(R.id.adContainerView);
    this.frame2 = rootView.findViewById(R.id.frame2);
    this.linerImageBack = rootView.findViewById(R.id.linerImageBack);
    this.spaceAdFullWallpaper = rootView.findViewById(R.id.spaceAdFullWallpaper);
    this.textButton2 = rootView.findViewById(R.id.textButton2);
    this.textMore2 = rootView.findViewById(R.id.text_more2);
    this.viewPager = rootView.findViewById(R.id.viewPager);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root has no parent, so the caller adds it to the activity's window.
   */
  @NonNull
  public static ActivityWallpaerPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes give no LayoutParams at inflate time.
    View root = inflater.inflate(R.layout.activity_wallpaer_pager, null, false);
    // The layout's root element must be a FrameLayout for this cast to succeed.
    return new ActivityWallpaerPagerBinding((FrameLayout) root);
  }
}
