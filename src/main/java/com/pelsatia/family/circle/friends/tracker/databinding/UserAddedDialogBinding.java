/*
 * Binds the user_added_dialog layout: a ConstraintLayout root with an okay CardView and two
 * TextViews. inflate creates the tree and passes it to bind. bind checks the three children in
 * order and stores them in final fields, or throws a NullPointerException naming the first missing
 * one.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

public final class UserAddedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView okayCard;

  @NonNull
  public final TextView userAdded;

  @NonNull
  public final TextView userSuccess;

  /**
   * Private, so bind is the only way to get an instance, and every reference passed in has already
   * been null-checked.
   */
  private UserAddedDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView okayCard,
      @NonNull TextView userAdded, @NonNull TextView userSuccess) {
    this.rootView = rootView;
    this.okayCard = okayCard;
    this.userAdded = userAdded;
    this.userSuccess = userSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAddedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAddedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand below, so bind gets the layout's
    // own root in both cases.
    View root = inflater.inflate(R.layout.user_added_dialog, parent, false);
    // parent must be non-null if attachToParent is true; a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAddedDialogBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // okay_card is checked first, so when several views are absent the error names it before
      // user_added or user_success.
      id = R.id.okay_card;
      CardView okayCard = ViewBindings.findChildViewById(rootView, id);
      if (okayCard == null) {
        break missingId;
      }

      id = R.id.user_added;
      TextView userAdded = ViewBindings.findChildViewById(rootView, id);
      if (userAdded == null) {
        break missingId;
      }

      id = R.id.user_success;
      TextView userSuccess = ViewBindings.findChildViewById(rootView, id);
      if (userSuccess == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three children are found.
      return new UserAddedDialogBinding((ConstraintLayout) rootView, okayCard, userAdded,
          userSuccess);
    }
    // id still holds the ID that failed; getResourceName turns it into a package:id/name string,
    // e.g. ending in ":id/user_success".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
