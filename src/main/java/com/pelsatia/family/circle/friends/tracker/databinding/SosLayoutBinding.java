/*
 * Gives typed access to the views of the sos_layout resource. Inflation and binding are split:
 * inflate creates the tree and always ends in bind, while bind can also be called on a tree that
 * already exists. bind checks six children in a fixed order: cancel_now, done, linearLayout,
 * load_anim, send_i, then textView. It either returns a fully populated binding or throws for the
 * first one it cannot find. The root and every child reference are final, so a binding stays tied
 * to one view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

public final class SosLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancelNow and sendI are held as CardViews; bind's assignment needs the found view to be that
   * type, so a differently typed view under the same ID fails with ClassCastException.
   */
  @NonNull
  public final CardView cancelNow;

  @NonNull
  public final TextView done;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView loadAnim;

  @NonNull
  public final CardView sendI;

  @NonNull
  public final TextView textView;

  private SosLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cancelNow,
      @NonNull TextView done, @NonNull LinearLayout linearLayout, @NonNull ImageView loadAnim,
      @NonNull CardView sendI, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cancelNow = cancelNow;
    this.done = done;
    this.linearLayout = linearLayout;
    this.loadAnim = loadAnim;
    this.sendI = sendI;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes resolve against
    // parent without adding it yet. A null parent, as from the one-argument overload, inflates
    // with no parent params.
    View root = inflater.inflate(R.layout.sos_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SosLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in this order, and only the first failure is reported. If both load_anim and
      // textView are absent, the message names load_anim.
      id = R.id.cancel_now;
      CardView cancelNow = ViewBindings.findChildViewById(rootView, id);
      if (cancelNow == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.load_anim;
      ImageView loadAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadAnim == null) {
        break missingId;
      }

      id = R.id.send_i;
      CardView sendI = ViewBindings.findChildViewById(rootView, id);
      if (sendI == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every child was found, so the root's
      // type is checked last.
      return new SosLayoutBinding((ConstraintLayout) rootView, cancelNow, done, linearLayout,
          loadAnim, sendI, textView);
    }
    // Example: a tree with no send_i view ends here with id equal to R.id.send_i, giving a message
    // ending in ":id/send_i".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
