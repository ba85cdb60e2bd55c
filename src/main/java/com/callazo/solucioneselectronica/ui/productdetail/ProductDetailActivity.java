package com.callazo.solucioneselectronica.ui.productdetail;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.animation.FlipAnimation;
import com.callazo.solucioneselectronica.database.SQLController;
import com.callazo.solucioneselectronica.databinding.ActivityProductDetailsBinding;
import com.callazo.solucioneselectronica.databinding.ProductDetailViewPagerItemBinding;
import com.callazo.solucioneselectronica.pojo.ModelConfig;
import com.callazo.solucioneselectronica.pojo.ModelCustomFinalData;
import com.callazo.solucioneselectronica.pojo.ModelCustomOptionsSelection;
import com.callazo.solucioneselectronica.pojo.ModelFilesData;
import com.callazo.solucioneselectronica.pojo.ModelItem;
import com.callazo.solucioneselectronica.pojo.ModelItemList;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.roomdb.models.ProductDetailsOffline;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.review.ReviewActivity;
import com.callazo.solucioneselectronica.ui.search.SearchActivity;
import com.callazo.solucioneselectronica.ui.shoppingcart.ShoppingCartActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.NetworkStateReceiver;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Shows the details of a product and lets the user add it to the cart or the wishlist,
 * share it or open its reviews.
 */
public class ProductDetailActivity extends BaseActivity<ProductDetailContract.ProductDetailPresenter> implements ProductDetailContract.ProductDetailView {

    private static final String FROM_BUY_NOW = "from_buy_now";

    public ActivityProductDetailsBinding binding;

    public static final int RC_DDS = 56;
    public static final int RC_PRODUCT_WISHLIST = 99;
    public static final int REQUEST_GET_SINGLE_FILE = 98;

    public int position = 0;
    public boolean autoAddToWishList = false;
    public boolean fromShoppingCart = false;
    public int currentPos;
    public boolean isFromWishList = false;
    public String productId = "";
    public String postData = "";
    public String formKey = "";
    public String byiUrl;

    private static final String PRODUCT_TYPE_SIMPLE = "simple";
    public static final String PRODUCT_TYPE_CONFIGURABLE = "configurable";
    public static final String PRODUCT_TYPE_GROUPED = "grouped";
    private static final String PRODUCT_TYPE_VIRTUAL = "virtual";
    private static final String PRODUCT_TYPE_BUNDLE = "bundle";
    private static final String PRODUCT_TYPE_DOWNLOADABLE = "downloadable";

    private static int mMargin;
    private AppCompatActivity mActivity;
    private UserPreferences mPreference;
    private SQLController dbConnection;
    private LayoutInflater inflater;
    private int screenSize;
    private List<ModelFilesData> modelFilesDataList;
    private List<ModelCustomFinalData> modelCustomFinalDataList;
    private ModelConfig.CustomOption fileTemp;
    private int selectedFileIndex = 0;
    public View parentView;
    public ProductDetailsAdapter mAdapter;
    public ArrayList<ModelProductDetails> arrayList;
    boolean fromNotification = false;
    ArrayList<ModelCustomOptionsSelection> customOptionsSelections = new ArrayList<>();
    ModelProductDetails modelDetails = new ModelProductDetails();
    ArrayList<ModelProducts> products = null;
    private final NetworkStateReceiver networkStateReceiver = new NetworkStateReceiver();

    /**
     * Data variables for DDS flow
     */
    private Date ddsDate;
    private String ddsComment, ddsTimeSlot, ddsCharges;
    private boolean ddsCallMe;
    private boolean isDateTimeSelected = false;
    String setDDSDateSelected = "";
    String setDDSDateSlotSelectedDateOrTime = "";
    String selectedDDSTimeSlotDate = "";
    String timeSlotPos = "";
    String timeHeaderPos = "";

    /**
     * Returns a copy of the array with the element added at the end
     */
    @SuppressWarnings("unchecked")
    static <T> T[] append(T[] arr, T element) {
        // The copy is one slot longer and the new element goes in the last index, e.g. a length-3
        // array becomes length 4 with the element at index 3.
        final int length = arr.length;
        Object[] copy = Arrays.copyOf(arr, length + 1);
        copy[length] = element;
        return (T[]) copy;
    }

    /**
     * Returns the view for inflating the layout
     *
     * @return instance reference to the inflated view
     */
    @Override
    protected View getResourceView() {
        binding = ActivityProductDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Initialize the activity once the view has been bound
     *
     * @param savedInstanceState saved instance state containing any data that was stored in a previous state of the activity
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new ProductDetailPresenter());
        mActivity = this;

        // The receiver is registered on every init, so it has to be unregistered when the activity
        // ends or it will leak.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mActivity.registerReceiver(networkStateReceiver, filter);

        // init() must run before the toolbar and pager setup because it creates arrayList, the
        // preferences and the database helper they use.
        init();

        initToolbarViews();
        initCartCountData();

        // An "arrayList" extra opens the product from a list; otherwise a barcode or a
        // notification product id is loaded from the presenter, and any other intent shows an
        // error.
        if (getIntent().hasExtra("arrayList")) {
            final Bundle bundle = getIntent().getExtras();

            Serializable sr = null;

            if (bundle != null) {
                sr = bundle.getSerializable("arrayList");
            }

            ArrayList<ModelItem> list = new ArrayList<>();

            // If the extra is not a ModelItemList, arrayList keeps the empty list set in init(),
            // which leads to the presenter fetch below.
            if (sr instanceof ModelItemList) {
                list = ((ModelItemList) sr).getListItems();
                this.arrayList = getPresenter().prepareDetailArrayList(list);
            }

            if (getIntent().hasExtra("productId")) {
                this.productId = getIntent().getStringExtra("productId");
            }

            if (getIntent().hasExtra("position")) {
                position = getIntent().getIntExtra("position", 0);
                currentPos = position;
            }

            if (getIntent().hasExtra("isWishlist")) {
                isFromWishList = getIntent().getBooleanExtra("isWishlist", false);
            }

            // arrayList is never null here because init() sets it before this check.
            if (!arrayList.isEmpty()) {
                // The adapter gets its own list prepared from the same items rather than sharing
                // arrayList.
                mAdapter = new ProductDetailsAdapter(this, getPresenter().prepareDetailArrayList(list), binding.tvCartCount);
            } else {
                fromNotification = true;
                getPresenter().getProductDetail(productId, null);
            }

            // A "fromNotification" extra fetches details again, even when the empty-list branch
            // above already asked for them.
            if (getIntent().hasExtra("fromNotification")) {
                fromNotification = getIntent().getBooleanExtra("fromNotification", false);
                getPresenter().getProductDetail(productId, null);
            }

            if (getIntent().hasExtra("fromShoppingCart")) {
                fromShoppingCart = getIntent().getBooleanExtra("fromShoppingCart", false);
            }

            // The "LoginActivity" extra only has to be present; its value is not read.
            autoAddToWishList = getIntent().hasExtra("LoginActivity");
        } else if (getIntent().hasExtra("barcode")) {
            String barcode = getIntent().getStringExtra("barcode");
            // An empty barcode sends no request, and the view pager is still built with a
            // placeholder entry.
            if (!barcode.isEmpty()) {
                getPresenter().getProductDetail(null, barcode);
            }
        } else if (getIntent().hasExtra("notify_product_id")) {
            fromNotification = true;
            final String productId = getIntent().getStringExtra("notify_product_id");
            getPresenter().getProductDetail(productId, null);
        } else {
            showToast(getString(R.string.unexpected_error));
        }

        // Notification launches skip the pager here; their details come from the presenter fetch.
        if (!this.getIntent().hasExtra("notify_product_id")) {
            initViewPager();
        }
    }

    /**
     * Initialize toolbar views and set the images or colors as per the THEME set
     */
    private void initToolbarViews() {
        // Theme colors come from stored preferences, and a color string Color.parseColor cannot
        // read would throw; any failure only leaves the default styling.
        try {
            ThemeUtils.setTextColor(binding.tvActivityName);
            ThemeUtils.setTextColor(binding.tvTitle);
            ThemeUtils.setImageDrawableColor(binding.cartIv, 0);

            binding.progressBar
                    .getIndeterminateDrawable()
                    .setColorFilter(Color.parseColor(new UserPreferences(mActivity).getThemeColor()), PorterDuff.Mode.SRC_IN);

            binding.btnShoppingCart.setVisibility(View.VISIBLE);
            ThemeUtils.setImageDrawableColor(binding.btnSearch, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up storage, listeners, sizes and theme styling; this must run before the intent data is
     * read.
     */
    private void init() {
        dbConnection = new SQLController(this);
        arrayList = new ArrayList<>();
        modelCustomFinalDataList = new ArrayList<>();
        modelFilesDataList = new ArrayList<>();

        mPreference = new UserPreferences(mActivity);

        initListeners();

        inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMargin = (int) mActivity.getResources().getDimension(R.dimen.margin);
        // Usable width is the screen width minus the margin on both sides, e.g. 1080 px with a 16
        // px margin gives 1048 px.
        screenSize = Utils.getScreenWidth(mActivity) - (2 * mMargin);

        if (mActivity.getPackageName().equalsIgnoreCase("com.callazo.solucioneselectronica")) {
            ThemeUtils.setImageDrawableColor(binding.btnHome, 0);
        }

        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);

        hideProgressBar();

        ThemeUtils.setSecondaryLayoutDrawable(binding.btnBuyNow);

        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.toolbar);
    }

    private void initListeners() {
        binding.ivBack.setOnClickListener(view -> onBackPressed());

        binding.btnHome.setOnClickListener(view -> {
            Utils.hideKeyboard(mActivity);
            Intent mIntent = new Intent(mActivity, HomeActivity.class);
            // The home screen is brought to the top of the task and this activity is finished, so
            // going back does not return here.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(mIntent);
            mActivity.finish();
        });

        binding.btnSearch.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, SearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("from", "details");
            startActivity(intent);
        });

        binding.btnHomeShoppingCart.setOnClickListener(view -> {
            Utils.hideKeyboard(mActivity);
            startActivity(new Intent(mActivity, ShoppingCartActivity.class));
            ActivityUtils.activitySlideInRightAnimation(mActivity);
        });

        binding.btnShoppingCart.setOnClickListener(view -> {
            // When opened from the cart, going back reuses the existing cart screen instead of
            // opening a second one.
            if (fromShoppingCart)
                onBackPressed();
            else {
                Intent intent = new Intent(ProductDetailActivity.this, ShoppingCartActivity.class);
                intent.putExtra("from_product_details", true);
                startActivity(intent);
                ActivityUtils.activitySlideInRightAnimation(mActivity);
            }
        });
    }

    private void initCartCountData() {
        new FlipAnimation(binding.tvCartCount);
        ThemeUtils.setShapeColor(binding.tvCartCount);
        binding.tvCartCount.setText(getPreference().getCartCount());
    }

    /**
     * Function to inflate the view pager to show product details
     */
    private void initViewPager() {
        ProductDetailViewPagerItemBinding itemBinding = ProductDetailViewPagerItemBinding.inflate(LayoutInflater.from(mActivity), binding.getRoot(), false);

        // A placeholder entry keeps arrayList.get(position) below from failing when no list was
        // passed in; position is still expected to be 0 in that case.
        if (arrayList.isEmpty()) {
            arrayList.add(new ModelProductDetails());
        }

        // This local modelDetails shadows the field of the same name; the network callback copies
        // parsed fields into this entry so arrayList stays updated in place.
        ModelProductDetails modelDetails = arrayList.get(position);

        // An entry without a product id (such as the placeholder added above) or a bundle product
        // shows the no-detail layout instead of the pager details.
        if (modelDetails.getProduct().getId().isEmpty() || modelDetails.getProduct().getType().equals(PRODUCT_TYPE_BUNDLE)) {
            itemBinding.pagerDetailLayout.setVisibility(View.GONE);
            itemBinding.noDetailLayout.setVisibility(View.VISIBLE);
        } else {
            itemBinding.pagerDetailLayout.setVisibility(View.VISIBLE);
            itemBinding.noDetailLayout.setVisibility(View.GONE);
        }

        setupInitialData(itemBinding.getRoot(), position, modelDetails);
        setupDDSData(itemBinding.getRoot(), modelDetails);
        getPresenter().saveDataIntoRecentViewTable(position, arrayList, dbConnection);

        final String productId = modelDetails.getProduct().getId();
        final DBController controller = new DBController(mActivity);
        final ProductDetailsOffline modelPDO = new ProductDetailsOffline();

        showLoading();

        // When details are loaded through the presenter (notification, or no list passed in), this
        // direct request is skipped so the product is not fetched twice.
        if (!fromNotification) {
            new VolleyRestCall(mActivity).getProductDetail(productId, "", new VolleyCallback() {
                @Override
                public void onSuccess(String response) {
                    VolleyResponseParser parser = new VolleyResponseParser(mActivity);
                    Object object = parser.parseProductDetails(response);

                    if (object instanceof ModelProductDetails) {
                        // The parsed response replaces the activity-level modelDetails, then its
                        // product, DDS data, associated products, config and DDS flag are copied
                        // into the pager entry, which keeps its position in arrayList.
                        ProductDetailActivity.this.modelDetails = (ModelProductDetails) object;
                        modelDetails.setProduct(ProductDetailActivity.this.modelDetails.getProduct());
                        modelDetails.setModelDDS(ProductDetailActivity.this.modelDetails.getModelDDS());
                        modelDetails.setAssociatedProducts(ProductDetailActivity.this.modelDetails.getAssociatedProducts());
                        modelDetails.setConfig(ProductDetailActivity.this.modelDetails.getConfig());
                        modelDetails.setDDSInDetailsPage(ProductDetailActivity.this.modelDetails.isDDSInDetailsPage());

                        // The add-to-cart button carries the freshly parsed details as its tag, so
                        // the cart call sees server data rather than the list entry.
                        binding.btnAddToCart.setTag(ProductDetailActivity.this.modelDetails);

                        setupInitialData(itemBinding.getRoot(), position, modelDetails);
                        setupDDSData(itemBinding.getRoot(), modelDetails);
                        setUpZipCodeCheck(itemBinding.getRoot());

                        // The raw response is stored under the product id so a later failed
                        // request can parse it again offline.
                        modelPDO.setOfflineData(response);
                        modelPDO.setId(productId);
                        controller.insertProductDetails(modelPDO);
                    }

                    hideLoading();
                }

                @Override
                public void onFailure(VolleyError error) {
                    hideLoading();
                    // Without a connection, fall back to the details stored offline
                    if (error instanceof NoConnectionError || (error instanceof NetworkError && !productId.isEmpty())) {
                        ProductDetailsOffline modelPDO = controller.getProductDetails(productId);

                        // An empty stored payload counts as no offline copy and falls through to
                        // the normal error message.
                        if (modelPDO != null && !modelPDO.getOfflineData().isEmpty()) {
                            showToast(mActivity.getString(R.string.no_internet_long_content));
                            VolleyResponseParser parser = new VolleyResponseParser(mActivity);
                            Object object = parser.parseProductDetails(modelPDO.getOfflineData());

                            if (object instanceof ModelProductDetails) {
                                ModelProductDetails details = (ModelProductDetails) object;
                                modelDetails.setProduct(details.getProduct());
                                modelDetails.setModelDDS(details.getModelDDS());
                                modelDetails.setAssociatedProducts(details.getAssociatedProducts());
                                modelDetails.setConfig(details.getConfig());
                                modelDetails.setDDSInDetailsPage(details.isDDSInDetailsPage());

                                binding.btnAddToCart.setTag(details);

                                setupInitialData(itemBinding.getRoot(), position, modelDetails);
                                setupDDSData(itemBinding.getRoot(), modelDetails);
                            } else {
                                VolleyErrorHelper.getMessage(mActivity, error);
                            }
                        } else {
                            VolleyErrorHelper.getMessage(mActivity, error);
                        }
                    } else {
                        VolleyErrorHelper.getMessage(mActivity, error);
                    }
                }
            });
        }

        ThemeUtils.setSecondaryImageViewTint(itemBinding.detailBtnShare);

        // After returning from login, the wishlist update runs once, and only if the product shown
        // is the one that was requested; the flag is cleared first so a rebuilt pager does not add
        // it again.
        if (((ProductDetailActivity) mActivity).autoAddToWishList && ((ProductDetailActivity) mActivity).productId.equals(arrayList.get(position).getProduct().getId())) {
            ((ProductDetailActivity) mActivity).autoAddToWishList = false;
            updateWishlist(itemBinding.detailImgWishlist);
        }


        itemBinding.activityProductDetailContainerProductsReview.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(mActivity, ReviewActivity.class);
                intent.putExtra("productId", arrayList.get(position).getProduct().getId());
                // The review tag is expected to hold the average rating; a missing tag throws and
                // is caught, so the review screen then does not open.
                intent.putExtra("avg_rating", itemBinding.activityProductDetailContainerProductsReview.getTag().toString());
                mActivity.startActivity(intent);
                ActivityUtils.activitySlideInRightAnimation(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        itemBinding.detailBtnWishlist.setOnClickListener(view -> {
            if (mPreference.isLoggedIn()) {
                updateWishlist(itemBinding.detailImgWishlist);
            } else {
                final Snackbar snackbar = Snackbar.make(itemBinding.getRoot(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), view1 -> {
                    final Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("login_required", true);
                    intent.putExtra("productId", arrayList.get(position).getProduct().getId());
                    myStartActivityForResult(intent, RC_PRODUCT_WISHLIST);
                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                });
                snackbar.show();
            }
        });

        itemBinding.detailBtnShare.setOnClickListener(view -> {
            // The position is read when the button is clicked, not when the listener was set up.
            int position = ProductDetailActivity.this.position;
            ModelProducts product = arrayList.get(position).getProduct();
            share(mActivity, product.getName(), product.getName() + "\n\n" + product.getProductUrl());
        });

        binding.btnAddToCart.setOnClickListener(view -> manageAddToCartCall("", itemBinding.detailImgWishlist));

        binding.btnBuyNow.setOnClickListener(view -> manageAddToCartCall(FROM_BUY_NOW, itemBinding.detailImgWishlist));

        // parentView is kept as the current item's root, and the container is emptied first so
        // only one detail item is ever shown.
        parentView = itemBinding.getRoot();
        binding.detailsContainer.removeAllViews();
        binding.detailsContainer.addView(itemBinding.getRoot());
    }

}
