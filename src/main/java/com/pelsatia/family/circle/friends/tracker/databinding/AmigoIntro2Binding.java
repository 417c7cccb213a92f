/*
 * Wraps an inflated amigo_intro_2 layout with a RelativeLayout root and six children. Unlike
 * amigo_intro_1, hello_amigo here is an ImageView. The inflate overloads create the view and hand
 * it to bind. bind resolves the children in declaration order and constructs the binding only
 * after all six are present; a missing one causes a NullPointerException that names its id.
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
 * A view binding wrapper for the {@code amigo_intro_2}.
 */
public final class AmigoIntro2Binding implements ViewBinding {
    /**
     * Private root handed back by getRoot; it is the view given to bind, cast to RelativeLayout.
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
     * Reached only from bind, once every child view has been found.
     */
    private AmigoIntro2Binding(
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
     * Passes a null parent and false, so the root is created detached and without parent-derived
     * layout params.
     */
    @NonNull
    @CheckResult
    public static AmigoIntro2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static AmigoIntro2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater never attaches here; parent only shapes the layout params, and addView does
        // the attaching. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.amigo_intro_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static AmigoIntro2Binding bind(@NonNull View rootView) {
        // id tracks the lookup in progress and is updated before each search. If main_layout were
        // missing, curve_layout, hello_amigo and img_intro1 would be found first, and id would end
        // as R.id.main_layout when the block is left.
        int id;
        missingId: {
            id = R.id.curve_layout;
            LinearLayout curveLayout = ViewBindings.findChildViewById(rootView, id);
            if (curveLayout == null) {
                break missingId;
            }

            id = R.id.hello_amigo;
            // hello_amigo is read as an ImageView in this layout; if the layout declares another
            // view class under that id, this assignment throws ClassCastException.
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

            // Runs only after all six lookups succeeded; a root of any type other than
            // RelativeLayout fails the cast.
            return new AmigoIntro2Binding((RelativeLayout) rootView, curveLayout, helloAmigo, imgIntro1, mainLayout,
                    next, skip);
        }
        // Resolves the failing id to a name such as package:id/main_layout for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
