/*
 * Fetches one page of orders over the network, passes the parsed list to the view and stores the
 * raw response under id 999, the copy the fragment reads when offline. onScroll appends a null
 * placeholder row and starts the next fetch only when the list is non-empty and the view reports
 * more data. Its return value becomes the view's loading flag.
 */
package com.callazo.solucioneselectronica.ui.orderlist;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.pojo.ModelOrder;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.roomdb.models.MyOrders;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

public class OrderListPresenter extends BasePresenter<OrderListContract.OrderListView> implements OrderListContract.OrderListPresenter {
    @Override
    public void getOrderList(final int limit, final String offset) {
        new VolleyRestCall(getContext()).getOrderList(limit, offset, new VolleyCallback() {
            @Override
            public void onSuccess(String mRestResponse) {
                // The response can arrive after the view has detached; in that case it is
                // discarded and not cached.
                if (getView() == null)
                    return;

                Object mResponse = new VolleyResponseParser(getContext()).parseOrders(mRestResponse);
                if (mResponse instanceof ModelOrder) {
                    ArrayList<ModelOrder.Order> alOrderData = ((ModelOrder) mResponse).getOrder();
                    getView().setupOrderList(alOrderData);
                    // The raw JSON is stored rather than the parsed list, so offline reads go
                    // through the same parser.
                    DBController dbController = new DBController(getContext());
                    MyOrders myOrders = new MyOrders();
                    myOrders.setId(999);
                    myOrders.setOfflineData(mRestResponse);
                    dbController.insertMyOrderList(myOrders);

                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // The error message is shown through the helper, and getContext is cast to
                // Activity for it.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
                if (getView() != null)
                    getView().stopRefreshing();
            }
        });
    }

    @Override
    public boolean onScroll(ArrayList<ModelOrder.Order> alOrders, int limit, String offset) {
        // add null as a placeholder item while the next page loads
        if (!alOrders.isEmpty() && getView().getDataAvailable()) {
            // The null row lets the adapter show a loading item at the end; setupOrderList removes
            // it when the page arrives.
            alOrders.add(null);
            getView().notifyItemInserted(alOrders.size() - 1);
            getOrderList(limit, offset);
            return true;
        }
        return false;
    }
}
