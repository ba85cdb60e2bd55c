/*
 * Holds typed references to the views of the my-orders fragment layout so callers need no lookups
 * of their own. Either inflate overload builds the tree from R.layout.fragment_my_orders and hands
 * its root to bind. bind finds the nine required child views by id and passes them, with the root,
 * to the private constructor. It throws at the first id it cannot find, so an instance exists only
 * when every field points to a real view.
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

public final class FragmentMyOrdersBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out through getRoot with its RelativeLayout type; bind
   * therefore requires the layout's root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityHomeNavDrawerOpen;

  @NonNull
  public final RelativeLayout headerRootLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutMyOrdersListData;

  @NonNull
  public final NoDataFoundView mNoDataFoundView;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final View viewShadow;

  /**
   * Private, so bind is the only way to build an instance; it stores the already checked views and
   * does no lookups of its own.
   */
  private FragmentMyOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityHomeNavDrawerOpen, @NonNull RelativeLayout headerRootLayout,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutMyOrdersListData,
      @NonNull NoDataFoundView mNoDataFoundView, @NonNull RecyclerView orderList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvOrderTitle,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.activityHomeNavDrawerOpen = activityHomeNavDrawerOpen;
    this.headerRootLayout = headerRootLayout;
    this.ivBack = ivBack;
    this.layoutMyOrdersListData = layoutMyOrdersListData;
    this.mNoDataFoundView = mNoDataFoundView;
    this.orderList = orderList;
    this.swipeRefresh = swipeRefresh;
    this.tvOrderTitle = tvOrderTitle;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree takes no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the parent only supplies layout params. Attaching happens separately
    // below, so root stays the layout's own root for bind rather than the parent that inflate
    // returns when it attaches. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this labelled block leaves id naming
    // the view that was not found. When several views are absent, the lookup order decides which
    // one is reported.
    missingId: {
      id = R.id.activity_home_nav_drawer_open;
      ImageView activityHomeNavDrawerOpen = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeNavDrawerOpen == null) {
        break missingId;
      }

      id = R.id.headerRootLayout;
      RelativeLayout headerRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerRootLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutMyOrdersListData;
      LinearLayout layoutMyOrdersListData = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyOrdersListData == null) {
        break missingId;
      }

      id = R.id.mNoDataFoundView;
      NoDataFoundView mNoDataFoundView = ViewBindings.findChildViewById(rootView, id);
      if (mNoDataFoundView == null) {
        break missingId;
      }

      id = R.id.orderList;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentMyOrdersBinding((RelativeLayout) rootView, activityHomeNavDrawerOpen,
          headerRootLayout, ivBack, layoutMyOrdersListData, mNoDataFoundView, orderList,
          swipeRefresh, tvOrderTitle, viewShadow);
    }
    // Turns the failing id into its full resource name. For example, a layout without orderList
    // gives a message ending in ":id/orderList" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
