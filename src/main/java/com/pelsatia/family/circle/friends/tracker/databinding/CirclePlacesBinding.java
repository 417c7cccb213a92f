/*
 * Binds the circle_places layout: a RelativeLayout root with ten required children, exposed as
 * public final fields. The children are a FrameLayout, five LinearLayouts, a RecyclerView, a
 * LottieAnimationView and two TextViews. The inflate overloads build the tree from the layout
 * resource and pass it to bind. bind checks each child in the order the fields are declared and
 * builds the holder only when all ten are present. The root itself stays private and is returned
 * by getRoot.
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

public final class CirclePlacesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adaptiveBanner;

  @NonNull
  public final LinearLayout addP;

  @NonNull
  public final LinearLayout addPlace;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final RecyclerView circlePlacesList;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Takes the ten children in field order; only bind calls it, after each child has been found.
   */
  private CirclePlacesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adaptiveBanner, @NonNull LinearLayout addP,
      @NonNull LinearLayout addPlace, @NonNull LinearLayout back,
      @NonNull RecyclerView circlePlacesList, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout mainLayout, @NonNull LottieAnimationView progressBar,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.adaptiveBanner = adaptiveBanner;
    this.addP = addP;
    this.addPlace = addPlace;
    this.back = back;
    this.circlePlacesList = circlePlacesList;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CirclePlacesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with no parent, the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CirclePlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false returns the root view itself, with layout
    // params generated by the parent. The manual addView then attaches it, and that call fails on
    // a null parent.
    View root = inflater.inflate(R.layout.circle_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CirclePlacesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // There are ten lookups, each guarded by a break. Because id is reassigned just before every
    // lookup, its value at the break is the id that failed. For instance, if textView2 and
    // textView3 are both missing, the block stops at textView2 and only that id is reported.
    missingId: {
      id = R.id.adaptive_banner;
      FrameLayout adaptiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveBanner == null) {
        break missingId;
      }

      id = R.id.addP;
      LinearLayout addP = ViewBindings.findChildViewById(rootView, id);
      if (addP == null) {
        break missingId;
      }

      id = R.id.add_place;
      LinearLayout addPlace = ViewBindings.findChildViewById(rootView, id);
      if (addPlace == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The RecyclerView is only located here; the binding sets no adapter or layout manager on
      // it.
      id = R.id.circle_places_list;
      RecyclerView circlePlacesList = ViewBindings.findChildViewById(rootView, id);
      if (circlePlacesList == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root must be a RelativeLayout or the cast
      // throws.
      return new CirclePlacesBinding((RelativeLayout) rootView, adaptiveBanner, addP, addPlace,
          back, circlePlacesList, linearLayout, mainLayout, progressBar, textView2, textView3);
    }
    // getResourceName turns the numeric id into a readable name. It throws
    // Resources.NotFoundException if the id is not a resource in this context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
