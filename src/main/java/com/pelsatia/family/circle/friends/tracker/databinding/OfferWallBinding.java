/*
 * Gives typed references to the views of the offer_wall layout, so callers need no repeated id
 * lookups or casts. Both inflate overloads inflate R.layout.offer_wall and pass the new root to
 * bind. bind looks up seventeen child views by id in a fixed order. It then either builds the
 * holder or throws, naming the first id it could not find. An instance holds nothing but final
 * view references set at construction, and getRoot hands back the root for the caller to display.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * once a caller holds one.
 */
public final class OfferWallBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and named after its id in camel case, so R.id.annual_card_family
   * gives annualCardFamily and R.id.specail_offer gives specailOffer.
   */
  @NonNull
  public final CardView annualCardFamily;

  @NonNull
  public final TextView annualPriceFamily;

  @NonNull
  public final TextView annualPriceFive;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CardView grabCard;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView monthPriceFive;

  @NonNull
  public final TextView monthPriceOne;

  @NonNull
  public final CardView monthlyCardFamily;

  @NonNull
  public final CardView monthlyCardOffer;

  @NonNull
  public final TextView monthlyPriceFamily;

  @NonNull
  public final CardView sixMonthsCardOffer;

  @NonNull
  public final TextView sixMonthsPriceOffer;

  @NonNull
  public final TextView sixMonthsPriceOfferOne;

  @NonNull
  public final TextView specailOffer;

  @NonNull
  public final TextView weeklyPrice;

  /**
   * Only assigns, with no null checks, because bind has already rejected a null for every argument
   * before it gets here.
   */
  private OfferWallBinding(@NonNull ConstraintLayout rootView, @NonNull CardView annualCardFamily,
      @NonNull TextView annualPriceFamily, @NonNull TextView annualPriceFive,
      @NonNull ImageView close, @NonNull CardView grabCard, @NonNull ImageView imageLogo,
      @NonNull LinearLayout mainLayout, @NonNull TextView monthPriceFive,
      @NonNull TextView monthPriceOne, @NonNull CardView monthlyCardFamily,
      @NonNull CardView monthlyCardOffer, @NonNull TextView monthlyPriceFamily,
      @NonNull CardView sixMonthsCardOffer, @NonNull TextView sixMonthsPriceOffer,
      @NonNull TextView sixMonthsPriceOfferOne, @NonNull TextView specailOffer,
      @NonNull TextView weeklyPrice) {
    this.rootView = rootView;
    this.annualCardFamily = annualCardFamily;
    this.annualPriceFamily = annualPriceFamily;
    this.annualPriceFive = annualPriceFive;
    this.close = close;
    this.grabCard = grabCard;
    this.imageLogo = imageLogo;
    this.mainLayout = mainLayout;
    this.monthPriceFive = monthPriceFive;
    this.monthPriceOne = monthPriceOne;
    this.monthlyCardFamily = monthlyCardFamily;
    this.monthlyCardOffer = monthlyCardOffer;
    this.monthlyPriceFamily = monthlyPriceFamily;
    this.sixMonthsCardOffer = sixMonthsCardOffer;
    this.sixMonthsPriceOffer = sixMonthsPriceOffer;
    this.sixMonthsPriceOfferOne = sixMonthsPriceOfferOne;
    this.specailOffer = specailOffer;
    this.weeklyPrice = weeklyPrice;
  }

  /**
   * Returns the same instance on every call, typed as ConstraintLayout rather than View, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the returned root is detached and the caller decides where, if
   * anywhere, to add it.
   */
  @NonNull
  public static OfferWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException;
   * when it is false, parent may be null.
   */
  @NonNull
  public static OfferWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false stops the inflater from attaching. With true, inflate would return parent instead
    // of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.offer_wall, parent, false);
    // Attaching here, after inflation, adds the root once, at the end of parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws, so the caller gets either a full binding or an exception.
    // With attachToParent true, the root has already been added to parent by the time bind runs.
    return bind(root);
  }

  /**
   * Accepts any already inflated offer_wall root, not only one made by inflate. The root must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static OfferWallBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The label and the String missingId further down share a name but not a namespace, so they do
    // not clash. A break skips the return and falls through to the throw.
    missingId: {
      // id is written before each lookup, so if both close and weekly_price were absent, the error
      // would name close, which comes first.
      id = R.id.annual_card_family;
      CardView annualCardFamily = ViewBindings.findChildViewById(rootView, id);
      if (annualCardFamily == null) {
        break missingId;
      }

      id = R.id.annual_price_family;
      TextView annualPriceFamily = ViewBindings.findChildViewById(rootView, id);
      if (annualPriceFamily == null) {
        break missingId;
      }

      id = R.id.annual_price_five;
      TextView annualPriceFive = ViewBindings.findChildViewById(rootView, id);
      if (annualPriceFive == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.grab_card;
      CardView grabCard = ViewBindings.findChildViewById(rootView, id);
      if (grabCard == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.month_price_five;
      TextView monthPriceFive = ViewBindings.findChildViewById(rootView, id);
      if (monthPriceFive == null) {
        break missingId;
      }

      id = R.id.month_price_one;
      TextView monthPriceOne = ViewBindings.findChildViewById(rootView, id);
      if (monthPriceOne == null) {
        break missingId;
      }

      id = R.id.monthly_card_family;
      CardView monthlyCardFamily = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCardFamily == null) {
        break missingId;
      }

      id = R.id.monthly_card_offer;
      CardView monthlyCardOffer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCardOffer == null) {
        break missingId;
      }

      id = R.id.monthly_price_family;
      TextView monthlyPriceFamily = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceFamily == null) {
        break missingId;
      }

      id = R.id.six_months_card_offer;
      CardView sixMonthsCardOffer = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsCardOffer == null) {
        break missingId;
      }

      id = R.id.six_months_price_offer;
      TextView sixMonthsPriceOffer = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsPriceOffer == null) {
        break missingId;
      }

      id = R.id.six_months_price_offer_one;
      TextView sixMonthsPriceOfferOne = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsPriceOfferOne == null) {
        break missingId;
      }

      id = R.id.specail_offer;
      TextView specailOffer = ViewBindings.findChildViewById(rootView, id);
      if (specailOffer == null) {
        break missingId;
      }

      id = R.id.weekly_price;
      TextView weeklyPrice = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPrice == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view.
      return new OfferWallBinding((ConstraintLayout) rootView, annualCardFamily, annualPriceFamily,
          annualPriceFive, close, grabCard, imageLogo, mainLayout, monthPriceFive, monthPriceOne,
          monthlyCardFamily, monthlyCardOffer, monthlyPriceFamily, sixMonthsCardOffer,
          sixMonthsPriceOffer, sixMonthsPriceOfferOne, specailOffer, weeklyPrice);
    }
    // getResourceName turns the int into a name of the form package:id/entry, so a missing close
    // yields a message ending in id/close instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to catch this case must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
