/*
 * Holds references to a request row: a LinearLayout root containing two ImageViews (accept and
 * reject), a CardView, and a TextView for the name. inflate produces the row and hands it to bind.
 * bind checks the four ids in order and builds the holder only if every one resolves, otherwise it
 * throws naming the first missing id.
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

public final class RequestsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * acceptRequest and rejectRequest are plain ImageViews, so any tap handling has to be set on
   * them by the caller.
   */
  @NonNull
  public final ImageView acceptRequest;

  @NonNull
  public final CardView circleByCard;

  @NonNull
  public final ImageView rejectRequest;

  @NonNull
  public final TextView requestName;

  /**
   * Reachable only through bind, which guarantees all four children are non-null.
   */
  private RequestsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView acceptRequest, @NonNull CardView circleByCard,
      @NonNull ImageView rejectRequest, @NonNull TextView requestName) {
    this.rootView = rootView;
    this.acceptRequest = acceptRequest;
    this.circleByCard = circleByCard;
    this.rejectRequest = rejectRequest;
    this.requestName = requestName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams at this point. Adding to it happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.requests_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsListItemBinding bind(@NonNull View rootView) {
    // id carries the last id attempted, so the message names the exact view that failed.
    int id;
    missingId: {
      // The lookup order is accept_request, circle_by_card, reject_request, request_name. The
      // earliest one missing from the layout is the one reported.
      id = R.id.accept_request;
      ImageView acceptRequest = ViewBindings.findChildViewById(rootView, id);
      if (acceptRequest == null) {
        break missingId;
      }

      id = R.id.circle_by_card;
      CardView circleByCard = ViewBindings.findChildViewById(rootView, id);
      if (circleByCard == null) {
        break missingId;
      }

      id = R.id.reject_request;
      ImageView rejectRequest = ViewBindings.findChildViewById(rootView, id);
      if (rejectRequest == null) {
        break missingId;
      }

      id = R.id.request_name;
      TextView requestName = ViewBindings.findChildViewById(rootView, id);
      if (requestName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which must match the layout's actual root element.
      return new RequestsListItemBinding((LinearLayout) rootView, acceptRequest, circleByCard,
          rejectRequest, requestName);
    }
    // The resource name gives an id such as one ending in id/request_name, instead of an opaque
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
