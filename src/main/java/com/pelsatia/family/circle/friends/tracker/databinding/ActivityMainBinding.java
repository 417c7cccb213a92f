/*
 * Binds the main screen's layout, whose DrawerLayout root holds a NavigationView, a Lottie
 * animation view and an included section wrapped in its own AppBarMainBinding. bind finds the
 * included view, hands it to AppBarMainBinding.bind to get a nested binding, resolves the
 * remaining children and builds the instance. Both inflate methods end in bind. The root is stored
 * twice, as rootView and as drawerLayout.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelsatia.family.circle.friends.tracker.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appBarMain;

  /**
   * Same object as rootView; bind takes it from the root rather than looking it up by ID.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LottieAnimationView progressBar;

  /**
   * Private, so instances come only from bind after the nested binding and both child lookups have
   * succeeded.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appBarMain,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView,
      @NonNull LottieAnimationView progressBar) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      // Fetched as a plain View because the subtree is handed to AppBarMainBinding.bind, which
      // binds its contents separately.
      id = R.id.app_bar_main;
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // Runs before nav_view and progressBar are looked up, so any exception from the nested bind
      // surfaces before those checks.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      // The root itself serves as the drawer, so no ID lookup or null check is needed and id is
      // left unchanged here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView and drawerLayout receive the same reference, so getRoot and drawerLayout always
      // refer to one view.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarMain, drawerLayout,
          navView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
