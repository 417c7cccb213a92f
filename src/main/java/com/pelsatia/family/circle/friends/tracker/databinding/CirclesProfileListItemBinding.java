/*
 * Binds the circles_profile_list_item layout, whose LinearLayout root holds one required TextView,
 * circle_name. inflate creates the tree and passes it to bind. With only one view to check, bind
 * tests it directly instead of using a labeled block.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

public final class CirclesProfileListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circleName;

  private CirclesProfileListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView circleName) {
    this.rootView = rootView;
    this.circleName = circleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CirclesProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CirclesProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params. Attaching happens afterwards when attachToParent is
    // true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.circles_profile_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CirclesProfileListItemBinding bind(@NonNull View rootView) {
    int id = R.id.circle_name;
    TextView circleName = ViewBindings.findChildViewById(rootView, id);
    // A missing circle_name is reported by its resource name in a NullPointerException, with the
    // same message format used where several views are checked.
    if (circleName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CirclesProfileListItemBinding((LinearLayout) rootView, circleName);
  }
}
