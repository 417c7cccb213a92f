/*
 * Wraps an inflated amigo_intro_1 layout: a RelativeLayout root plus six child views, among them
 * next and skip, held as public final fields. Both inflate overloads funnel into bind. bind finds
 * each child beneath the root in field order and builds the binding only when none is missing.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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
 * A view binding wrapper for the {@code amigo_intro_1}.
 */
public final class AmigoIntro1Binding implements ViewBinding {
    /**
     * Private root returned by getRoot; bind receives it as a plain View and casts it to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /** ID: {@code R.id.curve_layout} */
    @NonNull
    public final LinearLayout curveLayout;
    /** ID: {@code R.id.hello_amigo} */
    @NonNull
    public final TextView helloAmigo;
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
     * Only bind calls this, passing views it has already checked are non-null.
     */
    private AmigoIntro1Binding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout curveLayout,
            @NonNull TextView helloAmigo,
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
     * Equivalent to inflate(inflater, null, false): the root is neither attached nor given layout
     * params from a parent.
     */
    @NonNull
    @CheckResult
    public static AmigoIntro1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static AmigoIntro1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater is told not to attach; attaching happens afterwards through addView, while
        // parent still supplies layout params. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.amigo_intro_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static AmigoIntro1Binding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, and it is set before each search, so a break leaves
        // the failing id here. If skip were the only missing view, the first five lookups pass and
        // id ends as R.id.skip.
        int id;
        missingId: {
            id = R.id.curve_layout;
            LinearLayout curveLayout = ViewBindings.findChildViewById(rootView, id);
            if (curveLayout == null) {
                break missingId;
            }

            id = R.id.hello_amigo;
            TextView helloAmigo = ViewBindings.findChildViewById(rootView, id);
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

            // All six lookups have returned views at this point; a root that is not a
            // RelativeLayout fails this cast with ClassCastException.
            return new AmigoIntro1Binding((RelativeLayout) rootView, curveLayout, helloAmigo, imgIntro1, mainLayout,
                    next, skip);
        }
        // Converts the failing id to its resource name, so the exception text identifies the view;
        // in the skip example it ends in id/skip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
