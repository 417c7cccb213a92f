/*
 * Wraps the in-app purchase screen's layout so callers get typed references to its views instead
 * of looking each one up by ID. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated tree to bind. Both routes end in bind, which resolves all 26
 * child views and builds the instance through the private constructor. The root must be a
 * RelativeLayout, and every field is final, so a binding stays tied to the one view tree it was
 * built from. If any child is absent, no instance is created and a NullPointerException naming the
 * missing resource is thrown.
 */
package com.pelsatia.family.circle.friends.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.family.circle.friends.tracker.R;

public final class ActivityInAppPurchaseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as its concrete RelativeLayout
   * type rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView annual;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final TextView familyPackFour;

  @NonNull
  public final TextView familyPackThree;

  @NonNull
  public final TextView familyPackTwo;

  @NonNull
  public final Button getPremium;

  @NonNull
  public final TextView halfYearly;

  @NonNull
  public final TextView individual;

  @NonNull
  public final LinearLayout mainConstraint;

  @NonNull
  public final TextView monthPriceOne;

  /**
   * One of four CardView fields (monthly, six months, weekly, yearly), all resolved by ID in bind
   * alongside the text views they sit near in the field list.
   */
  @NonNull
  public final CardView monthlyCard;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView monthlyTwo;

  @NonNull
  public final LinearLayout premiumContent;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final TextView premiumText;

  @NonNull
  public final CardView sixMonthsCard;

  @NonNull
  public final TextView sixMonthsPrice;

  @NonNull
  public final TextView sixMonthsThree;

  @NonNull
  public final LinearLayout upgradeLayout;

  @NonNull
  public final CardView weeklyCard;

  @NonNull
  public final TextView weeklyPrice;

  @NonNull
  public final TextView year;

  @NonNull
  public final TextView yearPrice;

  @NonNull
  public final CardView yearlyCard;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup; the
   * constructor only stores references and does no checking of its own.
   */
  private ActivityInAppPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView annual,
      @NonNull LinearLayout back, @NonNull LinearLayout close, @NonNull TextView familyPackFour,
      @NonNull TextView familyPackThree, @NonNull TextView familyPackTwo,
      @NonNull Button getPremium, @NonNull TextView halfYearly, @NonNull TextView individual,
      @NonNull LinearLayout mainConstraint, @NonNull TextView monthPriceOne,
      @NonNull CardView monthlyCard, @NonNull TextView monthlyPrice, @NonNull TextView monthlyTwo,
      @NonNull LinearLayout premiumContent, @NonNull ImageView premiumIcon,
      @NonNull TextView premiumText, @NonNull CardView sixMonthsCard,
      @NonNull TextView sixMonthsPrice, @NonNull TextView sixMonthsThree,
      @NonNull LinearLayout upgradeLayout, @NonNull CardView weeklyCard,
      @NonNull TextView weeklyPrice, @NonNull TextView year, @NonNull TextView yearPrice,
      @NonNull CardView yearlyCard) {
    this.rootView = rootView;
    this.annual = annual;
    this.back = back;
    this.close = close;
    this.familyPackFour = familyPackFour;
    this.familyPackThree = familyPackThree;
    this.familyPackTwo = familyPackTwo;
    this.getPremium = getPremium;
    this.halfYearly = halfYearly;
    this.individual = individual;
    this.mainConstraint = mainConstraint;
    this.monthPriceOne = monthPriceOne;
    this.monthlyCard = monthlyCard;
    this.monthlyPrice = monthlyPrice;
    this.monthlyTwo = monthlyTwo;
    this.premiumContent = premiumContent;
    this.premiumIcon = premiumIcon;
    this.premiumText = premiumText;
    this.sixMonthsCard = sixMonthsCard;
    this.sixMonthsPrice = sixMonthsPrice;
    this.sixMonthsThree = sixMonthsThree;
    this.upgradeLayout = upgradeLayout;
    this.weeklyCard = weeklyCard;
    this.weeklyPrice = weeklyPrice;
    this.year = year;
    this.yearPrice = yearPrice;
    this.yearlyCard = yearlyCard;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout parameters from a container and is not
   * attached anywhere; the caller must place it itself.
   */
  @NonNull
  public static ActivityInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because inflating with
    // true would return the parent instead of the new root. The parent only supplies layout
    // parameters, and attaching is done by addView below so that the inflated root is what reaches
    // bind.
    View root = inflater.inflate(R.layout.activity_in_app_purchase, parent, false);
    if (attachToParent) {
      // Attaches before binding, so the view is already in the parent even if bind then throws for
      // a missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID under rootView in a fixed order, writing each ID into id before its
   * lookup, so a failed lookup leaves that ID behind for the error message after the labeled
   * block.
   */
  @NonNull
  public static ActivityInAppPurchaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. For example, if both annual and yearly_card
      // were absent, only annual would be named, since the first null breaks out of the block.
      id = R.id.annual;
      TextView annual = ViewBindings.findChildViewById(rootView, id);
      if (annual == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.close;
      LinearLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.family_pack_four;
      TextView familyPackFour = ViewBindings.findChildViewById(rootView, id);
      if (familyPackFour == null) {
        break missingId;
      }

      id = R.id.family_pack_three;
      TextView familyPackThree = ViewBindings.findChildViewById(rootView, id);
      if (familyPackThree == null) {
        break missingId;
      }

      id = R.id.family_pack_two;
      TextView familyPackTwo = ViewBindings.findChildViewById(rootView, id);
      if (familyPackTwo == null) {
        break missingId;
      }

      id = R.id.get_premium;
      Button getPremium = ViewBindings.findChildViewById(rootView, id);
      if (getPremium == null) {
        break missingId;
      }

      id = R.id.half_yearly;
      TextView halfYearly = ViewBindings.findChildViewById(rootView, id);
      if (halfYearly == null) {
        break missingId;
      }

      id = R.id.individual;
      TextView individual = ViewBindings.findChildViewById(rootView, id);
      if (individual == null) {
        break missingId;
      }

      id = R.id.main_constraint;
      LinearLayout mainConstraint = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraint == null) {
        break missingId;
      }

      id = R.id.month_price_one;
      TextView monthPriceOne = ViewBindings.findChildViewById(rootView, id);
      if (monthPriceOne == null) {
        break missingId;
      }

      id = R.id.monthly_card;
      CardView monthlyCard = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCard == null) {
        break missingId;
      }

      id = R.id.monthly_price;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.monthly_two;
      TextView monthlyTwo = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTwo == null) {
        break missingId;
      }

      id = R.id.premium_content;
      LinearLayout premiumContent = ViewBindings.findChildViewById(rootView, id);
      if (premiumContent == null) {
        break missingId;
      }

      id = R.id.premium_icon;
      ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.premium_text;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.six_months_card;
      CardView sixMonthsCard = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsCard == null) {
        break missingId;
      }

      id = R.id.six_months_price;
      TextView sixMonthsPrice = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsPrice == null) {
        break missingId;
      }

      id = R.id.six_months_three;
      TextView sixMonthsThree = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsThree == null) {
        break missingId;
      }

      id = R.id.upgrade_layout;
      LinearLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      id = R.id.weekly_card;
      CardView weeklyCard = ViewBindings.findChildViewById(rootView, id);
      if (weeklyCard == null) {
        break missingId;
      }

      id = R.id.weekly_price;
      TextView weeklyPrice = ViewBindings.findChildViewById(rootView, id);
      if (weeklyPrice == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.year_price;
      TextView yearPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearPrice == null) {
        break missingId;
      }

      id = R.id.yearly_card;
      CardView yearlyCard = ViewBindings.findChildViewById(rootView, id);
      if (yearlyCard == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityInAppPurchaseBinding((RelativeLayout) rootView, annual, back, close,
          familyPackFour, familyPackThree, familyPackTwo, getPremium, halfYearly, individual,
          mainConstraint, monthPriceOne, monthlyCard, monthlyPrice, monthlyTwo, premiumContent,
          premiumIcon, premiumText, sixMonthsCard, sixMonthsPrice, sixMonthsThree, upgradeLayout,
          weeklyCard, weeklyPrice, year, yearPrice, yearlyCard);
    }
    // id still holds the ID of the lookup that returned null; getResourceName turns that integer
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partially bound instance with
    // some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
