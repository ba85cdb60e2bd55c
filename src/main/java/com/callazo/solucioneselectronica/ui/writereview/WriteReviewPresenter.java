/*
 * Presenter for the review form. It reads the arguments, fetches the rating attributes and posts
 * the review through VolleyRestCall. Each callback returns early if the view is gone, hides the
 * progress dialog, and handles the parsed response by its type. It also converts the rating rows
 * into a JSON object mapping each rating id to the chosen option id, and finds the first unrated
 * row.
 */
package com.callazo.solucioneselectronica.ui.writereview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelRating;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

import org.json.JSONObject;

public class WriteReviewPresenter extends BasePresenter<WriteReviewContract.WriteReviewView> implements WriteReviewContract.WriteReviewPresenter {
    @Override
    public void getProductIdAndName(Bundle bundle) {
        if (bundle != null) {
            // Missing keys or null values for "productId" and "product_name" leave the view's
            // fields unchanged.
            if (bundle.containsKey("productId") && bundle.getString("productId") != null)
                getView().setProductId(bundle.getString("productId"));
            if (bundle.containsKey("product_name") && bundle.getString("product_name") != null)
                getView().setProductName(bundle.getString("product_name"));
        }
    }

    @Override
    public void getRatingAttributes() {
        // The early return skips both the progress dialog and the request.
        if (getView() == null) {
            return;
        }
        getView().showProgressDialog(getContext().getString(R.string.loading), false);
        new VolleyRestCall(getContext()).getProductRatingAttributes(new VolleyCallback() {

            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                // Parsing happens after the null view check, like the other callbacks.
                Object response = new VolleyResponseParser(getContext()).parseRatingAttribute(result);
                getView().hideLoadingDialog();
                // The parser returns a ModelRating on success; any other object is passed to
                // handleFailureResponse.
                if (response instanceof ModelRating) {
                    ModelRating modelRating = (ModelRating) response;
                    getView().createRatingBar(modelRating);
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), response);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public void addProductReview(String productId, String nick, String title, String detail, String ratingData) {
        if (getView() == null) {
            return;
        }
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).addProductReview(productId, nick, title, detail, ratingData, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                Object response = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(result);
                getView().hideLoadingDialog();
                if (response instanceof ModelStatus) {
                    ModelStatus status = (ModelStatus) response;
                    // When status is false, an alert shows the server message and the screen stays
                    // open for another attempt.
                    if (status.isStatus()) {
                        getView().showSuccessDialog(status);
                    } else {
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert), status.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                } else {
                    Utils.handleFailureResponse((Activity) getContext(), response);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    @Override
    public String createJsonFromRatingBar(ArrayList<ModelRating.Rating> ratingArrayList, LinearLayout llRatingList) {
        String jsonString = null;
        JSONObject ratingJsonObject = new JSONObject();
        // With no ratings, the result is "{}" no matter what the container holds.
        if (ratingArrayList.isEmpty()) {
            jsonString = ratingJsonObject.toString();
        } else {
            // Child i is paired with ratingArrayList.get(i), relying on createRatingBar having
            // added rows in list order.
            for (int i = 0; i < llRatingList.getChildCount(); i++) {
                RatingBar ratingBar = ((LinearLayout) llRatingList.getChildAt(i)).findViewById(R.id.ratingBar);
                try {
                    String ratingId = ratingBar.getTag().toString();
                    // The cast truncates a fractional rating: 3.5 stars gives 3, and 4 stars
                    // selects options.get(3).
                    int selectedRatingValue = (int) ratingBar.getRating();
                    ArrayList<ModelRating.Option> optionArrayList = ratingArrayList.get(i).getOptions();
                    // The fragment checks isAllRatingsProvided first, so zero-star rows normally
                    // do not reach here. If none were rated, jsonString stays null.
                    if (selectedRatingValue != 0) {
                        ratingJsonObject.put(ratingId, optionArrayList.get(selectedRatingValue - 1).getOptionId()); // work as list, array from start with "zero" index
                        jsonString = ratingJsonObject.toString();
                    } else {
                        getView().showToast(getContext().getString(R.string.please_rate) + ratingArrayList.get(i).getRatingCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        getView().showLog("Rating Json : " + jsonString);
        return jsonString;
    }

    @Override
    public int isAllRatingsProvided(LinearLayout llRatingList) {
        // -1 means every row is rated. The loop stops at the first zero-star bar, so for ratings
        // of 4, 0 and 0 it returns 1. An empty container also returns -1.
        int indexValidation = -1;
        for (int i = 0; i < llRatingList.getChildCount(); i++) {
            RatingBar ratingBar = ((LinearLayout) llRatingList.getChildAt(i)).findViewById(R.id.ratingBar);
            int selectedRatingValue = (int) ratingBar.getRating();
            if (selectedRatingValue == 0) {
                indexValidation = i;
                break;
            }
        }
        return indexValidation;
    }
}
