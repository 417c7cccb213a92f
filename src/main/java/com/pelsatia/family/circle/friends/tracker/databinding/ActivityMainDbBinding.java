/*
 * Binds a layout whose ConstraintLayout root holds a FloatingActionButton and a RecyclerView,
 * exposing both as typed final fields. Both inflate methods route to bind, which checks fab first,
 * then recyclerview, and throws a NullPointerException naming the first one missing.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMainDbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private ActivityMainDbBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.fab = fab;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_main_db, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the view stays in the parent even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDbBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Checked after fab, so it is reported only when fab was found.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityMainDbBinding((ConstraintLayout) rootView, fab, recyclerview);
    }
    // id still holds whichever lookup returned null, converted here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
