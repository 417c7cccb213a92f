/*
 * Binds the add_more_places_dialog layout to typed fields. inflate loads the layout, attaches it
 * to the parent if asked, and hands the root to bind, which looks up the no_exit and yes_more
 * CardViews by id. bind throws a NullPointerException naming the first id it cannot find, so a
 * layout missing either card fails at once instead of giving a partial binding. The root must be a
 * LinearLayout, since bind casts it.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * Holds the views of the add_more_places_dialog layout: the two CardViews that answer it.
 */
public final class AddMorePlacesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView noExit;

  @NonNull
  public final CardView yesMore;

  private AddMorePlacesDialogBinding(@NonNull LinearLayout rootView, @NonNull CardView noExit,
      @NonNull CardView yesMore) {
    this.rootView = rootView;
    this.noExit = noExit;
    this.yesMore = yesMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMorePlacesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMorePlacesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, not the parent, which is what
    // bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.add_more_places_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMorePlacesDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, which the error message then names.
    missingId: {
      id = R.id.no_exit;
      CardView noExit = ViewBindings.findChildViewById(rootView, id);
      if (noExit == null) {
        break missingId;
      }

      id = R.id.yes_more;
      CardView yesMore = ViewBindings.findChildViewById(rootView, id);
      if (yesMore == null) {
        break missingId;
      }

      return new AddMorePlacesDialogBinding((LinearLayout) rootView, noExit, yesMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
