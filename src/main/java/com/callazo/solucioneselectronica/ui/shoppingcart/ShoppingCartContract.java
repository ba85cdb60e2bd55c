/*
 * Defines the two-way contract between the cart screen and its presenter. The presenter loads,
 * changes and prices the cart, and it sends results back through the view methods, which show the
 * items, the billing lines and the outcome of an undo.
 */
package com.callazo.solucioneselectronica.ui.shoppingcart;

import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelCartItem;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface ShoppingCartContract {
    interface ShoppingCartView extends BaseView {
        void setupCartItems(ModelCart modelCart);

        void performUndoOperation();

        /**
         * The activity compares the first argument with the held item's name and treats the second
         * as success.
         */
        void setUndoOperationListener(String cartUuid, boolean isDeleted);

        void setGrandTotal(String grandTotal);

        void setTax(String tax);

        void setSubTotal(String subTotal);

        void setDiscount(String discount);

        void setShippingCharge(String shippingCharge);
    }

    interface ShoppingCartPresenter extends BaseContract<ShoppingCartView> {

        void getShoppingCart();

        void updateItemQty(String type, String quantity, boolean showProgressDialog);

        void recalculateTotal(ModelCartItem mClickedCartItem, ModelCart cart, ModelStore currentStore);

        /**
         * Given a value and a store, returns a String.
         */
        String getDefaultValue(String value, ModelStore modelStore);

        void updateBillingSummary(ModelCart modelCart, ModelStore store);

        void removeCartItem(final ModelCartItem mClickedCartItem);

        /**
         * The activity lets checkout start only when this returns true for the listed items.
         */
        boolean isCartQtyValid(ArrayList<ModelCartItem> mCartItems);

        void addToWishList(final ModelCartItem clickedCartItem);
    }
}
