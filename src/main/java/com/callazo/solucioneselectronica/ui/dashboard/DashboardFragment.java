/*
 * Builds the home dashboard at runtime from a ModelDashboard that the presenter delivers through
 * setupDashboard. initDashboardViews walks the component list in the server's order and, for each
 * key, finds the data blocks whose parent key matches the component value, then passes each block
 * to a setup method that inflates a section and appends it to one vertical LinearLayout placed in
 * the binding's temporary root. Product card taps, wishlist toggles and add-to-cart buttons branch
 * on login state, product type and preferences. When the user is logged out, a snackbar opens
 * LoginActivity with a request code and the product in the extras, and myOnActivityResult resumes
 * the action from the returned data. Countdown timers rebuild the whole dashboard from the stored
 * model when they finish, and because the countdown builders re-check deadlines, expired banners
 * drop out of the rebuilt screen.
 */
package com.callazo.solucioneselectronica.ui.dashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.android.volley.VolleyError;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.ViewMoreButton;
import com.callazo.solucioneselectronica.databinding.PsFragmentDashboardBinding;
import com.callazo.solucioneselectronica.pojo.ModelBannerProduct;
import com.callazo.solucioneselectronica.pojo.ModelCategoryBlocks;
import com.callazo.solucioneselectronica.pojo.ModelComponentData;
import com.callazo.solucioneselectronica.pojo.ModelCountDown;
import com.callazo.solucioneselectronica.pojo.ModelCountDownData;
import com.callazo.solucioneselectronica.pojo.ModelDashboard;
import com.callazo.solucioneselectronica.pojo.ModelFCB;
import com.callazo.solucioneselectronica.pojo.ModelGridProduct;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelWishList;
import com.callazo.solucioneselectronica.pojo.ModelWishListItem;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.offer.OfferFragment;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.ui.products.ProductsFragment;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.AnimUtils;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.FragmentUtils;
import com.callazo.solucioneselectronica.utility.PermissionUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.utility.ViewPagerUtils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

/**
 * The presenter drives the view: init installs a DashboardPresenter and asks it for the dashboard,
 * and the presenter answers through the DashboardContract.DashboardView methods near the end of
 * the class (progress, scroll visibility, recent products, cart count, adapter refresh). The
 * section builders read mActivity, inflater, mScreenWidth, margin and rootView, which are all set
 * in init. No builder may therefore run before init.
 */
@SuppressWarnings("ALL")
public class DashboardFragment extends BaseFragment<DashboardContract.DashboardPresenter>
        implements DashboardContract.DashboardView {
    //@@Binding
    PsFragmentDashboardBinding binding;
    //@@Data member
    private AppCompatActivity mActivity;
    /**
     * Adapter for the recently viewed row. It stays null until setupRecentViewProducts builds that
     * row, which is why setupRecentViewedLayout checks for null before notifying.
     */
    private DashboardAdapter recentViewAdapter;
    /**
     * One list instance that is shared by reference with recentViewAdapter.
     * setupRecentViewedLayout clears and refills it in place instead of replacing it, so the
     * adapter sees the new contents after notifyDataSetChanged.
     */
    private ArrayList<ModelProducts> recentViewAl;
    /**
     * System layout inflater obtained in init and used to inflate every section except the
     * banners, which use View.inflate.
     */
    private LayoutInflater inflater;
    /**
     * Container for all dashboard sections. It is created once in initViews, then emptied and
     * refilled on every rebuild and re-attached to the temporary root each time.
     */
    private LinearLayout rootView;
    /**
     * Left margin dimension in pixels. The banner builders subtract three of these from half the
     * screen width to get the banner height.
     */
    private int margin;
    /**
     * Screen width in pixels, cached once in init for the banner height calculation.
     */
    private int mScreenWidth;
    /**
     * Wishlist icon remembered when a logged-out user taps a grid wishlist button and then picks
     * the snackbar's login action. The request-code-99 result hands it to updateWishlist so the
     * right button animates, and the field is then cleared.
     */
    ImageView imageView;
    /**
     * Last dashboard received by setupDashboard. onResume and removeTimerBannerOnFinish rebuild
     * the sections from it without asking the presenter again.
     */
    private ModelDashboard modelDashboard;
    /**
     * Asks for storage and camera together and opens ProductDesignActivity with the url under
     * "byi_url" (request code 911) as soon as at least one of them is granted. For example, camera
     * granted and storage denied still opens the design screen. When nothing is granted, a dialog
     * appears only if the first entry of a denied list is the storage permission: the permanently
     * denied list is checked before the ordinary one, and a camera-only denial shows nothing.
     */
    public void checkBYIPermission(Activity mActivity, String url) {
        PermissionManager.Builder()
                .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)
                .askAgain(true)
                .callback((grantedPermissions, deniedPermissions, deniedPermanentlyPermissions, imperativePermissionEnums) -> {
                    // Any non-empty granted list is enough here, not both permissions.
                    if (grantedPermissions.size() > 0) {
                        Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                        intent.putExtra("byi_url", url);
                        myStartActivityForResult(intent, 911);
                    } else {
                        // Only index 0 of each denied list is inspected. The "denied forever"
                        // dialog takes priority over the ordinary rationale dialog.
                        if (deniedPermanentlyPermissions.size() > 0 && deniedPermanentlyPermissions.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                            PermissionUtils.showDialogDeniedForever(mActivity);
                        } else if (deniedPermissions.size() > 0 && deniedPermissions.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                            PermissionUtils.showDialog(mActivity);
                        }
                    }
                })
                .askAgainCallback(response -> PermissionUtils.showDialogDeniedForever(mActivity))
                .ask(mActivity);
    }

    /**
     * Inflates the view binding with the fragment's own inflater and returns its root. init reads
     * binding views immediately, so this must already have run by then.
     */
    @Override
    protected View getResourceView() {

        binding = PsFragmentDashboardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The presenter is installed before anything calls getPresenter. The last step of init
        // uses it to request the dashboard.
        setPresenter(new DashboardPresenter());

        // Tints the indeterminate spinner with the saved theme color. Color.parseColor throws
        // IllegalArgumentException if the stored string is not a color it can read.
        binding.loadingProgress.getIndeterminateDrawable().
                setColorFilter(Color.parseColor(getPreference().getThemeColor()), android.graphics.PorterDuff.Mode.SRC_IN);

        // requireNonNull makes a detached fragment fail here at once, rather than later inside a
        // section builder.
        mActivity = (AppCompatActivity) getActivity();
        inflater = (LayoutInflater) Objects.requireNonNull(mActivity).
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Cached so that each banner's height is computed the same way without measuring views.
        mScreenWidth = Utils.getScreenWidth(Objects.requireNonNull(mActivity));
        // getDimension returns pixels as a float; the cast truncates it, for example 16.5 becomes
        // 16.
        margin = (int) this.getResources().getDimension(R.dimen.margin_left);
        // The spinner is hidden and then shown again at once by startProgressbar. The net state
        // after init is spinner visible and scroll view hidden until the presenter calls
        // startScrolling and stopProgressbar.
        binding.loadingProgress.setVisibility(View.GONE);
        startProgressbar();
        stopScrolling();
        // rootView and recentViewAl must exist before getDashboard can lead to setupDashboard or
        // setupRecentViewedLayout, because both of those use them. This call order keeps that
        // true.
        initViews();
        initRecyclerView();
        getPresenter().getDashboard();
    }

    private void initRecyclerView() {
        // Created once and never replaced, so the reference held by any adapter built later stays
        // valid.
        recentViewAl = new ArrayList<>();
    }

    private void initViews() {
        // A plain vertical LinearLayout built in code. It matches the parent width and wraps its
        // height, so sections stack top to bottom in component order.
        rootView = new LinearLayout(mActivity);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.setOrientation(LinearLayout.VERTICAL);
        // Dismisses any progress dialog that is still showing while the screen is being set up.
        DialogUtils.hideProgressDialog();
        // Applies the configured screen background to the outer layout and the dashboard root
        // before any section is added.
        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.dashboardMainRootLayout);
        ThemeUtils.setScreenBackgroundColor(binding.dashboardRootLayout, 0);
    }

    /**
     * Receives the parsed dashboard from the presenter. An empty component list is treated as a
     * configuration problem: a dialog is shown and no views are built. Otherwise the sections are
     * built, the cart count is saved and shown in the host toolbar, and the theme colors are
     * compared with the saved ones.
     */
    @Override
    public void setupDashboard(ModelDashboard modelDashboard) {
        // Stored before the branch, so later rebuilds use the latest model even when it has no
        // components.
        this.modelDashboard=modelDashboard;
        if (!modelDashboard.getComponentDataAl().isEmpty()) {
            initDashboardViews(modelDashboard);
            // The count is saved first and then read back from preferences, so the badge shows the
            // stored value.
            getPreference().setCartCount(modelDashboard.getCartCount());
            ((HomeActivity) mActivity).binding.tvCartCount.setText(getPreference().getCartCount());
            // An empty theme color from the server leaves the saved palette untouched.
            if (!modelDashboard.getThemeColor().isEmpty()) {
                // All four colors are compared, so a change in any one of them, for example only
                // the button text color, saves the new palette and restarts the host.
                if (!getPreference().getThemeColor().equals(modelDashboard.getThemeColor()) ||
                        !getPreference().getSecondaryColor().equals(modelDashboard.getSecondaryColor()) ||
                        !getPreference().getBackgroundColor().equals(modelDashboard.getBackgroundColor()) ||
                        !getPreference().getButtonTextColor().equals(modelDashboard.getButtonTextColor())) {
                    getPreference().setThemeColor(modelDashboard.getThemeColor());
                    getPreference().setSecondaryColor(modelDashboard.getSecondaryColor());
                    getPreference().setBackgroundColor(modelDashboard.getBackgroundColor());
                    getPreference().setButtonTextColor(modelDashboard.getButtonTextColor());
                    // finish followed by startActivity with NEW_TASK and CLEAR_TOP replaces the
                    // current HomeActivity with a fresh one that reads the newly saved colors. The
                    // alpha animations make the swap a fade.
                    Intent intent = new Intent(mActivity, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mActivity.finish();
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                } else {
                    getPreference().setSecondaryColor(modelDashboard.getSecondaryColor());
                    getPreference().setThemeColor(modelDashboard.getThemeColor());
                }
            }
        }else {
            // The server's message is used only when status is false and the message is non-empty.
            // In every other case, including status true with an empty list, the generic home-page
            // configuration string is shown, in the secondary color.
            DialogUtils.showDashboardValidationDialog(mActivity,mActivity.getString(R.string.alert),(!modelDashboard.isStatus() && !modelDashboard.getMsg().isEmpty())?modelDashboard.getMsg():mActivity.getString(R.string.home_page_configuration),
                    Color.parseColor(getPreference().getSecondaryColor()));
        }
    }

    /**
     * Rebuilds every section from the model. rootView is emptied first, so repeated calls from
     * setupDashboard, from onResume after the reload flag, or from a finished countdown do not
     * stack duplicates. Every block whose parent key equals the component's value produces its own
     * section, so two blocks with the same parent key give two sections, and a component with no
     * matching block gives none.
     */
    private void initDashboardViews(ModelDashboard tempModelDashboard) {
        if (rootView.getChildCount() > 0) {
            rootView.removeAllViews();
        }
        for (int i = 0; i < tempModelDashboard.getComponentDataAl().size(); i++) {
            // The switch compares the raw key string. A key outside the six cases matches nothing
            // and adds nothing.
            switch (tempModelDashboard.getComponentDataAl().get(i).getKey()) {
                case "bannerslider":
                    // Linear scan over every banner block for each component. The cost is
                    // components times blocks, which stays small for a home page.
                    for (int j = 0; j < tempModelDashboard.getBannerProductsAl().size(); j++) {
                        if (tempModelDashboard.getComponentDataAl().get(i).getValue().equals(tempModelDashboard.getBannerProductsAl().get(j).getParentKey())) {
                            setupOfferBannerViewPager(tempModelDashboard.getBannerProductsAl().get(j));
                        }
                    }
                    break;
                case "fcb":
                    // Category blocks are matched the same way and built by setupFcbBlock.
                    for (int j = 0; j < tempModelDashboard.getFtCategoryBlocks().size(); j++) {
                        if (tempModelDashboard.getComponentDataAl().get(i).getValue().equals(tempModelDashboard.getFtCategoryBlocks().get(j).getParentKey())) {
                            setupFcbBlock(tempModelDashboard.getFtCategoryBlocks().get(j));
                        }
                    }
                    break;
                case "productgrid":
                    // Grid blocks are matched the same way; setupGridView then drops any block
                    // with fewer than four products.
                    for (int j = 0; j < tempModelDashboard.getGridProducts().size(); j++) {
                        if (tempModelDashboard.getComponentDataAl().get(i).getValue().equals(tempModelDashboard.getGridProducts().get(j).getParentKey())) {
                            setupGridView(tempModelDashboard.getGridProducts().get(j));
                        }
                    }
                    break;
                case "countdownbanner":
                    // The index k of the matching countdown block is passed on as the position
                    // given to DashboardTimerBannerAdapter.
                    for (int k = 0; k < tempModelDashboard.getModelCountDownData().size(); k++) {
                        if (tempModelDashboard.getComponentDataAl().get(i).getValue().equals(tempModelDashboard.getModelCountDownData().get(k).getParentKey())) {
                            setupCountDownBannerViewPager(tempModelDashboard.getModelCountDownData().get(k),k);
                        }
                    }
                    break;
                case "phs":
                    // Horizontal product rows use the same parent-key match and
                    // setupHorizontalRecyclerView.
                    for (int phsCount = 0; phsCount < tempModelDashboard.getPhs().size(); phsCount++) {
                        if (tempModelDashboard.getComponentDataAl().get(i).getValue().equals(tempModelDashboard.getPhs().get(phsCount).getParentKey())) {
                            setupHorizontalRecyclerView(tempModelDashboard.getPhs().get(phsCount));
                        }
                    }
                    break;
                case "recentproducts":
                    // A refresh is requested, and the row is built from whatever recentViewAl
                    // holds at this moment. setupRecentViewedLayout later refills that same list.
                    getPresenter().fetchAllRecentViewedProducts();
                    setupRecentViewProducts(recentViewAl);
                    break;
            }

        }
        // rootView is the same instance on every rebuild. Removing it from the temporary root
        // first matters because ViewGroup.addView throws IllegalStateException for a child that
        // already has a parent.
        if (binding.dashboardTempRoot.getChildCount() > 0) {
            binding.dashboardTempRoot.removeAllViews();
        }
        binding.dashboardTempRoot.addView(rootView);
    }

    /**
     * Fills the fixed four-cell grid layout. The grid is built only when the block has at least
     * four products: with three or fewer nothing is added, and products after the fourth are
     * ignored. Cells 0 to 3 are wired the same way against their own view ids and indexes: rating,
     * review count, wishlist icon, card tap, wishlist and add-to-cart buttons, name, prices and
     * image.
     */
    private void setupGridView(ModelGridProduct tempGridProduct) {
        if (tempGridProduct.getModelProductsAl().size() >= 4) {
            View view = inflater.inflate(R.layout.ak_dashboard_product_grid, null, false);
            ViewMoreButton viewMoreButton =  view.findViewById(R.id.ak_productgrid_title);
            // The view-more button shows only when the block allows it. It opens ProductsFragment
            // with the parent key and the fixed type "productgrid".
            if (tempGridProduct.isViewMore()) {
                viewMoreButton.getButton().setVisibility(View.VISIBLE);
                viewMoreButton.getButton().setOnClickListener(v -> addProductsFragment(tempGridProduct.getParentKey(), "productgrid", tempGridProduct.getTitle()));
            } else {
                viewMoreButton.getButton().setVisibility(View.GONE);
            }
            // An empty title keeps whatever label the ViewMoreButton layout already has, and its
            // color is not themed.
            if (!tempGridProduct.getTitle().isEmpty()) {
                viewMoreButton.setButtonLabel(tempGridProduct.getTitle());
                ThemeUtils.setTextColor(viewMoreButton.getLabel());
            }
            final ImageView item0FcbGridImage =  view.findViewById(R.id.fcb_iv_0);
            final ImageView wishlistButton0 =  view.findViewById(R.id.detail_btn_wishlist0);
            TextView item0Name =  view.findViewById(R.id.product_name_0);
            TextView item0Price =  view.findViewById(R.id.price_0);
            TextView tv_rating_00 =  view.findViewById(R.id.tv_rating_00);
            RatingBar item0Star =  view.findViewById(R.id.product_rating_0);
            LinearLayout item0OfferLayout =  view.findViewById(R.id.offer_price_layout_0);
            TextView item0OfferPrice =  view.findViewById(R.id.product_list_item_price_0);
            TextView item0OfferPercentage =  view.findViewById(R.id.offer_percentage_tv_0);
            // The discount percentage uses the theme text color and the main price uses the
            // secondary color; every cell does the same.
            ThemeUtils.setTextColor(item0OfferPercentage);
            ThemeUtils.setSecondaryTextColor(item0Price);
            // Ratings arrive as strings. null, empty, the literal "null" and "0" all leave the
            // stars at 0. Any other value is divided by 20, so "80" gives 4.0 and "90" gives 4.5,
            // and a non-numeric string is caught and also gives 0.
            float grid_avg_rating = 0;
            if(tempGridProduct.getModelProductsAl().get(0).getAvgRating()!=null &&!tempGridProduct.getModelProductsAl().get(0).getAvgRating().isEmpty()&&!tempGridProduct.getModelProductsAl().get(0).getAvgRating().equals("null")&&!tempGridProduct.getModelProductsAl().get(0).getAvgRating().equals("0"))
            {
                try {
                    grid_avg_rating = Float.parseFloat(tempGridProduct.getModelProductsAl().get(0).getAvgRating()) / 20;
                } catch (NumberFormatException ex) {
                    grid_avg_rating = 0;
                    ex.printStackTrace();
                }

            }
            // The review count is shown in parentheses, so "12" becomes "(12)". Empty or the
            // literal "null" shows "(0)".
            if(!tempGridProduct.getModelProductsAl().get(0).getReviewCount().isEmpty()&&!tempGridProduct.getModelProductsAl().get(0).getReviewCount().equals("null"))
            {
                tv_rating_00.setText("("+tempGridProduct.getModelProductsAl().get(0).getReviewCount()+")");
            }else
            {
                tv_rating_00.setText("("+"0"+")");
            }
            item0Star.setRating(grid_avg_rating);
            // The icon reflects isWishListed at the time the section is built. updateWishlist
            // changes it later through the stop animation.
            if (tempGridProduct.getModelProductsAl().get(0).isWishListed()) {
                wishlistButton0.setImageResource(R.drawable.ic_icons_favorite);
            } else {
                wishlistButton0.setImageResource(R.drawable.ic_icons_unfavorite);
            }
            // A card tap goes through onProductGridItemClick with this cell's index, which decides
            // between a bundle dialog, the design flow and product detail.
            view.findViewById( R.id.fcb_block_0).setOnClickListener(view1 -> onProductGridItemClick(tempGridProduct, 0));
            // Logged in, the tap toggles the wishlist directly. Logged out, a snackbar offers
            // login: its action starts LoginActivity with request code 99 and the product under
            // "productData", and stores this button in imageView so the result handler can animate
            // it.
            wishlistButton0.setOnClickListener(v -> {
                if (getPreference().isLoggedIn()) {
                    updateWishlist(wishlistButton0, tempGridProduct.getModelProductsAl().get(0));
                } else {
                    Snackbar snackbar = Snackbar.make(requireView(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    // Html.fromHtml parses the font tag so the action label shows in white.
                    snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), v1 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("login_required", true);
                        bundle.putSerializable("productData", tempGridProduct.getModelProductsAl().get(0));
                        intent.putExtras(bundle);
                        myStartActivityForResult(intent, 99);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                        imageView=wishlistButton0;
                    });
                    snackbar.show();
                }
            });
            // Add-to-cart rule, shared by all four cells and by the request-code-90 result. Simple
            // or downloadable products without options go straight to the presenter's cart call.
            // Bundle products only get an explanatory dialog. Any other type, or a simple or
            // downloadable product with options, opens product detail at this cell's index in the
            // grid list.
            view.findViewById(R.id.btn_addtocart_0).setOnClickListener(v -> {
                ModelProducts modelProducts = tempGridProduct.getModelProductsAl().get(0);
                if (getPreference().isLoggedIn()) {
                    if ((modelProducts.getType().equals("simple") && !modelProducts.hasOptions()) || (modelProducts.getType().equals("downloadable") && !modelProducts.hasOptions())) {
                        String productId = modelProducts.getId();
                        getPresenter().addToShoppingCart(productId);
                    } else if(!modelProducts.getType().equals("bundle")) {
                        HomeActivity.loadProductDetail(mActivity, 0, tempGridProduct.getModelProductsAl());
                    }
                    else{
                        DialogUtils.showSimpleDialog(mActivity,
                                mActivity.getString(R.string.alert),
                                mActivity.getString(R.string.bundle_product_message),
                                Color.parseColor(getPreference().getSecondaryColor()));
                    }
                } else {
                    // Logged out: the login screen receives both the product and the whole grid
                    // list. When request code 90 returns, myOnActivityResult can then apply the
                    // same rule and find the product's position in that list by id.
                    Snackbar snackbar = Snackbar.make(requireView(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), v1 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("login_required", true);
                        bundle.putSerializable("addToCartProduct", modelProducts);
                        bundle.putSerializable("addToCartProductList", tempGridProduct.getModelProductsAl());
                        intent.putExtras(bundle);
                        myStartActivityForResult(intent, 90);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                    });
                    snackbar.show();
                }
            });
            // Each cell's name, prices and image are read from the model at build time. Later
            // model changes show only after a rebuild.
            item0Name.setText(tempGridProduct.getModelProductsAl().get(0).getName());
            // The discount is compared with the exact string "0". Any other value, for example
            // "15", shows the regular price struck through, "15% " plus the off label, and the
            // special price as the main price. With "0" only the regular price shows and the offer
            // layout is hidden.
            if (!tempGridProduct.getModelProductsAl().get(0).getDiscount().equals("0")) {
                item0OfferLayout.setVisibility(View.VISIBLE);
                item0OfferPrice.setText(tempGridProduct.getModelProductsAl().get(0).getPrice());
                item0OfferPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                item0OfferPercentage.setText(tempGridProduct.getModelProductsAl().get(0).getDiscount()+"% "+mActivity.getString(R.string.per_off_string));
                item0Price.setText(tempGridProduct.getModelProductsAl().get(0).getSpecialPrice());
            } else {
                item0OfferLayout.setVisibility(View.GONE);
                item0Price.setText(tempGridProduct.getModelProductsAl().get(0).getPrice());
            }
            // Glide loads the image asynchronously with the shared request options from Utils,
            // tied to the activity's lifecycle.
            Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions())
                    .load(tempGridProduct.getModelProductsAl().get(0).getImage())
                    .into(item0FcbGridImage);
            // Cell 1 repeats cell 0 against the _1 view ids and list index 1.
            final ImageView item1FcbGridImage =  view.findViewById(R.id.fcb_iv_1);
            final ImageView wishlistButton1 =  view.findViewById(R.id.detail_btn_wishlist1);
            TextView item1Name =  view.findViewById(R.id.product_name_1);
            TextView item1Price =  view.findViewById(R.id.price_1);
            LinearLayout item1OfferLayout =  view.findViewById(R.id.offer_price_layout_1);
            TextView item1OfferPrice =  view.findViewById(R.id.product_list_item_price_1);
            TextView item1OfferPercentage =  view.findViewById(R.id.offer_percentage_tv_1);
            TextView tv_rating_01 =  view.findViewById(R.id.tv_rating_01);
            RatingBar item1Star =  view.findViewById(R.id.product_rating_1);
            ThemeUtils.setTextColor(item1OfferPercentage);
            ThemeUtils.setSecondaryTextColor(item1Price);
            float grid_avg_rating_1 = 0;
            // Same rating rule as cell 0: invalid or "0" ratings show no stars, and other values
            // are divided by 20.
            if(tempGridProduct.getModelProductsAl().get(1).getAvgRating()!=null &&!tempGridProduct.getModelProductsAl().get(1).getAvgRating().isEmpty()&&!tempGridProduct.getModelProductsAl().get(1).getAvgRating().equals("null")&&!tempGridProduct.getModelProductsAl().get(1).getAvgRating().equals("0"))
            {
                try {
                    grid_avg_rating_1 = Float.parseFloat(tempGridProduct.getModelProductsAl().get(1).getAvgRating()) / 20;
                } catch (NumberFormatException ex) {
                    grid_avg_rating_1 = 0;
                    ex.printStackTrace();
                }

            }
            if(!tempGridProduct.getModelProductsAl().get(1).getReviewCount().isEmpty()&&!tempGridProduct.getModelProductsAl().get(1).getReviewCount().equals("null"))
            {
                tv_rating_01.setText("("+tempGridProduct.getModelProductsAl().get(1).getReviewCount()+")");
            }else
            {
                tv_rating_01.setText("("+"0"+")");
            }
            item1Star.setRating(grid_avg_rating_1);
            if (tempGridProduct.getModelProductsAl().get(1).isWishListed()) {
                wishlistButton1.setImageResource(R.drawable.ic_icons_favorite);
            } else {
                wishlistButton1.setImageResource(R.drawable.ic_icons_unfavorite);
            }
            // The card tap passes index 1 so that detail opens on the second product.
            view.findViewById(R.id.fcb_block_1).setOnClickListener(view12 -> onProductGridItemClick(tempGridProduct, 1));
            // Wishlist tap for cell 1. The logged-out path stores wishlistButton1 for the
            // request-code-99 result.
            wishlistButton1.setOnClickListener(v -> {
                if (getPreference().isLoggedIn()) {
                    updateWishlist(wishlistButton1, tempGridProduct.getModelProductsAl().get(1));
                } else {
                    Snackbar snackbar = Snackbar.make(requireView(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), v1 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("login_required", true);
                        bundle.putSerializable("productData", tempGridProduct.getModelProductsAl().get(1));
                        intent.putExtras(bundle);
                        myStartActivityForResult(intent, 99);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                        imageView=wishlistButton1;
                    });
                    snackbar.show();
                }
            });
            // Same add-to-cart rule, with index 1 used when product detail opens.
            view.findViewById( R.id.btn_addtocart_1).setOnClickListener(v -> {
                ModelProducts modelProducts = tempGridProduct.getModelProductsAl().get(1);
                if (getPreference().isLoggedIn()) {
                    if ((modelProducts.getType().equals("simple") && !modelProducts.hasOptions()) || (modelProducts.getType().equals("downloadable") && !modelProducts.hasOptions())) {
                        String productId = modelProducts.getId();
                        getPresenter().addToShoppingCart(productId);
                    } else if(!modelProducts.getType().equals("bundle")){
                        HomeActivity.loadProductDetail(mActivity, 1, tempGridProduct.getModelProductsAl());
                    }
                    else {
                        DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), mActivity.getString(R.string.bundle_product_message), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(requireView(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), v1 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("login_required", true);
                        bundle.putSerializable("addToCartProduct", modelProducts);
                        bundle.putSerializable("addToCartProductList", tempGridProduct.getModelProductsAl());
                        intent.putExtras(bundle);
                        myStartActivityForResult(intent, 90);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                    });
                    snackbar.show();
                }
            });
            item1Name.setText(tempGridProduct.getModelProductsAl().get(1).getName());
            // Same discount rule: only the exact string "0" hides the offer layout.
            if (!tempGridProduct.getModelProductsAl().get(1).getDiscount().equals("0")) {
                item1OfferLayout.setVisibility(View.VISIBLE);
                item1OfferPrice.setText(tempGridProduct.getModelProductsAl().get(1).getPrice());
                item1OfferPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                item1OfferPercentage.setText(tempGridProduct.getModelProductsAl().get(1).getDiscount()+"% "+mActivity.getString(R.string.per_off_string));
                item1Price.setText(tempGridProduct.getModelProductsAl().get(1).getSpecialPrice());
            } else {
                item1OfferLayout.setVisibility(View.GONE);
                item1Price.setText(tempGridProduct.getModelProductsAl().get(1).getPrice());
            }
            Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions())
                    .load(tempGridProduct.getModelProductsAl().get(1).getImage())
                    .into(item1FcbGridImage);

            // Cell 2 repeats the pattern against the _2 view ids and index 2.
            final ImageView item2FcbGridImage =  view.findViewById(R.id.fcb_iv_2);
            final ImageView wishlistButton2 =  view.findViewById(R.id.detail_btn_wishlist2);
            TextView item2Name =  view.findViewById(R.id.product_name_2);
            TextView item2Price =  view.findViewById(R.id.price_2);
            LinearLayout item2OfferLayout =  view.findViewById(R.id.offer_price_layout_2);
            TextView item2OfferPrice =  view.findViewById(R.id.product_list_item_price_2);
            TextView item2OfferPercentage =  view.findViewById(R.id.offer_percentage_tv_2);
            TextView tv_rating_02 =  view.findViewById(R.id.tv_rating_02);
            RatingBar item2Star =  view.findViewById(R.id.product_rating_2);

            ThemeUtils.setTextColor(item2OfferPercentage);
            ThemeUtils.setSecondaryTextColor(item2Price);
            float grid_avg_rating_2 = 0;
            // Same rating rule, for the third product.
            if(tempGridProduct.getModelProductsAl().get(2).getAvgRating()!=null &&!tempGridProduct.getModelProductsAl().get(2).getAvgRating().isEmpty()&&!tempGridProduct.getModelProductsAl().get(2).getAvgRating().equals("null")&&!tempGridProduct.getModelProductsAl().get(2).getAvgRating().equals("0"))
            {
                try {
                    grid_avg_rating_2 = Float.parseFloat(tempGridProduct.getModelProductsAl().get(2).getAvgRating()) / 20;
                } catch (NumberFormatException ex) {
                    grid_avg_rating_2 = 0;
                    ex.printStackTrace();
                }

            }
            if(!tempGridProduct.getModelProductsAl().get(2).getReviewCount().isEmpty()&&!tempGridProduct.getModelProductsAl().get(2).getReviewCount().equals("null"))
            {
                tv_rating_02.setText("("+tempGridProduct.getModelProductsAl().get(2).getReviewCount()+")");
            }else
            {
                tv_rating_02.setText("("+"0"+")");
            }
            item2Star.setRating(grid_avg_rating_2);
            if (tempGridProduct.getModelProductsAl().get(2).isWishListed()) {
                wishlistButton2.setImageResource(R.drawable.ic_icons_favorite);
            } else {
                wishlistButton2.setImageResource(R.drawable.ic_icons_unfavorite);
            }
            // The card tap passes index 2.
            view.findViewById(R.id.fcb_block_2).setOnClickListener(view13 -> onProductGridItemClick(tempGridProduct, 2));
            wishlistButton2.setOnClickListener(v -> {
                if (getPreference().isLoggedIn()) {
                    updateWishlist(wishlistButton2, tempGridProduct.getModelProductsAl().get(2));
                } else {
                    Snackbar snackbar = Snackbar.make(requireView(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    // An anonymous listener class here does the same as the lambdas in the other
                    // cells, storing wishlistButton2 before login.
                    snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("login_required", true);
                            bundle.putSerializable("productData", tempGridProduct.getModelProductsAl().get(2));
                            intent.putExtras(bundle);
                            myStartActivityForResult(intent, 99);
                            ActivityUtils.activitySlideInRightAnimation(mActivity);
                            imageView=wishlistButton2;
                        }
                    });
                    snackbar.show();
                }
            });
            // Same add-to-cart rule, with index 2 used for product detail.
            view.findViewById(R.id.btn_addtocart_2).setOnClickListener(v -> {
                ModelProducts modelProducts = tempGridProduct.getModelProductsAl().get(2);
                if (getPreference().isLoggedIn()) {
                    if ((modelProducts.getType().equals("simple") && !modelProducts.hasOptions()) || (modelProducts.getType().equals("downloadable") && !modelProducts.hasOptions())) {
                        String productId = modelProducts.getId();
                        getPresenter().addToShoppingCart(productId);
                    } else if(!modelProducts.getType().equals("bundle")){
                        HomeActivity.loadProductDetail(mActivity, 2, tempGridProduct.getModelProductsAl());
                    }
                    else {
                        DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), mActivity.getString(R.string.bundle_product_message), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(requireView(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), v1 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("login_required", true);
                        bundle.putSerializable("addToCartProduct", modelProducts);
                        bundle.putSerializable("addToCartProductList", tempGridProduct.getModelProductsAl());
                        intent.putExtras(bundle);
                        myStartActivityForResult(intent, 90);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                    });
                    snackbar.show();
                }
            });
            item2Name.setText(tempGridProduct.getModelProductsAl().get(2).getName());
            // Same discount rule for the third product.
            if (!tempGridProduct.getModelProductsAl().get(2).getDiscount().equals("0")) {
                item2OfferLayout.setVisibility(View.VISIBLE);
                item2OfferPrice.setText(tempGridProduct.getModelProductsAl().get(2).getPrice());
                item2OfferPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                item2OfferPercentage.setText(tempGridProduct.getModelProductsAl().get(2).getDiscount()+"% "+mActivity.getString(R.string.per_off_string));
                item2Price.setText(tempGridProduct.getModelProductsAl().get(2).getSpecialPrice());
            } else {
                item2OfferLayout.setVisibility(View.GONE);
                item2Price.setText(tempGridProduct.getModelProductsAl().get(2).getPrice());
            }
            Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions())
                    .load(tempGridProduct.getModelProductsAl().get(2).getImage())
                    .into(item2FcbGridImage);
            // Cell 3 repeats the pattern against the _3 view ids and index 3, the last product the
            // grid shows.
            final ImageView item3FcbGridImage =  view.findViewById(R.id.fcb_iv_3);
            final ImageView wishlistButton3 =  view.findViewById(R.id.detail_btn_wishlist3);
            TextView item3Name =  view.findViewById(R.id.product_name_3);
            TextView item3Price =  view.findViewById(R.id.price_3);
            LinearLayout item3OfferLayout =  view.findViewById(R.id.offer_price_layout_3);
            TextView item3OfferPrice =  view.findViewById(R.id.product_list_item_price_3);
            TextView item3OfferPercentage =  view.findViewById(R.id.offer_percentage_tv_3);
            TextView tv_rating_03 =  view.findViewById(R.id.tv_rating_03);
            RatingBar item3Star =  view.findViewById(R.id.product_rating_3);
            ThemeUtils.setTextColor(item3OfferPercentage);
            ThemeUtils.setSecondaryTextColor(item3Price);
            float grid_avg_rating_3 = 0;
            // Same rating rule, for the fourth product.
            if(tempGridProduct.getModelProductsAl().get(3).getAvgRating()!=null &&!tempGridProduct.getModelProductsAl().get(3).getAvgRating().isEmpty()&&!tempGridProduct.getModelProductsAl().get(3).getAvgRating().equals("null")&&!tempGridProduct.getModelProductsAl().get(3).getAvgRating().equals("0"))
            {
                try {
                    grid_avg_rating_3 = Float.parseFloat(tempGridProduct.getModelProductsAl().get(3).getAvgRating()) / 20;
                } catch (NumberFormatException ex) {
                    grid_avg_rating_3 = 0;
                    ex.printStackTrace();
                }

            }
            if(!tempGridProduct.getModelProductsAl().get(3).getReviewCount().isEmpty()&&!tempGridProduct.getModelProductsAl().get(3).getReviewCount().equals("null"))
            {
                tv_rating_03.setText("("+tempGridProduct.getModelProductsAl().get(3).getReviewCount()+")");
            }
            else
            {
                tv_rating_03.setText("("+"0"+")" );
            }
            item3Star.setRating(grid_avg_rating_3);
            if (tempGridProduct.getModelProductsAl().get(3).isWishListed()) {
                wishlistButton3.setImageResource(R.drawable.ic_icons_favorite);
            } else {
                wishlistButton3.setImageResource(R.drawable.ic_icons_unfavorite);
            }
            // The card tap passes index 3.
            view.findViewById(R.id.fcb_block_3).setOnClickListener(view14 -> onProductGridItemClick(tempGridProduct, 3));
            // Wishlist tap for cell 3. The logged-out path stores wishlistButton3 for the
            // request-code-99 result.
            wishlistButton3.setOnClickListener(v -> {
                if (getPreference().isLoggedIn()) {
                    updateWishlist(wishlistButton3, tempGridProduct.getModelProductsAl().get(3));
                } else {
                    Snackbar snackbar = Snackbar.make(requireView(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), v1 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("login_required", true);
                        bundle.putSerializable("productData", tempGridProduct.getModelProductsAl().get(3));
                        intent.putExtras(bundle);
                        myStartActivityForResult(intent, 99);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                        imageView=wishlistButton3;
                    });
                    snackbar.show();
                }
            });

            // Same add-to-cart rule, with index 3 used for product detail.
            view.findViewById(R.id.btn_addtocart_3).setOnClickListener(v -> {
                ModelProducts modelProducts = tempGridProduct.getModelProductsAl().get(3);
                if (getPreference().isLoggedIn()) {
                    if ((modelProducts.getType().equals("simple") && !modelProducts.hasOptions()) || (modelProducts.getType().equals("downloadable") && !modelProducts.hasOptions())) {
                        String productId = modelProducts.getId();
                        getPresenter().addToShoppingCart(productId);
                    } else if(!modelProducts.getType().equals("bundle")) {
                        HomeActivity.loadProductDetail(mActivity, 3, tempGridProduct.getModelProductsAl());
                    }
                    else{
                        DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), mActivity.getString(R.string.bundle_product_message), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(requireView(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), v1 -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("login_required", true);
                        bundle.putSerializable("addToCartProduct", modelProducts);
                        bundle.putSerializable("addToCartProductList", tempGridProduct.getModelProductsAl());
                        intent.putExtras(bundle);
                        myStartActivityForResult(intent, 90);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                    });
                    snackbar.show();
                }
            });
            item3Name.setText(tempGridProduct.getModelProductsAl().get(3).getName());
            // Same discount rule for the fourth product.
            if (!tempGridProduct.getModelProductsAl().get(3).getDiscount().equals("0")) {
                item3OfferLayout.setVisibility(View.VISIBLE);
                item3OfferPrice.setText(tempGridProduct.getModelProductsAl().get(3).getPrice());
                item3OfferPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                item3OfferPercentage.setText(tempGridProduct.getModelProductsAl().get(3).getDiscount()+"% "+mActivity.getString(R.string.per_off_string));
                item3Price.setText(tempGridProduct.getModelProductsAl().get(3).getSpecialPrice());
            } else {
                item3OfferLayout.setVisibility(View.GONE);
                item3Price.setText( tempGridProduct.getModelProductsAl().get(3).getPrice());
            }
            Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions())
                    .load(tempGridProduct.getModelProductsAl().get(3).getImage())
                    .into(item3FcbGridImage);
            // The grid is appended after the sections already built, which keeps component order.
            rootView.addView(view);
        }
    }

    ////////WISHLIST MANAGEMENT////////////////////////////////////////////////////
    private void updateWishlist(final ImageView ivWishlist, ModelProducts modelProduct) {
        // Toggles the product's wishlist state on the server. The direction comes from the stored
        // wishlist item id, not from isWishListed: an empty id sends "0" (add), and any other id
        // sends "1" (remove) together with that id. The icon starts animating before the request,
        // and every response path stops it.
        final String id = modelProduct.getId();
        String wishlistItemId = modelProduct.getWishListItemId();
        final String isLoved = wishlistItemId.isEmpty() ? "0" : "1";
        // The animation starts right away, so the tap shows feedback while the request is in
        // flight.
        startWishlistAnim(isLoved, ivWishlist);

        // VolleyRestCall sends the request and reports back through onSuccess with the raw
        // response or onFailure with the Volley error.
        new VolleyRestCall(mActivity)
                .updateWishList(id, isLoved, wishlistItemId, new VolleyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The parser returns either a ModelWishList or some other object. Anything
                        // else goes to Utils.handleFailureResponse.
                        final Object object = new VolleyResponseParser(mActivity).parseWishlistResponse(response);
                        if (object instanceof ModelWishList) {
                            ModelWishList modelWoWishList = (ModelWishList) object;
                            if (modelWoWishList.isStatus()) {
                                Utils.showToast(mActivity, modelWoWishList.getMessage());
                                // A static flag shared across the app. It is set to true after any
                                // successful toggle, add or remove.
                                Constants.isWishListed = true;
                                if (!isLoved.equals("1")) { //1 is for unlike //0 is for like
                                    // After an add, the returned list is searched for this
                                    // product's id, and the new wishlist item id is stored because
                                    // the next tap needs it to send a remove. If no entry matches,
                                    // the model keeps its empty id and its isWishListed value.
                                    for (ModelWishListItem modelWishListItem : modelWoWishList.getWishListItems()) {
                                        if (modelWishListItem.getProductId().equals(id)) {
                                            modelProduct.setWishListed(true);
                                            modelProduct.setWishListItemId(modelWishListItem.getWishListItemId());
                                            break;
                                        }
                                    }
                                } else {
                                    // After a remove, the id is cleared, so the next tap sends an
                                    // add again.
                                    modelProduct.setWishListed(false);
                                    modelProduct.setWishListItemId("");
                                }
                                // Stopped only after the model has been updated, so the icon and
                                // the model agree.
                                stopWishlistAnim(isLoved, ivWishlist);
                            } else {
                                stopWishlistAnim(isLoved, ivWishlist);
                                // Server status false: the animation stops and the server's
                                // message is shown in an error dialog in the secondary color.
                                DialogUtils.showErrorDialog(mActivity, mActivity.getString(R.string.alert),
                                        modelWoWishList.getMessage(),
                                        Color.parseColor(getPreference().getSecondaryColor()));
                            }
                        } else {
                            stopWishlistAnim(isLoved, ivWishlist);
                            Utils.handleFailureResponse(mActivity, object);
                        }

                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // Network or HTTP failure: the animation stops and VolleyErrorHelper turns
                        // the error into a message for the user.
                        stopWishlistAnim(isLoved, ivWishlist);
                        VolleyErrorHelper.getMessage(mActivity, error);
                    }
                });
    }

    /**
     * ivWishlist can be null, for example when the field is passed from the result handler. In
     * that case no animation runs and only the request is sent. "1" (a remove) plays the
     * un-wishlist animation, and any other value plays the wishlist animation.
     */
    private void startWishlistAnim(String isLoved, ImageView ivWishlist) {
        if (ivWishlist != null) {
            if (isLoved.equals("1")) {
                AnimUtils.animUnWishlist(ivWishlist);
            } else {
                AnimUtils.animWishlist(ivWishlist);
            }
        }
    }

    /**
     * Clears the running animation and sets the final icon from the direction that was sent: "0"
     * (add) ends on the filled favorite icon and "1" (remove) ends on the unfavorite icon. Every
     * caller in updateWishlist calls this, whatever the outcome.
     */
    private void stopWishlistAnim(String isLoved, ImageView ivWishlist) {
        if (ivWishlist != null) {
            ivWishlist.setAnimation(null);
            if (isLoved.equals("0")) {
                ThemeUtils.setWishListDrawableColor(ivWishlist, R.drawable.ic_icons_favorite);
            } else if (isLoved.equals("1")) {
                ThemeUtils.setWishListDrawableColor(ivWishlist, R.drawable.ic_icons_unfavorite);
            }
        }
    }

    /**
     * Card tap routing. Bundle products show a dialog and never open. When the BYI preference is
     * on and the product is preloaded with a non-empty BYI url, the design screen opens (logged
     * in, after the permission check) or login is offered. Every other case opens product detail
     * at this position in the grid list.
     */
    private void onProductGridItemClick(ModelGridProduct tempGridProduct, int position) {
        if(tempGridProduct.getModelProductsAl().get(position).getType().equals("bundle")){
            DialogUtils.showSimpleDialog(mActivity,
                    mActivity.getString(R.string.alert),
                    mActivity.getString(R.string.bundle_product_detail_message),
                    Color.parseColor(getPreference().getSecondaryColor()));
        }  else if (getPreference().isBYIEnable()){
            // Both conditions are needed: a preloaded product with an empty url falls through to
            // product detail.
            if ((tempGridProduct.getModelProductsAl().get(position).isPreloaded() && !tempGridProduct.getModelProductsAl().get(position).getByiUrl().isEmpty())){
                if (getPreference().isLoggedIn()) {
                    // When isGranted reports false for the storage and camera pair,
                    // checkBYIPermission asks and opens the design screen itself with code 911.
                    // Otherwise it opens here directly with code 612.
                    if (!rebus.permissionutils.PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)) {
                        checkBYIPermission(mActivity,tempGridProduct.getModelProductsAl().get(position).getByiUrl());
                    } else {
                        Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                        intent.putExtra("byi_url",tempGridProduct.getModelProductsAl().get(position).getByiUrl());
                        myStartActivityForResult(intent, 612);
                    }
                } else {
                    // The snackbar is anchored on the dashboard root layout and colors its action
                    // with the theme color. Login returns through request code 101 with the url
                    // under "BYI Url".
                    Snackbar snackbar = Snackbar.make(binding.dashboardRootLayout, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    snackbar.setAction(Html.fromHtml("<font color='" + getPreference().getThemeColor() + "'>" + mActivity.getString(R.string.login_text) + "</font>"), view -> {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("login_required", true);
                        // The key contains a space, and myOnActivityResult reads exactly this key
                        // back from the returned data.
                        intent.putExtra("BYI Url",tempGridProduct.getModelProductsAl().get(position).getByiUrl());
                        myStartActivityForResult(intent, 101);
                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                    });
                    snackbar.show();
                }
            }else {
                // Without a BYI url the tap behaves like a normal product tap.
                HomeActivity.loadProductDetail(mActivity, position,tempGridProduct.getModelProductsAl());
            }
        }
         else {
            HomeActivity.loadProductDetail(mActivity, position,tempGridProduct.getModelProductsAl());
        }
    }

    /**
     * Builds a titled horizontal product row for a phs block; an empty product list adds nothing.
     * Unlike the grid, the view-more button passes the block's own type instead of a fixed string.
     */
    private void setupHorizontalRecyclerView(ModelGridProduct tempGridProduct) {
        if (tempGridProduct.getModelProductsAl().size() > 0) {
            // Each row gets its own adapter over the block's list. The third argument is false
            // here and true for the recent row.
            DashboardAdapter phsRecyclerAdapter = new DashboardAdapter(tempGridProduct.getModelProductsAl(), mActivity,false);
            // Inflated without a parent, so the row's root layout params are not applied until it
            // is added to rootView.
            @SuppressLint("InflateParams") View rowView = inflater.inflate(R.layout.ak_viewmore_with_recyclerview,
                    null, false);
            ViewMoreButton viewMoreButton = rowView.findViewById(R.id.ak_frg_dashboard_btn_view_more);
            if (!tempGridProduct.getTitle().isEmpty()) {
                viewMoreButton.setButtonLabel(tempGridProduct.getTitle());
            }
            if (tempGridProduct.isViewMore()) {
                viewMoreButton.getButton().setVisibility(View.VISIBLE);
                viewMoreButton.getButton().setOnClickListener(v -> addProductsFragment(tempGridProduct.getParentKey(),
                        tempGridProduct.getType(), tempGridProduct.getTitle()));
            } else {
                viewMoreButton.getButton().setVisibility(View.GONE);
            }
            RecyclerView phsRecyclerView = rowView.findViewById(R.id.dashboard_rv);
            ThemeUtils.setTextLabelColor(viewMoreButton.getLabel());
            // A horizontal LinearLayoutManager with no reverse layout, so products scroll left to
            // right in list order.
            phsRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            phsRecyclerView.setAdapter(phsRecyclerAdapter);
            // Appended after the sections already built, in component order.
            rootView.addView(rowView);
        }
    }

    /**
     * Adds the recently viewed row only when the list already has items and the preference allows
     * it; otherwise recentViewAdapter is left as it was. The parameter is the recentViewAl field
     * itself, so the adapter holds the shared list and later refills show after a notify.
     */
    private void setupRecentViewProducts(ArrayList<ModelProducts> recentViewAl) {
        if (recentViewAl.size() > 0 && getPreference().isShowRecentProduct()) {
            recentViewAdapter = new DashboardAdapter(recentViewAl, mActivity, true);
            @SuppressLint("InflateParams") View recentView = inflater.inflate(R.layout.ak_viewmore_with_recyclerview,
                    null, false);
            ViewMoreButton viewMoreButton = recentView.findViewById(R.id.ak_frg_dashboard_btn_view_more);
            // The title always comes from the recent_viewed string, never from the server.
            viewMoreButton.setButtonLabel(getString(R.string.recent_viewed));
            RecyclerView featuredRecyclerView = recentView.findViewById(R.id.dashboard_rv);
            ThemeUtils.setTextLabelColor(viewMoreButton.getLabel());
            // The recent row never has a view-more button.
            viewMoreButton.getButton().setVisibility(View.GONE);
            featuredRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            featuredRecyclerView.setAdapter(recentViewAdapter);
            rootView.addView(recentView);
        }
    }

    /**
     * Builds a category block: an optional header, then one tile per category in a container.
     * Display type "square", in any letter case, uses the square tile with a plain ImageView; any
     * other value uses the circular tile with a CircleImageView. Each tile gets a left-to-right
     * gradient overlay chosen by its index, and a tap opens ProductsFragment for that category.
     */
    private void setupFcbBlock(ModelFCB tempFcb) {
        if (tempFcb.getModelCategoryBlock().size() > 0) {
            // rootView is passed only so the layout params are generated; attachToRoot is false,
            // and the view is added explicitly at the end.
            View parentView = inflater.inflate(R.layout.ak_dashboard_categories_parent, rootView, false);
            LinearLayout linearLayoutDashboard = parentView.findViewById(R.id.category_container_layout);
            ViewMoreButton viewMoreButton =  parentView.findViewById(R.id.ak_fcb_title);
            // An empty title hides the whole header, and the header's button is always hidden.
            int visibility= tempFcb.getTitle().isEmpty() ? View.GONE : View.VISIBLE;
            viewMoreButton.setVisibility(visibility);
            viewMoreButton.getLabel().setText(tempFcb.getTitle());
            ThemeUtils.setTextLabelColor(viewMoreButton.getLabel());
            viewMoreButton.getButton().setVisibility(View.GONE);
            if (linearLayoutDashboard.getChildCount() > 0) {
                linearLayoutDashboard.removeAllViews(); //to avoid duplicates of View(item)
            }
            for (int j = 0; j < tempFcb.getModelCategoryBlock().size(); j++) {
                View view;
                // The display type is read once per tile but is the same for the whole block, so
                // every tile in a block has the same shape.
                if (tempFcb.getDisplayType().equalsIgnoreCase("square")) {
                    // With a null root, inflate ignores attachToRoot and returns the view
                    // unattached, so adding it to the container below is the only attachment.
                    view = inflater.inflate(R.layout.ak_dashboard_top_category_square, null, true);
                    ImageView imageView = view.findViewById(R.id.iv_dashboard_cat);
                    View shaderView = view.findViewById(R.id.gradient_view);
                    // The index cycles through four gradients, so the fifth tile (j = 4) reuses
                    // the first tile's colors.
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                            getColorGradientForCategory(j));
                    // A radius of 0 keeps square corners on the overlay; in the circular tile the
                    // shape comes from the layout.
                    gd.setCornerRadius(0f);
                    shaderView.setBackground(gd);
                    Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions())
                            .load(tempFcb.getModelCategoryBlock().get(j).getImgPath())
                            .into(imageView);
                } else {
                    view = inflater.inflate(R.layout.ak_dashboard_top_category_circle, null, true);
                    View shaderView = view.findViewById(R.id.gradient_view);
                    CircleImageView imageView = view.findViewById(R.id.iv_dashboard_cat);
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                            getColorGradientForCategory(j));
                    gd.setCornerRadius(0f);
                    shaderView.setBackground(gd);
                    Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions())
                            .load(tempFcb.getModelCategoryBlock().get(j).getImgPath())
                            .into(imageView);
                }
                TextView textView =  view.findViewById(R.id.tv_dashboard_cat_name);
                textView.setText(tempFcb.getModelCategoryBlock().get(j).getTitle());
                // Copied into an effectively final local, because the lambda must capture this
                // iteration's index.
                int finalItr = j;
                view.setOnClickListener(view1 -> {
                    Bundle bundle = new Bundle();
                    String categoryId = tempFcb.getModelCategoryBlock().get(finalItr).getCategoryId();
                    String categoryName = tempFcb.getModelCategoryBlock().get(finalItr).getTitle();
                    bundle.putString("categoryId", categoryId);
                    bundle.putString("categoryName", categoryName);
                    Fragment fragment = new ProductsFragment();
                    fragment.setArguments(bundle);
                    // The dashboard is replaced by the product list under the back stack name
                    // "Product".
                    FragmentUtils.replaceFragmentPS(mActivity, fragment, "Product");
                });

                // Tiles are added in list order.
                linearLayoutDashboard.addView(view);
            }
            rootView.addView(parentView);
        }
    }

    /**
     * Builds an auto-scrolling looping banner pager for a banner slider block that has at least
     * one entry. An empty block adds nothing. The indicator is created for the entry count and
     * kept in step by the page change listener.
     */
    private void setupOfferBannerViewPager(ModelBannerProduct modelBannerProduct) {
        if (modelBannerProduct.getCategoryBlocksAl().size() > 0) {
            @SuppressLint("InflateParams") View viewRoot = View.inflate(mActivity, R.layout.ak_offer_banner_main_layout,null);
            View bannerContainer =  viewRoot.findViewById(R.id.banner_container);
            ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
            // The height is half the screen width minus three margins: a 1080 px screen with a 16
            // px margin gives 540 - 48 = 492 px. The existing params object is changed in place,
            // so the new height applies at the next layout.
            layoutParams.height = mScreenWidth / 2 - (margin * 3);

            ViewMoreButton viewMoreButton =  viewRoot.findViewById(R.id.ak_offer_banner_view_more);
            LoopingViewPager viewPager =  viewRoot.findViewById(R.id.ak_viewpager);
            LinearLayout viewPagerIndicator =  viewRoot.findViewById(R.id.frg_dashboard_view_pager_indicator);

            if (!modelBannerProduct.getTitle().isEmpty()) {
                viewMoreButton.setButtonLabel(modelBannerProduct.getTitle());
                viewMoreButton.setVisibility(View.VISIBLE);
            } else {
                viewMoreButton.setVisibility(View.GONE);
            }
            viewMoreButton.setVisibility(View.GONE);
            ThemeUtils.setTextLabelColor(viewMoreButton.getLabel());
            viewMoreButton.getButton().setVisibility(View.GONE);

            // The adapter gets the block's entries in server order.
            DashboardBannerAdapter dashboardBannerAdapter = new DashboardBannerAdapter(mActivity, modelBannerProduct.getCategoryBlocksAl());
            viewPager.setAdapter(dashboardBannerAdapter);
            // The pager advances every 3000 ms, and resumeAutoScroll starts that right away.
            viewPager.setInterval(3000);
            viewPager.resumeAutoScroll();
            ViewPagerUtils.createIndicator(viewPager, viewPagerIndicator, modelBannerProduct.getCategoryBlocksAl().size());
            ViewPagerUtils.addOnPageChangeListener(viewPager, viewPagerIndicator);
            rootView.addView(viewRoot);
        }
    }

    /**
     * Builds one countdown section, with the layout chosen by the first entry. If the first entry
     * is not none-type, its deadline decides whether the section appears, and a looping pager then
     * shows only the entries whose own deadlines are still ahead. If it is none-type, a single
     * card with a running hours, minutes and seconds timer is shown, as digit blocks or as simple
     * text. A deadline already past adds no section.
     */
    private void setupCountDownBannerViewPager(ModelCountDown modelBannerProduct,int position) {
        if (modelBannerProduct.getModelCountDownDataList().size() > 0) {
            View viewRoot;
            if (!modelBannerProduct.getModelCountDownDataList().get(0).isNoneType()) {
                // Validity is parsed as "yyyy-MM-dd HH:mm:ss" in the entry's own time zone, so the
                // same wall-clock string gives different instants in different zones.
                // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone(modelBannerProduct.getModelCountDownDataList().get(0).getTimeZone()));
                Date date = null;
                try {
                    date = simpleDateFormat.parse(modelBannerProduct.getModelCountDownDataList().get(0).getCountdownTimeValidity());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // date stays null when the first entry's validity fails to parse; such an entry
                // is treated like an expired one, as later entries in the loop below are.
                if (date == null) {
                    return;
                }
                // Milliseconds left until the first entry's deadline; a validity one hour ahead
                // gives about 3,600,000.
                long finalTIme = date.getTime() - System.currentTimeMillis();
                if (finalTIme < 0) {
                    return;  //ignoring past comp data
                }
                @SuppressLint("InflateParams") View view = View.inflate(mActivity, R.layout.timer_banner_main_layout, null);
                View bannerContainer =  view.findViewById(R.id.banner_container);
                viewRoot=view;
                ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
                // Same height rule as the offer banner: half the screen width minus three margins.
                layoutParams.height = mScreenWidth / 2 - (margin * 3);
                ViewMoreButton viewMoreButton =  view.findViewById(R.id.timer_banner_view_more);
                LoopingViewPager viewPager =  view.findViewById(R.id.ak_viewpager);
                LinearLayout viewPagerIndicator =  view.findViewById(R.id.frg_dashboard_view_pager_indicator);
                if (!modelBannerProduct.getTitle().isEmpty()) {
                    viewMoreButton.setButtonLabel(modelBannerProduct.getTitle());
                    viewMoreButton.setVisibility(View.VISIBLE);
                } else {
                    viewMoreButton.setVisibility(View.GONE);
                }
                // Holds only the entries still running when the section is built.
                ArrayList<ModelCountDownData> arrayList = new ArrayList<>();

                // Each entry is parsed in its own zone. An entry that fails to parse keeps 0 and,
                // like an expired one, is left out by the strict greater-than test.
                for (int ii = 0; ii < modelBannerProduct.getModelCountDownDataList().size(); ii++) {
                    SimpleDateFormat simpleDateFormatSingle = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    simpleDateFormatSingle.setTimeZone(TimeZone.getTimeZone(modelBannerProduct.getModelCountDownDataList().get(ii).getTimeZone()));
                    Date dateSingle = null;
                    try {
                        dateSingle = simpleDateFormatSingle.parse(modelBannerProduct.getModelCountDownDataList().get(ii).getCountdownTimeValidity());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long finalTImeSingle = 0;
                    if (dateSingle != null) {
                        finalTImeSingle = dateSingle.getTime() - System.currentTimeMillis();
                    }
                    if (finalTImeSingle > 0) {
                        arrayList.add(modelBannerProduct.getModelCountDownDataList().get(ii));
                    }
                }
                // The position passed is the component block index from initDashboardViews.
                DashboardTimerBannerAdapter dashboardBannerAdapter = new DashboardTimerBannerAdapter(mActivity, arrayList,position);
                viewPager.setAdapter(dashboardBannerAdapter);
                // Same 3000 ms auto-scroll as the offer banner.
                viewPager.setInterval(3000);
                viewPager.resumeAutoScroll();
                ViewPagerUtils.createIndicator(viewPager, viewPagerIndicator, modelBannerProduct.getModelCountDownDataList().size());
                ViewPagerUtils.addOnPageChangeListener(viewPager, viewPagerIndicator);
            } else {
                // None-type path: only the first entry is used, for one card with a timer.
                SimpleDateFormat simpleDateFormatSingle = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                simpleDateFormatSingle.setTimeZone(TimeZone.getTimeZone(modelBannerProduct.getModelCountDownDataList().get(0).getTimeZone()));
                Date dateSingle = null;
                try {
                    dateSingle = simpleDateFormatSingle.parse(modelBannerProduct.getModelCountDownDataList().get(0).getCountdownTimeValidity());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long finalTImeSingle = 0;
                if (dateSingle != null) {
                    finalTImeSingle = dateSingle.getTime() - System.currentTimeMillis();
                }
                // An unparsable validity gives 0, and so does an instant exactly now; both pass
                // this test. The timer and its digits view are only added when more than 0 ms
                // remain, so in those cases the card shows without a running timer.
                if (finalTImeSingle >= 0) {
                    @SuppressLint("InflateParams") View view = View.inflate(mActivity, R.layout.timerview_without_image, null);
                    CardView cvRoot =  view.findViewById(R.id.cvRoot);
                    TextView tvTitle =  view.findViewById(R.id.tvTitle);
                    viewRoot=view;
                    LinearLayout timerWithLayout =  view.findViewById(R.id.ak_timer_view);
                    CountdownView homeCountDownView =  view.findViewById(R.id.count_down_timer);
                    tvTitle.setText(modelBannerProduct.getModelCountDownDataList().get(0).getTitle());
                    // A card tap routes through manageTimerBannerClick with the first entry.
                    cvRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            manageTimerBannerClick(modelBannerProduct.getModelCountDownDataList().get(0));
                        }
                    });
                    // Timer style "block" shows each digit in its own box; any other style uses
                    // the simple text layout. In both, the library CountdownView is hidden and the
                    // custom layout goes into timerWithLayout.
                    if(modelBannerProduct.getModelCountDownDataList().get(0).getTimerStyle().equals("block"))
                    {
                        homeCountDownView.setVisibility(View.GONE);
                        timerWithLayout.setVisibility(View.VISIBLE);
                        View customTimer = Objects.requireNonNull((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                .inflate(R.layout.custom_timer_view_block, null, false);
                        TextView sec0 = customTimer.findViewById(R.id.sec_0);
                        TextView sec1 = customTimer.findViewById(R.id.sec_1);
                        TextView min0 = customTimer.findViewById(R.id.min_0);
                        TextView min1 = customTimer.findViewById(R.id.min_1);
                        TextView hrs0 = customTimer.findViewById(R.id.hrs_0);
                        TextView hrs1 = customTimer.findViewById(R.id.hrs_1);
                        TextView hrs_label=customTimer.findViewById(R.id.hrs_label);
                        TextView min_label=customTimer.findViewById(R.id.min_label);
                        TextView sec_label=customTimer.findViewById(R.id.sec_label);
                        TextView textViewTitle=customTimer.findViewById(R.id.custom_timer_title);
                        // The title is set but stays hidden; the card's own tvTitle shows the text
                        // instead.
                        textViewTitle.setVisibility(View.GONE);
                        textViewTitle.setText(modelBannerProduct.getModelCountDownDataList().get(0).getTitle());
                        // Digits and labels take the entry's timer text color, and the hidden
                        // title takes its background color.
                        sec0.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        sec1.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        min0.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        min1.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        hrs0.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        hrs1.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        hrs_label.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        min_label.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        sec_label.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        textViewTitle.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerBgColor(),false));
                        if (finalTImeSingle > 0) {
                            // Ticks every 1000 ms from the remaining time. onFinish looks up
                            // whichever fragment is in fragment_container and rebuilds only if it
                            // is a DashboardFragment, so a timer that outlives this screen leaves
                            // other screens alone.
                            new CountDownTimer(finalTImeSingle, 1000) {
                                @SuppressLint("SetTextI18n")
                                public void onTick(long millisUntilFinished) {
                                    DecimalFormat f = new DecimalFormat("00");
                                    // The remaining time is split into whole units: 3,725,000 ms
                                    // gives hour 1, min 2, sec 5. Hours are not wrapped at 24.
                                    long hour = (millisUntilFinished / 3600000) ;
                                    long min = (millisUntilFinished / 60000) % 60;
                                    long sec = (millisUntilFinished / 1000) % 60;

                                    // Index 0 holds the ones digit and index 1 the tens digit, so
                                    // 5 seconds shows sec1 "0" and sec0 "5". Above 99 hours the
                                    // tens field shows more than one digit: 125 hours puts "12" in
                                    // hrs1.
                                    sec0.setText(String.valueOf(sec%10));
                                    sec1.setText(String.valueOf(sec/10));
                                    min0.setText(String.valueOf(min%10));
                                    min1.setText(String.valueOf(min/10));
                                    hrs0.setText(String.valueOf(hour%10));
                                    hrs1.setText(String.valueOf(hour/10));

                                }

                                public void onFinish() {
                                    // The rebuild re-checks every deadline, so this banner, now
                                    // expired, is not built again.
                                    Fragment fragment=mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                                    if (fragment instanceof DashboardFragment) {
                                        ((DashboardFragment)fragment).removeTimerBannerOnFinish(0,0);
                                    }
                                }

                            }.start();
                        }
                        // Timer block style "circle" gives round digit backgrounds; any other
                        // value gives square ones.
                        if(modelBannerProduct.getModelCountDownDataList().get(0).getTimerBlockStyle().equals("circle"))
                        {
                            sec0.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_timer));
                            sec1.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_timer));
                            min0.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_timer));
                            min1.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_timer));
                            hrs0.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_timer));
                            hrs1.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_timer));
                        }else
                        {
                            sec0.setBackground(mActivity.getResources().getDrawable(R.drawable.square_timer));
                            sec1.setBackground(mActivity.getResources().getDrawable(R.drawable.square_timer));
                            min0.setBackground(mActivity.getResources().getDrawable(R.drawable.square_timer));
                            min1.setBackground(mActivity.getResources().getDrawable(R.drawable.square_timer));
                            hrs0.setBackground(mActivity.getResources().getDrawable(R.drawable.square_timer));
                            hrs1.setBackground(mActivity.getResources().getDrawable(R.drawable.square_timer));
                        }
                        // Each digit background is tinted with the entry's background color using
                        // SRC_ATOP, which recolors the drawable's opaque pixels and keeps its
                        // shape.
                        sec0.getBackground().setColorFilter(Utils.getColor(mActivity,
                                modelBannerProduct.getModelCountDownDataList().get(0).getTimerBgColor(), true),
                                PorterDuff.Mode.SRC_ATOP);
                        sec1.getBackground().setColorFilter(Utils.getColor(mActivity,
                                modelBannerProduct.getModelCountDownDataList().get(0).getTimerBgColor(), true),
                                PorterDuff.Mode.SRC_ATOP);
                        min0.getBackground().setColorFilter(Utils.getColor(mActivity,
                                modelBannerProduct.getModelCountDownDataList().get(0).getTimerBgColor(), true),
                                PorterDuff.Mode.SRC_ATOP);
                        min1.getBackground().setColorFilter(Utils.getColor(mActivity,
                                modelBannerProduct.getModelCountDownDataList().get(0).getTimerBgColor(), true),
                                PorterDuff.Mode.SRC_ATOP);
                        hrs0.getBackground().setColorFilter(Utils.getColor(mActivity,
                                modelBannerProduct.getModelCountDownDataList().get(0).getTimerBgColor(), true),
                                PorterDuff.Mode.SRC_ATOP);
                        hrs1.getBackground().setColorFilter(Utils.getColor(mActivity,
                                modelBannerProduct.getModelCountDownDataList().get(0).getTimerBgColor(), true),
                                PorterDuff.Mode.SRC_ATOP);
                        // The digits view is attached only while time remains, matching the timer
                        // start above.
                        if(finalTImeSingle>0) {
                            timerWithLayout.addView(customTimer);
                        }
                    }
                    else
                    {
                        // Simple style: one text field each for hours, minutes and seconds, on a
                        // tinted background strip.
                        homeCountDownView.setVisibility(View.GONE);
                        timerWithLayout.setVisibility(View.VISIBLE);
                        View customTimer = Objects.requireNonNull((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                .inflate(R.layout.custom_timer_view_simple, null, false);
                        TextView sec_simple = customTimer.findViewById(R.id.sec);
                        TextView min_simple = customTimer.findViewById(R.id.min);
                        TextView hrs_simple = customTimer.findViewById(R.id.hrs);
                        TextView hrs_label=customTimer.findViewById(R.id.hrs_label);
                        TextView min_label=customTimer.findViewById(R.id.min_label);
                        TextView sec_label=customTimer.findViewById(R.id.sec_label);
                        TextView textViewTitle=customTimer.findViewById(R.id.custom_timer_title);
                        LinearLayout timerBg=customTimer.findViewById(R.id.timerBg);
                        textViewTitle.setVisibility(View.GONE);
                        textViewTitle.setText(modelBannerProduct.getModelCountDownDataList().get(0).getTitle());
                        sec_simple.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        min_simple.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        hrs_simple.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        hrs_label.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        min_label.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        sec_label.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerTxtColor(),false));
                        textViewTitle.setTextColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerBgColor(),false));
                        // The whole timer strip, not each digit, gets the background color here.
                        timerBg.setBackgroundColor(Utils.getColor(mActivity,modelBannerProduct.getModelCountDownDataList().get(0).getTimerBgColor(),true));
                        if (finalTImeSingle > 0) {
                            new CountDownTimer(finalTImeSingle, 1000) {
                                @SuppressLint("SetTextI18n")
                                public void onTick(long millisUntilFinished) {
                                    DecimalFormat f = new DecimalFormat("00");
                                    // Same split as the block style, but each field is zero-padded
                                    // to two characters: 5 seconds shows "05", 12 minutes shows
                                    // "12", and 125 hours shows "125".
                                    long hour = (millisUntilFinished / 3600000) ;
                                    long min = (millisUntilFinished / 60000) % 60;
                                    long sec = (millisUntilFinished / 1000) % 60;
                                    hrs_simple.setText(hour < 0 ? "00" : (hour < 10) ? "0" + hour : String.valueOf(hour));
                                    min_simple.setText(min < 0 ? "00" : (min < 10) ? "0" + min : String.valueOf(min));
                                    sec_simple.setText(sec < 0 ? "00" : (sec < 10) ? "0" + sec : String.valueOf(sec));
                                }

                                // Same finish handling as the block style: only a dashboard that
                                // is still current is rebuilt.
                                public void onFinish() {
                                    Fragment fragment=mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                                    if (fragment instanceof DashboardFragment) {
                                        ((DashboardFragment)fragment).removeTimerBannerOnFinish(0,0);
                                    }
                                }
                            }.start();
                        }
                        if(finalTImeSingle>0) {
                            timerWithLayout.addView(customTimer);
                        }
                    }
                } else {
                    return; //ignoring past component data
                }
            }
            // Every path that reaches here has set viewRoot, because each other path returns
            // early.
            rootView.addView(viewRoot);
        }
    }

    /**
     * Called by the presenter with the recent products. The list is refilled in place because the
     * adapter holds the same instance. If the recent row was never built and the adapter is null,
     * the data waits in recentViewAl for the next rebuild.
     */
    @Override
    public void setupRecentViewedLayout(ArrayList<ModelProducts> recentProducts) {
        if (!recentViewAl.isEmpty()) {
            recentViewAl.clear();
        }
        recentViewAl.addAll(recentProducts);
        if (recentViewAdapter != null) {
            recentViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes a banner tap by item type. "category_offers" with a category id opens
     * ProductsFragment for that category. "product" with a product id follows the same BYI rules
     * as grid cards, but product detail opens ProductDetailActivity by id under
     * "notify_product_id". "offer" with a url opens OfferFragment in HomeActivity's bottom sheet.
     * Any other type, or an empty id or url, does nothing.
     */
    public void manageOfferClick(@NonNull ModelCategoryBlocks item) {
        Bundle arguments = new Bundle();
        if (item.getType().equals("category_offers") && !item.getCategoryId().isEmpty()) {
            arguments.putString("categoryId", item.getCategoryId());
            arguments.putString("categoryName", item.getTitle());
            addFragment(new ProductsFragment(), arguments, "Product");
        } else if (item.getType().equals("product") && !item.getProductId().isEmpty()) {
            if(item.getType().equals("bundle")){
                DialogUtils.showSimpleDialog(mActivity,
                        mActivity.getString(R.string.alert),
                        mActivity.getString(R.string.bundle_product_detail_message),
                        Color.parseColor(getPreference().getSecondaryColor()));
            }else if (getPreference().isBYIEnable()){
                // A preloaded item with a BYI url goes to the design flow; every other product
                // item opens detail by id.
                if ((item.isPreloaded() && !item.getByiUrl().isEmpty())){
                    if (getPreference().isLoggedIn()) {
                        // Same permission handling as grid cards: ask first if not granted,
                        // otherwise open the design screen with code 612.
                        if (!rebus.permissionutils.PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)) {
                            checkBYIPermission(mActivity,item.getByiUrl());
                        } else {
                            Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                            intent.putExtra("byi_url",item.getByiUrl());
                            myStartActivityForResult(intent, 612);
                        }
                    } else {
                        // Login from here returns through request code 101, which continues the
                        // design flow with the returned url.
                        Snackbar snackbar = Snackbar.make(binding.dashboardRootLayout, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                        snackbar.setAction(Html.fromHtml("<font color='" + getPreference().getThemeColor() + "'>" + mActivity.getString(R.string.login_text) + "</font>"), view -> {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            intent.putExtra("login_required", true);
                            intent.putExtra("BYI Url",item.getByiUrl());
                            myStartActivityForResult(intent, 101);
                            ActivityUtils.activitySlideInRightAnimation(mActivity);
                        });
                        snackbar.show();
                    }
                }else {
                    // Detail is opened by product id alone, unlike grid cards, which pass their
                    // whole list and a position.
                    Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                    intent.putExtra("notify_product_id", item.getProductId());
                    startActivity(intent);
                }
            }
             else {
                Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                intent.putExtra("notify_product_id", item.getProductId());
                startActivity(intent);
            }
        } else if (item.getType().equals("offer") && !item.getUrl().isEmpty()) {
            // The offer url goes under "notify_content_url" and the fragment is shown as a bottom
            // sheet, not by replacing the dashboard.
            Fragment fragment = new OfferFragment();
            arguments.putString("notify_content_url", item.getUrl());
            fragment.setArguments(arguments);
            ((HomeActivity) mActivity).openBottomSheet(fragment);
        }
    }

    /**
     * Rebuilds all sections from the stored model. The countdown builders re-check each deadline,
     * so the finished banner is skipped on this pass. Other sections are rebuilt too, and grid
     * wishlist icons follow the product models as they are now.
     */
    public void removeTimerBannerOnFinish(int countdownPosition,int componentPosition) {
        initDashboardViews(modelDashboard);
    }

    /**
     * Same routing as manageOfferClick, but the category id comes from getCategory and products
     * always open ProductDetailActivity, with no bundle or BYI checks.
     */
    public void manageTimerBannerClick(@NonNull ModelCountDownData item) {
        Bundle arguments = new Bundle();
        if (item.getType().equals("category_offers") && !item.getCategory().isEmpty()) {
            arguments.putString("categoryId", item.getCategory());
            arguments.putString("categoryName", item.getTitle());
            addFragment(new ProductsFragment(), arguments, "Product");
        } else if (item.getType().equals("product") && !item.getProductId().isEmpty()) {
            Intent intent = new Intent(mActivity, ProductDetailActivity.class);
            intent.putExtra("notify_product_id", item.getProductId());
            startActivity(intent);
        } else if (item.getType().equals("offer") && !item.getUrl().isEmpty()) {
            Fragment fragment = new OfferFragment();
            arguments.putString("notify_content_url", item.getUrl());
            fragment.setArguments(arguments);
            ((HomeActivity) mActivity).openBottomSheet(fragment);
        }
    }

    /**
     * A null or empty back stack name falls back to "Dashboard". A null fragment does nothing, and
     * a null bundle leaves the fragment's existing arguments alone.
     */
    @SuppressWarnings("SameParameterValue")
    public void addFragment(Fragment fragment, Bundle bundle, String backstackName) {
        if (backstackName == null || backstackName.isEmpty()) {
            backstackName = "Dashboard";
        }
        if (fragment != null) {
            if (bundle != null)
                fragment.setArguments(bundle);
            FragmentUtils.replaceFragmentPS(mActivity, fragment, backstackName);
        }
    }

    /**
     * View-more entry point: the parent key goes under "view_more" and the block type under
     * "categoryType", while the category tiles use "categoryId" instead.
     */
    private void addProductsFragment(String categoryId, String categoryType, String label) {
        Bundle arguments = new Bundle();
        arguments.putString("view_more", categoryId);
        arguments.putString("categoryName", label);
        arguments.putString("categoryType", categoryType);
        Fragment fragment = new ProductsFragment();
        fragment.setArguments(arguments);
        FragmentUtils.replaceFragmentPS(mActivity, fragment, "Product");
    }


    /**
     * Presenter hook. The spinner and the scroll view are toggled independently, and init leaves
     * the spinner showing with the scroll view hidden until these hooks are called.
     */
    @Override
    public void stopProgressbar() {
        binding.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void startProgressbar() {
        binding.loadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the scroll view that holds all dashboard sections.
     */
    @Override
    public void startScrolling() {
        binding.rootScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the sections; init calls this so nothing shows before data arrives.
     */
    @Override
    public void stopScrolling() {
        binding.rootScroll.setVisibility(View.GONE);
    }

    /**
     * Smoothly scrolls the sections back to the top left.
     */
    @Override
    public void scrollToRoot() {
        binding.rootScroll.smoothScrollTo(0, 0);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * On every resume the host's search and menu selection are set, recent products are fetched
     * again, and the sections are rebuilt only when a dashboard is stored and
     * HomeActivity.reloadDashboard is set. The flag is then cleared, so each request causes one
     * rebuild.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Constants.isProductViewed is a static flag and is reset here. The fetch later in this
        // method runs on every resume, whatever the flag says.
        if (Constants.isProductViewed) {
            Constants.isProductViewed = false;
            getPresenter().fetchAllRecentViewedProducts();
        }
        ((HomeActivity) mActivity).showSearch();
        ((HomeActivity) mActivity).manageHomePageMenuSelected();
        getPresenter().fetchAllRecentViewedProducts();
        if(modelDashboard!=null && HomeActivity.reloadDashboard) {
            initDashboardViews(modelDashboard);
            HomeActivity.reloadDashboard = false;
        }
    }

    /**
     * Forwards permission results to PermissionManager so the callbacks registered in
     * checkBYIPermission run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handleResult(mActivity, requestCode , permissions , grantResults);
    }

    /**
     * Returns the first two colors of one of four resource arrays chosen by index modulo 4: 0
     * gives categoryGradient1, 1 gives 2, 2 gives 3 and 3 gives 4. Index 6 leaves remainder 2 and
     * so picks categoryGradient3. Each array needs at least two entries, and a negative index
     * leaves a negative remainder and falls to the default.
     */
    int[] getColorGradientForCategory(int index){
        int[] color=null;
        int[] color_1 = getResources().getIntArray(R.array.categoryGradient1);
        int[] color_2 = getResources().getIntArray(R.array.categoryGradient2);
        int[] color_3 = getResources().getIntArray(R.array.categoryGradient3);
        int[] color_4 = getResources().getIntArray(R.array.categoryGradient4);
        index=index%4;
        switch (index){
            case 1:
                color=color_2;
                break;
            case 2:
                color=color_3;
                break;
            case 3:
                color=color_4;
                break;
            default:
                color=color_1;
                break;
        }

        // Only the first two colors are used, as the start and end of the left-to-right gradient.
        int[] gradientColor={color[0],color[1]};
        return gradientColor;
    }

    /**
     * Presenter hook that refreshes the recent row. It expects setupRecentViewProducts to have
     * created recentViewAdapter already.
     */
    @Override
    public void notifyAdapter() {
        recentViewAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the count straight into the host's cart badge without saving it to preferences,
     * unlike setupDashboard.
     */
    @Override
    public void setCartCount(String cartCount) {
        ((HomeActivity) mActivity).binding.tvCartCount.setText(cartCount);
    }

    /**
     * Returns true for the base fragment's registration check; myOnActivityResult below handles
     * the login results.
     */
    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }

    /**
     * Resumes actions interrupted by login. Code 101 continues the BYI flow only on RESULT_OK and
     * only if the url came back. Codes 99 and 90 check only that data is non-null, not the result
     * code: 99 toggles the wishlist for the returned product with the remembered icon, and 90
     * applies the add-to-cart rule to the returned product.
     */
    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) { // Login from the BYI snackbar
            if (resultCode == Activity.RESULT_OK) {
                // Without the "BYI Url" extra nothing happens, even after a successful login.
                if (data != null && data.hasExtra("BYI Url")) {
                    if (!rebus.permissionutils.PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)) {
                        checkBYIPermission(mActivity,data.getStringExtra("BYI Url"));
                    } else {
                        Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                        intent.putExtra("byi_url",data.getStringExtra("BYI Url"));
                        myStartActivityForResult(intent, 911);
                    }
                }
            }

        }
        else if(requestCode == 99) { // Login from the wishlist notification snackbar
            if (data != null) {
                // The product is read from the result extras, and updateWishlist updates this
                // object's wishlist fields.
                ModelProducts modelProducts = (ModelProducts) data.getSerializableExtra("productData");
                updateWishlist(imageView, modelProducts);
                // Cleared after use so a later result cannot animate a stale button.
                imageView=null;
            }
        }else if(requestCode == 90){
            if (data != null) {
                // Both extras are the ones the grid's add-to-cart snackbar put into the login
                // intent; the list is cast back to ArrayList unchecked.
                ModelProducts modelProducts = (ModelProducts) data.getSerializableExtra("addToCartProduct");
                ArrayList<ModelProducts> modelProductsList = (ArrayList<ModelProducts>) data.getSerializableExtra("addToCartProductList");
                // Same add-to-cart rule as the grid buttons: simple or downloadable without
                // options goes to the cart, bundles get the dialog, and anything else opens
                // detail.
                if ((modelProducts.getType().equals("simple") && !modelProducts.hasOptions()) || (modelProducts.getType().equals("downloadable") && !modelProducts.hasOptions())) {
                    String productId = modelProducts.getId();
                    getPresenter().addToShoppingCart(productId);
                } else if(!modelProducts.getType().equals("bundle")) {
                    // The tapped product is found in the returned list by id, so the detail screen
                    // opens at that product; position 0 is used if no entry matches.
                    int position = 0;
                    for (int i = 0; i < modelProductsList.size(); i++) {
                        if (modelProductsList.get(i).getId().equals(modelProducts.getId())) {
                            position = i;
                            break;
                        }
                    }
                    HomeActivity.loadProductDetail(mActivity, position, modelProductsList);
                }
                else{
                    // Bundle products get the same explanatory dialog as a direct tap.
                    DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), mActivity.getString(R.string.bundle_product_message), Color.parseColor(getPreference().getSecondaryColor()));
                }
            }

        }
    }
}
