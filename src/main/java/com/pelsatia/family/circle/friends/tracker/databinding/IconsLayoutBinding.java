/*
 * Resolves the views of the icons_layout layout into public final fields: one ImageView per place
 * type plus an AppCompatButton. inflate produces the view tree from R.layout.icons_layout and
 * passes its root to bind. bind can also be used on a root inflated elsewhere. Each ID is looked
 * up in turn, and the first absent one aborts with a NullPointerException whose message carries
 * the full resource name. Only bind calls the private constructor, so every field of a returned
 * binding is non-null and fixed.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * Binding for the list of place icons.
 */
public final class IconsLayoutBinding implements ViewBinding {
    /**
     * The LinearLayout that bind cast from its argument; getRoot returns this same object.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView apartmentIcon; // Apartment icon
    /**
     * Typed as AppCompatButton, so the view with ID dismiss must be that class or a subclass. A
     * view of any other class there makes bind fail with ClassCastException.
     */
    @NonNull
    public final AppCompatButton dismiss; // Close button
    @NonNull
    public final ImageView gymIcon; // Gym icon
    @NonNull
    public final ImageView homeIcon; // Home icon
    @NonNull
    public final ImageView hotelIcon; // Hotel icon
    @NonNull
    public final ImageView officeIcon; // Office icon
    @NonNull
    public final ImageView other; // Other icon
    @NonNull
    public final ImageView schoolIcon; // School icon

    private IconsLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView apartmentIcon,
            @NonNull AppCompatButton dismiss,
            @NonNull ImageView gymIcon,
            @NonNull ImageView homeIcon,
            @NonNull ImageView hotelIcon,
            @NonNull ImageView officeIcon,
            @NonNull ImageView other,
            @NonNull ImageView schoolIcon
    ) {
        this.rootView = rootView;
        this.apartmentIcon = apartmentIcon;
        this.dismiss = dismiss;
        this.gymIcon = gymIcon;
        this.homeIcon = homeIcon;
        this.hotelIcon = hotelIcon;
        this.officeIcon = officeIcon;
        this.other = other;
        this.schoolIcon = schoolIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The result is detached, and the caller
        // decides where to add getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach. With attachToParent true, parent must not be null,
        // since addView is called on it right after.
        View root = inflater.inflate(R.layout.icons_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconsLayoutBinding bind(@NonNull View rootView) {
        // Checks run in the same order as the constructor's parameters. For example, if only
        // home_icon is missing, apartment_icon, dismiss and gym_icon pass, the message names
        // home_icon, and the later IDs are left unchecked.
        ImageView apartmentIcon = ViewBindings.findChildViewById(rootView, R.id.apartment_icon);
        if (apartmentIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.apartment_icon));
        }

        AppCompatButton dismiss = ViewBindings.findChildViewById(rootView, R.id.dismiss);
        if (dismiss == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dismiss));
        }

        ImageView gymIcon = ViewBindings.findChildViewById(rootView, R.id.gym_icon);
        if (gymIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gym_icon));
        }

        ImageView homeIcon = ViewBindings.findChildViewById(rootView, R.id.home_icon);
        if (homeIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.home_icon));
        }

        ImageView hotelIcon = ViewBindings.findChildViewById(rootView, R.id.hotel_icon);
        if (hotelIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hotel_icon));
        }

        ImageView officeIcon = ViewBindings.findChildViewById(rootView, R.id.office_icon);
        if (officeIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.office_icon));
        }

        ImageView other = ViewBindings.findChildViewById(rootView, R.id.other);
        if (other == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.other));
        }

        ImageView schoolIcon = ViewBindings.findChildViewById(rootView, R.id.school_icon);
        if (schoolIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.school_icon));
        }

        // All eight child lookups have succeeded by here. The root cast is the last check and
        // needs the layout's root to be a LinearLayout.
        return new IconsLayoutBinding((LinearLayout) rootView, apartmentIcon, dismiss, gymIcon, homeIcon, hotelIcon, officeIcon, other, schoolIcon);
    }
}
