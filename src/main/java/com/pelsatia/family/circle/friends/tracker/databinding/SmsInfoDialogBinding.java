/*
 * Wraps the sms_info_dialog layout so its views can be used without repeated lookups. Both inflate
 * methods build the view tree from that resource and pass its root to bind. bind finds six
 * required TextViews under the root and stores them, with the root, in final fields. Callers then
 * read the public fields and place getRoot() in a dialog or parent. bind throws a
 * NullPointerException naming the first absent ID, so a binding object exists only when every view
 * was found.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

public final class SmsInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView disagree;

  @NonNull
  public final TextView sosTerm;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * none of the fields can be null.
   */
  private SmsInfoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agree,
      @NonNull TextView disagree, @NonNull TextView sosTerm, @NonNull TextView textView11,
      @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.agree = agree;
    this.disagree = disagree;
    this.sosTerm = sosTerm;
    this.textView11 = textView11;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the parent only supplies layout
    // params during inflation. The view is added by hand below, and bind therefore always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.sms_info_dialog, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsInfoDialogBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its ID.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed,
    // which the code after the block reads.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.disagree;
      TextView disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.sos_term;
      TextView sosTerm = ViewBindings.findChildViewById(rootView, id);
      if (sosTerm == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root that is not a ConstraintLayout
      // raises ClassCastException, not the missing-view error.
      return new SmsInfoDialogBinding((ConstraintLayout) rootView, agree, disagree, sosTerm,
          textView11, textView8, textView9);
    }
    // getResourceName turns the int ID into a package:type/entry string; a missing disagree view
    // yields "Missing required view with ID:
    // com.pelsatia.family.circle.friends.tracker:id/disagree".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
