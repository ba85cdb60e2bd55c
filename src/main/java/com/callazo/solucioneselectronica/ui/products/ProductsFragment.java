/*
 * Shows a paged product list for a category, a "view more" group or a search term, inside
 * HomeActivity, and sends browsing, sorting, filtering, cart and design actions to other screens.
 * init builds the views and then calls getProducts(Bundle), which reads the arguments into cateId,
 * searchBy, mIsViewMore and mIsSearch and asks the presenter for page 1. The presenter calls back
 * into setupProductList, which appends each page to alProducts, a list that is shared with
 * ProductListAdapter. Scrolling down to the end requests the next page through the presenter while
 * isLoading is true. Results from the screens it launches come back through myOnActivityResult,
 * matched by request code.
 */
package com.callazo.solucioneselectronica.ui.products;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.animation.FlipAnimation;
import com.callazo.solucioneselectronica.databinding.FragmentProductsBinding;
import com.callazo.solucioneselectronica.pojo.ModelFilterBy;
import com.callazo.solucioneselectronica.pojo.ModelProductList;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelSortBy;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.filter.FilterActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.ui.shoppingcart.ShoppingCartActivity;
import com.callazo.solucioneselectronica.ui.sortingfragment.SortingFragment;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.PermissionUtils;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

public class ProductsFragment extends BaseFragment<ProductsContract.ProductsPresenter>
        implements ProductsContract.ProductsView {
    private static final String TAG = "ProductsFragment";
    FragmentProductsBinding binding;
    public static final String EXTRA_SEARCH_KEY = "search_key";
    public static final String EXTRA_FILTER_OPTION = "filter_option";
    /**
     * Request codes for screens started from here; myOnActivityResult matches the returned code
     * against them, and it also handles the literal 101 used for the login screen.
     */
    public static final int RC_PRODUCT_WISHLIST = 99;
    public static final int RC_PRODUCT_ADD_TO_CART = 693;
    public static final int RC_FILTER = 100;
    /**
     * Page size passed in every request; a page shorter than this also ends paging in
     * setupProductList.
     */
    public static final int LIMIT = 20;
    private ProductListAdapter mAdapter;
    /**
     * Backing list shared with ProductListAdapter, so each change to it must be followed by an
     * adapter notify call; it is created in initRecyclerView.
     */
    private ArrayList<ModelProducts> alProducts;
    /**
     * Filter selection returned by FilterActivity; it is sent back on the next filter launch so
     * earlier choices reappear.
     */
    private ArrayList<ModelFilterBy> alTmpFilter;
    public static ArrayList<ModelSortBy> alSortBy;
    private String searchBy;
    private String filterBy;
    private String cateId;
    private String categoryType;
    /**
     * Page to request next, as returned by the server; "0" or an empty string means no further
     * page.
     */
    private String nextPage = "1";
    /**
     * Total item count reported by the server; "0" makes the header show only the loaded count.
     */
    private String itemCount = "0";
    private AppCompatActivity mActivity;
    private LinearLayoutManager mListManager;
    private LinearLayoutManager mGridManager;
    //Bottom Sheet
    private SortingFragment mBottomSheetDialog;
    private String sortBy;
    private String direction;
    /**
     * First visible adapter position, kept so that switching between list and grid returns to the
     * same row.
     */
    private int mScrollPosition = 0;
    public boolean isGridView;
    private boolean mIsViewMore = false;
    private boolean hasMoreProducts;//false
    private boolean mIsSearch = false;
    /**
     * True while a next-page request is pending, which blocks further scroll-triggered requests
     * until setupProductList clears it.
     */
    private boolean isLoading;

    @Override
    protected View getResourceView() {
        binding = FragmentProductsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        return view;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The presenter must be set before any init step that uses getPresenter, such as the
        // sorting request and getProducts below.
        setPresenter(new ProductsPresenter());
        mActivity = (AppCompatActivity) getActivity();
        initCartCountData();
        initNoDataFound();
        initProductListHeader();
        // Must run before getProducts, which clears alProducts, the list that is created here.
        initRecyclerView();
        initBottomSheet();
        initListeners();
        getPresenter().getShortingAttributes();
        // mIsViewMore and mIsSearch are only known once the arguments are read, so the header
        // buttons are set after this call.
        getProducts(getArguments());
        if (mIsViewMore || mIsSearch) {
            binding.productListHeader.btnSorting.setVisibility(View.GONE);
            binding.productListHeader.btnFilter.setVisibility(View.GONE);
            binding.productListHeader.productListFilter.setVisibility(View.GONE);
        } else {
            binding.productListHeader.btnSorting.setVisibility(View.VISIBLE);
            binding.productListHeader.btnFilter.setVisibility(View.VISIBLE);
            binding.productListHeader.productListFilter.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        // Swaps the layout manager on the same adapter, then restores mScrollPosition. For
        // example, with row 14 first in list mode, the grid opens scrolled to item 14. The icon
        // shown names the other mode, and isGridView is flipped last so the branch test reads the
        // old mode.
        binding.productListHeader.btnToggleView.setOnClickListener((v) -> {
            int drawable;
            if (!isGridView) {
                binding.mRecyclerView.setLayoutManager(mGridManager);
                binding.mRecyclerView.setAdapter(mAdapter);
                if (mScrollPosition != 0)
                    mGridManager.scrollToPosition(mScrollPosition);
                drawable = R.drawable.ic_list_new;
            } else {
                binding.mRecyclerView.setLayoutManager(mListManager);
                binding.mRecyclerView.setAdapter(mAdapter);
                if (mScrollPosition != 0)
                    mListManager.scrollToPosition(mScrollPosition);
                drawable = R.drawable.ic_catagory_tab_new;
            }
            ThemeUtils.setImageDrawableColor(binding.productListHeader.btnToggleView, drawable);
            isGridView = !isGridView;
        });

        binding.productListHeader.btnSorting.setOnClickListener((v) -> SortingFragment.newInstance(TAG).show(mActivity.getSupportFragmentManager(), SortingFragment.newInstance(TAG).getTag()));

        binding.productListHeader.btnFilter.setOnClickListener((v) -> {
            // When a filter was applied before, its full list is sent so FilterActivity can
            // restore it; otherwise only the category id is sent, so it can load that category's
            // filter options.
            Intent mIntent = new Intent(mActivity, FilterActivity.class);
            if (alTmpFilter != null && !alTmpFilter.isEmpty())
                mIntent.putExtra("filter_data", alTmpFilter);
            else
                mIntent.putExtra("categoryId", cateId);
            myStartActivityForResult(mIntent, RC_FILTER);
        });

        binding.productListHeader.ivBack.setOnClickListener(v -> {
            Utils.hideKeyboard(mActivity);
            mActivity.onBackPressed();
        });

        binding.productListHeader.btnShoppingCart.setOnClickListener(v -> {
            Utils.hideKeyboard(mActivity);
            startActivity(new Intent(mActivity, ShoppingCartActivity.class));
            ActivityUtils.activitySlideInRightAnimation(getActivity());
        });
    }

    private void initCartCountData() {
        new FlipAnimation(binding.productListHeader.tvCartCount);
        ThemeUtils.setShapeColor(binding.productListHeader.tvCartCount);
        ThemeUtils.setTextColor(binding.productListHeader.tvProductLabel);
        ThemeUtils.setImageDrawableColor(binding.productListHeader.ivShoppingCart, 0);
        ThemeUtils.setImageDrawableColor(binding.productListHeader.ivBack, 0);
        // Starts the badge from the count stored in preferences; setCartCount updates it later.
        binding.productListHeader.tvCartCount.setText(getPreference().getCartCount());// Set the cart
    }

    public void getProducts(Bundle data) {
        // Both flags are reset on every call, so the mode depends only on the current arguments.
        // Key priority is categoryId first, then view_more, then the search key.
        mIsSearch = mIsViewMore = false;
        String mCategoryName = "";
        if (data != null && !data.isEmpty()) {
            binding.productListHeader.btnFilter.setEnabled(true);
            binding.productListHeader.productListFilter.setVisibility(View.VISIBLE);
            if (data.containsKey("categoryId")) {
                cateId = data.getString("categoryId");
            } else if (data.containsKey("view_more")) {
                mIsViewMore = true;
                cateId = data.getString("view_more");
            } else if (data.containsKey(EXTRA_SEARCH_KEY)) {
                mIsSearch = true;
                searchBy = data.getString(EXTRA_SEARCH_KEY);
                // A search shows its term as the title, but a categoryName extra read below still
                // replaces it.
                mCategoryName = searchBy;
                binding.productListHeader.btnFilter.setEnabled(false);
                binding.productListHeader.productListFilter.setVisibility(View.GONE);
                binding.productListHeader.btnFilter.setImageResource(R.drawable.no_filter);
                if (binding.productListHeader.tvFilterCount.getVisibility() == View.VISIBLE) {
                    binding.productListHeader.tvFilterCount.setVisibility(View.GONE);
                }
                // A search is not scoped to a category, and filtering is disabled and its badge
                // hidden for it.
                cateId = "";
            }
            if (data.containsKey("categoryName"))
                mCategoryName = data.getString("categoryName");
            if (data.containsKey("categoryType"))
                categoryType = data.getString("categoryType");
        }
        binding.productListHeader.tvProductLabel.setText(mCategoryName);

        // Shows a zero count until the first page arrives.
        String label = "(" + 0 + " " + getString(R.string.items) + ")";
        binding.productListHeader.tvProductCount.setText(label);
        toggleListViewVisibility(true);
        getProducts();
    }

    public void getProducts() {
        // Always restarts from page 1 with an empty list. View-more lists use a separate presenter
        // call that takes the category type and no search or filter.
        nextPage = "1";
        alProducts.clear();
        showProgressDialog(getString(R.string.loading), false);
        if (mIsViewMore)
            getPresenter().getViewMoreProductList(LIMIT, nextPage, cateId, categoryType);
        else
            getPresenter().getProductList(LIMIT, nextPage, cateId, searchBy, filterBy);
    }

    private void initNoDataFound() {
        // The no-data view's button returns to HomeActivity; FLAG_ACTIVITY_CLEAR_TOP closes the
        // activities above an existing HomeActivity instance instead of stacking a new one.
        LinearLayout mNoData = binding.mNoDataFoundView.getButton();
        mNoData.setVisibility(View.VISIBLE);
        mNoData.setOnClickListener((v) -> {
            //Start the Home Activity with Flag
            Intent mIntent = new Intent(mActivity, HomeActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
        });
        // Loads the placeholder image from a raw resource with disk caching turned off.
        Glide.with(mActivity).load(R.raw.products)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.mNoDataFoundView.getImageView());
    }

    private void initProductListHeader() {
        // Clearing the listener lets taps on the header background fall through without triggering
        // anything.
        binding.productListHeader.getRoot().setOnClickListener(null);
        ThemeUtils.setTextColor(binding.productListHeader.tvCategory);
        ThemeUtils.setTextColor(binding.productListHeader.tvProductCount);
        ThemeUtils.setImageDrawableColor(binding.productListHeader.btnSorting, 0);
        ThemeUtils.setImageDrawableColor(binding.productListHeader.btnFilter, 0);
        ThemeUtils.setImageDrawableColor(binding.productListHeader.btnToggleView, 0);
    }

    private void initBottomSheet() {
        mBottomSheetDialog = SortingFragment.newInstance(TAG);
    }

    private void initRecyclerView() {
        binding.mRecyclerView.setBackgroundColor(Color.parseColor(getPreference().getBackgroundColor())); //setting background color
        binding.mRefreshLayout.setOnRefreshListener(this::refreshProductList);
        binding.mRecyclerView.setHasFixedSize(true);
        if (binding.mRecyclerView.getItemAnimator() != null)
            binding.mRecyclerView.getItemAnimator().setChangeDuration(0);
        //Grid layout manager initialization
        mGridManager = new GridLayoutManager(getActivity(), 2);
        GridLayoutManager checkLayoutManager = ((GridLayoutManager) mGridManager);
        checkLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (mAdapter.getItemViewType(position)) {
                    case 0:
                        return 1;  // number of columns of the grid
                    case 1:
                        return 2;  // number of columns of the grid
                    default:
                        return -1;
                }
            }
        });
        binding.mRecyclerView.setLayoutManager(mGridManager);
        //Linear Layout Manager Initialization
        mListManager = new LinearLayoutManager(getActivity());
        // Set after the grid manager, so the list starts in linear mode, which matches isGridView
        // starting false.
        binding.mRecyclerView.setLayoutManager(mListManager);
        alProducts = new ArrayList<>();
        mAdapter = new ProductListAdapter(mActivity, alProducts, binding.rootLayout);
        binding.mRecyclerView.setAdapter(mAdapter);
        //Item Click Listener
        mAdapter.setOnItemClickListener((v, pos) -> {
            try {
                if (!alProducts.isEmpty()) {
                    final String type = alProducts.get(pos).getType();
                    if (!type.equals("bundle")) {
                        if (getPreference().isBYIEnable()) {
                            if (alProducts.get(pos).isPreloaded() && !alProducts.get(pos).getByiUrl().isEmpty()) {
                                if (getPreference().isLoggedIn()) {
                                    if (!rebus.permissionutils.PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)) {
                                        checkBYIPermission(mActivity, alProducts.get(pos).getByiUrl());
                                    } else {
                                        Intent mIntent = new Intent(mActivity, ProductDesignActivity.class);
                                        mIntent.putExtra("byi_url", alProducts.get(pos).getByiUrl());
                                        myStartActivityForResult(mIntent, 911);
                                    }
                                } else {
                                    // Offers a login action that passes the BYI URL under "BYI
                                    // Url"; case 101 in myOnActivityResult reads it back to resume
                                    // the design flow after login.
                                    Snackbar snackbar = Snackbar.make(v, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                                    Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                                    String sActionBarHex = "<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>";
                                    TextView textView = snackbarLayout.findViewById(com.callazo.solucioneselectronica.R.id.snackbar_text);
                                    snackbar.setAction(Html.fromHtml(sActionBarHex), v1 -> {
                                        Intent mIntent = new Intent(mActivity, LoginActivity.class);
                                        mIntent.putExtra("login_required", true);
                                        mIntent.putExtra("BYI Url", alProducts.get(pos).getByiUrl());
                                        myStartActivityForResult(mIntent, 101);
                                        ActivityUtils.activitySlideInLeftAnimation(mActivity);
                                    });
                                    snackbar.show();
                                }
                            } else {
                                HomeActivity.loadProductDetail(mActivity, pos, alProducts);
                            }
                        } else {
                            HomeActivity.loadProductDetail(mActivity, pos, alProducts);
                        }
                    } else {
                        DialogUtils.showSimpleDialog(mActivity, getString(R.string.alert), mActivity.getString(R.string.bundle_product_detail_message), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Adds spacing between items through RecyclerItemDecoration, which is given the span count
        // 2 that matches the grid.
        binding.mRecyclerView.addItemDecoration(RecyclerItemDecoration.newInstance(7, 6, 2));
        //Performing OnScroll Listener
        performOnScrollListener();
    }

    private void performOnScrollListener() {
        binding.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls are checked, so scrolling back up never triggers a load.
                if (dy > 0) {
                    int totalItemCount;
                    int childCount;
                    int firstVisibleItem;
                    try {
                        if (isGridView) {
                            totalItemCount = mGridManager.getItemCount();
                            childCount = mGridManager.getChildCount();
                            firstVisibleItem = mGridManager.findFirstVisibleItemPosition();
                            mScrollPosition = firstVisibleItem;
                        } else {
                            totalItemCount = mListManager.getItemCount();
                            childCount = mListManager.getChildCount();
                            firstVisibleItem = mListManager.findFirstVisibleItemPosition();
                            mScrollPosition = firstVisibleItem;
                        }

                        // Load the next page once the end of the list is reached
                        if (hasMoreProducts && (childCount + firstVisibleItem) >= totalItemCount && !isLoading) {
                            isLoading = getPresenter().onScroll(alProducts, nextPage, cateId, searchBy, filterBy, mIsViewMore, categoryType);
                        }

                        // retain child item position during pagination
                        if (isGridView)
                            mScrollPosition = mGridManager.findFirstVisibleItemPosition();
                        else
                            mScrollPosition = mListManager.findFirstVisibleItemPosition();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void setupProductList(ModelProductList productList) {
        // Updates paging from the response. For example, 20 products with next page "2" keep
        // paging on, while 15 products, or a next page of "0", turn it off.
        nextPage = productList.getNextPage();
        itemCount = productList.getItemCount();
        hasMoreProducts = productList.getProductList().size() >= LIMIT && !nextPage.equals("0") && !nextPage.equals("");
        // Appends rather than replaces, because getProducts, refreshProductList and the filter
        // result clear the list before requesting page 1.
        alProducts.addAll(productList.getProductList());
        toggleListViewVisibility(!alProducts.isEmpty());
        binding.productListHeader.productListOptionsLayout.setVisibility(alProducts.isEmpty() ? View.GONE : View.VISIBLE);
        try {
            if (binding.mRefreshLayout.isRefreshing())
                binding.mRefreshLayout.setRefreshing(false);
            if (isLoading) {
                //Remove the progress item
                alProducts.remove(null);
                isLoading = false;
            }
            if (!alProducts.isEmpty()) {
                String label;
                // For example, 40 loaded products with a total of "57" show "(40/57 …)", while a
                // total of "0" shows "(40 …)".
                if (!itemCount.equals("0")) {
                    label = "(" + (alProducts.size()) + "/" + itemCount + " " + getString(R.string.items) + ")";
                } else {
                    label = "(" + alProducts.size() + " " + getString(R.string.items) + ")";
                }
                binding.productListHeader.tvProductCount.setText(label);
                mAdapter.notifyDataSetChanged();
                toggleListViewVisibility(true);
            } else {
                binding.productListHeader.tvProductCount.setText(getString(R.string.no_product_found_text));
                toggleListViewVisibility(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyAdapter() {
        // Refreshes the whole list half a second after the call, not at once.
        new Handler().postDelayed(() -> mAdapter.notifyDataSetChanged(), 500);
    }

    @Override
    public void setCartCount(String cartCount) {
        // A new FlipAnimation is attached to the badge before each text change, as
        // initCartCountData does at startup.
        new FlipAnimation(binding.productListHeader.tvCartCount);
        binding.productListHeader.tvCartCount.setText(cartCount);
    }

    @Override
    public void notifyItemChanged(final int pos) {
        // The no-argument Handler posts to the calling thread's Looper, so the item notification
        // runs on a later pass of that thread's message loop and not during the current call.
        new Handler().post(() -> mAdapter.notifyItemChanged(pos));
    }

    @Override
    public void notifyItemInserted(final int pos) {
        new Handler().post(() -> mAdapter.notifyItemInserted(pos));
    }

    /**
     * Switches between the list and the no-data view. Toggle and sort are disabled while nothing
     * is shown.
     */
    private void toggleListViewVisibility(boolean hasData) {
        if (hasData) {
            binding.mRecyclerView.setVisibility(View.VISIBLE);
            binding.mNoDataFoundView.setVisibility(View.GONE);
            binding.productListHeader.btnToggleView.setEnabled(true);
            binding.productListHeader.btnSorting.setEnabled(true);
        } else {
            binding.mRecyclerView.setVisibility(View.GONE);
            binding.mNoDataFoundView.setVisibility(View.VISIBLE);
            String label = "(" + 0 + " " + getString(R.string.items) + ")";
            binding.productListHeader.tvProductCount.setText(label);
            binding.productListHeader.btnToggleView.setEnabled(false);
            binding.productListHeader.btnSorting.setEnabled(false);
        }

        // When a filter returns no products, the options row stays visible so the user can still
        // change the filter; this overrides the hiding done in setupProductList.
        if (alProducts != null && alTmpFilter != null)
            if (alProducts.isEmpty() && !alTmpFilter.isEmpty())
                binding.productListHeader.productListOptionsLayout.setVisibility(View.VISIBLE);
    }

    private void refreshProductList() {
        if (!alProducts.isEmpty()) {
            if (alProducts.size() >= LIMIT) {
                alProducts.size();
            }
        }
        // Clears the rows and notifies the adapter before the request, so old rows are gone while
        // the pull-to-refresh spinner runs; no progress dialog is shown here.
        alProducts.clear();
        mAdapter.notifyDataSetChanged();
        if (mIsViewMore)
            getPresenter().getViewMoreProductList(LIMIT, "1", cateId, categoryType);
        else
            getPresenter().getProductList(LIMIT, "1", cateId, searchBy, filterBy);
    }

    @Override
    public void setSortByAndDirectionParam(String sortBy, String direction) {
        this.sortBy = sortBy;
        this.direction = direction;
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }

    public void checkBYIPermission(final Activity mActivity, final String byiUrl) {
        // Asks for storage and camera permission. A non-empty accepted list opens
        // ProductDesignActivity with code 911. Otherwise a storage denial shows the denied-forever
        // dialog, and a storage rationale shows the explanation dialog; both checks look only at
        // the first entry of each list.
        PermissionManager.Builder().permission(PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA).askAgain(true).callback((allAcceptedPermissions, permissionToRationale, permissionToDeny, askAgainPermissions) -> {
            if (allAcceptedPermissions.size() > 0) {
                Intent mIntent = new Intent(mActivity, ProductDesignActivity.class);
                mIntent.putExtra("byi_url", byiUrl);
                myStartActivityForResult(mIntent, 911);
            } else {
                if (permissionToDeny.size() > 0
                        && permissionToDeny.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)
                ) {
                    PermissionUtils.showDialogDeniedForever(mActivity);
                } else if (permissionToRationale.size() > 0
                        && permissionToRationale.get(0).equals(PermissionEnum.WRITE_EXTERNAL_STORAGE)
                ) {
                    PermissionUtils.showDialog(mActivity);
                }
            }
        }).askAgainCallback(permissionEnums -> PermissionUtils.showDialogDeniedForever(mActivity)).ask(mActivity);
    }

    @Override
    public void onResume() {
        // Hides the host's bottom navigation, toolbar and shadows while this list is showing. The
        // cast requires the fragment to be hosted by HomeActivity.
        super.onResume();
        ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, false, true);
        ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.GONE);
        ((HomeActivity) mActivity).binding.bottomNavigationShadow.setVisibility(View.GONE);
        ((HomeActivity) mActivity).binding.toolbar.setVisibility(View.GONE);
        ((HomeActivity) mActivity).binding.topBarShadow.setVisibility(View.GONE);
    }

    /**
     * Called when the fragment is shown again. It restores the search bar and reloads the list
     * only when the shared Constants.isWishListed flag is set; the flag is cleared first so a
     * later reload does not repeat the refresh.
     */
    public void onReload() {
        ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, false, true);
        ((HomeActivity) mActivity).showSearch();
        //Checking if user want to refresh the Wishlisting
        if (Constants.isWishListed) {
            Constants.isWishListed = false;
            // Shows the spinner by hand, because refreshProductList does not show a progress
            // dialog; setupProductList and stopRefresh hide it again.
            binding.mRefreshLayout.setRefreshing(true);
            refreshProductList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //setting currently selected filter category id as blank
        FilterActivity.prevCategoryId = "";
    }

    @Override
    public void stopRefresh() {
        if (binding.mRefreshLayout.isRefreshing())
            binding.mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Activity activity = mActivity;
        // Passes the permission result to PermissionManager so that the callbacks set up in
        // checkBYIPermission run.
        PermissionManager.handleResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_PRODUCT_WISHLIST:
                if (resultCode == Activity.RESULT_OK) {
                    ((HomeActivity) mActivity).binding.ivEditProfile.setVisibility(View.VISIBLE);
                    // Needs both the product id and its list index, because the presenter updates
                    // that entry of alProducts in place. A missing index falls back to 0.
                    if (data != null && data.hasExtra("productId") && data.hasExtra("index")) {
                        ProductsContract.ProductsPresenter presenter = getPresenter();
                        String productId = data.getStringExtra("productId");
                        presenter.updateWishList(productId, "0", null, true, alProducts, data.getIntExtra("index", 0));
                        // Toggle Wishlist on Grid for pos
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case RC_PRODUCT_ADD_TO_CART:
                if (resultCode == Activity.RESULT_OK) {
                    ((HomeActivity) mActivity).binding.ivEditProfile.setVisibility(View.VISIBLE);
                    // Add to CART
                    if (data != null && data.hasExtra("productId")) {
                        ProductsContract.ProductsPresenter presenter = getPresenter();
                        String productId = data.getStringExtra("productId");
                        // The cart is updated by the presenter, and the badge is refreshed through
                        // setCartCount.
                        presenter.addToShoppingCart(productId);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case RC_FILTER:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null)
                        return;
                    // A filter choice reloads from page 1 with filterBy, keeping the current
                    // category and search term.
                    if (data.hasExtra(EXTRA_FILTER_OPTION)) {
                        filterBy = data.getStringExtra("filter_option");
                        showLog("Selected Options : " + filterBy);
                        //Clearing the list before loading the filtered products
                        alProducts.clear();
                        mAdapter.notifyDataSetChanged();
                        showProgressDialog(getString(R.string.loading), false);
                        getPresenter().getProductList(LIMIT, "1", cateId, searchBy, filterBy);
                    }
                    if (data.hasExtra("final_filter_list")) {
                        // The returned filter list is kept for the next filter launch, and the
                        // filter string is stored as the count view's tag.
                        alTmpFilter = (ArrayList<ModelFilterBy>) data.getSerializableExtra("final_filter_list");
                        binding.productListHeader.tvProductCount.setTag(filterBy);
                    }
                    if (data.hasExtra("total_count")) {
                        // The badge shows the number of active filters; a count of zero or less
                        // hides it.
                        if (data.getIntExtra("total_count", 0) > 0) {
                            binding.productListHeader.tvFilterCount.setVisibility(View.VISIBLE);
                            binding.productListHeader.tvFilterCount.setText(String.valueOf(data.getIntExtra("total_count", 0)));
                            ThemeUtils.setShapeColor(binding.productListHeader.tvFilterCount);
                        } else {
                            binding.productListHeader.tvFilterCount.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Resumes the design flow that the login snackbar started, running the
                        // same permission check as a direct tap.
                        if (data.hasExtra("BYI Url")) {
                            if (!rebus.permissionutils.PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.CAMERA)) {
                                checkBYIPermission(mActivity, data.getStringExtra("BYI Url"));
                            } else {
                                Intent mIntent = new Intent(mActivity, ProductDesignActivity.class);
                                mIntent.putExtra("byi_url", data.getStringExtra("BYI Url"));
                                myStartActivityForResult(mIntent, 911);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
