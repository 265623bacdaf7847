// Written by hand in the form of the view binder's output, since no generator runs in this build.
package com.Telsalor.cross.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Telsalor.cross.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Holds references to the views of activity_secong_page, each looked up once when the binding is
 * made. Instances come only from inflate, because the constructor is private.
 */
public final class ActivitySecongPageBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView PrivacyClick;

  @NonNull
  public final Space SpaceAdsSecondPage;

  @NonNull
  public final BannerAdView adContainerView;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final RecyclerView rcvMain;

  @NonNull
  public final TextView textGoMarketSecondPage;

  @NonNull
  public final TextView textMore1;

  /**
   * Each field is filled by findViewById on the root, which returns null for any id the layout
   * does not contain. Field names use the layout's ids, with underscores dropped where present, as
   * in rcv_main becoming rcvMain.
   */
  private ActivitySecongPageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.PrivacyClick = rootView.findViewById(R.id.PrivacyClick);
    this.SpaceAdsSecondPage = rootView.findViewById(R.id.SpaceAdsSecondPage);
    this.adContainerView = rootView.findViewById(R.id.adContainerView);
    this.frame1 = rootView.findViewById(R.id.frame1);
    this.rcvMain = rootView.findViewById(R.id.rcv_main);
    this.textGoMarketSecondPage = rootView.findViewById(R.id.textGoMarketSecondPage);
    this.textMore1 = rootView.findViewById(R.id.text_more1);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must attach getRoot() to a window or parent itself, since no parent is given and
   * nothing is attached here.
   */
  @NonNull
  public static ActivitySecongPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height attributes produce no
    // LayoutParams until the root is added somewhere.
    View root = inflater.inflate(R.layout.activity_secong_page, null, false);
    // The cast requires the layout's root element to be a FrameLayout, or a ClassCastException is
    // thrown here.
    return new ActivitySecongPageBinding((FrameLayout) root);
  }
}
