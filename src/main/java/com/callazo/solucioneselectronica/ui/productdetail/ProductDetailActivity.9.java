package com.callazo.solucioneselectronica.ui.productdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.NumberButton;
import com.callazo.solucioneselectronica.databinding.ActivityProductDetailsBinding;
import com.callazo.solucioneselectronica.pojo.ModelConfig;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

public class ProductDetailActivity extends BaseActivity<ProductDetailContract.ProductDetailPresenter>
        implements ProductDetailContract.ProductDetailView {
    private UserPreferences mPreference;
    public int position = 0;
    private static int mMargin;
    public ActivityProductDetailsBinding binding;
    public ArrayList<ModelProductDetails> arrayList;
    private AppCompatActivity mActivity;

    /**
     * Builds the MIME list by substring tests on supportedFiles, so one token can match several
     * checks. "docx" adds both the Word document type and "application/msword", and "xlsx" matches
     * the "xls" check. Both "jpg" and "jpeg" add "image/jpg", so an input with both gives that
     * entry twice. An empty string gives an empty array.
     */
    private String[] getFileMimiType(String supportedFiles) {
        String[] mimetype = new String[]{};
        if (supportedFiles.contains("png")) {
            mimetype = append(mimetype, "image/png");
        }

        if (supportedFiles.contains("jpg")) {
            mimetype = append(mimetype, "image/jpg");
        }
        if (supportedFiles.contains("gif")) {
            mimetype = append(mimetype, "image/gif");
        }
        if (supportedFiles.contains("jpeg")) {
            mimetype = append(mimetype, "image/jpg");
        }
        if (supportedFiles.contains("svg")) {
            mimetype = append(mimetype, "image/svg");
        }
        if (supportedFiles.contains("pdf")) {
            mimetype = append(mimetype, "application/pdf");
        }
        if (supportedFiles.contains("docx")) {
            mimetype = append(mimetype, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        }
        // The two spreadsheet types go in as one pipe-joined string, not as two array entries.
        if (supportedFiles.contains("xls") || supportedFiles.contains("xlsx")) {
            mimetype = append(mimetype, "application/xls|application/xlsx");
        }
        if (supportedFiles.contains("doc")) {
            mimetype = append(mimetype, "application/msword");
        }
        if (supportedFiles.contains("zip")) {
            mimetype = append(mimetype, "application/zip");
        }
        if (supportedFiles.contains("txt")) {
            mimetype = append(mimetype, "text/plain");
        }
        if (supportedFiles.contains("excel")) {
            mimetype = append(mimetype, "application/vnd.ms-excel");
        }
        if (supportedFiles.contains("powerpoint")) {
            mimetype = append(mimetype, "application/vnd.ms-powerpoint");
        }
        if (supportedFiles.contains("mp4")) {
            mimetype = append(mimetype, "video/mp4");
        }
        if (supportedFiles.contains("mkv")) {
            mimetype = append(mimetype, "video/mkv");
        }
        if (supportedFiles.contains("mov")) {
            mimetype = append(mimetype, "video/mov");
        }

        return mimetype;
    }

    /**
     * finalI1 is passed through unchanged to imageChooserMethod, whether the permission is already
     * held or granted after the prompt.
     */
    public void askForStoragePermission(ArrayList<ModelConfig.CustomOption> customOptions, String supportedFiles, int finalI1) {
        if (PermissionUtils.isGranted(mActivity, PermissionEnum.READ_EXTERNAL_STORAGE)) {
            imageChooserMethod(customOptions, supportedFiles, finalI1);
        } else {
            // askAgain(true) lets the library call showStoragePermissionDialog before it asks
            // again, so the user can be told why the permission is needed.
            PermissionManager.Builder()
                    .permission(PermissionEnum.READ_EXTERNAL_STORAGE)
                    .callback((granted, denied, permanentDenied, notFound) -> {
                        // A plain denial calls this method again, which asks again. Denial is
                        // checked before grant, so the chooser opens only when nothing in this
                        // callback was denied.
                        if (denied.size() > 0) {
                            askForStoragePermission(customOptions, supportedFiles, finalI1);
                        } else if (granted.size() > 0) {
                            imageChooserMethod(customOptions, supportedFiles, finalI1);
                        }
                        // This is checked on its own, apart from the denied/granted branch, so a
                        // permanent denial always shows the settings snackbar.
                        if (permanentDenied.size() > 0) {
                            showDialogDeniedForever();
                        }
                    })
                    .askAgain(true).askAgainCallback((userResponse -> showStoragePermissionDialog(userResponse)))
                    .ask(mActivity);
        }
    }

    public void showDialogDeniedForever() {
        // The action label is wrapped in a font tag so it shows in the theme colour. This relies
        // on getThemeColor returning a colour string that Html.fromHtml can read.
        String nameOfButton = "<font color='" + getPreference().getThemeColor() + "'>" + mActivity.getString(R.string.open) + "</font>";
        final Snackbar snackbar = Snackbar.make(binding.rootLayout, mActivity.getString(R.string.open_settings),
                Snackbar.LENGTH_LONG).setAction(Html.fromHtml(nameOfButton), view -> openSettings());

        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
            }
        });
        snackbar.show();
    }

    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        // Request code 112 marks the return from the app settings screen in the result handler.
        myStartActivityForResult(intent, 112);
    }

    public void showStoragePermissionDialog(final AskAgainCallback.UserResponse response) {
        DialogUtils.showAskAgainPermissionDialog(mActivity, getString(R.string.camera_per_required),
                getString(R.string.app_name)
                        + getString(R.string.camera_per_message), Color.parseColor(getPreference().getSecondaryColor()),
                response);
    }

    ArrayList<ModelProducts> products = null;

    /**
     * Rebuilds the row of associated products from scratch each time it runs, so calling it again
     * never duplicates items. An empty list hides the whole section and skips inflation.
     */
    private void setupAssociateProducts(final View parentView, final ModelProductDetails modelProductDetails) {
        LinearLayout linearLayoutContainer = parentView.findViewById(R.ViewIds.product_detail_associate_layout);
        final LinearLayout linearLayout = parentView.findViewById(R.ViewIds.product_detail_associated_product_container);
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        View gridItem = null;
        ImageView imageView = null;
        TextView textView = null;
        TextView tvPrice = null;
        TextView tvSplPrice = null;
        TextView tvDiscount = null;
        RatingBar ratingBarDash = null;
        TextView tvTotalReview = null;
        ImageView wishIcon = null;
        ImageView addToCart = null;
        LinearLayout priceContainer = null;
        // This is stored in a field because the click listeners read products when they fire, not
        // when they are built. A later call that replaces the list also changes what older
        // listeners see.
        products = modelProductDetails.getAssociatedProducts();
        if (products.isEmpty()) {
            //8 = View.GONE
            linearLayoutContainer.setVisibility(8);
            return;
        } else {
            //0 = View.VISIBLE
            linearLayoutContainer.setVisibility(0);
        }
        for (int position = 0; position < products.size(); position++) {
            try {
                LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                gridItem = Objects.requireNonNull(mInflater).inflate(R.layout.detail_grid_item, linearLayout, false);
                // The outer edges get half the margin and inner edges a quarter, so neighbouring
                // items are mMargin/2 apart. For example, with mMargin 16, the first item pads 8
                // left and 4 right, and the gap between two items is 4 + 4 = 8. A single item
                // takes only the first branch.
                if (position == 0) {
                    gridItem.setPadding(mMargin / 2, 0, mMargin / 4, 0);
                } else if (position == products.size() - 1) {
                    gridItem.setPadding(mMargin / 4, 0, mMargin / 2, 0);
                } else {
                    gridItem.setPadding(mMargin / 4, 0, mMargin / 4, 0);
                }

                final ModelProducts data = products.get(position);
                // This id tag is overwritten with the position further down. The click listener
                // parses whatever tag is on the view, and by then it is always the position.
                gridItem.setTag(data.getId());
                imageView = gridItem.findViewById(R.ViewIds.dashboard_fragment_grid_item_image);
                wishIcon = gridItem.findViewById(R.ViewIds.btnPDWishList);
                addToCart = gridItem.findViewById(R.ViewIds.btnPDAddToCart);
                textView = gridItem.findViewById(R.ViewIds.dashboard_fragment_grid_item_name);
                tvSplPrice = gridItem.findViewById(R.ViewIds.dashboard_fragment_grid_item_price);
                priceContainer = gridItem.findViewById(R.ViewIds.offer_price_layout);
                tvPrice = gridItem.findViewById(R.ViewIds.product_list_item_price);
                tvDiscount = gridItem.findViewById(R.ViewIds.offer_percentage_tv);
                ratingBarDash = gridItem.findViewById(R.ViewIds.product_rating_0);
                tvTotalReview = gridItem.findViewById(R.ViewIds.tv_rating_00);
                ThemeUtils.setTextColor(tvDiscount);
                ThemeUtils.setSecondaryTextColor(tvSplPrice);
                if (data.isWishListed()) {
                    wishIcon.setImageResource(R.drawable.ic_icons_favorite);
                } else {
                    wishIcon.setImageResource(R.drawable.ic_icons_unfavorite);
                }
                //Set Rating
                float rating = 0;
                // Ratings arrive as strings, and the literal "null" is treated like an empty
                // value. Dividing by 20 maps a 0–100 score onto five stars: for example, "80"
                // gives 4.0.
                if (!data.getAvgRating().isEmpty() && !data.getAvgRating().equals("null")) {
                    rating = (float) (Float.valueOf(data.getAvgRating()) / 20.0);
                }
                if (!data.getReviewCount().isEmpty() && !data.getReviewCount().equals("null")) {
                    tvTotalReview.setText("(" + data.getReviewCount() + ")");
                } else {
                    tvTotalReview.setText("(0)");
                }
                ratingBarDash.setRating(rating);

                // Any discount other than the exact string "0" shows the struck-through original
                // price beside the special price. With no discount, the offer row is INVISIBLE
                // rather than GONE, so it keeps its space and item heights stay aligned.
                if (!data.getDiscount().equals("0")) {
                    priceContainer.setVisibility(View.VISIBLE);
                    tvPrice.setText(data.getPrice());
                    tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvDiscount.setText(data.getDiscount() + "% " + mActivity.getString(R.string.per_off_string));
                    tvSplPrice.setText(data.getSpecialPrice());
                } else {
                    priceContainer.setVisibility(View.INVISIBLE);
                    tvSplPrice.setText(data.getPrice());
                }

                setupImage(imageView, data.getImage());
                textView.setText(data.getName());
                imageView.setTag(R.ViewIds.dashboard_fragment_grid_item_image, position);
                gridItem.setTag(position);
                gridItem.setOnClickListener(v -> {
                    try {
                        // The tag holds the list position set above, and it is parsed back to an
                        // int. loadProductDetail gets the whole associated list along with it.
                        int position1 = Integer.parseInt(v.getTag().toString());
                        HomeActivity.loadProductDetail(mActivity, position1, products);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                });
                // Copies are made because the lambdas need effectively final values, while
                // position and wishIcon change on each pass of the loop.
                int finalPosition = position;
                ImageView finalWishIcon = wishIcon;
                wishIcon.setOnClickListener(v -> {
                    if (mPreference.isLoggedIn()) {
                        updateAssociatedProductWishlist(finalWishIcon, finalPosition);
                    } else {
                        final Snackbar snackbar = Snackbar.make(parentView, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                        snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                intent.putExtra("login_required", true);
                                // The product id sent to login comes from the activity's own
                                // position in arrayList, not from the associated item that was
                                // tapped.
                                intent.putExtra("productId", arrayList.get(ProductDetailActivity.this.position).getProduct().getId());
                                // Request code 99 marks the return from login started by this
                                // snackbar.
                                myStartActivityForResult(intent, 99);
                                ActivityUtils.activitySlideInRightAnimation(mActivity);
                            }
                        });
                        snackbar.show();
                    }
                });
                ImageView finalAddToCart = addToCart;
                addToCart.setOnClickListener(v -> {
                    manageAddToCartCall("", finalAddToCart);
                });
                linearLayout.addView(gridItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Makes one dot per image URL. The first dot starts active, and tapping a dot moves the pager
     * to that page. An empty array leaves the container empty.
     */
    private void createPageIndicator(String[] imgUrl, LinearLayout containerViewPagerImgIndicator, final ViewPager viewPagerProductImage) {
        try {
            ImageView dot = null;
            containerViewPagerImgIndicator.removeAllViews();
            LayoutInflater mInflater;
            for (int i = 0; i < imgUrl.length; i++) {
                mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View viewPagerIndicator = Objects.requireNonNull(mInflater).inflate(R.layout.view_pager_indicator, null);

                dot = viewPagerIndicator.findViewById(R.ViewIds.view_page_indicator_id);
                containerViewPagerImgIndicator.addView(viewPagerIndicator);
                if (i == 0) {
                    ThemeUtils.setImageDrawableColor(dot, R.drawable.indicator_active_1);
                } else {
                    ThemeUtils.setImageDrawableColor(dot, R.drawable.indicator_inactive_1);
                }
                ThemeUtils.setSecondaryImageViewTint(dot);
                int finalI = i;
                dot.setOnClickListener(view -> viewPagerProductImage.setCurrentItem(finalI));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Quantity changes are written straight back into the ModelProducts items, so the caller's
     * list holds the chosen quantities. A null entry is skipped and gets no row.
     */
    private void setupGroupOptionLayout(LinearLayout layout, ArrayList<ModelProducts> modelProducts, ArrayList<ModelProducts> mOutOfStockProducts) {
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        final int size = modelProducts.size();
        for (int i = 0; i < size; i++) {
            final ModelProducts data = modelProducts.get(i);
            if (data != null) {
                View view = mActivity.getLayoutInflater().inflate(R.layout.layout_group_product, layout, false);
                TextView tvName = view.findViewById(R.ViewIds.group_item_tv_name);
                TextView tvPrice = view.findViewById(R.ViewIds.group_item_tv_price);
                View viewDivider = view.findViewById(R.ViewIds.group_item_divider);
                ThemeUtils.setTextColor(view.findViewById(R.ViewIds.option_group_out_of_stock_lbl));
                NumberButton btnNumber = view.findViewById(R.ViewIds.group_item_btn_number);
                // The quantity picker for each grouped item is capped at 1000.
                btnNumber.setMaxBuy(1000);
                btnNumber.setOnValueChangeListener(val -> {
                    data.setQty(val);
                });
                tvName.setText(data.getName());
                tvPrice.setText(data.getPrice());
                // The divider is hidden only on the last row, so no line is drawn under the final
                // item.
                if (i == size - 1) {
                    viewDivider.setVisibility(View.GONE);
                }
                view.setTag(data.getId());
                layout.addView(view);
                // A product counts as out of stock when its status is "0" or its quantity text
                // equals the localised out-of-stock label. Its quantity is then forced to "0" and
                // the picker is hidden, so it can't be ordered.
                for (ModelProducts outOfStockData : mOutOfStockProducts) {
                    if (outOfStockData.getId().equals(data.getId())) {
                        String qty = outOfStockData.getQty();
                        if (outOfStockData.getStatus().equals("0") || qty.equalsIgnoreCase(mActivity.getString(R.string.out_of_stock_text))) {
                            data.setQty("0");
                            btnNumber.updateValue("0");
                            tvName.setPaintFlags(tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            btnNumber.setVisibility(View.INVISIBLE);
                            view.findViewById(R.ViewIds.option_group_out_of_stock_lbl).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }

    private void setupImage(final ImageView imageView, final String imgURL) {
        Glide.with(mActivity)
                .setDefaultRequestOptions(Utils.getRequestOptions())
                .load(imgURL).thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * The index is a JSON object whose values each map attribute keys to option ids. The matching
     * entry's key goes to manageSelection. keys[0] is compared with the size id and keys[1] with
     * the colour id when both are chosen. Each index entry is checked on its own, so a value that
     * is not an object is skipped without stopping the loop.
     */
    private void setPriceForColorAndSize(View view) {
        String index = arrayList.get(position).getConfig().getIndex();
        String size_id = "", color_id = "";
        String[] keys = arrayList.get(position).getConfig().getAttributeKeys();
        // If several attributes share a code, the last one wins for size_id and color_id.
        for (int j = 0; j < arrayList.get(position).getConfig().getAttributes().size(); j++) {
            String code = arrayList.get(position).getConfig().getAttributes().get(j).getCode();
            if (code.equalsIgnoreCase("size")) {
                size_id = arrayList.get(position).getConfig().getAttributes().get(j).getSelectedOptionId();
            }
            if (code.equalsIgnoreCase("color")) {
                color_id = arrayList.get(position).getConfig().getAttributes().get(j).getSelectedOptionId();
            }
        }
        if (!index.isEmpty() && !color_id.isEmpty() && !size_id.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(index);
                Iterator<String> iterator = jsonObject.keys();
                String key;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    try {
                        Object value = jsonObject.get(key);
                        JSONObject dobj = (JSONObject) value;
                        String key1 = dobj.getString(keys[0]);
                        if (key1.equals(size_id) && dobj.getString(keys[1]).equals(color_id)) {
                            manageSelection(view, key);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!index.isEmpty() && size_id.isEmpty()) {
            if (!index.isEmpty() || !color_id.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(index);
                    Iterator<String> iterator = jsonObject.keys();
                    String key;
                    while (iterator.hasNext()) {
                        key = iterator.next();
                        try {
                            Object value = jsonObject.get(key);
                            JSONObject dobj = (JSONObject) value;
                            String key1 = dobj.getString(keys[0]);
                            if (key1.equals(color_id)) {
                                manageSelection(view, key);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(index);
                Iterator<String> iterator = jsonObject.keys();
                String key;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    try {
                        Object value = jsonObject.get(key);
                        JSONObject dobj = (JSONObject) value;
                        String key1 = dobj.getString(keys[0]);
                        if (key1.equals(size_id)) {
                            manageSelection(view, key);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
