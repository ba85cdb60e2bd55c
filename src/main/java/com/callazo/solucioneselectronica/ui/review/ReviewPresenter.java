/*
 * The review screen's presenter, with all of its behaviour inherited from BasePresenter.
 */
package com.callazo.solucioneselectronica.ui.review;

import com.callazo.solucioneselectronica.ui.base.BasePresenter;

public class ReviewPresenter extends BasePresenter<ReviewContract.ReviewView> implements ReviewContract.ReviewPresenter {
}
