/*
 * Renders product cards in a RecyclerView grid, filling each with name, image, prices, discount
 * badge, star rating and wishlist heart, and routes the card's taps. A card tap opens one of three
 * things: a dialog for bundles, the design screen for preloaded products with a design URL (after
 * login and camera and storage permission checks), or the product detail screen. Cart taps and the
 * holder's heart listener call the presenter of the DashboardFragment found in fragment_container.
 * The heart listener set in onBindViewHolder replaces the holder's one, and it calls the server
 * directly through updateWishlist. The hosting activity must be a HomeActivity, because every
 * result-returning launch casts to it.
 */
package com.callazo.solucioneselectronica.ui.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.DashboardGridItemBinding;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelWishList;
import com.callazo.solucioneselectronica.pojo.ModelWishListItem;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.AnimUtils;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

/**
 * Binds ModelProducts rows to DashboardGridItemBinding cards. It holds the list by reference, so
 * the caller's list and this adapter share the same product objects.
 */
public class DashboardAdapter extends RecyclerView.Adapter {
    private Activity mActivity;
    private ArrayList<ModelProducts> productAl;
    private Fragment fragment;
    /**
     * When true, cards use the compact recently-viewed style: a two-line grey final price and no
     * wishlist or cart icons.
     */
    private boolean isRecent;
    /**
     * Holds only the binding inflated last. Each holder keeps its own binding in rowBinding, and
     * the bind and click code uses that one.
     */
    DashboardGridItemBinding binding;
    private UserPreferences mPreferences;

    DashboardAdapter(ArrayList<ModelProducts> productAl, AppCompatActivity mActivity, boolean isRecent) {
        this.productAl = productAl;
        this.mActivity = mActivity;
        this.isRecent = isRecent;
        mPreferences = new UserPreferences(mActivity);
        // Looked up once, at construction. Later code casts it to DashboardFragment to reach the
        // presenter, so the dashboard fragment must already be in the container when the adapter
        // is built.
        fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = DashboardGridItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new DashBoardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ModelProducts model = productAl.get(position);
        final DashBoardViewHolder newHolder = (DashBoardViewHolder) holder;
        // Right-to-left layouts get a one-sp smaller discount corner text: 11 instead of 12.
        if(mPreferences.isRtl()){
            newHolder.rowBinding.cornerDiscountTv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        }else {
            newHolder.rowBinding.cornerDiscountTv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        }
        if (isRecent) {
            newHolder.rowBinding.dashboardFragmentGridItemFinalPrice.setMaxLines(2);
            newHolder.rowBinding.dashboardFragmentGridItemFinalPrice.setMinLines(2);
            newHolder.rowBinding.dashboardFragmentGridItemFinalPrice.setTextColor(Color.parseColor("#dadada"));
            newHolder.rowBinding.ivWishList.setVisibility(View.GONE);
            newHolder.rowBinding.ivAddToCart.setVisibility(View.GONE);

        } else {
            newHolder.rowBinding.dashboardFragmentGridItemFinalPrice.setMaxLines(1);
            newHolder.rowBinding.dashboardFragmentGridItemFinalPrice.setMinLines(1);
            newHolder.rowBinding.ivWishList.setVisibility(View.VISIBLE);
        }
        newHolder.rowBinding.dashboardFragmentGridItemName.setText(model.getName());
        newHolder.rowBinding.dashboardFragmentGridItemPrice.setText(model.getPrice());
        RequestOptions options = Utils.getRequestOptions();
        Glide.with(mActivity).setDefaultRequestOptions(options)
                .load(model.getImage()).thumbnail(0.1f)
                .into(newHolder.rowBinding.dashboardFragmentGridItemImage);
        // Builds the badge text, so a discount of "15" becomes "15% " followed by the
        // per_off_string text. The string "0" means the product has no offer.
        String offerPercentage = model.getDiscount();
        if (!offerPercentage.equals("0")) {
            offerPercentage += "% " + mActivity.getString(R.string.per_off_string);
        } else {
            offerPercentage = "0";
        }
        // With an offer, the regular price is struck through and the special price becomes the
        // final price. Without one, the offer layout is INVISIBLE rather than GONE, so the card
        // keeps its height, and the final price shows the regular price.
        if (!model.getDiscount().equals("0")) {
            newHolder.rowBinding.offerPriceLayout.setVisibility(View.VISIBLE);
            newHolder.rowBinding.dashboardFragmentGridItemPrice.setText(model.getPrice());
            newHolder.rowBinding.dashboardFragmentGridItemPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            newHolder.rowBinding.offerPercentageTv.setText(offerPercentage);
            newHolder.rowBinding.dashboardFragmentGridItemFinalPrice.setText(model.getSpecialPrice());
        } else {
            newHolder.rowBinding.offerPriceLayout.setVisibility(View.INVISIBLE);
            newHolder.rowBinding.dashboardFragmentGridItemFinalPrice.setText(model.getPrice());
        }
        if (model.isWishListed()) {
            newHolder.rowBinding.ivWishList.setImageResource(R.drawable.ic_icons_favorite);
        } else {
            newHolder.rowBinding.ivWishList.setImageResource(R.drawable.ic_icons_unfavorite);
        }
        newHolder.rowBinding.tvRatingCount.setText("("+model.getReviewCount()+")");
        // The server rating is divided by 20 to fit five stars, so "80" becomes 4.0 stars. An
        // empty value or the literal text "null" leaves 0. Any other non-numeric text makes
        // parseFloat throw.
        float avgRating = 0;
        if (!model.getAvgRating().isEmpty() && !model.getAvgRating().equals("null")) {
            avgRating = (float) (Float.parseFloat(model.getAvgRating()) / 20.0);
        }
        // This overwrites the count set just above, so a missing or "null" review count shows as
        // "(0)".
        if (!model.getReviewCount().isEmpty() && !model.getReviewCount().equals("null")) {
            String review_text = "(" + model.getReviewCount() + ")";
            newHolder.rowBinding.tvRatingCount.setText(review_text);
        } else {
            newHolder.rowBinding.tvRatingCount.setText("(0)");
        }
        newHolder.rowBinding.ratingbar.setRating(avgRating);
        // This captures the bind-time position and replaces the holder's heart listener, so heart
        // taps go through updateWishlist. Guests instead get a snackbar whose white Login action
        // opens LoginActivity with request code 101 and the product id.
        newHolder.rowBinding.ivWishList.setOnClickListener(v -> {
            if (mPreferences.isLoggedIn()) {
                updateWishlist(newHolder.rowBinding.ivWishList, position);
            } else {
                final Snackbar snackbar = Snackbar.make(newHolder.rowBinding.getRoot(),
                        mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                snackbar.setAction(Html.fromHtml("<font color='" + "#FFFFFF" + "'>" +
                        mActivity.getString(R.string.login_text) + "</font>"), view -> {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("login_required", true);
                    intent.putExtra("productId", productAl.get(position).getId());
                    ((HomeActivity) mActivity).myStartActivityForResult(intent, 101);
                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                });
                snackbar.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return productAl.size();
    }

    /**
     * Wires the card, heart and cart listeners once, when the holder is created. Each listener
     * reads the product at getLayoutPosition() at tap time, so it follows the row the holder
     * currently shows.
     */
    class DashBoardViewHolder extends RecyclerView.ViewHolder {
        DashboardGridItemBinding rowBinding;

        DashBoardViewHolder(DashboardGridItemBinding view) {
            super(view.getRoot());
            rowBinding = view;
            ThemeUtils.setSecondaryTextColor(view.dashboardFragmentGridItemFinalPrice);
            ThemeUtils.setTextColor(rowBinding.offerPercentageTv);
            // Checks run in order. A bundle shows an alert. Otherwise, if the design feature is
            // enabled and the product is preloaded with a non-empty design URL, the design flow
            // runs. Every other case opens product detail.
            rowBinding.rootGridLayout.setOnClickListener(v -> {
                if (productAl.get(getLayoutPosition()).getType().equals("bundle")) {
                    DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert),
                            mActivity.getString(R.string.bundle_product_detail_message),
                            Color.parseColor(mPreferences.getSecondaryColor()));
                } else if (mPreferences.isBYIEnable()) {
                    if (productAl.get(getLayoutPosition()).isPreloaded() && !productAl.get(getLayoutPosition()).getByiUrl().isEmpty()) {
                        if (mPreferences.isLoggedIn()) {
                            // The design screen needs both storage and camera. If either is
                            // missing, the request goes through checkBYIPermission, and the design
                            // screen only opens from its callback.
                            if (!PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)) {
                                checkBYIPermission(mActivity, productAl.get(getLayoutPosition()).getByiUrl());
                            } else {
                                Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                                intent.putExtra("byi_url", productAl.get(getLayoutPosition()).getByiUrl());
                                ((HomeActivity) mActivity).myStartActivityForResult(intent, 612);
                            }
                        } else {
                            final Snackbar snackbar = Snackbar.make(view.getRoot(),
                                    mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                            // Here the Login action text uses the theme colour, while the other
                            // guest snackbars use white.
                            snackbar.setAction(Html.fromHtml("<font color='" + mPreferences.getThemeColor() + "'>" +
                                    mActivity.getString(R.string.login_text) + "</font>"), v1 -> {
                                Intent intent = new Intent(mActivity, LoginActivity.class);
                                intent.putExtra("login_required", true);
                                // After login, the design URL travels under the key "BYI Url"
                                // instead of the product id.
                                intent.putExtra("BYI Url", productAl.get(getLayoutPosition()).getByiUrl());
                                ((HomeActivity) mActivity).myStartActivityForResult(intent, 101);
                                ActivityUtils.activitySlideInRightAnimation(mActivity);
                            });
                            snackbar.show();
                        }

                    } else {
                        HomeActivity.loadProductDetail(mActivity, getLayoutPosition(), productAl);
                    }
                } else {
                    HomeActivity.loadProductDetail(mActivity, getLayoutPosition(), productAl);
                }
            });
            // Asks the presenter to add the product (action "0") or remove its wishlist item
            // (action "1", with the stored item id), and first flags the model as processing. The
            // animation starts at once, before the presenter reports back.
            rowBinding.ivWishList.setOnClickListener(v -> {
                final ModelProducts model = productAl.get(getLayoutPosition());
                if (mPreferences.isLoggedIn()) {
                    String productId = productAl.get(getLayoutPosition()).getId();
                    model.setProcessing(true);
                    if (!productAl.get(getLayoutPosition()).isWishListed()) {
                        AnimUtils.animWishlist(rowBinding.ivWishList);
                        ((DashboardContract.DashboardPresenter) ((DashboardFragment) fragment).getPresenter()).updateWishList(productId, "0", null, false, productAl);
                    } else {
                        AnimUtils.animUnWishlist(rowBinding.ivWishList);
                        String wishlistItemId = productAl.get(getLayoutPosition()).getWishListItemId();
                        ((DashboardContract.DashboardPresenter) ((DashboardFragment) fragment).getPresenter()).updateWishList(productId, "1", wishlistItemId, false, productAl);
                    }
                } else {
                    final Snackbar snackbar = Snackbar.make(view.getRoot(), mActivity.getString(R.string.not_loged_in),
                            Snackbar.LENGTH_LONG);
                    Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                    String colorCode = "#FFFFFF";
                    String actionString = "<font color='" + colorCode + "'>" + mActivity.getString(R.string.login_text) + "</font>";
                    TextView tv = layout.findViewById(R.id.snackbar_text);

                    snackbar.setAction(Html.fromHtml(actionString), v1 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("login_required", true);
                        intent.putExtra("productId", model.getId());
                        // Unlike the other login launches, this uses startActivity, so no result
                        // comes back to HomeActivity.
                        mActivity.startActivity(intent);
                        ActivityUtils.activitySlideOutRightAnimation(mActivity);
                    });
                    snackbar.show();
                }
            });

            // Simple or downloadable products without options go straight to the cart through the
            // presenter. Other non-bundle products open detail so options can be chosen. Bundles
            // only show an alert.
            rowBinding.ivAddToCart.setOnClickListener(v -> {
                final ModelProducts model = productAl.get(getLayoutPosition());
                if ((model.getType().equals("simple") && !model.hasOptions()) ||
                        ((model.getType().equals("downloadable") && !model.hasOptions()))) {
                    String productId = model.getId();
                    ((DashboardFragment) fragment).getPresenter().addToShoppingCart(productId);
                }
                else if (!model.getType().equals("bundle")) {
                    HomeActivity.loadProductDetail(mActivity, getLayoutPosition(), productAl);
                } else {
                    DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert),
                            mActivity.getString(R.string.bundle_product_message),
                            Color.parseColor(mPreferences.getSecondaryColor()));
                }
            });
        }

        /**
         * Asks for storage and camera together. The design screen opens if at least one permission
         * was granted. Dialogs appear only when the first denied, or denied-forever, entry is
         * storage. The URL comes from the list at the holder's current position, not from the
         * byiUrl argument.
         */
        public void checkBYIPermission(final Activity mActivity, final String byiUrl) {
            PermissionManager.Builder()
                    .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)
                    .askAgain(true)
                    .callback((granted, denied, deniedForever, asked) -> {
                        if (granted.size() > 0) {
                            Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                            intent.putExtra("byi_url", productAl.get(getLayoutPosition()).getByiUrl());
                            ((HomeActivity) mActivity).myStartActivityForResult(intent, 612);
                        } else if (deniedForever.size() > 0
                                && ((PermissionEnum) deniedForever.get(0)).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                            com.callazo.solucioneselectronica.utility.PermissionUtils.showDialogDeniedForever(mActivity);
                        } else if (denied.size() > 0
                                && ((PermissionEnum) denied.get(0)).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                            com.callazo.solucioneselectronica.utility.PermissionUtils.showDialog(mActivity);
                        }
                    })
                    .askAgainCallback(response -> {
                        com.callazo.solucioneselectronica.utility.PermissionUtils.showDialogDeniedForever(mActivity);
                    })
                    .ask(mActivity);
        }
    }

    //region wishlist operation
    private void updateWishlist(final ImageView ivWishlist, int pos) {
        final ModelProducts model = productAl.get(pos);
        final String tempId = model.getId();
        final String wishListItemId = model.getWishListItemId();
        final String tempAction;
        // The action comes from the stored wishlist item id. No id means the product is not on the
        // list yet, so it is added ("0"). Any id means it is removed ("1").
        if (wishListItemId.isEmpty()) {
            tempAction = "0";
        } else {
            tempAction = "1";
        }
        // The heart animation starts before the request, and each path below stops it again.
        startWishlistAnim(tempAction, ivWishlist);
        VolleyRestCall volleyRestCall = new VolleyRestCall(mActivity);
        volleyRestCall.updateWishList(tempId, tempAction, wishListItemId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                VolleyResponseParser parser = new VolleyResponseParser(mActivity);
                Object object = parser.parseWishlistResponse(response);
                // The parser gives a ModelWishList when the response parses. Any other object is
                // handed to the shared failure handler.
                if (object instanceof ModelWishList) {
                    ModelWishList wishList = (ModelWishList) object;
                    if (wishList.isStatus()) {

                        Utils.showToast(mActivity, wishList.getMessage());
                        // A global flag, set on every successful add or remove, that other screens
                        // can read to notice wishlist changes.
                        Constants.isWishListed = true;
                        // After an add, the new item id is found by matching the product id in the
                        // returned list. If no entry matches, the model keeps its old state. A
                        // removal clears both the flag and the id.
                        if (!tempAction.equals("1")) {
                            ArrayList<ModelWishListItem> wishListAl = wishList.getWishListItems();
                            for (ModelWishListItem item : wishListAl) {
                                if (item.getProductId().equals(tempId)) {
                                    model.setWishListed(true);
                                    model.setWishListItemId(item.getWishListItemId());
                                    break;
                                }
                            }
                        } else {
                            model.setWishListed(false);
                            model.setWishListItemId("");
                        }
                        // Rebinds every card so the heart icon picks up the updated wishlist flag.
                        notifyDataSetChanged();
                        stopWishlistAnim(tempAction, ivWishlist);
                    } else {
                        stopWishlistAnim(tempAction, ivWishlist);
                        DialogUtils.showErrorDialog(mActivity, mActivity.getString(R.string.alert),
                                wishList.getMessage(), Color.parseColor(mPreferences.getSecondaryColor()));
                    }
                } else {
                    stopWishlistAnim(tempAction, ivWishlist);
                    Utils.handleFailureResponse(mActivity, object);
                }
            }

            @Override
            public void onFailure(VolleyError result) {
                if (ivWishlist != null) {
                    stopWishlistAnim(tempAction, ivWishlist);
                }
                VolleyErrorHelper.getMessage(mActivity, result);
            }
        });
    }

    /**
     * Removing ("1") plays the unwishlist animation, and anything else plays the wishlist one. A
     * null view is ignored.
     */
    private void startWishlistAnim(String tempAction, ImageView ivWishlist) {
        if (ivWishlist != null) {
            if (tempAction.equals("1")) {
                AnimUtils.animUnWishlist(ivWishlist);
            } else {
                AnimUtils.animWishlist(ivWishlist);
            }
        }
    }

    /**
     * Clears the running animation and tints the heart for the end state: filled after "0" (add),
     * outline after "1" (remove). Other action values only clear the animation.
     */
    private void stopWishlistAnim(String tempAction, ImageView ivWishlist) {
        if (ivWishlist != null) {
            ivWishlist.setAnimation(null);
            if (tempAction.equals("0")) {
                ThemeUtils.setWishListDrawableColor(ivWishlist, R.drawable.ic_icons_favorite);
            } else if (tempAction.equals("1")) {
                ThemeUtils.setWishListDrawableColor(ivWishlist, R.drawable.ic_icons_unfavorite);
            }
        }
    }

    //endregion
}
