/*
 * Gives typed access to the home_fragment layout: a ConstraintLayout root that also fills
 * constrainHome, plus fifteen child views found by id. It holds the same views as
 * FragmentHomeBinding plus adaptive_banner, sos and textView4. Callers either inflate through an
 * overload that always ends in bind, or pass an existing root to bind directly. bind checks the
 * views in a fixed order and throws a NullPointerException naming the first id not found, so any
 * binding it returns holds every view.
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

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this view, and constrainHome holds the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout container. bind only requires it to exist; nothing here puts content into it.
   */
  @NonNull
  public final FrameLayout adaptiveBanner;

  @NonNull
  public final ImageView addM;

  @NonNull
  public final LinearLayout addMember;

  @NonNull
  public final LinearLayout addToPlaces;

  @NonNull
  public final TextView addressLine;

  /**
   * This is an alias of the root, not a separate child, so changes made through it affect the
   * whole layout root.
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
   * Typed as a Lottie animation view, whatever the field name suggests.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final ImageView sos;

  @NonNull
  public final LinearLayout speedSet;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView userName;

  /**
   * bind is the only caller. Argument order must match this parameter list exactly, because types
   * repeat: four ImageViews, four LinearLayouts, three TextViews and two FrameLayouts. A swap
   * between two of the same type would compile and silently bind the wrong views.
   */
  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adaptiveBanner, @NonNull ImageView addM,
      @NonNull LinearLayout addMember, @NonNull LinearLayout addToPlaces,
      @NonNull TextView addressLine, @NonNull ConstraintLayout constrainHome,
      @NonNull LinearLayout detailsLayout, @NonNull FrameLayout gpsUpdate,
      @NonNull ImageView mapType, @NonNull MaterialCardView materialCardView,
      @NonNull ImageView profileImageView, @NonNull LottieAnimationView progressBar,
      @NonNull ImageView sos, @NonNull LinearLayout speedSet, @NonNull TextView textView4,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.adaptiveBanner = adaptiveBanner;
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
    this.sos = sos;
    this.speedSet = speedSet;
    this.textView4 = textView4;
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
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than the parent. Attaching
    // is done below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already in the parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The cast in the constrainHome step runs after the first
   * five lookups and throws a ClassCastException before the later ones run. Example: with sos and
   * user_name both missing, the message names sos, since it is checked first.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.adaptive_banner;
      FrameLayout adaptiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveBanner == null) {
        break missingId;
      }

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

      // No lookup happens here, so id keeps address_line's value. details_layout overwrites it
      // before any later failure can report it.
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

      id = R.id.sos;
      ImageView sos = ViewBindings.findChildViewById(rootView, id);
      if (sos == null) {
        break missingId;
      }

      id = R.id.speed_set;
      LinearLayout speedSet = ViewBindings.findChildViewById(rootView, id);
      if (speedSet == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new HomeFragmentBinding((ConstraintLayout) rootView, adaptiveBanner, addM, addMember,
          addToPlaces, addressLine, constrainHome, detailsLayout, gpsUpdate, mapType, materialCardView,
          profileImageView, progressBar, sos, speedSet, textView4, userName);
    }
    // Maps the failing numeric id to its package:type/entry resource name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
