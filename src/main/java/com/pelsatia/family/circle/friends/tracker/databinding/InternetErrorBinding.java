/*
 * Binds the internet_error layout to typed fields: a RelativeLayout root holding a text view and a
 * CardView. inflate creates the layout, and bind resolves the two children by ID, throwing a
 * NullPointerException that names the first one absent. Instances come only from bind, so both
 * fields and the root are non-null.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * Item shown when there is an internet error.
 */
public final class InternetErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView internetText; // Text about the internet connection
    @NonNull
    public final CardView retryCard; // "Retry" card

    private InternetErrorBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView internetText,
            @NonNull CardView retryCard
    ) {
        this.rootView = rootView;
        this.internetText = internetText;
        this.retryCard = retryCard;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InternetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, leaving the caller to add getRoot() where it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InternetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the check below. When it is requested, parent must be non-null.
        View root = inflater.inflate(R.layout.internet_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InternetErrorBinding bind(@NonNull View rootView) {
        TextView internetText = ViewBindings.findChildViewById(rootView, R.id.internet_text);
        if (internetText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.internet_text));
        }

        // Looked up only after internet_text was found. If both are absent, the message names
        // internet_text.
        CardView retryCard = ViewBindings.findChildViewById(rootView, R.id.retry_card);
        if (retryCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.retry_card));
        }

        // The cast requires the layout's root to be a RelativeLayout.
        return new InternetErrorBinding((RelativeLayout) rootView, internetText, retryCard);
    }
}
