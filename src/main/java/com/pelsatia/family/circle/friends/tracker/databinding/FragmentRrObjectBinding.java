/*
 * Binds the fragment_rr_object layout, whose root is itself a RecyclerView, so the root and
 * requestsList are the same object. bind looks up no child views. It only rejects null and casts
 * the root.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelsatia.family.circle.friends.tracker.R;

public final class FragmentRrObjectBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * This is the same instance as rootView, exposed under this name so callers can reach the list
   * directly.
   */
  @NonNull
  public final RecyclerView requestsList;

  private FragmentRrObjectBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView requestsList) {
    this.rootView = rootView;
    this.requestsList = requestsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRrObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRrObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rr_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRrObjectBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and produce a binding whose two fields are both
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with a ClassCastException.
    RecyclerView requestsList = (RecyclerView) rootView;
    return new FragmentRrObjectBinding((RecyclerView) rootView, requestsList);
  }
}
