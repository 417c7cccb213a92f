/*
 * Wraps the menusettings layout, whose root is itself an ImageView. The single field, button2, and
 * getRoot therefore both refer to that same view. inflate creates it, and bind only checks for
 * null and casts; it looks up no children.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelsatia.family.circle.friends.tracker.R;

public final class MenusettingsBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView button2;

  private MenusettingsBinding(@NonNull ImageView rootView, @NonNull ImageView button2) {
    this.rootView = rootView;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenusettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenusettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menusettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenusettingsBinding bind(@NonNull View rootView) {
    // Checked by hand despite @NonNull, because the annotation does not stop a null at run time.
    // The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the root is the button itself. A root that is not an ImageView fails here
    // with ClassCastException.
    ImageView button2 = (ImageView) rootView;

    return new MenusettingsBinding((ImageView) rootView, button2);
  }
}
