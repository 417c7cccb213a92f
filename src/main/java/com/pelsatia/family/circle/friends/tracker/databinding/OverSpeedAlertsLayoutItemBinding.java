/*
 * Gives typed access to the views of over_speed_alerts_layout_item, whose root is a LinearLayout.
 * inflate builds the layout detached, attaches it to parent only when asked, and passes the root
 * to bind. bind finds ten views by id in a fixed order, stopping at the first one that is missing.
 * An instance keeps only final view references, so one binding stays tied to one inflated root.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelsatia.family.circle.friends.tracker.R;

/**
 * Instances are made only by bind through the private constructor, so each field refers to a view
 * that existed under the root at bind time.
 */
public final class OverSpeedAlertsLayoutItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout. It is separate from the public linearLayout
   * field, which is a child found by R.id.linear_layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow their ids: R.id.llEditProfile and R.id.progressBar keep their camel case,
   * while snake_case ids such as speed_limit_switch become speedLimitSwitch.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llEditProfile;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final CardView randomCardview;

  @NonNull
  public final SeekBar speedAdjust;

  @NonNull
  public final TextView speedChange;

  @NonNull
  public final Switch speedLimitSwitch;

  @NonNull
  public final TextView speedTextInfo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfile;

  /**
   * Assigns only; null rejection has already happened in bind.
   */
  private OverSpeedAlertsLayoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llEditProfile,
      @NonNull LottieAnimationView progressBar, @NonNull CardView randomCardview,
      @NonNull SeekBar speedAdjust, @NonNull TextView speedChange,
      @NonNull Switch speedLimitSwitch, @NonNull TextView speedTextInfo,
      @NonNull TextView userName, @NonNull ImageView userProfile) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.llEditProfile = llEditProfile;
    this.progressBar = progressBar;
    this.randomCardview = randomCardview;
    this.speedAdjust = speedAdjust;
    this.speedChange = speedChange;
    this.speedLimitSwitch = speedLimitSwitch;
    this.speedTextInfo = speedTextInfo;
    this.userName = userName;
    this.userProfile = userProfile;
  }

  /**
   * The same LinearLayout is returned on every call, so adding it to two parents is not possible
   * without removing it first.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverSpeedAlertsLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static OverSpeedAlertsLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own root, which bind needs, and
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.over_speed_alerts_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverSpeedAlertsLayoutItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these ten lookups sets which id is reported: if both speed_adjust and
      // user_name are absent, the message names speed_adjust.
      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llEditProfile;
      LinearLayout llEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (llEditProfile == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.random_cardview;
      CardView randomCardview = ViewBindings.findChildViewById(rootView, id);
      if (randomCardview == null) {
        break missingId;
      }

      id = R.id.speed_adjust;
      SeekBar speedAdjust = ViewBindings.findChildViewById(rootView, id);
      if (speedAdjust == null) {
        break missingId;
      }

      id = R.id.speed_change;
      TextView speedChange = ViewBindings.findChildViewById(rootView, id);
      if (speedChange == null) {
        break missingId;
      }

      id = R.id.speed_limit_switch;
      Switch speedLimitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitSwitch == null) {
        break missingId;
      }

      id = R.id.speed_text_info;
      TextView speedTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (speedTextInfo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_profile;
      ImageView userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view.
      return new OverSpeedAlertsLayoutItemBinding((LinearLayout) rootView, linearLayout,
          llEditProfile, progressBar, randomCardview, speedAdjust, speedChange, speedLimitSwitch,
          speedTextInfo, userName, userProfile);
    }
    // Builds the message from the resource name, so the error reads id/user_profile rather than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
