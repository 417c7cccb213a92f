/*
 * Wraps an app_exit_dialog layout: a ConstraintLayout root holding an ad FrameLayout and two
 * AppCompatButton views, btn_exit_no and btn_exit_yes. bind looks them up under the root in the
 * order ad_frame, btn_exit_no, btn_exit_yes. It throws a NullPointerException naming the first one
 * absent. The inflate overloads route through bind.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * A view binding wrapper for the {@code app_exit_dialog}.
 */
public final class AppExitDialogBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; cast from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** ID: {@code R.id.ad_frame} */
    @NonNull
    public final FrameLayout adFrame;
    /** ID: {@code R.id.btn_exit_no} */
    @NonNull
    public final AppCompatButton btnExitNo;
    /** ID: {@code R.id.btn_exit_yes} */
    @NonNull
    public final AppCompatButton btnExitYes;

    /**
     * Called only by bind with three views it has verified are non-null.
     */
    private AppExitDialogBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame,
                                 @NonNull AppCompatButton btnExitNo, @NonNull AppCompatButton btnExitYes) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.btnExitNo = btnExitNo;
        this.btnExitYes = btnExitYes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so nothing is attached and no parent layout params
     * apply.
     */
    @NonNull
    @CheckResult
    public static AppExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static AppExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater is not asked to attach; addView below does that when requested, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.app_exit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static AppExitDialogBinding bind(@NonNull View rootView) {
        // Updated before every lookup. If btn_exit_yes were absent, ad_frame and btn_exit_no are
        // found first and id is R.id.btn_exit_yes at the break.
        int id;
        missingId: {
            id = R.id.ad_frame;
            FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.btn_exit_no;
            AppCompatButton btnExitNo = ViewBindings.findChildViewById(rootView, id);
            if (btnExitNo == null) {
                break missingId;
            }

            id = R.id.btn_exit_yes;
            AppCompatButton btnExitYes = ViewBindings.findChildViewById(rootView, id);
            if (btnExitYes == null) {
                break missingId;
            }

            // Reached only with all three views found; the root must be a ConstraintLayout or the
            // cast throws ClassCastException.
            return new AppExitDialogBinding((ConstraintLayout) rootView, adFrame, btnExitNo, btnExitYes);
        }
        // Looks up the readable resource name of the failing id, for example one ending in
        // id/btn_exit_yes, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
