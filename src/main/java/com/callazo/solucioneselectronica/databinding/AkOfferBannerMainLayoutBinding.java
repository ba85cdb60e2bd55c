/*
 * Binds the views of the ak_offer_banner_main_layout resource so callers reach its children
 * through typed fields instead of repeated lookups. Both inflate methods create the view tree and
 * pass its root to bind. bind resolves a ViewMoreButton and a second child, which it wraps in a
 * nested ViewPagerWithIndicatorLayoutBinding. It throws if either child is absent.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.ViewMoreButton;

public final class AkOfferBannerMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewMoreButton akOfferBannerViewMore;

  /**
   * Holds a nested binding, not a View. bind builds it from the banner_container child, so that
   * inner layout's own required views must also be present, or the nested bind call fails before
   * this binding is constructed.
   */
  @NonNull
  public final ViewPagerWithIndicatorLayoutBinding bannerContainer;

  private AkOfferBannerMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ViewMoreButton akOfferBannerViewMore,
      @NonNull ViewPagerWithIndicatorLayoutBinding bannerContainer) {
    this.rootView = rootView;
    this.akOfferBannerViewMore = akOfferBannerViewMore;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AkOfferBannerMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AkOfferBannerMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters,
    // while attaching is left to the caller's flag below. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.ak_offer_banner_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AkOfferBannerMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ak_offer_banner_view_more;
      ViewMoreButton akOfferBannerViewMore = ViewBindings.findChildViewById(rootView, id);
      if (akOfferBannerViewMore == null) {
        break missingId;
      }

      id = R.id.banner_container;
      View bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      ViewPagerWithIndicatorLayoutBinding bannerContainerBinding = ViewPagerWithIndicatorLayoutBinding.bind(bannerContainer);

      return new AkOfferBannerMainLayoutBinding((LinearLayout) rootView, akOfferBannerViewMore,
          bannerContainerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
