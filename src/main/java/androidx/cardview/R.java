package androidx.cardview;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StyleRes;

public final class R {
  private R() {}

  public static final class attr {
    @AttrRes
    public static final int cardBackgroundColor = 2130968742;

    @AttrRes
    public static final int cardCornerRadius = 2130968743;

    @AttrRes
    public static final int cardElevation = 2130968744;

    @AttrRes
    public static final int cardMaxElevation = 2130968746;

    @AttrRes
    public static final int cardPreventCornerOverlap = 2130968747;

    @AttrRes
    public static final int cardUseCompatPadding = 2130968748;

    @AttrRes
    public static final int cardViewStyle = 2130968749;

    @AttrRes
    public static final int contentPadding = 2130968896;

    @AttrRes
    public static final int contentPaddingBottom = 2130968897;

    @AttrRes
    public static final int contentPaddingLeft = 2130968899;

    @AttrRes
    public static final int contentPaddingRight = 2130968900;

    @AttrRes
    public static final int contentPaddingTop = 2130968902;

    private attr() {}
  }

  public static final class color {
    @ColorRes
    public static final int cardview_dark_background = 2131099695;

    @ColorRes
    public static final int cardview_light_background = 2131099696;

    @ColorRes
    public static final int cardview_shadow_end_color = 2131099697;

    @ColorRes
    public static final int cardview_shadow_start_color = 2131099698;

    private color() {}
  }

  public static final class dimen {
    @DimenRes
    public static final int cardview_compat_inset_shadow = 2131165273;

    @DimenRes
    public static final int cardview_default_elevation = 2131165274;

    @DimenRes
    public static final int cardview_default_radius = 2131165275;

    private dimen() {}
  }

  public static final class style {
    @StyleRes
    public static final int Base_CardView = 2132017166;

    @StyleRes
    public static final int CardView = 2132017422;

    @StyleRes
    public static final int CardView_Dark = 2132017423;

    @StyleRes
    public static final int CardView_Light = 2132017424;

    private style() {}
  }

  public static final class styleable {
    public static final int CardView_android_minHeight = 1;

    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardElevation = 4;

    public static final int CardView_cardMaxElevation = 5;

    public static final int CardView_cardPreventCornerOverlap = 6;

    public static final int CardView_cardUseCompatPadding = 7;

    public static final int CardView_contentPadding = 8;

    public static final int CardView_contentPaddingBottom = 9;

    public static final int CardView_contentPaddingLeft = 10;

    public static final int CardView_contentPaddingRight = 11;

    public static final int CardView_contentPaddingTop = 12;

    /**
     * Attributes that can be used with a CardView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardBackgroundColor cardBackgroundColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardCornerRadius cardCornerRadius}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardElevation cardElevation}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardMaxElevation cardMaxElevation}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardPreventCornerOverlap cardPreventCornerOverlap}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardUseCompatPadding cardUseCompatPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPadding contentPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingBottom contentPaddingBottom}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingLeft contentPaddingLeft}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingRight contentPaddingRight}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingTop contentPaddingTop}</code></td><td></td></tr>
     * </table>
     * @see #CardView_android_minWidth
     * @see #CardView_android_minHeight
     * @see #CardView_cardBackgroundColor
     * @see #CardView_cardCornerRadius
     * @see #CardView_cardElevation
     * @see #CardView_cardMaxElevation
     * @see #CardView_cardPreventCornerOverlap
     * @see #CardView_cardUseCompatPadding
     * @see #CardView_contentPadding
     * @see #CardView_contentPaddingBottom
     * @see #CardView_contentPaddingLeft
     * @see #CardView_contentPaddingRight
     * @see #CardView_contentPaddingTop
     */
    public static final int[] CardView = new int[] {
      android.R.attr.minWidth,
      android.R.attr.minHeight,
      R.attr.cardBackgroundColor,
      R.attr.cardCornerRadius,
      R.attr.cardElevation,
      R.attr.cardMaxElevation,
      R.attr.cardPreventCornerOverlap,
      R.attr.cardUseCompatPadding,
      R.attr.contentPadding,
      R.attr.contentPaddingBottom,
      R.attr.contentPaddingLeft,
      R.attr.contentPaddingRight,
      R.attr.contentPaddingTop
    };

    private styleable() {}
  }
}
