/*
 * Wraps the content_main layout, whose root is a FrameLayout and which needs no child lookups.
 * bind checks the root for null and then exposes that same root through both getRoot and
 * constraintContent. inflate creates the tree and passes it to bind.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelsatia.family.circle.friends.tracker.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout constraintContent;

  private ContentMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout constraintContent) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts below, since casting null succeeds,
    // and the result would be a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // constraintContent and rootView are the same object. The root must be a FrameLayout, and the
    // cast throws ClassCastException otherwise.
    FrameLayout constraintContent = (FrameLayout) rootView;

    return new ContentMainBinding((FrameLayout) rootView, constraintContent);
  }
}
