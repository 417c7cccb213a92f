/*
 * Binds the profile_setup layout: a RelativeLayout root with twelve required children, including a
 * CardView named submit and a Lottie progress view. The inflate overloads create the tree and
 * defer to bind. bind looks up each child by id in declaration order and either returns a fully
 * populated holder or throws on the first absent view. No state is shared between instances; each
 * binding belongs to the one tree it wraps.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelsatia.family.circle.friends.tracker.R;

public final class ProfileSetupBinding implements ViewBinding {
  /**
   * Private root field returned by getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These fields are public and final, and are never null once bind has returned, since any failed
   * lookup aborts construction.
   */
  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final ImageView editName;

  @NonNull
  public final ImageView editPhoneNumber;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final LottieAnimationView progressBar;

  /**
   * submit is a CardView rather than a Button, so any click handling has to be attached to the
   * card itself.
   */
  @NonNull
  public final CardView submit;

  @NonNull
  public final TextView userEmailProfile;

  @NonNull
  public final TextView userNameProfile;

  @NonNull
  public final TextView userNumberProfile;

  /**
   * The private constructor only stores references. All validation happens in bind before this is
   * reached.
   */
  private ProfileSetupBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout callLayout,
      @NonNull ImageView editName, @NonNull ImageView editPhoneNumber,
      @NonNull LinearLayout emailLayout, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout numberLayout, @NonNull ImageView profileImageView,
      @NonNull LottieAnimationView progressBar, @NonNull CardView submit,
      @NonNull TextView userEmailProfile, @NonNull TextView userNameProfile,
      @NonNull TextView userNumberProfile) {
    this.rootView = rootView;
    this.callLayout = callLayout;
    this.editName = editName;
    this.editPhoneNumber = editPhoneNumber;
    this.emailLayout = emailLayout;
    this.linearLayout = linearLayout;
    this.numberLayout = numberLayout;
    this.profileImageView = profileImageView;
    this.progressBar = progressBar;
    this.submit = submit;
    this.userEmailProfile = userEmailProfile;
    this.userNameProfile = userNameProfile;
    this.userNumberProfile = userNumberProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The root therefore gets default
    // LayoutParams when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, which keeps the returned View equal to the layout root
    // that bind expects. Attachment is done explicitly below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.profile_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSetupBinding bind(@NonNull View rootView) {
    // id records the most recent lookup, so the error path knows which view was absent.
    int id;
    // Every break leaves this block early. Reaching the return inside it means all twelve views
    // were found.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. For
      // example, if submit and call_layout are both absent, call_layout is reported.
      id = R.id.call_layout;
      LinearLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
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

      id = R.id.number_layout;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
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

      id = R.id.submit;
      CardView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.user_email_profile;
      TextView userEmailProfile = ViewBindings.findChildViewById(rootView, id);
      if (userEmailProfile == null) {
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

      // Casting to RelativeLayout will throw ClassCastException if the profile_setup root is ever
      // changed to another ViewGroup type.
      return new ProfileSetupBinding((RelativeLayout) rootView, callLayout, editName,
          editPhoneNumber, emailLayout, linearLayout, numberLayout, profileImageView,
          progressBar, submit, userEmailProfile, userNameProfile, userNumberProfile);
    }
    // Turns the failing int id back into its resource name, such as one ending in id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception instead of a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
