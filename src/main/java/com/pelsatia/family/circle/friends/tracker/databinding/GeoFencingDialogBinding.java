/*
 * Gives typed access to the geo_fencing_dialog layout: a ConstraintLayout root with two CardView
 * children and one TextView. inflate delegates to bind, which looks up the three views in order.
 * If one is absent, bind throws a NullPointerException naming the first id it could not find, so a
 * returned binding always has all three views.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

public final class GeoFencingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView noExit;

  @NonNull
  public final TextView userAdded;

  @NonNull
  public final CardView yesMore;

  /**
   * The constructor is private, so every instance comes from bind with all three views present.
   */
  private GeoFencingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView noExit,
      @NonNull TextView userAdded, @NonNull CardView yesMore) {
    this.rootView = rootView;
    this.noExit = noExit;
    this.userAdded = userAdded;
    this.yesMore = yesMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoFencingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoFencingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The root is added to parent only on request, and that requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.geo_fencing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If user_added and yes_more are both missing, the message names user_added because it is
   * checked first. A root that is not a ConstraintLayout fails with a ClassCastException when the
   * binding is built, after all three lookups succeed.
   */
  @NonNull
  public static GeoFencingDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.no_exit;
      CardView noExit = ViewBindings.findChildViewById(rootView, id);
      if (noExit == null) {
        break missingId;
      }

      id = R.id.user_added;
      TextView userAdded = ViewBindings.findChildViewById(rootView, id);
      if (userAdded == null) {
        break missingId;
      }

      id = R.id.yes_more;
      CardView yesMore = ViewBindings.findChildViewById(rootView, id);
      if (yesMore == null) {
        break missingId;
      }

      return new GeoFencingDialogBinding((ConstraintLayout) rootView, noExit, userAdded, yesMore);
    }
    // Resolves the id of the failed step into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
