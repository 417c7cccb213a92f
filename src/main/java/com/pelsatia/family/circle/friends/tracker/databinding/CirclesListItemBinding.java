/*
 * Binds one row of the circles_list_item layout: a RelativeLayout root with a CardView, a
 * LinearLayout, two TextViews and a RadioButton. Each row is created through inflate, and bind
 * resolves the five children by id before any field is usable. A missing child aborts with a
 * NullPointerException naming its id, so a returned binding always has all five views.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

public final class CirclesListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView circleByCard;

  @NonNull
  public final LinearLayout circleByLayout;

  @NonNull
  public final TextView circleCreatedBy;

  @NonNull
  public final TextView circleName;

  @NonNull
  public final RadioButton selectCircle;

  private CirclesListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView circleByCard, @NonNull LinearLayout circleByLayout,
      @NonNull TextView circleCreatedBy, @NonNull TextView circleName,
      @NonNull RadioButton selectCircle) {
    this.rootView = rootView;
    this.circleByCard = circleByCard;
    this.circleByLayout = circleByLayout;
    this.circleCreatedBy = circleCreatedBy;
    this.circleName = circleName;
    this.selectCircle = selectCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CirclesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CirclesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the row itself, with the parent used
    // only for layout params. Passing attachToParent true adds the row to parent, which then must
    // be non-null.
    View root = inflater.inflate(R.layout.circles_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CirclesListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks circle_by_card first and select_circle last. For example, a row missing both
    // circle_name and select_circle reports circle_name.
    missingId: {
      id = R.id.circle_by_card;
      CardView circleByCard = ViewBindings.findChildViewById(rootView, id);
      if (circleByCard == null) {
        break missingId;
      }

      id = R.id.circle_by_layout;
      LinearLayout circleByLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleByLayout == null) {
        break missingId;
      }

      id = R.id.circle_created_by;
      TextView circleCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (circleCreatedBy == null) {
        break missingId;
      }

      id = R.id.circle_name;
      TextView circleName = ViewBindings.findChildViewById(rootView, id);
      if (circleName == null) {
        break missingId;
      }

      id = R.id.select_circle;
      // The generic lookup is typed by the local variable. If the view with this id is of another
      // class, the assignment throws ClassCastException rather than yielding null.
      RadioButton selectCircle = ViewBindings.findChildViewById(rootView, id);
      if (selectCircle == null) {
        break missingId;
      }

      // Only reached with all five views present; the root must be a RelativeLayout for the cast
      // to pass.
      return new CirclesListItemBinding((RelativeLayout) rootView, circleByCard, circleByLayout,
          circleCreatedBy, circleName, selectCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
