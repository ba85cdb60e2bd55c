/*
 * Binds custom_radio_button_layout, whose whole tree is a single AppCompatRadioButton serving as
 * both the root and customRadioButton. inflate builds the view, optionally adds it to a parent,
 * and calls bind. bind does no child lookups, so it can fail only on a null view or a root of
 * another type.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.callazo.solucioneselectronica.R;

/**
 * A view binding class for the {@code custom_radio_button_layout.xml} layout file.
 */
public final class CustomRadioButtonLayoutBinding implements ViewBinding {
  /**
   * Same object as customRadioButton; both come from the view given to bind.
   */
  @NonNull
  private final AppCompatRadioButton rootView;

  @NonNull
  public final AppCompatRadioButton customRadioButton;

  private CustomRadioButtonLayoutBinding(@NonNull AppCompatRadioButton rootView,
      @NonNull AppCompatRadioButton customRadioButton) {
    this.rootView = rootView;
    this.customRadioButton = customRadioButton;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRadioButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRadioButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; the view is added below, and only if asked.
    View root = inflater.inflate(R.layout.custom_radio_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRadioButtonLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, there is no missing-ID path. A null view is rejected here with
    // a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not an AppCompatRadioButton.
    AppCompatRadioButton customRadioButton = (AppCompatRadioButton) rootView;

    return new CustomRadioButtonLayoutBinding((AppCompatRadioButton) rootView,
        customRadioButton);
  }
}
