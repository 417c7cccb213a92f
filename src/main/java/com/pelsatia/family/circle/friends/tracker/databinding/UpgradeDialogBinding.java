/*
 * Binds the upgrade_dialog layout, whose root is a LinearLayout. inflate builds the tree and hands
 * it to bind. bind finds four required children in order: close, crown, kms_by_card and
 * upgrade_text. It stores them in final fields and returns the binding, or throws a
 * NullPointerException naming the first one it does not find.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

public final class UpgradeDialogBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, not a ConstraintLayout as in most sibling bindings, so
   * getRoot() returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView crown;

  @NonNull
  public final CardView kmsByCard;

  @NonNull
  public final TextView upgradeText;

  private UpgradeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView crown, @NonNull CardView kmsByCard, @NonNull TextView upgradeText) {
    this.rootView = rootView;
    this.close = close;
    this.crown = crown;
    this.kmsByCard = kmsByCard;
    this.upgradeText = upgradeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, so bind's
    // LinearLayout cast sees the layout and not parent.
    View root = inflater.inflate(R.layout.upgrade_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDialogBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // close and crown are both ImageViews, but each is found by its own ID, so the order here
      // decides only which one the error names when both are absent.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.crown;
      ImageView crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.kms_by_card;
      CardView kmsByCard = ViewBindings.findChildViewById(rootView, id);
      if (kmsByCard == null) {
        break missingId;
      }

      id = R.id.upgrade_text;
      TextView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      // The cast runs only after all four lookups pass; a root that is not a LinearLayout then
      // fails with ClassCastException.
      return new UpgradeDialogBinding((LinearLayout) rootView, close, crown, kmsByCard, upgradeText);
    }
    // Example: a tree lacking kms_by_card breaks with id equal to R.id.kms_by_card, and the
    // message ends in ":id/kms_by_card".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
