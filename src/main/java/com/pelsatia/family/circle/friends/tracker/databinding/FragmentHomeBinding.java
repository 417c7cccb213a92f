/*
 * Gives typed access to the views of the fragment_home layout, so callers don't look them up by id
 * themselves. A caller either inflates the layout through one of the inflate overloads, which
 * always end in bind, or passes an already inflated root straight to bind. bind finds twelve child
 * views by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The root view itself also fills the constrainHome field. Every field is final and set once
 * in the private constructor, so any binding that exists holds a full set of non-null views.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelsatia.family.circle.friends.tracker.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * getRoot returns this view, and constrainHome holds the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addM;

  @NonNull
  public final LinearLayout addMember;

  @NonNull
  public final LinearLayout addToPlaces;

  @NonNull
  public final TextView addressLine;

  /**
   * This is not a separate child: bind assigns the root view here, so anything applied to
   * constrainHome applies to the whole layout root.
   */
  @NonNull
  public final ConstraintLayout constrainHome;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final FrameLayout gpsUpdate;

  @NonNull
  public final ImageView mapType;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ImageView profileImageView;

  /**
   * Typed as a Lottie animation view, not a platform ProgressBar, whatever the field name
   * suggests.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final LinearLayout speedSet;

  @NonNull
  public final TextView userName;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that every view is present. Several parameters share a type, so swapped arguments of the same
   * type would still compile.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addM,
      @NonNull LinearLayout addMember, @NonNull LinearLayout addToPlaces,
      @NonNull TextView addressLine, @NonNull ConstraintLayout constrainHome,
      @NonNull LinearLayout detailsLayout, @NonNull FrameLayout gpsUpdate,
      @NonNull ImageView mapType, @NonNull MaterialCardView materialCardView,
      @NonNull ImageView profileImageView, @NonNull LottieAnimationView progressBar,
      @NonNull LinearLayout speedSet, @NonNull TextView userName) {
    this.rootView = rootView;
    this.addM = addM;
    this.addMember = addMember;
    this.addToPlaces = addToPlaces;
    this.addressLine = addressLine;
    this.constrainHome = constrainHome;
    this.detailsLayout = detailsLayout;
    this.gpsUpdate = gpsUpdate;
    this.mapType = mapType;
    this.materialCardView = materialCardView;
    this.profileImageView = profileImageView;
    this.progressBar = progressBar;
    this.speedSet = speedSet;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to derive layout parameters for the
   * root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and the
    // inflater returns the layout's own root rather than the parent. Attaching happens on the next
    // lines only when requested.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The cast in the constrainHome step comes after the first
   * four lookups, so a root of the wrong type gets a ClassCastException only if those four views
   * are found. Lookup order decides which id is reported: if both address_line and map_type are
   * absent, the message names address_line because it is checked first.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.addM;
      ImageView addM = ViewBindings.findChildViewById(rootView, id);
      if (addM == null) {
        break missingId;
      }

      id = R.id.add_member;
      LinearLayout addMember = ViewBindings.findChildViewById(rootView, id);
      if (addMember == null) {
        break missingId;
      }

      id = R.id.add_to_places;
      LinearLayout addToPlaces = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaces == null) {
        break missingId;
      }

      id = R.id.address_line;
      TextView addressLine = ViewBindings.findChildViewById(rootView, id);
      if (addressLine == null) {
        break missingId;
      }

      // No lookup happens in this step, so id still holds address_line's value. It is overwritten
      // with details_layout before any later failure can report it.
      ConstraintLayout constrainHome = (ConstraintLayout) rootView;

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.gps_update;
      FrameLayout gpsUpdate = ViewBindings.findChildViewById(rootView, id);
      if (gpsUpdate == null) {
        break missingId;
      }

      id = R.id.map_type;
      ImageView mapType = ViewBindings.findChildViewById(rootView, id);
      if (mapType == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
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

      id = R.id.speed_set;
      LinearLayout speedSet = ViewBindings.findChildViewById(rootView, id);
      if (speedSet == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, addM, addMember, addToPlaces,
          addressLine, constrainHome, detailsLayout, gpsUpdate, mapType, materialCardView,
          profileImageView, progressBar, speedSet, userName);
    }
    // Converts the numeric id from the failed step into its package:type/entry resource name, so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
