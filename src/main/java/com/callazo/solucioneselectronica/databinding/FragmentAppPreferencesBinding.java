/*
 * Binds the fragment_app_preferences layout, a RelativeLayout root, to fifteen final typed fields:
 * one nested RelativeLayout, a plain View, three LinearLayouts, three ImageViews and seven
 * TextViews. inflate creates the tree from the layout resource and hands its root to bind. bind
 * resolves the fifteen ids one by one, stops at the first that is absent and names it in a
 * NullPointerException. Only when all are present does bind call the private constructor, so each
 * field of a built binding refers to a view of the inflated tree.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class FragmentAppPreferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aboutUsHeader;

  /**
   * Typed as plain View, so the layout may use any view class for this id, and callers get only
   * View methods without casting.
   */
  @NonNull
  public final View belowWebsiteDivider;

  @NonNull
  public final LinearLayout currencyRootLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final ImageView ivWebsite;

  @NonNull
  public final LinearLayout storeRootLayout;

  @NonNull
  public final TextView tvAppPref;

  @NonNull
  public final TextView tvCurrencyTitle;

  @NonNull
  public final TextView tvSelectedCurrency;

  @NonNull
  public final TextView tvSelectedStore;

  @NonNull
  public final TextView tvSelectedWebsite;

  @NonNull
  public final TextView tvStoreTitle;

  @NonNull
  public final TextView tvTitleWebsite;

  @NonNull
  public final LinearLayout websiteRootLayout;

  /**
   * Parameters follow the field order and bind passes them positionally, so reordering one side
   * without the other would silently swap views of the same type.
   */
  private FragmentAppPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aboutUsHeader, @NonNull View belowWebsiteDivider,
      @NonNull LinearLayout currencyRootLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivCurrency, @NonNull ImageView ivWebsite,
      @NonNull LinearLayout storeRootLayout, @NonNull TextView tvAppPref,
      @NonNull TextView tvCurrencyTitle, @NonNull TextView tvSelectedCurrency,
      @NonNull TextView tvSelectedStore, @NonNull TextView tvSelectedWebsite,
      @NonNull TextView tvStoreTitle, @NonNull TextView tvTitleWebsite,
      @NonNull LinearLayout websiteRootLayout) {
    this.rootView = rootView;
    this.aboutUsHeader = aboutUsHeader;
    this.belowWebsiteDivider = belowWebsiteDivider;
    this.currencyRootLayout = currencyRootLayout;
    this.ivBack = ivBack;
    this.ivCurrency = ivCurrency;
    this.ivWebsite = ivWebsite;
    this.storeRootLayout = storeRootLayout;
    this.tvAppPref = tvAppPref;
    this.tvCurrencyTitle = tvCurrencyTitle;
    this.tvSelectedCurrency = tvSelectedCurrency;
    this.tvSelectedStore = tvSelectedStore;
    this.tvSelectedWebsite = tvSelectedWebsite;
    this.tvStoreTitle = tvStoreTitle;
    this.tvTitleWebsite = tvTitleWebsite;
    this.websiteRootLayout = websiteRootLayout;
  }

  /**
   * Same object as the view passed to bind, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_app_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppPreferencesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run in alphabetical id order, and that order decides which id the exception names
    // when several are absent.
    missingId: {
      id = R.id.aboutUsHeader;
      // This layout's aboutUsHeader is a RelativeLayout, unlike the LinearLayout of the same id
      // name in the about-us binding; a view of another class here throws ClassCastException.
      RelativeLayout aboutUsHeader = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsHeader == null) {
        break missingId;
      }

      id = R.id.belowWebsiteDivider;
      // Any view class passes this lookup, since the target type is View.
      View belowWebsiteDivider = ViewBindings.findChildViewById(rootView, id);
      if (belowWebsiteDivider == null) {
        break missingId;
      }

      id = R.id.currencyRootLayout;
      LinearLayout currencyRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (currencyRootLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCurrency;
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.ivWebsite;
      ImageView ivWebsite = ViewBindings.findChildViewById(rootView, id);
      if (ivWebsite == null) {
        break missingId;
      }

      id = R.id.storeRootLayout;
      LinearLayout storeRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeRootLayout == null) {
        break missingId;
      }

      id = R.id.tvAppPref;
      TextView tvAppPref = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPref == null) {
        break missingId;
      }

      id = R.id.tvCurrencyTitle;
      TextView tvCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectedCurrency;
      TextView tvSelectedCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCurrency == null) {
        break missingId;
      }

      id = R.id.tvSelectedStore;
      TextView tvSelectedStore = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedStore == null) {
        break missingId;
      }

      id = R.id.tvSelectedWebsite;
      TextView tvSelectedWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedWebsite == null) {
        break missingId;
      }

      id = R.id.tvStoreTitle;
      TextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleWebsite;
      TextView tvTitleWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWebsite == null) {
        break missingId;
      }

      id = R.id.websiteRootLayout;
      LinearLayout websiteRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (websiteRootLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout and runs only after all fifteen
      // children were found.
      return new FragmentAppPreferencesBinding((RelativeLayout) rootView, aboutUsHeader,
          belowWebsiteDivider, currencyRootLayout, ivBack, ivCurrency, ivWebsite, storeRootLayout,
          tvAppPref, tvCurrencyTitle, tvSelectedCurrency, tvSelectedStore, tvSelectedWebsite,
          tvStoreTitle, tvTitleWebsite, websiteRootLayout);
    }
    // Example: if only tvSelectedStore is absent, ten lookups succeed, the eleventh breaks out,
    // and the four later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, here ending in id/tvSelectedStore, so the
    // absent view can be located in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
