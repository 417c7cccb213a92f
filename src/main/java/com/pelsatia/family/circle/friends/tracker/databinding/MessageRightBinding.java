/*
 * Gives typed access to the message_right layout: a ConstraintLayout root with three TextViews and
 * one hdodenhof CircleImageView. Its ids and field names match MessageBinding, so code that fills
 * one binding can be written the same way for the other. inflate builds the tree from
 * R.layout.message_right and passes the root to bind. bind finds each child in order and returns
 * the holder only if all four exist, otherwise throwing with the first missing id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView messengerDate;

  @NonNull
  public final CircleImageView messengerImageView;

  @NonNull
  public final TextView messengerTextView;

  private MessageRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageTextView, @NonNull TextView messengerDate,
      @NonNull CircleImageView messengerImageView, @NonNull TextView messengerTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.messengerDate = messengerDate;
    this.messengerImageView = messengerImageView;
    this.messengerTextView = messengerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. Attaching happens
    // here when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRightBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each lookup overwrites id before it runs, so whichever one fails leaves its own id behind.
    // For example, a layout lacking messengerImageView exits with id set to
    // R.id.messengerImageView after the first two views are found.
    missingId: {
      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.messengerDate;
      TextView messengerDate = ViewBindings.findChildViewById(rootView, id);
      if (messengerDate == null) {
        break missingId;
      }

      id = R.id.messengerImageView;
      CircleImageView messengerImageView = ViewBindings.findChildViewById(rootView, id);
      if (messengerImageView == null) {
        break missingId;
      }

      id = R.id.messengerTextView;
      TextView messengerTextView = ViewBindings.findChildViewById(rootView, id);
      if (messengerTextView == null) {
        break missingId;
      }

      // Only reached when all four views resolved. A root of any type other than ConstraintLayout
      // throws ClassCastException at this cast.
      return new MessageRightBinding((ConstraintLayout) rootView, messageTextView, messengerDate,
          messengerImageView, messengerTextView);
    }
    // The numeric id is turned into its full resource name for the message, for example ending in
    // ":id/messengerTextView", before an unchecked NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
