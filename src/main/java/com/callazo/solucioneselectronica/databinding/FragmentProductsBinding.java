/*
 * Gives the product list screen typed references to its views. Each inflate overload builds the
 * view tree from the fragment_products layout and passes its root to bind. bind looks up every
 * required child by id, stops with an exception at the first one that is absent, and otherwise
 * builds the instance through the private constructor.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.NoDataFoundView;

public final class FragmentProductsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NoDataFoundView mNoDataFoundView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final ProductListHeaderBinding productListHeader;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so instances come only from bind, after every argument has been checked as non-null.
   */
  private FragmentProductsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NoDataFoundView mNoDataFoundView, @NonNull RecyclerView mRecyclerView,
      @NonNull SwipeRefreshLayout mRefreshLayout,
      @NonNull ProductListHeaderBinding productListHeader, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.mNoDataFoundView = mNoDataFoundView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.productListHeader = productListHeader;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. Parent still supplies the layout parameters, and attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was absent.
      id = R.id.mNoDataFoundView;
      NoDataFoundView mNoDataFoundView = ViewBindings.findChildViewById(rootView, id);
      if (mNoDataFoundView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SwipeRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.productListHeader;
      View productListHeader = ViewBindings.findChildViewById(rootView, id);
      if (productListHeader == null) {
        break missingId;
      }
      // The header is kept as its own nested binding built from the view found above, not as a
      // plain View.
      ProductListHeaderBinding binding_productListHeader = ProductListHeaderBinding.bind(productListHeader);

      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentProductsBinding((CoordinatorLayout) rootView, mNoDataFoundView,
          mRecyclerView, mRefreshLayout, binding_productListHeader, rootLayout);
    }
    // Example: if mNoDataFoundView is found but mRecyclerView is absent, id still holds
    // R.id.mRecyclerView. The message then ends with its resource name, such as
    // "<package>:id/mRecyclerView", and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
