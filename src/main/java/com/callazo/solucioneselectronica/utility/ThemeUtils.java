/*
 * Applies colors from UserPreferences (theme, secondary, background and button-text colors, held
 * as strings) to views, their backgrounds, images and compound buttons. Each method that reads a
 * preference builds a new UserPreferences from the view's context and passes the string to
 * Color.parseColor, which throws IllegalArgumentException for an empty or malformed value. Only
 * setTextColor, setButtonTextColor and the three screen-background methods check for an empty
 * string first. Drawable-based methods tint through a PorterDuff filter or recolor a
 * GradientDrawable in place, so the view must already carry a background or image of the expected
 * type, else a ClassCastException or NullPointerException follows.
 */
package com.callazo.solucioneselectronica.utility;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.callazo.solucioneselectronica.R;

public class ThemeUtils {

    /**
     * Marks a view as selected: its background must be a GradientDrawable, whose outline becomes a
     * 4 px stroke in the theme color; setViewPagerDeSelector sets it back to a 1 px stroke in
     * gray_dark.
     */
    public static void setViewPagerSelector(View v){
        UserPreferences userPref = new UserPreferences(v.getContext());
        GradientDrawable shape = (GradientDrawable) v.getBackground();
        shape.setStroke(4, Color.parseColor(userPref.getThemeColor()));
    }
    public static void setViewPagerDeSelector(View v){
        ((GradientDrawable) v.getBackground()).setStroke(1, v.getContext().getResources().getColor(R.color.gray_dark));
    }
    /**
     * Replaces the fill of the GradientDrawable background with the theme color; setBgShapeColor
     * does the same with the background-color preference.
     */
    public static void setShapeColor(View v){
        UserPreferences userPref = new UserPreferences(v.getContext());
        ((GradientDrawable) v.getBackground()).setColor(Color.parseColor(userPref.getThemeColor()));
    }
    public static void setBgShapeColor(View v){
        UserPreferences userPref = new UserPreferences(v.getContext());
        ((GradientDrawable) v.getBackground()).setColor(Color.parseColor(userPref.getBackgroundColor()));
    }



    /**
     * Expects an InsetDrawable wrapping a GradientDrawable as background, and puts the filter on
     * the inner shape rather than on the wrapper.
     */
    public static void setEdittextShapeColor(View v){
        UserPreferences userPref = new UserPreferences(v.getContext());
        GradientDrawable shape = (GradientDrawable)((InsetDrawable)v.getBackground()).getDrawable();
        shape.setColorFilter(Color.parseColor(userPref.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }
    /**
     * SRC_ATOP paints the theme color only where the state list's current drawable has pixels,
     * keeping its transparency, whichever state is showing.
     */
    public static void setStateListDrawableColor(LinearLayout v){
        UserPreferences userPref = new UserPreferences(v.getContext());
        ((StateListDrawable) v.getBackground()).setColorFilter(Color.parseColor(userPref.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * An imagePlaceholder of 0 keeps the current image and only retints it with a fixed literal
     * color; setImageDrawableColor and setDrawableColorWhite follow the same 0 rule with the theme
     * color and white.
     */
    public static void setDrawableColorGray(ImageView imageView, int imagePlaceholder) {
        if (imagePlaceholder != 0) {
            imageView.setImageResource(imagePlaceholder);
        }
        imageView.setColorFilter(Color.parseColor("#555555"), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setImageDrawableColor(ImageView imageView, int imagePlaceholder) {
        UserPreferences userPref = new UserPreferences(imageView.getContext());
        if (imagePlaceholder != 0) {
            imageView.setImageResource(imagePlaceholder);
        }
        imageView.setColorFilter(Color.parseColor(userPref.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setNavigationDrawerMenuIconColor(ImageView imageView, View categoryMenuBackground) {
        UserPreferences userPref = new UserPreferences(imageView.getContext());
        Drawable background = categoryMenuBackground.getBackground();

        // Prefixes an alpha byte of 0x33 (about 20% opacity), e.g. #1E88E5 becomes #331E88E5,
        // which parseColor reads as #AARRGGBB. Only a six-digit #RRGGBB value yields a valid
        // string here. The background gets this translucent tint and the icon the full theme
        // color.
        String lightColor = userPref.getThemeColor().replace("#", "#33");

        background
                .setColorFilter(Color.parseColor(lightColor), PorterDuff.Mode.SRC_ATOP);
        imageView.setColorFilter(Color.parseColor(userPref.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * imageColor is parsed as given, so it must be a string Color.parseColor accepts, such as
     * #RRGGBB.
     */
    public static void setDrawableColor(ImageView imageView, String imageColor) {

        imageView.setColorFilter(Color.parseColor(imageColor), PorterDuff.Mode.SRC_ATOP);
    }


    public static void setPrimaryLayoutDrawable(View v) {
        UserPreferences userPref = new UserPreferences(v.getContext());
        Drawable background = v.getBackground();
        background.setColorFilter(Color.parseColor(userPref.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setSecondaryLayoutDrawable(View v) {
        UserPreferences userPref = new UserPreferences(v.getContext());
        Drawable background = v.getBackground();
        background.setColorFilter(Color.parseColor(userPref.getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);
    }
    /**
     * The one-argument setColorFilter uses SRC_ATOP, the same mode the other ImageView methods
     * pass explicitly.
     */
    public static void setSecondaryImageViewTint(ImageView imageView) {
        UserPreferences userPref = new UserPreferences(imageView.getContext());
        imageView.setColorFilter( Color.parseColor(userPref.getSecondaryColor()));
    }

    /**
     * The existing background must be non-null because the white filter is applied to it first.
     * The view then gets a new GradientDrawable with a white fill, a 100 px corner radius and a 1
     * px stroke in the secondary color.
     */
    public static void setSecondaryLayoutStrokeDrawable(View v) {
        UserPreferences userPref = new UserPreferences(v.getContext());
        Drawable background = v.getBackground();
        background.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(100);
        gradientDrawable.setStroke(1, Color.parseColor(userPref.getSecondaryColor()));
        v.setBackground(gradientDrawable);
    }
    public static void setDrawableColorWhite(ImageView imageView, int imagePlaceholder) {
        if (imagePlaceholder != 0) {
            imageView.setImageResource(imagePlaceholder);
        }
        imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Swaps the image only when imagePlaceholder is non-zero; no color filter is set, so any
     * filter already on the ImageView stays.
     */
    public static void setWishListDrawableColor(ImageView imageView, int imagePlaceholder) {
        UserPreferences userPref = new UserPreferences(imageView.getContext());
        if (imagePlaceholder != 0) {
            imageView.setImageResource(imagePlaceholder);
        }
    }

    /**
     * A non-zero resource replaces the background before the theme filter is applied; with 0 the
     * current background is tinted and must exist.
     */
    public static void setBackgroundColor(View v, int imagePlaceholder) {
        UserPreferences userPref = new UserPreferences(v.getContext());
        if (imagePlaceholder != 0) {
            v.setBackgroundResource(imagePlaceholder);
        }
        Drawable background = v.getBackground();
        background.setColorFilter(Color.parseColor(userPref.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Falls back to the colorPrimary resource when the theme color is an empty string.
     */
    public static void setTextColor(TextView textView) {
        UserPreferences userPref = new UserPreferences(textView.getContext());
        int textColor = !userPref.getThemeColor().isEmpty() && userPref.getThemeColor() != null ? Color.parseColor(userPref.getThemeColor())
                : textView.getContext().getResources().getColor(R.color.colorPrimary);
        textView.setTextColor(textColor);
    }

    public static void setSecondaryTextColor(TextView textView) {
        UserPreferences userPref = new UserPreferences(textView.getContext());
        textView.setTextColor(Color.parseColor(userPref.getSecondaryColor()));
    }

    public static void setSecondaryButtonTextColor(Button textView) {
        UserPreferences userPref = new UserPreferences(textView.getContext());
        textView.setTextColor(Color.parseColor(userPref.getSecondaryColor()));
    }

    /**
     * An empty button-text preference leaves the button's current text color.
     */
    public static void setButtonTextColor(Button textView) {
        UserPreferences userPref = new UserPreferences(textView.getContext());
        if (!userPref.getButtonTextColor().isEmpty()) {
            textView.setTextColor(Color.parseColor(userPref.getButtonTextColor()));
        }
    }

    /**
     * With an empty background preference nothing happens, not even the resource swap; otherwise
     * it works like setBackgroundColor, but with the background color.
     */
    public static void setScreenBackgroundColor(View v, int imagePlaceholder) {
        UserPreferences userPref = new UserPreferences(v.getContext());
        if (!userPref.getBackgroundColor().isEmpty()) {
            if (imagePlaceholder != 0) {
                v.setBackgroundResource(imagePlaceholder);
            }
            Drawable background = v.getBackground();
            background.setColorFilter(Color.parseColor(userPref.getBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
        }
    }
    /**
     * Sets a plain color background, replacing any drawable, and leaves the layout untouched when
     * the preference is empty; setScreenBackgroundColorForRelativeLayout behaves the same.
     */
    public static void setScreenBackgroundColorForLinearLayout(LinearLayout v) {
        UserPreferences userPref = new UserPreferences(v.getContext());
        if (!userPref.getBackgroundColor().isEmpty()) {

            v.setBackgroundColor(Color.parseColor(userPref.getBackgroundColor()));

        }
    }


    public static void setScreenBackgroundColorForRelativeLayout(RelativeLayout v) {
        UserPreferences userPref = new UserPreferences(v.getContext());
        if (!userPref.getBackgroundColor().isEmpty()) {

            v.setBackgroundColor(Color.parseColor(userPref.getBackgroundColor()));

        }
    }

    public static void setButtonTextViewColor(TextView buttontext) {

    }

    /**
     * Sets the text to red; a null button is ignored.
     */
    public static void setButtonLabelTextColor(Button errorText) {
        if (errorText != null)
            errorText.setTextColor(Color.RED);
    }

    public static void setTextLabelColor(TextView textView) {
        UserPreferences userPref = new UserPreferences(textView.getContext());
        textView.setTextColor(Color.parseColor(userPref.getThemeColor()));
    }

    public static void setViewBackgroundColor(View v) {
        UserPreferences userPref = new UserPreferences(v.getContext());
        v.setBackgroundColor(Color.parseColor(userPref.getThemeColor()));
    }

    /**
     * Uses the same 0x33 alpha prefix as setNavigationDrawerMenuIconColor, giving a translucent
     * theme-color background.
     */
    public static void setViewLightBackgroundColor(View v) {
        UserPreferences userPref = new UserPreferences(v.getContext());
        String lightColor = userPref.getThemeColor().replace("#", "#33");
        v.setBackgroundColor(Color.parseColor(lightColor));

    }

    /**
     * color is a color resource id resolved through ContextCompat. getCompoundDrawables returns
     * left, top, right and bottom slots, and empty slots are null and skipped. SRC_IN replaces
     * each icon's colors while keeping its alpha mask.
     */
    public static void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), color), PorterDuff.Mode.SRC_IN));
            }
        }
    }
    /**
     * ColorStateList picks the first spec that matches, so the unchecked spec comes first. Both
     * entries use the secondary color, so the box keeps one tint whether checked or not;
     * manageRBTheme does the same for a RadioButton.
     */
    public static void manageCheckboxTheme(CheckBox cb) {
        UserPreferences userPref = new UserPreferences(cb.getContext());
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_checked},  // checked
            };

            int[] colors = new int[]{
                    Color.parseColor(userPref.getSecondaryColor()), // unchecked color
                    Color.parseColor(userPref.getSecondaryColor())   // checked color
            };

            CompoundButtonCompat.setButtonTintList(cb, new ColorStateList(states, colors));
    }
    /**
     * Returns the list rather than applying it: unchecked items get a fixed literal color and the
     * checked item the secondary color, and the caller sets it as the tint.
     */
    public static ColorStateList manageBottomNavigationTab(Context context) {
        UserPreferences userPref = new UserPreferences(context);
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };

        int[] colors = new int[]{
                Color.parseColor("#898989"), // unchecked color
                Color.parseColor(userPref.getSecondaryColor())   // checked color
        };
        return new ColorStateList(states, colors);
    }
    public static void manageRBTheme(RadioButton cb) {
        UserPreferences userPref = new UserPreferences(cb.getContext());
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked},  // checked
        };

        int[] colors = new int[]{
                Color.parseColor(userPref.getSecondaryColor()), // unchecked color
                Color.parseColor(userPref.getSecondaryColor())   // checked color
        };

        CompoundButtonCompat.setButtonTintList(cb, new ColorStateList(states, colors));
    }

  /**
   * SRC_IN recolors the thumb and track while keeping their shapes. The thumb takes the theme
   * color here and gray_dark in manageDeselectSwitchTheme, while the track is divider1 in both.
   */
  public static void manageSwitchTheme(SwitchCompat switchCompat){
        UserPreferences userPref = new UserPreferences(switchCompat.getContext());
      switchCompat.getThumbDrawable().setColorFilter(Color.parseColor(userPref.getThemeColor()), PorterDuff.Mode.SRC_IN);
      switchCompat.getTrackDrawable().setColorFilter(switchCompat.getContext().getResources().getColor(R.color.divider1), PorterDuff.Mode.SRC_IN);
    }

    public static void manageDeselectSwitchTheme(SwitchCompat switchCompat){

        switchCompat.getThumbDrawable().setColorFilter(switchCompat.getContext().getResources().getColor(R.color.gray_dark), PorterDuff.Mode.SRC_IN);
        switchCompat.getTrackDrawable().setColorFilter(switchCompat.getContext().getResources().getColor(R.color.divider1), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Replaces any existing focus listener. getThemeColor is called each time the field gains
     * focus to set the text-selection highlight, and losing focus changes nothing.
     */
    public static void manageEdittext(final EditText et){
        UserPreferences userPref = new UserPreferences(et.getContext());
        et.setOnFocusChangeListener((view, b) -> {
            if (b){
                et.setHighlightColor(Color.parseColor(userPref.getThemeColor()));
            }
        });
    }

}
