/*
 * Gives typed fields for the intro_offer_dialog layout, whose root is a ConstraintLayout. inflate
 * builds the layout and passes the root to bind. bind looks up six child views by ID and throws a
 * NullPointerException naming the first one absent. The seventh public field is not looked up:
 * bind passes the root itself for it, so that field and getRoot refer to one view. Every field is
 * set once by the private constructor and is never null.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * Binding for the intro offer dialog.
 */
public final class IntroOfferDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot, and shares its value with relativeLayout6.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView appicon; // App icon
    @NonNull
    public final ImageView close; // Close button
    @NonNull
    public final TextView introOfferText; // Offer text
    @NonNull
    public final TextView offerPrice; // Offer price
    @NonNull
    public final Button purchase; // Purchase button
    @NonNull
    public final TextView regularPrice; // Regular price
    @NonNull
    public final ConstraintLayout relativeLayout6; // The root container itself

    private IntroOfferDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView appicon,
            @NonNull ImageView close,
            @NonNull TextView introOfferText,
            @NonNull TextView offerPrice,
            @NonNull Button purchase,
            @NonNull TextView regularPrice,
            @NonNull ConstraintLayout relativeLayout6
    ) {
        this.rootView = rootView;
        this.appicon = appicon;
        this.close = close;
        this.introOfferText = introOfferText;
        this.offerPrice = offerPrice;
        this.purchase = purchase;
        this.regularPrice = regularPrice;
        this.relativeLayout6 = relativeLayout6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroOfferDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving placement of getRoot() to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroOfferDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. If attachToParent is true, the view is added to
        // parent once here, and parent must not be null.
        View root = inflater.inflate(R.layout.intro_offer_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroOfferDialogBinding bind(@NonNull View rootView) {
        // Checks follow field order. For example, if only offer_price is absent, appicon, close
        // and intro_offer_text pass, and the message names offer_price.
        ImageView appicon = ViewBindings.findChildViewById(rootView, R.id.appicon);
        if (appicon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.appicon));
        }

        // Each assignment also casts, so a view found under this ID that is not an ImageView
        // throws ClassCastException here instead of reaching the null check.
        ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.close));
        }

        TextView introOfferText = ViewBindings.findChildViewById(rootView, R.id.intro_offer_text);
        if (introOfferText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.intro_offer_text));
        }

        TextView offerPrice = ViewBindings.findChildViewById(rootView, R.id.offer_price);
        if (offerPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.offer_price));
        }

        // The purchase view must be a Button or a subclass for this assignment to succeed.
        Button purchase = ViewBindings.findChildViewById(rootView, R.id.purchase);
        if (purchase == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.purchase));
        }

        TextView regularPrice = ViewBindings.findChildViewById(rootView, R.id.regular_price);
        if (regularPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.regular_price));
        }

        // The root is cast twice and passed as both rootView and relativeLayout6, so no ID lookup
        // happens for that field. It cannot be missing once the cast succeeds.
        return new IntroOfferDialogBinding((ConstraintLayout) rootView, appicon, close, introOfferText, offerPrice, purchase, regularPrice, (ConstraintLayout) rootView);
    }
}
