/*
 * Pairs the image viewer's view and presenter; the view adds nothing to BaseView, and the
 * presenter exposes only a storage-permission check.
 */
package com.callazo.solucioneselectronica.ui.imgviewpager;

import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface ImgViewPagerContract {

    interface ImgViewPagerView extends BaseView {}

    interface ImgViewPagerPresenter extends BaseContract<ImgViewPagerView> {
        boolean hasExternalStoragePermission();
    }


}
