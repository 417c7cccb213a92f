/*
 * Wraps the ConstraintLayout root of the fragment_places layout and exposes no child views, so
 * bind only checks the root for null and casts it. inflate adds the root to a parent when asked
 * and then hands it to bind.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelsatia.family.circle.friends.tracker.R;

public final class FragmentPlacesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentPlacesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. Attaching happens below on request, and it then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlacesBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind could build a binding whose root
    // is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    return new FragmentPlacesBinding((ConstraintLayout) rootView);
  }
}
