/*
 * Defines how the product listing screen and its presenter talk to each other. The presenter
 * fetches sort options, product pages, wish-list changes and cart additions, and reports back
 * through the view's setup, notify, refresh and cart-count callbacks.
 */
package com.callazo.solucioneselectronica.ui.products;

import com.callazo.solucioneselectronica.pojo.ModelProductList;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface ProductsContract {
    interface ProductsView extends BaseView {
        void setupProductList(ModelProductList mProductList);

        void notifyAdapter();

        void notifyItemInserted(int pos);

        void notifyItemChanged(int pos);

        void stopRefresh();

        void setCartCount(String cartCount);

        /**
         * Called by the presenter with the name and direction of the sort entry that the stored
         * selection index points to.
         */
        void setSortByAndDirectionParam(String name, String direction);
    }

    interface ProductsPresenter extends BaseContract<ProductsView> {
        void getShortingAttributes();

        void getProductList(int pgNo, String nextPage, String catId, String searchQr, String filters);

        void getViewMoreProductList(int pgNo, String nextPage, String type, String searchFor);

        void updateWishList(String mProductId, String wishListedStatus, String wishListItemId, boolean showDialog, ArrayList<ModelProducts> alProducts, int layoutPosition);

        void addToShoppingCart(String mProductId);

        /**
         * Returns true when a further page request was started and false when it was not. The
         * presenter implementation returns false only for an empty product list.
         */
        boolean onScroll(ArrayList<ModelProducts> alProducts,
                         String nextPage,
                         String catId,
                         String searchQr,
                         String filter,
                         boolean isViewMore,
                         String searchFor);
    }
}
