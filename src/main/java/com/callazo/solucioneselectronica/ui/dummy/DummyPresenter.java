/*
 * Presenter with no members of its own; all behavior comes from BasePresenter.
 */
package com.callazo.solucioneselectronica.ui.dummy;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;

public class DummyPresenter extends BasePresenter<DummyContract.DummyView> implements DummyContract.DummyPresenter {}
