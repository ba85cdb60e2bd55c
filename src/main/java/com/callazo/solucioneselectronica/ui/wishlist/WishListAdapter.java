/*
 * Shows wishlist entries as product rows and sends each row's button taps back to the owning
 * wishlist fragment and its presenter. Binding fills in the image, name, prices, rating, review
 * count and stock state, and decides which buttons are visible. The click handlers are set once
 * per holder and read the item at the holder's current layout position when tapped. A row or
 * add-to-cart tap opens product detail, opens the design screen, shows a dialog or adds straight
 * to the cart, depending on product type, options and the BYI preference. The fragment passed in
 * must be a WishListFragment, because every handler casts to it.
 */
package com.callazo.solucioneselectronica.ui.wishlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.RowItemProductWishlistBinding;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelWishListItem;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

public class WishListAdapter extends RecyclerView.Adapter {
    /**
     * Most recently inflated row binding, passed straight into the new holder in
     * onCreateViewHolder.
     */
    RowItemProductWishlistBinding binding;
    private ArrayList<ModelWishListItem> mList;
    private Activity mActivity;
    private UserPreferences mPreferences;
    private LayoutInflater mInflater;
    private RequestOptions options;
    private Fragment mFragment;

    public WishListAdapter(Activity activity, ArrayList<ModelWishListItem> mList, Fragment fragment) {
        this.mActivity = activity;
        this.mList = mList;
        this.mFragment = fragment;
        mPreferences = new UserPreferences(activity);
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        binding = RowItemProductWishlistBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new WishListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        WishListViewHolder holder = (WishListViewHolder) viewHolder;
        // The Glide options are rebuilt on each bind so that both loading and failed images show
        // the default image.
        setRequestOptions();
        ModelProducts item = mList.get(i).getProductDetail();
        ThemeUtils.setImageDrawableColor(holder.rowBinding.btnAddToCart, 0);
        ThemeUtils.setImageDrawableColor(holder.rowBinding.btnRemove, 0);
        Glide.with(mActivity).
                setDefaultRequestOptions(options).
                load(item.getImage()).
                thumbnail(0.1f).
                into(holder.rowBinding.imageView);
        holder.rowBinding.tvName.setText(item.getName());
        holder.rowBinding.tvFinalPrice.setText(item.getPrice());
        ThemeUtils.setBackgroundColor(holder.rowBinding.ratingLayout, 0);
        float ratingFloat = 0.0f;
        // The rating counts as missing when it is empty or the literal text "null". Otherwise it
        // must parse as a float and is divided by 20, so "90" shows 4.5 and fills a 4.5-star bar.
        if (!item.getAvgRating().isEmpty() && !item.getAvgRating().equals("null")) {
            ratingFloat = Float.parseFloat(item.getAvgRating());
            ratingFloat = (float) (ratingFloat / 20.0);
            holder.rowBinding.tvItemRating.setText(String.valueOf(ratingFloat));
        } else {
            holder.rowBinding.tvItemRating.setText(String.valueOf(0.0f));
        }
        if (!item.getReviewCount().isEmpty() && !item.getReviewCount().equals("null")) {
            holder.rowBinding.tvReviewCount.setText("(" + item.getReviewCount() + ")");
        } else {
            holder.rowBinding.tvReviewCount.setText("(0)");
        }
        // A missing rating leaves ratingFloat at 0, so a recycled row's bar is emptied too.
        holder.rowBinding.ratingBar.setRating(ratingFloat);
        // Only "1" counts as in stock. With BYI enabled, the cart button also needs the item's
        // add-to-cart flag. INVISIBLE rather than GONE keeps the row layout from shifting.
        if (!item.getInStock().isEmpty() && item.getInStock().equals("1")) {
            holder.rowBinding.tvStockOut.setVisibility(View.GONE);
            if (mPreferences.isBYIEnable()) {
                if (item.isAddToCartEnabled()) {
                    holder.rowBinding.btnAddToCart.setVisibility(View.VISIBLE);
                } else {
                    holder.rowBinding.btnAddToCart.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.rowBinding.btnAddToCart.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rowBinding.btnAddToCart.setVisibility(View.INVISIBLE);
            holder.rowBinding.tvStockOut.setVisibility(View.VISIBLE);
        }
        // Any discount other than the exact text "0" makes the special price the final price,
        // shows the regular price struck through and adds a formatted discount label.
        if (!item.getDiscount().equals("0")) {
            holder.rowBinding.tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.rowBinding.tvPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.primaryTxtColor));
            holder.rowBinding.tvFinalPrice.setText(item.getSpecialPrice());
            holder.rowBinding.tvPrice.setText(item.getPrice());
            holder.rowBinding.tvPrice.setVisibility(View.VISIBLE);
            String discount = Utils.setupPriceWithDiscount(mActivity, item.getDiscount());
            holder.rowBinding.tvOfferPercentage.setText(discount);
            holder.rowBinding.offerPriceLayout.setVisibility(View.VISIBLE);
            holder.rowBinding.tvOfferPercentage.setVisibility(View.VISIBLE);
        } else {
            // With no discount, the final price is the regular price, and the offer views keep
            // their space but are invisible.
            holder.rowBinding.offerPriceLayout.setVisibility(View.INVISIBLE);
            holder.rowBinding.tvOfferPercentage.setVisibility(View.INVISIBLE);
            holder.rowBinding.tvFinalPrice.setText(item.getPrice());
        }
        ThemeUtils.setImageDrawableColor(holder.rowBinding.btnBYI, 0);
        // The design button appears only for items with a non-empty BYI URL; the click handler
        // checks the URL again.
        if (item.getByiUrl().isEmpty()) {
            holder.rowBinding.btnBYI.setVisibility(View.INVISIBLE);
        } else {
            holder.rowBinding.btnBYI.setVisibility(View.VISIBLE);
        }
    }

    private void setRequestOptions() {
        options = new RequestOptions();
        options.placeholder(R.drawable.default_image);
        options.error(R.drawable.default_image);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Row holder that themes its price texts once and wires all click handlers when it is created,
     * so rebinding changes only the data.
     */
    class WishListViewHolder extends RecyclerView.ViewHolder {
        RowItemProductWishlistBinding rowBinding;

        WishListViewHolder(RowItemProductWishlistBinding itemView) {
            super(itemView.getRoot());
            this.rowBinding = itemView;
            ThemeUtils.setTextColor(itemView.tvPrice);
            ThemeUtils.setSecondaryTextColor(rowBinding.tvOfferPercentage);
            ThemeUtils.setSecondaryTextColor(rowBinding.tvFinalPrice);
            // If the storage and camera permission check fails, permission is requested first and
            // the design screen opens from the permission callback. Otherwise the screen opens at
            // once with request code 911, started through the fragment so the result returns
            // there.
            rowBinding.btnBYI.setOnClickListener((v) -> {
                ModelProducts item = mList.get(getLayoutPosition()).getProductDetail();
                if (!item.getByiUrl().isEmpty()) {
                    if (!PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)) {
                        checkBYIPermission(mActivity, item.getByiUrl());
                    } else {
                        Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                        intent.putExtra("byi_url", item.getByiUrl());
                        ((WishListFragment) mFragment).myStartActivityForResult(intent, 911);
                    }
                }
            });
            rowBinding.wishlistLayout.setOnClickListener((v) -> {
                ModelProducts item = mList.get(getLayoutPosition()).getProductDetail();
                // Bundles never open detail from here and show an explanatory dialog instead. With
                // BYI enabled, a preloaded item with a design URL opens the design screen instead
                // of product detail.
                if (!item.getType().equals("bundle")) {
                    if (mPreferences.isBYIEnable()) {
                        if (item.isPreloaded() && !item.getByiUrl().isEmpty()) {
                            Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                            intent.putExtra("byi_url", item.getByiUrl());
                            ((WishListFragment) mFragment).myStartActivityForResult(intent, 911);
                        } else {
                            ((WishListFragment) mFragment).startProductDetail(getLayoutPosition());
                        }
                    } else {
                        ((WishListFragment) mFragment).startProductDetail(getLayoutPosition());
                    }
                } else {
                    DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert),
                            mActivity.getString(R.string.bundle_product_detail_message), Color.parseColor(mPreferences.getSecondaryColor()));
                }
            });
            rowBinding.btnAddToCart.setOnClickListener(v -> {
                ModelProducts item = mList.get(getLayoutPosition()).getProductDetail();
                // The order of these cases matters. A simple product with custom options goes to
                // detail first. Simple or downloadable products without options are added directly
                // using the product id and wishlist item id. Other non-bundle types go to detail
                // so options can be chosen, and bundles only get a dialog. The simple check
                // ignores case, so "Simple" also matches.
                if (item.getType().equalsIgnoreCase("simple") && item.isCustomOptions()) {
                    ((WishListFragment) mFragment).startProductDetail(getLayoutPosition());
                } else if ((item.getType().equalsIgnoreCase("simple") && !item.hasOptions()) ||
                        (item.getType().equals("downloadable") && !item.hasOptions())) {
                    ((WishListFragment) mFragment).getPresenter().addToCart(getLayoutPosition(), mList.get(getLayoutPosition()).getProductId(),
                            mList.get(getLayoutPosition()).getWishListItemId());
                } else if (!item.getType().equalsIgnoreCase("bundle")) {
                    ((WishListFragment) mFragment).startProductDetail(getLayoutPosition());
                } else {
                    DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert),
                            mActivity.getString(R.string.bundle_product_message), Color.parseColor(mPreferences.getSecondaryColor()));
                }
            });
            rowBinding.btnRemove.setOnClickListener(v -> {
                // The progress dialog is shown before the presenter call, which receives the row
                // position, a null source and the wishlist item id.
                DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.processing));
                ((WishListFragment) mFragment).getPresenter().removeWishListItem(getLayoutPosition(), null,
                        mList.get(getLayoutPosition()).getWishListItemId());
            });
        }

        /**
         * Requests storage and camera permission, and if any permission is granted, opens the
         * design screen with the given URL. If the first denied entry is storage, it shows the
         * denied or denied-forever dialog according to how it was refused. The ask-again callback
         * shows the denied-forever dialog.
         */
        public void checkBYIPermission(final Activity activity, final String byiUrl) {
            PermissionManager.Builder()
                    .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)
                    .askAgain(true)
                    .callback((granted, denied, deniedForever, others) -> {
                        if (granted.size() > 0) {
                            Intent intent = new Intent(activity, ProductDesignActivity.class);
                            intent.putExtra("byi_url", byiUrl);
                            ((WishListFragment) mFragment).myStartActivityForResult(intent, 911);
                        }else if (deniedForever.size() > 0 && deniedForever.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                            com.callazo.solucioneselectronica.utility.PermissionUtils.showDialogDeniedForever(activity);
                        }else if (denied.size() > 0 && denied.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                            com.callazo.solucioneselectronica.utility.PermissionUtils.showDialog(activity);
                        }
                    })
                    .askAgainCallback(response -> com.callazo.solucioneselectronica.utility.PermissionUtils.showDialogDeniedForever(activity))
                    .ask(activity);
        }
    }
}
