/*
 * Turns the order-details layout into a set of typed view references, so callers reach each widget
 * through a final field instead of searching the tree by ID each time. Control enters through
 * either inflate method, which builds the tree from the fragment_my_order_details layout, may add
 * it to a parent, and passes the root to bind. bind looks up every required child by ID in a fixed
 * order and, if all are present, hands them to the private constructor, which only stores them.
 * After construction the object holds only these references and never reassigns them; getRoot
 * exposes the top RelativeLayout.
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

/**
 * Each instance is tied to the one view tree it was bound to; two bindings share widgets only if
 * bind is given the same root twice, in which case both hold the same child objects.
 */
public final class FragmentMyOrderDetailsBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; bind fills it with the very view it was given, cast to
   * RelativeLayout, so it is the same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView betweenStreetBillingTv;

  @NonNull
  public final TextView betweenStreetShippingTv;

  @NonNull
  public final LinearLayout cancelOrderLayout;

  @NonNull
  public final LinearLayout cancelReorderLayout;

  @NonNull
  public final TextView cartTvCheckout;

  @NonNull
  public final TextView cartTvContinueShopping;

  @NonNull
  public final LinearLayout deliveryChargesLayout;

  @NonNull
  public final LinearLayout deliveryDateInfoView;

  @NonNull
  public final ImageView imageBillingAddress;

  @NonNull
  public final ImageView imageBillingContact;

  @NonNull
  public final ImageView imageBillingUsername;

  @NonNull
  public final ImageView imageEmail;

  @NonNull
  public final ImageView imageShippingAddressName;

  @NonNull
  public final ImageView imageShippingMobile;

  @NonNull
  public final ImageView imageShippingStreet;

  @NonNull
  public final ImageView imageUserName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView municipalityBillingTv;

  @NonNull
  public final TextView municipalityShippingTv;

  @NonNull
  public final RelativeLayout orderDetailHeader;

  @NonNull
  public final LinearLayout orderDetailLayout;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final LinearLayout reOrderLayout;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot always
   * refer to one object, and changes made through either show in both.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout rowMyOrderStatusContainer;

  @NonNull
  public final LinearLayout shippingAddressContainer;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvBaseTax;

  @NonNull
  public final TextView tvBillingCityPostalCode;

  @NonNull
  public final TextView tvBillingCountryState;

  @NonNull
  public final TextView tvBillingHeader;

  @NonNull
  public final TextView tvBillingName;

  @NonNull
  public final TextView tvBillingStreet;

  @NonNull
  public final TextView tvBillingTelephone;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderDateData;

  @NonNull
  public final TextView tvOrderDateLabel;

  @NonNull
  public final TextView tvOrderDetail;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderIdHeader;

  @NonNull
  public final TextView tvOrderIdLabel;

  @NonNull
  public final TextView tvOrderQty;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusLabel;

  @NonNull
  public final TextView tvOrderTimeData;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentModeLabel;

  @NonNull
  public final TextView tvShippingCharge;

  @NonNull
  public final TextView tvShippingCityPostalCode;

  @NonNull
  public final TextView tvShippingCountryState;

  @NonNull
  public final TextView tvShippingLabel;

  @NonNull
  public final TextView tvShippingMethod;

  @NonNull
  public final TextView tvShippingName;

  @NonNull
  public final TextView tvShippingStreet;

  @NonNull
  public final TextView tvShippingTelephone;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvTotalQtyLabel;

  /**
   * Typed as plain View, so only View methods are reachable through this field; anything more
   * specific needs a cast by the caller after checking the runtime class.
   */
  @NonNull
  public final View viewButtons;

  private FragmentMyOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView betweenStreetBillingTv, @NonNull TextView betweenStreetShippingTv,
      @NonNull LinearLayout cancelOrderLayout, @NonNull LinearLayout cancelReorderLayout,
      @NonNull TextView cartTvCheckout, @NonNull TextView cartTvContinueShopping,
      @NonNull LinearLayout deliveryChargesLayout, @NonNull LinearLayout deliveryDateInfoView,
      @NonNull ImageView imageBillingAddress, @NonNull ImageView imageBillingContact,
      @NonNull ImageView imageBillingUsername, @NonNull ImageView imageEmail,
      @NonNull ImageView imageShippingAddressName, @NonNull ImageView imageShippingMobile,
      @NonNull ImageView imageShippingStreet, @NonNull ImageView imageUserName,
      @NonNull ImageView ivBack, @NonNull TextView municipalityBillingTv,
      @NonNull TextView municipalityShippingTv, @NonNull RelativeLayout orderDetailHeader,
      @NonNull LinearLayout orderDetailLayout, @NonNull LinearLayout productLayout,
      @NonNull LinearLayout reOrderLayout, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout rowMyOrderStatusContainer, @NonNull LinearLayout shippingAddressContainer,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvBaseTax, @NonNull TextView tvBillingCityPostalCode,
      @NonNull TextView tvBillingCountryState, @NonNull TextView tvBillingHeader,
      @NonNull TextView tvBillingName, @NonNull TextView tvBillingStreet,
      @NonNull TextView tvBillingTelephone, @NonNull TextView tvDiscount,
      @NonNull TextView tvEmail, @NonNull TextView tvGrandTotal, @NonNull TextView tvName,
      @NonNull TextView tvOrderDate, @NonNull TextView tvOrderDateData,
      @NonNull TextView tvOrderDateLabel, @NonNull TextView tvOrderDetail,
      @NonNull TextView tvOrderId, @NonNull TextView tvOrderIdHeader,
      @NonNull TextView tvOrderIdLabel, @NonNull TextView tvOrderQty,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderStatusLabel,
      @NonNull TextView tvOrderTimeData, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentModeLabel, @NonNull TextView tvShippingCharge,
      @NonNull TextView tvShippingCityPostalCode, @NonNull TextView tvShippingCountryState,
      @NonNull TextView tvShippingLabel, @NonNull TextView tvShippingMethod,
      @NonNull TextView tvShippingName, @NonNull TextView tvShippingStreet,
      @NonNull TextView tvShippingTelephone, @NonNull TextView tvSubTotal,
      @NonNull TextView tvTotalQtyLabel, @NonNull View viewButtons) {
    // Plain stores with no checks or side effects; the views are kept by reference, so text or
    // visibility set through a field changes the widget in the tree directly.
    this.rootView = rootView;
    this.betweenStreetBillingTv = betweenStreetBillingTv;
    this.betweenStreetShippingTv = betweenStreetShippingTv;
    this.cancelOrderLayout = cancelOrderLayout;
    this.cancelReorderLayout = cancelReorderLayout;
    this.cartTvCheckout = cartTvCheckout;
    this.cartTvContinueShopping = cartTvContinueShopping;
    this.deliveryChargesLayout = deliveryChargesLayout;
    this.deliveryDateInfoView = deliveryDateInfoView;
    this.imageBillingAddress = imageBillingAddress;
    this.imageBillingContact = imageBillingContact;
    this.imageBillingUsername = imageBillingUsername;
    this.imageEmail = imageEmail;
    this.imageShippingAddressName = imageShippingAddressName;
    this.imageShippingMobile = imageShippingMobile;
    this.imageShippingStreet = imageShippingStreet;
    this.imageUserName = imageUserName;
    this.ivBack = ivBack;
    this.municipalityBillingTv = municipalityBillingTv;
    this.municipalityShippingTv = municipalityShippingTv;
    this.orderDetailHeader = orderDetailHeader;
    this.orderDetailLayout = orderDetailLayout;
    this.productLayout = productLayout;
    this.reOrderLayout = reOrderLayout;
    this.rootLayout = rootLayout;
    this.rowMyOrderStatusContainer = rowMyOrderStatusContainer;
    this.shippingAddressContainer = shippingAddressContainer;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBaseTax = tvBaseTax;
    this.tvBillingCityPostalCode = tvBillingCityPostalCode;
    this.tvBillingCountryState = tvBillingCountryState;
    this.tvBillingHeader = tvBillingHeader;
    this.tvBillingName = tvBillingName;
    this.tvBillingStreet = tvBillingStreet;
    this.tvBillingTelephone = tvBillingTelephone;
    this.tvDiscount = tvDiscount;
    this.tvEmail = tvEmail;
    this.tvGrandTotal = tvGrandTotal;
    this.tvName = tvName;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderDateData = tvOrderDateData;
    this.tvOrderDateLabel = tvOrderDateLabel;
    this.tvOrderDetail = tvOrderDetail;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdHeader = tvOrderIdHeader;
    this.tvOrderIdLabel = tvOrderIdLabel;
    this.tvOrderQty = tvOrderQty;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusLabel = tvOrderStatusLabel;
    this.tvOrderTimeData = tvOrderTimeData;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentModeLabel = tvPaymentModeLabel;
    this.tvShippingCharge = tvShippingCharge;
    this.tvShippingCityPostalCode = tvShippingCityPostalCode;
    this.tvShippingCountryState = tvShippingCountryState;
    this.tvShippingLabel = tvShippingLabel;
    this.tvShippingMethod = tvShippingMethod;
    this.tvShippingName = tvShippingName;
    this.tvShippingStreet = tvShippingStreet;
    this.tvShippingTelephone = tvShippingTelephone;
    this.tvSubTotal = tvSubTotal;
    this.tvTotalQtyLabel = tvTotalQtyLabel;
    this.viewButtons = viewButtons;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout return type, so callers can
   * use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored reference rather than a new lookup, so it is the same object that was
    // passed to bind.
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching; the root then gets no
   * layout params from a parent, and the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static FragmentMyOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since parent.addView is
   * then called on it directly and a null parent throws NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentMyOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asks to attach, so the inflater only
    // uses parent to build layout params for the root and returns the layout's own root view;
    // attaching is done explicitly below, which keeps root pointing at the inflated layout rather
    // than at parent.
    View root = inflater.inflate(R.layout.fragment_my_order_details, parent, false);
    // Adding happens before bind, so bind sees the same subtree either way; its lookups search
    // below root, so the extra parent does not change which views are found.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as the NullPointerException thrown by bind; when
    // attachToParent was true the root stays added to parent even then.
    return bind(root);
  }

  /**
   * Works on any view tree with the expected IDs, not only one this class inflated, and does every
   * lookup at once so later field access costs nothing. The root must be a RelativeLayout
   * containing every required ID; the first absent ID in lookup order aborts with a
   * NullPointerException naming it, and IDs after that are not checked.
   */
  @NonNull
  public static FragmentMyOrderDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is set before each search, so when a search fails
    // and control leaves the block, this is exactly the ID that was not found.
    int id;
    // Labelled block used as a single exit for every failed lookup: each null result breaks out to
    // the error path after the block, while full success returns from inside, so the code after
    // the block runs only on failure.
    missingId: {
      id = R.id.betweenStreetBillingTv;
      // findChildViewById is generic and its result is cast to the declared local type on
      // assignment, so a view that exists under this ID but has a different class fails with
      // ClassCastException here instead of reaching the missing-ID message.
      TextView betweenStreetBillingTv = ViewBindings.findChildViewById(rootView, id);
      // Example: if this view is absent, id still equals R.id.betweenStreetBillingTv, the break
      // skips all remaining lookups, and the thrown message names this entry.
      if (betweenStreetBillingTv == null) {
        break missingId;
      }

      id = R.id.betweenStreetShippingTv;
      TextView betweenStreetShippingTv = ViewBindings.findChildViewById(rootView, id);
      if (betweenStreetShippingTv == null) {
        break missingId;
      }

      id = R.id.cancelOrderLayout;
      LinearLayout cancelOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderLayout == null) {
        break missingId;
      }

      id = R.id.cancelReorderLayout;
      LinearLayout cancelReorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelReorderLayout == null) {
        break missingId;
      }

      // The resource ID uses underscores, cart_tv_checkout, while the field is cartTvCheckout; a
      // search for the field name finds only the Java side, and the layout needs the underscore
      // form.
      id = R.id.cart_tv_checkout;
      TextView cartTvCheckout = ViewBindings.findChildViewById(rootView, id);
      if (cartTvCheckout == null) {
        break missingId;
      }

      id = R.id.cart_tv_continue_shopping;
      TextView cartTvContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (cartTvContinueShopping == null) {
        break missingId;
      }

      id = R.id.deliveryChargesLayout;
      LinearLayout deliveryChargesLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryChargesLayout == null) {
        break missingId;
      }

      id = R.id.deliveryDateInfoView;
      LinearLayout deliveryDateInfoView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateInfoView == null) {
        break missingId;
      }

      id = R.id.image_billing_address;
      ImageView imageBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageBillingAddress == null) {
        break missingId;
      }

      id = R.id.image_billing_contact;
      ImageView imageBillingContact = ViewBindings.findChildViewById(rootView, id);
      if (imageBillingContact == null) {
        break missingId;
      }

      id = R.id.image_billing_username;
      ImageView imageBillingUsername = ViewBindings.findChildViewById(rootView, id);
      if (imageBillingUsername == null) {
        break missingId;
      }

      id = R.id.imageEmail;
      ImageView imageEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageEmail == null) {
        break missingId;
      }

      id = R.id.image_shipping_address_name;
      ImageView imageShippingAddressName = ViewBindings.findChildViewById(rootView, id);
      if (imageShippingAddressName == null) {
        break missingId;
      }

      id = R.id.imageShippingMobile;
      ImageView imageShippingMobile = ViewBindings.findChildViewById(rootView, id);
      if (imageShippingMobile == null) {
        break missingId;
      }

      id = R.id.imageShippingStreet;
      ImageView imageShippingStreet = ViewBindings.findChildViewById(rootView, id);
      if (imageShippingStreet == null) {
        break missingId;
      }

      id = R.id.imageUserName;
      ImageView imageUserName = ViewBindings.findChildViewById(rootView, id);
      if (imageUserName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.orderDetailHeader;
      RelativeLayout orderDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailHeader == null) {
        break missingId;
      }

      id = R.id.orderDetailLayout;
      LinearLayout orderDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailLayout == null) {
        break missingId;
      }

      id = R.id.productLayout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.reOrderLayout;
      LinearLayout reOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reOrderLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a RelativeLayout throws
      // ClassCastException at this point, but only once the twenty-three lookups above have all
      // succeeded; an earlier missing ID is reported first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups resume after the cast in the same order as the constructor parameters, so which
      // failure is reported first follows the order here, not where the views sit in the tree.
      id = R.id.rowMyOrderStatusContainer;
      LinearLayout rowMyOrderStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowMyOrderStatusContainer == null) {
        break missingId;
      }

      id = R.id.shippingAddressContainer;
      LinearLayout shippingAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressContainer == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvBaseTax;
      TextView tvBaseTax = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseTax == null) {
        break missingId;
      }

      id = R.id.tvBillingCityPostalCode;
      TextView tvBillingCityPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingCityPostalCode == null) {
        break missingId;
      }

      id = R.id.tvBillingCountryState;
      TextView tvBillingCountryState = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingCountryState == null) {
        break missingId;
      }

      id = R.id.tvBillingHeader;
      TextView tvBillingHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingHeader == null) {
        break missingId;
      }

      id = R.id.tvBillingName;
      TextView tvBillingName = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingName == null) {
        break missingId;
      }

      id = R.id.tvBillingStreet;
      TextView tvBillingStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingStreet == null) {
        break missingId;
      }

      id = R.id.tvBillingTelephone;
      TextView tvBillingTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTelephone == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderDateData;
      TextView tvOrderDateData = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDateData == null) {
        break missingId;
      }

      id = R.id.tvOrderDateLabel;
      TextView tvOrderDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDateLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderDetail;
      TextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetail == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderIdHeader;
      TextView tvOrderIdHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdHeader == null) {
        break missingId;
      }

      id = R.id.tvOrderIdLabel;
      TextView tvOrderIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderQty;
      TextView tvOrderQty = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQty == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusLabel;
      TextView tvOrderStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderTimeData;
      TextView tvOrderTimeData = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTimeData == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvPaymentModeLabel;
      TextView tvPaymentModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentModeLabel == null) {
        break missingId;
      }

      id = R.id.tvShippingCharge;
      TextView tvShippingCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCharge == null) {
        break missingId;
      }

      id = R.id.tvShippingCityPostalCode;
      TextView tvShippingCityPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCityPostalCode == null) {
        break missingId;
      }

      id = R.id.tvShippingCountryState;
      TextView tvShippingCountryState = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCountryState == null) {
        break missingId;
      }

      id = R.id.tvShippingLabel;
      TextView tvShippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingLabel == null) {
        break missingId;
      }

      id = R.id.tvShippingMethod;
      TextView tvShippingMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingMethod == null) {
        break missingId;
      }

      id = R.id.tvShippingName;
      TextView tvShippingName = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingName == null) {
        break missingId;
      }

      id = R.id.tvShippingStreet;
      TextView tvShippingStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingStreet == null) {
        break missingId;
      }

      id = R.id.tvShippingTelephone;
      TextView tvShippingTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingTelephone == null) {
        break missingId;
      }

      id = R.id.tvSubTotal;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalQtyLabel;
      TextView tvTotalQtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQtyLabel == null) {
        break missingId;
      }

      // Last required view; it is found as a plain View, so any widget class under this ID passes
      // the lookup without a cast failure.
      id = R.id.viewButtons;
      View viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again here and cannot
      // fail, because the same cast already succeeded for rootLayout, and both arguments are the
      // same object.
      return new FragmentMyOrderDetailsBinding((RelativeLayout) rootView, betweenStreetBillingTv,
          betweenStreetShippingTv, cancelOrderLayout, cancelReorderLayout, cartTvCheckout,
          cartTvContinueShopping, deliveryChargesLayout, deliveryDateInfoView, imageBillingAddress,
          imageBillingContact, imageBillingUsername, imageEmail, imageShippingAddressName,
          imageShippingMobile, imageShippingStreet, imageUserName, ivBack, municipalityBillingTv,
          municipalityShippingTv, orderDetailHeader, orderDetailLayout, productLayout,
          reOrderLayout, rootLayout, rowMyOrderStatusContainer, shippingAddressContainer, tv1, tv2,
          tv3, tv4, tvBaseTax, tvBillingCityPostalCode, tvBillingCountryState, tvBillingHeader,
          tvBillingName, tvBillingStreet, tvBillingTelephone, tvDiscount, tvEmail, tvGrandTotal,
          tvName, tvOrderDate, tvOrderDateData, tvOrderDateLabel, tvOrderDetail, tvOrderId,
          tvOrderIdHeader, tvOrderIdLabel, tvOrderQty, tvOrderStatus, tvOrderStatusLabel,
          tvOrderTimeData, tvPaymentMethod, tvPaymentModeLabel, tvShippingCharge,
          tvShippingCityPostalCode, tvShippingCountryState, tvShippingLabel, tvShippingMethod,
          tvShippingName, tvShippingStreet, tvShippingTelephone, tvSubTotal, tvTotalQtyLabel,
          viewButtons);
    }
    // Runs only after a break out of the block. getResourceName turns the numeric ID into its
    // resource name, of the form package:id/entry, so a missing tvSubTotal gives a message ending
    // in id/tvSubTotal that points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of inflate and bind get no partly
    // built binding; no instance with a null field exists because the constructor is never reached
    // on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
