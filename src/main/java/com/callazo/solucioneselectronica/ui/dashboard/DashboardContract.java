/*
 * Defines the dashboard's view and presenter contract. The presenter loads data and handles
 * wishlist and cart changes, and the view shows progress, scrolling, cart count and the recently
 * viewed list.
 */
package com.callazo.solucioneselectronica.ui.dashboard;

import com.callazo.solucioneselectronica.pojo.ModelDashboard;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface DashboardContract {
    interface DashboardView extends BaseView{
        void startProgressbar();
        void stopProgressbar();
        void setupDashboard(ModelDashboard modelDashboard);
        void stopScrolling();
        void startScrolling();
        void scrollToRoot();
        void setCartCount(String cartCount);
        void setupRecentViewedLayout(ArrayList<ModelProducts> productAl);
        void notifyAdapter();
    }
    interface DashboardPresenter extends BaseContract<DashboardView>{
        void getDashboard();
        void checkChangedFormKey();
        void fetchAllRecentViewedProducts();
        String getViewedDate(String viewedDate);
        /**
         * tempAction follows the adapter's use: "0" adds tempId, and "1" removes the item
         * wishListItemId. The product list is passed in so its models can be updated.
         */
        void updateWishList(final String tempId, final String tempAction, String wishListItemId, boolean fromRecentlyViewed, ArrayList<ModelProducts> productAl);
        /**
         * Called from the adapter's cart tap only for simple or downloadable products without
         * options.
         */
        void addToShoppingCart(final String productId);
    }
}
