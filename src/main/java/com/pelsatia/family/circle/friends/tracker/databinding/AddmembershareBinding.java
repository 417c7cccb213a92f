/*
 * Wraps an inflated addmembershare layout. It keeps the ConstraintLayout root and eight child
 * views as public final fields, so callers can reach them without their own findViewById calls.
 * Both inflate overloads end in bind, and bind can also be called directly on a view that was
 * inflated elsewhere. bind looks up each child by id in a fixed order and constructs the binding
 * only once all eight are found. A missing child stops construction with a NullPointerException
 * naming the first absent id, so an existing binding never holds a null field.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * A view binding wrapper for the {@code addmembershare}.
 */
public final class AddmembershareBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** ID: {@code R.id.ad_frame} */
    @NonNull
    public final FrameLayout adFrame;
    /** ID: {@code R.id.back} */
    @NonNull
    public final LinearLayout back;
    /** ID: {@code R.id.circle_code} */
    @NonNull
    public final TextView circleCode;
    /** ID: {@code R.id.curve} */
    @NonNull
    public final ConstraintLayout curve;
    /** ID: {@code R.id.invite} */
    @NonNull
    public final TextView invite;
    /** ID: {@code R.id.native_ad_view} */
    @NonNull
    public final CardView nativeAdView;
    /** ID: {@code R.id.share_code} */
    @NonNull
    public final AppCompatButton shareCode;
    /** ID: {@code R.id.textView6} */
    @NonNull
    public final TextView textView6;

    /**
     * Private, so instances come only from bind, and only after every argument has been checked
     * non-null.
     */
    private AddmembershareBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adFrame,
            @NonNull LinearLayout back,
            @NonNull TextView circleCode,
            @NonNull ConstraintLayout curve,
            @NonNull TextView invite,
            @NonNull CardView nativeAdView,
            @NonNull AppCompatButton shareCode,
            @NonNull TextView textView6
    ) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.back = back;
        this.circleCode = circleCode;
        this.curve = curve;
        this.invite = invite;
        this.nativeAdView = nativeAdView;
        this.shareCode = shareCode;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root gets no layout params from a container and
     * is not attached anywhere.
     */
    @NonNull
    @CheckResult
    public static AddmembershareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static AddmembershareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; parent only lets the inflater build
        // layout params that fit it, and attaching is done below with addView. Passing true
        // therefore needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.addmembershare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static AddmembershareBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so when a lookup returns null and breaks out of the
        // labelled block, id still holds the id that failed. For example, if share_code is absent,
        // the first six lookups pass and id is left as R.id.share_code.
        int id;
        missingId: {
            id = R.id.ad_frame;
            FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.circle_code;
            TextView circleCode = ViewBindings.findChildViewById(rootView, id);
            if (circleCode == null) {
                break missingId;
            }

            id = R.id.curve;
            ConstraintLayout curve = ViewBindings.findChildViewById(rootView, id);
            if (curve == null) {
                break missingId;
            }

            id = R.id.invite;
            TextView invite = ViewBindings.findChildViewById(rootView, id);
            if (invite == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            CardView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.share_code;
            AppCompatButton shareCode = ViewBindings.findChildViewById(rootView, id);
            if (shareCode == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new AddmembershareBinding((ConstraintLayout) rootView, adFrame, back, circleCode, curve, invite,
                    nativeAdView, shareCode, textView6);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // so in the share_code example the message ends in id/share_code.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
