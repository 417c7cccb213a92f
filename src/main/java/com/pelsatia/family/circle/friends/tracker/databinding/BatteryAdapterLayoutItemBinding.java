/*
 * Wraps one battery_adapter_layout_item view: a LinearLayout root and ten children held as public
 * final fields. The children include a LottieAnimationView stored under progressBar, a SeekBar, a
 * framework Switch, and several text and image views. Both inflate overloads pass their result to
 * bind. bind performs ten lookups in a fixed order and constructs the binding only if all succeed;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelsatia.family.circle.friends.tracker.R;

/**
 * A view binding wrapper for the {@code battery_adapter_layout_item}.
 */
public final class BatteryAdapterLayoutItemBinding implements ViewBinding {
    /**
     * Private root exposed through getRoot; it is the view handed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /** ID: {@code R.id.linear_layout} */
    @NonNull
    public final LinearLayout linearLayout;
    /** ID: {@code R.id.llEditProfile} */
    @NonNull
    public final LinearLayout llEditProfile;
    /** ID: {@code R.id.progressBar} */
    @NonNull
    public final LottieAnimationView progressBar;
    /** ID: {@code R.id.random_cardview} */
    @NonNull
    public final CardView randomCardview;
    /** ID: {@code R.id.speed_adjust} */
    @NonNull
    public final SeekBar speedAdjust;
    /** ID: {@code R.id.speed_change} */
    @NonNull
    public final TextView speedChange;
    /** ID: {@code R.id.speed_limit_switch} */
    @NonNull
    public final Switch speedLimitSwitch;
    /** ID: {@code R.id.speed_text_info} */
    @NonNull
    public final TextView speedTextInfo;
    /** ID: {@code R.id.user_name} */
    @NonNull
    public final TextView userName;
    /** ID: {@code R.id.user_profile} */
    @NonNull
    public final ImageView userProfile;

    /**
     * Parameter order matches the lookup order in bind; only bind calls this.
     */
    private BatteryAdapterLayoutItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout llEditProfile,
            @NonNull LottieAnimationView progressBar,
            @NonNull CardView randomCardview,
            @NonNull SeekBar speedAdjust,
            @NonNull TextView speedChange,
            @NonNull Switch speedLimitSwitch,
            @NonNull TextView speedTextInfo,
            @NonNull TextView userName,
            @NonNull ImageView userProfile
    ) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.llEditProfile = llEditProfile;
        this.progressBar = progressBar;
        this.randomCardview = randomCardview;
        this.speedAdjust = speedAdjust;
        this.speedChange = speedChange;
        this.speedLimitSwitch = speedLimitSwitch;
        this.speedTextInfo = speedTextInfo;
        this.userName = userName;
        this.userProfile = userProfile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): detached, and without layout params from a parent.
     */
    @NonNull
    @CheckResult
    public static BatteryAdapterLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @CheckResult
    public static BatteryAdapterLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // parent is used for layout params only; attachment is done by addView when attachToParent
        // is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.battery_adapter_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @CheckResult
    public static BatteryAdapterLayoutItemBinding bind(@NonNull View rootView) {
        // id is assigned before each of the ten lookups, so it names whichever failed. If
        // user_profile were missing, nine views would be found before the break and id would be
        // R.id.user_profile.
        int id;
        missingId: {
            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.llEditProfile;
            LinearLayout llEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (llEditProfile == null) {
                break missingId;
            }

            // The field is named progressBar but is typed LottieAnimationView; the generic lookup
            // casts at this assignment, so a view of another class under this id throws
            // ClassCastException here.
            id = R.id.progressBar;
            LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.random_cardview;
            CardView randomCardview = ViewBindings.findChildViewById(rootView, id);
            if (randomCardview == null) {
                break missingId;
            }

            id = R.id.speed_adjust;
            SeekBar speedAdjust = ViewBindings.findChildViewById(rootView, id);
            if (speedAdjust == null) {
                break missingId;
            }

            id = R.id.speed_change;
            TextView speedChange = ViewBindings.findChildViewById(rootView, id);
            if (speedChange == null) {
                break missingId;
            }

            id = R.id.speed_limit_switch;
            // The type is android.widget.Switch from the framework, so the view declared under
            // this id must be that class or a subclass.
            Switch speedLimitSwitch = ViewBindings.findChildViewById(rootView, id);
            if (speedLimitSwitch == null) {
                break missingId;
            }

            id = R.id.speed_text_info;
            TextView speedTextInfo = ViewBindings.findChildViewById(rootView, id);
            if (speedTextInfo == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_profile;
            ImageView userProfile = ViewBindings.findChildViewById(rootView, id);
            if (userProfile == null) {
                break missingId;
            }

            // Built only after all ten lookups returned views; a root that is not a LinearLayout
            // fails the cast.
            return new BatteryAdapterLayoutItemBinding((LinearLayout) rootView, linearLayout, llEditProfile,
                    progressBar, randomCardview, speedAdjust, speedChange, speedLimitSwitch, speedTextInfo, userName,
                    userProfile);
        }
        // Maps the failing id to a name such as package:id/user_profile, so the exception says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
