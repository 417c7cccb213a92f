/*
 * Gives typed access to the views of overspeed_item, whose root is a RelativeLayout. The inflate
 * overloads inflate without attaching, optionally add the root to parent, and delegate to bind.
 * bind resolves seven ids in sequence and either builds the holder or throws, naming the first
 * missing id. Its references are final, so the binding keeps pointing at the same views for its
 * lifetime.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * Only bind can create an instance, since the constructor is private; every public field is
 * therefore non-null.
 */
public final class OverspeedItemBinding implements ViewBinding {
  /**
   * The bind argument after the RelativeLayout cast; it is exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout circleTileLayout;

  @NonNull
  public final TextView circleTitle;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Switch speedLimitSwitch;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfile;

  /**
   * Assigns each argument once; bind has already checked each for null.
   */
  private OverspeedItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout circleTileLayout, @NonNull TextView circleTitle,
      @NonNull LinearLayout linearLayout, @NonNull Switch speedLimitSwitch,
      @NonNull TextView userName, @NonNull ImageView userProfile) {
    this.rootView = rootView;
    this.back = back;
    this.circleTileLayout = circleTileLayout;
    this.circleTitle = circleTitle;
    this.linearLayout = linearLayout;
    this.speedLimitSwitch = speedLimitSwitch;
    this.userName = userName;
    this.userProfile = userProfile;
  }

  /**
   * Returns the stored root as a RelativeLayout, so callers need no downcast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverspeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static OverspeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not parent; otherwise
    // bind would look up ids under, and cast, the wrong view.
    View root = inflater.inflate(R.layout.overspeed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverspeedItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, so when back and user_profile are both missing, the error
      // names back, which is checked first.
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

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.speed_limit_switch;
      Switch speedLimitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitSwitch == null) {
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

      // All seven views were found when control reaches this return.
      return new OverspeedItemBinding((RelativeLayout) rootView, back, circleTileLayout,
          circleTitle, linearLayout, speedLimitSwitch, userName, userProfile);
    }
    // The resource name, such as one ending in id/circle_title, makes the failing id readable in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
