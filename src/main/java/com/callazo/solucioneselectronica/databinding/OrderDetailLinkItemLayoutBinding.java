/*
 * Builds a holder for one link row of the order-detail layout: an ImageView, a nested LinearLayout
 * and two TextViews under a root LinearLayout. inflate produces the tree and hands the root to
 * bind. bind resolves the four ids in a fixed order and stops at the first that is absent. It then
 * throws with that id's name, so a holder is returned only when all four views exist.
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

public final class OrderDetailLinkItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView orderDetailDownloadLinkIv;

  @NonNull
  public final LinearLayout orderDetailLinkAndMaxDownLayout;

  @NonNull
  public final TextView orderDetailNoOfDownOfLink;

  @NonNull
  public final TextView orderDetailTitleOfLink;

  private OrderDetailLinkItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView orderDetailDownloadLinkIv,
      @NonNull LinearLayout orderDetailLinkAndMaxDownLayout,
      @NonNull TextView orderDetailNoOfDownOfLink, @NonNull TextView orderDetailTitleOfLink) {
    this.rootView = rootView;
    this.orderDetailDownloadLinkIv = orderDetailDownloadLinkIv;
    this.orderDetailLinkAndMaxDownLayout = orderDetailLinkAndMaxDownLayout;
    this.orderDetailNoOfDownOfLink = orderDetailNoOfDownOfLink;
    this.orderDetailTitleOfLink = orderDetailTitleOfLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailLinkItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailLinkItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the root joins the parent solely
    // through the addView call that follows.
    View root = inflater.inflate(R.layout.order_detail_link_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailLinkItemLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id of
    // the lookup that failed.
    int id;
    missingId: {
      id = R.id.order_detail_download_link_iv;
      ImageView orderDetailDownloadLinkIv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailDownloadLinkIv == null) {
        break missingId;
      }

      id = R.id.order_detail_link_and_max_down_layout;
      // This inner LinearLayout is a separate view found by id, distinct from the root
      // LinearLayout passed to the constructor.
      LinearLayout orderDetailLinkAndMaxDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailLinkAndMaxDownLayout == null) {
        break missingId;
      }

      id = R.id.order_detail_no_of_down_of_link;
      TextView orderDetailNoOfDownOfLink = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNoOfDownOfLink == null) {
        break missingId;
      }

      id = R.id.order_detail_title_of_link;
      TextView orderDetailTitleOfLink = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTitleOfLink == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a root of another
      // type fails with ClassCastException, not the missing-view error.
      return new OrderDetailLinkItemLayoutBinding((LinearLayout) rootView,
          orderDetailDownloadLinkIv, orderDetailLinkAndMaxDownLayout, orderDetailNoOfDownOfLink,
          orderDetailTitleOfLink);
    }
    // Example: if the image, inner layout and download-count views are found but the title view is
    // not, id is R.id.order_detail_title_of_link and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
