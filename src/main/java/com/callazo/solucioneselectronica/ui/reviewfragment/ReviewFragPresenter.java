/*
 * Loads one page of product reviews through VolleyRestCall and parses it with
 * VolleyResponseParser. The result goes to the fragment view and to the hosting ReviewActivity's
 * summary header. Each callback first checks that the view is still attached, because the response
 * can arrive after the fragment is gone. A blocking progress dialog appears only for offset "1",
 * which is the first page; later pages rely on the view's loading flag.
 */
package com.callazo.solucioneselectronica.ui.reviewfragment;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelReview;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.ui.review.ReviewActivity;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

public class ReviewFragPresenter extends BasePresenter<ReviewFragContract.ReviewFragView>
        implements ReviewFragContract.ReviewFragPresenter {

    @Override
    public void getReviews(String productId, int limit, String offset, String filterValue) {
        if (getView() == null) {
            return;
        }
        // Later pages skip the dialog; only the first request blocks the screen.
        if (offset.equals("1")) {
            getView().showProgressDialog(getContext().getString(R.string.loading), false);
        }
        VolleyRestCall volleyRestCall = new VolleyRestCall(getContext());
        // The second argument is passed through unchanged as limit, and offset and filterValue are
        // forwarded in that order.
        volleyRestCall.getProductReviews(productId, limit, offset, filterValue, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                // Cleared before parsing, so both the success branch and the failure branch below
                // leave the view ready for another request.
                getView().setIsLoading(false);

                VolleyResponseParser parser = new VolleyResponseParser(getContext());
                Object obj = parser.parseReviews(response);
                if (obj instanceof ModelReview) {
                    ModelReview reviewResponse = (ModelReview) obj;
                    getView().setDataAvailable(reviewResponse.isDataAvailable());
                    getView().setupReviewList(reviewResponse);

                    // The cast requires the fragment to be hosted by ReviewActivity, and any other
                    // host throws ClassCastException. The summary is refreshed with every page,
                    // not only the first.
                    ReviewActivity mActivity = (ReviewActivity) getContext();
                    mActivity.setUpReviewSummary(reviewResponse);

                    getView().hideLoadingDialog();
                } else {
                    // A parse result that is not a ModelReview is passed on for failure handling.
                    Utils.handleFailureResponse((Activity) getContext(), obj);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().setIsLoading(false);
                getView().hideLoadingDialog();
                // Loading state and dialog are cleared first, then the error message is shown on
                // the host activity.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }
}
