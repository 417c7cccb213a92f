/*
 * Binds the small success_dialog layout: a ConstraintLayout root holding a message TextView and an
 * okay CardView. inflate builds the tree and passes it to bind, which finds both children and
 * stores them in final fields, or throws for the first one that is absent.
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

public final class SuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final CardView okayCard;

  private SuccessDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull CardView okayCard) {
    this.rootView = rootView;
    this.message = message;
    this.okayCard = okayCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent supplies layout params only and the
    // layout's own root reaches bind.
    View root = inflater.inflate(R.layout.success_dialog, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessDialogBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // message is checked before okay_card, so when both are missing the error names message.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okay_card;
      CardView okayCard = ViewBindings.findChildViewById(rootView, id);
      if (okayCard == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups, so a wrong root type surfaces as
      // ClassCastException only when both children exist.
      return new SuccessDialogBinding((ConstraintLayout) rootView, message, okayCard);
    }
    // id holds whichever lookup failed; getResourceName turns it into a package:id/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
