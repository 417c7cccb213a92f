/*
 * Gives typed access to the nav_header_main layout. Its LinearLayout root holds nine views that
 * bind looks up by id. The root itself is also exposed a second time, as navHeaderLayout. The
 * CircleImageView used here is the app's own class from ui.home, not the hdodenhof class used by
 * the message bindings. inflate builds the tree and passes it to bind. bind checks the children in
 * a fixed order and returns a complete holder or throws, naming the first missing id. Because
 * navHeaderLayout is the root, the field and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;
import com.pelsatia.family.circle.friends.tracker.ui.home.CircleImageView;

public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * Root of the header, the same instance stored in navHeaderLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circlesList;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout navClose;

  /**
   * Not looked up: bind fills it with the root view itself, so it can never be reported as
   * missing.
   */
  @NonNull
  public final LinearLayout navHeaderLayout;

  @NonNull
  public final ImageView openProfile;

  @NonNull
  public final TextView primaryCircle;

  @NonNull
  public final TextView primaryCircleTextviw;

  @NonNull
  public final LinearLayout userProfile;

  @NonNull
  public final TextView userProfileName;

  /**
   * Typed as the app's own ui.home CircleImageView. If the layout declares a different class for
   * this id, the cast at the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView userProfilePic;

  /**
   * Private and called only from bind once every looked-up child exists. rootView and
   * navHeaderLayout receive the same object.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView circlesList,
      @NonNull ImageView closeIcon, @NonNull LinearLayout navClose,
      @NonNull LinearLayout navHeaderLayout, @NonNull ImageView openProfile,
      @NonNull TextView primaryCircle, @NonNull TextView primaryCircleTextviw,
      @NonNull LinearLayout userProfile, @NonNull TextView userProfileName,
      @NonNull CircleImageView userProfilePic) {
    this.rootView = rootView;
    this.circlesList = circlesList;
    this.closeIcon = closeIcon;
    this.navClose = navClose;
    this.navHeaderLayout = navHeaderLayout;
    this.openProfile = openProfile;
    this.primaryCircle = primaryCircle;
    this.primaryCircleTextviw = primaryCircleTextviw;
    this.userProfile = userProfile;
    this.userProfileName = userProfileName;
    this.userProfilePic = userProfilePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only if asked. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup exits the labeled block with id left on the view being sought, so the
    // error path can name it. The navHeaderLayout step in the middle sets no id because it cannot
    // fail.
    missingId: {
      id = R.id.circles_list;
      ImageView circlesList = ViewBindings.findChildViewById(rootView, id);
      if (circlesList == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.nav_close;
      LinearLayout navClose = ViewBindings.findChildViewById(rootView, id);
      if (navClose == null) {
        break missingId;
      }

      // The root itself plays this role, so it is cast rather than searched for. A root that is
      // not a LinearLayout throws ClassCastException here, after circles_list, close_icon and
      // nav_close have been found and before the remaining lookups.
      LinearLayout navHeaderLayout = (LinearLayout) rootView;

      id = R.id.open_profile;
      ImageView openProfile = ViewBindings.findChildViewById(rootView, id);
      if (openProfile == null) {
        break missingId;
      }

      id = R.id.primary_circle;
      TextView primaryCircle = ViewBindings.findChildViewById(rootView, id);
      if (primaryCircle == null) {
        break missingId;
      }

      id = R.id.primary_circle_textviw;
      TextView primaryCircleTextviw = ViewBindings.findChildViewById(rootView, id);
      if (primaryCircleTextviw == null) {
        break missingId;
      }

      id = R.id.user_profile;
      LinearLayout userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      id = R.id.user_profile_name;
      TextView userProfileName = ViewBindings.findChildViewById(rootView, id);
      if (userProfileName == null) {
        break missingId;
      }

      id = R.id.user_profile_pic;
      CircleImageView userProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePic == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The same root is passed twice: once as
      // rootView and once as navHeaderLayout.
      return new NavHeaderMainBinding((LinearLayout) rootView, circlesList, closeIcon, navClose,
          navHeaderLayout, openProfile, primaryCircle, primaryCircleTextviw, userProfile,
          userProfileName, userProfilePic);
    }
    // For example, if user_profile_pic is the only view absent, id still holds
    // R.id.user_profile_pic, and the message ends with its ":id/user_profile_pic" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
