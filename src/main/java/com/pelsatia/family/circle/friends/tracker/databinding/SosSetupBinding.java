/*
 * Binds the sos_setup layout, whose views include three numbered sets of name text, number text
 * and pick-contact image. inflate builds the tree from the resource and passes it to bind. bind
 * looks up seventeen required children in a fixed order and stores each one in a final field
 * beside the root. If any child is missing, bind throws a NullPointerException naming it, so
 * callers never get a partly filled binding. Callers reach the views through the public fields and
 * display getRoot().
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class SosSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * adaptiveBanner is a FrameLayout, so it can host whatever child view the caller adds at
   * runtime; the binding itself only holds the container.
   */
  @NonNull
  public final FrameLayout adaptiveBanner;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final CardView done;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final LinearLayout l3;

  /**
   * phName1, phNumber1 and pickContact1 carry the same suffix and form the first of three parallel
   * sets; code that handles set n must pick the fields with suffix n, since there is no array or
   * index to go through.
   */
  @NonNull
  public final TextView phName1;

  @NonNull
  public final TextView phName2;

  @NonNull
  public final TextView phName3;

  @NonNull
  public final TextView phNumber1;

  @NonNull
  public final TextView phNumber2;

  @NonNull
  public final TextView phNumber3;

  @NonNull
  public final ImageView pickContact1;

  @NonNull
  public final ImageView pickContact2;

  @NonNull
  public final ImageView pickContact3;

  @NonNull
  public final TextView textView5;

  /**
   * The parameter order matches the order bind finds the views, but each argument is stored by
   * name, so reordering the constructor only needs the single call in bind kept in step.
   */
  private SosSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adaptiveBanner, @NonNull LinearLayout back, @NonNull CardView done,
      @NonNull LinearLayout emailLayout, @NonNull LinearLayout l1, @NonNull LinearLayout l2,
      @NonNull LinearLayout l3, @NonNull TextView phName1, @NonNull TextView phName2,
      @NonNull TextView phName3, @NonNull TextView phNumber1, @NonNull TextView phNumber2,
      @NonNull TextView phNumber3, @NonNull ImageView pickContact1, @NonNull ImageView pickContact2,
      @NonNull ImageView pickContact3, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.adaptiveBanner = adaptiveBanner;
    this.back = back;
    this.done = done;
    this.emailLayout = emailLayout;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.phName1 = phName1;
    this.phName2 = phName2;
    this.phName3 = phName3;
    this.phNumber1 = phNumber1;
    this.phNumber2 = phNumber2;
    this.phNumber3 = phNumber3;
    this.pickContact1 = pickContact1;
    this.pickContact2 = pickContact2;
    this.pickContact3 = pickContact3;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SosSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SosSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflated root, not parent, is what bind receives and
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.sos_setup, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SosSetupBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its ID.
    int id;
    // The checks cover every name view before any number view, and every number view before any
    // pick-contact image. If both ph_number_2 and pick_contact1 are absent, the error names
    // ph_number_2, because it is checked first.
    missingId: {
      id = R.id.adaptive_banner;
      FrameLayout adaptiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveBanner == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // done is looked up as a CardView; if the layout gives this ID to another view type, the
      // assignment fails with ClassCastException instead of the missing-view message.
      id = R.id.done;
      CardView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // l1, l2 and l3 are checked one after another, so the first of the three that is absent is
      // the one reported.
      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      LinearLayout l3 = ViewBindings.findChildViewById(rootView, id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.ph_name_1;
      TextView phName1 = ViewBindings.findChildViewById(rootView, id);
      if (phName1 == null) {
        break missingId;
      }

      id = R.id.ph_name_2;
      TextView phName2 = ViewBindings.findChildViewById(rootView, id);
      if (phName2 == null) {
        break missingId;
      }

      id = R.id.ph_name_3;
      TextView phName3 = ViewBindings.findChildViewById(rootView, id);
      if (phName3 == null) {
        break missingId;
      }

      id = R.id.ph_number_1;
      TextView phNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (phNumber1 == null) {
        break missingId;
      }

      id = R.id.ph_number_2;
      TextView phNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (phNumber2 == null) {
        break missingId;
      }

      id = R.id.ph_number_3;
      TextView phNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (phNumber3 == null) {
        break missingId;
      }

      id = R.id.pick_contact1;
      ImageView pickContact1 = ViewBindings.findChildViewById(rootView, id);
      if (pickContact1 == null) {
        break missingId;
      }

      id = R.id.pick_contact2;
      ImageView pickContact2 = ViewBindings.findChildViewById(rootView, id);
      if (pickContact2 == null) {
        break missingId;
      }

      id = R.id.pick_contact3;
      ImageView pickContact3 = ViewBindings.findChildViewById(rootView, id);
      if (pickContact3 == null) {
        break missingId;
      }

      // textView5 is checked last, so its absence is reported only when all sixteen earlier views
      // were found.
      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup passes, so a wrong root type
      // is caught last and surfaces as ClassCastException.
      return new SosSetupBinding((ConstraintLayout) rootView, adaptiveBanner, back, done,
          emailLayout, l1, l2, l3, phName1, phName2, phName3, phNumber1, phNumber2, phNumber3,
          pickContact1, pickContact2, pickContact3, textView5);
    }
    // After a break, id still holds the failed lookup's ID. getResourceName renders it as
    // package:id/name, e.g. "com.pelsatia.family.circle.friends.tracker:id/ph_name_3" for a
    // missing third name view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
