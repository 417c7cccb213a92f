/*
 * Binds the circle_info_layout layout: a LinearLayout root with two ImageViews, a TextView and a
 * plain View, reached through the public final fields. The inflate overloads create the tree and
 * end in bind, which finds the four children by id and throws if any is missing, so callers never
 * receive a partly filled binding.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

public final class CircleInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View v1;

  private CircleInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView remove,
      @NonNull ImageView userImage, @NonNull TextView userName, @NonNull View v1) {
    this.rootView = rootView;
    this.remove = remove;
    this.userImage = userImage;
    this.userName = userName;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. The view is added separately, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.circle_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The four lookups run in the order remove, user_image, user_name, v1. When several are
    // missing, the message names the earliest; for example, remove is reported before v1.
    missingId: {
      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.v1;
      // Typed as a plain View, so the layout may use any view class for v1 without a cast failing.
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the cast throws ClassCastException otherwise.
      return new CircleInfoLayoutBinding((LinearLayout) rootView, remove, userImage, userName, v1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
