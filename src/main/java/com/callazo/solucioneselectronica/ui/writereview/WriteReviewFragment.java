/*
 * Review form screen that applies theme colors, prefills the nickname, and asks the presenter for
 * the product id and name from its arguments and for the rating attributes. When the attributes
 * arrive, createRatingBar adds one row per rating and reveals the form. Each row's RatingBar is
 * tagged with its rating id. The submit button validates the three text fields and checks that
 * every bar is rated. It then sends the review with a JSON built from the bars. A successful
 * submission shows a dialog whose positive button pops the back stack.
 */
package com.callazo.solucioneselectronica.ui.writereview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentWriteReviewBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelRating;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;
import java.util.Objects;

public class WriteReviewFragment extends BaseFragment<WriteReviewContract.WriteReviewPresenter> implements WriteReviewContract.WriteReviewView {
    FragmentWriteReviewBinding binding;
    private AppCompatActivity mActivity;
    private String product_id;
    private String nickname;
    /**
     * The title and content start empty and are overwritten only when isValidateData passes.
     */
    private String title = "";
    private String content = "";

    /**
     * Starts as an empty model in init() and is replaced by the loaded one in createRatingBar. The
     * unrated-row toast reads its ratings by index.
     */
    private ModelRating modelRating;

    public WriteReviewFragment() {
        // Required empty public constructor
    }

    @Override
    protected View getResourceView() {
        // The binding is stored in the field while its root is returned; every other method
        // reaches the views through this field.
        return (binding = FragmentWriteReviewBinding.inflate(getLayoutInflater())).getRoot();
    }

    @Override
    protected void init(Bundle bundle, View view) {
        setPresenter(new WriteReviewPresenter());
        // The host is later cast to HomeActivity in onResume, so this fragment must live inside
        // that activity.
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The no-argument init() runs before the presenter calls, so the form is themed and hidden
        // before any rating data can arrive.
        init();
        Bundle bundle = getArguments();
        // The arguments may be null; the presenter then leaves the product id and name unset.
        getPresenter().getProductIdAndName(bundle);
        getPresenter().getRatingAttributes();
        initListeners();
    }

    private void initListeners() {
        binding.ivBack.setOnClickListener(view -> {
            Utils.hideKeyboard(mActivity);
            mActivity.getSupportFragmentManager().popBackStack();
        });

        binding.btnSubmitReview.setOnClickListener(view -> {
            if(isValidateData()){
                // Rows were added in the same order as modelRating.getRatings(), so a child index
                // maps to a rating. For example, with three rows where the second has 0 stars,
                // index is 1 and the toast names the second rating's code.
                int index = getPresenter().isAllRatingsProvided(binding.ratingListContainer);
                if (index == -1) {
                    if (modelRating != null) {
                        Utils.hideKeyboard(mActivity);
                        getPresenter().addProductReview(product_id,
                                nickname,
                                title,
                                content,
                                getPresenter().createJsonFromRatingBar(modelRating.getRatings(), binding.ratingListContainer));
                    }
                } else {
                    // This branch is reached only when some row is unrated, which needs rows to
                    // exist, so the ratings list has been loaded by then.
                    showToast(getString(R.string.please_rate) + modelRating.getRatings().get(index).getRatingCode());
                }
            }
        });
    }

    private void init() {
        // Color.parseColor throws IllegalArgumentException if the stored background color string
        // is malformed.
        binding.parentLayout.setBackgroundColor(Color.parseColor(getPreference().getBackgroundColor()));

        ThemeUtils.setSecondaryLayoutDrawable(binding.btnSubmitReview);

        ThemeUtils.setTextColor(binding.tvWriteReview);

        ThemeUtils.setTextColor(binding.tvReviewing);

        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);

        ThemeUtils.setButtonTextViewColor(binding.submitReviewTv);

        binding.scrollView.setBackgroundColor(Color.parseColor(getPreference().getBackgroundColor()));
        // The form stays hidden until createRatingBar makes it visible after the attributes load.
        binding.scrollView.setVisibility(View.GONE);

        UserPreferences userPreferences = new UserPreferences(mActivity);
        // The nickname is prefilled as "First Last", with each part passed through
        // Utils.capitalizeInitial.
        binding.etNickname.setText(Utils.capitalizeInitial(userPreferences.getFirstName()).concat(" ").concat(Utils.capitalizeInitial(userPreferences.getLastName())));
        modelRating = new ModelRating();
    }

    private boolean isValidateData() {
        // The text is trimmed, so whitespace-only input counts as empty. Fields are checked in the
        // order nickname, title, content, and only the first failing one gets an error and focus.
        if (binding.etNickname.getText().toString().trim().isEmpty() || binding.etNickname.length() <= 0) {
            binding.etNickname.setError(getString(R.string.required_nickname));
            binding.etNickname.requestFocus();
            return false;
        } else if (binding.etTitle.getText().toString().trim().isEmpty() || binding.etTitle.length() <= 0) {
            binding.etTitle.setError(getString(R.string.required_title));
            binding.etTitle.requestFocus();
            return false;
        } else if (binding.etContent.getText().toString().trim().isEmpty() || binding.etContent.length() <= 0) {
            binding.etContent.setError(getString(R.string.required_content));
            binding.etContent.requestFocus();
            return false;
        } else {
            // The untrimmed text is stored and sent as typed.
            nickname = binding.etNickname.getText().toString();
            title = binding.etTitle.getText().toString();
            content = binding.etContent.getText().toString();
        }
        return true;
    }

    @Override
    public void createRatingBar(ModelRating modelRating) {
        this.modelRating = modelRating;
        ArrayList<ModelRating.Rating> ratingArrayList = modelRating.getRatings();
        binding.scrollView.setVisibility(View.VISIBLE);
        // An empty list still reveals the form but adds no rows. Submission then sees index -1 and
        // sends "{}" as the ratings.
        if (!ratingArrayList.isEmpty()) {
            LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < ratingArrayList.size(); i++) {
                View ratingListViewObject = Objects.requireNonNull(layoutInflater).inflate(R.layout.row_rating_bar_write_review, binding.ratingListContainer, false);
                RatingBar ratingBar = ratingListViewObject.findViewById(R.id.ratingBar);
                // In the star drawable, layers 1 and 2 (secondary and filled progress) take the
                // rating color and layer 0, the empty background, stays light gray.
                LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
                stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.rating_bar_color), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.rating_bar_color), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(0).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);

                TextView ratingNameTextViewObject = ratingListViewObject.findViewById(R.id.tv_rating_name);
                // The tag carries the rating id, which the presenter reads back as the JSON key
                // for this row.
                ratingBar.setTag(ratingArrayList.get(i).getRatingId());
                ratingNameTextViewObject.setText(ratingArrayList.get(i).getRatingCode());
                binding.ratingListContainer.addView(ratingListViewObject);
            }
        }
    }

    @Override
    public void showSuccessDialog(ModelStatus status) {
        // The positive button leaves the screen by popping the back stack; the negative button
        // does nothing.
        DialogUtils.showSingleCallBackAlertDialog(mActivity, getString(R.string.thank_you), status.getMessage(), Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                mActivity.getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    @Override
    public void setProductId(String id) {
        product_id = id;
    }

    @Override
    public void setProductName(String productName) {
        binding.productName.setText(productName);
    }

    @Override
    public void onResume() {
        // Each resume hides the host's bottom navigation, toolbar and both shadows and makes menu
        // group 0 uncheckable; nothing in this fragment shows them again.
        super.onResume();
        ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, false, true);
        ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.GONE);
        ((HomeActivity) mActivity).binding.bottomNavigationShadow.setVisibility(View.GONE);
        ((HomeActivity) mActivity).binding.toolbar.setVisibility(View.GONE);
        ((HomeActivity) mActivity).binding.topBarShadow.setVisibility(View.GONE);
    }

    /**
     * Returns false, so this fragment does not take part in activity-result delivery, and
     * myOnActivityResult is left empty.
     */
    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
