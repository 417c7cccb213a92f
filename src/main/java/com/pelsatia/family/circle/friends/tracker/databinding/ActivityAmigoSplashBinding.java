/*
 * Binds the splash layout, a RelativeLayout root holding one Lottie animation view. inflate builds
 * the view tree without attaching it, adds it to the parent only when asked, and passes the root
 * to bind. bind finds the animation view by id and wraps it together with the root, or throws a
 * NullPointerException naming the missing id.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelsatia.family.circle.friends.tracker.R;

public final class ActivityAmigoSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * The constructor is private, and bind is its only caller; bind passes the animation view only
   * after checking that it is not null.
   */
  private ActivityAmigoSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmigoSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmigoSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_amigo_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmigoSplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other root type throws a ClassCastException.
      return new ActivityAmigoSplashBinding((RelativeLayout) rootView, animationView);
    }
    // This line runs only after the break, with id still holding the animation view id, which is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
