/*
 * Declares the view and presenter contract for the order detail screen. The presenter resolves an
 * entity id from a Bundle, fetches, cancels or reorders by that id, and renders option lists. The
 * view receives the parsed details, the id and requests to open the cart.
 */
package com.callazo.solucioneselectronica.ui.orderdetail;

import android.os.Bundle;
import android.widget.TextView;

import com.callazo.solucioneselectronica.pojo.ModelOrderDetail;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface OrderDetailContract {

    interface OrderDetailView extends BaseView {

        void setupOrderDetails(ModelOrderDetail orderDetail);

        void startShoppingCartFragment(String name);

        void setEntityId(String entityId);

    }

    interface OrderDetailPresenter extends BaseContract<OrderDetailView> {
        /**
         * A method which parse complete order details from Service call
         */
        void getOrderDetails(String entityId);

        void createDynamicOptionLayout(TextView tvSelectedOptions, ArrayList<String> optionVal, ArrayList<String> optionValues);

        void cancelOrderCall(final String entityId);

        void reOrderCall(String entityId);

        /**
         * The implementation does not return the id; it passes the resolved id back through
         * setEntityId on the view.
         */
        void getEntityId(Bundle extras);

        boolean hasStoragePermission();




    }
}
