/*
 * Gives typed access to the seven child views of the metric_dialog_layout_constraint layout, whose
 * root bind casts to LinearLayout. These are a close image, two CardViews, two RadioButtons and
 * the two LinearLayouts around them. inflate creates the tree and hands it to bind. bind looks the
 * children up in a fixed order and builds the holder only when all are present. The binding just
 * holds references: it does nothing to keep the two RadioButtons mutually exclusive or to link a
 * card to a radio button. Any such behaviour lives in code that uses these fields.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

public final class MetricDialogLayoutConstraintBinding implements ViewBinding {
  /**
   * The dialog's root, kept private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CardView kmsByCard;

  @NonNull
  public final RadioButton metricRadio;

  @NonNull
  public final LinearLayout metricRadioLayout;

  @NonNull
  public final CardView milesByCard;

  @NonNull
  public final RadioButton ukRadio;

  @NonNull
  public final LinearLayout ukRadioLayout;

  /**
   * Private, so the only way to get an instance is through bind, which has already confirmed that
   * none of the seven views is missing. Parameter order mirrors the lookups.
   */
  private MetricDialogLayoutConstraintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull CardView kmsByCard, @NonNull RadioButton metricRadio,
      @NonNull LinearLayout metricRadioLayout, @NonNull CardView milesByCard,
      @NonNull RadioButton ukRadio, @NonNull LinearLayout ukRadioLayout) {
    this.rootView = rootView;
    this.close = close;
    this.kmsByCard = kmsByCard;
    this.metricRadio = metricRadio;
    this.metricRadioLayout = metricRadioLayout;
    this.milesByCard = milesByCard;
    this.ukRadio = ukRadio;
    this.ukRadioLayout = ukRadioLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetricDialogLayoutConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetricDialogLayoutConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an optional addView. With attachToParent true, a null parent
    // throws at addView, while the one-argument overload always passes null and false.
    View root = inflater.inflate(R.layout.metric_dialog_layout_constraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetricDialogLayoutConstraintBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its id.
    int id;
    // Breaking out keeps id at the view that failed. For example, if close, kms_by_card,
    // metric_radio, metric_radio_layout and miles_by_card are found but uk_radio is not, id is
    // R.id.uk_radio when control reaches the error lines.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.kms_by_card;
      CardView kmsByCard = ViewBindings.findChildViewById(rootView, id);
      if (kmsByCard == null) {
        break missingId;
      }

      id = R.id.metric_radio;
      RadioButton metricRadio = ViewBindings.findChildViewById(rootView, id);
      if (metricRadio == null) {
        break missingId;
      }

      id = R.id.metric_radio_layout;
      LinearLayout metricRadioLayout = ViewBindings.findChildViewById(rootView, id);
      if (metricRadioLayout == null) {
        break missingId;
      }

      id = R.id.miles_by_card;
      CardView milesByCard = ViewBindings.findChildViewById(rootView, id);
      if (milesByCard == null) {
        break missingId;
      }

      id = R.id.uk_radio;
      RadioButton ukRadio = ViewBindings.findChildViewById(rootView, id);
      if (ukRadio == null) {
        break missingId;
      }

      id = R.id.uk_radio_layout;
      LinearLayout ukRadioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ukRadioLayout == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MetricDialogLayoutConstraintBinding((LinearLayout) rootView, close, kmsByCard,
          metricRadio, metricRadioLayout, milesByCard, ukRadio, ukRadioLayout);
    }
    // The resource name, of the form package:id/entry, identifies the missing view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
