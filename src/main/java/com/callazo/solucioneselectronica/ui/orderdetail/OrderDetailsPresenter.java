/*
 * Implements the order detail presenter on top of Volley REST calls. Each action creates a
 * VolleyRestCall with the presenter's context, and its callback parses the response string with
 * VolleyResponseParser before routing the result to the attached view. Every callback returns
 * early when no view is attached, so late responses are dropped. A successful cancel leads
 * straight into a fresh detail fetch. A reorder ends either in cart navigation or in an alert
 * dialog. Option rendering and the permission check run synchronously, with no network call.
 */
package com.callazo.solucioneselectronica.ui.orderdetail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelOrderDetail;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailContract.OrderDetailView> implements OrderDetailContract.OrderDetailPresenter {

    @Override
    public void getOrderDetails(String entityId) {
        if (getView() == null) {
            return;
        }
        // The loading dialog is shown before the request. Of the parse outcomes below, only a
        // ModelOrderDetail result hides it again.
        getView().showProgressDialog(getContext().getString(R.string.loading), false);

        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.getOrderDetail(entityId, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                // The parser can yield three shapes. A ModelOrderDetail goes to the view. A false
                // Boolean opens the extension-disabled screen, while true does nothing here. Null
                // is reported through the error helper with no VolleyError.
                Object object = new VolleyResponseParser(getContext()).parseOrderDetails(result);
                if (object instanceof ModelOrderDetail) {
                    getView().hideLoadingDialog();
                    ModelOrderDetail detail = (ModelOrderDetail) object;
                    getView().setupOrderDetails(detail);
                } else if (object instanceof Boolean) {
                    boolean b = (Boolean) object;
                    if (!b) {
                        Functions.showExtensionDisabled((Activity) getContext());
                    }
                } else if (object == null) {
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void createDynamicOptionLayout(TextView tvSelectedOptions, ArrayList<String> optionVal, ArrayList<String> optionValues) {
        // Builds one HTML entry per option pair and renders the whole string with Html.fromHtml.
        // Both lists are read at the same index i, so optionValues needs at least as many entries
        // as optionVal.
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < optionVal.size(); i++) {
            // Language "de" puts the theme-coloured value first and the bold label after it. Other
            // languages put the bold label first. For example, label "Size" with value "XL" gives
            // XL : Size under "de" and Size : XL otherwise.
            if (getPreference().getAppLanguage().equals("de")) {
                String color = getPreference().getThemeColor();
                builder.append("<font style color = \"").append(color).append("\">")
                        .append(optionValues.get(i)).append("</font>").append(" : ")
                        .append("<span style=\"font-size: 16px\">")
                        .append("<b>")
                        .append(optionVal.get(i)).append("</b>");


            } else {
                builder.append("<span style=\"font-size: 16px\">")
                        .append("<b>")
                        .append(optionVal.get(i)).append(" : ")
                        .append("</b>")
                        .append("<font color = \"").append(getPreference().getThemeColor().toString()).append("\">")
                        .append(optionValues.get(i))
                        .append("</font>");

            }
            // A <br> goes between entries but not after the last one. With three entries in each
            // list, breaks follow entries 0 and 1 only.
            if (i < optionValues.size() - 1) {
                builder.append("<br>");
            }
        }
        tvSelectedOptions.setText(Html.fromHtml(builder.toString()));
    }

    @Override
    public void cancelOrderCall(final String entityId) {

        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.cancelOrder(entityId, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                // The dialog is hidden before parsing, so it closes whatever the parse yields.
                getView().hideLoadingDialog();
                Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(result);
                if (object instanceof ModelStatus) {
                    ModelStatus modelStatus = (ModelStatus) object;
                    if (modelStatus.isStatus()) {
                        // Records the cancellation in the static
                        // OrderDetailsFragment.isOrderCanceled flag. It then refetches the details
                        // with the same id, which shows the loading dialog again.
                        OrderDetailsFragment.isOrderCanceled = true;
                        getOrderDetails(entityId);
                    }
                    // The server message is toasted whether or not the cancel succeeded, but only
                    // when it is non-empty.
                    if (!modelStatus.getMessage().isEmpty()) {
                        getView().showToast(modelStatus.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void reOrderCall(String entityId) {

        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        volleyRestCall.reOrder(entityId, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {

                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                // A true status opens the cart right away. Otherwise the HTML message is reduced
                // to plain text and shown in an alert tinted with the secondary colour.
                Object object = new VolleyResponseParser(getContext()).parseReOrderResponse(result);
                if (object instanceof ModelStatus) {
                    final ModelStatus modelStatus = (ModelStatus) object;

                    if (modelStatus.isStatus()) {
                        getView().startShoppingCartFragment("");
                    } else {
                        DialogUtils.showSingleCallBackAlertDialog((Activity) getContext(), getContext().getString(R.string.alert),
                                Html.fromHtml(modelStatus.getMessage()).toString(),
                                Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // Confirming the alert opens the cart only when the status
                                        // label equals cart_redirect, ignoring case. With any
                                        // other label the screen stays as it is.
                                        if (modelStatus.getStatusLabel().equalsIgnoreCase("cart_redirect")) {
                                            getView().startShoppingCartFragment("");
                                        }
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                    }
                                });
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void getEntityId(Bundle extras) {
        // entity_id takes priority over notify_order_id. When neither key is present, the view
        // receives an empty string. The id is logged, then pushed to the view.
        String entityId = "";
        if (extras.containsKey("entity_id")) {
            entityId = extras.getString("entity_id");
        } else if (extras.containsKey("notify_order_id")) {
            entityId = extras.getString("notify_order_id");
        }
        getView().showLog("Entity Id:" + entityId);
        getView().setEntityId(entityId);
    }

    @Override
    public boolean hasStoragePermission() {
        // Only checks WRITE_EXTERNAL_STORAGE through PermissionUtils; it requests nothing.
        return PermissionUtils.isGranted(getContext(), PermissionEnum.WRITE_EXTERNAL_STORAGE);
    }


}
