/*
 * Binds the currency_item_layout tree: the root LinearLayout, exposed as currencyRootItemLayout as
 * well, plus a selection image and two text views for code and title. inflate builds the tree and
 * can add it to a parent before calling bind. bind finds each child by ID and throws naming the
 * first one that is absent.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

/**
 * A view binding class for the {@code currency_item_layout.xml} layout file.
 */
public final class CurrencyItemLayoutBinding implements ViewBinding {
  /**
   * Same object as currencyRootItemLayout; both come from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, so setting, say, a click listener on it covers the whole item.
   */
  @NonNull
  public final LinearLayout currencyRootItemLayout;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final TextView tvCurrencyCode;

  @NonNull
  public final TextView tvCurrencyTitle;

  private CurrencyItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout currencyRootItemLayout, @NonNull ImageView ivSelection,
      @NonNull TextView tvCurrencyCode, @NonNull TextView tvCurrencyTitle) {
    this.rootView = rootView;
    this.currencyRootItemLayout = currencyRootItemLayout;
    this.ivSelection = ivSelection;
    this.tvCurrencyCode = tvCurrencyCode;
    this.tvCurrencyTitle = tvCurrencyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView call below so that it happens only on request.
    View root = inflater.inflate(R.layout.currency_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyItemLayoutBinding bind(@NonNull View rootView) {
    // Remembers the ID under lookup for use in the exception message.
    int id;
    // A null lookup breaks out of this block. Checks run as selection image, then code, then
    // title, and the first one missing is reported.
    missingId: {
      // A cast rather than a lookup, so this step can only fail with a ClassCastException, never
      // with the missing-ID exception.
      LinearLayout currencyRootItemLayout = (LinearLayout) rootView;

      id = R.id.ivSelection;
      ImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.tvCurrencyCode;
      TextView tvCurrencyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyCode == null) {
        break missingId;
      }

      id = R.id.tvCurrencyTitle;
      TextView tvCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyTitle == null) {
        break missingId;
      }

      return new CurrencyItemLayoutBinding((LinearLayout) rootView, currencyRootItemLayout,
          ivSelection, tvCurrencyCode, tvCurrencyTitle);
    }
    // Builds a readable resource name from the numeric ID for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
