/*
 * Declares the view and presenter contract for the paged order list. The presenter loads a page by
 * position and filter, and answers onScroll with a boolean. The view shows the list, stops
 * refreshing, reports inserted positions, says whether data is available and supplies a limit for
 * a given list.
 */
package com.callazo.solucioneselectronica.ui.orderlist;

import com.callazo.solucioneselectronica.pojo.ModelOrder;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface OrderListContract {

    interface OrderListView extends BaseView {

        void setupOrderList(ArrayList<ModelOrder.Order> orderAl);

        void stopRefreshing();

        boolean getDataAvailable();

        void notifyItemInserted(int position);

        int getLimit(ArrayList<ModelOrder.Order> orderAl);

       }

    interface OrderListPresenter extends BaseContract<OrderListView> {
        /**
         * A method which parse order list from Service call
         */
        void getOrderList(int pagePosition, String filteredBy);

        boolean onScroll(ArrayList<ModelOrder.Order> orderAl, int visibleItemCount, String pager);


    }
}
