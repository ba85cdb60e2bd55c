/*
 * Binds the filter_selected_option_header_item layout, whose root is a CardView, to final fields
 * for one ImageView and one TextView. inflate builds the tree and hands its root to bind. bind
 * resolves ivClearSelection before tvSelection and constructs the binding only when both exist,
 * otherwise it throws naming the first absent id.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class FilterSelectedOptionHeaderItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClearSelection;

  @NonNull
  public final TextView tvSelection;

  private FilterSelectedOptionHeaderItemBinding(@NonNull CardView rootView,
      @NonNull ImageView ivClearSelection, @NonNull TextView tvSelection) {
    this.rootView = rootView;
    this.ivClearSelection = ivClearSelection;
    this.tvSelection = tvSelection;
  }

  /**
   * Returns the CardView type itself, so callers can use card-specific setters without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSelectedOptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSelectedOptionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the card itself; parent, if given, only
    // provides layout params unless attachToParent adds the card below, in which case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.filter_selected_option_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSelectedOptionHeaderItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivClearSelection;
      ImageView ivClearSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSelection == null) {
        break missingId;
      }

      id = R.id.tvSelection;
      TextView tvSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvSelection == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root throws ClassCastException
      // here.
      return new FilterSelectedOptionHeaderItemBinding((CardView) rootView, ivClearSelection,
          tvSelection);
    }
    // Example: if ivClearSelection is absent, tvSelection is never searched and the message names
    // ivClearSelection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
