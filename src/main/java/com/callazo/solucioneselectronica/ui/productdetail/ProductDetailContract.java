/*
 * Defines the two sides of the product detail screen. The view side holds the methods the
 * presenter calls to toggle loading states, show product data, show the cart count and report
 * postal-code results. The presenter side holds the methods the view calls to fetch details, check
 * a code, sync the cart count and record recently viewed products. BaseContract's type parameter
 * ties the presenter to this view type.
 */
package com.callazo.solucioneselectronica.ui.productdetail;

import com.callazo.solucioneselectronica.database.SQLController;
import com.callazo.solucioneselectronica.pojo.ModelItem;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface ProductDetailContract {

    public interface ProductDetailView extends BaseView {
        void showProgressBar();

        void hideProgressBar();

        void showLoading();

        void hideLoading();

        void setupProductDetail(ModelProductDetails productDetails);

        void setCartCount(String cartCount);

        void showNoProductFound();

        void hideNoProductFound();

        void setupForZipCodeStatus(ModelStatus model);
    }

    interface ProductDetailPresenter extends BaseContract<ProductDetailView> {
        void getProductDetail(String productId, String productSKU);

        void updateCartCount(String cartCount);

        void saveDataIntoRecentViewTable(int pos, ArrayList<ModelProductDetails> detailsArrayList, SQLController sqlController);

        ArrayList<ModelProductDetails> prepareDetailArrayList(ArrayList<ModelItem> wishListProducts);

        void checkZipcode(String zipCode);
    }
}
