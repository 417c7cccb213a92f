/*
 * Binds a layout with a ConstraintLayout root holding two EditText fields and a Button, exposed
 * under their layout IDs EmailTB, PassTB and Login. Both inflate methods end in bind, which
 * resolves the three views in the order EmailTB, Login, PassTB and throws a NullPointerException
 * naming the first one not found.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

public final class ActivityMainFcmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText EmailTB;

  @NonNull
  public final Button Login;

  @NonNull
  public final EditText PassTB;

  /**
   * Private, so the only source of instances is bind after all three lookups succeed.
   */
  private ActivityMainFcmBinding(@NonNull ConstraintLayout rootView, @NonNull EditText EmailTB,
      @NonNull Button Login, @NonNull EditText PassTB) {
    this.rootView = rootView;
    this.EmailTB = EmailTB;
    this.Login = Login;
    this.PassTB = PassTB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFcmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFcmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself is returned and bound; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_main_fcm, parent, false);
    if (attachToParent) {
      // Runs before bind, so the view is added to the parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFcmBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      // Lookup order sets which ID is reported. For example, if both EmailTB and PassTB were
      // absent, only EmailTB would be named.
      id = R.id.EmailTB;
      EditText EmailTB = ViewBindings.findChildViewById(rootView, id);
      if (EmailTB == null) {
        break missingId;
      }

      id = R.id.Login;
      Button Login = ViewBindings.findChildViewById(rootView, id);
      if (Login == null) {
        break missingId;
      }

      id = R.id.PassTB;
      EditText PassTB = ViewBindings.findChildViewById(rootView, id);
      if (PassTB == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityMainFcmBinding((ConstraintLayout) rootView, EmailTB, Login, PassTB);
    }
    // id holds the ID of the failed lookup, turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
