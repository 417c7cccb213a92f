/*
 * Binds the languages screen's layout, a ConstraintLayout root holding a TextView and a
 * RecyclerView, into typed final fields. Both inflate methods route through bind, which either
 * returns a complete binding or throws a NullPointerException naming the first view it could not
 * find.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

public final class ActivityLanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView langTxt;

  @NonNull
  public final RecyclerView languageList;

  /**
   * Private, so the only way to get an instance is through bind after both lookups have succeeded.
   */
  private ActivityLanguagesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView langTxt,
      @NonNull RecyclerView languageList) {
    this.rootView = rootView;
    this.langTxt = langTxt;
    this.languageList = languageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself; attaching, when
    // requested, happens next through addView.
    View root = inflater.inflate(R.layout.activity_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguagesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      id = R.id.lang_txt;
      TextView langTxt = ViewBindings.findChildViewById(rootView, id);
      if (langTxt == null) {
        break missingId;
      }

      // Checked second, so it can only be the reported ID when lang_txt was found.
      id = R.id.language_list;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityLanguagesBinding((ConstraintLayout) rootView, langTxt, languageList);
    }
    // id holds whichever of the two IDs failed, converted here to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
