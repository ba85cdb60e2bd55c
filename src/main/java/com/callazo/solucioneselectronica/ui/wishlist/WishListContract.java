/*
 * Declares what the wishlist screen's view can do (set up the list, stop refreshing, update items,
 * open product detail) and what its presenter offers: loading, removing, adding to cart and
 * clearing wishlist items.
 */
package com.callazo.solucioneselectronica.ui.wishlist;

import com.callazo.solucioneselectronica.pojo.ModelItemList;
import com.callazo.solucioneselectronica.pojo.ModelWishListItem;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface WishListContract {
    interface WishListView extends BaseView {
        void notifyAdapter();

        void updateWishListItem(int position);

        void hideListView();

        void stopRefresh();

        void setUpWishListItems(ArrayList<ModelWishListItem> modelWishListItems);

        void startProductDetail(int pos);
    }

    interface WishListPresenter extends BaseContract<WishListView> {
        void getWishList();

        /**
         * The adapter passes null for from and names the item by its wishlist item id, with pos as
         * the row position.
         */
        void removeWishListItem(final int pos, final String from, String itemId);

        void addToCart(int position, String productId, String itemId);

        void clearWishlist();

        ModelItemList getPassableArrayList(ArrayList<ModelWishListItem> arrayList);
    }
}
