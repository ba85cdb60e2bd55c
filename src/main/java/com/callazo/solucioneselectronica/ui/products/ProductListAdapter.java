/*
 * Shows a list of ModelProducts in a RecyclerView, either as grid cards or as list rows, and shows
 * a loading footer for each null entry in the list. onCreateViewHolder picks the holder class from
 * the ProductsFragment found in the activity's fragment container. onBindViewHolder then fills in
 * the price, rating, stock, wishlist and BYI controls for each product. Each holder wires its own
 * buttons: when the user is logged in, cart and wishlist clicks go to the fragment's presenter;
 * otherwise a snackbar offers a login action that opens LoginActivity for a result. Clicks read
 * the shared list by layout position, so the list must stay in step with what the RecyclerView
 * shows.
 */
package com.callazo.solucioneselectronica.ui.products;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.GridItemProductListGridviewBinding;
import com.callazo.solucioneselectronica.databinding.ProductListItemRecyclerBinding;
import com.callazo.solucioneselectronica.databinding.RecyclerGridLoadingBinding;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.AnimUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.GVs;
import com.callazo.solucioneselectronica.utility.PermissionUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;
import java.util.Locale;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

/**
 * Grid and list rows share one content view type, so RecyclerView may hand either holder class to
 * a bind. For that reason every bind branches on the holder's runtime class, not on the view type.
 */
public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as a plain Activity, although the constructor receives an AppCompatActivity. The BYI
     * paths cast it to HomeActivity, so those clicks need the adapter to run inside that activity.
     */
    private Activity mActivity;
    /**
     * The caller's list reference, used as is. Null entries are footer positions and getItemCount
     * counts them. Click handlers index it by layout position.
     */
    private ArrayList<ModelProducts> arrayList;
    /**
     * Stays null until setOnItemClickListener is called; while it is null, row clicks do nothing.
     */
    private OnItemClickListener listener;
    private LayoutInflater mInflater;
    private RelativeLayout rootLayout;
    /**
     * Each of these fields holds the binding of that kind most recently inflated by
     * onCreateViewHolder. FooterHolder's constructor reads loadingBinding, so that field must be
     * assigned before the footer holder is built.
     */
    GridItemProductListGridviewBinding gridBinding;
    ProductListItemRecyclerBinding listBinding;
    RecyclerGridLoadingBinding loadingBinding;
    /**
     * Cached login state, read at construction and again on every bind. The cart and wishlist
     * click handlers read this cache, while the BYI handler asks the preferences directly.
     */
    private boolean isLoggedIn;
    private UserPreferences mPreferences;
    /**
     * Looked up once, at construction. The cart, wishlist and login-result paths cast it to
     * ProductsFragment without a check, so the adapter expects that fragment to be in the
     * container.
     */
    private Fragment fragment;
    /**
     * Values returned by getItemViewType: 0 for a product entry and 1 for a null footer entry.
     */
    final static int LIST_ITEM_VIEW = 0;
    final static int FOOTER_VIEW = 1;

    /**
     * Needs an AppCompatActivity so it can reach the support fragment manager. It creates a
     * UserPreferences to read the login state and, later, theme colours and flags.
     */
    ProductListAdapter(AppCompatActivity mActivity, ArrayList<ModelProducts> arrayList, RelativeLayout rootLayout) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
        this.rootLayout = rootLayout;
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPreferences = new UserPreferences(mActivity);
        isLoggedIn = mPreferences.isLoggedIn();
        fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Replaces any earlier listener; passing null turns row clicks off again.
     */
    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked root view and that row's layout position. The position also counts
     * footer entries, because it indexes the same list.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The footer is checked first because getItemViewType marks null entries with this type,
        // and a null entry has no product to bind. loadingBinding is assigned on the line before
        // FooterHolder is built, which the holder's constructor relies on.
        if (viewType == FOOTER_VIEW) {
            loadingBinding = RecyclerGridLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new FooterHolder(loadingBinding.getRoot());
        } else if((fragment instanceof ProductsFragment) && (((ProductsFragment)fragment).isGridView)) {
            // Grid or list is chosen from the fragment's isGridView flag at creation time only.
            // Holders already created keep the layout they were given, and any other fragment in
            // the container always gets list rows.
            gridBinding = GridItemProductListGridviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new GridViewHolder(gridBinding);
        } else {
            listBinding = ProductListItemRecyclerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new ListViewHolder(listBinding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // A footer only shows its progress bar, which was tinted when the holder was created, so
        // there is nothing to bind apart from a log line.
        if(holder instanceof FooterHolder) {
            Log.v("Grid Recycler", "Footer added");
        }else {
            isLoggedIn = mPreferences.isLoggedIn();
            ModelProducts products = arrayList.get(position);
            // Stays 0 unless a rating parses, so a missing or bad rating leaves the star bar
            // empty.
            float rating = 0.0f;
            if(holder instanceof  GridViewHolder) {
                GridViewHolder gridViewHolder = (GridViewHolder)holder;
                isLoggedIn = mPreferences.isLoggedIn();
                // GVs.width is read as a float. A value of zero or less skips the resize and keeps
                // the layout's own image size.
                float screenWidth = GVs.width;

                if((fragment instanceof ProductsFragment) && (((ProductsFragment)fragment).isGridView) && (screenWidth > 0)) {
                    // Makes the image a square 40% of the screen width; for example, a width of
                    // 1080 gives 1080 / 2.5 = 432 for both sides.
                    int screenImgWidth = (int) ((double) screenWidth / 2.5);
                    gridViewHolder.binding.imgProductIcon.getLayoutParams().width = screenImgWidth;
                    gridViewHolder.binding.imgProductIcon.getLayoutParams().height = screenImgWidth;
                }
                // The prefix label depends on the product type, compared without regard to case:
                // "configurable" shows the as-low-as text, "grouped" shows the starting-at text,
                // and every other type hides the label with GONE, so it takes no space.
                if (products.getType().equalsIgnoreCase("configurable") || products.getType().equalsIgnoreCase("grouped")) {
                    gridViewHolder.binding.configureTextLabel.setVisibility(View.VISIBLE);
                    if (products.getType().equalsIgnoreCase("configurable")) {
                        gridViewHolder.binding.configureTextLabel.setText(mActivity.getString(R.string.as_low_as));
                    }else if (products.getType().equalsIgnoreCase("grouped")) {
                        gridViewHolder.binding.configureTextLabel.setText(mActivity.getString(R.string.starting_at));
                    }
                } else {
                    gridViewHolder.binding.configureTextLabel.setVisibility(View.GONE);
                }
                // Hidden with GONE when wishlists are turned off, so the button leaves no gap in
                // the row.
                gridViewHolder.binding.btnAddToWishlist.setVisibility(Utils.isWishListEnabled(mActivity) ? View.VISIBLE : View.GONE);
                // The small 0.1 thumbnail request is shown while the full image loads. Glide ties
                // the request to mActivity and replaces any earlier load into the same recycled
                // ImageView.
                Glide.with(mActivity)
                        .setDefaultRequestOptions(Utils.getRequestOptions())
                        .load(products.getImage())
                        .thumbnail(0.1f)
                        .into(gridViewHolder.binding.imgProductIcon);
                // The name is parsed as HTML, so entities and simple markup in product names are
                // rendered rather than shown raw.
                gridViewHolder.binding.tvProductName.setText(Html.fromHtml(products.getName()));
                ThemeUtils.setBackgroundColor(gridViewHolder.binding.reviewLayout, 0);
                String avgRating = products.getAvgRating();
                // Null, empty, the literal text "null" and "0" all count as no rating: the label
                // shows 0.0 formatted in the default locale, and the bar stays at 0.
                if (avgRating == null || avgRating.isEmpty() || avgRating.equals("null") || avgRating.equals("0")) {
                    gridViewHolder.binding.tvProductRating.setText(String.format(Locale.getDefault(), "%.1f", 0.0f));
                } else {
                    try {
                        // Worked case: a stored "80" parses to 80.0, and dividing by 20 gives 4.0,
                        // so the label reads 4.0 and the bar shows four stars.
                        float ratingOutof5 = Float.parseFloat(products.getAvgRating());
                        // the stored average is divided by 20 for the star display
                        rating = (float) (ratingOutof5 / 20);
                        gridViewHolder.binding.tvProductRating.setText(String.format(Locale.getDefault(), "%.1f", rating));
                    }catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // An empty value or the literal "null" is shown as "(0)"; any other value, for
                // example "12", is shown as "(12)" without being checked as a number.
                if (products.getReviewCount().isEmpty() || products.getReviewCount().equals("null")) {
                    gridViewHolder.binding.tvReviewCount.setText("(0)");
                } else {
                    gridViewHolder.binding.tvReviewCount.setText("(" + products.getReviewCount() + ")");
                }
                // Applied after the rating branches, so the bar always matches the value worked
                // out above: either 0 or the average divided by 20.
                gridViewHolder.binding.rbProductRating.setRating(rating);
                ThemeUtils.setImageDrawableColor(gridViewHolder.binding.btnAddToCart, 0);
                // Only the exact text "1" counts as in stock. Anything else hides the cart button
                // with INVISIBLE, which keeps its space in the layout, and shows the out-of-stock
                // label.
                if (products.getInStock().isEmpty() || !(products.getInStock().equals("1"))) {
                    gridViewHolder.binding.btnAddToCart.setVisibility(View.INVISIBLE);
                    gridViewHolder.binding.tvStockOut.setVisibility(View.VISIBLE);
                } else {
                    // When the BYI flag is on in preferences, an in-stock product shows the cart
                    // button only if its own add-to-cart flag is set. With the flag off, every
                    // in-stock product gets the button.
                    if (mPreferences.isBYIEnable()) {
                        gridViewHolder.binding.tvStockOut.setVisibility(View.INVISIBLE);
                        if (products.isAddToCartEnabled()) {
                            gridViewHolder.binding.btnAddToCart.setVisibility(View.VISIBLE);
                        } else {
                            gridViewHolder.binding.btnAddToCart.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        gridViewHolder.binding.btnAddToCart.setVisibility(View.VISIBLE);
                        gridViewHolder.binding.tvStockOut.setVisibility(View.INVISIBLE);
                    }
                }
                // Any discount other than exactly "0" counts as a sale: the regular price is drawn
                // struck through, and the special price becomes the final price.
                if (!products.getDiscount().equals("0")) {
                    gridViewHolder.binding.tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    gridViewHolder.binding.tvPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.primaryTxtColor));
                    gridViewHolder.binding.tvFinalPrice.setText(products.getSpecialPrice());
                    gridViewHolder.binding.tvPrice.setText(products.getPrice());
                    gridViewHolder.binding.tvPrice.setVisibility(View.VISIBLE);

                    // Utils.setupPriceWithDiscount turns the raw discount into the percentage
                    // label shown beside the prices.
                    String discountPercentage = Utils.setupPriceWithDiscount(mActivity, products.getDiscount());
                    gridViewHolder.binding.tvOfferPercentage.setText(discountPercentage);
                    gridViewHolder.binding.offerPriceLayout.setVisibility(View.VISIBLE);
                    gridViewHolder.binding.tvOfferPercentage.setVisibility(View.VISIBLE);
                } else {
                    // Without a discount, the offer views are hidden with INVISIBLE, and the
                    // final-price view shows the regular price.
                    gridViewHolder.binding.offerPriceLayout.setVisibility(View.INVISIBLE);
                    gridViewHolder.binding.tvOfferPercentage.setVisibility(View.INVISIBLE);
                    gridViewHolder.binding.tvFinalPrice.setText(products.getPrice());
                }
                // While a wishlist request is marked as processing, a rebind replays the animation
                // for the change in progress instead of showing a static icon. This keeps a row
                // that scrolls away and back during the request consistent.
                if (products.isProcessing()) {
                    if (products.isWishListed()) {
                        AnimUtils.animUnWishlist(gridViewHolder.binding.btnAddToWishlist);

                    } else {
                        AnimUtils.animWishlist(gridViewHolder.binding.btnAddToWishlist);
                    }
                } else {
                    if (products.isWishListed()) {
                        ThemeUtils.setWishListDrawableColor(gridViewHolder.binding.btnAddToWishlist, R.drawable.ic_icons_favorite);
                    } else {
                        ThemeUtils.setWishListDrawableColor(gridViewHolder.binding.btnAddToWishlist, R.drawable.ic_icons_unfavorite);
                    }
                }
                ThemeUtils.setImageDrawableColor(gridViewHolder.binding.btnBYI, 0);
                // The BYI button shows only when the product has a non-empty BYI URL; otherwise it
                // stays invisible but keeps its space.
                gridViewHolder.binding.btnBYI.setVisibility(products.getByiUrl().isEmpty() ? View.INVISIBLE : View.VISIBLE);

            } else {
                // This branch repeats the grid branch step by step on the list binding, so a
                // change to one usually has to be made in both.
                ListViewHolder listViewHolder = (ListViewHolder)holder;
                isLoggedIn = mPreferences.isLoggedIn();
                float screenWidth = GVs.width;

                // The image is resized only while the fragment is in grid mode, using the same 2.5
                // divisor as the grid branch.
                if((fragment instanceof ProductsFragment) && (((ProductsFragment)fragment).isGridView) && (screenWidth > 0)) {
                    int screenImgWidth = (int) ((double) screenWidth / 2.5);
                    listViewHolder.binding.imgProductIcon.getLayoutParams().width = screenImgWidth;
                    listViewHolder.binding.imgProductIcon.getLayoutParams().height = screenImgWidth;
                }
                if (products.getType().equalsIgnoreCase("configurable") || products.getType().equalsIgnoreCase("grouped")) {
                    listViewHolder.binding.configureTextLabel.setVisibility(View.VISIBLE);
                    if (products.getType().equalsIgnoreCase("configurable")) {
                        listViewHolder.binding.configureTextLabel.setText(mActivity.getString(R.string.as_low_as));
                    }else if (products.getType().equalsIgnoreCase("grouped")) {
                        listViewHolder.binding.configureTextLabel.setText(mActivity.getString(R.string.starting_at));
                    }
                } else {
                    listViewHolder.binding.configureTextLabel.setVisibility(View.GONE);
                }
                listViewHolder.binding.btnAddToWishlist.setVisibility(Utils.isWishListEnabled(mActivity) ? View.VISIBLE : View.GONE);
                Glide.with(mActivity)
                        .setDefaultRequestOptions(Utils.getRequestOptions())
                        .load(products.getImage())
                        .thumbnail(0.1f)
                        .into(listViewHolder.binding.imgProductIcon);
                listViewHolder.binding.tvProductName.setText(Html.fromHtml(products.getName()));
                ThemeUtils.setBackgroundColor(listViewHolder.binding.reviewLayout, 0);
                String avgRating = products.getAvgRating();
                // Same rating cases as the grid branch: null, empty, "null" or "0" gives a 0.0
                // label and an empty bar.
                if (avgRating == null || avgRating.isEmpty() || avgRating.equals("null") || avgRating.equals("0")) {
                    listViewHolder.binding.tvProductRating.setText(String.format(Locale.getDefault(), "%.1f", 0.0f));
                } else {
                    try {
                        float ratingOutof5 = Float.parseFloat(products.getAvgRating());
                        // the stored average is divided by 20 for the star display
                        rating = (float) (ratingOutof5 / 20);
                        listViewHolder.binding.tvProductRating.setText(String.format(Locale.getDefault(), "%.1f", rating));
                    }catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                if (products.getReviewCount().isEmpty() || products.getReviewCount().equals("null")) {
                    listViewHolder.binding.tvReviewCount.setText("(0)");
                } else {
                    listViewHolder.binding.tvReviewCount.setText("(" + products.getReviewCount() + ")");
                }
                listViewHolder.binding.rbProductRating.setRating(rating);
                ThemeUtils.setImageDrawableColor(listViewHolder.binding.btnAddToCart, 0);
                // Same stock rule: only "1" is in stock, and the BYI flag with the product's own
                // add-to-cart flag decides whether the cart button shows.
                if (products.getInStock().isEmpty() || !(products.getInStock().equals("1"))) {
                    listViewHolder.binding.btnAddToCart.setVisibility(View.INVISIBLE);
                    listViewHolder.binding.tvStockOut.setVisibility(View.VISIBLE);
                } else {
                    if (mPreferences.isBYIEnable()) {
                        listViewHolder.binding.tvStockOut.setVisibility(View.INVISIBLE);
                        if (products.isAddToCartEnabled()) {
                            listViewHolder.binding.btnAddToCart.setVisibility(View.VISIBLE);
                        } else {
                            listViewHolder.binding.btnAddToCart.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        listViewHolder.binding.btnAddToCart.setVisibility(View.VISIBLE);
                        listViewHolder.binding.tvStockOut.setVisibility(View.INVISIBLE);
                    }
                }
                // Same sale rule as the grid branch, keyed on a discount that is not exactly "0".
                if (!products.getDiscount().equals("0")) {
                    listViewHolder.binding.tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    listViewHolder.binding.tvPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.primaryTxtColor));
                    listViewHolder.binding.tvFinalPrice.setText(products.getSpecialPrice());
                    listViewHolder.binding.tvPrice.setText(products.getPrice());
                    listViewHolder.binding.tvPrice.setVisibility(View.VISIBLE);

                    String discountPercentage = Utils.setupPriceWithDiscount(mActivity, products.getDiscount());
                    listViewHolder.binding.tvOfferPercentage.setText(discountPercentage);
                    listViewHolder.binding.offerPriceLayout.setVisibility(View.VISIBLE);
                    listViewHolder.binding.tvOfferPercentage.setVisibility(View.VISIBLE);
                } else {
                    listViewHolder.binding.offerPriceLayout.setVisibility(View.INVISIBLE);
                    listViewHolder.binding.tvOfferPercentage.setVisibility(View.INVISIBLE);
                    listViewHolder.binding.tvFinalPrice.setText(products.getPrice());
                }
                // A processing flag set by the wishlist click makes a rebind replay the animation.
                if (products.isProcessing()) {
                    if (products.isWishListed()) {
                        AnimUtils.animUnWishlist(listViewHolder.binding.btnAddToWishlist);

                    } else {
                        AnimUtils.animWishlist(listViewHolder.binding.btnAddToWishlist);
                    }
                } else {
                    if (products.isWishListed()) {
                        ThemeUtils.setWishListDrawableColor(listViewHolder.binding.btnAddToWishlist, R.drawable.ic_icons_favorite);
                    } else {
                        ThemeUtils.setWishListDrawableColor(listViewHolder.binding.btnAddToWishlist, R.drawable.ic_icons_unfavorite);
                    }
                }
                ThemeUtils.setImageDrawableColor(listViewHolder.binding.btnBYI, 0);
                listViewHolder.binding.btnBYI.setVisibility(products.getByiUrl().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Includes footer entries, since they are null items inside the same list.
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is how callers ask for a loading footer at that position.
        return (arrayList.get(position) == null ? FOOTER_VIEW : LIST_ITEM_VIEW);
    }

    /**
     * Holds the footer's progress spinner. Only onCreateViewHolder builds it, just after
     * loadingBinding has been inflated.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
            // Tints the spinner with the theme colour from preferences. Color.parseColor throws if
            // the stored value is not a colour string it accepts.
            loadingBinding.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(new UserPreferences(mActivity).getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * The click handlers below are set once, when the holder is created, and read the list at
     * getLayoutPosition at click time, so they stay correct after the holder is recycled onto
     * another row.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        GridItemProductListGridviewBinding binding;

        GridViewHolder(final GridItemProductListGridviewBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            // Passes the root view and its current layout position to the listener, if one has
            // been set.
            itemView.getRoot().setOnClickListener(view -> {

                if (listener != null) {
                    listener.onItemClick(view, getLayoutPosition());
                }
            });
            // The cart click uses the cached isLoggedIn field, which is refreshed on each bind.
            binding.btnAddToCart.setOnClickListener(view -> {
                if (isLoggedIn) {
                    final ModelProducts products = arrayList.get(getLayoutPosition());
                    // && binds tighter than ||, so this reads as (simple without options) or
                    // (downloadable without options). Only those products are added straight to
                    // the cart through the fragment's presenter.
                    if (products.getType().equals("simple") && !products.hasOptions() ||
                            products.getType().equals("downloadable") && !products.hasOptions()
                    ) {
                        String id = products.getId();
                        ((ProductsFragment)fragment).getPresenter().addToShoppingCart(id);
                    } else if (!products.getType().equals("bundle")) {
                        // Any other type except bundle, such as a simple product with options,
                        // opens the product detail screen for that position of the list.
                        HomeActivity.loadProductDetail(mActivity, getLayoutPosition(), arrayList);
                    } else {
                        // Bundle products cannot be added from the list; a dialog in the secondary
                        // theme colour explains this instead.
                        DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert),
                                mActivity.getString(R.string.bundle_product_message),
                                Color.parseColor(mPreferences.getSecondaryColor()));
                    }
                } else {
                    // A logged-out user gets a long snackbar on this row whose action leads to
                    // login.
                    Snackbar snackbar = Snackbar.make(itemView.getRoot(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                    // The action label is wrapped in an HTML font tag so it shows white.
                    String actionColor = "<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>";
                    TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
                    // The id is read now, when the snackbar is built, so the login action sends
                    // the product that was tapped even if the rows change later.
                    final String cartProductId = arrayList.get(getLayoutPosition()).getId();

                    // Opens LoginActivity for a result through the fragment, flagged as
                    // login-required and carrying the product id, then runs the slide-out-right
                    // transition.
                    snackbar.setAction(Html.fromHtml(actionColor), view1 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("login_required", true);
                        intent.putExtra("productId", cartProductId);
                        ((ProductsFragment)fragment).myStartActivityForResult(intent, 693);
                        ActivityUtils.activitySlideOutRightAnimation(mActivity);
                    });
                    snackbar.show();
                }
            });

            // The product is read before the login check, so the login action below can also send
            // its id.
            binding.btnAddToWishlist.setOnClickListener(view -> {
                final ModelProducts products = arrayList.get(getLayoutPosition());
                if (isLoggedIn) {
                    String productId = arrayList.get(getLayoutPosition()).getId();
                    // Marked as processing before the presenter call, so a rebind during the
                    // request plays the animation rather than the static icon.
                    products.setProcessing(true);
                    // A product that is not wishlisted is added with flag "0" and no wishlist item
                    // id. A wishlisted product is removed with flag "1" and its wishlist item id.
                    // Both calls pass the shared list and the position to the presenter.
                    if (!(arrayList.get(getLayoutPosition()).isWishListed())) {
                        AnimUtils.animWishlist(binding.btnAddToWishlist);
                        ((ProductsContract.ProductsPresenter)((ProductsFragment)fragment).getPresenter()).updateWishList(productId, "0", null, false, arrayList, getLayoutPosition());
                    } else {
                        AnimUtils.animUnWishlist(binding.btnAddToWishlist);
                        String wishlistItemId = arrayList.get(getLayoutPosition()).getWishListItemId();
                        ((ProductsContract.ProductsPresenter)((ProductsFragment)fragment).getPresenter()).updateWishList(productId, "1", wishlistItemId, false, arrayList, getLayoutPosition());
                    }
                } else {
                    // Same login snackbar as the cart button, but its result is requested with a
                    // different code.
                    Snackbar snackbar = Snackbar.make(itemView.getRoot(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                    String actionColor = "<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>";
                    TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);

                    snackbar.setAction(Html.fromHtml(actionColor), view12 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("login_required", true);
                        // Besides the product id, this sends the row index, read when the action
                        // is tapped.
                        intent.putExtra("index", getLayoutPosition());
                        intent.putExtra("productId", products.getId());
                        ((ProductsFragment)fragment).myStartActivityForResult(intent, 99);
                        ActivityUtils.activitySlideOutRightAnimation(mActivity);
                    });
                    snackbar.show();
                }
            });

            // The BYI click checks login in the preferences directly rather than through the
            // cached field, so a login since the last bind is seen.
            binding.btnBYI.setOnClickListener(view -> {
                final ModelProducts products = arrayList.get(getLayoutPosition());
                if (!mPreferences.isLoggedIn()) {
                    Snackbar snackbar = Snackbar.make(itemView.getRoot(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                    // Here the action label takes the theme colour from preferences rather than
                    // white.
                    String actionColor = "<font color='" + mPreferences.getThemeColor() + "'>" + mActivity.getString(R.string.login_text) + "</font>";
                    TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);

                    // Sends the product's BYI URL to LoginActivity under the "BYI Url" key and
                    // starts it through the HomeActivity cast, with a slide-in-left transition.
                    snackbar.setAction(Html.fromHtml(actionColor), view13 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("login_required", true);
                        intent.putExtra("BYI Url", products.getByiUrl());
                        ((HomeActivity)mActivity).myStartActivityForResult(intent, 101);
                        ActivityUtils.activitySlideInLeftAnimation(mActivity);
                    });
                    snackbar.show();
                } else {
                    // Both storage and camera must already be granted to open the designer
                    // straight away; otherwise the request goes through checkBYIPermission.
                    if (!rebus.permissionutils.PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)) {
                        checkBYIPermission(mActivity, products.getByiUrl());
                    } else {
                        // Opens ProductDesignActivity with the BYI URL under "byi_url", for a
                        // result, through the HomeActivity cast.
                        Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                        intent.putExtra("byi_url", products.getByiUrl());
                        ((HomeActivity)mActivity).myStartActivityForResult(intent, 911);
                    }
                }
            });
        }
    }

    /**
     * A copy of GridViewHolder for the list-row binding. Its handlers follow the same rules, so a
     * change to one holder's clicks usually belongs in both.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        public ProductListItemRecyclerBinding binding;

        ListViewHolder(final ProductListItemRecyclerBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            itemView.getRoot().setOnClickListener(view -> {

                if (listener != null) {
                    listener.onItemClick(view, getLayoutPosition());
                }
            });
            // The same cart rules as the grid holder: direct add for simple or downloadable
            // products without options, the detail screen for other types except bundle, and a
            // dialog for bundles.
            binding.btnAddToCart.setOnClickListener(view -> {
                if (isLoggedIn) {
                    final ModelProducts products = arrayList.get(getLayoutPosition());
                    if (products.getType().equals("simple") && !products.hasOptions() ||
                            products.getType().equals("downloadable") && !products.hasOptions()
                    ) {
                        String id = products.getId();
                        ((ProductsFragment)fragment).getPresenter().addToShoppingCart(id);
                    } else if (!products.getType().equals("bundle")) {
                        HomeActivity.loadProductDetail(mActivity, getLayoutPosition(), arrayList);
                    } else {
                        DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert),
                                mActivity.getString(R.string.bundle_product_message),
                                Color.parseColor(mPreferences.getSecondaryColor()));
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(itemView.getRoot(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                    String actionColor = "<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>";
                    final String cartProductId = arrayList.get(getLayoutPosition()).getId();

                    snackbar.setAction(Html.fromHtml(actionColor), view1 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("login_required", true);
                        intent.putExtra("productId", cartProductId);
                        ((ProductsFragment)fragment).myStartActivityForResult(intent, 693);
                        ActivityUtils.activitySlideOutRightAnimation(mActivity);
                    });
                    snackbar.show();
                }
            });

            // The same wishlist toggle as the grid holder: it sets processing, then sends "0" to
            // add or "1" with the item id to remove.
            binding.btnAddToWishlist.setOnClickListener(view -> {
                final ModelProducts products = arrayList.get(getLayoutPosition());
                if (isLoggedIn) {
                    String productId = arrayList.get(getLayoutPosition()).getId();
                    products.setProcessing(true);
                    if (!(arrayList.get(getLayoutPosition()).isWishListed())) {
                        AnimUtils.animWishlist(binding.btnAddToWishlist);
                        ((ProductsContract.ProductsPresenter)((ProductsFragment)fragment).getPresenter()).updateWishList(productId, "0", null, false, arrayList, getLayoutPosition());
                    } else {
                        AnimUtils.animUnWishlist(binding.btnAddToWishlist);
                        String wishlistItemId = arrayList.get(getLayoutPosition()).getWishListItemId();
                        ((ProductsContract.ProductsPresenter)((ProductsFragment)fragment).getPresenter()).updateWishList(productId, "1", wishlistItemId, false, arrayList, getLayoutPosition());
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(itemView.getRoot(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                    String actionColor = "<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>";
                    TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);

                    snackbar.setAction(Html.fromHtml(actionColor), view12 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("login_required", true);
                        intent.putExtra("index", getLayoutPosition());
                        intent.putExtra("productId", products.getId());
                        ((ProductsFragment)fragment).myStartActivityForResult(intent, 99);
                        ActivityUtils.activitySlideOutRightAnimation(mActivity);
                    });
                    snackbar.show();
                }
            });

            // The same BYI flow as the grid holder: a fresh login check, then a permission check,
            // then the designer.
            binding.btnBYI.setOnClickListener(view -> {
                final ModelProducts products = arrayList.get(getLayoutPosition());
                if (!mPreferences.isLoggedIn()) {
                    Snackbar snackbar = Snackbar.make(itemView.getRoot(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                    String actionColor = "<font color='" + mPreferences.getThemeColor() + "'>" + mActivity.getString(R.string.login_text) + "</font>";
                    TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);

                    snackbar.setAction(Html.fromHtml(actionColor), view13 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("login_required", true);
                        intent.putExtra("BYI Url", products.getByiUrl());
                        ((HomeActivity)mActivity).myStartActivityForResult(intent, 101);
                        ActivityUtils.activitySlideInLeftAnimation(mActivity);
                    });
                    snackbar.show();
                } else {
                    if (!rebus.permissionutils.PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)) {
                        checkBYIPermission(mActivity, products.getByiUrl());
                    } else {
                        Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                        intent.putExtra("byi_url", products.getByiUrl());
                        ((HomeActivity)mActivity).myStartActivityForResult(intent, 911);
                    }
                }
            });
        }
    }

    /**
     * Static, so it needs no adapter instance; it relies on mActivity being a HomeActivity to
     * start the designer. It asks for storage and camera together and asks again after a denial.
     * Its callback decides whether to open the designer or to show an explanation.
     */
    public static void checkBYIPermission(final Activity mActivity, final String byiUrl) {
        PermissionManager
                .Builder()
                .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)
                .askAgain(true)
                .callback((grantedPermissions, deniedPermissions, permissionsDeniedForever, askedPermissions) -> {

                        // Opens the designer when at least one of the two permissions was granted.
                        if (grantedPermissions.size() > 0) {
                            Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                            intent.putExtra("byi_url", byiUrl);
                            ((HomeActivity) mActivity).myStartActivityForResult(intent, 911);
                        } else if (permissionsDeniedForever.size() > 0 && permissionsDeniedForever.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                            // The denied-forever dialog appears only when storage is the first
                            // entry in the denied-forever list.
                            PermissionUtils.showDialogDeniedForever(mActivity);
                        } else if (deniedPermissions.size() > 0 && deniedPermissions.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                            // A plain denial shows the explanation dialog only when storage is
                            // first in the denied list; a denial of the camera alone falls through
                            // without a dialog.
                            PermissionUtils.showDialog(mActivity);
                        }
                })
                .askAgainCallback(response -> PermissionUtils.showDialogDeniedForever(mActivity))
                .ask(mActivity);
    }
}
