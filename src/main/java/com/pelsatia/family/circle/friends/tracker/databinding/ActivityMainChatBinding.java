/*
 * Binds the chat screen's layout, a ConstraintLayout root with twelve child views: three
 * ImageViews, three LinearLayouts, three TextViews, an EditText, a RecyclerView and a
 * LottieAnimationView. Construction always goes through bind, either directly or from the inflate
 * methods. bind either returns an instance with all twelve fields set or throws a
 * NullPointerException naming the first child it could not find. The fields are final, so if a
 * child view is later replaced in the tree, the binding keeps its reference to the old one.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelsatia.family.circle.friends.tracker.R;

public final class ActivityMainChatBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addMessageImageView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final ImageView noPending;

  @NonNull
  public final TextView noRecords;

  @NonNull
  public final TextView pendingrecords;

  @NonNull
  public final TextView premiumText;

  /**
   * Typed as LottieAnimationView, not ProgressBar, so code that shows or hides it works through
   * the Lottie view's own API.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final ImageView sendButton;

  /**
   * Private, so the only entry point is bind, which passes in views it has already checked for
   * null.
   */
  private ActivityMainChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addMessageImageView, @NonNull LinearLayout back,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout5,
      @NonNull EditText messageEditText, @NonNull RecyclerView messageRecyclerView,
      @NonNull ImageView noPending, @NonNull TextView noRecords, @NonNull TextView pendingrecords,
      @NonNull TextView premiumText, @NonNull LottieAnimationView progressBar,
      @NonNull ImageView sendButton) {
    this.rootView = rootView;
    this.addMessageImageView = addMessageImageView;
    this.back = back;
    this.linearLayout = linearLayout;
    this.linearLayout5 = linearLayout5;
    this.messageEditText = messageEditText;
    this.messageRecyclerView = messageRecyclerView;
    this.noPending = noPending;
    this.noRecords = noRecords;
    this.pendingrecords = pendingrecords;
    this.premiumText = premiumText;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
  }

  /**
   * Returns the ConstraintLayout root, the single view to place on screen for this whole layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and passed on to
    // bind.
    View root = inflater.inflate(R.layout.activity_main_chat, parent, false);
    if (attachToParent) {
      // Runs before bind, so the view is attached even if bind then throws for a missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twelve children in field order, recording each ID in id before its lookup so the
   * error path after the block knows which one failed.
   */
  @NonNull
  public static ActivityMainChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      // Order matters only for reporting: if both addMessageImageView and sendButton were missing,
      // the message would name only addMessageImageView, the first one checked.
      id = R.id.addMessageImageView;
      ImageView addMessageImageView = ViewBindings.findChildViewById(rootView, id);
      if (addMessageImageView == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.messageRecyclerView;
      RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_pending;
      ImageView noPending = ViewBindings.findChildViewById(rootView, id);
      if (noPending == null) {
        break missingId;
      }

      id = R.id.no_records;
      TextView noRecords = ViewBindings.findChildViewById(rootView, id);
      if (noRecords == null) {
        break missingId;
      }

      id = R.id.pendingrecords;
      TextView pendingrecords = ViewBindings.findChildViewById(rootView, id);
      if (pendingrecords == null) {
        break missingId;
      }

      id = R.id.premium_text;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityMainChatBinding((ConstraintLayout) rootView, addMessageImageView, back,
          linearLayout, linearLayout5, messageEditText, messageRecyclerView, noPending, noRecords,
          pendingrecords, premiumText, progressBar, sendButton);
    }
    // id still holds the ID from the failed lookup; getResourceName converts it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
