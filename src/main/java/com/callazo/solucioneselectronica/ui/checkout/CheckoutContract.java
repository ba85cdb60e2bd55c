/*
 * Declares the checkout screen's view/presenter pair as two nested interfaces: CheckoutView
 * extends BaseView, and CheckoutPresenter extends BaseContract typed on CheckoutView. The view
 * side is almost entirely void callbacks that take models, lists, flags or messages, so data
 * reaches the view through calls rather than return values. The presenter side mixes void
 * operations with a few methods that return a String or boolean directly. Both interfaces declare
 * only signatures.
 */
package com.callazo.solucioneselectronica.ui.checkout;

import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.callazo.solucioneselectronica.pojo.ModelAddress;
import com.callazo.solucioneselectronica.pojo.ModelCardDetails;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelDDS;
import com.callazo.solucioneselectronica.pojo.ModelMercadoPago;
import com.callazo.solucioneselectronica.pojo.ModelOrderSuccess;
import com.callazo.solucioneselectronica.pojo.ModelPaymentMethod;
import com.callazo.solucioneselectronica.pojo.ModelShipping;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

import mx.openpay.android.model.Card;

public interface CheckoutContract {
    interface CheckoutView extends BaseView {
        void setupForZipCodeStatus(ModelStatus status);

        void passDataToOrderConfirmationActivity(ModelOrderSuccess modelOrderSuccess, String orderId, String customerId, boolean isPaymentDone);

        void setZipCodeValid(boolean value);

        void setGetShippingMethodBoolean(boolean value);

        void setupPaymentOptions(ArrayList<ModelPaymentMethod> paymentArray);

        void setPaypalFragment(ModelOrderSuccess orderDetails, ModelCart cartList, String response, String paymentCode);

        void setupShippingMethods(ArrayList<ModelShipping.ShippingMethod> shippingArray);

        void setPaymentCode(String paymentCode);

        void clearPaymentMethodSelection();

        void setDDSData(ModelDDS ddsData);

        void setSaveShippingMethodBoolean(boolean value);

        void setSaveShippingAddress();

        void openPaymentCardScreen();

        void setSavePaymentDoneBoolean(boolean value);

        void setSaveBillingAddBoolean(boolean value);

        /**
         * This is the only CheckoutView method that returns a value, so it is the one way declared
         * here for a presenter to read state back from the view.
         */
        boolean getSavePaymentDone();

        void setAddressValue(ModelAddress modelAddress);

        /**
         * initiateMercadopagoRequest, setupOpenPay3DSecurePayment and setupKueskiPayPayment all
         * take order details, the cart and a customer id. Only the Mercado Pago variant also
         * receives a response model.
         */
        void initiateMercadopagoRequest(ModelOrderSuccess orderDetails, ModelCart cartList, String customerId,
                                        ModelMercadoPago response);

        void setupOpenPay3DSecurePayment(ModelOrderSuccess orderDetails, ModelCart cartList,
                                         String customerId);

        void setupKueskiPayPayment(ModelOrderSuccess orderDetails, ModelCart cartList,
                                   String customerId);

        void showCallbackDialog(String message);

        void setSaveShippingResponse(ModelCart isSaveShippingAddress);

        void setSaveBillingResponse(String isSaveBilling);

        void setCouponResponse(ModelCart isCouponRes);

        void setupOrderList(ModelCart cartList);

        void setPayPalPaymentFragment(String amount, String orderId, String currency, String email);

        void hideDialog();
    }

    /**
     * Its type argument ties this presenter contract to CheckoutView rather than to BaseView in
     * general.
     */
    interface CheckoutPresenter extends BaseContract<CheckoutView> {
        void saveShippingAddress(String shippingDetails);

        void saveBillingAddress(String billingDetails);

        void checkZipCode(String response);

        void getPaymentMethods();

        void getShippingMethods(String zipCode, boolean isReturnedToCheckout);

        /**
         * getPaymentMethod, createJSONForSavePaymentMethod, getDefaultValue and
         * createJSONForCardData return Strings, and hasValidOnlinePaymentMethod returns a boolean.
         * The other presenter methods here return nothing.
         */
        String getPaymentMethod(String title);

        void savePaymentMethod(String paymentDetails, String customerId);

        String createJSONForSavePaymentMethod(ModelPaymentMethod paymentMethod);

        void saveShippingMethod(String shippingMethod);

        void saveOpenPayOrder(ModelCart cartList, String customerId, String orderId);

        void saveOrder(String orderDetails, ModelCart cartList, String customerId);

        void parseAddress(String addressDetails);

        /**
         * isTextEllipsized and setThemeColor take Android widgets as arguments, so these two
         * presenter methods work on UI objects rather than plain data.
         */
        void isTextEllipsized(RadioButton radioButton, ImageView payLogo);

        String getDefaultValue(String defaultValue, ModelStore storeDetail);

        /**
         * Combines the Openpay SDK's Card model with the app's own card details, a customer id and
         * a quote id, and returns the result as a single String.
         */
        String createJSONForCardData(Card card, String customerId, String quoteId, ModelCardDetails cardDetails);

        void getPaymentUrl(String amount, String orderId, String currency);

        void applyCouponCode(String couponCode, String quoteId);

        void saveDeliveryDateInfo(String customerId, String quoteId, String selectedDate, String selectedTime, String selectedSlot, String storeLocationInfo);

        void setThemeColor(RadioButton radioButton, boolean isChecked);

        void addFragment(Fragment fragment, String tag);

        boolean hasValidOnlinePaymentMethod(String onlinePaymentTitle);
    }
}
