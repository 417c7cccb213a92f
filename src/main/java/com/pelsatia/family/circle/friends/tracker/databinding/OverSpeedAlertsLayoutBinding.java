/*
 * Gives typed access to the views of over_speed_alerts_layout, whose root is a RelativeLayout. The
 * inflate overloads inflate that layout without attaching it, add it to parent only on request,
 * and then call bind. bind resolves six ids in order and either builds the holder or throws with
 * the first missing id's resource name. The fields are final and never change after construction.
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

/**
 * With a private constructor, bind is the only way to get an instance, so all six view fields are
 * guaranteed non-null.
 */
public final class OverSpeedAlertsLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after the RelativeLayout cast; getRoot returns it.
   */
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
   * Plain assignment; bind has already checked each argument for null.
   */
  private OverSpeedAlertsLayoutBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Typed as RelativeLayout, so callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverSpeedAlertsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation. It must be non-null when attachToParent is
   * true, because addView is called on it.
   */
  @NonNull
  public static OverSpeedAlertsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root, which bind expects,
    // rather than parent.
    View root = inflater.inflate(R.layout.over_speed_alerts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverSpeedAlertsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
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

      // This id is camel case, unlike the snake_case ids above, yet it maps to the field name
      // progressBar all the same.
      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new OverSpeedAlertsLayoutBinding((RelativeLayout) rootView, adaptiveBanner, back,
          circleTileLayout, circleTitle, circleUserList, progressBar);
    }
    // Converts the int id into its full resource name for the message, so a missing back view
    // reports id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
