/*
 * Holds typed references to the views of the image_message layout, which has a ConstraintLayout
 * root. inflate builds the layout and hands the root to bind. bind looks up the three child views,
 * one of them a CircleImageView from the hdodenhof library, and fails with a NullPointerException
 * on the first ID not found. Fields are set once through the private constructor, so every view in
 * a returned binding is non-null.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Item that shows a message with an image.
 */
public final class ImageMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView messageImageView; // Image in the message
    @NonNull
    public final CircleImageView messengerImageView; // Sender's picture
    @NonNull
    public final TextView messengerTextView; // Text about the sender

    private ImageMessageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView messageImageView,
            @NonNull CircleImageView messengerImageView,
            @NonNull TextView messengerTextView
    ) {
        this.rootView = rootView;
        this.messageImageView = messageImageView;
        this.messengerImageView = messengerImageView;
        this.messengerTextView = messengerTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, since the parent is used
        // without a check.
        View root = inflater.inflate(R.layout.image_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageMessageBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the message built from it always names the ID
        // that was just searched for.
        int id = R.id.messageImageView;
        ImageView messageImageView = ViewBindings.findChildViewById(rootView, id);
        if (messageImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.messengerImageView;
        // The declared type is the library's CircleImageView, so the view with this ID must be
        // that class for the assignment to succeed.
        CircleImageView messengerImageView = ViewBindings.findChildViewById(rootView, id);
        if (messengerImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.messengerTextView;
        TextView messengerTextView = ViewBindings.findChildViewById(rootView, id);
        if (messengerTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a ConstraintLayout; anything else fails this cast after all three
        // lookups pass.
        return new ImageMessageBinding((ConstraintLayout) rootView, messageImageView, messengerImageView, messengerTextView);
    }
}
