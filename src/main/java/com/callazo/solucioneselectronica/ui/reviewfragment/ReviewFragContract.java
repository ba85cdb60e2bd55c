/*
 * Defines how the review-list fragment and its presenter talk: the presenter fetches one page of
 * reviews, and the view receives the parsed response along with paging flags.
 */
package com.callazo.solucioneselectronica.ui.reviewfragment;

import com.callazo.solucioneselectronica.pojo.ModelReview;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

public interface ReviewFragContract {
    interface ReviewFragPresenter extends BaseContract<ReviewFragView> {
        void getReviews(String productId, final int type, String page, String pageSize);
    }

    interface ReviewFragView extends BaseView {

        void setupReviewList(ModelReview response);

        void setIsLoading(boolean isLoading);

        /**
         * ReviewFragPresenter sets this from each response's isDataAvailable flag before handing
         * the list to setupReviewList.
         */
        void setDataAvailable(boolean isDataAvailable);

        boolean getDataAvailable();

        void notifyItemInserted(int position);
    }
}
