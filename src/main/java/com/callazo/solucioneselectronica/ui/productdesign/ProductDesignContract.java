/*
 * Declares the view and presenter sides of the product-design screen: cookie setup, camera file
 * creation, cart-count update and downloads.
 */
package com.callazo.solucioneselectronica.ui.productdesign;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.io.File;

public interface ProductDesignContract {

    interface ProductDesignView extends BaseView {}

    interface ProductDesignPresenter extends BaseContract<ProductDesignContract.ProductDesignView>{
        void setCookieInitialization(String url);

        File createImageFile();

        void updateCartCount();

        void performDownload(String url);
    }
}
