/*
 * Gives typed access to the views of the battery_low_alerts_layout layout: a RelativeLayout root
 * holding a FrameLayout, two LinearLayouts, a TextView, a RecyclerView and a LottieAnimationView.
 * Either inflate overload creates the view tree and hands it to bind, which looks up each child by
 * id and builds the holder of final references. bind can also be called on a tree inflated
 * elsewhere. All six child views are required, so a binding exists only when every lookup
 * succeeded.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelsatia.family.circle.friends.tracker.R;

public final class BatteryLowAlertsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adaptiveBanner;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout circleTileLayout;

  @NonNull
  public final TextView circleTitle;

  @NonNull
  public final RecyclerView circleUserList;

  @NonNull
  public final LottieAnimationView progressBar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private BatteryLowAlertsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adaptiveBanner, @NonNull LinearLayout back,
      @NonNull LinearLayout circleTileLayout, @NonNull TextView circleTitle,
      @NonNull RecyclerView circleUserList, @NonNull LottieAnimationView progressBar) {
    this.rootView = rootView;
    this.adaptiveBanner = adaptiveBanner;
    this.back = back;
    this.circleTileLayout = circleTileLayout;
    this.circleTitle = circleTitle;
    this.circleUserList = circleUserList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryLowAlertsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryLowAlertsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params are applied to the root, but with attachToRoot false.
    // Attaching is done by hand below, so the view returned is the inflated root itself rather
    // than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.battery_low_alerts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryLowAlertsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and each one sets id first. For example, if only circle_title is
    // absent, the first three lookups succeed, id still holds R.id.circle_title at the break, and
    // the message names it in the package:id/circle_title form.
    missingId: {
      id = R.id.adaptive_banner;
      FrameLayout adaptiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveBanner == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.circle_tile_layout;
      LinearLayout circleTileLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleTileLayout == null) {
        break missingId;
      }

      id = R.id.circle_title;
      TextView circleTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleTitle == null) {
        break missingId;
      }

      id = R.id.circle_user_list;
      RecyclerView circleUserList = ViewBindings.findChildViewById(rootView, id);
      if (circleUserList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new BatteryLowAlertsLayoutBinding((RelativeLayout) rootView, adaptiveBanner, back,
          circleTileLayout, circleTitle, circleUserList, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
