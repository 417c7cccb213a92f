/*
 * Binds the custom_marker_layout layout: a RelativeLayout root plus a TextView and a
 * CircleImageView found by id. The root is exposed both privately as the root and publicly as
 * customMarkerView. inflate creates the tree, and bind resolves the two children, throwing a
 * NullPointerException that names the first one missing.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CustomMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customMarkerView;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView userDp;

  private CustomMarkerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customMarkerView, @NonNull TextView name,
      @NonNull CircleImageView userDp) {
    this.rootView = rootView;
    this.customMarkerView = customMarkerView;
    this.name = name;
    this.userDp = userDp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back; passing attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.custom_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerLayoutBinding bind(@NonNull View rootView) {
    // The root layout doubles as the marker view.
    RelativeLayout customMarkerView = (RelativeLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The root cast above runs before any lookup, so a root that is not a RelativeLayout fails
    // with ClassCastException even if both children exist.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Checked after name; with both views missing, only name appears in the message.
      id = R.id.user_dp;
      CircleImageView userDp = ViewBindings.findChildViewById(rootView, id);
      if (userDp == null) {
        break missingId;
      }

      // rootView and customMarkerView are passed as the same object, so getRoot() and
      // customMarkerView return one view.
      return new CustomMarkerLayoutBinding((RelativeLayout) rootView, customMarkerView, name,
          userDp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
