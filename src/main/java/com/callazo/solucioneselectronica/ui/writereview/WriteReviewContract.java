/*
 * Contract between the review-writing screen and its presenter. The presenter reads the product id
 * and name from arguments, loads rating attributes, checks and serializes the rating rows, and
 * submits the review. The view builds rating rows from the loaded model, shows the product fields
 * and confirms success.
 */
package com.callazo.solucioneselectronica.ui.writereview;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.callazo.solucioneselectronica.pojo.ModelRating;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BaseContract;
import com.callazo.solucioneselectronica.ui.base.BaseView;

import java.util.ArrayList;

public interface WriteReviewContract {
    interface WriteReviewView extends BaseView{
        void createRatingBar(ModelRating modelRating);

        void showSuccessDialog(ModelStatus status);

        void setProductId(String productId);

        void setProductName(String productName);
    }

    interface WriteReviewPresenter extends BaseContract<WriteReviewView> {
        void getRatingAttributes();

        void addProductReview(String productId, String nick, String ratingTitle, String ratingDetail, String ratings);

        String createJsonFromRatingBar(ArrayList<ModelRating.Rating> ratingArrayList, LinearLayout llRatingList);

        /**
         * Returns the index of the first unrated row, or -1 when every row has a rating; the
         * fragment submits only on -1.
         */
        int isAllRatingsProvided(LinearLayout llRatingList);

        void getProductIdAndName(Bundle bundle);
    }
}
