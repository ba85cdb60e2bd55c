/*
 * Defines the contract for this screen. The view switches between the product grid and a no-data
 * state and receives the product list. The presenter loads that list or parses raw response JSON.
 */
package com.callazo.solucioneselectronica.ui.byi;

import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface BYIContract {
    interface ByiView extends BaseView {
        void showNoDataFound();
        void setProducts(ArrayList<ModelProducts> products);
        void hideNoDataFound();
    }

    interface ByiPresenter extends BaseContract<ByiView> {
        void getByiProductList();
        void parserProducts(String response);
    }
}
