/*
 * Gives typed access to the twenty-two child views of the manage_circles layout, so callers do not
 * look each one up by id. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds every child by id and builds the holder through the private constructor once all are
 * present. If any child is absent, it throws an exception that names the first missing one. The
 * root must be a RelativeLayout, because bind casts it to that type, and getRoot returns that same
 * instance. All fields are final and set once, so a binding stays tied to the tree it was built
 * from.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelsatia.family.circle.friends.tracker.R;

public final class ManageCirclesBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it already typed as RelativeLayout,
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adaptiveBanner;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout circleByLayout;

  @NonNull
  public final TextView circleCode;

  @NonNull
  public final CardView circleCodeCard;

  @NonNull
  public final LinearLayout circleCodeLayout;

  @NonNull
  public final LinearLayout circleCreateLayout;

  @NonNull
  public final TextView circleCreatedBy;

  @NonNull
  public final TextView circleCreatedDate;

  @NonNull
  public final RecyclerView circleMemberList;

  @NonNull
  public final ImageView circleNameEdit;

  @NonNull
  public final LinearLayout circleTileLayout;

  @NonNull
  public final TextView circleTitle;

  @NonNull
  public final ImageView codeShare;

  @NonNull
  public final Button leaveDelete;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Switch locationSwitch;

  @NonNull
  public final TextView mem;

  @NonNull
  public final TextView noMembers;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final View v1;

  /**
   * Private so that instances come only from bind, after every argument has been found in the
   * tree. The parameter order matches the order of the lookups in bind and the arguments passed at
   * its return, so adding a view means changing all three places together.
   */
  private ManageCirclesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adaptiveBanner, @NonNull LinearLayout back,
      @NonNull LinearLayout circleByLayout, @NonNull TextView circleCode,
      @NonNull CardView circleCodeCard, @NonNull LinearLayout circleCodeLayout,
      @NonNull LinearLayout circleCreateLayout, @NonNull TextView circleCreatedBy,
      @NonNull TextView circleCreatedDate, @NonNull RecyclerView circleMemberList,
      @NonNull ImageView circleNameEdit, @NonNull LinearLayout circleTileLayout,
      @NonNull TextView circleTitle, @NonNull ImageView codeShare, @NonNull Button leaveDelete,
      @NonNull LinearLayout linearLayout, @NonNull Switch locationSwitch, @NonNull TextView mem,
      @NonNull TextView noMembers, @NonNull LottieAnimationView progressBar,
      @NonNull LinearLayout switchLayout, @NonNull View v1) {
    this.rootView = rootView;
    this.adaptiveBanner = adaptiveBanner;
    this.back = back;
    this.circleByLayout = circleByLayout;
    this.circleCode = circleCode;
    this.circleCodeCard = circleCodeCard;
    this.circleCodeLayout = circleCodeLayout;
    this.circleCreateLayout = circleCreateLayout;
    this.circleCreatedBy = circleCreatedBy;
    this.circleCreatedDate = circleCreatedDate;
    this.circleMemberList = circleMemberList;
    this.circleNameEdit = circleNameEdit;
    this.circleTileLayout = circleTileLayout;
    this.circleTitle = circleTitle;
    this.codeShare = codeShare;
    this.leaveDelete = leaveDelete;
    this.linearLayout = linearLayout;
    this.locationSwitch = locationSwitch;
    this.mem = mem;
    this.noMembers = noMembers;
    this.progressBar = progressBar;
    this.switchLayout = switchLayout;
    this.v1 = v1;
  }

  /**
   * Fulfils ViewBinding with a covariant RelativeLayout return type. It returns the object given
   * to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no parent during inflation and
   * no layout params built for a container.
   */
  @NonNull
  public static ManageCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards. The parent is still passed, so it can
    // supply layout params for the root. When attachToParent is true, parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.manage_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in the same bind, so views are checked the same way whether the tree
    // was just inflated or built elsewhere.
    return bind(root);
  }

  @NonNull
  public static ManageCirclesBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its id.
    int id;
    // A labeled block lets any failed lookup break out with id still holding the id it just tried.
    // The break skips the constructor and falls through to the error lines. Reaching the return
    // inside the block means every lookup found its view. The findChildViewById result is generic,
    // so each assignment also casts to the field's type, and a view of the wrong class throws
    // ClassCastException.
    missingId: {
      id = R.id.adaptive_banner;
      FrameLayout adaptiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveBanner == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.circle_by_layout;
      LinearLayout circleByLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleByLayout == null) {
        break missingId;
      }

      id = R.id.circle_code;
      TextView circleCode = ViewBindings.findChildViewById(rootView, id);
      if (circleCode == null) {
        break missingId;
      }

      id = R.id.circle_code_card;
      CardView circleCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (circleCodeCard == null) {
        break missingId;
      }

      id = R.id.circle_code_layout;
      LinearLayout circleCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleCodeLayout == null) {
        break missingId;
      }

      id = R.id.circle_create_layout;
      LinearLayout circleCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleCreateLayout == null) {
        break missingId;
      }

      id = R.id.circle_created_by;
      TextView circleCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (circleCreatedBy == null) {
        break missingId;
      }

      id = R.id.circle_created_date;
      TextView circleCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (circleCreatedDate == null) {
        break missingId;
      }

      id = R.id.circle_member_list;
      RecyclerView circleMemberList = ViewBindings.findChildViewById(rootView, id);
      if (circleMemberList == null) {
        break missingId;
      }

      id = R.id.circle_name_edit;
      ImageView circleNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (circleNameEdit == null) {
        break missingId;
      }

      id = R.id.circle_tile_layout;
      LinearLayout circleTileLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleTileLayout == null) {
        break missingId;
      }

      id = R.id.circle_title;
      TextView circleTitle = ViewBindings.findChildViewById(rootView, id);
      if (circleTitle == null) {
        break missingId;
      }

      id = R.id.code_share;
      ImageView codeShare = ViewBindings.findChildViewById(rootView, id);
      if (codeShare == null) {
        break missingId;
      }

      id = R.id.leave_delete;
      Button leaveDelete = ViewBindings.findChildViewById(rootView, id);
      if (leaveDelete == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.location_switch;
      Switch locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.mem;
      TextView mem = ViewBindings.findChildViewById(rootView, id);
      if (mem == null) {
        break missingId;
      }

      id = R.id.no_members;
      TextView noMembers = ViewBindings.findChildViewById(rootView, id);
      if (noMembers == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // Runs only after all twenty-two lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ManageCirclesBinding((RelativeLayout) rootView, adaptiveBanner, back,
          circleByLayout, circleCode, circleCodeCard, circleCodeLayout, circleCreateLayout,
          circleCreatedBy, circleCreatedDate, circleMemberList, circleNameEdit, circleTileLayout,
          circleTitle, codeShare, leaveDelete, linearLayout, locationSwitch, mem, noMembers,
          progressBar, switchLayout, v1);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // adaptive_banner, back and circle_by_layout are found but circle_code is not, id is still
    // R.id.circle_code when the block exits, so the message ends in ":id/circle_code".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, thrown at bind time rather than leaving a null in a field
    // marked @NonNull for a later caller to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
