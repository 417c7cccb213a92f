/*
 * Gives typed access to the fragment_rejects layout: a RelativeLayout root with seven child views
 * of fixed types, among them a RecyclerView and a Lottie animation view. Both inflate overloads
 * end in bind, which looks up the seven views in a fixed order. If a view is missing, bind throws
 * a NullPointerException naming the first id it could not find, so a returned binding always has
 * all seven views. Apart from the list's id, the ids are the same ones FragmentRequestsBinding
 * looks up.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelsatia.family.circle.friends.tracker.R;

public final class FragmentRejectsBinding implements ViewBinding {
  /**
   * The root is never looked up by id; bind casts it only when it builds the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView noPending;

  @NonNull
  public final TextView noRecords;

  /**
   * Typed as a Lottie animation view, whatever the field name suggests.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final LinearLayout refresh;

  @NonNull
  public final ImageView refreshList;

  @NonNull
  public final RecyclerView rejectedList;

  /**
   * The constructor is private: bind is its only caller, and it passes views it has already
   * checked for null.
   */
  private FragmentRejectsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ImageView noPending, @NonNull TextView noRecords,
      @NonNull LottieAnimationView progressBar, @NonNull LinearLayout refresh,
      @NonNull ImageView refreshList, @NonNull RecyclerView rejectedList) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.noPending = noPending;
    this.noRecords = noRecords;
    this.progressBar = progressBar;
    this.refresh = refresh;
    this.refreshList = refreshList;
    this.rejectedList = rejectedList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRejectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRejectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. When attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_rejects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach happens before bind, so a missing-view failure leaves the root already in the
    // parent.
    return bind(root);
  }

  /**
   * Lookup order decides the reported id: if both no_records and refresh are absent, the message
   * names no_records.
   */
  @NonNull
  public static FragmentRejectsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.no_pending;
      ImageView noPending = ViewBindings.findChildViewById(rootView, id);
      if (noPending == null) {
        break missingId;
      }

      id = R.id.no_records;
      TextView noRecords = ViewBindings.findChildViewById(rootView, id);
      if (noRecords == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.rejected_list;
      RecyclerView rejectedList = ViewBindings.findChildViewById(rootView, id);
      if (rejectedList == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root of the wrong type that still
      // contains all seven ids therefore fails with a ClassCastException instead of the
      // missing-view error.
      return new FragmentRejectsBinding((RelativeLayout) rootView, mainLayout, noPending, noRecords,
          progressBar, refresh, refreshList, rejectedList);
    }
    // Turns the numeric id from the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
