/*
 * Wraps an app_bar_main layout with a CoordinatorLayout root, exposing the AppBarLayout, the
 * Toolbar and the root again under a second name. bind searches beneath the root for the two
 * children. It throws a NullPointerException naming the first id it cannot find. Both inflate
 * overloads end in bind.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding wrapper for the {@code app_bar_main}.
 */
public final class AppBarMainBinding implements ViewBinding {
    /**
     * Same object as the public appCoordiLayout field; both are set from the rootView passed to
     * bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /** ID: {@code R.id.app_bar_main_layout} */
    @NonNull
    public final AppBarLayout appBarMainLayout;
    /** The root view itself. */
    @NonNull
    public final CoordinatorLayout appCoordiLayout;
    /** ID: {@code R.id.toolbar} */
    @NonNull
    public final Toolbar toolbar;

    private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarMainLayout,
                              @NonNull CoordinatorLayout appCoordiLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarMainLayout = appBarMainLayout;
        this.appCoordiLayout = appCoordiLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching; the root arrives detached.
     */
    @NonNull
    @CheckResult
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent only lends layout params to the inflater, and attaching happens through addView,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.app_bar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static AppBarMainBinding bind(@NonNull View rootView) {
        // Only the two searched children update id, so a failure can name app_bar_main_layout or
        // toolbar and nothing else.
        int id;
        missingId: {
            id = R.id.app_bar_main_layout;
            AppBarLayout appBarMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarMainLayout == null) {
                break missingId;
            }

            // The root itself is taken without a lookup and without touching id, so it can never
            // be reported as missing. The cast throws ClassCastException if the root is not a
            // CoordinatorLayout.
            CoordinatorLayout appCoordiLayout = (CoordinatorLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Passes rootView twice, once as the private root and once as appCoordiLayout.
            return new AppBarMainBinding((CoordinatorLayout) rootView, appBarMainLayout, appCoordiLayout, toolbar);
        }
        // If toolbar were missing, id is R.id.toolbar here and the message ends in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
