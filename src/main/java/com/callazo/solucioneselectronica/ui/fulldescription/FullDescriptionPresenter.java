package com.callazo.solucioneselectronica.ui.fulldescription;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;

/**
 * This presenter is used for providing data to FullDescription activity
 * */
public class FullDescriptionPresenter extends BasePresenter<FullDescriptionContract.FullDescriptionView>
        implements FullDescriptionContract.FullDescriptionPresenter {

}
