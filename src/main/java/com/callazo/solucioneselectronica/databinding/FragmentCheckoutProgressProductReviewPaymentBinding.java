/*
 * Binds the views of one checkout layout to typed, final fields, so calling code can reach the
 * views directly instead of searching by ID each time. The two inflate overloads build the view
 * tree from R.layout.fragment_checkout_progress_product_review_payment and then call bind. bind
 * looks up 57 required child views by ID and passes them, with the root cast to RelativeLayout, to
 * the private constructor. If any child is missing, construction stops at that point and a
 * NullPointerException names the missing ID. After construction the object holds only references
 * and changes no state of its own.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

/**
 * An instance exists only when every required view was found, so all of its fields are non-null
 * for its whole lifetime. The fields point at views inside the inflated tree itself, so changes
 * made through them act on what is shown.
 */
public final class FragmentCheckoutProgressProductReviewPaymentBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the root to that class. It is
   * exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields follow the layout's IDs. An ID written in snake_case, such as
   * checkout_review_header, becomes a camelCase field, checkoutReviewHeader. Each field's Java
   * type is the class asserted by the lookup in bind.
   */
  @NonNull
  public final CardView applyButtonRoot;

  @NonNull
  public final TextView betweenStreetBillingTv;

  @NonNull
  public final TextView betweenStreetShippingTv;

  @NonNull
  public final Button btnApplyCoupon;

  @NonNull
  public final ImageView btnClearCoupon;

  /**
   * Typed as LinearLayout although it is named as a button, so callers get LinearLayout methods,
   * plus anything inherited from View such as click listeners, without a cast.
   */
  @NonNull
  public final LinearLayout btnGoForPayment;

  @NonNull
  public final ImageView btnRefreshPayment;

  @NonNull
  public final LinearLayout checkoutProgressLayout;

  @NonNull
  public final LinearLayout checkoutReviewHeader;

  @NonNull
  public final LinearLayout containerOrderList;

  @NonNull
  public final CardView dateTimeMainView;

  @NonNull
  public final LinearLayout ddsChargesLayout;

  @NonNull
  public final LinearLayout ddsSameDayChargesLayout;

  /**
   * The only EditText here, so it is the only field in this class whose text the user can edit.
   */
  @NonNull
  public final EditText etCouponCode;

  @NonNull
  public final ImageView ivBillingLocation;

  @NonNull
  public final ImageView ivBillingName;

  @NonNull
  public final ImageView ivBillingPhone;

  @NonNull
  public final ImageView ivChangeAddress;

  @NonNull
  public final ImageView ivPaymentRefresh;

  @NonNull
  public final ImageView ivRefreshShippingMethod;

  @NonNull
  public final ImageView ivShippingLocation;

  @NonNull
  public final ImageView ivShippingName;

  @NonNull
  public final ImageView ivShippingPhone;

  @NonNull
  public final TextView municipalityBillingTv;

  @NonNull
  public final TextView municipalityShippingTv;

  @NonNull
  public final TextView orderDetailsBillingTvCityPincode;

  @NonNull
  public final TextView orderDetailsBillingTvCountryState;

  @NonNull
  public final TextView orderDetailsShippingTvCityPincode;

  @NonNull
  public final TextView orderDetailsShippingTvCountryState;

  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final CardView paymentMethodCardView;

  @NonNull
  public final LinearLayout paymentMethodHeaderContainer;

  @NonNull
  public final LinearLayout shippingAddressContainer;

  @NonNull
  public final CardView shippingCardView;

  @NonNull
  public final LinearLayout shippingChargesRoot;

  @NonNull
  public final LinearLayout shippingContainer;

  @NonNull
  public final LinearLayout shippingHeaderLayout;

  @NonNull
  public final TextView tvBillingAddressHeading;

  @NonNull
  public final TextView tvBillingAddressName;

  @NonNull
  public final TextView tvBillingAddressStreet;

  @NonNull
  public final TextView tvBillingCustomerMobile;

  @NonNull
  public final TextView tvDateTimeSelection;

  @NonNull
  public final TextView tvDeliveryCharges;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGrandTotal;

  /**
   * Bound from its own ID, R.id.tvGrandTotal2, so it is a separate view from tvGrandTotal, and
   * setting one does not update the other.
   */
  @NonNull
  public final TextView tvGrandTotal2;

  @NonNull
  public final TextView tvGrandTotalLabel;

  @NonNull
  public final TextView tvOrderHistory;

  @NonNull
  public final TextView tvPlaceOrder;

  @NonNull
  public final TextView tvSameDayDeliveryCharges;

  @NonNull
  public final TextView tvSelectedShippingMethod;

  @NonNull
  public final TextView tvShippingAddressName;

  @NonNull
  public final TextView tvShippingAddressStreet;

  @NonNull
  public final TextView tvShippingCost;

  @NonNull
  public final TextView tvShippingCustomerMobile;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTax;

  /**
   * Private, so bind is the only way to obtain an instance. It stores each reference unchanged and
   * runs no checks of its own. Most parameters share a type, such as the many TextViews, so
   * arguments are matched only by position. Swapping two of them in bind's call would compile
   * without error but wire the wrong views.
   */
  private FragmentCheckoutProgressProductReviewPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView applyButtonRoot, @NonNull TextView betweenStreetBillingTv,
      @NonNull TextView betweenStreetShippingTv, @NonNull Button btnApplyCoupon,
      @NonNull ImageView btnClearCoupon, @NonNull LinearLayout btnGoForPayment,
      @NonNull ImageView btnRefreshPayment, @NonNull LinearLayout checkoutProgressLayout,
      @NonNull LinearLayout checkoutReviewHeader, @NonNull LinearLayout containerOrderList,
      @NonNull CardView dateTimeMainView, @NonNull LinearLayout ddsChargesLayout,
      @NonNull LinearLayout ddsSameDayChargesLayout, @NonNull EditText etCouponCode,
      @NonNull ImageView ivBillingLocation, @NonNull ImageView ivBillingName,
      @NonNull ImageView ivBillingPhone, @NonNull ImageView ivChangeAddress,
      @NonNull ImageView ivPaymentRefresh, @NonNull ImageView ivRefreshShippingMethod,
      @NonNull ImageView ivShippingLocation, @NonNull ImageView ivShippingName,
      @NonNull ImageView ivShippingPhone, @NonNull TextView municipalityBillingTv,
      @NonNull TextView municipalityShippingTv,
      @NonNull TextView orderDetailsBillingTvCityPincode,
      @NonNull TextView orderDetailsBillingTvCountryState,
      @NonNull TextView orderDetailsShippingTvCityPincode,
      @NonNull TextView orderDetailsShippingTvCountryState,
      @NonNull LinearLayout paymentContainer, @NonNull CardView paymentMethodCardView,
      @NonNull LinearLayout paymentMethodHeaderContainer,
      @NonNull LinearLayout shippingAddressContainer, @NonNull CardView shippingCardView,
      @NonNull LinearLayout shippingChargesRoot, @NonNull LinearLayout shippingContainer,
      @NonNull LinearLayout shippingHeaderLayout, @NonNull TextView tvBillingAddressHeading,
      @NonNull TextView tvBillingAddressName, @NonNull TextView tvBillingAddressStreet,
      @NonNull TextView tvBillingCustomerMobile, @NonNull TextView tvDateTimeSelection,
      @NonNull TextView tvDeliveryCharges, @NonNull TextView tvDiscount,
      @NonNull TextView tvGrandTotal, @NonNull TextView tvGrandTotal2,
      @NonNull TextView tvGrandTotalLabel, @NonNull TextView tvOrderHistory,
      @NonNull TextView tvPlaceOrder, @NonNull TextView tvSameDayDeliveryCharges,
      @NonNull TextView tvSelectedShippingMethod, @NonNull TextView tvShippingAddressName,
      @NonNull TextView tvShippingAddressStreet, @NonNull TextView tvShippingCost,
      @NonNull TextView tvShippingCustomerMobile, @NonNull TextView tvSubTotal,
      @NonNull TextView tvTax) {
    // Plain field assignments in declaration order. No view is touched or configured here, so
    // building the binding has no visible effect on the layout.
    this.rootView = rootView;
    this.applyButtonRoot = applyButtonRoot;
    this.betweenStreetBillingTv = betweenStreetBillingTv;
    this.betweenStreetShippingTv = betweenStreetShippingTv;
    this.btnApplyCoupon = btnApplyCoupon;
    this.btnClearCoupon = btnClearCoupon;
    this.btnGoForPayment = btnGoForPayment;
    this.btnRefreshPayment = btnRefreshPayment;
    this.checkoutProgressLayout = checkoutProgressLayout;
    this.checkoutReviewHeader = checkoutReviewHeader;
    this.containerOrderList = containerOrderList;
    this.dateTimeMainView = dateTimeMainView;
    this.ddsChargesLayout = ddsChargesLayout;
    this.ddsSameDayChargesLayout = ddsSameDayChargesLayout;
    this.etCouponCode = etCouponCode;
    this.ivBillingLocation = ivBillingLocation;
    this.ivBillingName = ivBillingName;
    this.ivBillingPhone = ivBillingPhone;
    this.ivChangeAddress = ivChangeAddress;
    this.ivPaymentRefresh = ivPaymentRefresh;
    this.ivRefreshShippingMethod = ivRefreshShippingMethod;
    this.ivShippingLocation = ivShippingLocation;
    this.ivShippingName = ivShippingName;
    this.ivShippingPhone = ivShippingPhone;
    this.municipalityBillingTv = municipalityBillingTv;
    this.municipalityShippingTv = municipalityShippingTv;
    this.orderDetailsBillingTvCityPincode = orderDetailsBillingTvCityPincode;
    this.orderDetailsBillingTvCountryState = orderDetailsBillingTvCountryState;
    this.orderDetailsShippingTvCityPincode = orderDetailsShippingTvCityPincode;
    this.orderDetailsShippingTvCountryState = orderDetailsShippingTvCountryState;
    this.paymentContainer = paymentContainer;
    this.paymentMethodCardView = paymentMethodCardView;
    this.paymentMethodHeaderContainer = paymentMethodHeaderContainer;
    this.shippingAddressContainer = shippingAddressContainer;
    this.shippingCardView = shippingCardView;
    this.shippingChargesRoot = shippingChargesRoot;
    this.shippingContainer = shippingContainer;
    this.shippingHeaderLayout = shippingHeaderLayout;
    this.tvBillingAddressHeading = tvBillingAddressHeading;
    this.tvBillingAddressName = tvBillingAddressName;
    this.tvBillingAddressStreet = tvBillingAddressStreet;
    this.tvBillingCustomerMobile = tvBillingCustomerMobile;
    this.tvDateTimeSelection = tvDateTimeSelection;
    this.tvDeliveryCharges = tvDeliveryCharges;
    this.tvDiscount = tvDiscount;
    this.tvGrandTotal = tvGrandTotal;
    this.tvGrandTotal2 = tvGrandTotal2;
    this.tvGrandTotalLabel = tvGrandTotalLabel;
    this.tvOrderHistory = tvOrderHistory;
    this.tvPlaceOrder = tvPlaceOrder;
    this.tvSameDayDeliveryCharges = tvSameDayDeliveryCharges;
    this.tvSelectedShippingMethod = tvSelectedShippingMethod;
    this.tvShippingAddressName = tvShippingAddressName;
    this.tvShippingAddressStreet = tvShippingAddressStreet;
    this.tvShippingCost = tvShippingCost;
    this.tvShippingCustomerMobile = tvShippingCustomerMobile;
    this.tvSubTotal = tvSubTotal;
    this.tvTax = tvTax;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, which Java allows
   * for an overriding method. Callers holding this class get the RelativeLayout API without a
   * cast. Callers holding only ViewBinding still see a View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, for example when the returned root will be handed to a
   * container that attaches it later. With a null parent, LayoutInflater cannot create layout
   * params for the root, so the root's layout_ attributes are not applied at this point.
   */
  @NonNull
  public static FragmentCheckoutProgressProductReviewPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it. When attachToParent is false, parent may be null or non-null and is used only for layout
   * params.
   */
  @NonNull
  public static FragmentCheckoutProgressProductReviewPaymentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build the root's layout params from that parent's type.
    // The literal false makes inflate return the inflated root rather than the parent. Returning
    // the parent would make bind search the wrong subtree and cast the parent to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_checkout_progress_product_review_payment, parent, false);
    // Attaching by hand after inflation has the same visible effect as letting the inflater
    // attach. It also keeps root pointing at the layout's own top view, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing child throws even
    // after the root was added to parent.
    return bind(root);
  }

  /**
   * Works on any view, not only one produced by inflate, as long as it is a RelativeLayout holding
   * all 57 IDs. The ID lookups happen first and the cast happens only at the end. A wrong root
   * type therefore surfaces as a ClassCastException only after every lookup has passed.
   */
  @NonNull
  public static FragmentCheckoutProgressProductReviewPaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Labeled block. Leaving it with break skips straight to the error report below, with id still
    // holding the ID that failed. The success path returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      // id is assigned before each lookup so that it always names the view being searched for. For
      // example, if btnApplyCoupon is absent, the first three lookups succeed, id then holds
      // R.id.btnApplyCoupon, and the break reports that ID.
      id = R.id.applyButtonRoot;
      // findChildViewById is generic over the view type, and the assignment target fixes the
      // expected class. If a view with this ID exists but is not a CardView, the implicit cast
      // throws ClassCastException instead of taking the missing-view path.
      CardView applyButtonRoot = ViewBindings.findChildViewById(rootView, id);
      if (applyButtonRoot == null) {
        break missingId;
      }

      id = R.id.betweenStreetBillingTv;
      TextView betweenStreetBillingTv = ViewBindings.findChildViewById(rootView, id);
      if (betweenStreetBillingTv == null) {
        break missingId;
      }

      id = R.id.betweenStreetShippingTv;
      TextView betweenStreetShippingTv = ViewBindings.findChildViewById(rootView, id);
      if (betweenStreetShippingTv == null) {
        break missingId;
      }

      // Expected to be a Button. A view of another class under this ID fails with
      // ClassCastException, not with the missing-view message.
      id = R.id.btnApplyCoupon;
      Button btnApplyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyCoupon == null) {
        break missingId;
      }

      id = R.id.btnClearCoupon;
      ImageView btnClearCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCoupon == null) {
        break missingId;
      }

      id = R.id.btnGoForPayment;
      LinearLayout btnGoForPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnGoForPayment == null) {
        break missingId;
      }

      id = R.id.btnRefreshPayment;
      ImageView btnRefreshPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshPayment == null) {
        break missingId;
      }

      id = R.id.checkoutProgressLayout;
      LinearLayout checkoutProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProgressLayout == null) {
        break missingId;
      }

      // The ID's resource name is in snake_case, while the local variable and field use camelCase.
      // Renaming the ID in the layout would require changing both this reference and the field
      // name.
      id = R.id.checkout_review_header;
      LinearLayout checkoutReviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutReviewHeader == null) {
        break missingId;
      }

      id = R.id.containerOrderList;
      LinearLayout containerOrderList = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderList == null) {
        break missingId;
      }

      id = R.id.dateTimeMainView;
      CardView dateTimeMainView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeMainView == null) {
        break missingId;
      }

      id = R.id.ddsChargesLayout;
      LinearLayout ddsChargesLayout = ViewBindings.findChildViewById(rootView, id);
      if (ddsChargesLayout == null) {
        break missingId;
      }

      id = R.id.ddsSameDayChargesLayout;
      LinearLayout ddsSameDayChargesLayout = ViewBindings.findChildViewById(rootView, id);
      if (ddsSameDayChargesLayout == null) {
        break missingId;
      }

      // The order of lookups decides which ID is reported when several are missing: only the first
      // absent one in this sequence is named. Later absences show up one at a time as earlier ones
      // are fixed.
      id = R.id.etCouponCode;
      EditText etCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (etCouponCode == null) {
        break missingId;
      }

      id = R.id.ivBillingLocation;
      ImageView ivBillingLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivBillingLocation == null) {
        break missingId;
      }

      id = R.id.ivBillingName;
      ImageView ivBillingName = ViewBindings.findChildViewById(rootView, id);
      if (ivBillingName == null) {
        break missingId;
      }

      id = R.id.ivBillingPhone;
      ImageView ivBillingPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivBillingPhone == null) {
        break missingId;
      }

      id = R.id.ivChangeAddress;
      ImageView ivChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeAddress == null) {
        break missingId;
      }

      id = R.id.ivPaymentRefresh;
      ImageView ivPaymentRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentRefresh == null) {
        break missingId;
      }

      id = R.id.ivRefreshShippingMethod;
      ImageView ivRefreshShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshShippingMethod == null) {
        break missingId;
      }

      id = R.id.ivShippingLocation;
      ImageView ivShippingLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivShippingLocation == null) {
        break missingId;
      }

      id = R.id.ivShippingName;
      ImageView ivShippingName = ViewBindings.findChildViewById(rootView, id);
      if (ivShippingName == null) {
        break missingId;
      }

      id = R.id.ivShippingPhone;
      ImageView ivShippingPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivShippingPhone == null) {
        break missingId;
      }

      id = R.id.municipalityBillingTv;
      TextView municipalityBillingTv = ViewBindings.findChildViewById(rootView, id);
      if (municipalityBillingTv == null) {
        break missingId;
      }

      id = R.id.municipalityShippingTv;
      TextView municipalityShippingTv = ViewBindings.findChildViewById(rootView, id);
      if (municipalityShippingTv == null) {
        break missingId;
      }

      // Four lookups in a row use snake_case IDs, and each maps to an orderDetails camelCase
      // field. The billing and shipping pairs are looked up separately, so each of the four views
      // must exist on its own.
      id = R.id.order_details_billing_tv_city_pincode;
      TextView orderDetailsBillingTvCityPincode = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsBillingTvCityPincode == null) {
        break missingId;
      }

      id = R.id.order_details_billing_tv_country_state;
      TextView orderDetailsBillingTvCountryState = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsBillingTvCountryState == null) {
        break missingId;
      }

      id = R.id.order_details_shipping_tv_city_pincode;
      TextView orderDetailsShippingTvCityPincode = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsShippingTvCityPincode == null) {
        break missingId;
      }

      id = R.id.order_details_shipping_tv_country_state;
      TextView orderDetailsShippingTvCountryState = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsShippingTvCountryState == null) {
        break missingId;
      }

      id = R.id.paymentContainer;
      LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = R.id.paymentMethodCardView;
      CardView paymentMethodCardView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCardView == null) {
        break missingId;
      }

      id = R.id.paymentMethodHeaderContainer;
      LinearLayout paymentMethodHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodHeaderContainer == null) {
        break missingId;
      }

      id = R.id.shippingAddressContainer;
      LinearLayout shippingAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressContainer == null) {
        break missingId;
      }

      id = R.id.shippingCardView;
      CardView shippingCardView = ViewBindings.findChildViewById(rootView, id);
      if (shippingCardView == null) {
        break missingId;
      }

      id = R.id.shippingChargesRoot;
      LinearLayout shippingChargesRoot = ViewBindings.findChildViewById(rootView, id);
      if (shippingChargesRoot == null) {
        break missingId;
      }

      id = R.id.shippingContainer;
      LinearLayout shippingContainer = ViewBindings.findChildViewById(rootView, id);
      if (shippingContainer == null) {
        break missingId;
      }

      id = R.id.shippingHeaderLayout;
      LinearLayout shippingHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingHeaderLayout == null) {
        break missingId;
      }

      id = R.id.tvBillingAddressHeading;
      TextView tvBillingAddressHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingAddressHeading == null) {
        break missingId;
      }

      id = R.id.tvBillingAddressName;
      TextView tvBillingAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingAddressName == null) {
        break missingId;
      }

      id = R.id.tvBillingAddressStreet;
      TextView tvBillingAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingAddressStreet == null) {
        break missingId;
      }

      id = R.id.tvBillingCustomerMobile;
      TextView tvBillingCustomerMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingCustomerMobile == null) {
        break missingId;
      }

      id = R.id.tvDateTimeSelection;
      TextView tvDateTimeSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeSelection == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCharges;
      TextView tvDeliveryCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCharges == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      // Looked up independently of tvGrandTotal just above. Both IDs must be present in the
      // layout, and a layout that has only one of them fails here.
      id = R.id.tvGrandTotal2;
      TextView tvGrandTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal2 == null) {
        break missingId;
      }

      id = R.id.tvGrandTotalLabel;
      TextView tvGrandTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderHistory;
      TextView tvOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHistory == null) {
        break missingId;
      }

      id = R.id.tvPlaceOrder;
      TextView tvPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceOrder == null) {
        break missingId;
      }

      id = R.id.tvSameDayDeliveryCharges;
      TextView tvSameDayDeliveryCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvSameDayDeliveryCharges == null) {
        break missingId;
      }

      id = R.id.tvSelectedShippingMethod;
      TextView tvSelectedShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedShippingMethod == null) {
        break missingId;
      }

      id = R.id.tvShippingAddressName;
      TextView tvShippingAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddressName == null) {
        break missingId;
      }

      id = R.id.tvShippingAddressStreet;
      TextView tvShippingAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddressStreet == null) {
        break missingId;
      }

      id = R.id.tvShippingCost;
      TextView tvShippingCost = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCost == null) {
        break missingId;
      }

      id = R.id.tvShippingCustomerMobile;
      TextView tvShippingCustomerMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCustomerMobile == null) {
        break missingId;
      }

      id = R.id.tvSubTotal;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      // Last lookup. Reaching the statement after this check means all 57 children were found, so
      // the constructor below always receives non-null views.
      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      // The root is cast only now, after every child has been found. The arguments are listed in
      // the constructor's parameter order, and any change to the field list must change that order
      // and this call together.
      return new FragmentCheckoutProgressProductReviewPaymentBinding((RelativeLayout) rootView,
          applyButtonRoot, betweenStreetBillingTv, betweenStreetShippingTv, btnApplyCoupon,
          btnClearCoupon, btnGoForPayment, btnRefreshPayment, checkoutProgressLayout,
          checkoutReviewHeader, containerOrderList, dateTimeMainView, ddsChargesLayout,
          ddsSameDayChargesLayout, etCouponCode, ivBillingLocation, ivBillingName, ivBillingPhone,
          ivChangeAddress, ivPaymentRefresh, ivRefreshShippingMethod, ivShippingLocation,
          ivShippingName, ivShippingPhone, municipalityBillingTv, municipalityShippingTv,
          orderDetailsBillingTvCityPincode, orderDetailsBillingTvCountryState,
          orderDetailsShippingTvCityPincode, orderDetailsShippingTvCountryState, paymentContainer,
          paymentMethodCardView, paymentMethodHeaderContainer, shippingAddressContainer,
          shippingCardView, shippingChargesRoot, shippingContainer, shippingHeaderLayout,
          tvBillingAddressHeading, tvBillingAddressName, tvBillingAddressStreet,
          tvBillingCustomerMobile, tvDateTimeSelection, tvDeliveryCharges, tvDiscount, tvGrandTotal,
          tvGrandTotal2, tvGrandTotalLabel, tvOrderHistory, tvPlaceOrder, tvSameDayDeliveryCharges,
          tvSelectedShippingMethod, tvShippingAddressName, tvShippingAddressStreet, tvShippingCost,
          tvShippingCustomerMobile, tvSubTotal, tvTax);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, such as <package>:id/tvTax. It throws Resources.NotFoundException if the ID is not
    // defined in the resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause. A binding for a layout that lacks
    // a required view fails at creation instead of returning a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
