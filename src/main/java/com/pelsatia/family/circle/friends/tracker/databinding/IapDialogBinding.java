/*
 * Gives typed access to the views of the iap_dialog layout, so callers need no ID lookups of their
 * own. Either inflate overload builds the layout from R.layout.iap_dialog and passes its root to
 * bind. bind finds each required child under that root and throws a NullPointerException naming
 * the first one that is missing. The constructor is private and is called only from bind after
 * every check passes. Each instance therefore holds non-null views and a LinearLayout root, which
 * getRoot returns.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * Binding for the IAP dialog.
 */
public final class IapDialogBinding implements ViewBinding {
    /**
     * Holds the inflated root exactly as bind received it, already cast, and is what getRoot hands
     * back.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView close; // Button that closes the dialog
    @NonNull
    public final ImageView crown; // Crown image
    @NonNull
    public final TextView upgradeText; // Text about the upgrade
    @NonNull
    public final CardView upgradeToPremium; // Card for going premium

    private IapDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView close,
            @NonNull ImageView crown,
            @NonNull TextView upgradeText,
            @NonNull CardView upgradeToPremium
    ) {
        this.rootView = rootView;
        this.close = close;
        this.crown = crown;
        this.upgradeText = upgradeText;
        this.upgradeToPremium = upgradeToPremium;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IapDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IapDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches on its own. When attachToParent is true, parent must be
        // non-null, because addView is then called on it directly.
        View root = inflater.inflate(R.layout.iap_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IapDialogBinding bind(@NonNull View rootView) {
        // findChildViewById casts its result to the declared type. A view with this ID but of
        // another class therefore fails here with ClassCastException rather than at the null
        // check.
        ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
        if (close == null) {
            // Puts the view's ID name in the message so the error is easier to see.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.close));
        }

        ImageView crown = ViewBindings.findChildViewById(rootView, R.id.crown);
        if (crown == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.crown));
        }

        TextView upgradeText = ViewBindings.findChildViewById(rootView, R.id.upgrade_text);
        if (upgradeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.upgrade_text));
        }

        CardView upgradeToPremium = ViewBindings.findChildViewById(rootView, R.id.upgrade_to_premium);
        if (upgradeToPremium == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.upgrade_to_premium));
        }

        // Reached only when all four lookups succeed. The layout's root must itself be a
        // LinearLayout, or this cast throws.
        return new IapDialogBinding((LinearLayout) rootView, close, crown, upgradeText, upgradeToPremium);
    }
}
