/*
 * Turns the intro_1 layout into a set of typed view fields over a RelativeLayout root. inflate
 * builds the layout from R.layout.intro_1 and passes the root to bind. bind looks up six child
 * views in field order, including two nested LinearLayout containers alongside the text and image
 * views. The first ID not found ends binding with a NullPointerException naming it, so a returned
 * binding has every field set. getRoot returns the same RelativeLayout that bind was given.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * Binding for the app's first intro screen.
 */
public final class Intro1Binding implements ViewBinding {
    /**
     * Assigned once from the argument of bind after casting, and exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout curveLayout; // Curved container
    @NonNull
    public final TextView helloAmigo; // Greeting text
    @NonNull
    public final ImageView imgIntro1; // Intro image
    @NonNull
    public final LinearLayout mainLayout; // Main container
    @NonNull
    public final ImageView next; // Button to go to the next screen
    @NonNull
    public final TextView skip; // Skip button

    private Intro1Binding(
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

    @NonNull
    public static Intro1Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Intro1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. When attachToParent is true, addView on parent
        // follows, so parent must then be non-null.
        View root = inflater.inflate(R.layout.intro_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Intro1Binding bind(@NonNull View rootView) {
        // Checks every required view.
        LinearLayout curveLayout = ViewBindings.findChildViewById(rootView, R.id.curve_layout);
        // Failing here means curve_layout was not found under the root. Because checks stop at the
        // first miss, the five later IDs go unchecked in that case.
        if (curveLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.curve_layout));
        }

        TextView helloAmigo = ViewBindings.findChildViewById(rootView, R.id.hello_amigo);
        if (helloAmigo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hello_amigo));
        }

        // Both the lookup and the cast apply: a view with ID img_intro1 that is not an ImageView
        // fails with ClassCastException instead.
        ImageView imgIntro1 = ViewBindings.findChildViewById(rootView, R.id.img_intro1);
        if (imgIntro1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_intro1));
        }

        // main_layout and curve_layout are both bound as LinearLayout, so each must be a
        // LinearLayout or a subclass in the layout.
        LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.main_layout);
        if (mainLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.main_layout));
        }

        // bind gives next and skip no click handling, only references.
        ImageView next = ViewBindings.findChildViewById(rootView, R.id.next);
        if (next == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.next));
        }

        TextView skip = ViewBindings.findChildViewById(rootView, R.id.skip);
        if (skip == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.skip));
        }

        // All six children were found by here. The last check is that the root is a
        // RelativeLayout, or this cast throws.
        return new Intro1Binding((RelativeLayout) rootView, curveLayout, helloAmigo, imgIntro1, mainLayout, next, skip);
    }
}
