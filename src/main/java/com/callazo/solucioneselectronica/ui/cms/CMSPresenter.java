package com.callazo.solucioneselectronica.ui.cms;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;

/**
 * Presenter for the CMS screen; it adds nothing to BasePresenter.
 */
public class CMSPresenter extends BasePresenter<CMSContract.CMSView> implements CMSContract.CMSPresenter {
}
