/*
 * Wraps an inflated amigo_intro_3 layout: a RelativeLayout root and six children with the same ids
 * and types as amigo_intro_2. bind is the single place that resolves them, and both inflate
 * overloads call it. Lookups stop at the first missing id, which is reported in a
 * NullPointerException. A returned binding therefore has all six fields set.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * A view binding wrapper for the {@code amigo_intro_3}.
 */
public final class AmigoIntro3Binding implements ViewBinding {
    /**
     * Private root, returned by getRoot and taken from the view passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /** ID: {@code R.id.curve_layout} */
    @NonNull
    public final LinearLayout curveLayout;
    /** ID: {@code R.id.hello_amigo} */
    @NonNull
    public final ImageView helloAmigo;
    /** ID: {@code R.id.img_intro1} */
    @NonNull
    public final ImageView imgIntro1;
    /** ID: {@code R.id.main_layout} */
    @NonNull
    public final LinearLayout mainLayout;
    /** ID: {@code R.id.next} */
    @NonNull
    public final ImageView next;
    /** ID: {@code R.id.skip} */
    @NonNull
    public final TextView skip;

    /**
     * Private; bind is its only caller, after confirming each view exists.
     */
    private AmigoIntro3Binding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout curveLayout,
            @NonNull ImageView helloAmigo,
            @NonNull ImageView imgIntro1,
            @NonNull LinearLayout mainLayout,
            @NonNull ImageView next,
            @NonNull TextView skip
    ) {
        this.rootView = rootView;
        this.curveLayout = curveLayout;
        this.helloAmigo = helloAmigo;
        this.imgIntro1 = imgIntro1;
        this.mainLayout = mainLayout;
        this.next = next;
        this.skip = skip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, leaving the root's placement to the caller.
     */
    @NonNull
    @CheckResult
    public static AmigoIntro3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static AmigoIntro3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Attaching is kept out of the inflater call and done by addView below; parent supplies
        // layout params only. Requesting attachment requires a non-null parent.
        View root = inflater.inflate(R.layout.amigo_intro_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static AmigoIntro3Binding bind(@NonNull View rootView) {
        // Set before each lookup so the break leaves the failing id in place. If curve_layout is
        // missing, the very first lookup breaks, no further children are searched, and id is
        // R.id.curve_layout.
        int id;
        missingId: {
            id = R.id.curve_layout;
            LinearLayout curveLayout = ViewBindings.findChildViewById(rootView, id);
            if (curveLayout == null) {
                break missingId;
            }

            id = R.id.hello_amigo;
            ImageView helloAmigo = ViewBindings.findChildViewById(rootView, id);
            if (helloAmigo == null) {
                break missingId;
            }

            id = R.id.img_intro1;
            ImageView imgIntro1 = ViewBindings.findChildViewById(rootView, id);
            if (imgIntro1 == null) {
                break missingId;
            }

            id = R.id.main_layout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.skip;
            TextView skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            // All six children were found; the root must be a RelativeLayout or this cast throws
            // ClassCastException.
            return new AmigoIntro3Binding((RelativeLayout) rootView, curveLayout, helloAmigo, imgIntro1, mainLayout,
                    next, skip);
        }
        // Turns the numeric id into its resource name, for example ending in id/curve_layout, to
        // make the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
