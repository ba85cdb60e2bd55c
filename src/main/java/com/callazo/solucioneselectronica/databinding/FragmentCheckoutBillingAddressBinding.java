/*
 * Holds typed references to the views of the fragment_checkout_billing_address layout. These
 * include an address list, a searchable spinner, a progress bar, header and action rows, and an
 * included address form. Either inflate overload builds the tree and hands the root to bind. bind
 * resolves fourteen children by id in a fixed order and stops at the first one that is missing.
 * The included form is located as a plain View and wrapped at once through
 * NewAddressFormBinding.bind, so callers reach its inner views through addressFormLayout. getRoot
 * returns the root that bind received, cast to RelativeLayout.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.searchableSpinner.SearchableSpinner;

public final class FragmentCheckoutBillingAddressBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it is the view that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding object for the included form rather than the included view itself. Code
   * that needs the form's children goes through this object.
   */
  @NonNull
  public final NewAddressFormBinding addressFormLayout;

  @NonNull
  public final LinearLayout btnAddNewAddress;

  @NonNull
  public final LinearLayout btnProceed;

  @NonNull
  public final LinearLayout checkOutAddressHeader;

  @NonNull
  public final LinearLayout containerAddNewAddressForm;

  @NonNull
  public final RelativeLayout fragmentProductHeader;

  @NonNull
  public final ImageView ivAddAddress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final SearchableSpinner searchableSpinner;

  @NonNull
  public final TextView tvAddAddressTitle;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvProcess;

  /**
   * Private, so the only way to obtain an instance is bind, after every lookup has returned
   * non-null.
   */
  private FragmentCheckoutBillingAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull NewAddressFormBinding addressFormLayout, @NonNull LinearLayout btnAddNewAddress,
      @NonNull LinearLayout btnProceed, @NonNull LinearLayout checkOutAddressHeader,
      @NonNull LinearLayout containerAddNewAddressForm,
      @NonNull RelativeLayout fragmentProductHeader, @NonNull ImageView ivAddAddress,
      @NonNull ImageView ivBack, @NonNull ProgressBar loadingProgress,
      @NonNull RecyclerView rvAddressList, @NonNull SearchableSpinner searchableSpinner,
      @NonNull TextView tvAddAddressTitle, @NonNull TextView tvLabel, @NonNull TextView tvProcess) {
    this.rootView = rootView;
    this.addressFormLayout = addressFormLayout;
    this.btnAddNewAddress = btnAddNewAddress;
    this.btnProceed = btnProceed;
    this.checkOutAddressHeader = checkOutAddressHeader;
    this.containerAddNewAddressForm = containerAddNewAddressForm;
    this.fragmentProductHeader = fragmentProductHeader;
    this.ivAddAddress = ivAddAddress;
    this.ivBack = ivBack;
    this.loadingProgress = loadingProgress;
    this.rvAddressList = rvAddressList;
    this.searchableSpinner = searchableSpinner;
    this.tvAddAddressTitle = tvAddAddressTitle;
    this.tvLabel = tvLabel;
    this.tvProcess = tvProcess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is built without container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The parent only supplies layout
    // params until addView runs, and it must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_checkout_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBillingAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failing lookup breaks out of this labeled block, leaving id set to the failed resource
    // for the error below.
    missingId: {
      id = R.id.addressFormLayout;
      // Looked up as a plain View because it is wrapped into its own binding on the next step
      // rather than stored directly.
      View addressFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressFormLayout == null) {
        break missingId;
      }
      // This runs before the later lookups, so the nested form is bound even when a later view
      // turns out to be missing and the method throws. Any exception from the nested bind ends
      // this method too.
      NewAddressFormBinding binding_addressFormLayout = NewAddressFormBinding.bind(addressFormLayout);

      id = R.id.btnAddNewAddress;
      LinearLayout btnAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewAddress == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      LinearLayout btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.checkOutAddressHeader;
      LinearLayout checkOutAddressHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkOutAddressHeader == null) {
        break missingId;
      }

      id = R.id.containerAddNewAddressForm;
      LinearLayout containerAddNewAddressForm = ViewBindings.findChildViewById(rootView, id);
      if (containerAddNewAddressForm == null) {
        break missingId;
      }

      // The resource id is snake case while the field is camel case, so a search for the field
      // name will not find this id in the layout.
      id = R.id.fragment_product_header;
      RelativeLayout fragmentProductHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductHeader == null) {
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

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rvAddressList;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.searchableSpinner;
      SearchableSpinner searchableSpinner = ViewBindings.findChildViewById(rootView, id);
      if (searchableSpinner == null) {
        break missingId;
      }

      id = R.id.tvAddAddressTitle;
      TextView tvAddAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvProcess;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameter order. Several share a type,
      // such as the four LinearLayouts and three TextViews, so a swap would still compile.
      return new FragmentCheckoutBillingAddressBinding((RelativeLayout) rootView,
          binding_addressFormLayout, btnAddNewAddress, btnProceed, checkOutAddressHeader,
          containerAddNewAddressForm, fragmentProductHeader, ivAddAddress, ivBack, loadingProgress,
          rvAddressList, searchableSpinner, tvAddAddressTitle, tvLabel, tvProcess);
    }
    // id holds the lookup that failed, and getResourceName turns it into its readable
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
