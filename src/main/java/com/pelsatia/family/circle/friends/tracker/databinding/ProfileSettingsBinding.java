/*
 * Holds typed references to the seventeen child views of the profile_settings layout, together
 * with its RelativeLayout root, so callers do not need repeated id lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves every child by id in a fixed order, then
 * either builds the holder or throws an exception naming the first id it could not find. All
 * references are final, so a binding stays tied to the single view tree it was built from.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ProfileSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the RelativeLayout type instead of a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned exactly once, through the constructor that only bind calls.
   * bind throws whenever a lookup returns null, so none of these fields is ever null on a binding
   * that exists.
   */
  @NonNull
  public final FrameLayout adaptiveBanner;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final LinearLayout circlesLayout;

  /**
   * Only the reference is held here; nothing in this class sets an adapter or layout manager on
   * this RecyclerView.
   */
  @NonNull
  public final RecyclerView circlesProfile;

  @NonNull
  public final TextView deleteAllData;

  @NonNull
  public final LinearLayout deleteAllLayout;

  @NonNull
  public final ImageView editName;

  @NonNull
  public final ImageView editPhoneNumber;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView profileImageView;

  /**
   * Despite its name, this is a LottieAnimationView, not a platform ProgressBar, so ProgressBar
   * methods such as setProgress on an indeterminate bar do not apply to it.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView userEmailProfile;

  @NonNull
  public final TextView userLocationProfile;

  @NonNull
  public final TextView userNameProfile;

  @NonNull
  public final TextView userNumberProfile;

  /**
   * The constructor is private, so bind is the only way in, and every argument has already passed
   * its null check.
   */
  private ProfileSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adaptiveBanner, @NonNull LinearLayout back,
      @NonNull LinearLayout callLayout, @NonNull LinearLayout circlesLayout,
      @NonNull RecyclerView circlesProfile, @NonNull TextView deleteAllData,
      @NonNull LinearLayout deleteAllLayout, @NonNull ImageView editName,
      @NonNull ImageView editPhoneNumber, @NonNull LinearLayout emailLayout,
      @NonNull LinearLayout linearLayout, @NonNull ImageView profileImageView,
      @NonNull LottieAnimationView progressBar, @NonNull TextView userEmailProfile,
      @NonNull TextView userLocationProfile, @NonNull TextView userNameProfile,
      @NonNull TextView userNumberProfile) {
    this.rootView = rootView;
    this.adaptiveBanner = adaptiveBanner;
    this.back = back;
    this.callLayout = callLayout;
    this.circlesLayout = circlesLayout;
    this.circlesProfile = circlesProfile;
    this.deleteAllData = deleteAllData;
    this.deleteAllLayout = deleteAllLayout;
    this.editName = editName;
    this.editPhoneNumber = editPhoneNumber;
    this.emailLayout = emailLayout;
    this.linearLayout = linearLayout;
    this.profileImageView = profileImageView;
    this.progressBar = progressBar;
    this.userEmailProfile = userEmailProfile;
    this.userLocationProfile = userLocationProfile;
    this.userNameProfile = userNameProfile;
    this.userNumberProfile = userNumberProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This root is what gets passed to setContentView, or returned from a fragment's onCreateView.
    return rootView;
  }

  @NonNull
  public static ProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_width and layout_height attributes are not
    // turned into LayoutParams until the view is added somewhere else.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, while a non-null parent still supplies matching LayoutParams. If attachToParent is
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the code after the labeled block can report which
    // lookup failed.
    int id;
    // Any break skips the return at the end of the block and falls through to the error path.
    // Finishing every lookup returns from inside the block instead.
    missingId: {
      // The lookups run in this fixed order, and the first one that fails wins. For example, if
      // both back and progressBar are missing, only back is named in the error.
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

      id = R.id.call_layout;
      LinearLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.circles_layout;
      LinearLayout circlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (circlesLayout == null) {
        break missingId;
      }

      id = R.id.circles_profile;
      RecyclerView circlesProfile = ViewBindings.findChildViewById(rootView, id);
      if (circlesProfile == null) {
        break missingId;
      }

      id = R.id.delete_all_data;
      TextView deleteAllData = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllData == null) {
        break missingId;
      }

      id = R.id.delete_all_layout;
      LinearLayout deleteAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllLayout == null) {
        break missingId;
      }

      id = R.id.edit_name;
      ImageView editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      ImageView editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.profile_imageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.user_email_profile;
      TextView userEmailProfile = ViewBindings.findChildViewById(rootView, id);
      if (userEmailProfile == null) {
        break missingId;
      }

      id = R.id.user_location_profile;
      TextView userLocationProfile = ViewBindings.findChildViewById(rootView, id);
      if (userLocationProfile == null) {
        break missingId;
      }

      id = R.id.user_name_profile;
      TextView userNameProfile = ViewBindings.findChildViewById(rootView, id);
      if (userNameProfile == null) {
        break missingId;
      }

      id = R.id.user_number_profile;
      TextView userNumberProfile = ViewBindings.findChildViewById(rootView, id);
      if (userNumberProfile == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. A different root type would throw
      // ClassCastException here, after every child lookup has passed.
      return new ProfileSettingsBinding((RelativeLayout) rootView, adaptiveBanner, back,
          callLayout, circlesLayout, circlesProfile, deleteAllData, deleteAllLayout, editName,
          editPhoneNumber, emailLayout, linearLayout, profileImageView, progressBar,
          userEmailProfile, userLocationProfile, userNameProfile, userNumberProfile);
    }
    // getResourceName turns the int id into its package:type/entry form, for example ending in
    // id/back, so the message is readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
