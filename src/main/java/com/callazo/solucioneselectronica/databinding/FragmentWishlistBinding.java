/*
 * Holds direct references to the views of the wishlist fragment layout so callers avoid repeated
 * id lookups. Both inflate methods turn the layout resource into a view tree and pass its root to
 * bind, which finds each required child by id and builds the holder through the private
 * constructor. bind can also wrap a tree that was inflated elsewhere. If a required view is
 * absent, binding stops with a NullPointerException naming the resource, so a returned instance
 * has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.NoDataFoundView;

public final class FragmentWishlistBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind stores the same object here and in
   * rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityHomeNavDrawerOpen;

  @NonNull
  public final TextView btnClearAll;

  @NonNull
  public final LinearLayout containerWishList;

  @NonNull
  public final RelativeLayout fragmentProductHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutWishListDataView;

  @NonNull
  public final NoDataFoundView mNoDataFoundView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvWishlist;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvProductLabel;

  @NonNull
  public final LinearLayout wishlistHeaderLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored as given.
   */
  private FragmentWishlistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityHomeNavDrawerOpen, @NonNull TextView btnClearAll,
      @NonNull LinearLayout containerWishList, @NonNull RelativeLayout fragmentProductHeader,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutWishListDataView,
      @NonNull NoDataFoundView mNoDataFoundView, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView rvWishlist, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView titleTv, @NonNull TextView tvProductLabel,
      @NonNull LinearLayout wishlistHeaderLayout) {
    this.rootView = rootView;
    this.activityHomeNavDrawerOpen = activityHomeNavDrawerOpen;
    this.btnClearAll = btnClearAll;
    this.containerWishList = containerWishList;
    this.fragmentProductHeader = fragmentProductHeader;
    this.ivBack = ivBack;
    this.layoutWishListDataView = layoutWishListDataView;
    this.mNoDataFoundView = mNoDataFoundView;
    this.rootLayout = rootLayout;
    this.rvWishlist = rvWishlist;
    this.swipeLayout = swipeLayout;
    this.titleTv = titleTv;
    this.tvProductLabel = tvProductLabel;
    this.wishlistHeaderLayout = wishlistHeaderLayout;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; with no container, the inflater has nothing to
    // build the root's layout parameters from, so they must be supplied when the view is later
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching, because with true it would return the
    // parent instead of the layout root; passing parent still lets it build layout parameters that
    // suit that container.
    View root = inflater.inflate(R.layout.fragment_wishlist, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishlistBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks to the single throw after this block; reaching the return means all
    // twelve searched views exist.
    missingId: {
      id = R.id.activity_home_nav_drawer_open;
      // findChildViewById searches the descendants of rootView and yields null when none carries
      // the id; the checks run in this fixed order, so only the first missing id is reported.
      ImageView activityHomeNavDrawerOpen = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeNavDrawerOpen == null) {
        break missingId;
      }

      id = R.id.btnClearAll;
      TextView btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.containerWishList;
      LinearLayout containerWishList = ViewBindings.findChildViewById(rootView, id);
      if (containerWishList == null) {
        break missingId;
      }

      id = R.id.fragment_product_header;
      RelativeLayout fragmentProductHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutWishListDataView;
      LinearLayout layoutWishListDataView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWishListDataView == null) {
        break missingId;
      }

      id = R.id.mNoDataFoundView;
      NoDataFoundView mNoDataFoundView = ViewBindings.findChildViewById(rootView, id);
      if (mNoDataFoundView == null) {
        break missingId;
      }

      // No lookup here because the root itself fills this field; the cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rvWishlist;
      RecyclerView rvWishlist = ViewBindings.findChildViewById(rootView, id);
      if (rvWishlist == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvProductLabel;
      TextView tvProductLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProductLabel == null) {
        break missingId;
      }

      id = R.id.wishlistHeaderLayout;
      LinearLayout wishlistHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishlistHeaderLayout == null) {
        break missingId;
      }

      // The root goes in twice, as the private rootView and the public rootLayout, so both fields
      // refer to one object.
      return new FragmentWishlistBinding((RelativeLayout) rootView, activityHomeNavDrawerOpen,
          btnClearAll, containerWishList, fragmentProductHeader, ivBack, layoutWishListDataView,
          mNoDataFoundView, rootLayout, rvWishlist, swipeLayout, titleTv, tvProductLabel,
          wishlistHeaderLayout);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
