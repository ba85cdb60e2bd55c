/*
 * Binds the currency screen layout: a header with a back icon, a RecyclerView for the list and a
 * separate shadow view. inflate builds the layout and passes it to bind, which checks each
 * required child in order and throws naming the first missing id. The field for the whole screen's
 * layout is taken from the root itself rather than searched for.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class FragmentCurrencyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, because the child lookup only
   * searches below the root.
   */
  @NonNull
  public final RelativeLayout currencyFragmentRootLayout;

  @NonNull
  public final LinearLayout currencyHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvCurrency;

  @NonNull
  public final View shadowCurrency;

  private FragmentCurrencyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout currencyFragmentRootLayout, @NonNull LinearLayout currencyHeader,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvCurrency, @NonNull View shadowCurrency) {
    this.rootView = rootView;
    this.currencyFragmentRootLayout = currencyFragmentRootLayout;
    this.currencyHeader = currencyHeader;
    this.ivBack = ivBack;
    this.rvCurrency = rvCurrency;
    this.shadowCurrency = shadowCurrency;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attaching is done separately and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is set before this cast, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout currencyFragmentRootLayout = (RelativeLayout) rootView;

      id = R.id.currencyHeader;
      LinearLayout currencyHeader = ViewBindings.findChildViewById(rootView, id);
      if (currencyHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvCurrency;
      RecyclerView rvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrency == null) {
        break missingId;
      }

      // The resource name uses an underscore while the field is camel case, so a rename in the
      // layout must still match shadow_currency.
      id = R.id.shadow_currency;
      View shadowCurrency = ViewBindings.findChildViewById(rootView, id);
      if (shadowCurrency == null) {
        break missingId;
      }

      return new FragmentCurrencyBinding((RelativeLayout) rootView, currencyFragmentRootLayout,
          currencyHeader, ivBack, rvCurrency, shadowCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
