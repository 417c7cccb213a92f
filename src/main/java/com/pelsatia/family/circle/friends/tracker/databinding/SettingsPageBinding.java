/*
 * Wraps the settings_page layout, whose ConstraintLayout root has no children that need to be
 * referenced, so bind only checks the root and casts it.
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

public final class SettingsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SettingsPageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.settings_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPageBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only validation. A null root
    // throws with the message rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of settings_page is not a ConstraintLayout.
    return new SettingsPageBinding((ConstraintLayout) rootView);
  }
}
