/*
 * Binds the add-member screen layout, whose root is a ConstraintLayout, to typed public fields for
 * its named views. inflate builds the view tree detached from any parent, adds it afterwards only
 * when asked, and hands the root to bind. bind looks up each required view by id in a fixed order.
 * It then builds the binding from all of them, or throws a NullPointerException naming the first
 * id whose view it could not find. After construction the fields never change, so the binding
 * holds fixed references into one inflated tree.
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

import com.airbnb.lottie.LottieAnimationView;
import com.pelsatia.family.circle.friends.tracker.R;

/**
 * Every view reference is final and set once by the private constructor, so an instance always
 * points at the tree it was bound from.
 */
public final class ActivityAddMemberBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same object as constrainHome.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final CardView cardDrive;

  @NonNull
  public final CardView cardHistory;

  @NonNull
  public final CardView cardMessage;

  @NonNull
  public final CardView cardTracking;

  /**
   * bind does not look this view up by id. It stores the root view itself here, so constrainHome
   * and getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout constrainHome;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView lastSeenText;

  @NonNull
  public final ImageView mapMode;

  @NonNull
  public final ImageView notifications;

  /**
   * This view is typed as a Lottie animation view, not a platform ProgressBar, so callers drive it
   * through the Lottie animation API.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final CardView timeCard;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView userLocationProfile;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userTime;

  @NonNull
  public final LinearLayout weatherDistanceLayout;

  @NonNull
  public final LinearLayout weatherLayout;

  @NonNull
  public final TextView weatherText;

  /**
   * The constructor is private so that only bind creates instances, and bind calls it only after
   * every lookup has passed its null check. The argument order must match the call at the end of
   * bind, because neighbouring parameters share types and a swap would still compile.
   */
  private ActivityAddMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull CardView cardDrive,
      @NonNull CardView cardHistory, @NonNull CardView cardMessage, @NonNull CardView cardTracking,
      @NonNull ConstraintLayout constrainHome, @NonNull ConstraintLayout constraintLayout3,
      @NonNull LinearLayout distanceLayout, @NonNull TextView distanceText,
      @NonNull ImageView imgBack, @NonNull TextView lastSeenText, @NonNull ImageView mapMode,
      @NonNull ImageView notifications, @NonNull LottieAnimationView progressBar,
      @NonNull ImageView reload, @NonNull CardView timeCard, @NonNull LinearLayout userLayout,
      @NonNull TextView userLocationProfile, @NonNull TextView userName,
      @NonNull TextView userTime, @NonNull LinearLayout weatherDistanceLayout,
      @NonNull LinearLayout weatherLayout, @NonNull TextView weatherText) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.cardDrive = cardDrive;
    this.cardHistory = cardHistory;
    this.cardMessage = cardMessage;
    this.cardTracking = cardTracking;
    this.constrainHome = constrainHome;
    this.constraintLayout3 = constraintLayout3;
    this.distanceLayout = distanceLayout;
    this.distanceText = distanceText;
    this.imgBack = imgBack;
    this.lastSeenText = lastSeenText;
    this.mapMode = mapMode;
    this.notifications = notifications;
    this.progressBar = progressBar;
    this.reload = reload;
    this.timeCard = timeCard;
    this.userLayout = userLayout;
    this.userLocationProfile = userLocationProfile;
    this.userName = userName;
    this.userTime = userTime;
    this.weatherDistanceLayout = weatherDistanceLayout;
    this.weatherLayout = weatherLayout;
    this.weatherText = weatherText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches, and the view is added separately below. When attachToParent
    // is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in this fixed order and stop at the first null, so only that id reaches the
    // error. For example, if both card_history and weather_text are absent, the message names
    // card_history alone, because weather_text is never searched.
    missingId: {
      id = R.id.address_layout;
      // findChildViewById searches the views under rootView, and its generic result is cast to the
      // variable's type. A view of a different class under this id therefore fails with a
      // ClassCastException, not with the missing-view error.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.card_drive;
      CardView cardDrive = ViewBindings.findChildViewById(rootView, id);
      if (cardDrive == null) {
        break missingId;
      }

      id = R.id.card_history;
      CardView cardHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardHistory == null) {
        break missingId;
      }

      id = R.id.card_message;
      CardView cardMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      id = R.id.card_tracking;
      CardView cardTracking = ViewBindings.findChildViewById(rootView, id);
      if (cardTracking == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for, so this step needs no null check
      // and does not update id. A root that is not a ConstraintLayout throws a ClassCastException
      // here.
      ConstraintLayout constrainHome = (ConstraintLayout) rootView;

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.distance_layout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.last_seen_text;
      TextView lastSeenText = ViewBindings.findChildViewById(rootView, id);
      if (lastSeenText == null) {
        break missingId;
      }

      id = R.id.map_mode;
      ImageView mapMode = ViewBindings.findChildViewById(rootView, id);
      if (mapMode == null) {
        break missingId;
      }

      id = R.id.notifications;
      ImageView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.time_card;
      CardView timeCard = ViewBindings.findChildViewById(rootView, id);
      if (timeCard == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_location_profile;
      TextView userLocationProfile = ViewBindings.findChildViewById(rootView, id);
      if (userLocationProfile == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_time;
      TextView userTime = ViewBindings.findChildViewById(rootView, id);
      if (userTime == null) {
        break missingId;
      }

      id = R.id.weather_distance_layout;
      LinearLayout weatherDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherDistanceLayout == null) {
        break missingId;
      }

      id = R.id.weather_layout;
      LinearLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      id = R.id.weather_text;
      TextView weatherText = ViewBindings.findChildViewById(rootView, id);
      if (weatherText == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, and constrainHome passes that same object
      // as a separate argument.
      return new ActivityAddMemberBinding((ConstraintLayout) rootView, addressLayout, cardDrive,
          cardHistory, cardMessage, cardTracking, constrainHome, constraintLayout3, distanceLayout,
          distanceText, imgBack, lastSeenText, mapMode, notifications, progressBar, reload,
          timeCard, userLayout, userLocationProfile, userName, userTime, weatherDistanceLayout,
          weatherLayout, weatherText);
    }
    // This line is reached only through a break, when id still holds the first id whose view was
    // missing. getResourceName turns that number into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
