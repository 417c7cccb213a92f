/*
 * Binds the circles_list layout: a RelativeLayout root holding a FrameLayout, two LinearLayouts, a
 * TextView, a RecyclerView with id circles_profile and a LottieAnimationView. inflate builds the
 * tree from R.layout.circles_list, and bind resolves the six children by id. If one is absent,
 * bind throws a NullPointerException naming the first one missing. The result is a fixed set of
 * final references tied to one inflated tree.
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

public final class CirclesListBinding implements ViewBinding {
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
  public final RecyclerView circlesProfile;

  @NonNull
  public final LottieAnimationView progressBar;

  private CirclesListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adaptiveBanner, @NonNull LinearLayout back,
      @NonNull LinearLayout circleTileLayout, @NonNull TextView circleTitle,
      @NonNull RecyclerView circlesProfile, @NonNull LottieAnimationView progressBar) {
    this.rootView = rootView;
    this.adaptiveBanner = adaptiveBanner;
    this.back = back;
    this.circleTileLayout = circleTileLayout;
    this.circleTitle = circleTitle;
    this.circlesProfile = circlesProfile;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CirclesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CirclesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is the inflated root, not the parent. When
    // attachToParent is true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.circles_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CirclesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in this order: adaptive_banner, back, circle_tile_layout, circle_title,
    // circles_profile, progressBar. If progressBar alone is missing, five views are found and
    // discarded before the exception, and the message names progressBar.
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

      id = R.id.circles_profile;
      RecyclerView circlesProfile = ViewBindings.findChildViewById(rootView, id);
      if (circlesProfile == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root. The child references are the views found in
      // the tree itself, so later changes made through them show in that tree.
      return new CirclesListBinding((RelativeLayout) rootView, adaptiveBanner, back,
          circleTileLayout, circleTitle, circlesProfile, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
