/*
 * Shows the result page after checkout and confirms the order with the server. init themes the
 * screen and shows a progress dialog. When the intent carries "total_amount", it copies the quote,
 * order and payment extras into fields, turning nulls into "", and sets the status icon and text
 * from the payment source and status. getSuccessOrderId then reads the increment and entity ids
 * from the intent, zeros the cart count and passes the fields to the presenter. The presenter's
 * reply arrives in setupOrderConfirmationDetail. entityId, taken from the intent or the reply,
 * decides whether View Order can open the order in HomeActivity.
 */
package com.callazo.solucioneselectronica.ui.successfulorderconfirmation;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivitySuccessfulOrderConfirmationBinding;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;

public class OrderConfirmationActivity extends BaseActivity<OrderConfirmationContract.OrderConfirmPresenter> implements OrderConfirmationContract.OrderConfirmView {

    private ActivitySuccessfulOrderConfirmationBinding binding;
    AppCompatActivity mActivity;
    /**
     * The order id used by the View Order button. It comes from the "entity_id" extra in
     * getSuccessOrderId and is replaced by the server's entity id when the reply carries an
     * increment id.
     */
    private String entityId;

    /**
     * These ids stay null unless the intent has "total_amount", and otherwise null becomes "".
     * last_order_id is later overwritten by entityId whenever an "entity_id" extra exists.
     */
    private String last_success_quote_id;
    private String last_quote_id;
    private String last_order_id;
    private String last_recurring_profile_ids;
    /**
     * Starts empty and is set only in the Mercado, PayPal or Kueski flows; it is sent to the
     * server as it stands.
     */
    private String paymentStatus = "";

    private String quote_id;
    private String method = "";
    private String orderId;
    /**
     * Empty means there is no PDF. setupOrderConfirmationDetail hides the link and its instruction
     * in that case.
     */
    private String openPayPDFUrl = "";
    private boolean fromMercado = false;

    @Override
    protected View getResourceView() {

        binding = ActivitySuccessfulOrderConfirmationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setPresenter(new OrderConfirmationPresenter());
        ActivityUtils.activitySlideInRightAnimation(OrderConfirmationActivity.this);

        // Listeners are registered before mActivity is assigned. This works because the handlers
        // read mActivity only when clicked.
        initListeners();
        mActivity = OrderConfirmationActivity.this;

        ThemeUtils.setSecondaryLayoutDrawable(binding.btnViewOrder);
        ThemeUtils.setSecondaryLayoutStrokeDrawable(binding.btnGoBackToDashboard);

        ThemeUtils.setImageDrawableColor(binding.orderConfirmActionBar.btnActionBarBack, 0);
        // The back arrow is tinted but hidden. The screen is left through the dashboard button or
        // system back, and both end in onBackPressed.
        binding.orderConfirmActionBar.btnActionBarBack.setVisibility(View.GONE);

        ThemeUtils.setTextColor(binding.tvOrderId);
        ThemeUtils.setTextColor(binding.orderIdLabel);
        ThemeUtils.setTextColor(binding.orderConfirmActionBar.tvActionBarActivityName);
        ThemeUtils.setSecondaryTextColor(binding.tvContinueShopping);
        ThemeUtils.setTextColor(binding.tvInvoiceAmount);
        ThemeUtils.setTextColor(binding.deliveryInfoLabel);

        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.orderConfirmActionBar.toolbarOtherLayout);
        ThemeUtils.setScreenBackgroundColor(binding.orderConfirmationRootLayout,0);

        binding.orderConfirmActionBar.tvActionBarActivityName.setText(getString(R.string.title_activity_successful_order_confirmation));

        ThemeUtils.setSecondaryTextColor(binding.tvViewPDF);
        // OR-ing in the underline flag keeps the view's existing paint flags.
        binding.tvViewPDF.setPaintFlags(binding.tvViewPDF.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Stays up until the presenter's callbacks call hideLoadingDialog after the server
        // replies.
        showProgressDialog(getString(R.string.processing), false);

        // Without this extra, every id field stays null, paymentStatus and method stay "", and the
        // status views keep their layout defaults. The server call in getSuccessOrderId still
        // runs.
        if (getIntent().hasExtra("total_amount")) {

            fromMercado = getIntent().getBooleanExtra("fromMercado", false);
            method = getIntent().getStringExtra("payment_method") == null ? "" : getIntent().getStringExtra("payment_method");

            // The Mercado status is read here because its branch below is reached only when
            // neither "fromPaypal" nor "fromKueski" is present.
            if(fromMercado)
                paymentStatus = getIntent().getStringExtra("payment_status") == null ? "" : getIntent().getStringExtra("payment_status");

            binding.tvInvoiceAmount.setText(getIntent().getStringExtra("total_amount"));
            last_success_quote_id = getIntent().getStringExtra("last_success_quote_id") == null ? "" : getIntent().getStringExtra("last_success_quote_id");
            last_quote_id = getIntent().getStringExtra("last_quote_id") == null ? "" : getIntent().getStringExtra("last_quote_id");
            last_order_id = getIntent().getStringExtra("last_order_id") == null ? "" : getIntent().getStringExtra("last_order_id");
            last_recurring_profile_ids = getIntent().getStringExtra("last_recurring_profile_ids") == null ? "" : getIntent().getStringExtra("last_recurring_profile_ids");
            quote_id = getIntent().getStringExtra("quote_id") == null ? "" : getIntent().getStringExtra("quote_id");

            if (getIntent().hasExtra("fromPaypal")) {

                paymentStatus = getIntent().getStringExtra("payment_status") == null ? "" : getIntent().getStringExtra("payment_status");

                // paymentStatus cannot be null after the line above. An empty status, or any value
                // other than "success" or "failure", leaves the status views unchanged.
                if (paymentStatus != null && !paymentStatus.isEmpty()) {
                    switch (paymentStatus) {
                        case "success":
                            binding.ivStatusIcon.setImageResource(R.drawable.check_icon);
                            binding.tvOrderStatus.setText(R.string.transaction_successful);
                            binding.tvOrderStatusMsg.setText(R.string.order_confirmation_message_text);
                            break;

                        case "failure":
                            binding.tvOrderStatus.setText(R.string.transaction_cancel);
                            binding.tvOrderStatusMsg.setText(R.string.order_confirmation_message_text);
                            binding.ivStatusIcon.setImageResource(R.drawable.ic_exlamation);
                            break;
                    }
                }
            } else if (getIntent().hasExtra("fromKueski")) {

                paymentStatus = getIntent().getStringExtra("payment_status") == null ? "" : getIntent().getStringExtra("payment_status");

                if (paymentStatus != null && !paymentStatus.isEmpty()) {
                    switch (paymentStatus) {
                        case "success":
                            binding.ivStatusIcon.setImageResource(R.drawable.check_icon);
                            binding.tvOrderStatus.setText(R.string.transaction_successful);
                            binding.tvOrderStatusMsg.setText(R.string.order_confirmation_message_text);
                            break;

                        case "failure":
                            binding.tvOrderStatus.setText(R.string.transaction_cancel);
                            binding.tvOrderStatusMsg.setText(R.string.order_confirmation_message_text);
                            binding.ivStatusIcon.setImageResource(R.drawable.ic_exlamation);
                            break;
                    }
                }
            } else if (fromMercado){

                    // No empty check is needed here. paymentStatus was defaulted to "" above,
                    // which matches no case, so the switch cannot throw.
                    switch (paymentStatus) {
                        case "success":
                            binding.ivStatusIcon.setImageResource(R.drawable.check_icon);
                            binding.tvOrderStatus.setText(R.string.transaction_successful);
                            binding.tvOrderStatusMsg.setText(R.string.order_confirmation_message_text);
                            break;

                        case "failure":
                            binding.tvOrderStatus.setText(R.string.transaction_cancel);
                            binding.tvOrderStatusMsg.setText(R.string.order_confirmation_message_text);
                            binding.ivStatusIcon.setImageResource(R.drawable.ic_exlamation);
                            break;
                    }

            }
            else {
                // A checkout with no gateway flag is shown as successful without checking any
                // status.
                binding.ivStatusIcon.setImageResource(R.drawable.check_icon);
                binding.tvOrderStatus.setText(R.string.transaction_successful);
                binding.tvOrderStatusMsg.setText(R.string.order_confirmation_message_text);
            }
        }

        // Runs whether or not "total_amount" was present.
        getSuccessOrderId();
    }

    private void initListeners() {

        binding.btnViewOrder.setOnClickListener(view -> {

            // Starts as null on each tap and is set only from an entityId that is already known.
            String notifyOrderId = null;

            if (entityId != null && !entityId.isEmpty()) {
                notifyOrderId = entityId;
            } else {
                // This assigns entityId but not notifyOrderId, so the current tap still shows the
                // toast. For example, on a first tap with entityId null and "make_call" present,
                // the toast shows and entityId takes the extra. A second tap then opens
                // HomeActivity if that extra was non-empty.
                if (getIntent().hasExtra("make_call")) {
                    entityId = getIntent().getStringExtra("entity_id");
                }
            }

            if (notifyOrderId != null) {

                final Intent orderConfirmIntent = new Intent(mActivity, HomeActivity.class);
                orderConfirmIntent.putExtra("notify_order_id", notifyOrderId);
                orderConfirmIntent.putExtra("notification", true);
                // HomeActivity gets the order id under "notify_order_id" along with the
                // "notification" extra and action. CLEAR_TOP removes any activities above an
                // existing HomeActivity.
                orderConfirmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setAction("notification");
                startActivity(orderConfirmIntent);
                finish();
                ActivityUtils.activitySlideInRightAnimation(mActivity);
            } else {
                showToast(getString(R.string.please_check_order_detail));
            }
        });

        binding.orderConfirmActionBar.btnActionBarBack.setOnClickListener(view -> onBackPressed());

        binding.btnGoBackToDashboard.setOnClickListener(view -> onBackPressed());

        // Opens the PDF URL from the server reply in whichever app handles ACTION_VIEW for it.
        binding.tvViewPDF.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openPayPDFUrl))));
    }

    public void getSuccessOrderId() {

        // The increment id is shown here without a "#" prefix. setupOrderConfirmationDetail later
        // replaces it with "#" plus the server's id when that id is non-empty.
        if (getIntent().hasExtra("make_call") && getIntent().hasExtra("increment_id")) {
            binding.tvOrderId.setText(getIntent().getStringExtra("increment_id"));
            orderId = getIntent().getStringExtra("increment_id");
        }

        if (getIntent().hasExtra("entity_id")) {
            // The intent's entity id takes precedence over the "last_order_id" extra for the
            // server call.
            entityId = getIntent().getStringExtra("entity_id");
            last_order_id = entityId;
        }

        // The cart count is reset before the request, so it is zero even if the confirmation call
        // fails.
        getPreference().setCartCount("0");

        // Fields that were never read from the intent are passed as null, and paymentStatus and
        // method as "".
        getPresenter().performOrderSuccessCall(last_success_quote_id, last_quote_id, last_order_id, last_recurring_profile_ids, paymentStatus, quote_id, method,fromMercado);
    }

    @Override
    public void onBackPressed() {

        // The default back handling runs first. HomeActivity is then brought forward with
        // CLEAR_TOP and a "cart_count" of "0", and this activity finishes.
        super.onBackPressed();

        final Intent orderConfirmIntent = new Intent(OrderConfirmationActivity.this, HomeActivity.class);
        orderConfirmIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        orderConfirmIntent.putExtra("cart_count", "0");
        startActivity(orderConfirmIntent);
        finish();

        ActivityUtils.activitySlideOutRightAnimation(OrderConfirmationActivity.this);
    }

    @Override
    public void setupOrderConfirmationDetail(ModelStatus orderConfirmationStatus) {

        // The increment id from the reply replaces any increment id taken from the intent.
        orderId = orderConfirmationStatus.getIncrementId();
        openPayPDFUrl = orderConfirmationStatus.getOpenPayPDFUrl();
        binding.tvViewPDF.setVisibility(openPayPDFUrl.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvViewPDFInstruction.setVisibility(openPayPDFUrl.isEmpty() ? View.GONE : View.VISIBLE);

        // The delivery date appears only when DDS is enabled in preferences and the reply has a
        // non-empty date; otherwise the whole block is hidden.
        if (getPreference().isDDSEnabled() && !orderConfirmationStatus.getOrderDDSDate().isEmpty()) {
            binding.deliveryInfoLayout.setVisibility(View.VISIBLE);
            binding.deliveryInfoLabel.setText(getResources().getString(R.string.delivery_scheduled_on) + " " + orderConfirmationStatus.getOrderDDSDate());
        } else {
            binding.deliveryInfoLayout.setVisibility(View.GONE);
        }

        // The server's message replaces the status message set in init.
        binding.tvOrderStatusMsg.setText(orderConfirmationStatus.getMessage());

        // An empty increment id hides the order id row and leaves entityId as it was read from the
        // intent. View Order then depends only on the "entity_id" extra.
        if (!orderId.isEmpty()) {
            binding.tvOrderId.setText("#" + orderId);
            getPreference().setCartCount("0");

            // entityId changes here only when the reply has an increment id, and a non-empty value
            // lets View Order navigate.
            entityId = orderConfirmationStatus.getEntityId();
        } else {
            binding.orderIdLayout.setVisibility(View.GONE);
        }
    }

}
