/*
 * Gives typed access to the views of places_layout_item, whose root is a ConstraintLayout. Both
 * inflate overloads inflate that layout, attach it to parent only when asked, and hand the root to
 * bind. bind finds nine views by id in a fixed order and builds the holder, or throws with the
 * name of the first one missing. The fields are final, so one instance stays tied to the single
 * root it was bound to.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelsatia.family.circle.friends.tracker.R;

/**
 * The private constructor leaves bind as the only factory, so a caller holding an instance can use
 * every field without a null check.
 */
public final class PlacesLayoutItemBinding implements ViewBinding {
  /**
   * The view passed to bind, after the ConstraintLayout cast; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the ids as written, turned into camel case: R.id.delet_place gives deletPlace
   * and R.id.ion_place gives ionPlace, while R.id.linearLayout2 keeps its form.
   */
  @NonNull
  public final Switch alertSwitch;

  @NonNull
  public final ImageView deletPlace;

  @NonNull
  public final ImageView ionPlace;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Switch mapSwitch;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final CardView randomCardview;

  /**
   * Stores each argument unchanged; bind has already done the null checks.
   */
  private PlacesLayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull Switch alertSwitch,
      @NonNull ImageView deletPlace, @NonNull ImageView ionPlace,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull Switch mapSwitch, @NonNull TextView placeName,
      @NonNull LottieAnimationView progressBar, @NonNull CardView randomCardview) {
    this.rootView = rootView;
    this.alertSwitch = alertSwitch;
    this.deletPlace = deletPlace;
    this.ionPlace = ionPlace;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.mapSwitch = mapSwitch;
    this.placeName = placeName;
    this.progressBar = progressBar;
    this.randomCardview = randomCardview;
  }

  /**
   * Typed as ConstraintLayout, so callers can use it as one without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacesLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static PlacesLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view handed to bind is the item root
    // itself and not parent.
    View root = inflater.inflate(R.layout.places_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacesLayoutItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if both alert_switch and place_name are missing, the
      // message names alert_switch.
      id = R.id.alert_switch;
      Switch alertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSwitch == null) {
        break missingId;
      }

      id = R.id.delet_place;
      ImageView deletPlace = ViewBindings.findChildViewById(rootView, id);
      if (deletPlace == null) {
        break missingId;
      }

      id = R.id.ion_place;
      ImageView ionPlace = ViewBindings.findChildViewById(rootView, id);
      if (ionPlace == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.map_switch;
      Switch mapSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mapSwitch == null) {
        break missingId;
      }

      id = R.id.place_name;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      // This id is written in camel case in the layout and is looked up as written.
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

      // Reached only when all nine lookups found a view.
      return new PlacesLayoutItemBinding((ConstraintLayout) rootView, alertSwitch, deletPlace,
          ionPlace, linearLayout2, linearLayout3, mapSwitch, placeName, progressBar, randomCardview);
    }
    // getResourceName turns the failing int into its name, so a missing map switch reports
    // id/map_switch instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
