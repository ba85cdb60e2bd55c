/*
 * Binds the address list screen: a swipe-to-refresh list of addresses, a no-data view, a
 * searchable spinner and an embedded add-address form that gets its own nested binding. inflate
 * builds the layout and hands it to bind, which looks up each required child in a fixed order and
 * either returns a complete instance or throws naming the first missing id. The add-address form
 * is not stored as a View; its subtree is bound first and that nested binding object is kept, so
 * the form's own views are reached through addAddressView.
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
import com.callazo.solucioneselectronica.searchableSpinner.SearchableSpinner;

public final class FragmentMyAddressesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding built from the view with id addAddressView, not the view itself.
   */
  @NonNull
  public final NewAddressFormBinding addAddressView;

  @NonNull
  public final RelativeLayout btnAddNewAddress;

  @NonNull
  public final LinearLayout containerAddNewAddressForm;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final ImageView ivAddAddress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutAddAddress;

  @NonNull
  public final RelativeLayout layoutAddressDataView;

  @NonNull
  public final LinearLayout layoutAddressNoDataView;

  @NonNull
  public final NoDataFoundView mNoDataFoundView;

  @NonNull
  public final SearchableSpinner mSearchableSpinner;

  /**
   * Refers to the same object as rootView; it is filled by casting the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAddAddressTitle;

  /**
   * Holds whatever child has the id view; its type is plain View, so widget-specific methods need
   * a cast.
   */
  @NonNull
  public final View view;

  private FragmentMyAddressesBinding(@NonNull RelativeLayout rootView,
      @NonNull NewAddressFormBinding addAddressView, @NonNull RelativeLayout btnAddNewAddress,
      @NonNull LinearLayout containerAddNewAddressForm, @NonNull TextView headerTv,
      @NonNull ImageView ivAddAddress, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutAddAddress, @NonNull RelativeLayout layoutAddressDataView,
      @NonNull LinearLayout layoutAddressNoDataView, @NonNull NoDataFoundView mNoDataFoundView,
      @NonNull SearchableSpinner mSearchableSpinner, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView rvAddressList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvAddAddressTitle, @NonNull View view) {
    this.rootView = rootView;
    this.addAddressView = addAddressView;
    this.btnAddNewAddress = btnAddNewAddress;
    this.containerAddNewAddressForm = containerAddNewAddressForm;
    this.headerTv = headerTv;
    this.ivAddAddress = ivAddAddress;
    this.ivBack = ivBack;
    this.layoutAddAddress = layoutAddAddress;
    this.layoutAddressDataView = layoutAddressDataView;
    this.layoutAddressNoDataView = layoutAddressNoDataView;
    this.mNoDataFoundView = mNoDataFoundView;
    this.mSearchableSpinner = mSearchableSpinner;
    this.rootLayout = rootLayout;
    this.rvAddressList = rvAddressList;
    this.swipeRefresh = swipeRefresh;
    this.tvAddAddressTitle = tvAddAddressTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes do not become layout parameters until it is
   * added to a container.
   */
  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_my_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAddressesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addAddressView;
      // Looked up as a plain View because only its subtree matters here; the typed views inside it
      // are resolved by the nested bind call.
      View addAddressView = ViewBindings.findChildViewById(rootView, id);
      if (addAddressView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws surfaces before btnAddNewAddress
      // or later views are checked; id still holds R.id.addAddressView at this point.
      NewAddressFormBinding binding_addAddressView = NewAddressFormBinding.bind(addAddressView);

      id = R.id.btnAddNewAddress;
      RelativeLayout btnAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewAddress == null) {
        break missingId;
      }

      id = R.id.containerAddNewAddressForm;
      LinearLayout containerAddNewAddressForm = ViewBindings.findChildViewById(rootView, id);
      if (containerAddNewAddressForm == null) {
        break missingId;
      }

      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.ivAddAddress;
      ImageView ivAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAddress == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutAddAddress;
      LinearLayout layoutAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddAddress == null) {
        break missingId;
      }

      id = R.id.layoutAddressDataView;
      RelativeLayout layoutAddressDataView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressDataView == null) {
        break missingId;
      }

      id = R.id.layoutAddressNoDataView;
      LinearLayout layoutAddressNoDataView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressNoDataView == null) {
        break missingId;
      }

      id = R.id.mNoDataFoundView;
      NoDataFoundView mNoDataFoundView = ViewBindings.findChildViewById(rootView, id);
      if (mNoDataFoundView == null) {
        break missingId;
      }

      id = R.id.mSearchableSpinner;
      SearchableSpinner mSearchableSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mSearchableSpinner == null) {
        break missingId;
      }

      // The root cannot be found by the child search, which starts below it; id is not updated
      // here, so a failed cast throws ClassCastException instead of the missing-view message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rvAddressList;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvAddAddressTitle;
      TextView tvAddAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddressTitle == null) {
        break missingId;
      }

      // Example: with every view present except the one with id view, all earlier lookups succeed,
      // the break leaves id as R.id.view, and the message ends in id/view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same cast object, and this cast, like the earlier one,
      // requires a RelativeLayout root.
      return new FragmentMyAddressesBinding((RelativeLayout) rootView, binding_addAddressView,
          btnAddNewAddress, containerAddNewAddressForm, headerTv, ivAddAddress, ivBack,
          layoutAddAddress, layoutAddressDataView, layoutAddressNoDataView, mNoDataFoundView,
          mSearchableSpinner, rootLayout, rvAddressList, swipeRefresh, tvAddAddressTitle, view);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
