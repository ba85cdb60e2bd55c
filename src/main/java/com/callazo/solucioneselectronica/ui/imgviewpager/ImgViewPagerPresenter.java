/*
 * Reports whether WRITE_EXTERNAL_STORAGE is granted, using the context from BasePresenter; the
 * activity calls it after returning from settings to decide whether to retry a download.
 */
package com.callazo.solucioneselectronica.ui.imgviewpager;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

public class ImgViewPagerPresenter extends BasePresenter<ImgViewPagerContract.ImgViewPagerView>
        implements ImgViewPagerContract.ImgViewPagerPresenter {

    @Override
    public boolean hasExternalStoragePermission() {
        return PermissionUtils.isGranted(getContext(), PermissionEnum.WRITE_EXTERNAL_STORAGE);
    }
}
