/*
 * Binds the requestsrejects layout: a RelativeLayout root holding a banner container, a top bar
 * with back and refresh controls and a title, and a Material TabLayout above an androidx
 * ViewPager. The inflate overloads create the view tree and call bind. bind requires all nine
 * children, resolving them in a fixed order, and throws as soon as one is missing. Nothing in this
 * class links tabLayout to viewPager or fills any view; it only holds the references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelsatia.family.circle.friends.tracker.R;
import com.google.android.material.tabs.TabLayout;

public final class RequestsrejectsBinding implements ViewBinding {
  /**
   * The root field is private. getRoot exposes it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this is final and guaranteed non-null once bind succeeds.
   */
  @NonNull
  public final FrameLayout adaptiveBanner;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout circleTileLayout;

  @NonNull
  public final TextView circleTitle;

  /**
   * refresh is a LinearLayout and refreshList is an ImageView, so the clickable container and its
   * icon are two separate references.
   */
  @NonNull
  public final LinearLayout refresh;

  @NonNull
  public final ImageView refreshList;

  /**
   * tabLayout is the Material TabLayout and viewPager is the original androidx ViewPager, not
   * ViewPager2; any pairing between them has to be done by the caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The private constructor means each instance comes from bind with all nine views already
   * verified.
   */
  private RequestsrejectsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adaptiveBanner, @NonNull LinearLayout back,
      @NonNull LinearLayout circleTileLayout, @NonNull TextView circleTitle,
      @NonNull LinearLayout refresh, @NonNull ImageView refreshList, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout topLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adaptiveBanner = adaptiveBanner;
    this.back = back;
    this.circleTileLayout = circleTileLayout;
    this.circleTitle = circleTitle;
    this.refresh = refresh;
    this.refreshList = refreshList;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsrejectsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps default LayoutParams until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsrejectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root itself because attachToRoot is false. If attachToParent is
    // true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.requestsrejects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsrejectsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently in progress, so the error path reports the first
    // failure.
    int id;
    missingId: {
      // This lookup order fixes which view is reported when several are absent. For example, if
      // both tabLayout and viewPager are missing, the error names tabLayout.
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

      id = R.id.refresh;
      LinearLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_list;
      ImageView refreshList = ViewBindings.findChildViewById(rootView, id);
      if (refreshList == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the layout root is a different
      // type.
      return new RequestsrejectsBinding((RelativeLayout) rootView, adaptiveBanner, back,
          circleTileLayout, circleTitle, refresh, refreshList, tabLayout, topLayout, viewPager);
    }
    // Converts the failed int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
