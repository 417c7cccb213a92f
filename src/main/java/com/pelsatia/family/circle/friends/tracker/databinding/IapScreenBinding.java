/*
 * Binds the iap_screen layout to typed fields. inflate builds it from R.layout.iap_screen, and
 * bind then resolves the two text views and two buttons by ID. bind checks them in field order,
 * and the first one not found ends the call with a NullPointerException naming that ID. A binding
 * therefore only exists when all four are present, and getRoot returns the same LinearLayout that
 * was passed to bind.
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
 * Binding for the premium purchase (IAP) screen.
 */
public final class IapScreenBinding implements ViewBinding {
    /**
     * Private and assigned only through the constructor that bind calls, so it is never reassigned
     * after binding.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView premiumContent; // Text of what premium includes
    @NonNull
    public final Button subscribe; // Subscribe button
    @NonNull
    public final Button subscribeMonthly; // Monthly subscription button
    @NonNull
    public final TextView subscriptionStatus; // Text showing the subscription status

    private IapScreenBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView premiumContent,
            @NonNull Button subscribe,
            @NonNull Button subscribeMonthly,
            @NonNull TextView subscriptionStatus
    ) {
        this.rootView = rootView;
        this.premiumContent = premiumContent;
        this.subscribe = subscribe;
        this.subscribeMonthly = subscribeMonthly;
        this.subscriptionStatus = subscriptionStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IapScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so the caller must place
        // getRoot() in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IapScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here stops the inflater from attaching. Attaching is done by hand, and only
        // when the flag asks for it, so the root is not added twice.
        View root = inflater.inflate(R.layout.iap_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IapScreenBinding bind(@NonNull View rootView) {
        // A view with a matching ID but of another class fails at this assignment with
        // ClassCastException, before the null check runs.
        TextView premiumContent = ViewBindings.findChildViewById(rootView, R.id.premium_content);
        if (premiumContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.premium_content));
        }

        // subscribe and subscribe_monthly are separate IDs. Both must be Buttons, or subclasses of
        // Button, for their assignments to succeed.
        Button subscribe = ViewBindings.findChildViewById(rootView, R.id.subscribe);
        if (subscribe == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subscribe));
        }

        Button subscribeMonthly = ViewBindings.findChildViewById(rootView, R.id.subscribe_monthly);
        if (subscribeMonthly == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subscribe_monthly));
        }

        TextView subscriptionStatus = ViewBindings.findChildViewById(rootView, R.id.subscription_status);
        if (subscriptionStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subscription_status));
        }

        // The root is cast, not looked up, so it must be a LinearLayout even when every child is
        // found.
        return new IapScreenBinding((LinearLayout) rootView, premiumContent, subscribe, subscribeMonthly, subscriptionStatus);
    }
}
