package com.callazo.solucioneselectronica.ui.productdetail;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.NumberButton;
import com.callazo.solucioneselectronica.databinding.ActivityProductDetailsBinding;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.fulldescription.FullDescriptionActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.review.ReviewActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;
import java.util.ArrayList;

public class ProductDetailActivity extends BaseActivity<ProductDetailContract.ProductDetailPresenter> implements ProductDetailContract.ProductDetailView {

    public ArrayList<ModelProductDetails> arrayList;
    private AppCompatActivity mActivity;
    public ActivityProductDetailsBinding binding;
    ArrayList<ModelProducts> products=null;

    private UserPreferences mPreference;

    // Fills the detail views of one product: texts, prices, ratings, descriptions and action buttons.
    private void setupInitialData(final View view, int position, ModelProductDetails modelDetails){
        // The container stays hidden while its views are filled. It is shown again only at the end
        // of this method, after the try block, so it is revealed even if filling stops part way.
        view.findViewById(R.id.product_detail_main_container).setVisibility(View.GONE);
        final ModelProducts mProduct=modelDetails.getProduct();
        TextView noProduct=(TextView) view.findViewById(R.id.no_detail_layout);

        noProduct.setOnClickListener(null);
        final Spinner spinner=(Spinner)view.findViewById(R.id.product_detail_qty_spinner);
        RelativeLayout btn_qty=(RelativeLayout)view.findViewById(R.id.product_detail_btn_qty);
        final TextView tv_qty=(TextView)view.findViewById(R.id.product_detail_tv_qty);
        // The product is kept as a tag so listeners can reach the same object without capturing
        // it.
        spinner.setTag(mProduct);
        initSpinner(spinner,tv_qty);

        final NumberButton numberButton=(NumberButton) view.findViewById(R.id.product_qty_btn_number);
        numberButton.setMinBuy(1);
        numberButton.setTag(mProduct);
        // getSelectedQty must hold a plain decimal integer. This call is outside the try block
        // below, so a parse failure leaves the method before the container is shown.
        numberButton.updateEditTextValue(Integer.parseInt(mProduct.getSelectedQty()));
        numberButton.setOnValueChangeListener(value -> {
            // The new quantity is written back into the shared product object, so later reads of
            // getSelectedQty see the user's choice.
            ModelProducts product = (ModelProducts)numberButton.getTag();
            product.setSelectedQty(value);
        });

        LinearLayout qtyLayout=(LinearLayout) view.findViewById(R.id.product_detail_qty_layout) ;

        // Grouped products have no quantity of their own, so the selector is hidden. Every other
        // type shows it.
        if(mProduct.getType().equals("grouped"))
        {
            qtyLayout.setVisibility(View.GONE);
        }
        else
        {
            qtyLayout.setVisibility(View.VISIBLE);
        }

        ((ProductDetailActivity)mActivity).hideNoProductFound();

        // An empty id or a bundle product shows the "no product" text instead of the detail pager.
        if(!mProduct.getId().isEmpty() && !mProduct.getType().equals("bundle")) {
            view.findViewById(R.id.pager_detail_layout).setVisibility(View.VISIBLE);
            noProduct.setVisibility(View.GONE);
        }
        else {
            view.findViewById(R.id.pager_detail_layout).setVisibility(View.GONE);
            noProduct.setVisibility(View.VISIBLE);
        }

        TextView tv_product_name=(TextView)view.findViewById(R.id.activity_product_detail_tv_product_name);
        TextView tv_price=(TextView)view.findViewById(R.id.activity_product_detail_tv_price);
        TextView tv_final_price=(TextView)view.findViewById(R.id.activity_product_detail_tv_final_price);
        TextView tvDescription=(TextView) view.findViewById(R.id.product_detail_as_low_as_text);

        TextView text_show_details=(TextView) view.findViewById(R.id.activity_product_detail_toggle_detail_desc);
        WebView webview_product_description=(WebView) view.findViewById(R.id.webview_product_description);

        TextView tvDetailLabel=(TextView) view.findViewById(R.id.tvDetailLabel);
        TextView tvSpecLabel=(TextView) view.findViewById(R.id.tvSpecLabel);

        LinearLayout layoutDetailsInfo=(LinearLayout) view.findViewById(R.id.layoutDetailsInfo);
        LinearLayout layoutMoreInfo=(LinearLayout) view.findViewById(R.id.layoutMoreInfo);
        LinearLayout layoutDetailInfo=(LinearLayout) view.findViewById(R.id.rootLayoutDetailInfo);

        CardView cvDetailsInfo=(CardView) view.findViewById(R.id.cvDetailView);

        TextView tvSKUTitle=(TextView) view.findViewById(R.id.tvSKUTitle);
        TextView tvSKUValue=(TextView) view.findViewById(R.id.tvSKUValue);

        ThemeUtils.setSecondaryTextColor(tvSKUValue);
        ThemeUtils.setTextColor(tvSKUTitle);

        tvSKUValue.setText(mProduct.getSku());

        // One tinted drawable is shared by both tabs. Whichever tab is selected takes it, and the
        // other tab's background is cleared.
        Drawable background=mActivity.getResources().getDrawable(R.drawable.selected_tab_background);
        // getSecondaryColor must be a string Color.parseColor accepts, such as "#RRGGBB".
        // Otherwise an IllegalArgumentException is thrown outside the try block.
        background.setColorFilter(Color.parseColor(mPreference.getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);

        layoutDetailsInfo.setBackground(background);
        layoutMoreInfo.setBackground(null);
        tvDetailLabel.setTextColor(Color.WHITE);

        // This is the only place layoutDetailInfo is made visible. The divider and main section at
        // the end of the method follow its visibility.
        if(mProduct.getDesc()!=null) {
            if (!mProduct.getDesc().isEmpty())
                layoutDetailInfo.setVisibility(View.VISIBLE);
        }

        layoutMoreInfo.setVisibility((mProduct.getAdditionalInfo()!=null && !mProduct.getAdditionalInfo().isEmpty())?View.VISIBLE:View.GONE);
        ThemeUtils.setSecondaryTextColor(tv_final_price);
        TextView details_tv_price_off=(TextView) view.findViewById(R.id.details_tv_price_off);
        ThemeUtils.setTextColor(details_tv_price_off);
        LinearLayout special_price_layout=(LinearLayout) view.findViewById(R.id.product_detail_special_price_layout);
        LinearLayout rating_layout=(LinearLayout) view.findViewById(R.id.rating_layout);
        LinearLayout details_review_count_2_layout=(LinearLayout) view.findViewById(R.id.details_review_count_2_layout);
        ImageView details_review_count_2_arrow=(ImageView)details_review_count_2_layout.findViewById(R.id.details_review_count_2_arrow);
        ThemeUtils.setImageDrawableColor(details_review_count_2_arrow,0);

        RatingBar rtProductRating=(RatingBar)view.findViewById(R.id.activity_product_detail_product_avg_rating);
        TextView details_rating=(TextView)view.findViewById(R.id.details_rating);
        TextView details_review_count_2=(TextView)view.findViewById(R.id.details_review_count_2);
        ThemeUtils.setTextColor(details_review_count_2);
        // This text is set again below, once the review count has been checked.
        details_review_count_2.setText(mProduct.getReviewCount().concat(" ").concat(mActivity.getResources().getString(R.string.review_text)));

        details_review_count_2_layout.setOnClickListener(v -> {

            try {
                Intent intent = new Intent(mActivity, ReviewActivity.class);
                // The product is looked up from arrayList by position when the row is clicked, not
                // from mProduct captured now.
                intent.putExtra("productId", arrayList.get(position).getProduct().getId());
                intent.putExtra("avg_rating", arrayList.get(position).getProduct().getAvgRating());
                mActivity.startActivity(intent);
                ActivityUtils.activitySlideInRightAnimation(mActivity);
            }catch (Exception e){
                e.printStackTrace();
            }

        });

        // "", "0" and the literal "null" all count as no reviews. The count shows as 0, and the
        // click listener set just above is removed, so this check must run after that listener is
        // assigned.
        if (mProduct.getReviewCount().isEmpty()|| mProduct.getReviewCount().equals("0")||mProduct.getReviewCount().equals("null")) {
            details_review_count_2.setText("0 " .concat(mActivity.getResources().getString(R.string.review_text)));
            details_review_count_2_arrow.setVisibility(View.GONE);
            details_review_count_2_layout.setOnClickListener(null);
        } else {
            details_review_count_2_arrow.setVisibility(View.VISIBLE);
            details_review_count_2.setText(mProduct.getReviewCount().concat(" ").concat(mActivity.getResources().getString(R.string.review_text)));
        }
        if(mProduct.getType().equalsIgnoreCase("configurable"))
        {
            tvDescription.setVisibility(View.VISIBLE);
        }else
        {
            tvDescription.setVisibility(View.GONE);
        }

        ImageView detail_btn_byi=(ImageView)view.findViewById(R.id.detail_btn_byi);
        ThemeUtils.setImageDrawableColor(detail_btn_byi,0);
            // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
            // URL.
            detail_btn_byi.setVisibility(!mProduct.getByiUrl().isEmpty() ? View.VISIBLE : View.INVISIBLE);
        detail_btn_byi.setOnClickListener(v -> {
            if (!mProduct.getByiUrl().isEmpty()) {
                // Only logged-in users go on to the permission check. Others get a snackbar
                // offering login, with request code 101 and the URL passed along.
                if (mPreference.isLoggedIn()){
                    ((ProductDetailActivity)mActivity).checkCameraStoragePermission(mProduct.getByiUrl(),getPostData(modelDetails), modelDetails.getProduct().getFormKey());
                }
                else {
                    Snackbar snackbar = Snackbar.make(v, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    snackbar.setAction(Html.fromHtml(mActivity.getString(R.string.login_text)+"</font>"), v1 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("login_required", true);
                        intent.putExtra("BYI Url",arrayList.get(position).getProduct().getByiUrl());
                        myStartActivityForResult(intent, 101);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                    });
                    snackbar.show();
                }
            }
        });

        // Any exception here stops the remaining setup: rating, descriptions, buttons, images,
        // options, wish list and associated products. The container is still made visible
        // afterwards.
        try {
            tv_product_name.setText(mProduct.getName());
            ThemeUtils.setTextColor(tv_product_name);

            setupPriceWithDiscount(mProduct,tv_price,tv_final_price,details_tv_price_off,special_price_layout);

            float rating = 0;

            // A null, empty, "null" or "0" rating skips parsing, and the bar stays at 0.
            if (mProduct.getAvgRating()!= null && !mProduct.getAvgRating().isEmpty() && !mProduct.getAvgRating().equals("null") && !mProduct.getAvgRating().equals("0")) {
                try {
                    // The average rating is read as a 0–100 score and scaled to the 5-star bar.
                    // For example, "80" becomes 4.0 and "90" becomes 4.5. Text that cannot be
                    // parsed leaves the bar at 0.
                    rating = (float) ((Float.valueOf(mProduct.getAvgRating())) / 20.0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    rating = 0;
                }

            }
            rtProductRating.setRating(rating);
            // This uses the same three "no reviews" values as above. Only a real count shows the
            // rating row and the review link.
            if (mProduct.getReviewCount().isEmpty()|| mProduct.getReviewCount().equals("null")|| mProduct.getReviewCount().equals("0")) {
                details_rating.setText("(0)");
            } else {

                rating_layout.setVisibility(View.VISIBLE);
                details_review_count_2_layout.setVisibility(View.VISIBLE);
                details_rating.setText("(" + String.valueOf(mProduct.getReviewCount()) + ")");
            }

            String htmlTemplate;
            // The template puts the HTML into the body, aligned to the reading direction. The
            // product text is passed as the %s argument, not as the format string.
            if(mPreference.isRtl()){
                htmlTemplate = "<html><body style=\"text-align:right\"> %s </body></Html>";
            }
            else {
                htmlTemplate = "<html><body style=\"text-align:left\"> %s </body></Html>";
            }

            // Select primary Detail Tab and Show Description
            if(mProduct.getAdditionalInfo().isEmpty()){
                tvDetailLabel.setGravity(Gravity.START);
                tvSpecLabel.setVisibility(View.GONE);
            }
            else{
                tvDetailLabel.setGravity(Gravity.CENTER);
                tvSpecLabel.setVisibility(View.VISIBLE);
            }
            TextView details_tv_short_description=(TextView) view.findViewById(R.id.activity_product_detail_tv_short_description);
            details_tv_short_description.setVisibility(View.VISIBLE);
            details_tv_short_description.setClickable(true);
            details_tv_short_description.setMovementMethod(LinkMovementMethod.getInstance());

            webview_product_description.setVisibility(View.GONE);
            WebSettings webSettings=webview_product_description.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webview_product_description.setOnClickListener(null);
            // This fills the hidden WebView with additional info ahead of time, so the spec tab
            // has content before it is tapped.
            webview_product_description.loadDataWithBaseURL(null, String.format(htmlTemplate, mProduct.getAdditionalInfo()), "text/html", "utf-8", null);

            // The "show details" link appears only when a long description exists.
            text_show_details.setVisibility(mProduct.getDesc().isEmpty()?View.GONE:View.VISIBLE);

            // The short description is preferred, and the long one is the fallback. If both are
            // empty, the spec tab is selected and its WebView is shown directly.
            if(!mProduct.getShortDesc().isEmpty())
            {
                details_tv_short_description.setVisibility(View.VISIBLE);
                layoutDetailsInfo.setVisibility(View.VISIBLE);
                details_tv_short_description.setText(Html.fromHtml(mProduct.getShortDesc()));
            }
            else if(!mProduct.getDesc().isEmpty())
            {
                details_tv_short_description.setVisibility(View.VISIBLE);
                layoutDetailsInfo.setVisibility(View.VISIBLE);
                details_tv_short_description.setText(Html.fromHtml(mProduct.getDesc()));
            }
            else {
                details_tv_short_description.setVisibility(View.GONE);
                layoutDetailsInfo.setVisibility(View.GONE);

                if(!mProduct.getAdditionalInfo().isEmpty())
                {
                    text_show_details.setVisibility(View.GONE);
                    webview_product_description.setVisibility(View.VISIBLE);
                    webview_product_description.loadDataWithBaseURL(null, String.format(htmlTemplate, mProduct.getAdditionalInfo()), "text/html", "utf-8", null);

                            text_show_details.setOnClickListener(view1 -> {
                                Intent intent = new Intent(mActivity, FullDescriptionActivity.class);
                                intent.putExtra("name", mProduct.getName());
                                intent.putExtra("desc", mProduct.getAdditionalInfo());
                                mActivity.startActivity(intent);
                            });
                    tvSpecLabel.setTextColor(Color.WHITE);
                    tvDetailLabel.setTextColor(mActivity.getResources().getColor(R.color.text_color_primary));
                    layoutMoreInfo.setBackground(background);
                }
                else {
                    layoutMoreInfo.setVisibility(View.GONE);
                    webview_product_description.setVisibility(View.GONE);
                }
            }

            if(mProduct.getAdditionalInfo().isEmpty())
            {
                layoutMoreInfo.setVisibility(View.GONE);
            }
            else {
                layoutMoreInfo.setVisibility(View.VISIBLE);
            }
            // The card is hidden only when the short description, description and additional info
            // are all empty.
            cvDetailsInfo.setVisibility((mProduct.getShortDesc().isEmpty() && mProduct.getDesc().isEmpty() && mProduct.getAdditionalInfo().isEmpty())?View.GONE:View.VISIBLE);

            // Detail tab: this tab takes the tinted background and white label, and the spec tab
            // is reset to the primary text color.
            layoutDetailsInfo.setOnClickListener(view1 -> {
                webview_product_description.setVisibility(View.GONE);
                // "N/A" is treated the same as no description, so no link to the full text is
                // offered.
                if(!mProduct.getDesc().isEmpty() && !mProduct.getDesc().equals("N/A"))
                {
                    text_show_details.setVisibility(View.VISIBLE);
                    webview_product_description.loadDataWithBaseURL(null, String.format(htmlTemplate, mProduct.getDesc()), "text/html", "utf-8", null);

                    text_show_details.setOnClickListener(view11 -> {
                        Intent intent = new Intent(mActivity, FullDescriptionActivity.class);
                        intent.putExtra("name", mProduct.getName());
                        intent.putExtra("desc", mProduct.getDesc());
                        mActivity.startActivity(intent);
                    });
                }
                else
                {
                    text_show_details.setVisibility(View.GONE);
                }

                details_tv_short_description.setVisibility(View.VISIBLE);
                tvDetailLabel.setTextColor(Color.WHITE);
                tvSpecLabel.setTextColor(mActivity.getResources().getColor(R.color.text_color_primary));
                layoutDetailsInfo.setBackground(background);
                layoutMoreInfo.setBackground(null);

                // This uses the same short-first, then long, fallback as the initial fill.
                if(!mProduct.getShortDesc().isEmpty())
                {
                    details_tv_short_description.setText(Html.fromHtml(mProduct.getShortDesc()));
                }
                else if(!mProduct.getDesc().isEmpty())
                {
                    details_tv_short_description.setText(Html.fromHtml(mProduct.getDesc()));
                }
                else
                {
                    details_tv_short_description.setVisibility(View.GONE);
                }
            });

            // Spec tab: the WebView shows the additional info and the short description is hidden.
            // "N/A" counts as absent for the full-text link.
            layoutMoreInfo.setOnClickListener(view1 -> {
                if(!mProduct.getAdditionalInfo().isEmpty() && !mProduct.getAdditionalInfo().equals("N/A"))
                {
                    text_show_details.setVisibility(View.GONE);
                    webview_product_description.loadDataWithBaseURL(null, String.format(htmlTemplate, mProduct.getAdditionalInfo()), "text/html", "utf-8", null);

                    text_show_details.setOnClickListener(view12 -> {
                        Intent intent = new Intent(mActivity, FullDescriptionActivity.class);
                        intent.putExtra("name", mProduct.getName());
                        intent.putExtra("desc", mProduct.getAdditionalInfo());
                        mActivity.startActivity(intent);
                    });
                }
                else
                {
                    text_show_details.setVisibility(View.GONE);
                }

                webview_product_description.setVisibility(View.VISIBLE);
                details_tv_short_description.setVisibility(View.GONE);
                tvSpecLabel.setTextColor(Color.WHITE);
                tvDetailLabel.setTextColor(mActivity.getResources().getColor(R.color.text_color_primary));
                layoutMoreInfo.setBackground(background);
                layoutDetailsInfo.setBackground(null);
                webview_product_description.loadDataWithBaseURL(null, String.format(htmlTemplate, mProduct.getAdditionalInfo()), "text/html", "utf-8", null);
            });

            ThemeUtils.setTextColor(text_show_details);
            LinearLayout activity_product_detail_desc_container=(LinearLayout) view.findViewById(R.id.activity_product_detail_desc_container);
            activity_product_detail_desc_container.setOnClickListener(null);

            // This is set last, so it replaces any listener assigned earlier in this method. Until
            // a tab is tapped, the link opens the long description.
            text_show_details.setOnClickListener(view13 -> {
                Intent intent = new Intent(mActivity, FullDescriptionActivity.class);
                intent.putExtra("name", mProduct.getName());
                intent.putExtra("desc", mProduct.getDesc());
                mActivity.startActivity(intent);
            });

            binding.btnContainer.setVisibility(View.VISIBLE);

            // Action buttons are chosen from the list entry at this position, not from
            // modelDetails.
            toggleButtonVisibility(arrayList.get(position));

            setupImageViewPager(view,position);
            setupOptionSelection(view, position, modelDetails);

            final LinearLayout btnWishlist=(LinearLayout) view.findViewById(R.id.detail_btn_wishlist);
            final ImageView imgWishlist=(ImageView)view.findViewById(R.id.detail_img_wishlist);

            btnWishlist.setVisibility(Utils.isWishListEnabled(mActivity)? View.VISIBLE:View.GONE);

            // When the product is wish-listed, the button's tag holds the wish list item id;
            // otherwise the tag is null. Click handling can use the tag to tell the two states
            // apart.
            if (mProduct.isWishListed()){
                btnWishlist.setTag(mProduct.getWishListItemId());
                ThemeUtils.setWishListDrawableColor(imgWishlist, R.drawable.ic_icons_favorite);
            }

            else {
                btnWishlist.setTag(null);
                ThemeUtils.setWishListDrawableColor(imgWishlist,R.drawable.ic_icons_unfavorite);
            }

            setupAssociateProducts(view,modelDetails);

        } catch (Exception e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.product_detail_main_container).setVisibility(View.VISIBLE);
        ThemeUtils.setScreenBackgroundColorForLinearLayout((LinearLayout) view.findViewById(R.id.pager_detail_layout));
        // The detail section and its divider follow layoutDetailInfo. They show only when the
        // description was non-empty above.
        view.findViewById(R.id.layoutDetailsInfoMain).setVisibility(layoutDetailInfo.getVisibility()==View.VISIBLE?View.VISIBLE:View.GONE);
        view.findViewById(R.id.viewDetailsInfoDevider).setVisibility(layoutDetailInfo.getVisibility()==View.VISIBLE?View.VISIBLE:View.GONE);
    }
}
