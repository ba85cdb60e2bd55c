/*
 * Runs checkout as a chain of server answers. init shows the cart and opens the address step;
 * updateAddress then resets the step flags and saves the billing address. Answers arriving through
 * the view contract set one flag each, and setSaveShippingAddress starts the zip check or, for a
 * virtual-only cart, the payment methods. placeOrder reads the flags in the same order and then
 * opens the card screen, opens a payment URL or saves the order. The order result ends in
 * passDataToOrderConfirmationActivity, while modelCart is replaced by every cart answer and
 * supplies the totals and quote id.
 */
package com.callazo.solucioneselectronica.ui.checkout;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityCheckoutBinding;
import com.callazo.solucioneselectronica.databinding.CheckoutItemLayoutBinding;
import com.callazo.solucioneselectronica.databinding.CheckoutSubItemShippingLayoutBinding;
import com.callazo.solucioneselectronica.databinding.FragmentCheckoutProgressProductReviewPaymentBinding;
import com.callazo.solucioneselectronica.databinding.RowCheckoutOrderReviewBinding;
import com.callazo.solucioneselectronica.databinding.RowOptionAttributesBinding;
import com.callazo.solucioneselectronica.databinding.RowPaymentMethodBinding;
import com.callazo.solucioneselectronica.databinding.TimeslotHeaderBinding;
import com.callazo.solucioneselectronica.databinding.TimeslotLayoutBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelCardDetails;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelCartItem;
import com.callazo.solucioneselectronica.pojo.ModelDDS;
import com.callazo.solucioneselectronica.pojo.ModelDateSlot;
import com.callazo.solucioneselectronica.pojo.ModelMercadoPago;
import com.callazo.solucioneselectronica.pojo.ModelOrderSuccess;
import com.callazo.solucioneselectronica.pojo.ModelPaymentMethod;
import com.callazo.solucioneselectronica.pojo.ModelShipping;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.pojo.ModelTimeSlot;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.checkoutbillingaddress.CheckoutBillingAddressFragment;
import com.callazo.solucioneselectronica.ui.kueskipay.KueskiPayFragment;
import com.callazo.solucioneselectronica.ui.openpay3dsecure.OpenPay3DSecureFragment;
import com.callazo.solucioneselectronica.ui.paymentcard.PaymentCardActivity;
import com.callazo.solucioneselectronica.ui.paypalpayment.PayPalPaymentFragment;
import com.callazo.solucioneselectronica.ui.paypalsdk.PaypalSdkActivity;
import com.callazo.solucioneselectronica.ui.successfulorderconfirmation.OrderConfirmationActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.GVs;
import com.callazo.solucioneselectronica.utility.PayPalConfig;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import mx.openpay.android.model.Card;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout screen: addresses (through CheckoutBillingAddressFragment), shipping method, delivery
 * date, coupon, payment method and place order. The presenter makes the calls; this view shows
 * their results and keeps the step flags.
 */
public class CheckoutActivity extends BaseActivity<CheckoutContract.CheckoutPresenter> implements CheckoutContract.CheckoutView {

    /**
     * Method codes containing one of these open the payment URL in PayPalPaymentFragment, whose URL
     * handling acts only for PayPal methods.
     */
    public static String[] ONLINE_PAYMENT_METHODS = {"paypal"};

    /**
     * PayPal SDK configuration for PaypalSdkActivity. No PayPal server is reachable here, so the
     * SDK runs without network, with the placeholder client id.
     */
    public static PayPalConfiguration config = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_NO_NETWORK)
            .clientId(PayPalConfig.PAYPAL_CLIENT_ID);

    /**
     * Request code that myOnActivityResult matches to find the card coming back from
     * PaymentCardActivity.
     */
    private static final int RC_PAYMENT_CARD = 111;

    public ActivityCheckoutBinding binding;
    /**
     * Inner layout holding every step view: addresses, shipping, date, coupon, payment and totals.
     */
    private FragmentCheckoutProgressProductReviewPaymentBinding checkout;
    /**
     * Replaced by each setupOrderList call; placeOrder and the confirmation screen take the grand
     * total and quote id from it.
     */
    private ModelCart modelCart;
    /**
     * Null until setDDSData runs; taps on the date selection are ignored while it is null.
     */
    private ModelDDS ddsData;
    /**
     * Set when a payment row is tapped, before the server confirms the choice. It is cleared when
     * the payment list is rebuilt and by clearPaymentMethodSelection.
     */
    private ModelPaymentMethod selectedPaymentMethod;
    /**
     * The rate sent to the server but not yet confirmed. setSaveShippingResponse turns it into
     * selectedShippingMethod.
     */
    private ModelShipping.MethodValue pendingShippingMethod;
    /**
     * The last carrier list received; showShippingMethods redraws from it after every shipping
     * answer.
     */
    private ArrayList<ModelShipping.ShippingMethod> shippingMethods = new ArrayList<>();
    /**
     * Each payment row is inflated on its own, not inside one RadioGroup, so the loop in
     * selectPaymentMethod keeps only one of these buttons checked.
     */
    private final ArrayList<RadioButton> paymentRadioButtons = new ArrayList<>();
    /**
     * Set before each parseAddress call, so setAddressValue knows which block it fills.
     */
    private boolean isBillingAddressParse = true;
    /**
     * Step flags: updateAddress clears them and server answers set them. placeOrder refuses to go
     * on while any flag it needs is false.
     */
    private boolean isOnlyVirtual, isZipCodeValid, isGetShippingMethod, isSaveShippingMethod,
            isSaveBillingAdd, isSaveShippingAddress, isSavePaymentDone;
    /**
     * shippingZipCode comes from the shipping address, zipCodeMessage from the last zip answer,
     * selectedShippingMethod is the value of the confirmed rate, and the presenter sets
     * paymentCode.
     */
    private String shippingZipCode = "", zipCodeMessage = "", selectedShippingMethod = "", paymentCode = "";

    @Override
    protected View getResourceView() {
        binding = ActivityCheckoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter must exist first: setupOrderList and openAddressFragment below both call
        // getPresenter.
        setPresenter(new CheckoutPresenter());
        checkout = binding.checkOutLayout;
        // Without a "cart" extra an empty ModelCart is used, so the totals start from its
        // defaults.
        modelCart = getIntent().hasExtra("cart") ? (ModelCart) getIntent().getSerializableExtra("cart") : new ModelCart();
        isOnlyVirtual = getIntent().getBooleanExtra("is_virtual_only", false);
        initViews();
        initListeners();
        // The totals are shown before the address step opens over them.
        setupOrderList(modelCart);
        // Checkout always starts at the address step; its proceed button calls updateAddress.
        openAddressFragment();
    }

    private void initViews() {
        binding.activityCheckoutActionBar.tvActionBarActivityName.setText(getString(R.string.checkout_title));
        ThemeUtils.setTextColor(binding.activityCheckoutActionBar.tvActionBarActivityName);
        ThemeUtils.setImageDrawableColor(binding.activityCheckoutActionBar.btnActionBarBack, 0);
        ThemeUtils.setSecondaryLayoutDrawable(checkout.btnGoForPayment);
        ThemeUtils.setSecondaryTextColor(checkout.tvGrandTotal);
        ThemeUtils.setTextColor(checkout.tvSelectedShippingMethod);
        // A virtual-only cart has no shipping step, so its card is hidden.
        checkout.shippingCardView.setVisibility(isOnlyVirtual ? View.GONE : View.VISIBLE);
        // Stays hidden until setDDSData receives delivery-date data while the delivery-date
        // preference is on.
        checkout.dateTimeMainView.setVisibility(View.GONE);
        // An empty code leaves the field editable and shows the apply button.
        setCouponView("");
    }

    private void initListeners() {
        binding.activityCheckoutActionBar.btnActionBarBack.setOnClickListener(view -> onBackPressed());
        checkout.ivChangeAddress.setOnClickListener(view -> openAddressFragment());
        // Asks again for the shipping methods of the zip code taken from the shipping address.
        checkout.ivRefreshShippingMethod.setOnClickListener(view -> getPresenter().getShippingMethods(shippingZipCode, false));
        checkout.ivPaymentRefresh.setOnClickListener(view -> getPresenter().getPaymentMethods());
        checkout.btnRefreshPayment.setOnClickListener(view -> getPresenter().getPaymentMethods());
        checkout.tvDateTimeSelection.setOnClickListener(view -> {
            // Calendar mode opens a date picker; otherwise the dialog lists the server's dates and
            // time slots.
            if (ddsData == null) return;
            if (ddsData.isCalenderViewShown()) {
                showDeliveryDatePicker();
            } else {
                showTimeSlotDialog();
            }
        });
        checkout.btnApplyCoupon.setOnClickListener(view -> {
            String couponCode = checkout.etCouponCode.getText().toString().trim();
            // An empty code only marks the field and sends no request.
            if (couponCode.isEmpty()) {
                checkout.etCouponCode.setError(getString(R.string.enter_coupon_code));
                return;
            }
            showProgressDialog(getString(R.string.processing), false);
            // The second argument selects the action: "apply" here, "cancel" for the clear button.
            getPresenter().applyCouponCode(couponCode, "apply");
        });
        checkout.btnClearCoupon.setOnClickListener(view -> {
            showProgressDialog(getString(R.string.processing), false);
            // Clearing sends the code currently in the field together with "cancel".
            getPresenter().applyCouponCode(checkout.etCouponCode.getText().toString().trim(), "cancel");
        });
        checkout.btnGoForPayment.setOnClickListener(view -> placeOrder());
    }

    private void openAddressFragment() {
        // Each call adds a new address fragment, which receives the virtual-only flag.
        CheckoutBillingAddressFragment fragment = new CheckoutBillingAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_only_virtual_product", isOnlyVirtual);
        fragment.setArguments(bundle);
        getPresenter().addFragment(fragment, CheckoutBillingAddressFragment.class.getSimpleName());
    }

    /**
     * Called by CheckoutBillingAddressFragment once both addresses are stored in preferences: the
     * address step closes and every later step starts again from saving the billing address.
     */
    public void updateAddress() {
        getSupportFragmentManager().popBackStack();
        // The toolbar comes back once the address step is gone.
        binding.activityCheckoutActionBar.toolbarOtherLayout.setVisibility(View.VISIBLE);
        // Billing is parsed first, then shipping; the shipping pass also sets shippingZipCode,
        // which the later zip check and shipping refresh read.
        isBillingAddressParse = true;
        getPresenter().parseAddress(getPreference().getBillingAddress());
        isBillingAddressParse = false;
        getPresenter().parseAddress(getPreference().getShippingAddress());

        // The addresses may have changed, so every later step must be confirmed again before
        // placeOrder goes on.
        isSaveBillingAdd = false;
        isSaveShippingAddress = false;
        isZipCodeValid = false;
        isGetShippingMethod = false;
        isSaveShippingMethod = false;
        shippingMethods = new ArrayList<>();
        checkout.shippingContainer.removeAllViews();
        // An empty list removes the payment rows and also clears the chosen method and
        // isSavePaymentDone.
        setupPaymentOptions(new ArrayList<>());
        // Starts the chain; the saved-address answers then lead to the zip check or the payment
        // methods.
        getPresenter().saveBillingAddress(getPreference().getBillingAddress());
    }

    /**
     * Asks before leaving checkout; OK closes the screen.
     */
    public void showConfirmDialog() {
        DialogUtils.showTwoCallBackAlertDialog(this, getString(R.string.checkout_title),
                getString(R.string.dialog_cancel_checkout),
                Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Finishes without a result code, unlike a completed order.
                        finish();
                        ActivityUtils.activitySlideOutRightAnimation(CheckoutActivity.this);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
    }

    /**
     * Checks the steps in order and places the order with the chosen payment method: card methods
     * first collect the card, online methods with a payment URL open it, the rest save the order.
     */
    private void placeOrder() {
        // Checks run in step order and stop at the first missing step. For example, with both
        // addresses saved but no zip answer, the zip message is shown.
        if (!isSaveBillingAdd || !isSaveShippingAddress) {
            showToast(getString(R.string.select_billing_address));
            openAddressFragment();
            return;
        }
        // A virtual-only cart skips the zip, shipping and delivery-date checks.
        if (!isOnlyVirtual) {
            if (!isZipCodeValid) {
                // zipCodeMessage is whatever the last zip answer carried, which can be empty.
                DialogUtils.showSimpleDialog(this, getString(R.string.alert), zipCodeMessage,
                        Color.parseColor(getPreference().getSecondaryColor()));
                return;
            }
            // The methods must have been fetched and one saved, and a confirmed rate must exist.
            if (!isGetShippingMethod || !isSaveShippingMethod || selectedShippingMethod.isEmpty()) {
                showToast(getString(R.string.select_shipping_method));
                return;
            }
            // The date view is made visible only when setDDSData gets non-null data, so ddsData is
            // set here.
            if (checkout.dateTimeMainView.getVisibility() == View.VISIBLE
                    && ddsData.isDateSelectionMandatory() && !ddsData.isDateTimeSelected()) {
                showToast(getString(R.string.please_select_delivery_date_and_time));
                return;
            }
        }
        // The server must have confirmed the payment method, and a row must still be chosen.
        if (!getSavePaymentDone() || selectedPaymentMethod == null) {
            showToast(getString(R.string.select_payment_method));
            return;
        }
        // The payment method string, not paymentCode itself, is what the later calls and the
        // confirmation screen receive.
        String method = getPresenter().getPaymentMethod(paymentCode);
        // A method with cards goes first to the card screen; the order is saved from
        // myOnActivityResult.
        if (!selectedPaymentMethod.getPaymentCards().isEmpty()) {
            openPaymentCardScreen();
        } else if (getPresenter().hasValidOnlinePaymentMethod(method) && !GVs.PAYMENT_URL.isEmpty()) {
            getPresenter().getPaymentUrl(GVs.PAYMENT_URL, method, modelCart.getGrandTotal());
        } else {
            getPresenter().saveOrder(paymentCode, modelCart, method);
        }
    }

    @Override
    public void setupForZipCodeStatus(ModelStatus status) {
        // The message is kept even on success; placeOrder shows it when the zip is later found
        // invalid.
        zipCodeMessage = status.getMessage();
        // Validity itself arrives separately through setZipCodeValid; here only a failure that
        // carries a message opens a dialog.
        if (!status.isStatus() && !zipCodeMessage.isEmpty()) {
            DialogUtils.showSimpleDialog(this, getString(R.string.alert), zipCodeMessage,
                    Color.parseColor(getPreference().getSecondaryColor()));
        }
    }

    /**
     * The presenter passes the payment method as orderId. An order whose payment is not done yet
     * goes to its gateway first (Kueski when the order carries a Kueski URL, the PayPal SDK for
     * PayPal methods); otherwise the confirmation screen opens.
     */
    @Override
    public void passDataToOrderConfirmationActivity(ModelOrderSuccess modelOrderSuccess, String orderId, String customerId, boolean isPaymentDone) {
        // Kueski is checked before PayPal, so an order carrying a Kueski URL goes there whatever
        // its method.
        if (!isPaymentDone && !modelOrderSuccess.getKueskiURL().isEmpty()) {
            setupKueskiPayPayment(modelOrderSuccess, modelCart, orderId);
            return;
        }
        // Any method string containing "paypal" matches.
        if (!isPaymentDone && orderId.contains("paypal")) {
            // The PayPal token travels in the order's redirect URL.
            setPaypalFragment(modelOrderSuccess, modelCart, Uri.parse(modelOrderSuccess.getRedirectUrl()).getQueryParameter("token"), orderId);
            return;
        }
        Intent intent = new Intent(this, OrderConfirmationActivity.class);
        intent.putExtra("total_amount", modelCart.getGrandTotal());
        intent.putExtra("payment_method", orderId);
        intent.putExtra("last_success_quote_id", modelOrderSuccess.getLastSuccessQuoteId());
        intent.putExtra("last_quote_id", modelOrderSuccess.getLastQuoteId());
        intent.putExtra("last_order_id", modelOrderSuccess.getLastOrderId());
        intent.putExtra("last_recurring_profile_ids", modelOrderSuccess.getLastRecurringProfileId());
        intent.putExtra("quote_id", modelCart.getQuoteId());
        // Only Mercado Pago orders get these extras; the status is "success" when paid and ""
        // otherwise.
        if (orderId.contains("mercadopago")) {
            intent.putExtra("fromMercado", true);
            intent.putExtra("payment_status", isPaymentDone ? "success" : "");
        }
        startActivity(intent);
        // The result is set before finishing so the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
        ActivityUtils.activitySlideInRightAnimation(this);
    }

    @Override
    public void setZipCodeValid(boolean value) {
        isZipCodeValid = value;
    }

    @Override
    public void setGetShippingMethodBoolean(boolean value) {
        isGetShippingMethod = value;
    }

    @Override
    public void setupPaymentOptions(ArrayList<ModelPaymentMethod> paymentArray) {
        // Rebuilding resets the choice and its confirmation, so an empty list leaves placeOrder
        // refusing on the payment step.
        hideLoadingDialog();
        checkout.paymentContainer.removeAllViews();
        paymentRadioButtons.clear();
        selectedPaymentMethod = null;
        isSavePaymentDone = false;
        for (ModelPaymentMethod paymentMethod : paymentArray) {
            RowPaymentMethodBinding row = RowPaymentMethodBinding.inflate(getLayoutInflater(), checkout.paymentContainer, true);
            row.paymentMethodRb.setText(paymentMethod.getPaymentTitle());
            // The tag is compared by identity in selectPaymentMethod to find the tapped row.
            row.paymentMethodRb.setTag(paymentMethod);
            row.checkoutSubitemTitleTv.setVisibility(View.GONE);
            row.paymentTitleViewMore.setVisibility(View.GONE);
            // Payment instructions are HTML; the line is hidden when they are empty.
            row.tvInstruction.setVisibility(paymentMethod.getPaymentInstruction().isEmpty() ? View.GONE : View.VISIBLE);
            row.tvInstruction.setText(Html.fromHtml(paymentMethod.getPaymentInstruction()));
            getPresenter().isTextEllipsized(row.paymentMethodRb, row.paymentTitleViewMore);
            getPresenter().setThemeColor(row.paymentMethodRb, false);
            row.paymentMethodRb.setOnClickListener(view -> selectPaymentMethod(paymentMethod));
            paymentRadioButtons.add(row.paymentMethodRb);
        }
    }

    /**
     * Saving the payment method needs the shipping method saved first.
     */
    private void selectPaymentMethod(ModelPaymentMethod paymentMethod) {
        // The radio button was already checked by the tap, so it is cleared again.
        if (!isOnlyVirtual && !isSaveShippingMethod) {
            clearPaymentMethodSelection();
            showToast(getString(R.string.select_shipping_method));
            return;
        }
        selectedPaymentMethod = paymentMethod;
        for (RadioButton radioButton : paymentRadioButtons) {
            // Only the button tagged with this exact object stays checked.
            radioButton.setChecked(radioButton.getTag() == paymentMethod);
        }
        // Stays false until the server confirms through setSavePaymentDoneBoolean.
        isSavePaymentDone = false;
        showProgressDialog(getString(R.string.processing), false);
        getPresenter().savePaymentMethod(getPresenter().createJSONForSavePaymentMethod(paymentMethod), paymentMethod.getPaymentCode());
    }

    /**
     * Starts PaypalSdkActivity for a placed order; response is the PayPal token and paymentCode the
     * payment method.
     */
    @Override
    public void setPaypalFragment(ModelOrderSuccess orderDetails, ModelCart cartList, String response, String paymentCode) {
        // Starts the SDK screen without finishing checkout, so back returns here.
        Intent intent = new Intent(this, PaypalSdkActivity.class);
        intent.putExtra("modelOrderSuccess", orderDetails);
        intent.putExtra("modelCart", cartList);
        intent.putExtra("method", paymentCode);
        intent.putExtra("token", response);
        startActivity(intent);
        ActivityUtils.activitySlideInRightAnimation(this);
    }

    @Override
    public void setupShippingMethods(ArrayList<ModelShipping.ShippingMethod> shippingArray) {
        shippingMethods = shippingArray;
        showShippingMethods();
    }

    /**
     * One block per carrier, its rates below it; the chosen rate carries the tick.
     */
    private void showShippingMethods() {
        // Rebuilds every carrier block, so the ticks always follow selectedShippingMethod.
        checkout.shippingContainer.removeAllViews();
        checkout.tvSelectedShippingMethod.setText("");
        for (ModelShipping.ShippingMethod shippingMethod : shippingMethods) {
            CheckoutItemLayoutBinding item = CheckoutItemLayoutBinding.inflate(getLayoutInflater(), checkout.shippingContainer, true);
            item.checkoutItemTitleTv.setText(shippingMethod.getName());
            item.checkoutItemArrowIv.setImageResource(R.drawable.ic_arrow_up);
            boolean isCarrierSelected = false;
            for (ModelShipping.MethodValue methodValue : shippingMethod.getMethodValues()) {
                CheckoutSubItemShippingLayoutBinding subItem = CheckoutSubItemShippingLayoutBinding.inflate(getLayoutInflater(), item.checkoutItemSubItemContainer, true);
                // A rate is chosen when its value equals the confirmed value. For example, a
                // confirmed value matching the second rate of carrier B ticks that rate and
                // carrier B's block, and sets the summary to "B - label".
                boolean isSelected = methodValue.getValue().equals(selectedShippingMethod);
                // The carrier's tick shows when any of its rates is chosen.
                isCarrierSelected |= isSelected;
                subItem.checkoutSubitemTitleTv.setText(methodValue.getLabel());
                subItem.checkoutSubitemPriceTv.setText(withCurrencySign(methodValue.getRate()));
                subItem.checkoutSubitemTickIv.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                // A tap only sends the save; the tick moves when the answer redraws the list.
                subItem.getRoot().setOnClickListener(view -> selectShippingMethod(methodValue));
                if (isSelected) {
                    checkout.tvSelectedShippingMethod.setText(shippingMethod.getName() + " - " + methodValue.getLabel());
                }
            }
            item.checkoutItemTickIvCb.setVisibility(isCarrierSelected ? View.VISIBLE : View.INVISIBLE);
            // Blocks start open with the up arrow; tapping the title folds or unfolds the rates.
            item.checkoutItemTitleTv.setOnClickListener(view -> {
                boolean isOpen = item.checkoutItemSubItemContainer.getVisibility() == View.VISIBLE;
                item.checkoutItemSubItemContainer.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                item.checkoutItemArrowIv.setImageResource(isOpen ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
            });
        }
    }

    private void selectShippingMethod(ModelShipping.MethodValue methodValue) {
        // Kept aside until the answer arrives, so a refused save leaves the earlier choice ticked.
        pendingShippingMethod = methodValue;
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is {"shipping_method": value}.
            jsonObject.put("shipping_method", methodValue.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgressDialog(getString(R.string.processing), false);
        getPresenter().saveShippingMethod(jsonObject.toString());
    }

    @Override
    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    @Override
    public void clearPaymentMethodSelection() {
        // isSavePaymentDone is not cleared here, but placeOrder still stops because no method is
        // chosen.
        hideLoadingDialog();
        selectedPaymentMethod = null;
        for (RadioButton radioButton : paymentRadioButtons) {
            radioButton.setChecked(false);
        }
    }

    /**
     * Null, or a store without delivery dates, hides the date selection.
     */
    @Override
    public void setDDSData(ModelDDS ddsData) {
        this.ddsData = ddsData;
        // Both data and the delivery-date preference are needed to show the date selection.
        if (ddsData != null && getPreference().isDDSEnabled()) {
            checkout.dateTimeMainView.setVisibility(View.VISIBLE);
            // The selected state comes from the date already saved on the cart.
            ddsData.setDateTimeSelected(!modelCart.getDdsSelectedDate().isEmpty());
            if (ddsData.isDateTimeSelected()) {
                // Label order: the saved date first, then the server's label, then the default
                // prompt.
                checkout.tvDateTimeSelection.setText(getString(R.string.delivery_scheduled_on) + " " + modelCart.getDdsSelectedDate());
            } else if (!ddsData.getDeliveryDateSelectionLabel().isEmpty()) {
                checkout.tvDateTimeSelection.setText(ddsData.getDeliveryDateSelectionLabel());
            } else {
                checkout.tvDateTimeSelection.setText(getString(R.string.please_select_delivery_date_and_time));
            }
        } else {
            checkout.dateTimeMainView.setVisibility(View.GONE);
        }
    }

    /**
     * Dates with their time slots; a header folds its slots, a disabled slot cannot be chosen.
     */
    private void showTimeSlotDialog() {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        // A scroll view holds the list so many dates still fit in the dialog.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(container);
        // Created before the slots are added so that a slot tap can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(ddsData.getDeliveryDateLabel())
                .setView(scrollView)
                .create();
        for (ModelDateSlot dateSlot : ddsData.getDateSlots()) {
            TimeslotHeaderBinding header = TimeslotHeaderBinding.inflate(getLayoutInflater(), container, true);
            header.timeslotHeaderDay.setText(dateSlot.getDeliveryDay());
            // The heading is preferred over the raw delivery date when it is set.
            header.timeslotHeaderDate.setText(dateSlot.getHeading().isEmpty() ? dateSlot.getDeliveryDate() : dateSlot.getHeading());
            header.timeSlowSelectionArrow.setImageResource(R.drawable.ic_arrow_up);
            ArrayList<View> slotViews = new ArrayList<>();
            for (ModelTimeSlot timeSlot : dateSlot.getSlots()) {
                // Slots are added to the same container right after their header, so folding hides
                // each slot view one by one.
                TimeslotLayoutBinding slot = TimeslotLayoutBinding.inflate(getLayoutInflater(), container, true);
                // Example: slot "9-12" with price "50" reads "9-12 ($50)" when the currency sign
                // is "$".
                slot.timeslotTv.setText(timeSlot.getDeliveryPrice().isEmpty() ? timeSlot.getSlotValue()
                        : timeSlot.getSlotValue() + " (" + withCurrencySign(timeSlot.getDeliveryPrice()) + ")");
                // The tick needs both the date and the slot id to match those saved on the cart.
                slot.timeslotSelectedIv.setVisibility(dateSlot.getDeliveryDate().equals(modelCart.getDdsSelectedDate())
                        && timeSlot.getSlotId().equals(modelCart.getDdsSlot()) ? View.VISIBLE : View.INVISIBLE);
                // A disabled slot is drawn half transparent and its tap is ignored.
                slot.getRoot().setAlpha(timeSlot.isDisabled() ? 0.5f : 1f);
                slot.getRoot().setOnClickListener(view -> {
                    if (timeSlot.isDisabled()) return;
                    dialog.dismiss();
                    checkout.tvDateTimeSelection.setText(getString(R.string.delivery_scheduled_on) + " "
                            + dateSlot.getDeliveryDate() + " " + timeSlot.getSlotValue());
                    // Sends the quote id, date, slot id and charges; the answer refreshes the cart
                    // and the shipping ticks.
                    getPresenter().saveDeliveryDateInfo(modelCart.getQuoteId(), dateSlot.getDeliveryDate(), timeSlot.getSlotId(),
                            String.valueOf(timeSlot.getDeliveryCharges()), "", "0");
                });
                slotViews.add(slot.getRoot());
            }
            header.getRoot().setOnClickListener(view -> {
                // The fold state is read from the first slot; a date without slots only flips its
                // arrow.
                boolean isOpen = !slotViews.isEmpty() && slotViews.get(0).getVisibility() == View.VISIBLE;
                for (View slotView : slotViews) {
                    slotView.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                }
                header.timeSlowSelectionArrow.setImageResource(isOpen ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
            });
        }
        dialog.show();
    }

    /**
     * Calendar mode: any day from dayDifference days ahead, up to maxDate days ahead when set.
     */
    private void showDeliveryDatePicker() {
        Calendar minDate = Calendar.getInstance();
        // Example: dayDifference 2 on the 10th makes the 12th the first date offered.
        minDate.add(Calendar.DAY_OF_MONTH, ddsData.getDayDifference());
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // Only the date fields change, so the current time of day stays in the millis passed
            // to Utils.parseDateAndTime.
            calendar.set(year, month, dayOfMonth);
            String date = Utils.parseDateAndTime(String.valueOf(calendar.getTimeInMillis()));
            checkout.tvDateTimeSelection.setText(getString(R.string.delivery_scheduled_on) + " " + date);
            // Calendar mode sends no slot id and no charges.
            getPresenter().saveDeliveryDateInfo(modelCart.getQuoteId(), date, "", "", "", "0");
        }, minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        // A maxDate of 0 or less means no upper limit; 30 limits the picker to 30 days from today.
        if (ddsData.getMaxDate() > 0) {
            Calendar maxDate = Calendar.getInstance();
            maxDate.add(Calendar.DAY_OF_MONTH, ddsData.getMaxDate());
            datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    @Override
    public void setSaveShippingMethodBoolean(boolean value) {
        hideLoadingDialog();
        isSaveShippingMethod = value;
    }

    /**
     * Both addresses are saved: shipping methods follow the zip check, a virtual-only cart goes
     * straight to the payment methods.
     */
    @Override
    public void setSaveShippingAddress() {
        hideLoadingDialog();
        isSaveShippingAddress = true;
        // A virtual-only cart has no zip or shipping step, so the payment methods are fetched at
        // once.
        if (isOnlyVirtual) {
            getPresenter().getPaymentMethods();
        } else {
            getPresenter().checkZipCode(shippingZipCode);
        }
    }

    @Override
    public void openPaymentCardScreen() {
        Intent intent = new Intent(this, PaymentCardActivity.class);
        intent.putExtra("payment_data", selectedPaymentMethod);
        // The card comes back through myOnActivityResult under RC_PAYMENT_CARD.
        myStartActivityForResult(intent, RC_PAYMENT_CARD);
        ActivityUtils.activitySlideInRightAnimation(this);
    }

    @Override
    public void setSavePaymentDoneBoolean(boolean value) {
        isSavePaymentDone = value;
    }

    @Override
    public void setSaveBillingAddBoolean(boolean value) {
        isSaveBillingAdd = value;
    }

    @Override
    public boolean getSavePaymentDone() {
        return isSavePaymentDone;
    }

    @Override
    public void setAddressValue(ModelAddress modelAddress) {
        // joinNonEmpty drops empty parts. For example, city "Puebla" with an empty postcode gives
        // "Puebla".
        String cityPostcode = joinNonEmpty(modelAddress.getCity(), modelAddress.getPostalCode());
        String regionCountry = joinNonEmpty(modelAddress.getRegion(), modelAddress.getCountry());
        // Asterisks are removed from the label, which becomes for example "Between streets: "
        // followed by the value.
        String betweenStreets = getString(R.string.between_streets).replace("*", "") + ": " + modelAddress.getBetweenStreets();
        String municipality = getString(R.string.municipality).replace("*", "") + ": " + modelAddress.getMunicipality();
        // The flag set in updateAddress decides which block is filled.
        if (isBillingAddressParse) {
            checkout.tvBillingAddressName.setText(modelAddress.getFirstName());
            checkout.tvBillingAddressStreet.setText(modelAddress.getStreet());
            // The line is hidden when the address has no value for it.
            setOptionalText(checkout.betweenStreetBillingTv, modelAddress.getBetweenStreets().isEmpty() ? "" : betweenStreets);
            setOptionalText(checkout.municipalityBillingTv, modelAddress.getMunicipality().isEmpty() ? "" : municipality);
            setOptionalText(checkout.orderDetailsBillingTvCityPincode, cityPostcode);
            setOptionalText(checkout.orderDetailsBillingTvCountryState, regionCountry);
            checkout.tvBillingCustomerMobile.setText(modelAddress.getTelephone());
        } else {
            // Kept for checkZipCode and the shipping refresh.
            shippingZipCode = modelAddress.getPostalCode();
            checkout.tvShippingAddressName.setText(modelAddress.getFirstName());
            checkout.tvShippingAddressStreet.setText(modelAddress.getStreet());
            setOptionalText(checkout.betweenStreetShippingTv, modelAddress.getBetweenStreets().isEmpty() ? "" : betweenStreets);
            setOptionalText(checkout.municipalityShippingTv, modelAddress.getMunicipality().isEmpty() ? "" : municipality);
            setOptionalText(checkout.orderDetailsShippingTvCityPincode, cityPostcode);
            setOptionalText(checkout.orderDetailsShippingTvCountryState, regionCountry);
            checkout.tvShippingCustomerMobile.setText(modelAddress.getTelephone());
        }
    }

    private String joinNonEmpty(String first, String second) {
        // Both parts must be non-null; both empty gives "".
        if (first.isEmpty()) return second;
        if (second.isEmpty()) return first;
        return first + ", " + second;
    }

    private void setOptionalText(TextView textView, String text) {
        textView.setText(text);
        // An empty text hides the view, so no blank line is left behind.
        textView.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The Mercado Pago SDK is not part of this build, so the order goes to the confirmation screen
     * with its payment still open.
     */
    @Override
    public void initiateMercadopagoRequest(ModelOrderSuccess orderDetails, ModelCart cartList, String customerId, ModelMercadoPago response) {
        // The method string takes the orderId place, so the Kueski, PayPal and Mercado Pago checks
        // there test it, and customerId goes as "".
        passDataToOrderConfirmationActivity(orderDetails, customerId, "", false);
    }

    /**
     * customerId carries the payment method, as the presenter passes it.
     */
    @Override
    public void setupOpenPay3DSecurePayment(ModelOrderSuccess orderDetails, ModelCart cartList, String customerId) {
        OpenPay3DSecureFragment fragment = new OpenPay3DSecureFragment();
        // The fragment receives the order, the cart and the method under the keys set in
        // getGatewayArguments.
        fragment.setArguments(getGatewayArguments(orderDetails, cartList, customerId));
        getPresenter().addFragment(fragment, OpenPay3DSecureFragment.class.getSimpleName());
    }

    @Override
    public void setupKueskiPayPayment(ModelOrderSuccess orderDetails, ModelCart cartList, String customerId) {
        KueskiPayFragment fragment = new KueskiPayFragment();
        fragment.setArguments(getGatewayArguments(orderDetails, cartList, customerId));
        getPresenter().addFragment(fragment, KueskiPayFragment.class.getSimpleName());
    }

    private Bundle getGatewayArguments(ModelOrderSuccess orderDetails, ModelCart cartList, String paymentMethod) {
        // Both fragments read the same three keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable("modelOrderSuccess", orderDetails);
        bundle.putSerializable("modelCart", cartList);
        bundle.putString("payment_method", paymentMethod);
        return bundle;
    }

    /**
     * The server refused the shipping methods for this address; OK goes back to the address step.
     */
    @Override
    public void showCallbackDialog(String message) {
        DialogUtils.showSingleCallBackAlertDialog(this, getString(R.string.alert), message,
                Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Opens a new address step, and its proceed button starts the chain again.
                        openAddressFragment();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
    }

    /**
     * Answer to a saved shipping method or delivery date: the pending rate becomes the chosen one
     * and the totals are refreshed.
     */
    @Override
    public void setSaveShippingResponse(ModelCart isSaveShippingAddress) {
        hideLoadingDialog();
        // A date save leaves nothing pending, so the confirmed rate is kept.
        if (pendingShippingMethod != null) {
            selectedShippingMethod = pendingShippingMethod.getValue();
            pendingShippingMethod = null;
        }
        if (ddsData != null) {
            // The date counts as chosen only when the answer's cart carries a saved date.
            ddsData.setDateTimeSelected(!isSaveShippingAddress.getDdsSelectedDate().isEmpty());
        }
        // setupOrderList runs first because it may take the saved method from the cart, and the
        // redraw below must use the final value.
        setupOrderList(isSaveShippingAddress);
        showShippingMethods();
    }

    @Override
    public void setSaveBillingResponse(String isSaveBilling) {
        // The billing answer is used as the coupon code already on the quote, so an empty string
        // unlocks the field.
        setCouponView(isSaveBilling);
    }

    @Override
    public void setCouponResponse(ModelCart isCouponRes) {
        // A success, or an answer without a message, updates the cart and the coupon field. A
        // failure with a message only shows the dialog and leaves both unchanged.
        if (isCouponRes.isSuccess() || isCouponRes.getMessage().isEmpty()) {
            setupOrderList(isCouponRes);
            setCouponView(isCouponRes.getCouponCode());
            if (!isCouponRes.getMessage().isEmpty()) {
                showToast(isCouponRes.getMessage());
            }
        } else {
            DialogUtils.showSimpleDialog(this, getString(R.string.alert), isCouponRes.getMessage(),
                    Color.parseColor(getPreference().getSecondaryColor()));
        }
    }

    /**
     * An applied coupon locks the field and offers the clear button instead of apply.
     */
    private void setCouponView(String couponCode) {
        checkout.etCouponCode.setText(couponCode);
        checkout.etCouponCode.setEnabled(couponCode.isEmpty());
        checkout.btnClearCoupon.setVisibility(couponCode.isEmpty() ? View.GONE : View.VISIBLE);
        checkout.applyButtonRoot.setVisibility(couponCode.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the cart's items and totals and keeps the cart for placing the order.
     */
    @Override
    public void setupOrderList(ModelCart cartList) {
        modelCart = cartList;
        // An empty saved method keeps the earlier choice rather than clearing it.
        if (!cartList.getSavedShippingMethod().isEmpty()) {
            selectedShippingMethod = cartList.getSavedShippingMethod();
        }
        checkout.containerOrderList.removeAllViews();
        for (ModelCartItem item : cartList.getCartItems()) {
            RowCheckoutOrderReviewBinding row = RowCheckoutOrderReviewBinding.inflate(getLayoutInflater(), checkout.containerOrderList, true);
            // Loads each item image with the shared request options.
            Glide.with(this).setDefaultRequestOptions(Utils.getRequestOptions())
                    .load(item.getImage()).into(row.reviewOrderProductImage);
            row.reviewOrderProductTvName.setText(item.getName());
            row.reviewOrderProductTvQty.setText(getString(R.string.qty_label_with_colon) + " " + item.getQty());
            row.reviewOrderProductTvTotalPrice.setText(item.getRowTotal());
            ThemeUtils.setSecondaryTextColor(row.reviewOrderProductTvTotalPrice);
            showOptions(row.reviewOrderProductContainerAttribute, item.getOptions());
            showLinks(row, item.getLinks());
        }
        // Each total passes through the presenter's default formatting before it is shown.
        checkout.tvSubTotal.setText(getPresenter().getDefaultValue(cartList.getSubTotal(), null));
        checkout.tvShippingCost.setText(getPresenter().getDefaultValue(cartList.getShippingCharge(), null));
        checkout.tvDiscount.setText(getPresenter().getDefaultValue(cartList.getDiscount(), null));
        checkout.tvTax.setText(getPresenter().getDefaultValue(cartList.getTax(), null));
        checkout.tvGrandTotal.setText(getPresenter().getDefaultValue(cartList.getGrandTotal(), null));
        checkout.tvGrandTotal2.setText(getPresenter().getDefaultValue(cartList.getGrandTotal(), null));
        // Charge rows are shown only when the cart reports those charges.
        checkout.ddsChargesLayout.setVisibility(cartList.getDdsCharges().isEmpty() ? View.GONE : View.VISIBLE);
        checkout.tvDeliveryCharges.setText(withCurrencySign(cartList.getDdsCharges()));
        checkout.ddsSameDayChargesLayout.setVisibility(cartList.getSameDayCharges().isEmpty() ? View.GONE : View.VISIBLE);
        checkout.tvSameDayDeliveryCharges.setText(withCurrencySign(cartList.getSameDayCharges()));
    }

    /**
     * Options come as a bare array, or as an object holding info_buyRequest with the array under
     * "options"; each entry has "label" and "value".
     */
    private void showOptions(LinearLayout container, String options) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
        // Strings of length two or less, such as "", "[]" and "{}", have no options to show.
        if (options.length() <= 2) return;
        try {
            // The format is chosen by whether the text contains "info_buyRequest".
            JSONArray jsonArray = options.contains("info_buyRequest")
                    ? new JSONObject(options).getJSONArray("options") : new JSONArray(options);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject option = jsonArray.getJSONObject(i);
                RowOptionAttributesBinding row = RowOptionAttributesBinding.inflate(getLayoutInflater(), container, true);
                row.optionAttributeLabel.setText(option.getString("label") + " : ");
                // The HTML in the value is reduced to plain text.
                row.optionAttributeValue.setText(Html.fromHtml(option.getString("value")).toString());
                row.optionAttributeComma.setVisibility(View.GONE);
            }
            // The container is shown only after every row is parsed; on a JSONException any rows
            // already added stay hidden.
            container.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Links are an object with "title" and a "link_details" array of names.
     */
    private void showLinks(RowCheckoutOrderReviewBinding row, String links) {
        row.reviewOrderProductContainerLinks.setVisibility(View.GONE);
        // An empty string or "[]" means no links.
        if (links.isEmpty() || links.equals("[]")) return;
        try {
            JSONObject jsonObject = new JSONObject(links);
            String title = VolleyResponseParser.getJsonString(jsonObject, "title");
            JSONArray linkDetails = jsonObject.getJSONArray("link_details");
            // Without a title the default links label is used.
            row.reviewOrderLinksTitleTv.setText((title.isEmpty() ? getString(R.string.links) : title) + " : ");
            row.reviewOrderLinksContainer.removeAllViews();
            for (int i = 0; i < linkDetails.length(); i++) {
                TextView link = new TextView(this);
                link.setText(linkDetails.getString(i));
                row.reviewOrderLinksContainer.addView(link);
            }
            // The block is shown only when at least one name was added.
            row.reviewOrderProductContainerLinks.setVisibility(linkDetails.length() > 0 ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String withCurrencySign(String amount) {
        String sign = getPreference().getCurrencySign();
        // Example with sign "$": "12.00" becomes "$12.00", "$12.00" is left as is, and "" stays
        // "".
        return amount.isEmpty() || amount.contains(sign) ? amount : sign + amount;
    }

    /**
     * The presenter passes the payment method as amount, the grand total as orderId, the payment
     * URL as currency and the quote id as email.
     */
    @Override
    public void setPayPalPaymentFragment(String amount, String orderId, String currency, String email) {
        PayPalPaymentFragment fragment = new PayPalPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", currency);
        bundle.putString("payment_method", amount);
        bundle.putString("grand_total", orderId);
        bundle.putString("quote_id", email);
        fragment.setArguments(bundle);
        getPresenter().addFragment(fragment, PayPalPaymentFragment.class.getSimpleName());
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }

    /**
     * The card comes back from PaymentCardActivity; it is turned into the Openpay card and the
     * order is saved with it. The Openpay SDK's tokenizer and device collector are not part of this
     * build: no token is sent, and the device session id is a random one of the collector's form.
     */
    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that returns no card, leaves checkout as it was so the user
        // can try again.
        if (requestCode == RC_PAYMENT_CARD && resultCode == RESULT_OK && data != null && data.hasExtra("cardData")) {
            ModelCardDetails cardDetails = (ModelCardDetails) data.getSerializableExtra("cardData");
            // Gives 32 hex characters with no dashes.
            cardDetails.setDeviceSessionId(UUID.randomUUID().toString().replace("-", ""));
            // Openpay takes the expiry year with two digits.
            Card card = new Card()
                    .holderName(cardDetails.getCardHolderName())
                    .cardNumber(cardDetails.getCardNumber())
                    .expirationMonth(cardDetails.getMonth())
                    .expirationYear(cardDetails.getYear() % 100)
                    .cvv2(cardDetails.getCvv());
            // Uses the method chosen before the card screen opened.
            String method = selectedPaymentMethod.getPaymentCode();
            // The second argument is the token, sent as "".
            String cardJson = getPresenter().createJSONForCardData(card, "", method, cardDetails);
            getPresenter().saveOpenPayOrder(modelCart, method, cardJson);
        }
    }

    /**
     * Back goes to the fragment on top (address step or a payment page); otherwise it asks before
     * leaving checkout.
     */
    @Override
    public void onBackPressed() {
        // Only the fragment currently in the checkout container is checked; with none there,
        // leaving needs confirmation.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.checkOutFragmentContainer);
        if (fragment instanceof CheckoutBillingAddressFragment) {
            ((CheckoutBillingAddressFragment) fragment).onBackPress();
        } else if (fragment instanceof PayPalPaymentFragment) {
            ((PayPalPaymentFragment) fragment).onBackPress();
        } else if (fragment instanceof OpenPay3DSecureFragment) {
            ((OpenPay3DSecureFragment) fragment).onBackPress();
        } else if (fragment instanceof KueskiPayFragment) {
            ((KueskiPayFragment) fragment).onBackPress();
        } else {
            showConfirmDialog();
        }
    }
}
