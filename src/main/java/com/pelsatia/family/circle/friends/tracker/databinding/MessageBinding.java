/*
 * Gives typed access to the four child views of the message layout under a ConstraintLayout root.
 * Three of them are TextViews and one is a CircleImageView from the hdodenhof library. inflate
 * builds the tree and hands the root to bind. bind looks the children up by id in a fixed order
 * and either returns a complete holder or throws, naming the first id not found. It declares the
 * same ids, fields and types as MessageRightBinding and differs only in the layout resource it
 * inflates.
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

public final class MessageBinding implements ViewBinding {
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

  private MessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageTextView,
      @NonNull TextView messengerDate, @NonNull CircleImageView messengerImageView,
      @NonNull TextView messengerTextView) {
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
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params, then added if requested. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its id.
    int id;
    // The break leaves id on the view that failed. If messageTextView is found but messengerDate
    // is not, id already holds R.id.messengerDate, so the error names messengerDate.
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

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new MessageBinding((ConstraintLayout) rootView, messageTextView, messengerDate,
          messengerImageView, messengerTextView);
    }
    // Converts the numeric id into its package:id/entry resource name so that the message is
    // readable, then throws an unchecked exception rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
