/*
 * Binds the item_notification layout, a ConstraintLayout holding three text views, to typed
 * fields. inflate builds the layout and hands the root to bind. bind looks the three texts up by
 * ID inside a labeled block and returns from within it only when all are found. Any miss breaks
 * out to one shared throw, so a binding never holds a null field.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * Only bind can create instances, since the constructor is private.
 */
public final class ItemNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView created;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    private ItemNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView created,
            @NonNull TextView message, @NonNull TextView title) {
        this.rootView = rootView;
        this.created = created;
        this.message = message;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds getRoot() where it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, as addView is called on it without
        // a check.
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotificationBinding bind(@NonNull View rootView) {
        // The ID of the first view not found goes into the message.
        int id;
        // Each miss breaks out of the block and skips the return. The found views are scoped
        // inside the block, so only id survives to the code after it.
        missingId: {
            id = R.id.created;
            TextView created = ViewBindings.findChildViewById(rootView, id);
            if (created == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemNotificationBinding((ConstraintLayout) rootView, created, message,
                    title);
        }
        // Reached only by a break, so id holds the failing lookup's ID. For example, with created
        // present and message absent, id is R.id.message and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
