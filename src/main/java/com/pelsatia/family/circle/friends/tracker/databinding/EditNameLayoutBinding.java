/*
 * Gives typed access to the views of an inflated edit_name_layout. The inflate overloads create
 * the view tree and pass it to bind, which resolves save and new_name once; the resulting binding
 * keeps those references for as long as it lives.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * Holds the views of the edit_name_layout dialog: the name field and its save button.
 */
public final class EditNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button save;

  @NonNull
  public final EditText newName;

  private EditNameLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button save,
      @NonNull EditText newName) {
    this.rootView = rootView;
    this.save = save;
    this.newName = newName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by an explicit addView after inflating unattached, so passing true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.edit_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labeled block with id still holding the ID just tried,
    // which the exception below turns into its resource name; save is tried first.
    missingId: {
      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.new_name;
      EditText newName = ViewBindings.findChildViewById(rootView, id);
      if (newName == null) {
        break missingId;
      }

      // Requires the layout's root view to be a LinearLayout; any other type fails this cast.
      return new EditNameLayoutBinding((LinearLayout) rootView, save, newName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
