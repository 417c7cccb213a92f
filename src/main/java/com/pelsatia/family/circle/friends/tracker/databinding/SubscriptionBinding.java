/*
 * Binds the subscription layout, whose root is a RelativeLayout. inflate creates the tree and
 * passes it to bind. bind takes the root itself as actionRe and then finds five required children:
 * days_left, expires_on, logout, progressBar and subscription. It returns a binding holding final
 * references to all of them, or throws a NullPointerException naming the first child it cannot
 * find.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

public final class SubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * actionRe is not looked up by ID. bind assigns the root view to it, so actionRe and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout actionRe;

  @NonNull
  public final TextView daysLeft;

  @NonNull
  public final TextView expiresOn;

  @NonNull
  public final TextView logout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout subscription;

  private SubscriptionBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionRe,
      @NonNull TextView daysLeft, @NonNull TextView expiresOn, @NonNull TextView logout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout subscription) {
    this.rootView = rootView;
    this.actionRe = actionRe;
    this.daysLeft = daysLeft;
    this.expiresOn = expiresOn;
    this.logout = logout;
    this.progressBar = progressBar;
    this.subscription = subscription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned root is the layout's own
    // RelativeLayout, which bind relies on when it casts.
    View root = inflater.inflate(R.layout.subscription, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails at once
      // with ClassCastException, even if children are also missing.
      RelativeLayout actionRe = (RelativeLayout) rootView;

      // Each id assignment comes before its lookup, so a break leaves id naming exactly the view
      // that was not found.
      id = R.id.days_left;
      TextView daysLeft = ViewBindings.findChildViewById(rootView, id);
      if (daysLeft == null) {
        break missingId;
      }

      id = R.id.expires_on;
      TextView expiresOn = ViewBindings.findChildViewById(rootView, id);
      if (expiresOn == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subscription;
      LinearLayout subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object, which becomes both
      // the private root and the public actionRe.
      return new SubscriptionBinding((RelativeLayout) rootView, actionRe, daysLeft, expiresOn,
          logout, progressBar, subscription);
    }
    // Example: without a logout view, id is R.id.logout at the break and the message ends in
    // ":id/logout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
