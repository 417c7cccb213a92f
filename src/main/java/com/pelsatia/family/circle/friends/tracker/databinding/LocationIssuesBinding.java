/*
 * Binds an inflated location_issues layout to typed fields for its accept button and info text.
 * The inflate overloads build the tree and defer to bind, which looks up accept_btn and then
 * tv_info and returns a binding only when both exist.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * Holds the views of the location_issues screen: the help text and the button that closes it.
 */
public final class LocationIssuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final TextView tvInfo;

  private LocationIssuesBinding(@NonNull LinearLayout rootView, @NonNull Button acceptBtn,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps attachment under attachToParent; true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.location_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationIssuesBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the ID that failed, so the thrown message names it; accept_btn
    // is checked first, so it is the one reported when both are missing.
    missingId: {
      id = R.id.accept_btn;
      Button acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Only a LinearLayout root is accepted; any other root type makes this cast throw
      // ClassCastException.
      return new LocationIssuesBinding((LinearLayout) rootView, acceptBtn, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
