/*
 * Runs the product detail screen: it takes a product from intent extras (an item list, a barcode
 * or a notification id), refreshes it over the network with a locally stored copy as fallback, and
 * fills one inflated page with prices, descriptions, images, option pickers, associated products
 * and a delivery-date card. Option widgets write choices into the shared ModelProductDetails
 * config, modelCustomFinalDataList, modelFilesDataList and customOptionsSelections, and option
 * changes re-sum the displayed price. manageAddToCartCall reads those same structures, checks
 * required choices and hands JSON strings to addToCartCall, which posts through Retrofit. Activity
 * results for file picks, login, design and delivery date feed back into the same fields.
 */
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
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.callazo.solucioneselectronica.customviews.NumberButton;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.listeners.OnUpdateQtyListener;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelOptionPrice;
import com.callazo.solucioneselectronica.pojo.ModelPrices;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.pojo.ModelWishList;
import com.callazo.solucioneselectronica.pojo.ModelWishListItem;
import com.callazo.solucioneselectronica.retrofit.RetroUtils;
import com.callazo.solucioneselectronica.roomdb.models.OfflineCart;
import com.callazo.solucioneselectronica.ui.checkout.CheckoutActivity;
import com.callazo.solucioneselectronica.ui.fulldescription.FullDescriptionActivity;
import com.callazo.solucioneselectronica.ui.notification.NotificationFragment;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.ui.sampleproduct.SampleProductActivity;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.callazo.solucioneselectronica.utility.AnimUtils;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.DateUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.FileUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.GVs;
import com.callazo.solucioneselectronica.volley.CustomAlertDialog;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the details of a product and lets the user add it to the cart or the wishlist,
 * share it or open its reviews.
 * It toggles wishlist state for the main product and for
 * associated products, checks camera and storage permission before opening the design screen, and
 * picks where the back button leads.
 */
public class ProductDetailActivity extends BaseActivity<ProductDetailContract.ProductDetailPresenter> implements ProductDetailContract.ProductDetailView {

    /**
     * Marker passed as the byNow argument of manageAddToCartCall and addToCartCall. addToCartCall
     * compares byNow against the literal "from_buy_now", so this value and those literals must
     * stay identical or the buy-now branches are never taken.
     */
    private static final String FROM_BUY_NOW = "from_buy_now";

    /**
     * Assigned in getResourceView. init, every click listener and myOnActivityResult read it, so
     * nothing in this class may touch it before that inflation has run.
     */
    public ActivityProductDetailsBinding binding;

    /**
     * Request code for the delivery-date screen. myOnActivityResult handles the same number (case
     * 56) by reading the selected date, slot, comment, call-me flag and charges into the dds
     * fields that manageAddToCartCall later sends.
     */
    public static final int RC_DDS = 56;
    /**
     * Request code used when the wishlist button sends a logged-out user to login. Case 99 of
     * myOnActivityResult then looks up the returned productId in arrayList and arms
     * autoAddToWishList.
     */
    public static final int RC_PRODUCT_WISHLIST = 99;
    /**
     * The same number that imageChooserMethod passes as a literal when it opens the file chooser.
     * Case 98 of myOnActivityResult resolves the picked file and stores it in the matching
     * ModelFilesData entry.
     */
    public static final int REQUEST_GET_SINGLE_FILE = 98;

    /**
     * Index into arrayList of the product shown on the page. Almost every method reads
     * arrayList.get(position), so it must stay within the list's bounds. It comes from the
     * "position" extra and is reset by the wishlist login result.
     */
    public int position = 0;
    /**
     * One-shot flag. It is set when the intent carries a "LoginActivity" extra (only the key's
     * presence counts) or when the wishlist login returns. initViewPager clears it and toggles the
     * wishlist once, but only when productId equals the shown product's id.
     */
    public boolean autoAddToWishList = false;
    /**
     * Taken from the "fromShoppingCart" extra. It makes the cart button go back instead of opening
     * a new cart screen, and it selects the buy-now request branch in addToCartCall that skips the
     * login check.
     */
    public boolean fromShoppingCart = false;
    /**
     * Copy of the starting position, taken from the intent in init.
     */
    public int currentPos;
    /**
     * Taken from the "isWishlist" extra. When true, every add-to-cart response that carries a
     * status also calls updateWishlist, which removes the product from the wishlist if it has a
     * wishlist item id.
     */
    public boolean isFromWishList = false;
    /**
     * Product id from the intent or from the login result. It is compared with the shown product's
     * id before the automatic wishlist toggle, and it is passed to the presenter when details must
     * be fetched by id.
     */
    public String productId = "";
    /**
     * postData, formKey and byiUrl are remembered by checkCameraStoragePermission. When the user
     * comes back from the app settings screen (request 456), the same permission check can then be
     * repeated with identical arguments.
     */
    public String postData = "";
    public String formKey = "";
    public String byiUrl;

    /**
     * Type names as the product data reports them. The switch statements further down compare
     * against the same literals directly, so changing one of these constants alone does not change
     * that branching.
     */
    private static final String PRODUCT_TYPE_SIMPLE = "simple";
    public static final String PRODUCT_TYPE_CONFIGURABLE = "configurable";
    public static final String PRODUCT_TYPE_GROUPED = "grouped";
    private static final String PRODUCT_TYPE_VIRTUAL = "virtual";
    private static final String PRODUCT_TYPE_BUNDLE = "bundle";
    private static final String PRODUCT_TYPE_DOWNLOADABLE = "downloadable";

    /**
     * Margin dimension in pixels. It is static and overwritten each time init runs. It sizes the
     * image pager (screen width minus two margins) and the paddings of the associated-product
     * cards.
     */
    private static int mMargin;
    /**
     * This activity itself, assigned in init. The casts of it back to ProductDetailActivity
     * throughout the class read the fields of this same object.
     */
    private AppCompatActivity mActivity;
    private UserPreferences mPreference;
    /**
     * Opened in init and closed in onDestroy. The presenter receives it to record the shown
     * product in the recently viewed table.
     */
    private SQLController dbConnection;
    private LayoutInflater inflater;
    /**
     * Screen width minus twice mMargin, for example 1080 - 2 * 32 = 1016 pixels.
     * setupImageViewPager uses it as the pager height, which gives a roughly square image area.
     */
    private int screenSize;
    /**
     * One entry per "file" custom option, holding its label views, option id, index, allowed
     * types, size limits and the picked file. It is built in setupOptionSelection, filled by the
     * file-pick result and read by manageAddToCartCall.
     */
    private List<ModelFilesData> modelFilesDataList;
    /**
     * One entry per non-file custom option control, holding its current value or list of values.
     * The option widgets write it and manageAddToCartCall turns it into the options JSON. The
     * refresh button replaces it with a new empty list.
     */
    private List<ModelCustomFinalData> modelCustomFinalDataList;
    /**
     * The custom option whose chooser was opened last. The file result uses its order to find the
     * price slot, and the default price of its first config option as the added price.
     */
    private ModelConfig.CustomOption fileTemp;
    /**
     * Index of that custom option within the config's list. The file result updates only the
     * ModelFilesData entry whose index equals this value.
     */
    private int selectedFileIndex = 0;
    /**
     * Root of the current detail page, used as the anchor for snackbars shown from the add-to-cart
     * callbacks.
     */
    public View parentView;
    /**
     * Created only when the intent's item list converts to a non-empty list; notifyAdapter reads
     * its list back.
     */
    public ProductDetailsAdapter mAdapter;
    /**
     * Details of the products the screen can show. The intent list fills it, and
     * setupProductDetail replaces it with a single entry. init creates it empty, so after init it
     * is never null.
     */
    public ArrayList<ModelProductDetails> arrayList;
    /**
     * When true, initViewPager skips its own network refresh, and the back button goes to the home
     * screen instead of simply finishing.
     */
    boolean fromNotification = false;
    /**
     * One entry per custom option, appended in setupOptionSelection in config order. Each entry
     * carries the option's order and the prices currently selected for it, and every price update
     * sums the prices of all entries onto the product's selection price.
     */
    ArrayList<ModelCustomOptionsSelection> customOptionsSelections = new ArrayList<>();
    /**
     * The last details parsed from the network in initViewPager, or the details set by
     * setupProductDetail. The file result reads its selection price and price format.
     */
    ModelProductDetails modelDetails = new ModelProductDetails();
    /**
     * Associated products of the current page, set by setupAssociateProducts. Card positions index
     * into it for the associated wishlist toggle.
     */
    ArrayList<ModelProducts> products = null;
    /**
     * Registered for connectivity changes in init and again in onResume, and unregistered in
     * onStop.
     */
    private final NetworkStateReceiver networkStateReceiver = new NetworkStateReceiver();

    /**
     * Data variables for DDS flow
     */
    private Date ddsDate;
    /**
     * Filled from the delivery-date result extras. manageAddToCartCall copies them into the
     * shipping_arrival_slot, shipping_arrival_comments and delivery_charges values.
     */
    private String ddsComment, ddsTimeSlot, ddsCharges;
    /**
     * Taken from the "callMe" extra and sent as "1" or "0" in deliverydate_callme.
     */
    private boolean ddsCallMe;
    /**
     * Set from the "selected" extra of the delivery-date result. When the product's delivery
     * config marks the date as mandatory and this is still false, add to cart stops with a toast.
     */
    private boolean isDateTimeSelected = false;
    /**
     * Kept from a calendar-style delivery result. When the result comes from the time-slot view,
     * the three fields below are filled instead.
     */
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
        // Example: append(new String[]{"image/png"}, "image/gif") returns a new two-element array
        // and leaves the input untouched. The cast back to T[] holds because Arrays.copyOf keeps
        // the runtime component type of arr, so a String[] stays a String[].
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
        // binding is assigned here. init and every listener read it, so this inflation must have
        // run before init.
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
        // The presenter is installed first because the intent handling below calls getPresenter()
        // to convert the item list and to fetch details.
        setPresenter(new ProductDetailPresenter());
        mActivity = this;

        // Connectivity receiver registration; onStop unregisters it.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mActivity.registerReceiver(networkStateReceiver, filter);

        // Creates the empty lists, the preferences and the listeners before the intent is read, so
        // arrayList is non-null for the emptiness check below.
        init();

        initToolbarViews();
        initCartCountData();

        // There are three entry modes: an item list with optional extras, a scanned barcode, or a
        // notification product id. Any other intent only shows an error toast.
        if (getIntent().hasExtra("arrayList")) {
            final Bundle bundle = getIntent().getExtras();

            Serializable sr = null;

            if (bundle != null) {
                // The serializable is read only when extras exist. Without a ModelItemList, the
                // local list stays empty.
                sr = bundle.getSerializable("arrayList");
            }

            ArrayList<ModelItem> list = new ArrayList<>();

            // Any other serialized type leaves arrayList empty, which sends control to the
            // fetch-by-id branch below.
            if (sr instanceof ModelItemList) {
                list = ((ModelItemList) sr).getListItems();
                // The presenter turns each ModelItem into a ModelProductDetails entry.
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

            // A non-empty list gets an adapter built from a second conversion of the same items.
            // An empty list means only the id is known, so the page is marked as coming from a
            // notification and the presenter fetches the details by productId.
            if (!arrayList.isEmpty()) {
                mAdapter = new ProductDetailsAdapter(this, getPresenter().prepareDetailArrayList(list), binding.tvCartCount);
            } else {
                fromNotification = true;
                getPresenter().getProductDetail(productId, null);
            }

            // This extra triggers a fetch by id through the presenter, whichever branch was taken
            // above.
            if (getIntent().hasExtra("fromNotification")) {
                fromNotification = getIntent().getBooleanExtra("fromNotification", false);
                getPresenter().getProductDetail(productId, null);
            }

            if (getIntent().hasExtra("fromShoppingCart")) {
                fromShoppingCart = getIntent().getBooleanExtra("fromShoppingCart", false);
            }

            // Only the presence of a "LoginActivity" extra matters here, not its value.
            autoAddToWishList = getIntent().hasExtra("LoginActivity");
        } else if (getIntent().hasExtra("barcode")) {
            String barcode = getIntent().getStringExtra("barcode");
            // An empty barcode fetches nothing, and initViewPager below then works on a blank
            // placeholder entry.
            if (!barcode.isEmpty()) {
                getPresenter().getProductDetail(null, barcode);
            }
        } else if (getIntent().hasExtra("notify_product_id")) {
            // This local id shadows the productId field. It goes straight to the presenter, and
            // the field keeps its empty value.
            fromNotification = true;
            final String productId = getIntent().getStringExtra("notify_product_id");
            getPresenter().getProductDetail(productId, null);
        } else {
            // Without any recognised extra, the page is still built below, from a blank
            // placeholder entry.
            showToast(getString(R.string.unexpected_error));
        }

        // Skipped for notification launches. Those build the page only when setupProductDetail
        // receives the fetched product.
        if (!this.getIntent().hasExtra("notify_product_id")) {
            initViewPager();
        }
    }

    /**
     * Initialize toolbar views and set the images or colors as per the THEME set
     */
    private void initToolbarViews() {
        // Wrapped in try because Color.parseColor throws IllegalArgumentException for a theme
        // colour string it cannot parse. A failure there leaves the remaining toolbar views
        // untinted.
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

    private void init() {
        // Helper for the recently viewed table; it is closed in onDestroy.
        dbConnection = new SQLController(this);
        arrayList = new ArrayList<>();
        modelCustomFinalDataList = new ArrayList<>();
        modelFilesDataList = new ArrayList<>();

        mPreference = new UserPreferences(mActivity);

        initListeners();

        // screenSize example: a 1080 pixel wide screen with a 32 pixel margin gives 1080 - 64 =
        // 1016.
        inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMargin = (int) mActivity.getResources().getDimension(R.dimen.margin);
        screenSize = Utils.getScreenWidth(mActivity) - (2 * mMargin);

        // The home button is tinted only when the running package name equals this literal.
        if (mActivity.getPackageName().equalsIgnoreCase("com.callazo.solucioneselectronica")) {
            ThemeUtils.setImageDrawableColor(binding.btnHome, 0);
        }

        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);

        // The progress bar starts hidden; page loading uses the dialog from showLoading instead.
        hideProgressBar();

        ThemeUtils.setSecondaryLayoutDrawable(binding.btnBuyNow);

        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.toolbar);
    }

    private void initListeners() {
        // Back goes through onBackPressed, so the notification and deep-link routing applies here
        // as well.
        binding.ivBack.setOnClickListener(view -> onBackPressed());

        // Clears the activities above the home screen and finishes this one, so back from home
        // does not return to this page.
        binding.btnHome.setOnClickListener(view -> {
            Utils.hideKeyboard(mActivity);
            Intent mIntent = new Intent(mActivity, HomeActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(mIntent);
            mActivity.finish();
        });

        // The search screen is told through the "from" extra that it was opened from "details".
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

        // When this screen was opened from the cart, the cart button returns to that cart instead
        // of starting a second cart screen.
        binding.btnShoppingCart.setOnClickListener(view -> {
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

    /**
     * Starts the flip animation on the badge and themes its shape before writing the count stored
     * in preferences. onResume later asks the presenter to refresh the count.
     */
    private void initCartCountData() {
        new FlipAnimation(binding.tvCartCount);
        ThemeUtils.setShapeColor(binding.tvCartCount);
        binding.tvCartCount.setText(getPreference().getCartCount());
    }

    /**
     * Function to inflate the view pager to show product details
     */
    private void initViewPager() {
        // Inflated without attaching. The finished page is added to detailsContainer only after
        // removeAllViews, so the container always holds exactly one page.
        ProductDetailViewPagerItemBinding itemBinding = ProductDetailViewPagerItemBinding.inflate(LayoutInflater.from(mActivity), binding.getRoot(), false);

        // A blank entry keeps arrayList.get(position) usable when no product arrived. With its
        // empty id, that entry shows the no-detail layout.
        if (arrayList.isEmpty()) {
            arrayList.add(new ModelProductDetails());
        }

        // This local variable shadows the modelDetails field. The network callback below copies
        // parsed data into this list entry rather than replacing it.
        ModelProductDetails modelDetails = arrayList.get(position);

        // Products without an id, and bundle products, get the no-detail layout instead of the
        // detail page.
        if (modelDetails.getProduct().getId().isEmpty() || modelDetails.getProduct().getType().equals(PRODUCT_TYPE_BUNDLE)) {
            itemBinding.pagerDetailLayout.setVisibility(View.GONE);
            itemBinding.noDetailLayout.setVisibility(View.VISIBLE);
        } else {
            itemBinding.pagerDetailLayout.setVisibility(View.VISIBLE);
            itemBinding.noDetailLayout.setVisibility(View.GONE);
        }

        // First pass with whatever data the list already holds, so the page appears before the
        // network answer. The success callback runs the same setup calls again with fresh data.
        setupInitialData(itemBinding.getRoot(), position, modelDetails);
        setupDDSData(itemBinding.getRoot(), modelDetails);
        // Records the shown product in the recently viewed table through the presenter.
        getPresenter().saveDataIntoRecentViewTable(position, arrayList, dbConnection);

        // Captured as finals because the Volley callbacks below use them after this method has
        // returned.
        final String productId = modelDetails.getProduct().getId();
        final DBController controller = new DBController(mActivity);
        final ProductDetailsOffline modelPDO = new ProductDetailsOffline();

        // Blocking progress dialog; both network callbacks below hide it.
        showLoading();

        // Notification launches already fetch through the presenter. This refresh runs only for
        // list launches, barcode launches and the placeholder case.
        if (!fromNotification) {
            new VolleyRestCall(mActivity).getProductDetail(productId, "", new VolleyCallback() {
                @Override
                public void onSuccess(String response) {
                    VolleyResponseParser parser = new VolleyResponseParser(mActivity);
                    Object object = parser.parseProductDetails(response);

                    // The parsed object is stored in the field and its parts are copied into the
                    // list entry. Code that reads arrayList.get(position) and code that reads the
                    // field then both see the fresh product.
                    if (object instanceof ModelProductDetails) {
                        ProductDetailActivity.this.modelDetails = (ModelProductDetails) object;
                        modelDetails.setProduct(ProductDetailActivity.this.modelDetails.getProduct());
                        modelDetails.setModelDDS(ProductDetailActivity.this.modelDetails.getModelDDS());
                        modelDetails.setAssociatedProducts(ProductDetailActivity.this.modelDetails.getAssociatedProducts());
                        modelDetails.setConfig(ProductDetailActivity.this.modelDetails.getConfig());
                        modelDetails.setDDSInDetailsPage(ProductDetailActivity.this.modelDetails.isDDSInDetailsPage());

                        // The add-to-cart button carries the latest details as its tag. The option
                        // handlers set the tag again to the details object they changed.
                        binding.btnAddToCart.setTag(ProductDetailActivity.this.modelDetails);

                        setupInitialData(itemBinding.getRoot(), position, modelDetails);
                        setupDDSData(itemBinding.getRoot(), modelDetails);
                        // The zip-code card is set up only after a successful network response;
                        // the offline path below leaves it as inflated.
                        setUpZipCodeCheck(itemBinding.getRoot());

                        // The raw response text is cached in the local database under the product
                        // id, so the failure path can parse it again without a connection.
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
                        // A NoConnectionError reaches this lookup whatever the id; any other
                        // NetworkError reaches it only with a non-empty id. The cached text goes
                        // through the same parser as a live response.
                        ProductDetailsOffline modelPDO = controller.getProductDetails(productId);

                        if (modelPDO != null && !modelPDO.getOfflineData().isEmpty()) {
                            // The toast tells the user that stored data is being shown.
                            showToast(mActivity.getString(R.string.no_internet_long_content));
                            VolleyResponseParser parser = new VolleyResponseParser(mActivity);
                            Object object = parser.parseProductDetails(modelPDO.getOfflineData());

                            if (object instanceof ModelProductDetails) {
                                ModelProductDetails details = (ModelProductDetails) object;
                                // Same copy into the list entry as the success path, but here the
                                // modelDetails field is not replaced and the zip card is not set
                                // up.
                                modelDetails.setProduct(details.getProduct());
                                modelDetails.setModelDDS(details.getModelDDS());
                                modelDetails.setAssociatedProducts(details.getAssociatedProducts());
                                modelDetails.setConfig(details.getConfig());
                                modelDetails.setDDSInDetailsPage(details.isDDSInDetailsPage());

                                binding.btnAddToCart.setTag(details);

                                setupInitialData(itemBinding.getRoot(), position, modelDetails);
                                setupDDSData(itemBinding.getRoot(), modelDetails);
                            } else {
                                // Cached text that no longer parses into details falls back to the
                                // normal Volley error message.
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

        // The automatic wishlist toggle after login runs once. The flag is cleared before the
        // request, and the toggle fires only when the stored id matches the shown product.
        if (((ProductDetailActivity) mActivity).autoAddToWishList && ((ProductDetailActivity) mActivity).productId.equals(arrayList.get(position).getProduct().getId())) {
            ((ProductDetailActivity) mActivity).autoAddToWishList = false;
            updateWishlist(itemBinding.detailImgWishlist);
        }


        // The average rating for the review screen is read from the container's tag. Any
        // exception, such as a missing tag, is caught, and the tap then opens nothing.
        itemBinding.activityProductDetailContainerProductsReview.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(mActivity, ReviewActivity.class);
                intent.putExtra("productId", arrayList.get(position).getProduct().getId());
                intent.putExtra("avg_rating", itemBinding.activityProductDetailContainerProductsReview.getTag().toString());
                mActivity.startActivity(intent);
                ActivityUtils.activitySlideInRightAnimation(mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Logged-out users get a snackbar whose action opens login with RC_PRODUCT_WISHLIST. The
        // result handler then re-arms the automatic toggle for the returned product id.
        itemBinding.detailBtnWishlist.setOnClickListener(view -> {
            if (mPreference.isLoggedIn()) {
                updateWishlist(itemBinding.detailImgWishlist);
            } else {
                final Snackbar snackbar = Snackbar.make(itemBinding.getRoot(), mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                // The action label is wrapped in a font tag so that it shows in white on the
                // snackbar.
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

        // Reads the position field at tap time, so sharing always uses the product currently
        // shown. The shared text is the name, a blank line, and the product URL.
        itemBinding.detailBtnShare.setOnClickListener(view -> {
            int position = ProductDetailActivity.this.position;
            ModelProducts product = arrayList.get(position).getProduct();
            share(mActivity, product.getName(), product.getName() + "\n\n" + product.getProductUrl());
        });

        // Add to cart and buy now both go through manageAddToCartCall and differ only in the byNow
        // marker. Both pass the page's wishlist icon so a wishlist-launched screen can update the
        // wishlist after the add.
        binding.btnAddToCart.setOnClickListener(view -> manageAddToCartCall("", itemBinding.detailImgWishlist));

        binding.btnBuyNow.setOnClickListener(view -> manageAddToCartCall(FROM_BUY_NOW, itemBinding.detailImgWishlist));

        // Kept as the snackbar anchor. The container is emptied first so only this page remains in
        // it.
        parentView = itemBinding.getRoot();
        binding.detailsContainer.removeAllViews();
        binding.detailsContainer.addView(itemBinding.getRoot());
    }

    /**
     * Shows the zip availability card when the zip validator preference is on. It themes the card,
     * restores a saved zip and wires the clear and check buttons; with the validator off the card
     * is hidden. Availability answers come back through setupForZipCodeStatus.
     */
    private void setUpZipCodeCheck(View rootView){
        if (mPreference.isZipValidatorEnabled()){
            CardView productDetailCheckZipAvailability  = rootView.findViewById(R.id.product_detail_check_zip_availability);
            TextView tvZipCheckLabel                    = productDetailCheckZipAvailability.findViewById(R.id.checkZipCodeLabelTv);
            tvZipCheckLabel.setTextColor(Color.parseColor(mPreference.getThemeColor()));
            EditText productDetailsEtZipCode            = productDetailCheckZipAvailability.findViewById(R.id.product_details_et_zip_code);
            ImageView productDetailsBtnClearCouponCode  = productDetailCheckZipAvailability.findViewById(R.id.product_details_btn_clear_coupon_code);
            Button productDetailBtnCheckAvailability    = productDetailCheckZipAvailability.findViewById(R.id.product_detail_btn_check_availability);
            ThemeUtils.setButtonTextColor(productDetailBtnCheckAvailability);
            ThemeUtils.setSecondaryLayoutDrawable(productDetailBtnCheckAvailability);
            tvZipCheckLabel.setText(mPreference.getZipCheckLabel());
            productDetailBtnCheckAvailability.setText(mPreference.getZipCheckButtonText());
            productDetailCheckZipAvailability.setVisibility(View.VISIBLE);
            // Only afterTextChanged acts: the clear button is visible whenever the field has text.
            productDetailsEtZipCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length()>0) productDetailsBtnClearCouponCode.setVisibility(View.VISIBLE);
                    else productDetailsBtnClearCouponCode.setVisibility(View.GONE);
                }
            });
            // A zip saved earlier is filled in and checked straight away, so the add buttons
            // reflect availability as soon as the page opens.
            if (!mPreference.getZipCode().isEmpty()){
                productDetailsEtZipCode.setText(mPreference.getZipCode());
                getPresenter().checkZipcode(mPreference.getZipCode());
            }
            // Clearing forgets the saved zip, hides the status text and re-enables both add
            // buttons at full opacity, undoing whatever a failed check disabled.
            productDetailsBtnClearCouponCode.setOnClickListener(view -> {
                mPreference.setZipCode("");
                productDetailsEtZipCode.setText("");
                TextView tvZipCodeStatus = binding.detailsContainer.findViewById(R.id.zipCodeMessageTv);
                tvZipCodeStatus.setText("");
                tvZipCodeStatus.setVisibility(View.GONE);
                binding.btnAddToCart.setEnabled(true);
                binding.btnBuyNow.setEnabled(true);
                binding.btnContainer.setAlpha(1.0f);
            });
            // The zip is saved before the check, so it is restored and checked again on the next
            // page load. An empty field only shows a toast.
            productDetailBtnCheckAvailability.setOnClickListener(view -> {
                if (!productDetailsEtZipCode.getText().toString().isEmpty()){
                    mPreference.setZipCode(productDetailsEtZipCode.getText().toString());
                    getPresenter().checkZipcode(productDetailsEtZipCode.getText().toString());
                } else {
                    showToast(mActivity.getResources().getString(R.string.enter_zip_code));
                }
            });
        } else {
            rootView.findViewById(R.id.product_detail_check_zip_availability).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the server's message. A positive status enables both add buttons at full opacity. A
     * negative one disables them, dims the button row to half opacity and hides the out-of-stock
     * button.
     */
    @Override
    public void setupForZipCodeStatus(ModelStatus modelStatus) {
        TextView tvZipCodeStatus = binding.detailsContainer.findViewById(R.id.zipCodeMessageTv);
        tvZipCodeStatus.setText(modelStatus.getMessage());
        tvZipCodeStatus.setVisibility(View.VISIBLE);
        if (modelStatus.isStatus()){
            tvZipCodeStatus.setTextColor(mActivity.getResources().getColor(R.color.green));
            binding.btnAddToCart.setEnabled(true);
            binding.btnBuyNow.setEnabled(true);
            binding.btnContainer.setAlpha(1.0f);
        } else {
            tvZipCodeStatus.setTextColor(mActivity.getResources().getColor(R.color.red));
            binding.btnAddToCart.setEnabled(false);
            binding.btnBuyNow.setEnabled(false);
            binding.btnContainer.setAlpha(0.5f);
            binding.btnOutOfStock.setVisibility(View.GONE);
        }
    }

    /**
     * The date-time card needs both the global delivery-date preference and the product's own
     * flag. Its label comes from the product's delivery-date model and is tinted, like its icon,
     * with the theme colour.
     */
    private void setupDDSData(View rootView, ModelProductDetails modelProductDetails){
        CardView dateTimeSelectionView  = rootView.findViewById(R.id.dateTimeSelectionView);
        TextView tvDateTimeSelection    = rootView.findViewById(R.id.tvDateTimeSelection);
        if (mPreference.isDDSEnabled() && modelProductDetails.isDDSInDetailsPage()){
            dateTimeSelectionView.setVisibility(View.VISIBLE);
            tvDateTimeSelection.setTextColor(Color.parseColor(mPreference.getThemeColor()));
            tvDateTimeSelection.setText(modelProductDetails.getModelDDS().getDeliveryDateSelectionLabel());
            TextViewCompat.setCompoundDrawableTintList(tvDateTimeSelection, ColorStateList.valueOf(Color.parseColor(mPreference.getThemeColor())));
        } else {
            dateTimeSelectionView.setVisibility(View.GONE);
        }
    }

    /**
     * Plain-text ACTION_SEND wrapped in a chooser titled "Share Via". Subject and title both carry
     * the title argument, and the body is the given content.
     */
    public void share(Activity mActivity, String title, String content) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TITLE, title);
        share.putExtra(Intent.EXTRA_TEXT, content);
        mActivity.startActivity(Intent.createChooser(share, "Share Via"));

    }

    /**
     * Action "1" means the product already has a wishlist item id, so the removal animation plays;
     * any other action plays the add animation. A null image view does nothing.
     */
    private void startWishlistAnim(final String action, final ImageView ivWishlist){
        if (ivWishlist!=null)
            if (action.equals("1"))
                AnimUtils.animUnWishlist(ivWishlist);
            else
                AnimUtils.animWishlist(ivWishlist);
    }

    /**
     * Checks the current selections and turns them into the strings addToCartCall expects:
     * attribute options, custom options, grouped quantities, download links and delivery-date
     * data. Each missing required choice shows a toast and returns before any request is made. The
     * product type then decides which strings are sent; types outside the switch send nothing.
     */
    private void manageAddToCartCall(String byNow, ImageView ivWishlist){
        // Works on the details entry at position.
        ModelProductDetails modelProductDetails = arrayList.get(position);
        ArrayList<ModelConfig.Attribute> attributeList = modelProductDetails.getConfig().getAttributes();

        String product_id = modelProductDetails.getProduct().getId();
        String productType = modelProductDetails.getProduct().getType();

        // ATTRIBUTE OPTION JSON
        String attributeOptionJson = "";
        // Every attribute must have a selected option. The first attribute without one aborts with
        // a "please select" toast naming its label.
        if (!attributeList.isEmpty()){
            ArrayList<HashMap<String, String>> options = new ArrayList<>();
            for(ModelConfig.Attribute modelAttribute : attributeList){
                HashMap<String,String> optionMap = new HashMap<>();
                String attributeId = modelAttribute.getId();
                String optionId = modelAttribute.getSelectedOptionId();
                if(!optionId.isEmpty()){
                    showLog("Marlo : "+attributeId+" : "+optionId);
                    optionMap.put(attributeId,optionId);
                    options.add(optionMap);
                } else {
                    showToast(mActivity.getString(R.string.please_select)+" "+modelAttribute.getLabel());
                    return;
                }
            }
            // createJsonForOption merges the one-entry maps into one object; for example,
            // [{"93":"49"},{"141":"167"}] becomes {"93":"49","141":"167"}.
            if (options.size()>0) attributeOptionJson = createJsonForOption(options);
            showLog("Attribute Option json : "+attributeOptionJson);
        }

        // CUSTOM OPTION JSON
        String customOptionJson = "";
        // Custom option values are collected into one JSON object keyed by option id. The required
        // flag is the string "1".
        ArrayList<ModelConfig.CustomOption> customOptionList = modelProductDetails.getConfig().getCustomOptions();
        if (!customOptionList.isEmpty()){
            JSONObject jsonObject = new JSONObject();
            for (ModelConfig.CustomOption customOption : customOptionList){
                String optionId = customOption.getOptionId();
                // File options look up their picked file by option id. A picked file is sent as
                // its path under the key "options_<id>_file", so option 12 gives
                // "options_12_file"; addToCartCall later detects that "file" in the key.
                if (customOption.getType().equals("file")){
                    for (int i = 0; i < modelFilesDataList.size(); i++) {
                        if (optionId.equals(modelFilesDataList.get(i).getOptionId())) {
                            if (customOption.getIsRequired().equals("1") && modelFilesDataList.get(i).getFile() == null) {
                                showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                return;
                            } else if (modelFilesDataList.get(i).getFile() != null) {
                                // The path is taken again from the stored File's absolute path
                                // before it is written into the JSON.
                                File file = new File(modelFilesDataList.get(i).getFile().getAbsolutePath());
                                try {
                                    jsonObject.put("options_" + modelFilesDataList.get(i).getOptionId() + "_file", file.getPath());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    // Non-file options are matched to their stored control values by option id.
                    // Several entries can share one id (one per config option), and each matching
                    // entry writes under the same key, so the later one wins.
                    for (int j = 0; j < modelCustomFinalDataList.size(); j++) {
                        if (optionId.equals(modelCustomFinalDataList.get(j).getOptionId())) {
                            try {
                                // Text field: a required field that is empty aborts; otherwise the
                                // text goes in as a string, with null turned into "".
                                if ("field".equals(modelCustomFinalDataList.get(j).getViewType())) {
                                    if (customOption.getIsRequired().equals("1") && (modelCustomFinalDataList.get(j).getData() == null || modelCustomFinalDataList.get(j).getData().isEmpty())) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), isNullOrEmpty(modelCustomFinalDataList.get(j).getData()));
                                    }
                                } else if ("area".equals(modelCustomFinalDataList.get(j).getViewType())) {
                                    if (customOption.getIsRequired().equals("1") && (modelCustomFinalDataList.get(j).getData() == null || modelCustomFinalDataList.get(j).getData().isEmpty())) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), isNullOrEmpty(modelCustomFinalDataList.get(j).getData()));
                                    }
                                } else if (modelCustomFinalDataList.get(j).getViewType().equals("drop_down") || modelCustomFinalDataList.get(j).getViewType().equals("radio")) {
                                    // Drop-down and radio store the chosen option type id as their
                                    // value, with the same required check.
                                    if (customOption.getIsRequired().equals("1") && (modelCustomFinalDataList.get(j).getData() == null || modelCustomFinalDataList.get(j).getData().isEmpty())) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), isNullOrEmpty(modelCustomFinalDataList.get(j).getData()));
                                    }
                                } else if (modelCustomFinalDataList.get(j).getViewType().equals("checkbox") || modelCustomFinalDataList.get(j).getViewType().equals("multiple")) {
                                    // Check boxes and multi-selects send their data list as a JSON
                                    // array, such as ["7","9"]. A required one with an empty list
                                    // aborts.
                                    ArrayList<String> chkStringList = modelCustomFinalDataList.get(j).getDataList();
                                    JSONArray jsonArraySpinnerItems = new JSONArray();
                                    for (int i = 0; i < chkStringList.size(); i++) {
                                        jsonArraySpinnerItems.put(chkStringList.get(i));
                                    }
                                    if (customOption.getIsRequired().equals("1") && chkStringList.size() == 0) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), jsonArraySpinnerItems);
                                    }
                                } else if (modelCustomFinalDataList.get(j).getViewType().equals("date")) {
                                    // Date, date-time and time values hold JSON text written by
                                    // the pickers, such as
                                    // {"month":"<m>","day":"<d>","year":"<y>"}. They are parsed so
                                    // they nest as objects rather than strings.
                                    if (customOption.getIsRequired().equals("1") && (modelCustomFinalDataList.get(j).getData() == null || modelCustomFinalDataList.get(j).getData().isEmpty())) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        JSONObject jsonDate = new JSONObject(isNullOrEmpty(modelCustomFinalDataList.get(j).getData()));
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), jsonDate);
                                    }
                                } else if (modelCustomFinalDataList.get(j).getViewType().equals("date_time")) {
                                    if (customOption.getIsRequired().equals("1") && (modelCustomFinalDataList.get(j).getData() == null || modelCustomFinalDataList.get(j).getData().isEmpty())) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        JSONObject jsonDate = new JSONObject(isNullOrEmpty(modelCustomFinalDataList.get(j).getData()));
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), jsonDate);
                                    }
                                } else if (modelCustomFinalDataList.get(j).getViewType().equals("time")) {
                                    if (customOption.getIsRequired().equals("1") && (modelCustomFinalDataList.get(j).getData() == null || modelCustomFinalDataList.get(j).getData().isEmpty())) {
                                        showToast(mActivity.getString(R.string.please_select) + " " + customOption.getTitle());
                                        return;
                                    } else {
                                        JSONObject jsonTime = new JSONObject(isNullOrEmpty(modelCustomFinalDataList.get(j).getData()));
                                        jsonObject.put(modelCustomFinalDataList.get(j).getOptionId(), jsonTime);
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed value loses only this entry; the loop carries on
                                // with the remaining options.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // JSONObject.toString returns at least "{}". When custom options exist but none
            // matched a value, this string is "{}", and the branches below treat it as present.
            customOptionJson = jsonObject.toString();
            if (customOptionJson.isEmpty()) customOptionJson="";
            showLog("Custom Option json : "+customOptionJson);
        }

        //GROUP PRODUCT JSON
        ArrayList<ModelProducts> groupProductsList = modelProductDetails.getConfig().getGroupProducts();
        // Grouped products send each child id with the quantity from its row, such as
        // {"201":"2","202":"0"}; a quantity of "0" is still included.
        String groupProducJson = "";
        if (!groupProductsList.isEmpty()){
            ArrayList<HashMap<String,String>> herMap = new ArrayList<>();
            for(ModelProducts modelProducts : groupProductsList) {
                HashMap<String, String> optionMap = new HashMap<>();
                String attributeId = modelProducts.getId();
                String qty = modelProducts.getQty();
                showLog("Marlo : "+attributeId+" : "+qty);
                optionMap.put(attributeId, qty);
                herMap.add(optionMap);
            }
            // With at least one group product, the JSON is non-empty unless every id or quantity
            // was empty.
            if (herMap.size()>0) groupProducJson = createJsonForOption(herMap);
            showLog("Group Option Json : "+groupProducJson);
        }

        //Links
        String linksJson = "";
        // Download links: the selected ids are a comma list such as "3,7", turned into
        // {"0":"3","1":"7"}. An empty selection splits into one empty string and gives {"0":""}.
        ModelConfig.ModelLinks modelLinks = modelProductDetails.getConfig().getModelLinks();
        if (modelLinks.getModelLinkOptions().size()>0){
            String selectedLinks = modelLinks.getSelectedLinkIds();
            showLog("Marlo : links : "+selectedLinks);
            JSONObject jsonObject = new JSONObject();
            String[] spltStr = selectedLinks.split(",");
            try{
                for (int i = 0; i< spltStr.length ; i++)
                    jsonObject.put(i+"",spltStr[i]);
            }catch (JSONException e){
                e.printStackTrace();
            }
            // Purchasable link sets need at least one checked link. The toast names the links
            // title or, when that is empty, the generic links label.
            if (modelLinks.isPurchasable()){
                if (selectedLinks.isEmpty()){
                    if (modelLinks.getTitle().isEmpty())
                        showToast(mActivity.getString(R.string.please_select)+" "+mActivity.getString(R.string.links));
                    else showToast(mActivity.getString(R.string.please_select)+" "+modelLinks.getTitle());
                    return;
                }
            }
            linksJson = jsonObject.toString();
            showLog("Links Json : "+ linksJson);
        }

        //DDS SELECTED DETAILS
        String ddsData = "";
        // Delivery data is sent only when both the preference and the product enable it. A
        // mandatory date that was not chosen aborts; otherwise nothing is sent until the
        // delivery-date screen has set ddsDate.
        if (mPreference.isDDSEnabled() && modelProductDetails.isDDSInDetailsPage()){
            if (modelProductDetails.getModelDDS().isDateSelectionMandatory() && !isDateTimeSelected) {
                showToast(mActivity.getString(R.string.please_select_delivery_date_and_time));
                return;
            } else if (ddsDate != null) {
                JSONObject ddsDataJSON = new JSONObject();
                try {
                    // The date goes out as the text that Utils.parseDateAndTime makes from the
                    // epoch milliseconds.
                    ddsDataJSON.put("shipping_arrival_date", Utils.parseDateAndTime(String.valueOf(ddsDate.getTime())));
                    ddsDataJSON.put("shipping_arrival_slot", ddsTimeSlot);
                    ddsDataJSON.put("shipping_arrival_comments", ddsComment);
                    ddsDataJSON.put("deliverydate_callme", ddsCallMe ? "1" : "0");
                    ddsDataJSON.put("delivery_charges", ddsCharges);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ddsData = ddsDataJSON.toString();
                showLog("DDS Data : " + ddsData);
            }
        }

        //AddToCartCall
        switch (productType){
            // Simple and virtual products send the selected quantity and, when present, the custom
            // options JSON; an empty options string sends null in that slot.
            case "simple":
            case "virtual":
                if (customOptionJson.isEmpty())
                    addToCartCall(product_id, productType,null,null,null, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else addToCartCall(product_id, productType,null,null,customOptionJson, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                break;
            case "grouped":
                // Grouped products send the group JSON with quantity "1". An empty group JSON
                // means there were no child rows, which shows the buy-at-least-one toast instead
                // of a request.
                if (!groupProducJson.isEmpty())
                    addToCartCall(product_id, productType,groupProducJson, null,null,"1", byNow, ddsData, ivWishlist);
                else showToast(mActivity.getString(R.string.at_least_buy_one_product));
                break;
            case "downloadable":
                // Downloadable and configurable products put the links or attribute JSON in the
                // super_attribute slot and the custom options in the options slot. Each empty
                // string becomes null, giving four combinations.
                if (linksJson.isEmpty() && customOptionJson.isEmpty())
                    addToCartCall(product_id, productType,null,null,null, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else if (customOptionJson.isEmpty())
                    addToCartCall(product_id, productType,null,linksJson,null, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else if (linksJson.isEmpty())
                    addToCartCall(product_id, productType,null,null,customOptionJson, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else addToCartCall(product_id, productType,null,linksJson,customOptionJson, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                break;
            case "configurable":
                if (attributeOptionJson.isEmpty() && customOptionJson.isEmpty())
                    addToCartCall(product_id, productType,null,null,null, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else if (customOptionJson.isEmpty())
                    addToCartCall(product_id, productType,null,attributeOptionJson,null, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else if (attributeOptionJson.isEmpty())
                    addToCartCall(product_id, productType,null,null,customOptionJson, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                else addToCartCall(product_id, productType,null,attributeOptionJson,customOptionJson, modelProductDetails.getProduct().getSelectedQty(), byNow, ddsData, ivWishlist);
                break;
        }

    }

    /**
     * Returns "" for null or empty input and the value itself otherwise; null gives "" and "abc"
     * gives "abc".
     */
    public String isNullOrEmpty(String value) {
        String response = "";
        if (value != null && !value.isEmpty()) {
            response = value;
        }
        return response;
    }

    /**
     * Posts one add-to-cart request. Buy now from a cart-launched screen always posts; every other
     * call posts only for logged-in users and otherwise shows a login snackbar. Successful
     * responses update the cart badge and may continue to checkout. An IOException stores the
     * request as an offline cart entry unless the options include a file.
     */
    private void addToCartCall(final String productId, final String type, final String super_group, final String super_attribute, final String options, final String qty, final String byNow, final String ddsData, final ImageView ivImageView) {
        // Carts with file options cannot be stored offline when the request fails
        boolean isFileAvailable = false;
        // The multipart body carries the session, store and currency from preferences plus every
        // product argument. Null arguments are handed to RetroUtils unchanged.
        MultipartBody multipartBody = RetroUtils.getMultipartBody(getPreference().getSessionId(), getPreference().getStoreId(), getPreference().getCurrencyCode(), productId, type, super_group, super_attribute, options, qty, ddsData);
        // Any option key containing "file", such as "options_12_file", marks the request as
        // carrying a file. Options that do not parse leave the flag false.
        if (options != null && !options.isEmpty()) {
            JSONObject jsonOptions = null;
            try {
                jsonOptions = new JSONObject(options);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonOptions != null) {
                Iterator<String> keys = jsonOptions.keys();
                while (keys.hasNext()) {
                    if (keys.next().contains("file")) {
                        isFileAvailable = true;
                        break;
                    }
                }
            }
        }
        showLog(multipartBody.toString());
        // Buy now on a screen opened from the cart posts without the login check.
        if (byNow.equals("from_buy_now") && ((ProductDetailActivity) mActivity).fromShoppingCart) {
            showProgressDialog(mActivity.getString(R.string.processing), true);
            boolean finalIsFileAvailable = isFileAvailable;
            // The call is asynchronous, and both callbacks hide the processing dialog first.
            getServices(getConfiguredBaseUrl("cart/addtocart/")).addToShoppingCart(multipartBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    hideLoadingDialog();
                    String resp = null;
                    try {
                        // A response without a body, such as an HTTP error, returns after hiding
                        // the dialog and shows nothing to the user.
                        if (response.body() != null) {
                            resp = Objects.requireNonNull(response.body()).string();
                        } else {
                            return;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (resp != null) {
                        try {

                            JSONObject jsonObject = new JSONObject(resp);

                            // Responses without a "status" key are ignored apart from hiding the
                            // dialog.
                            if (jsonObject.has("status")) {
                                String responseMessage = "";
                                // For a wishlist-launched screen, the wishlist toggle runs on any
                                // response that has a status, whether or not it is a success.
                                if (((ProductDetailActivity) mActivity).isFromWishList) {
                                    updateWishlist(ivImageView);
                                }
                                if ((jsonObject.has("status") ? jsonObject.getString("status") : "").equals("success")) {
                                    // The quote id is kept in the global GVs.QuoteId; a JSON null
                                    // becomes "".
                                    GVs.QuoteId = !jsonObject.isNull("quote_id") ? jsonObject.getString("quote_id") : "";
                                    if (jsonObject.has("message")) {
                                        jsonObject.getString("message");
                                    }
                                    // The cart badge and the stored count both take "cart_count",
                                    // which defaults to "0" when absent.
                                    String cartCount = jsonObject.has("cart_count") ? jsonObject.getString("cart_count") : "0";
                                    hideLoadingDialog();
                                    binding.tvCartCount.setText(cartCount);
                                    mPreference.setCartCount(cartCount);

                                    // Logged-in users continue straight to checkout. Others get a
                                    // snackbar offering login with request code 101.
                                    if (((ProductDetailActivity) mActivity).getPreference().isLoggedIn()) {
                                        getShoppingCartForCheckout();
                                    } else {
                                        Snackbar snackbar = Snackbar.make(parentView, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                                        snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), v -> {
                                            Intent callLogin = new Intent(mActivity, LoginActivity.class);
                                            callLogin.putExtra("login_required", true);
                                            myStartActivityForResult(callLogin, 101);
                                            ActivityUtils.activitySlideInLeftAnimation(mActivity);
                                        });
                                        snackbar.show();
                                    }

                                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                                } else {
                                    if (jsonObject.has("message")) {
                                        responseMessage = jsonObject.getString("message");
                                    }
                                    // Failure statuses show the server's message in a dialog, or
                                    // an empty message if the server sent none.
                                    DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), responseMessage, Color.parseColor(getPreference().getSecondaryColor()));
                                }
                            } else {
                                hideLoadingDialog();
                            }

                        } catch (JSONException e) {
                            hideLoadingDialog();
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    hideLoadingDialog();
                    String title;
                    String msg = "";
                    // An IOException means the request did not complete. Without file options, the
                    // request is saved locally with the product id as id, product and item, plus
                    // the raw option strings and the byNow marker, and a dialog says it was added
                    // offline.
                    if (t instanceof IOException && !finalIsFileAvailable) {
                        OfflineCart cart = new OfflineCart();
                        cart.setId(productId);
                        cart.setProduct(productId);
                        cart.setItem(productId);
                        cart.setOptions(options);
                        cart.setQty(qty);
                        cart.setSuperAtt(super_attribute);
                        cart.setSuperGroup(super_group);
                        cart.setType(type);
                        cart.setByNow(byNow);
                        cart.setSelectedConfigurableOption("");
                        cart.setRelatedProducts("");
                        cart.setDdsData(isNullOrEmpty(ddsData));
                        new DBController(mActivity).insertIntoCart(cart);
                        DialogUtils.showSingleCallBackAlertDialog(mActivity, getResources().getString(R.string.lbl_offline_added_to_cart), getResources().getString(R.string.msg_offline_added_to_cart), Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                            @Override
                            public void onPositiveClick() {

                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
                    } else {
                        // Other failures pick a title and message from the exception text.
                        // Unreachable-host and handshake texts map to the server-unreachable
                        // strings. An SSLHandshakeException text gets an "SSL Exception" title
                        // with an empty message, and anything else gets the no-internet strings.
                        if (t.getMessage() != null) {
                            String error = t.getMessage();
                            if (error.contains("No route to host") || error.contains("server failed")) {
                                title = mActivity.getString(R.string.server_unreachable);
                                msg = mActivity.getString(R.string.server_unreachable_msg);
                            } else if (error.contains("Handshake failed")) {
                                title = mActivity.getString(R.string.server_unreachable);
                                msg = mActivity.getString(R.string.server_unreachable_msg);
                            } else if (error.contains("SSLHandshakeException")) {
                                title = "SSL Exception";
                            } else {
                                title = mActivity.getString(R.string.no_internet_connection);
                                msg = mActivity.getString(R.string.no_internet_long_content);
                            }
                        } else {
                            title = mActivity.getString(R.string.alert);
                            msg = mActivity.getString(R.string.unexpected_error);
                        }
                        DialogUtils.showConnectionErrorDialog(mActivity, title, msg, Color.parseColor(getPreference().getSecondaryColor()));
                    }
                }
            });
        } else {
            // All other calls need a logged-in user before anything is posted.
            if (mPreference.isLoggedIn()) {
                showProgressDialog(mActivity.getString(R.string.processing), true);
                boolean finalIsFileAvailable = isFileAvailable;
                getServices(getConfiguredBaseUrl("cart/addtocart/")).addToShoppingCart(multipartBody).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideLoadingDialog();
                        String resp = null;
                        try {
                            if (response.body() != null) {
                                resp = Objects.requireNonNull(response.body()).string();
                                Log.d("R-", resp);
                            } else {
                                return;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (resp != null) {
                            try {

                                JSONObject jsonObject = new JSONObject(resp);

                                if (jsonObject.has("status")) {
                                    String responseMessage = "";
                                    if (((ProductDetailActivity) mActivity).isFromWishList) {
                                        updateWishlist(ivImageView);
                                    }
                                    if ((jsonObject.has("status") ? jsonObject.getString("status") : "").equals("success")) {
                                        // Same success handling as the branch above: quote id,
                                        // cart badge and stored count are updated before the
                                        // buy-now or plain-add handling.
                                        GVs.QuoteId = jsonObject.isNull("quote_id") ? "" : jsonObject.getString("quote_id");
                                        if (jsonObject.has("message")) {
                                            responseMessage = jsonObject.getString("message");
                                        }
                                        String cartCount = jsonObject.has("cart_count") ? jsonObject.getString("cart_count") : "0";
                                        hideLoadingDialog();
                                        binding.tvCartCount.setText(cartCount);
                                        mPreference.setCartCount(cartCount);

                                        // For buy now, logged-in users continue to checkout. A
                                        // plain add only shows the server's message as a toast.
                                        if (byNow.equals("from_buy_now")) {
                                            if (((ProductDetailActivity) mActivity).fromShoppingCart) {
                                                ((ProductDetailActivity) mActivity).fromShoppingCart = false;
                                                mActivity.finish();
                                            } else if (((ProductDetailActivity) mActivity).getPreference().isLoggedIn()) {
                                                getShoppingCartForCheckout();
                                            } else {
                                                Snackbar snackbar = Snackbar.make(parentView, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                                                snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), v -> {
                                                    Intent callLogin = new Intent(mActivity, LoginActivity.class);
                                                    callLogin.putExtra("login_required", true);
                                                    myStartActivityForResult(callLogin, 101);
                                                    ActivityUtils.activitySlideInLeftAnimation(mActivity);
                                                });
                                                snackbar.show();
                                            }
                                            ActivityUtils.activitySlideInRightAnimation(mActivity);
                                        } else {
                                            Utils.showToast(mActivity, responseMessage);
                                        }
                                    } else {
                                        if (jsonObject.has("message")) {
                                            responseMessage = jsonObject.getString("message");
                                        }
                                        DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), responseMessage, Color.parseColor(getPreference().getSecondaryColor()));
                                    }
                                } else {
                                    hideLoadingDialog();
                                }

                            } catch (JSONException e) {
                                hideLoadingDialog();
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideLoadingDialog();
                        String title;
                        String msg = "";
                        if (t instanceof IOException && !finalIsFileAvailable) {
                            OfflineCart cart = new OfflineCart();
                            cart.setId(productId);
                            cart.setProduct(productId);
                            cart.setItem(productId);
                            cart.setOptions(options);
                            cart.setQty(qty);
                            cart.setSuperAtt(super_attribute);
                            cart.setSuperGroup(super_group);
                            cart.setType(type);
                            cart.setByNow(byNow);
                            cart.setSelectedConfigurableOption("");
                            cart.setRelatedProducts("");
                            cart.setDdsData(isNullOrEmpty(ddsData));
                            new DBController(mActivity).insertIntoCart(cart);
                            DialogUtils.showSingleCallBackAlertDialog(mActivity, getResources().getString(R.string.lbl_offline_added_to_cart), getResources().getString(R.string.msg_offline_added_to_cart), Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                                @Override
                                public void onPositiveClick() {

                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            });
                        } else {

                            if (t.getMessage() != null) {
                                String error = t.getMessage();
                                if (error.contains("No route to host") || error.contains("server failed")) {
                                    title = mActivity.getString(R.string.server_unreachable);
                                    msg = mActivity.getString(R.string.server_unreachable_msg);
                                } else if (error.contains("Handshake failed")) {
                                    title = mActivity.getString(R.string.server_unreachable);
                                    msg = mActivity.getString(R.string.server_unreachable_msg);
                                } else if (error.contains("SSLHandshakeException")) {
                                    title = "SSL Exception";
                                } else {
                                    title = mActivity.getString(R.string.no_internet_connection);
                                    msg = mActivity.getString(R.string.no_internet_long_content);
                                }
                            } else {
                                title = mActivity.getString(R.string.alert);
                                msg = mActivity.getString(R.string.unexpected_error);
                            }
                            DialogUtils.showConnectionErrorDialog(mActivity, title, msg, Color.parseColor(getPreference().getSecondaryColor()));
                        }
                    }
                });
            } else {
                // Logged out: nothing is posted, and the snackbar offers login with request code
                // 101.
                Snackbar snackbar = Snackbar.make(parentView, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                snackbar.setAction(Html.fromHtml("<font color='#FFFFFF'>" + mActivity.getString(R.string.login_text) + "</font>"), v -> {
                    Intent callLogin = new Intent(mActivity, LoginActivity.class);
                    callLogin.putExtra("login_required", true);
                    myStartActivityForResult(callLogin, 101);
                    ActivityUtils.activitySlideInLeftAnimation(mActivity);
                });
                snackbar.show();
            }
        }
    }

    /**
     * Fetches the cart and opens checkout with request 102 when the result parses as a ModelCart.
     * The checkout intent gets that cart's virtual-only flag and a newly created empty ModelCart.
     * A Boolean false result shows the extension-disabled message; a null result shows the generic
     * error.
     */
    private void getShoppingCartForCheckout() {
        showProgressDialog(mActivity.getString(R.string.processing), true);
        new VolleyRestCall(mActivity).getShoppingCart(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                Object response = new VolleyResponseParser(mActivity).parseShoppingCart(result);
                hideLoadingDialog();
                if (response instanceof ModelCart) {
                    ModelCart cart = (ModelCart) response;
                    Intent checkout = new Intent(mActivity, CheckoutActivity.class);
                    checkout.putExtra("is_virtual_only", cart.isOnlyVirtualProduct());
                    checkout.putExtra("cart", new ModelCart());
                    myStartActivityForResult(checkout, 102);
                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                } else if (response instanceof Boolean) {
                    boolean isEnabled = (Boolean) response;
                    if (!isEnabled) {
                        Functions.showExtensionDisabled(mActivity);
                    }
                } else if (response == null) {
                    VolleyErrorHelper.getMessage(mActivity, null);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                VolleyErrorHelper.getMessage(mActivity, error);
            }
        });
    }

    /**
     * Toggles the shown product in the wishlist. No wishlist item id means add (action "0"); an id
     * means remove (action "1"). The animation starts before the request and is stopped in every
     * callback. After a successful add, the returned list is searched for the new item id so the
     * next tap can remove it.
     */
    private void updateWishlist(final ImageView ivWishlist) {
        String tempId = arrayList.get(position).getProduct().getId();
        String wishListItemId = arrayList.get(position).getProduct().getWishListItemId();
        final String tempAction = wishListItemId.isEmpty() ? "0" : "1";
        final ModelProducts product = arrayList.get(position).getProduct();
        showLog("R-Wishlist after : Id -" + tempId + "\tAction : " + tempAction + "\tWishlist Item Id : " + wishListItemId);
        startWishlistAnim(tempAction, ivWishlist);
        VolleyRestCall volleyRestCall = new VolleyRestCall(mActivity);
        volleyRestCall.updateWishList(tempId, tempAction, wishListItemId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                Object parsedResponse = new VolleyResponseParser(mActivity).parseWishlistResponse(response);
                if (parsedResponse instanceof ModelWishList) {
                    ModelWishList modelWishList = (ModelWishList) parsedResponse;
                    if (modelWishList.isStatus()) {
                        Utils.showToast(mActivity, modelWishList.getMessage());

                        // Global flag raised after any successful wishlist change, whether an add
                        // or a removal.
                        Constants.isWishListed = true;
                        if (tempAction.equals("1")) {
                            product.setWishListed(false);
                            product.setWishListItemId("");
                        } else {
                            // The new item id is taken from the returned wishlist by matching the
                            // product id. If no match is found, the product keeps an empty id and
                            // the next tap adds it again.
                            for (ModelWishListItem item : modelWishList.getWishListItems()) {
                                if (item.getProductId().equals(tempId)) {
                                    product.setWishListed(true);
                                    product.setWishListItemId(item.getWishListItemId());
                                    break;
                                }
                            }
                        }
                        stopWishlistAnim(tempAction, ivWishlist);
                    } else {
                        stopWishlistAnim(tempAction, ivWishlist);
                        DialogUtils.showErrorDialog(mActivity, mActivity.getString(R.string.alert), modelWishList.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                    }
                } else {
                    stopWishlistAnim(tempAction, ivWishlist);
                    Utils.handleFailureResponse(mActivity, parsedResponse);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                stopWishlistAnim(tempAction, ivWishlist);
                VolleyErrorHelper.getMessage(mActivity, error);
            }
        });
    }

    /**
     * Same toggle for an associated product card. The request's action and item id come from
     * isWishListed: "1" with the item id removes, and "0" with null adds. The success branch
     * decides by tempAction, which is derived from whether the product had an item id.
     */
    private void updateAssociatedProductWishlist(final ImageView ivWishlist, int position) {
        String tempId = products.get(position).getId();
        String wishListItemId = products.get(position).getWishListItemId();
        final String tempAction = wishListItemId.isEmpty() ? "0" : "1";
        final ModelProducts product = products.get(position);
        // Marks the product as processing for the duration of the request.
        product.setProcessing(true);

        if (product.isWishListed()) {
            AnimUtils.animUnWishlist(ivWishlist);
            wishListItemId = product.getWishListItemId();
        } else {
            AnimUtils.animWishlist(ivWishlist);
        }

        VolleyRestCall volleyRestCall = new VolleyRestCall(mActivity);
        volleyRestCall.updateWishList(tempId, product.isWishListed() ? "1" : "0",
                !product.isWishListed() ? null : wishListItemId, new VolleyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Object parsedResponse = new VolleyResponseParser(mActivity).parseWishlistResponse(response);
                        if (parsedResponse instanceof ModelWishList) {
                            ModelWishList modelWishList = (ModelWishList) parsedResponse;
                            if (modelWishList.isStatus()) {
                                Utils.showToast(mActivity, modelWishList.getMessage());

                                Constants.isWishListed = true;
                                if (tempAction.equals("1")) {
                                    products.get(position).setWishListed(false);
                                    products.get(position).setWishListItemId("");
                                } else {
                                    for (ModelWishListItem item : modelWishList.getWishListItems()) {
                                        if (item.getProductId().equals(tempId)) {
                                            products.get(position).setWishListed(true);
                                            products.get(position).setWishListItemId(item.getWishListItemId());
                                            break;
                                        }
                                    }
                                }
                                stopWishlistAnim(tempAction, ivWishlist);
                            } else {
                                stopWishlistAnim(tempAction, ivWishlist);
                                DialogUtils.showErrorDialog(mActivity, mActivity.getString(R.string.alert), modelWishList.getMessage(), Color.parseColor(getPreference().getSecondaryColor()));
                            }
                        } else {
                            stopWishlistAnim(tempAction, ivWishlist);
                            Utils.handleFailureResponse(mActivity, parsedResponse);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // On failure, the icon is set again from the product's current wishlisted
                        // flag.
                        stopWishlistAnim(product.isWishListed() ? "1" : "0", ivWishlist);
                        VolleyErrorHelper.getMessage(mActivity, error);
                    }
                });
    }

    /**
     * The no-product overlay takes the theme background colour and loses any click listener.
     */
    @Override
    public void showNoProductFound() {
        binding.noProductLayout.setBackgroundColor(Color.parseColor(getPreference().getBackgroundColor()));
        binding.noProductLayout.setVisibility(View.VISIBLE);
        binding.noProductLayout.setOnClickListener(null);
    }

    /**
     * Clears the running animation and sets the icon from the requested action: "0", an add, ends
     * on the favourite drawable, and "1", a removal, on the unfavourite one. A null view does
     * nothing.
     */
    private void stopWishlistAnim(String action, ImageView ivWishlist) {
        if (ivWishlist != null) {
            ivWishlist.setAnimation(null);
            if (action.equals("0"))
                ThemeUtils.setWishListDrawableColor(ivWishlist, R.drawable.ic_icons_favorite);
            else if (action.equals("1"))
                ThemeUtils.setWishListDrawableColor(ivWishlist, R.drawable.ic_icons_unfavorite);
        }
    }

    @Override
    public void hideNoProductFound() {
        binding.noProductLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the shared progress dialog from DialogUtils; hideLoading dismisses it.
     */
    @Override
    public void showLoading() {
        DialogUtils.showProgressDialog(mActivity, getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
    }

    /**
     * arrayList becomes a one-element list holding the fetched product, the modelDetails field
     * follows, and initViewPager rebuilds the page from arrayList.get(position).
     */
    @Override
    public void setupProductDetail(ModelProductDetails modelProductDetails) {
        arrayList.clear();
        arrayList.add(modelProductDetails);
        modelDetails = modelProductDetails;
        initViewPager();
    }

    @Override
    public void setCartCount(String cartCount) {
        binding.tvCartCount.setText(cartCount);
    }

    /**
     * The presenter gets the badge's current text to refresh the cart count, and the connectivity
     * receiver is registered again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().updateCartCount(binding.tvCartCount.getText().toString());
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mActivity.registerReceiver(networkStateReceiver, intentFilter);
    }

    /**
     * Unregisters the connectivity receiver before super.onStop.
     */
    @Override
    protected void onStop() {
        if (mActivity != null && networkStateReceiver != null) {
            mActivity.unregisterReceiver(networkStateReceiver);
        }
        super.onStop();
    }

    /**
     * Closes the recent-view database helper once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dbConnection != null)
            dbConnection.close();
    }

    /**
     * Formats the delivery date by the delivery model's date-format key, using the deprecated Date
     * getters. getYear() + 1900 is the full year, getDate() is the unpadded day of month, and
     * substring(2) keeps the last two year digits. For day 5 of month 3 in year Y, "yy-mm-dd"
     * gives "Y-03-5"; an unknown key gives "5-03-Y".
     */
    String getFormateDate(Date selectedDate) {
        String dateFormat = arrayList.get(position).getModelDDS().getDateFormat();
        switch (dateFormat) {
            case "yy-mm-dd":
                return (selectedDate.getYear() + 1900) + "-" + DateFormat.format("MM", selectedDate).toString() + "-" + selectedDate.getDate();
            case "mm.dd.y":
                return DateFormat.format("MM", selectedDate).toString() + "." + selectedDate.getDate() + "." + String.valueOf(selectedDate.getYear() + 1900).substring(2);
            case "dd-M-yy":
                return selectedDate.getDate() + "-" + DateFormat.format("MMM", selectedDate).toString() + "-" + (selectedDate.getYear() + 1900);
            case "dd/M/yy":
                return selectedDate.getDate() + "/" + DateFormat.format("MMM", selectedDate).toString() + "/" + (selectedDate.getYear() + 1900);
            case "dd.M.yy":
                return selectedDate.getDate() + "." + DateFormat.format("MMM", selectedDate).toString() + "." + (selectedDate.getYear() + 1900);
            case "M.dd.y":
                return DateFormat.format("MMM", selectedDate).toString() + "." + selectedDate.getDate() + "." + String.valueOf(selectedDate.getYear() + 1900).substring(2);
            case "M-dd-y":
                return DateFormat.format("MMM", selectedDate).toString() + "-" + selectedDate.getDate() + "-" + String.valueOf(selectedDate.getYear() + 1900).substring(2);
            case "M/dd/y":
                return DateFormat.format("MMM", selectedDate).toString() + "/" + selectedDate.getDate() + "/" + String.valueOf(selectedDate.getYear() + 1900).substring(2);
            case "D M d":
                return DateFormat.format("MMM", selectedDate).toString() + " " + selectedDate.getDate() + " " + DateFormat.format("EEEE", selectedDate);
            case "MM d, yy":
                return DateFormat.format("MMMM", selectedDate).toString() + " " + selectedDate.getDate() + " ,  " + (selectedDate.getYear() + 1900);
            default:
                return selectedDate.getDate() + "-" + DateFormat.format("MM", selectedDate).toString() + "-" + (selectedDate.getYear() + 1900);
        }
    }

    /**
     * Stores the design URL, post data and form key, then asks for camera and storage permission.
     * If at least one permission is granted, the design screen opens with request 911. A
     * forever-denied answer shows the settings snackbar with request 456, so the check can be
     * repeated on return.
     */
    public void checkCameraStoragePermission(String url, String postData, String formKey) {
        this.postData = postData;
        byiUrl = url;
        this.formKey = formKey;
        PermissionManager.Builder()
                .permission(PermissionEnum.CAMERA, PermissionEnum.WRITE_EXTERNAL_STORAGE)
                .askAgain(true)
                .askAgainCallback(response -> {
                    DialogUtils.showAskAgainPermissionDialog(mActivity, getString(R.string.camera_per_required)
                            , getString(R.string.app_name) + getString(R.string.camera_per_message), Color.parseColor(getPreference().getSecondaryColor()), response);
                })
                .callback((permissionsGranted, permissionsDenied, permissionsDeniedForever, permissionsAskAgain) -> {
                    // A single granted permission is enough to continue to the design screen.
                    if (permissionsGranted.size() > 0) {
                        Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                        intent.putExtra("byi_url", url);
                        intent.putExtra("post_data", postData);
                        intent.putExtra("form_key", formKey);
                        myStartActivityForResult(intent, 911);
                    } else if (permissionsDeniedForever.size() > 0) {
                        Utils.showSettingSneakBar(mActivity, binding.rootLayout, 456);
                    }
                }).ask(mActivity);
    }

    /**
     * Forwards the result to PermissionManager so the callbacks registered in its builders run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
    }

    /**
     * Notification or deep-link launches go to a fresh home screen and clear their flags so each
     * applies only once. Ordinary launches just finish with the slide-out animation.
     */
    @Override
    public void onBackPressed() {
        if (NotificationFragment.isFromNotification || fromNotification) {
            NotificationFragment.isFromNotification = false;
            Utils.hideKeyboard(mActivity);
            Intent i = new Intent(mActivity, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            mActivity.finish();
            ActivityUtils.activitySlideOutRightAnimation(mActivity);
        } else if (SplashActivity.isFromDeepLinking) {
            SplashActivity.isFromDeepLinking = false;
            Intent i = new Intent(mActivity, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            mActivity.finish();
            ActivityUtils.activitySlideOutRightAnimation(mActivity);
        } else {
            finish();
            ActivityUtils.activitySlideOutRightAnimation(mActivity);
        }
    }

    /**
     * Takes the adapter's current list as the details list. mAdapter exists only when the intent's
     * list was non-empty.
     */
    public void notifyAdapter() {
        arrayList = mAdapter.getProductDetails();
    }

    // Fills the detail views of one product: texts, prices, ratings, descriptions and action buttons.
    private void setupInitialData(final View view, int position, ModelProductDetails modelDetails){
        // The main container stays hidden while its views are filled and is shown again at the
        // end, after the try block, even if filling failed part way.
        view.findViewById(R.id.product_detail_main_container).setVisibility(View.GONE);
        final ModelProducts mProduct=modelDetails.getProduct();
        TextView noProduct=(TextView) view.findViewById(R.id.no_detail_layout);

        noProduct.setOnClickListener(null);
        final Spinner spinner=(Spinner)view.findViewById(R.id.product_detail_qty_spinner);
        RelativeLayout btn_qty=(RelativeLayout)view.findViewById(R.id.product_detail_btn_qty);
        final TextView tv_qty=(TextView)view.findViewById(R.id.product_detail_tv_qty);
        // The spinner carries the product as its tag, and initSpinner and its listener read the
        // selected quantity from it.
        spinner.setTag(mProduct);
        initSpinner(spinner,tv_qty);

        // The number button starts at the product's selected quantity, with a minimum of 1, and
        // writes every change back into the product, which manageAddToCartCall later sends.
        // parseInt throws if the stored quantity is not a number.
        final NumberButton numberButton=(NumberButton) view.findViewById(R.id.product_qty_btn_number);
        numberButton.setMinBuy(1);
        numberButton.setTag(mProduct);
        numberButton.updateEditTextValue(Integer.parseInt(mProduct.getSelectedQty()));
        numberButton.setOnValueChangeListener(value -> {
            ModelProducts product = (ModelProducts)numberButton.getTag();
            product.setSelectedQty(value);
        });

        LinearLayout qtyLayout=(LinearLayout) view.findViewById(R.id.product_detail_qty_layout) ;

        // Grouped products hide the main quantity controls; each child row has its own number
        // button.
        if(mProduct.getType().equals("grouped"))
        {
            qtyLayout.setVisibility(View.GONE);
        }
        else
        {
            qtyLayout.setVisibility(View.VISIBLE);
        }

        ((ProductDetailActivity)mActivity).hideNoProductFound();

        // Same rule as initViewPager: a product id is needed, and bundles are not shown.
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

        // One tinted drawable is shared by both tabs. The selected tab holds it and the other gets
        // a null background; the details tab starts selected.
        Drawable background=mActivity.getResources().getDrawable(R.drawable.selected_tab_background);
        background.setColorFilter(Color.parseColor(mPreference.getSecondaryColor()), PorterDuff.Mode.SRC_ATOP);

        layoutDetailsInfo.setBackground(background);
        layoutMoreInfo.setBackground(null);
        tvDetailLabel.setTextColor(Color.WHITE);

        // The detail section is shown only for a non-empty description; otherwise its visibility
        // is left as inflated.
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
        // The review text reads "<count> <reviews>". The check below replaces it with "0" for an
        // empty, "0" or "null" count and removes the review click.
        details_review_count_2.setText(mProduct.getReviewCount().concat(" ").concat(mActivity.getResources().getString(R.string.review_text)));

        // Opens the review screen with the product id and its raw average rating.
        details_review_count_2_layout.setOnClickListener(v -> {

            try {
                Intent intent = new Intent(mActivity, ReviewActivity.class);
                intent.putExtra("productId", arrayList.get(position).getProduct().getId());
                intent.putExtra("avg_rating", arrayList.get(position).getProduct().getAvgRating());
                mActivity.startActivity(intent);
                ActivityUtils.activitySlideInRightAnimation(mActivity);
            }catch (Exception e){
                e.printStackTrace();
            }

        });

        if (mProduct.getReviewCount().isEmpty()|| mProduct.getReviewCount().equals("0")||mProduct.getReviewCount().equals("null")) {
            details_review_count_2.setText("0 " .concat(mActivity.getResources().getString(R.string.review_text)));
            details_review_count_2_arrow.setVisibility(View.GONE);
            details_review_count_2_layout.setOnClickListener(null);
        } else {
            details_review_count_2_arrow.setVisibility(View.VISIBLE);
            details_review_count_2.setText(mProduct.getReviewCount().concat(" ").concat(mActivity.getResources().getString(R.string.review_text)));
        }
        // The "as low as" line is shown only for configurable products.
        if(mProduct.getType().equalsIgnoreCase("configurable"))
        {
            tvDescription.setVisibility(View.VISIBLE);
        }else
        {
            tvDescription.setVisibility(View.GONE);
        }

        // The design button is visible only when there is a design URL; INVISIBLE keeps its space
        // in the layout.
        ImageView detail_btn_byi=(ImageView)view.findViewById(R.id.detail_btn_byi);
        ThemeUtils.setImageDrawableColor(detail_btn_byi,0);
            detail_btn_byi.setVisibility(!mProduct.getByiUrl().isEmpty() ? View.VISIBLE : View.INVISIBLE);
        detail_btn_byi.setOnClickListener(v -> {
            if (!mProduct.getByiUrl().isEmpty()) {
                // Logged-in users go through the permission check, with post data built from the
                // current selections. Others get a login snackbar whose result (request 101)
                // reopens the design screen from the "BYI Url" extra.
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

        try {
            tv_product_name.setText(mProduct.getName());
            ThemeUtils.setTextColor(tv_product_name);

            setupPriceWithDiscount(mProduct,tv_price,tv_final_price,details_tv_price_off,special_price_layout);

            // The average rating is on a 0 to 100 scale and the bar on 0 to 5, hence the division
            // by 20: "80" gives 4.0 stars. Empty, "null", "0" or unparsable values give 0.
            float rating = 0;

            if (mProduct.getAvgRating()!= null && !mProduct.getAvgRating().isEmpty() && !mProduct.getAvgRating().equals("null") && !mProduct.getAvgRating().equals("0")) {
                try {
                    rating = (float) ((Float.valueOf(mProduct.getAvgRating())) / 20.0);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    rating = 0;
                }

            }
            rtProductRating.setRating(rating);
            // Empty, "null" or "0" counts show "(0)". Otherwise the rating and review rows are
            // made visible, with the count in brackets.
            if (mProduct.getReviewCount().isEmpty()|| mProduct.getReviewCount().equals("null")|| mProduct.getReviewCount().equals("0")) {
                details_rating.setText("(0)");
            } else {

                rating_layout.setVisibility(View.VISIBLE);
                details_review_count_2_layout.setVisibility(View.VISIBLE);
                details_rating.setText("(" + String.valueOf(mProduct.getReviewCount()) + ")");
            }

            // The HTML wrapper aligns text right for RTL and left otherwise; %s receives the raw
            // HTML from the product.
            String htmlTemplate;
            if(mPreference.isRtl()){
                htmlTemplate = "<html><body style=\"text-align:right\"> %s </body></Html>";
            }
            else {
                htmlTemplate = "<html><body style=\"text-align:left\"> %s </body></Html>";
            }

            // Select primary Detail Tab and Show Description
            if(mProduct.getAdditionalInfo().isEmpty()){
                // Without additional info there is no specification tab, so the details label is
                // aligned to the start instead of centred.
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
            // LinkMovementMethod makes links inside the HTML description clickable.
            details_tv_short_description.setMovementMethod(LinkMovementMethod.getInstance());

            // The web view starts hidden but is already loaded with the additional info, with
            // JavaScript enabled.
            webview_product_description.setVisibility(View.GONE);
            WebSettings webSettings=webview_product_description.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webview_product_description.setOnClickListener(null);
            webview_product_description.loadDataWithBaseURL(null, String.format(htmlTemplate, mProduct.getAdditionalInfo()), "text/html", "utf-8", null);

            // The "show details" link appears only when a long description exists.
            text_show_details.setVisibility(mProduct.getDesc().isEmpty()?View.GONE:View.VISIBLE);

            // The short description is preferred, then the long one. With neither, the details tab
            // is hidden and the additional info is shown in the web view with the specification
            // tab selected.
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

            // Evaluated again after the branches above: the specification tab's visibility follows
            // only whether additional info exists.
            if(mProduct.getAdditionalInfo().isEmpty())
            {
                layoutMoreInfo.setVisibility(View.GONE);
            }
            else {
                layoutMoreInfo.setVisibility(View.VISIBLE);
            }
            // The whole detail card is hidden when the short, long and additional descriptions are
            // all empty.
            cvDetailsInfo.setVisibility((mProduct.getShortDesc().isEmpty() && mProduct.getDesc().isEmpty() && mProduct.getAdditionalInfo().isEmpty())?View.GONE:View.VISIBLE);

            layoutDetailsInfo.setOnClickListener(view1 -> handleDetailsTabClicked(webview_product_description, mProduct, text_show_details, htmlTemplate, details_tv_short_description, tvDetailLabel, tvSpecLabel, layoutDetailsInfo, background, layoutMoreInfo, view1));

            // The specification tab: empty or "N/A" info hides the link. The web view shows the
            // info, and the tab takes the shared selected background.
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

            // The link opens the full-description screen with the product name and the long
            // description.
            text_show_details.setOnClickListener(view13 -> {
                Intent intent = new Intent(mActivity, FullDescriptionActivity.class);
                intent.putExtra("name", mProduct.getName());
                intent.putExtra("desc", mProduct.getDesc());
                mActivity.startActivity(intent);
            });

            // The button row is shown here. toggleButtonVisibility then hides it for bundles,
            // empty types or unavailable products.
            binding.btnContainer.setVisibility(View.VISIBLE);

            toggleButtonVisibility(arrayList.get(position));

            setupImageViewPager(view,position);
            setupOptionSelection(view, position, modelDetails);

            final LinearLayout btnWishlist=(LinearLayout) view.findViewById(R.id.detail_btn_wishlist);
            final ImageView imgWishlist=(ImageView)view.findViewById(R.id.detail_img_wishlist);

            // The wishlist button follows the app-wide wishlist setting; its tag carries the
            // wishlist item id when the product is listed.
            btnWishlist.setVisibility(Utils.isWishListEnabled(mActivity)? View.VISIBLE:View.GONE);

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
            // Any exception stops the remaining setup, but the page is still shown below.
            e.printStackTrace();
        }

        view.findViewById(R.id.product_detail_main_container).setVisibility(View.VISIBLE);
        ThemeUtils.setScreenBackgroundColorForLinearLayout((LinearLayout) view.findViewById(R.id.pager_detail_layout));
        // The details block and its divider follow the visibility of the detail section.
        view.findViewById(R.id.layoutDetailsInfoMain).setVisibility(layoutDetailInfo.getVisibility()==View.VISIBLE?View.VISIBLE:View.GONE);
        view.findViewById(R.id.viewDetailsInfoDevider).setVisibility(layoutDetailInfo.getVisibility()==View.VISIBLE?View.VISIBLE:View.GONE);
    }

    /**
     * Detail tab click: shows the short description and the link to the full description.
     */
    void handleDetailsTabClicked(WebView webview_product_description, ModelProducts mProduct, TextView text_show_details, String htmlTemplate, TextView details_tv_short_description, TextView tvDetailLabel, TextView tvSpecLabel, LinearLayout layoutDetailsInfo, Drawable background, LinearLayout layoutMoreInfo, View view1) {
        // The web view is hidden for the details tab but still loaded with the long description.
        // The visible text goes into the short description view.
        webview_product_description.setVisibility(View.GONE);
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

        // Short description first, then the long one; with neither, the text view is hidden.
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
    }

    /**
     * Fills the quantity spinner with "1" to "5", the product's selected quantity if it is another
     * non-zero value, and a final "more" entry, then selects the current quantity. For example, a
     * selected "8" gives [1,2,3,4,5,8,more] with index 5 selected. parseInt throws on a
     * non-numeric quantity.
     */
    private void initSpinner(final Spinner spinner, final TextView tvQty) {
        final ModelProducts modelProducts = (ModelProducts) spinner.getTag();
        final ArrayList<String> quantities = new ArrayList<>();
        quantities.add("1");
        quantities.add("2");
        quantities.add("3");
        quantities.add("4");
        quantities.add("5");
        if (Integer.parseInt(modelProducts.getSelectedQty()) != 0) {
            boolean isContain = false;
            for (String qty : quantities) {
                if (qty.equals(modelProducts.getSelectedQty())) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) quantities.add(modelProducts.getSelectedQty());
        }
        quantities.add(mActivity.getString(R.string.more));

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                mActivity,
                android.R.layout.simple_spinner_item,
                quantities
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // When no entry matches, the spinner keeps its default selection.
        for (int i = 0; i < quantities.size(); i++) {
            String qty = quantities.get(i);
            if (modelProducts.getSelectedQty().equals(qty)) {
                spinner.setSelection(i);
            }
        }

        // Reacts to user picks: the selected row view is hidden and the label shows the quantity.
        // Choosing "more" opens an input dialog; any other value is stored straight into the
        // product.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final ModelProducts modelProducts = (ModelProducts) spinner.getTag();
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
                final String selectedQty = (String) parent.getSelectedItem();
                tvQty.setText(mActivity.getString(R.string.qty_label_with_colon) + " " + selectedQty);
                if (!modelProducts.getSelectedQty().equals(selectedQty)) {
                    if (selectedQty.contains(mActivity.getString(R.string.more))) {
                        CustomAlertDialog.showQtyUpdateDialog(mActivity, mActivity.getString(R.string.add_qty), selectedQty, new OnUpdateQtyListener() {
                            @Override
                            public void validUserInput(String qty) {
                                Utils.hideKeyboard(mActivity);
                                // An empty answer keeps the old quantity and returns the spinner
                                // to index 0.
                                if (qty.isEmpty()) {
                                    tvQty.setText(mActivity.getString(R.string.qty_label_with_colon) + " " + modelProducts.getSelectedQty());
                                    modelProducts.setSelectedQty(modelProducts.getSelectedQty());
                                    spinner.setSelection(0);
                                } else {
                                    // A new quantity is inserted just before "more" and selected:
                                    // [1..5,more] with "12" becomes [1..5,12,more] with index 5
                                    // selected. A value already in the list is only stored.
                                    if (!quantities.contains(qty)) {
                                        quantities.add(quantities.size() - 1, qty);
                                        adapter.notifyDataSetChanged();
                                        spinner.setSelection(quantities.size() - 2);
                                    }
                                    tvQty.setText(mActivity.getString(R.string.qty_label_with_colon) + " " + qty);
                                    modelProducts.setSelectedQty(qty);
                                }
                            }
                        });
                    } else {
                        modelProducts.setSelectedQty(selectedQty);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the design tool's post data: a JSON array holding the attribute-selection JSON and
     * the custom-option-selection JSON as string elements, each only when it has at least one
     * entry. For example, attribute 93 set to 49 with no custom options gives ["{\"93\":\"49\"}"];
     * no selections give "[]".
     */
    private String getPostData(ModelProductDetails mProductDetail) {
        ArrayList<String> optionsData = new ArrayList<>();
        String attributeOptionJson = "";

        if (!mProductDetail.getConfig().getAttributes().isEmpty()) {
            ArrayList<ModelConfig.Attribute> attributes = mProductDetail.getConfig().getAttributes();
            ArrayList<HashMap<String, String>> attributeOptions = new ArrayList<>();
            for (ModelConfig.Attribute attribute : attributes) {
                HashMap<String, String> data = new HashMap<>();
                String attributeId = attribute.getId();
                String attributeSelectedOptionsId = attribute.getSelectedOptionId();
                if (!attributeSelectedOptionsId.isEmpty()) {
                    showLog("Mara : " + attributeId + " : " + attributeSelectedOptionsId);
                    data.put(attributeId, attributeSelectedOptionsId);
                    attributeOptions.add(data);
                }
            }
            if (attributeOptions.size() > 0) {
                optionsData.add(createJsonForOption(attributeOptions));
            }
            // Computed again only for the log line; optionsData already holds the same JSON.
            attributeOptionJson = createJsonForOption(attributeOptions);
            showLog("Attribute Option json : " + attributeOptionJson);
        }
        String customOptionJson = "";
        if (!mProductDetail.getConfig().getCustomOptions().isEmpty()) {
            ArrayList<ModelConfig.CustomOption> customOptions = mProductDetail.getConfig().getCustomOptions();
            ArrayList<HashMap<String, String>> customOptionsArray = new ArrayList<>();
            for (ModelConfig.CustomOption customOption : customOptions) {
                HashMap<String, String> data = new HashMap<>();
                String optionId = customOption.getOptionId();
                String customOptionsSelectedId = customOption.getSelectedOptionId();
                if (!customOptionsSelectedId.isEmpty()) {
                    showLog("Mara : " + optionId + " : " + customOptionsSelectedId);
                    data.put(optionId, customOptionsSelectedId);
                    customOptionsArray.add(data);
                }
            }
            if (customOptionsArray.size() > 0) {
                optionsData.add(createJsonForOption(customOptionsArray));
            }
            customOptionJson = createJsonForOption(customOptionsArray);
            showLog("Custom Option json : " + customOptionJson);
        }
        JSONArray jsonArray = new JSONArray();
        if (!optionsData.isEmpty()) {
            if (optionsData.size() > 1) {
                for (int i = 0; i < optionsData.size(); i++) {
                    jsonArray.put(optionsData.get(i));
                }
            } else {
                jsonArray.put(optionsData.get(0));
            }
        }
        return jsonArray.toString();
    }

    /**
     * Discount example: discount "20", special "80.00" and price "100.00" give a final "80.00", a
     * struck-through "100.00" and "20% <off text>". setPaintFlags replaces all paint flags with
     * the strike-through flag. A discount of "0" shows the plain price only.
     */
    private void setupPriceWithDiscount(ModelProducts mProduct, TextView tvOldPrice, TextView tvFinalPrice, TextView tvPriceOff, LinearLayout specialPriceLayout) {
        final String specialPrice = mProduct.getSpecialPrice();
        final String oldPrice = mProduct.getPrice();
        /**
         *  if discount value is 0 that's means no price off is available and
         *  the old price and price off views should be hidden.
         */
        if (!mProduct.getDiscount().equals("0")) {
            tvPriceOff.setText(mProduct.getDiscount() + "% " + mActivity.getString(R.string.per_off_string));
            tvFinalPrice.setText(specialPrice);
            tvOldPrice.setText(oldPrice);
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceOff.setVisibility(View.VISIBLE);
            specialPriceLayout.setVisibility(View.VISIBLE);
        } else {
            tvOldPrice.setVisibility(View.GONE);
            tvPriceOff.setVisibility(View.GONE);
            specialPriceLayout.setVisibility(View.GONE);
            tvFinalPrice.setText(mProduct.getPrice());
        }
    }

    /**
     * Merges a list of small maps into one JSON object. Later keys overwrite earlier ones with the
     * same name, and entries with an empty key or value are skipped. An empty result "{}" is
     * returned as "" so callers can test isEmpty.
     */
    private String createJsonForOption(ArrayList<HashMap<String, String>> options) {
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < options.size(); i++) {
            HashMap<String, String> data = options.get(i);
            for (Object o : data.keySet()) {
                try {
                    String key = (String) o;
                    String value = data.get(key);
                    if (!key.isEmpty() && !value.isEmpty()) {
                        // values that are themselves JSON objects are nested, others are stored as strings
                        try {
                            // nextValue reads "49" as a number and "{\"a\":1}" as an object, so
                            // only object text is nested. Text that fails to tokenize is logged
                            // and then stored as a plain string.
                            JSONTokener tokener = new JSONTokener(value);
                            Object json = tokener.nextValue();
                            if (json instanceof JSONObject) {
                                jsonObject.put(key, new JSONObject(value));
                                continue;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonObject.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failing put abandons the whole result and returns "".
                    return "";
                }
            }
        }
        String options_json = jsonObject.toString();
        if (options_json.equals("{}")) {
            return "";
        } else {
            return options_json;
        }
    }

    /**
     * Decides whether the add and buy buttons and the out-of-stock button show. The type comes
     * from the config, or from the product when the config has none. The out-of-stock button
     * starts visible and is hidden only for bundles and an empty type. Types without a case keep
     * the button row as the caller left it.
     */
    public void toggleButtonVisibility(ModelProductDetails modelProductDetails) {
        ModelConfig config = modelProductDetails.getConfig();
        final ArrayList<ModelConfig.Attribute> attributes = config.getAttributes();
        modelProductDetails.getAssociatedProducts();
        String type = config.getType();
        if (type.isEmpty()) type = modelProductDetails.getProduct().getType();
        final int status = config.getStatus();
        binding.btnOutOfStock.setVisibility(View.VISIBLE);
        switch (type) {
            case "bundle":
                binding.btnContainer.setVisibility(View.GONE);
                binding.btnOutOfStock.setVisibility(View.GONE);
                break;
            case "simple":
                final String productStatus = modelProductDetails.getProduct().getStatus();
                final String qty = modelProductDetails.getProduct().getQty();
                // A simple product is unavailable when its status is "0" or its quantity text is
                // "Out of Stock", compared ignoring case.
                if (productStatus.equals("0") || qty.equalsIgnoreCase("Out of Stock")) {
                    binding.btnContainer.setVisibility(View.GONE);
                    showLog("R-" + modelProductDetails.getProduct().getName() + " is out of stock.");
                } else {
                    binding.btnContainer.setVisibility(View.VISIBLE);
                }
                break;
            case "configurable":
                // Configurable products need a non-zero config status and at least one attribute;
                // grouped products need a non-zero status and at least one child product.
                if (status == 0 || attributes.isEmpty()) {
                    binding.btnContainer.setVisibility(View.GONE);
                } else {
                    binding.btnContainer.setVisibility(View.VISIBLE);
                }
                break;
            case "grouped":
                ArrayList<ModelProducts> group_products = config.getGroupProducts();
                if (status == 0 || group_products.isEmpty()) {
                    binding.btnContainer.setVisibility(View.GONE);
                } else {
                    binding.btnContainer.setVisibility(View.VISIBLE);
                }
                break;
            case "":
                binding.btnContainer.setVisibility(View.GONE);
                binding.btnOutOfStock.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets up the image pager at screenSize height. A single main image is shown unless the
     * product has more than one gallery image, in which case the whole gallery is used. The
     * indicator dots follow the current page.
     */
    private void setupImageViewPager(View currentPage, int position) {
        ViewPager viewPagerProductImage = currentPage.findViewById(R.id.activity_product_detail_image_view_pager);
        final ModelProducts mProduct = arrayList.get(position).getProduct();
        viewPagerProductImage.getLayoutParams().height = screenSize;
        LinearLayout containerViewPagerImgIndicator = currentPage.findViewById(R.id.activity_product_detail_container_viewPager_indicator);
        String[] imageArray = {mProduct.getImage()};
        if (mProduct.getImages().length > 1) {
            imageArray = mProduct.getImages();
        }
        viewPagerProductImage.setAdapter(new ImageViewPagerAdapter(mActivity, imageArray));

        createPageIndicator(imageArray, containerViewPagerImgIndicator, viewPagerProductImage);

        viewPagerProductImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                for (int i = 0; i < containerViewPagerImgIndicator.getChildCount(); i++) {
                    // Each indicator child is a LinearLayout whose first child is the dot image,
                    // as inflated by createPageIndicator.
                    ImageView imgIndicator = (ImageView) ((LinearLayout) containerViewPagerImgIndicator.getChildAt(i)).getChildAt(0);
                    if (i == position) {
                        ThemeUtils.setImageDrawableColor(imgIndicator, R.drawable.indicator_active_1);
                    } else {
                        ThemeUtils.setImageDrawableColor(imgIndicator, R.drawable.indicator_inactive_1);
                    }
                    ThemeUtils.setSecondaryImageViewTint(imgIndicator);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // Builds the option views (attributes, custom options, download links) of a product and keeps
    // the shown final price in step with the selected options.
    private void setupOptionSelection(final View mView, final int position, final ModelProductDetails modelProductDetails) {
        LinearLayout layoutOptionHeader =  mView.findViewById(R.id.layoutOptionsHeader);
        final CardView cardView =  mView.findViewById(R.id.product_detail_option_layout);
        ImageView refreshIv =  mView.findViewById(R.id.product_detail_refersh_iv);
        ThemeUtils.setImageDrawableColor(refreshIv, 0);
        LinearLayout optionMainContainer =  mView.findViewById(R.id.product_detail_option_container);
        // Existing rows are removed so the refresh button can rebuild them from scratch.
        if (optionMainContainer.getChildCount() > 0)
            optionMainContainer.removeAllViews();
        if (modelProductDetails != null) {
            // The grouped check reads the config of the list entry at position; every caller
            // passes that same entry as modelProductDetails.
            if (arrayList.get(position).getConfig().getType().equalsIgnoreCase("grouped")) {
                if (modelProductDetails.getConfig().getGroupProducts().size() > 0) {
                    // Grouped products show only the child quantity rows, with the associated
                    // products used to mark children out of stock, and no refresh icon.
                    setupGroupOptionLayout(optionMainContainer, modelProductDetails.getConfig().getGroupProducts(), modelProductDetails.getAssociatedProducts());
                    refreshIv.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                    layoutOptionHeader.setVisibility(View.VISIBLE);
                } else {
                    cardView.setVisibility(View.GONE);
                    layoutOptionHeader.setVisibility(View.GONE);
                }
            } else {
                if (modelProductDetails.getConfig().getAttributes().size() > 0) {
                    final ArrayList<ModelConfig.Attribute> modelAttributes = modelProductDetails.getConfig().getAttributes();
                    // One row per attribute. The inner container's tag is the attribute id and
                    // each option view's tag is the option id; the selection handlers and
                    // updateOptionSelectionUI rely on both.
                    for (int a = 0; a < modelAttributes.size(); a++) {
                        View optionContainerView = inflater.inflate(R.layout.new_option_container_layout, optionMainContainer, false);
                        final TextView optionLabelTv = optionContainerView.findViewById(R.id.option_label_tv);
                        final TextView optionSelectedTv = optionContainerView.findViewById(R.id.option_selected_option_tv);
                        LinearLayout optionContainer = optionContainerView.findViewById(R.id.option_container_scroll);
                        HorizontalScrollView horizontalScrollView = optionContainerView.findViewById(R.id.option_horizontal_scroll);
                        // Attribute rows use the horizontal scroll container.
                        // updateOptionSelectionUI tells attribute rows from custom-option rows by
                        // this visibility.
                        horizontalScrollView.setVisibility(View.VISIBLE);
                        optionContainer.setOrientation(LinearLayout.HORIZONTAL);
                        optionContainer.setTag(modelAttributes.get(a).getId());
                        final String optionTitle = modelProductDetails.getConfig().getAttributes().get(a).getLabel();
                        optionLabelTv.setText(optionTitle);
                        String code = modelAttributes.get(a).getCode();
                        // Colour and manufacturer attributes show swatches; every other attribute
                        // shows text chips.
                        if (code.equalsIgnoreCase("color") || code.equalsIgnoreCase("manufacturer")) {
                            for (int i1 = 0; i1 < modelAttributes.get(a).getOptions().size(); i1++) {
                                View optionColorLayout = inflater.inflate(R.layout.option_color_layout, optionContainer, false);
                                ImageView colorImageView =  optionColorLayout.findViewById(R.id.option_iv);
                                optionColorLayout.setTag(modelAttributes.get(a).getOptions().get(i1).getId());
                                // A value starting with "#" is a colour code applied as a filter;
                                // anything else is loaded as an image URL.
                                if (modelAttributes.get(a).getOptions().get(i1).getOptionImage().startsWith("#")) {
                                    colorImageView.setColorFilter(Color.parseColor(modelAttributes.get(a).getOptions().get(i1).getOptionImage()));
                                } else {
                                    setupImage(colorImageView, modelAttributes.get(a).getOptions().get(i1).getOptionImage());
                                }
                                optionColorLayout.setOnClickListener(view -> {
                                    ViewGroup parent = (ViewGroup) view.getParent();
                                    for (ModelConfig.Attribute attribute : modelProductDetails.getConfig().getAttributes()) {
                                        if (String.valueOf(attribute.getId()).equals(String.valueOf(parent.getTag()))) {
                                            for (ModelConfig.Option option : attribute.getOptions()) {
                                                if (String.valueOf(option.getId()).equals(String.valueOf(view.getTag()))) {
                                                    attribute.setSelectedOptionId(String.valueOf(option.getId()));
                                                    optionSelectedTv.setText(option.getLabel());
                                                }
                                            }
                                        }
                                    }
                                    optionLabelTv.setText(optionTitle);
                                    setupImageViewPager(mView, position);
                                });
                                // The shared handler replaces the inline listener above.
                                optionColorLayout.setOnClickListener(new ProductOptionClickListener(this, modelProductDetails, optionLabelTv, optionTitle, optionSelectedTv, position, mView, optionContainerView));
                                optionContainer.addView(optionColorLayout);
                            }
                        } else {
                            for (int b = 0; b < modelAttributes.get(a).getOptions().size(); b++) {
                                View optionLnearLayout = inflater.inflate(R.layout.option_size_layout, optionContainer, false);
                                optionLnearLayout.setTag(modelAttributes.get(a).getOptions().get(b).getId());
                                TextView optionsChildTv =  optionLnearLayout.findViewById(R.id.option_tv);
                                optionsChildTv.setText(modelAttributes.get(a).getOptions().get(b).getLabel());
                                ThemeUtils.setViewPagerDeSelector(optionsChildTv);
                                optionLnearLayout.setOnClickListener(view -> {
                                    ViewGroup parent = (ViewGroup) view.getParent();
                                    for (ModelConfig.Attribute attribute : modelProductDetails.getConfig().getAttributes()) {
                                        if (String.valueOf(attribute.getId()).equals(String.valueOf(parent.getTag()))) {
                                            for (ModelConfig.Option option : attribute.getOptions()) {
                                                if (String.valueOf(option.getId()).equals(String.valueOf(view.getTag()))) {
                                                    attribute.setSelectedOptionId(String.valueOf(option.getId()));
                                                    optionSelectedTv.setText(option.getLabel());
                                                }
                                            }
                                        }
                                    }
                                    optionLabelTv.setText(optionTitle);
                                });
                                // The shared handler replaces the inline listener above.
                                optionLnearLayout.setOnClickListener(new ProductOptionItemClickListener(this, modelProductDetails, mView, optionLabelTv, optionTitle, optionSelectedTv, optionContainerView));
                                optionContainer.addView(optionLnearLayout);
                            }
                        }
                        optionMainContainer.addView(optionContainerView);
                    }
                }
                // Custom options: every option, file type included, gets a
                // ModelCustomOptionsSelection with its order and type, appended to
                // customOptionsSelections after its views are built. Price updates find their slot
                // through that order.
                for (int c = 0; c < modelProductDetails.getConfig().getCustomOptions().size(); c++) {
                    final ArrayList<ModelConfig.CustomOption> customOptions = modelProductDetails.getConfig().getCustomOptions();
                    final String type = customOptions.get(c).getType();
                    final ModelCustomOptionsSelection optionsSelection = new ModelCustomOptionsSelection();
                    optionsSelection.setOrder(customOptions.get(c).getOrder());
                    optionsSelection.setType(type);
                    // Non-file options use the plain container with the scroll hidden; file
                    // options get their own row further down.
                    if (!type.equals("file")) {
                        View optionContainerView = inflater.inflate(R.layout.new_option_container_layout, optionMainContainer, false);
                        TextView optionLabelTv =  optionContainerView.findViewById(R.id.option_label_tv);
                        LinearLayout optionContainer =  optionContainerView.findViewById(R.id.option_container);
                        HorizontalScrollView horizontalScrollView = optionContainerView.findViewById(R.id.option_horizontal_scroll);
                        horizontalScrollView.setVisibility(View.GONE);
                        optionContainer.setOrientation(LinearLayout.HORIZONTAL);
                        optionLabelTv.setText(customOptions.get(c).getTitle());
                        // Drop-down and radio options both render as a RadioGroup of radio
                        // buttons.
                        if (!type.isEmpty() && (type.equalsIgnoreCase("drop_down") || type.equalsIgnoreCase("radio"))) {
                            View optionRadioLayout = inflater.inflate(R.layout.option_radio_layout, optionContainer, false);
                            RadioGroup radioGroup =  optionRadioLayout.findViewById(R.id.option_rg);
                            final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                            customFinalData.setOptionId(customOptions.get(c).getOptionId());
                            customFinalData.setViewType(customOptions.get(c).getType());
                            // The stored id is the option's index in the list, as text.
                            customFinalData.setId(String.valueOf(c));
                            final int finalC = c;
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                final ModelConfig.ConfigOption configOption = customOptions.get(finalC).getConfigOptions().get(k);
                                // Only config options whose option id matches the custom option
                                // are rendered.
                                if (customOptions.get(finalC).getOptionId().equals(configOption.getOptionId())) {
                                    // The group's tag is the custom option; the check listener
                                    // reads it from the button's parent.
                                    radioGroup.setTag(customOptions.get(finalC));
                                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    AppCompatRadioButton radioButton = new AppCompatRadioButton(mActivity);
                                    ThemeUtils.manageRBTheme(radioButton);
                                    // The button id is the option type id parsed as an int.
                                    // RadioGroup uses these ids to keep one button checked, and a
                                    // non-numeric id throws.
                                    radioButton.setId(Integer.parseInt(configOption.getOptionTypeId()));
                                    radioButton.setHighlightColor(Color.parseColor(mPreference.getThemeColor()));
                                    radioButton.setTag(configOption);
                                    // The price is appended to the title unless it is empty or
                                    // exactly the currency code followed by "0.00".
                                    if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                        radioButton.setText(configOption.getTitle() + " (" + configOption.getPrice() + ") ");
                                    } else {
                                        radioButton.setText(configOption.getTitle());
                                    }
                                    radioButton.setLayoutParams(layoutParams);
                                    radioButton.setOnCheckedChangeListener((compoundButton, checked) -> {
                                        if (checked) {
                                            final ArrayList<ModelConfig.CustomOption> customOptionArrayList = modelProductDetails.getConfig().getCustomOptions();
                                            for (int i = 0; i < customOptionArrayList.size(); i++) {
                                                ViewGroup parent = (ViewGroup) compoundButton.getParent();
                                                ModelConfig.CustomOption customOption = (ModelConfig.CustomOption) parent.getTag();
                                                if (customOptionArrayList.get(i).getOptionId().equals(customOption.getOptionId())) {
                                                    ModelConfig.ConfigOption configOptionA = (ModelConfig.ConfigOption) compoundButton.getTag();
                                                    customFinalData.setData(configOptionA.getOptionTypeId());
                                                    Utils.showLog("Rb option : " + configOptionA.getTitle());
                                                    for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                        if (customOptionsSelections.get(a).getOrder().equals(customOption.getOrder())) {
                                                            if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                customOptionsSelections.get(a).getSelectedPrices().clear();
                                                            ModelPrices modelPrices = new ModelPrices();
                                                            modelPrices.setPrice(Double.valueOf(configOptionA.getDefaultPrice()));
                                                            ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                            modelPricesArrayList.add(modelPrices);
                                                            customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                        }
                                                    }
                                                    ArrayList<ModelConfig.ConfigOption> configOptionList = customOptionArrayList.get(i).getConfigOptions();
                                                    for (int j = 0; j < configOptionList.size(); j++) {
                                                        if (configOptionList.get(j).getOptionTypeId().equals(configOptionA.getOptionTypeId())) {
                                                            customOptionArrayList.get(i).setSelectedOptionId(configOptionA.getOptionTypeId());
                                                        }
                                                    }
                                                }
                                            }
                                            // Final price: the selection price plus every selected
                                            // option price, formatted with two decimals. The
                                            // decimal symbol is swapped when the format uses
                                            // another one, and the result goes into the format
                                            // pattern. Example: 100 + 5.5 + 2 gives "107.50"; with
                                            // "," as symbol it becomes "107,50", and pattern "$%s"
                                            // gives "$107,50".
                                            TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                            double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                            double totalOptionPrice = 0;
                                            for (int j = 0; j < customOptionsSelections.size(); j++) {
                                                for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                    double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                    totalOptionPrice = totalOptionPrice + optionPrice;
                                                }
                                            }
                                            double totalPrice = price + totalOptionPrice;
                                            String finalPrice = String.format("%.2f", totalPrice);
                                            if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals("."))
                                                finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                            tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                        }
                                    });
                                    radioGroup.addView(radioButton);
                                }
                            }
                            // The radio layout and its value entry are added only when at least
                            // one button was created.
                            if (radioGroup.getChildCount() > 0) {
                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(optionRadioLayout);
                            }
                        } else if (!type.isEmpty() && type.equalsIgnoreCase("checkbox") || type.equalsIgnoreCase("multiple")) {
                            // Checkbox and multiple-select options both render as check boxes in
                            // one vertical container.
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            final View checkboxView = inflater.inflate(R.layout.option_checkbox_layout, optionContainer, false);
                            final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                            final ArrayList<String> checkBoxList = new ArrayList<>();
                            customFinalData.setOptionId(customOptions.get(c).getOptionId());
                            customFinalData.setViewType(customOptions.get(c).getType());
                            customFinalData.setId(String.valueOf(c));
                            final int finalC1 = c;
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                final ModelConfig.ConfigOption configOption = customOptions.get(finalC1).getConfigOptions().get(k);
                                if (customOptions.get(finalC1).getOptionId().equals(configOption.getOptionId())) {
                                    // The container's tag is the custom option; the check handler
                                    // reads it from each box's parent.
                                    checkboxView.setTag(customOptions.get(finalC1));
                                    AppCompatCheckBox checkBox = new AppCompatCheckBox(mActivity);
                                    ThemeUtils.manageCheckboxTheme(checkBox);
                                    checkBox.setHighlightColor(Color.parseColor(mPreference.getThemeColor()));
                                    checkBox.setTag(configOption);
                                    if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                        checkBox.setText(configOption.getTitle() + " (" + configOption.getPrice() + ") ");
                                    } else {
                                        checkBox.setText(configOption.getTitle());
                                    }
                                    checkBox.setLayoutParams(layoutParams);
                                    checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                                        final ArrayList<ModelConfig.CustomOption> customOptionArrayList = modelProductDetails.getConfig().getCustomOptions();
                                        for (int l = 0; l < customOptionArrayList.size(); l++) {
                                            LinearLayout mainContainer = (LinearLayout) compoundButton.getParent();
                                            ModelConfig.CustomOption customOption = (ModelConfig.CustomOption) mainContainer.getTag();
                                            if (customOptionArrayList.get(l).getOptionId().equals(customOption.getOptionId())) {
                                                checkBoxList.clear();
                                                for (int y = 0; y < mainContainer.getChildCount(); y++) {
                                                    AppCompatCheckBox checkBoxA = (AppCompatCheckBox) mainContainer.getChildAt(y);
                                                    ModelConfig.ConfigOption config = (ModelConfig.ConfigOption) checkBoxA.getTag();
                                                    if (checkBoxA.isChecked()) {
                                                        for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                            if (customOptionsSelections.get(a).getOrder().equals(customOption.getOrder())) {
                                                                if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                    customOptionsSelections.get(a).getSelectedPrices().clear();
                                                                ModelPrices modelPrices = new ModelPrices();
                                                                modelPrices.setPrice(Double.valueOf(config.getDefaultPrice()));
                                                                ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                                modelPricesArrayList.add(modelPrices);
                                                                customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                            }
                                                        }
                                                        checkBoxList.add(config.getOptionTypeId());
                                                    }
                                                }
                                                customFinalData.setData(checkBoxList.toString());
                                                customOptionArrayList.get(l).setSelectedOptionId(checkBoxList.toString());
                                            }
                                        }
                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                        double totalOptionPrice = 0;
                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                            }
                                        }
                                        double totalPrice = price + totalOptionPrice;
                                        String finalPrice = String.format("%.2f", totalPrice);
                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals("."))
                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                    });
                                    // The shared handler replaces the inline listener above.
                                    checkBox.setOnCheckedChangeListener(new ProductOptionCheckedChangeListener(this, modelProductDetails, checkBoxList, customFinalData, mView));
                                    ((LinearLayout) checkboxView).addView(checkBox);
                                }
                            }
                            // The initial data is "[]", the text of an empty list.
                            // manageAddToCartCall checks the data list itself, not this text.
                            if (((LinearLayout) checkboxView).getChildCount() > 0) {
                                customFinalData.setData(checkBoxList.toString());
                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(checkboxView);
                            }
                        } else if (!type.isEmpty() && type.equalsIgnoreCase("field")) {
                            // One text field per config option. Each gets its own value entry
                            // keyed by the config option's option id and view type.
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                final ModelConfig.ConfigOption configOption = customOptions.get(c).getConfigOptions().get(k);
                                final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                                customFinalData.setOptionId(configOption.getOptionId());
                                customFinalData.setViewType(configOption.getType());
                                customFinalData.setId(String.valueOf(c));
                                // A non-zero price is appended to the option label.
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    optionLabelTv.setText(customOptions.get(c).getTitle() + " (" + configOption.getPrice() + ") ");
                                }
                                View fieldLayout = inflater.inflate(R.layout.option_field_layout, optionContainer, false);
                                final EditText optionEt = fieldLayout.findViewById(R.id.option_et);
                                final TextView tvMaxChar = fieldLayout.findViewById(R.id.tvMaxChar);
                                tvMaxChar.setText("Maximum " + configOption.getMaxCharacters() + " Characters");
                                optionEt.setTag(configOption);
                                optionEt.setHint(configOption.getTitle());
                                optionEt.setTextSize(13);
                                optionEt.setSingleLine(true);
                                // The length filter stops typing beyond the maximum; the toast
                                // below fires once the text reaches it.
                                optionEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(configOption.getMaxCharacters())});
                                optionEt.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        // Each edit stores the text and selects the option's
                                        // default price while text is present, clearing it when
                                        // the text is empty. It also records the text as the
                                        // selected option id and recomputes the final price.
                                        customFinalData.setData(editable.toString());
                                        for (int i = 0; i < modelProductDetails.getConfig().getCustomOptions().size(); i++) {
                                            ModelConfig.CustomOption customOptionFinal = modelProductDetails.getConfig().getCustomOptions().get(i);
                                            ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) optionEt.getTag();
                                            if (customOptionFinal.getOptionId().equalsIgnoreCase(configOption1.getOptionId())) {
                                                if (!editable.toString().isEmpty()) {
                                                    if (editable.toString().length() >= configOption1.getMaxCharacters()) {
                                                        showToast("You can add max " + configOption1.getMaxCharacters() + " characters.");
                                                    }
                                                    for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                        if (customOptionsSelections.get(a).getOrder().equals(customOptionFinal.getOrder())) {
                                                            if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                customOptionsSelections.get(a).getSelectedPrices().clear();
                                                            ModelPrices modelPrices = new ModelPrices();
                                                            modelPrices.setPrice(Double.valueOf(configOption1.getDefaultPrice()));
                                                            ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                            modelPricesArrayList.add(modelPrices);
                                                            customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                        }
                                                    }
                                                    showLog("Field tag : " + editable);
                                                    customOptionFinal.setSelectedOptionId(editable.toString());
                                                } else {
                                                    for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                        if (customOptionsSelections.get(a).getOrder().equals(customOptionFinal.getOrder())) {
                                                            if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                customOptionsSelections.get(a).getSelectedPrices().clear();

                                                        }
                                                    }
                                                }
                                            }
                                            TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                            double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                            double totalOptionPrice = 0;
                                            for (int j = 0; j < customOptionsSelections.size(); j++) {
                                                for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                    double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                    totalOptionPrice = totalOptionPrice + optionPrice;
                                                }
                                            }
                                            double totalPrice = price + totalOptionPrice;
                                            String finalPrice = String.format("%.2f", totalPrice);
                                            if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                                                finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                            }
                                            tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                        }
                                    }
                                });
                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(fieldLayout);
                            }
                        } else if (!type.isEmpty() && type.equalsIgnoreCase("area")) {
                            // Same as the text field, but three lines tall and top-aligned,
                            // inflated from the same layout.
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                final ModelConfig.ConfigOption configOption = customOptions.get(c).getConfigOptions().get(k);
                                final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                                customFinalData.setOptionId(configOption.getOptionId());
                                customFinalData.setViewType(configOption.getType());
                                customFinalData.setId(String.valueOf(c));
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    optionLabelTv.setText(customOptions.get(c).getTitle() + " (" + configOption.getPrice() + ") ");
                                }
                                View areaOptionView = inflater.inflate(R.layout.option_field_layout, optionContainer, false);
                                final EditText optionEt = areaOptionView.findViewById(R.id.option_et);
                                final TextView tvMaxChar = areaOptionView.findViewById(R.id.tvMaxChar);
                                tvMaxChar.setText("Maximum " + configOption.getMaxCharacters() + " Characters");
                                optionEt.setTag(configOption);
                                optionEt.setHint(configOption.getTitle());
                                optionEt.setLines(3);
                                optionEt.setTextSize(13);
                                optionEt.setGravity(Gravity.TOP);
                                optionEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(configOption.getMaxCharacters())});
                                optionEt.addTextChangedListener(new TextWatcher() {

                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        customFinalData.setData(editable.toString());
                                        for (int i = 0; i < modelProductDetails.getConfig().getCustomOptions().size(); i++) {
                                            ModelConfig.CustomOption customOptionFinal = modelProductDetails.getConfig().getCustomOptions().get(i);
                                            ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) optionEt.getTag();
                                            if (customOptionFinal.getOptionId().equalsIgnoreCase(configOption1.getOptionId())) {
                                                if (!editable.toString().isEmpty()) {
                                                    if (editable.toString().length() >= configOption1.getMaxCharacters()) {
                                                        showToast("You can add max " + configOption1.getMaxCharacters() + " characters.");
                                                    }
                                                    for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                        if (customOptionsSelections.get(a).getOrder().equals(customOptionFinal.getOrder())) {
                                                            if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                customOptionsSelections.get(a).getSelectedPrices().clear();
                                                            ModelPrices modelPrices = new ModelPrices();
                                                            modelPrices.setPrice(Double.valueOf(configOption1.getDefaultPrice()));
                                                            ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                            modelPricesArrayList.add(modelPrices);
                                                            customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                        }
                                                    }
                                                    showLog("Field tag : " + editable);
                                                    customOptionFinal.setSelectedOptionId(editable.toString());
                                                } else {
                                                    for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                        if (customOptionsSelections.get(a).getOrder().equals(customOptionFinal.getOrder())) {
                                                            if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                customOptionsSelections.get(a).getSelectedPrices().clear();

                                                        }
                                                    }
                                                }
                                            }
                                            TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                            double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                            double totalOptionPrice = 0;
                                            for (int j = 0; j < customOptionsSelections.size(); j++) {
                                                for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                    double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                    totalOptionPrice = totalOptionPrice + optionPrice;
                                                }
                                            }
                                            double totalPrice = price + totalOptionPrice;
                                            String finalPrice = String.format("%.2f", totalPrice);
                                            if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                                                finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                            }
                                            tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                        }
                                    }
                                });

                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(areaOptionView);
                            }
                        } else if (!type.isEmpty() && type.equalsIgnoreCase("date")) {
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                final ModelConfig.ConfigOption configOption = customOptions.get(c).getConfigOptions().get(k);
                                final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                                customFinalData.setOptionId(configOption.getOptionId());
                                customFinalData.setViewType(configOption.getType());
                                customFinalData.setId(String.valueOf(c));
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    optionLabelTv.setText(customOptions.get(c).getTitle() + " (" + configOption.getPrice() + ") ");
                                } else {
                                    optionLabelTv.setText(customOptions.get(c).getTitle());
                                }
                                View dateLayout = inflater.inflate(R.layout.option_date_layout, optionContainer, false);
                                final TextView tvDatePicker =  dateLayout.findViewById(R.id.option_date_tv);
                                final ImageView ivSelectOption =  dateLayout.findViewById(R.id.option_change_date_iv);
                                final ImageView optionClear = dateLayout.findViewById(R.id.optionClear);
                                ThemeUtils.setSecondaryImageViewTint(optionClear);
                                ThemeUtils.setSecondaryImageViewTint(ivSelectOption);
                                tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_date));
                                tvDatePicker.setTag(configOption);
                                // Clearing restores the prompt and hides the cross. It empties the
                                // value and the option's selected id, drops its price and
                                // recomputes the final price.
                                optionClear.setOnClickListener(v -> {
                                    tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_date));
                                    optionClear.setVisibility(View.GONE);
                                    customFinalData.setData("");
                                    for (int l = 0; l < modelProductDetails.getConfig().getCustomOptions().size(); l++) {
                                        ModelConfig.CustomOption custom = modelProductDetails.getConfig().getCustomOptions().get(l);
                                        ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) tvDatePicker.getTag();
                                        if (custom.getOptionId().equals(configOption1.getOptionId())) {
                                            for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                if (customOptionsSelections.get(a).getOrder().equals(custom.getOrder())) {
                                                    if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                        customOptionsSelections.get(a).getSelectedPrices().clear();
                                                }
                                            }
                                            custom.setSelectedOptionId("");
                                        }
                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                        double totalOptionPrice = 0;
                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                            }
                                        }
                                        double totalPrice = price + totalOptionPrice;
                                        String finalPrice = String.format("%.2f", totalPrice);
                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                        }
                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                    }
                                });
                                // The picker opens on today's date. The chosen date is shown as
                                // day-month-year and stored as month, day and year strings, with
                                // the month counted from 1.
                                ivSelectOption.setOnClickListener(v -> {
                                    final Calendar calendarNow = Calendar.getInstance();
                                    int year = calendarNow.get(Calendar.YEAR);
                                    int month = calendarNow.get(Calendar.MONTH);
                                    int day = calendarNow.get(Calendar.DAY_OF_MONTH);
                                    final DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity,
                                            new DatePickerDialog.OnDateSetListener() {
                                                @Override
                                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                                      int dayOfMonth) {
                                                    optionClear.setVisibility(View.VISIBLE);
                                                    tvDatePicker.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                                    JSONObject jsonObject = new JSONObject();
                                                    try {
                                                        jsonObject.put("month", String.valueOf((monthOfYear + 1)));
                                                        jsonObject.put("day", String.valueOf(dayOfMonth));
                                                        jsonObject.put("year", String.valueOf(year));
                                                        customFinalData.setData(jsonObject.toString());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // A Calendar built from the pick feeds
                                                    // createDateJson, whose result becomes the option's
                                                    // selected id. The stored value text keeps the
                                                    // picker's own numbers.
                                                    final Calendar calendar = Calendar.getInstance();
                                                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                                    calendar.set(Calendar.YEAR, year);
                                                    calendar.set(Calendar.MONTH, monthOfYear + 1);
                                                    String dateJson = createDateJson(type, calendar);
                                                    if (tvDatePicker.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.please_select_date_and_time)))
                                                        optionClear.setVisibility(View.GONE);
                                                    else
                                                        optionClear.setVisibility(View.VISIBLE);
                                                    for (int l = 0; l < modelProductDetails.getConfig().getCustomOptions().size(); l++) {
                                                        ModelConfig.CustomOption custom = modelProductDetails.getConfig().getCustomOptions().get(l);
                                                        ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) tvDatePicker.getTag();
                                                        if (custom.getOptionId().equals(configOption1.getOptionId())) {
                                                            for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                                if (customOptionsSelections.get(a).getOrder().equals(custom.getOrder())) {
                                                                    if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                        customOptionsSelections.get(a).getSelectedPrices().clear();
                                                                    // The option's price slot then holds only this
                                                                    // option's default price.
                                                                    ModelPrices modelPrices = new ModelPrices();
                                                                    modelPrices.setPrice(Double.valueOf(configOption1.getDefaultPrice()));
                                                                    ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                                    modelPricesArrayList.add(modelPrices);
                                                                    customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                                }
                                                            }
                                                            custom.setSelectedOptionId(dateJson);
                                                        }
                                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                                        double totalOptionPrice = 0;
                                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                                            }
                                                        }
                                                        double totalPrice = price + totalOptionPrice;
                                                        String finalPrice = String.format("%.2f", totalPrice);
                                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals("."))
                                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                                    }
                                                }
                                            }, year, month, day);

                                    // Cancel only dismisses the picker.
                                    datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    // The picker is bounded by DateUtils values built from the
                                    // current year, with month 0 day 1 and month 11 day 31.
                                    datePickerDialog.getDatePicker().setMinDate(DateUtils.getMinAndMaxDate(year, 0, 1));
                                    datePickerDialog.getDatePicker().setMaxDate(DateUtils.getMinAndMaxDate(year, 11, 31));
                                    datePickerDialog.show();
                                });
                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(dateLayout);
                            }
                        } else if (!type.isEmpty() && type.equalsIgnoreCase("date_time")) {
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                // One JSON object per config option collects month, day and year
                                // from the date picker, then hour, minute and day_part from the
                                // time picker.
                                final JSONObject jsonObject = new JSONObject();
                                final ModelConfig.ConfigOption configOption = customOptions.get(c).getConfigOptions().get(k);
                                final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                                customFinalData.setOptionId(configOption.getOptionId());
                                customFinalData.setViewType(configOption.getType());
                                customFinalData.setId(String.valueOf(c));
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    optionLabelTv.setText(customOptions.get(c).getTitle() + " (" + configOption.getPrice() + ") ");
                                }
                                View dateLayout = inflater.inflate(R.layout.option_date_layout, optionContainer, false);
                                final TextView tvDatePicker =  dateLayout.findViewById(R.id.option_date_tv);
                                final ImageView ivSelectOption =  dateLayout.findViewById(R.id.option_change_date_iv);
                                final ImageView optionClear = dateLayout.findViewById(R.id.optionClear);
                                ThemeUtils.setSecondaryImageViewTint(optionClear);
                                ThemeUtils.setSecondaryImageViewTint(ivSelectOption);
                                tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));
                                tvDatePicker.setTag(configOption);
                                optionClear.setOnClickListener(v -> {
                                    tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));
                                    optionClear.setVisibility(View.GONE);
                                    customFinalData.setData("");
                                    for (int l = 0; l < modelProductDetails.getConfig().getCustomOptions().size(); l++) {
                                        ModelConfig.CustomOption custom = modelProductDetails.getConfig().getCustomOptions().get(l);
                                        ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) tvDatePicker.getTag();
                                        if (custom.getOptionId().equals(configOption1.getOptionId())) {
                                            for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                if (customOptionsSelections.get(a).getOrder().equals(custom.getOrder())) {
                                                    if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                        customOptionsSelections.get(a).getSelectedPrices().clear();
                                                }
                                            }
                                            custom.setSelectedOptionId("");
                                        }
                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                        double totalOptionPrice = 0;
                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                            }
                                        }
                                        double totalPrice = price + totalOptionPrice;
                                        String finalPrice = String.format("%.2f", totalPrice);
                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                        }
                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                    }
                                });
                                // Picking runs date first, then time. The date picker stores its
                                // Calendar as the tag of the tapped icon and opens the time
                                // picker, which reads that Calendar back.
                                ivSelectOption.setOnClickListener(v -> {
                                    // The text is cleared first, so the time suffix below is
                                    // appended to the new date only.
                                    tvDatePicker.setText("");
                                    final Calendar calendarNow = Calendar.getInstance();
                                    int year = calendarNow.get(Calendar.YEAR);
                                    int month = calendarNow.get(Calendar.MONTH);
                                    int day = calendarNow.get(Calendar.DAY_OF_MONTH);
                                    int hour = calendarNow.get(Calendar.HOUR_OF_DAY);
                                    int minute = calendarNow.get(Calendar.MINUTE);
                                    TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity,
                                            new TimePickerDialog.OnTimeSetListener() {
                                                @Override
                                                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                                    optionClear.setVisibility(View.VISIBLE);
                                                    // the date picked first is kept as the tag of the clicked view
                                                    Calendar calendar = (Calendar) v.getTag();
                                                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                    calendar.set(Calendar.MINUTE, minute);
                                                    String am_pm = "";
                                                    // The hour text is 12-hour and zero-padded: 14:05
                                                    // gives HOUR 2, so "02:05 PM"; 00:30 gives HOUR 0,
                                                    // shown as "12:30 AM".
                                                    if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                                                        am_pm = "AM";
                                                    } else if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
                                                        am_pm = "PM";
                                                    }
                                                    String strHrsToShow;
                                                    if (calendar.get(Calendar.HOUR) == 0) {
                                                        strHrsToShow = "12";
                                                    } else {
                                                        if (calendar.get(Calendar.HOUR) < 10) {
                                                            strHrsToShow = "0" + calendar.get(Calendar.HOUR);
                                                        } else {
                                                            strHrsToShow = calendar.get(Calendar.HOUR) + "";
                                                        }
                                                    }
                                                    String strMinrsToShow;
                                                    if (calendar.get(Calendar.MINUTE) < 10) {
                                                        strMinrsToShow = "0" + calendar.get(Calendar.MINUTE);
                                                    } else {
                                                        strMinrsToShow = calendar.get(Calendar.MINUTE) + "";
                                                    }
                                                    String date = tvDatePicker.getText().toString();
                                                    // The time is appended only if the text does not
                                                    // already contain AM or PM.
                                                    if (!tvDatePicker.getText().toString().contains(am_pm))
                                                        tvDatePicker.setText(date + " " + strHrsToShow + ":" + strMinrsToShow + " " + am_pm);
                                                    if (tvDatePicker.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.please_select_date_and_time)))
                                                        optionClear.setVisibility(View.GONE);
                                                    else
                                                        optionClear.setVisibility(View.VISIBLE);
                                                    try {
                                                        jsonObject.put("hour", strHrsToShow);
                                                        jsonObject.put("minute", strMinrsToShow);
                                                        // day_part is stored in lower case, for example
                                                        // "pm".
                                                        jsonObject.put("day_part", am_pm.toLowerCase());
                                                        customFinalData.setData(jsonObject.toString());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    String dateJson = createDateJson(type, calendar);

                                                    for (int l = 0; l < modelProductDetails.getConfig().getCustomOptions().size(); l++) {
                                                        ModelConfig.ConfigOption config = (ModelConfig.ConfigOption) tvDatePicker.getTag();
                                                        ModelConfig.CustomOption custom = modelProductDetails.getConfig().getCustomOptions().get(l);
                                                        if (custom.getOptionId().equals(config.getOptionId())) {
                                                            for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                                if (customOptionsSelections.get(a).getOrder().equals(custom.getOrder())) {
                                                                    if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                        customOptionsSelections.get(a).getSelectedPrices().clear();
                                                                    ModelPrices modelPrices = new ModelPrices();
                                                                    modelPrices.setPrice(Double.valueOf(config.getDefaultPrice()));
                                                                    ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                                    modelPricesArrayList.add(modelPrices);
                                                                    customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                                }
                                                            }
                                                            custom.setSelectedOptionId(dateJson);
                                                        }
                                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                                        double totalOptionPrice = 0;
                                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                                            }
                                                        }
                                                        double totalPrice = price + totalOptionPrice;
                                                        String finalPrice = String.format("%.2f", totalPrice);
                                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals("."))
                                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                                    }
                                                }
                                            }, hour, minute, false);
                                    timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity,
                                            new DatePickerDialog.OnDateSetListener() {
                                                @Override
                                                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                                      int dayOfMonth) {
                                                    tvDatePicker.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                                    try {
                                                        jsonObject.put("month", String.valueOf((monthOfYear + 1)));
                                                        jsonObject.put("day", String.valueOf(dayOfMonth));
                                                        jsonObject.put("year", String.valueOf(year));
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    optionClear.setVisibility(View.VISIBLE);
                                                    final Calendar calendar = Calendar.getInstance();
                                                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                                    calendar.set(Calendar.YEAR, year);
                                                    calendar.set(Calendar.MONTH, monthOfYear);
                                                    v.setTag(calendar);
                                                    timePickerDialog.show();
                                                }
                                            }, year, month, day);
                                    datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                dialog.dismiss();
                                                // Cancelling the date step puts back the
                                                // date-and-time prompt.
                                                tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));
                                            }
                                        }
                                    });
                                    datePickerDialog.getDatePicker().setMinDate(DateUtils.getMinAndMaxDate(year, 0, 1));
                                    datePickerDialog.getDatePicker().setMaxDate(DateUtils.getMinAndMaxDate(year, 11, 31));
                                    datePickerDialog.show();
                                });
                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(dateLayout);
                            }
                        } else if (!type.isEmpty() && type.equalsIgnoreCase("time")) {
                            for (int k = 0; k < customOptions.get(c).getConfigOptions().size(); k++) {
                                final ModelConfig.ConfigOption configOption = customOptions.get(c).getConfigOptions().get(k);
                                final ModelCustomFinalData customFinalData = new ModelCustomFinalData();
                                customFinalData.setOptionId(configOption.getOptionId());
                                customFinalData.setViewType(configOption.getType());
                                customFinalData.setId(String.valueOf(c));
                                if (!configOption.getPrice().isEmpty() && !configOption.getPrice().equals(mPreference.getCurrencyCode() + "0.00")) {
                                    optionLabelTv.setText(customOptions.get(c).getTitle() + " (" + configOption.getPrice() + ") ");
                                } else {
                                    optionLabelTv.setText(customOptions.get(c).getTitle());
                                }
                                View dateLayout = inflater.inflate(R.layout.option_date_layout, optionContainer, false);
                                final TextView tvDatePicker =  dateLayout.findViewById(R.id.option_date_tv);
                                final ImageView ivSelectOption =  dateLayout.findViewById(R.id.option_change_date_iv);
                                final ImageView optionClear = dateLayout.findViewById(R.id.optionClear);
                                ThemeUtils.setSecondaryImageViewTint(optionClear);
                                ThemeUtils.setSecondaryImageViewTint(ivSelectOption);
                                tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_time));
                                tvDatePicker.setTag(configOption);
                                optionClear.setOnClickListener(v -> {
                                    tvDatePicker.setText(mActivity.getResources().getString(R.string.please_select_time));
                                    optionClear.setVisibility(View.GONE);
                                    customFinalData.setData("");
                                    for (int l = 0; l < modelProductDetails.getConfig().getCustomOptions().size(); l++) {
                                        ModelConfig.CustomOption custom = modelProductDetails.getConfig().getCustomOptions().get(l);
                                        ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) tvDatePicker.getTag();
                                        if (custom.getOptionId().equals(configOption1.getOptionId())) {
                                            for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                if (customOptionsSelections.get(a).getOrder().equals(custom.getOrder())) {
                                                    if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                        customOptionsSelections.get(a).getSelectedPrices().clear();
                                                }
                                            }
                                            custom.setSelectedOptionId("");
                                        }
                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                        double totalOptionPrice = 0;
                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                            }
                                        }
                                        double totalPrice = price + totalOptionPrice;
                                        String finalPrice = String.format("%.2f", totalPrice);
                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                        }
                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                    }
                                });

                                // The time picker opens at the current time in 12-hour mode. The
                                // result is shown as "hh:mm AM" and stored as hour, minute and
                                // lower-case day_part strings.
                                ivSelectOption.setOnClickListener(v -> {
                                    final Calendar calendarNow = Calendar.getInstance();
                                    int hour = calendarNow.get(Calendar.HOUR_OF_DAY);
                                    int minute = calendarNow.get(Calendar.MINUTE);
                                    TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity,
                                            new TimePickerDialog.OnTimeSetListener() {
                                                @Override
                                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                                      int minute) {
                                                    optionClear.setVisibility(View.VISIBLE);
                                                    // Only hour and minute are set on today's Calendar,
                                                    // and createDateJson then reads them for the
                                                    // selected option id.
                                                    Calendar calendar = Calendar.getInstance();
                                                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                    calendar.set(Calendar.MINUTE, minute);
                                                    String am_pm = "";
                                                    if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                                                        am_pm = "AM";
                                                    } else if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
                                                        am_pm = "PM";
                                                    }
                                                    JSONObject jsonObject = new JSONObject();
                                                    String strHrsToShow;
                                                    if (calendar.get(Calendar.HOUR) == 0) {
                                                        strHrsToShow = "12";
                                                    } else {
                                                        if (calendar.get(Calendar.HOUR) < 10) {
                                                            strHrsToShow = "0" + calendar.get(Calendar.HOUR);
                                                        } else {
                                                            strHrsToShow = calendar.get(Calendar.HOUR) + "";
                                                        }
                                                    }
                                                    String strMinrsToShow;
                                                    if (calendar.get(Calendar.MINUTE) < 10) {
                                                        strMinrsToShow = "0" + calendar.get(Calendar.MINUTE);
                                                    } else {
                                                        strMinrsToShow = calendar.get(Calendar.MINUTE) + "";
                                                    }
                                                    tvDatePicker.setText(strHrsToShow + ":" + strMinrsToShow + " " + am_pm);
                                                    if (tvDatePicker.getText().toString().equalsIgnoreCase(mActivity.getResources().getString(R.string.please_select_date_and_time)))
                                                        optionClear.setVisibility(View.GONE);
                                                    else
                                                        optionClear.setVisibility(View.VISIBLE);
                                                    String dateJson = createDateJson(type, calendar);
                                                    try {
                                                        jsonObject.put("hour", strHrsToShow);
                                                        jsonObject.put("minute", strMinrsToShow);
                                                        jsonObject.put("day_part", am_pm.toLowerCase());
                                                        customFinalData.setData(jsonObject.toString());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    for (int l = 0; l < modelProductDetails.getConfig().getCustomOptions().size(); l++) {
                                                        ModelConfig.CustomOption custom = modelProductDetails.getConfig().getCustomOptions().get(l);
                                                        ModelConfig.ConfigOption configOption1 = (ModelConfig.ConfigOption) tvDatePicker.getTag();
                                                        if (custom.getOptionId().equals(configOption1.getOptionId())) {
                                                            for (int a = 0; a < customOptionsSelections.size(); a++) {
                                                                if (customOptionsSelections.get(a).getOrder().equals(custom.getOrder())) {
                                                                    if (!customOptionsSelections.get(a).getSelectedPrices().isEmpty())
                                                                        customOptionsSelections.get(a).getSelectedPrices().clear();
                                                                    ModelPrices modelPrices = new ModelPrices();
                                                                    modelPrices.setPrice(Double.valueOf(configOption1.getDefaultPrice()));
                                                                    ArrayList<ModelPrices> modelPricesArrayList = new ArrayList<>();
                                                                    modelPricesArrayList.add(modelPrices);
                                                                    customOptionsSelections.get(a).setSelectedPrices(modelPricesArrayList);
                                                                }
                                                            }
                                                            custom.setSelectedOptionId(dateJson);
                                                        }

                                                        TextView tvFinalPrice = mView.findViewById(R.id.activity_product_detail_tv_final_price);
                                                        double price = Double.parseDouble(modelProductDetails.getProduct().getSelectionPrice());
                                                        double totalOptionPrice = 0;
                                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                                            for (int i1 = 0; i1 < customOptionsSelections.get(j).getSelectedPrices().size(); i1++) {
                                                                double optionPrice = customOptionsSelections.get(j).getSelectedPrices().get(i1).getPrice();
                                                                totalOptionPrice = totalOptionPrice + optionPrice;
                                                            }
                                                        }
                                                        double totalPrice = price + totalOptionPrice;
                                                        String finalPrice = String.format("%.2f", totalPrice);
                                                        if (!modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals("."))
                                                            finalPrice = finalPrice.replace(".", modelProductDetails.getProduct().getModelPriceFormat().getDecimalSymbol());
                                                        tvFinalPrice.setText(String.format(modelProductDetails.getProduct().getModelPriceFormat().getPattern(), finalPrice));
                                                    }
                                                }
                                            }, hour, minute, false);
                                    timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    timePickerDialog.show();
                                });
                                modelCustomFinalDataList.add(customFinalData);
                                optionContainer.addView(dateLayout);
                            }
                        }
                        if (((LinearLayout)optionContainerView).getChildCount() > 0) {
                            optionMainContainer.addView(optionContainerView);
                        }
                    } else {
                        // File options show a choose-file row with supported types and size limits
                        // taken from the first config option. A ModelFilesData entry ties the
                        // row's labels to the option id and index, so the file result can find it.
                        if (type.equals("file")) {
                            View fileRowView = inflater.inflate(R.layout.choose_file_layout, optionMainContainer, false);
                            ((LinearLayout)fileRowView.findViewById(R.id.mainLayout)).setOrientation(LinearLayout.VERTICAL);
                            TextView tvChooseTitle = fileRowView.findViewById(R.id.tvChooseFileTitle);
                            TextView tvImageFileName = fileRowView.findViewById(R.id.tvImageFileName);
                            LinearLayout btnChooseFile = fileRowView.findViewById(R.id.btnChooseFile);
                            TextView tvFileSupport = fileRowView.findViewById(R.id.tvFileSupports);
                            TextView tvFileSize = fileRowView.findViewById(R.id.tvFileSize);
                            ThemeUtils.setSecondaryLayoutDrawable(btnChooseFile);
                            String supportedFiles = customOptions.get(c).getConfigOptions().get(0).getSupportedFileTypes();
                            String stFS = "<b>" + supportedFiles + "</b>";
                            ModelFilesData modelFilesData = new ModelFilesData();
                            // Width and height both 0 mean no size limit, and the limits are then
                            // left unset on the entry.
                            if (customOptions.get(c).getConfigOptions().get(0).getMaxHeight() == 0 && customOptions.get(c).getConfigOptions().get(0).getMaxWidth() == 0) {
                                tvFileSize.setVisibility(View.GONE);
                            } else {
                                String stFN = "<b>" + customOptions.get(c).getConfigOptions().get(0).getMaxWidth() + "px X " + customOptions.get(c).getConfigOptions().get(0).getMaxHeight() + "px</b>";
                                tvFileSize.setVisibility(View.VISIBLE);
                                tvFileSize.setText(Html.fromHtml(getString(R.string.max_allowed_size) + " " + stFN));
                                modelFilesData.setMaxFileHeight(customOptions.get(c).getConfigOptions().get(0).getMaxHeight());
                                modelFilesData.setMaxFileWidth(customOptions.get(c).getConfigOptions().get(0).getMaxWidth());
                            }
                            if (supportedFiles.isEmpty()) {
                                tvFileSupport.setVisibility(View.GONE);
                            } else {
                                tvFileSupport.setVisibility(View.VISIBLE);
                                tvFileSupport.setText(Html.fromHtml(getString(R.string.only) + " " + stFS + " " + getString(R.string.supported)));
                            }
                            tvChooseTitle.setText(customOptions.get(c).getTitle() + " (" + customOptions.get(c).getConfigOptions().get(0).getPrice() + ") ");
                            modelFilesData.setLabelChooseImageName(tvImageFileName);
                            modelFilesData.setLabelChooseImageTitle(tvChooseTitle);
                            modelFilesData.setIndex(c);
                            modelFilesData.setOptionId(customOptions.get(c).getOptionId());
                            modelFilesData.setViewType(customOptions.get(c).getType());
                            modelFilesData.setSupportedFiles(supportedFiles);
                            modelFilesDataList.add(modelFilesData);
                            final int finalC2 = c;
                            // The chooser opens only after the storage permission check.
                            btnChooseFile.setOnClickListener(view -> {
                                askForStoragePermission(customOptions, supportedFiles, finalC2);
                            });
                            if (((LinearLayout)fileRowView).getChildCount() > 0) {
                                optionMainContainer.addView(fileRowView);
                            }
                        }
                    }
                    // Appended for each custom option in config order; the product's selection
                    // list is set to this shared list.
                    customOptionsSelections.add(optionsSelection);
                    arrayList.get(position).setSelectionArrayList(customOptionsSelections);
                }
                // Download links are listed only for downloadable products that have at least one
                // link.
                if (arrayList.get(position).getConfig().getType().equalsIgnoreCase("downloadable")) {
                    if (modelProductDetails.getConfig().getModelLinks().getModelLinkOptions().size() > 0) {
                        View linkLayout = inflater.inflate(R.layout.new_option_container_layout, optionMainContainer, false);
                        TextView tvLabel =  linkLayout.findViewById(R.id.option_label_tv);
                        LinearLayout optionLinearLayout =  linkLayout.findViewById(R.id.option_container);
                        HorizontalScrollView horizontalScrollView = linkLayout.findViewById(R.id.option_horizontal_scroll);
                        horizontalScrollView.setVisibility(View.GONE);
                        optionLinearLayout.setOrientation(LinearLayout.VERTICAL);
                        final ModelConfig.ModelLinks modelLinks = modelProductDetails.getConfig().getModelLinks();
                        if (modelLinks.getTitle().isEmpty())
                            tvLabel.setText(mActivity.getResources().getString(R.string.links));
                        else
                            tvLabel.setText(modelLinks.getTitle());

                        for (int b = 0; b < modelLinks.getModelLinkOptions().size(); b++) {
                            final ModelConfig.ModelLinkOptions modelLinkOptions = modelLinks.getModelLinkOptions().get(b);
                            View linkOptionView = inflater.inflate(R.layout.option_link_layout, optionLinearLayout, false);
                            CheckBox cbLink = linkOptionView.findViewById(R.id.option_link_checkbox);
                            ThemeUtils.manageCheckboxTheme(cbLink);
                            TextView tvLink = linkOptionView.findViewById(R.id.option_link_textview);
                            TextView tvSample = linkOptionView.findViewById(R.id.option_link_sample_textview);
                            ThemeUtils.setSecondaryTextColor(tvSample);
                            // Purchasable links are check boxes tagged with the link id.
                            // Non-purchasable links are plain text and all of them become selected
                            // automatically.
                            if (modelLinks.isPurchasable()) {
                                cbLink.setVisibility(View.VISIBLE);
                                tvLink.setVisibility(View.GONE);
                                cbLink.setTag(modelLinkOptions.getId());
                                if (!modelLinkOptions.getPrice().isEmpty()) {
                                    cbLink.setText(modelLinkOptions.getTitle() + " (" + modelLinkOptions.getPrice() + ") ");
                                } else {
                                    cbLink.setText(modelLinkOptions.getTitle());
                                }
                                // Selected ids are kept as a comma list: checking appends,
                                // unchecking removes the id along with its comma. Example: "3,7,9"
                                // without 7 gives "3,9", without 3 gives "7,9", and "9" without 9
                                // gives "".
                                cbLink.setOnCheckedChangeListener((compoundButton, b1) -> {
                                    for (int a = 0; a < modelProductDetails.getConfig().getModelLinks().getModelLinkOptions().size(); a++) {
                                        ModelConfig.ModelLinks linksM = modelProductDetails.getConfig().getModelLinks();
                                        String eachLinkSelectedId = compoundButton.getTag().toString();
                                        if (b1) {
                                            if (linksM.getSelectedLinkIds().isEmpty()) {
                                                linksM.setSelectedLinkIds(eachLinkSelectedId);
                                            } else {
                                                linksM.setSelectedLinkIds(linksM.getSelectedLinkIds() + "," + eachLinkSelectedId);
                                            }
                                            break;
                                        } else {
                                            if (linksM.getSelectedLinkIds().contains("," + eachLinkSelectedId)) { // for remove middle
                                                String finalIds = linksM.getSelectedLinkIds().replace("," + eachLinkSelectedId, "");
                                                linksM.setSelectedLinkIds(finalIds);
                                                break;
                                            } else if (linksM.getSelectedLinkIds().contains(eachLinkSelectedId + ",")) { // for remove first
                                                String finalIds = linksM.getSelectedLinkIds().replace(eachLinkSelectedId + ",", "");
                                                linksM.setSelectedLinkIds(finalIds);
                                                break;
                                            } else if (linksM.getSelectedLinkIds().contains(eachLinkSelectedId)) { // for remove last
                                                String finalIds = linksM.getSelectedLinkIds().replace(eachLinkSelectedId, "");
                                                linksM.setSelectedLinkIds(finalIds);
                                                break;
                                            }
                                        }
                                    }
                                });
                            } else {
                                cbLink.setVisibility(View.GONE);
                                tvLink.setVisibility(View.VISIBLE);
                                tvLink.setText(modelLinkOptions.getTitle());
                                // Each non-purchasable link id is appended to the selection.
                                if (modelLinks.getSelectedLinkIds().isEmpty()) {
                                    modelLinks.setSelectedLinkIds(modelLinkOptions.getId());
                                } else {
                                    modelLinks.setSelectedLinkIds(modelLinks.getSelectedLinkIds() + "," + modelLinkOptions.getId());
                                }
                            }
                            // Links with a sample open it in the sample screen, together with the
                            // product name.
                            if (!modelLinkOptions.getSample().isEmpty()) {
                                tvSample.setVisibility(View.VISIBLE);
                                tvSample.setOnClickListener(view -> {
                                    Intent sampleIntent = new Intent(mActivity, SampleProductActivity.class);
                                    sampleIntent.putExtra("productURL", modelLinkOptions.getSample());
                                    sampleIntent.putExtra("productName", modelProductDetails.getProduct().getName());
                                    mActivity.startActivity(sampleIntent);
                                });
                            } else {
                                tvSample.setVisibility(View.GONE);
                            }
                            optionLinearLayout.addView(linkOptionView);
                        }
                        if (((LinearLayout)linkLayout).getChildCount() > 0) {
                            optionMainContainer.addView(linkLayout);
                        }
                    }
                }
                // The option card is hidden when there are no attributes, custom options or links.
                if (modelProductDetails.getConfig().getAttributes().size() == 0 && modelProductDetails.getConfig().getCustomOptions().size() == 0 && modelProductDetails.getConfig().getModelLinks().getModelLinkOptions().size() == 0) {
                    cardView.setVisibility(View.GONE);
                    layoutOptionHeader.setVisibility(View.GONE);
                } else {
                    layoutOptionHeader.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.VISIBLE);
                    refreshIv.setVisibility(View.VISIBLE);
                }
            }
            if (optionMainContainer.getChildCount() > 0) {
                try {
                    // The last child of the final option row is hidden.
                    ViewGroup v = (ViewGroup) optionMainContainer.getChildAt(optionMainContainer.getChildCount() - 1);
                    if (v.getChildCount() > 0)
                        v.getChildAt(v.getChildCount() - 1).setVisibility(View.GONE);
                    final int finalA = position;
                    // Refresh resets everything chosen: new empty value and file lists, empty
                    // selected ids for attributes and custom options, and a cleared selection
                    // list. The selection price returns to the default price, or to the default
                    // special price when discounted. Options, price and images are then rebuilt.
                    refreshIv.setOnClickListener(v1 -> {
                        modelCustomFinalDataList = new ArrayList<>();
                        modelFilesDataList = new ArrayList<>();
                        for (int i = 0; i < modelProductDetails.getConfig().getAttributes().size(); i++)
                            modelProductDetails.getConfig().getAttributes().get(i).setSelectedOptionId("");
                        for (int j = 0; j < modelProductDetails.getConfig().getCustomOptions().size(); j++)
                            modelProductDetails.getConfig().getCustomOptions().get(j).setSelectedOptionId("");
                        if (!modelProductDetails.getSelectionArrayList().isEmpty())
                            modelProductDetails.getSelectionArrayList().clear();
                        modelProductDetails.getProduct().setSelectionPrice(modelProductDetails.getProduct().getDiscount().equals("0") ? modelProductDetails.getProduct().getDefaultPrice() :
                                modelProductDetails.getProduct().getDefaultSpecialPrice());
                        setupOptionSelection(mView, finalA, modelProductDetails);
                        ModelProducts product = arrayList.get(finalA).getProduct();
                        LinearLayout qtyLayout =  mView.findViewById(R.id.product_detail_qty_layout);
                        TextView priceTv = qtyLayout.findViewById(R.id.activity_product_detail_tv_price);
                        TextView finalPriceTv = qtyLayout.findViewById(R.id.activity_product_detail_tv_final_price);
                        TextView tvPriceOff = qtyLayout.findViewById(R.id.details_tv_price_off);
                        LinearLayout specialPriceLayout =  mView.findViewById(R.id.product_detail_special_price_layout);
                        setupPriceWithDiscount(product, priceTv, finalPriceTv, tvPriceOff, specialPriceLayout);
                        setupImageViewPager(mView, finalA);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles a tap on a colour or manufacturer swatch. The attribute is found by the row's tag,
     * and the tapped option is selected and highlighted while the others return to their
     * unselected look. The label shows the option and any extra price, a price-less option
     * switches the images to its gallery, and the price and the availability of other attributes
     * are updated.
     */
    void handleColorOptionSelected(ModelProductDetails _arrayList,
                                   TextView tvSelectColor,
                                   String optionLabel,
                                   TextView tvFinalSelectedColorData,
                                   int finalEventPos,
                                   View containerData,
                                   View mainContainer,
                                   View finalView) {

        //Updating selected option id in main object

        String setSelectedId = finalView.getTag().toString();

        for (int i = 0; i < _arrayList.getConfig().getAttributes().size(); i++) {
            ModelConfig.Attribute attribute = _arrayList.getConfig().getAttributes().get(i);
            ViewGroup viewGroup = (ViewGroup) finalView.getParent();
            if (((ViewGroup) finalView.getParent()).getTag().toString().equals(attribute.getId())) {
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    String getOptionId = viewGroup.getChildAt(j).getTag().toString();
                    View mLlVpOption = viewGroup.getChildAt(j).findViewById(R.id.option_iv);
                    if (setSelectedId.equals(getOptionId)) {

                        attribute.setSelectedOptionId(setSelectedId);

                        // Child j of the row was inflated from option j, so the two indexes line
                        // up.
                        String mStrSelectedPrices = attribute.getOptions().get(j).getPrice();

                        if (mStrSelectedPrices.isEmpty() || mStrSelectedPrices.equals("0")) {
                            if (mPreference.isRtl()) {
                                tvSelectColor.setText("-: " + optionLabel);
                            } else {
                                tvSelectColor.setText(optionLabel + " :-");
                            }
                            tvFinalSelectedColorData.setText(Utils.capitalizeInitial(attribute.getOptions().get(j).getLabel()));

                            // Create Images
                            try {
                                // The gallery comes from the config's colour image JSON, keyed by
                                // the option's first child product id; each array holds JSON
                                // strings with an "img" entry. So {"501":["{\"img\":\"a.jpg\"}"]}
                                // gives ["a.jpg"]. A missing key throws, and the images stay as
                                // they were.
                                String mStrSAllImages = arrayList.get(finalEventPos).getConfig().getColorImageURL();
                                JSONObject jsonObject = new JSONObject(mStrSAllImages);
                                String[] params = new String[jsonObject.getJSONArray(attribute.getOptions().get(j).getProducts()[0]).length()];

                                for (int k = 0; k < jsonObject.getJSONArray(attribute.getOptions().get(j).getProducts()[0]).length(); k++) {
                                    String imgJson = jsonObject.getJSONArray(attribute.getOptions().get(j).getProducts()[0]).getString(k);
                                    JSONObject jsonImg = new JSONObject(imgJson);
                                    String img = (String) jsonImg.get("img");
                                    params[k] = img;
                                }

                                ViewPager finalPexelsViewPager = containerData.findViewById(R.id.activity_product_detail_image_view_pager);
                                LinearLayout mLlPager = containerData.findViewById(R.id.activity_product_detail_container_viewPager_indicator);
                                finalPexelsViewPager.setAdapter(new ImageViewPagerAdapter(mActivity, params));
                                createPageIndicator(params, mLlPager, finalPexelsViewPager);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {

                            // A price without the currency sign gets it prefixed; the label then
                            // shows "<label> - <price>".
                            String strLabelPrice = mStrSelectedPrices;
                            if (!strLabelPrice.contains(mPreference.getCurrencySign())) {
                                strLabelPrice = mPreference.getCurrencySign() + strLabelPrice;
                            }

                            tvFinalSelectedColorData.setText(Utils.capitalizeInitial(attribute.getOptions().get(j).getLabel()) + " - " + strLabelPrice);

                        }

                        ThemeUtils.setViewPagerSelector(mLlVpOption);
                        // Updating final price
                        setPriceForColorAndSize(containerData);
                    } else {
                        // Unselected options: image swatches get the border background, and colour
                        // swatches get the deselected look.
                        String check = _arrayList.getConfig().getAttributes().get(i).getOptions().get(j).getOptionImage();
                        if (!check.startsWith("#")) {
                            mLlVpOption.setBackgroundResource(R.drawable.border);
                        } else {
                            ThemeUtils.setViewPagerDeSelector(mLlVpOption);
                        }
                    }
                }
            }
        }

        //Check if all option selected or not
        getSelectedPosition(_arrayList.getConfig().getAttributes(), setSelectedId, mainContainer);

        // The button's tag is set to the updated details.
        binding.btnAddToCart.setTag(_arrayList);
    }

    /**
     * Same flow for text chips. The selected option is recorded and the price recalculated. The
     * label shows "<label> :-" ("-: <label>" in RTL) and the option with its extra price, and
     * other rows are filtered by availability.
     */
    void handleTextOptionSelected(ModelProductDetails _arrayList,
                                  View containerData,
                                  TextView tvSelectSizeTitleEvent,
                                  String optionLabel,
                                  TextView tvDisplaySizeEvent,
                                  View mainContainer,
                                  View finalView) {

        //Updating selected option id in main object

        String setSelectedId = finalView.getTag().toString();
        for (int i = 0; i < _arrayList.getConfig().getAttributes().size(); i++) {
            ModelConfig.Attribute attribute = _arrayList.getConfig().getAttributes().get(i);
            ViewGroup viewGroup = (ViewGroup) finalView.getParent();
            if (((ViewGroup) finalView.getParent()).getTag().toString().equals(attribute.getId())) {
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    String getOptionId = viewGroup.getChildAt(j).getTag().toString();
                    View mLlSizeValue = viewGroup.getChildAt(j).findViewById(R.id.option_tv);
                    if (setSelectedId.equals(getOptionId)) {

                        String strSelectedPrices = attribute.getOptions().get(j).getPrice();
                        attribute.setSelectedOptionId(setSelectedId);

                        // Updating final price
                        setPriceForColorAndSize(containerData);

                        if (strSelectedPrices.isEmpty() || strSelectedPrices.equals("0")) {
                            if (mPreference.isRtl()) {
                                tvSelectSizeTitleEvent.setText("-: " + optionLabel);
                            } else {
                                tvSelectSizeTitleEvent.setText(optionLabel + " :-");
                            }
                            tvDisplaySizeEvent.setText(Utils.capitalizeInitial(attribute.getOptions().get(j).getLabel()));
                        } else {

                            String strLabelPrice = strSelectedPrices;
                            if (!strLabelPrice.contains(mPreference.getCurrencySign())) {
                                strLabelPrice = mPreference.getCurrencySign() + strLabelPrice;
                            }
                            if (mPreference.isRtl()) {
                                tvSelectSizeTitleEvent.setText("-: " + optionLabel);
                            } else {
                                tvSelectSizeTitleEvent.setText(optionLabel + " :-");
                            }
                            tvDisplaySizeEvent
                                    .setText(String.format("%s - %s",
                                            Utils.capitalizeInitial(attribute.getOptions().get(j).getLabel()), strLabelPrice));
                        }
                        ThemeUtils.setViewPagerSelector(mLlSizeValue);
                    } else {
                        ThemeUtils.setViewPagerDeSelector(mLlSizeValue);
                    }
                }
            }
        }

        //Check if all option selected or not
        getSelectedPosition(_arrayList.getConfig().getAttributes(), setSelectedId, mainContainer);

        binding.btnAddToCart.setTag(_arrayList);
    }

    /**
     * Handles a check box change for checkbox and multiple-select options. The option's selected
     * id becomes a comma list of checked option type ids, and its price slot is rebuilt from every
     * checked box's default price. The final price is then recomputed, and the matching value
     * entry's data list gains or loses the toggled id for the cart JSON.
     */
    void handleCheckboxOptionChanged(ModelProductDetails _arrayList,
                                     ArrayList mListDataTempCheck,
                                     ModelCustomFinalData finalModelCustomFinalData,
                                     View finalView,
                                     CompoundButton buttonView,
                                     boolean isChecked) {

        for (int i = 0; i < _arrayList.getConfig().getCustomOptions().size(); i++) {

            ModelConfig.CustomOption cop = (ModelConfig.CustomOption) ((ViewGroup) buttonView.getParent()).getTag();
            ModelConfig.CustomOption co = _arrayList.getConfig().getCustomOptions().get(i);
            if (co.getOptionId().equals(cop.getOptionId())) {
                ModelConfig.ConfigOption op = (ModelConfig.ConfigOption) buttonView.getTag();
                if (isChecked) {
                    // Example: "11" with 12 checked becomes "11,12"; unchecking 11 then finds
                    // "11," and leaves "12".
                    if (co.getSelectedOptionId().isEmpty()) {
                        co.setSelectedOptionId(op.getOptionTypeId());
                    } else {
                        co.setSelectedOptionId(co.getSelectedOptionId() + "," + op.getOptionTypeId());
                    }
                } else {
                    if (co.getSelectedOptionId().contains("," + op.getOptionTypeId())){
                        co.setSelectedOptionId(co.getSelectedOptionId().replace("," + op.getOptionTypeId(), ""));
                    }else if (co.getSelectedOptionId().contains(op.getOptionTypeId() + ",")) {
                        co.setSelectedOptionId(co.getSelectedOptionId().replace(op.getOptionTypeId() + ",", ""));
                    }else if (co.getSelectedOptionId().contains(op.getOptionTypeId())){
                        co.setSelectedOptionId(co.getSelectedOptionId().replace(op.getOptionTypeId(), ""));
                    }
                }
                for (int k = 0; k < customOptionsSelections.size(); k++) {

                    if (customOptionsSelections.get(k).getOrder().equals(cop.getOrder())) {

                        if (!customOptionsSelections.get(k).getSelectedPrices().isEmpty()) {
                            customOptionsSelections.get(k).getSelectedPrices().clear();
                        }

                        // Example: boxes at 2.00 and 3.50 both checked give selected prices [2.0,
                        // 3.5], which add 5.50 to the final price.
                        ArrayList<ModelPrices> mListModelPricesTemp = new ArrayList<>();
                        for (int p = 0; p < ((ViewGroup) buttonView.getParent()).getChildCount(); p++) {
                            AppCompatCheckBox check = (AppCompatCheckBox) ((ViewGroup) buttonView.getParent()).getChildAt(p);
                            if (check.isChecked()) {
                                ModelPrices modelPrices = new ModelPrices();
                                modelPrices.setPrice(Double.valueOf(((ModelConfig.ConfigOption) check.getTag()).getDefaultPrice()));
                                mListModelPricesTemp.add(modelPrices);

                                // The helper list is cleaned of the toggled id and gets it back
                                // for each checked box; its text becomes the value's data.
                                if (!mListDataTempCheck.isEmpty()) {
                                    for (Iterator<Object> iter = mListDataTempCheck.iterator(); iter.hasNext(); ) {
                                        Object string = iter.next();
                                        if (string.equals(op.getOptionTypeId())) {
                                            iter.remove();
                                        }
                                    }
                                }
                                mListDataTempCheck.add(op.getOptionTypeId());
                                finalModelCustomFinalData.setData(mListDataTempCheck.toString());
                            } else {
                                if (!mListDataTempCheck.isEmpty()) {
                                    for (Iterator<Object> iter = mListDataTempCheck.iterator(); iter.hasNext(); ) {
                                        Object string = iter.next();
                                        if (string.equals(op.getOptionTypeId())) {
                                            iter.remove();
                                        }
                                    }
                                }
                            }
                        }
                        customOptionsSelections.get(k).setSelectedPrices(mListModelPricesTemp);
                    }
                }
            }
            // Updating final price
            TextView tvFinalPrice = finalView.findViewById(R.id.activity_product_detail_tv_final_price);
            double productPrice = Double.parseDouble(_arrayList.getProduct().getSelectionPrice());
            double finalPrice = 0;
            for (int j = 0; j < customOptionsSelections.size(); j++) {
                for (int k = 0; k < customOptionsSelections.get(j).getSelectedPrices().size(); k++) {
                    finalPrice += customOptionsSelections.get(j).getSelectedPrices().get(k).getPrice();
                }
            }
            finalPrice += productPrice;

            String strPrice = String.format("%.2f", finalPrice);
            String strPriceFinal = _arrayList.getProduct().getModelPriceFormat().getPattern();

            if (!_arrayList.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                strPrice = strPrice.replace(".", _arrayList.getProduct().getModelPriceFormat().getDecimalSymbol());
            }

            tvFinalPrice.setText(String.format(strPriceFinal, (strPrice)));
        }
        ModelConfig.ConfigOption op = (ModelConfig.ConfigOption) buttonView.getTag();

        // The data list of the matching value entry is what manageAddToCartCall sends as the JSON
        // array.
        for (int i = 0; i < modelCustomFinalDataList.size(); i++) {
            if (modelCustomFinalDataList.get(i).getOptionId().equals(op.getOptionId())) {
                ArrayList mListData = modelCustomFinalDataList.get(i).getDataList();
                if (isChecked) {
                    mListData.add(op.getOptionTypeId());
                } else {
                    mListData.remove(op.getOptionTypeId());
                }
                showLog(mListData.toString() + "Checkbox/Multi---------- For Custom");
            }
        }
    }

    /**
     * Clears a date option: the prompt returns and the stored value is emptied. The option's price
     * slot is cleared, the final price recomputed, and the cross hidden.
     */
    void handleDateOptionCleared(TextView date,
                                 ModelCustomFinalData finalModelCustomFinalData,
                                 ModelProductDetails _arrayList,
                                 View finalView,
                                 ImageView ivCross,
                                 View containerData) {
        date.setText(mActivity.getResources().getString(R.string.please_select_date));
        finalModelCustomFinalData.setData("");

        for (int i = 0; i < _arrayList.getConfig().getCustomOptions().size(); i++) {
            ModelConfig.ConfigOption op = (ModelConfig.ConfigOption) date.getTag();
            ModelConfig.CustomOption co = _arrayList.getConfig().getCustomOptions().get(i);
            if (co.getOptionId().equals(op.getOptionId())) {
                for (int j = 0; j < customOptionsSelections.size(); j++) {
                    if (customOptionsSelections.get(j).getOrder().equals(co.getOrder())) {
                        if (!customOptionsSelections.get(j).getSelectedPrices().isEmpty()) {
                            customOptionsSelections.get(j).getSelectedPrices().clear();
                        }
                    }
                }
            }
            // Updating final price
            TextView tvFinalPrice = finalView.findViewById(R.id.activity_product_detail_tv_final_price);
            double productPrice = Double.parseDouble(_arrayList.getProduct().getSelectionPrice());
            double finalPrice = 0;
            for (int j = 0; j < customOptionsSelections.size(); j++) {
                for (int k = 0; k < customOptionsSelections.get(j).getSelectedPrices().size(); k++) {
                    finalPrice += customOptionsSelections.get(j).getSelectedPrices().get(k).getPrice();
                }
            }
            finalPrice += productPrice;

            String strPrice = String.format("%.2f", finalPrice);
            String strPriceFinal = _arrayList.getProduct().getModelPriceFormat().getPattern();

            if (!_arrayList.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                strPrice = strPrice.replace(".", _arrayList.getProduct().getModelPriceFormat().getDecimalSymbol());
            }

            tvFinalPrice.setText(String.format(strPriceFinal, (strPrice)));
        }
        ivCross.setVisibility(View.GONE);
    }

    /**
     * Same reset for a date-and-time option, with the date-and-time prompt.
     */
    void handleDateTimeOptionCleared(TextView dateTime,
                                     ModelCustomFinalData finalModelCustomFinalData,
                                     ModelProductDetails _arrayList,
                                     View finalView,
                                     ImageView ivCross,
                                     View containerData) {
        dateTime.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));
        finalModelCustomFinalData.setData("");

        for (int i = 0; i < _arrayList.getConfig().getCustomOptions().size(); i++) {
            ModelConfig.ConfigOption op = (ModelConfig.ConfigOption) dateTime.getTag();
            ModelConfig.CustomOption co = _arrayList.getConfig().getCustomOptions().get(i);
            if (co.getOptionId().equals(op.getOptionId())) {
                for (int j = 0; j < customOptionsSelections.size(); j++) {
                    if (customOptionsSelections.get(j).getOrder().equals(co.getOrder())) {
                        if (!customOptionsSelections.get(j).getSelectedPrices().isEmpty()) {
                            customOptionsSelections.get(j).getSelectedPrices().clear();
                        }
                    }
                }
            }
            // Updating final price
            TextView tvFinalPrice = finalView.findViewById(R.id.activity_product_detail_tv_final_price);
            double productPrice = Double.parseDouble(_arrayList.getProduct().getSelectionPrice());
            double finalPrice = 0;
            for (int j = 0; j < customOptionsSelections.size(); j++) {
                for (int k = 0; k < customOptionsSelections.get(j).getSelectedPrices().size(); k++) {
                    finalPrice += customOptionsSelections.get(j).getSelectedPrices().get(k).getPrice();
                }
            }
            finalPrice += productPrice;

            String strPrice = String.format("%.2f", finalPrice);
            String strPriceFinal = _arrayList.getProduct().getModelPriceFormat().getPattern();

            if (!_arrayList.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                strPrice = strPrice.replace(".", _arrayList.getProduct().getModelPriceFormat().getDecimalSymbol());
            }

            tvFinalPrice.setText(String.format(strPriceFinal, (strPrice)));
        }
        ivCross.setVisibility(View.GONE);
    }

    /**
     * Same reset for a time option, with the time prompt.
     */
    void handleTimeOptionCleared(TextView time,
                                 ModelCustomFinalData finalModelCustomFinalData,
                                 ModelProductDetails _arrayList,
                                 View finalView,
                                 ImageView ivCross,
                                 View containerData) {
        time.setText(mActivity.getResources().getString(R.string.please_select_time));
        finalModelCustomFinalData.setData("");

        for (int i = 0; i < _arrayList.getConfig().getCustomOptions().size(); i++) {
            ModelConfig.ConfigOption op = (ModelConfig.ConfigOption) time.getTag();
            ModelConfig.CustomOption co = _arrayList.getConfig().getCustomOptions().get(i);
            if (co.getOptionId().equals(op.getOptionId())) {
                for (int j = 0; j < customOptionsSelections.size(); j++) {
                    if (customOptionsSelections.get(j).getOrder().equals(co.getOrder())) {
                        if (!customOptionsSelections.get(j).getSelectedPrices().isEmpty()) {
                            customOptionsSelections.get(j).getSelectedPrices().clear();
                        }
                    }
                }
            }
            // Updating final price
            TextView tvFinalPrice = finalView.findViewById(R.id.activity_product_detail_tv_final_price);
            double productPrice = Double.parseDouble(_arrayList.getProduct().getSelectionPrice());
            double finalPrice = 0;
            for (int j = 0; j < customOptionsSelections.size(); j++) {
                for (int k = 0; k < customOptionsSelections.get(j).getSelectedPrices().size(); k++) {
                    finalPrice += customOptionsSelections.get(j).getSelectedPrices().get(k).getPrice();
                }
            }
            finalPrice += productPrice;

            String strPrice = String.format("%.2f", finalPrice);
            String strPriceFinal = _arrayList.getProduct().getModelPriceFormat().getPattern();

            if (!_arrayList.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")) {
                strPrice = strPrice.replace(".", _arrayList.getProduct().getModelPriceFormat().getDecimalSymbol());
            }

            tvFinalPrice.setText(String.format(strPriceFinal, (strPrice)));
        }
        ivCross.setVisibility(View.GONE);
    }

    /**
     * Opens the system file chooser for the custom option at index poszz. It remembers the index
     * and the option for the result and records the index as the option's selected id. It then
     * starts an openable ACTION_GET_CONTENT for any type with request 98; the type argument is not
     * used.
     */
    private void imageChooserMethod(ArrayList<ModelConfig.CustomOption> arrayList, String type, int poszz) {
        this.selectedFileIndex = poszz;
        fileTemp = arrayList.get(poszz);
        arrayList.get(poszz).setSelectedOptionId(String.valueOf(selectedFileIndex));
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra("index", poszz);
        setResult(98, intent);
        myStartActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), 98);
    }

    /**
     * Maps file-type words in the supported list to MIME types by substring; "png, pdf" gives
     * ["image/png","application/pdf"]. Because "docx" contains "doc" and "xlsx" contains "xls",
     * those words each add more than one entry.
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
     * Opens the chooser directly when read permission is held; otherwise it asks. A plain denial
     * asks again through this same method, a grant opens the chooser, and a permanent denial shows
     * the settings snackbar.
     */
    public void askForStoragePermission(ArrayList<ModelConfig.CustomOption> customOptions, String supportedFiles, int finalI1) {
        if (PermissionUtils.isGranted(mActivity, PermissionEnum.READ_EXTERNAL_STORAGE)) {
            imageChooserMethod(customOptions, supportedFiles, finalI1);
        } else {
            PermissionManager.Builder()
                    .permission(PermissionEnum.READ_EXTERNAL_STORAGE)
                    .callback((granted, denied, permanentDenied, notFound) -> {
                        if (denied.size() > 0) {
                            askForStoragePermission(customOptions, supportedFiles, finalI1);
                        } else if (granted.size() > 0) {
                            imageChooserMethod(customOptions, supportedFiles, finalI1);
                        }
                        if (permanentDenied.size() > 0) {
                            showDialogDeniedForever();
                        }
                    })
                    .askAgain(true).askAgainCallback((userResponse -> showStoragePermissionDialog(userResponse)))
                    .ask(mActivity);
        }
    }

    /**
     * Snackbar whose theme-coloured action opens this app's settings page.
     */
    public void showDialogDeniedForever() {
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

    /**
     * Opens the app's details page in system settings with request 112.
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);
        myStartActivityForResult(intent, 112);
    }

    /**
     * The storage rationale reuses the camera permission strings.
     */
    public void showStoragePermissionDialog(final AskAgainCallback.UserResponse response) {
        DialogUtils.showAskAgainPermissionDialog(mActivity, getString(R.string.camera_per_required),
                getString(R.string.app_name)
                        + getString(R.string.camera_per_message), Color.parseColor(getPreference().getSecondaryColor()),
                response);
    }

    /**
     * Builds a card for each associated product in a horizontal list, or hides the section when
     * there are none. Each card shows the image, name, price with any discount, rating and review
     * count. Tapping a card opens that product's details, and its wishlist and cart icons have
     * their own handlers.
     */
    private void setupAssociateProducts(final View parentView, final ModelProductDetails modelProductDetails) {
        LinearLayout linearLayoutContainer = parentView.findViewById(R.id.product_detail_associate_layout);
        final LinearLayout linearLayout = parentView.findViewById(R.id.product_detail_associated_product_container);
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
                // Padding example with a 16 pixel margin: the first card gets 8 on the start and 4
                // on the end, middle cards get 4 on both sides, and the last gets 4 and 8. A
                // single card takes the first-card padding.
                if (position == 0) {
                    gridItem.setPadding(mMargin / 2, 0, mMargin / 4, 0);
                } else if (position == products.size() - 1) {
                    gridItem.setPadding(mMargin / 4, 0, mMargin / 2, 0);
                } else {
                    gridItem.setPadding(mMargin / 4, 0, mMargin / 4, 0);
                }

                final ModelProducts data = products.get(position);
                // This id tag is replaced further down by the position tag, which the click
                // handler parses.
                gridItem.setTag(data.getId());
                imageView = gridItem.findViewById(R.id.dashboard_fragment_grid_item_image);
                wishIcon = gridItem.findViewById(R.id.btnPDWishList);
                addToCart = gridItem.findViewById(R.id.btnPDAddToCart);
                textView = gridItem.findViewById(R.id.dashboard_fragment_grid_item_name);
                tvSplPrice = gridItem.findViewById(R.id.dashboard_fragment_grid_item_price);
                priceContainer = gridItem.findViewById(R.id.offer_price_layout);
                tvPrice = gridItem.findViewById(R.id.product_list_item_price);
                tvDiscount = gridItem.findViewById(R.id.offer_percentage_tv);
                ratingBarDash = gridItem.findViewById(R.id.product_rating_0);
                tvTotalReview = gridItem.findViewById(R.id.tv_rating_00);
                ThemeUtils.setTextColor(tvDiscount);
                ThemeUtils.setSecondaryTextColor(tvSplPrice);
                if (data.isWishListed()) {
                    wishIcon.setImageResource(R.drawable.ic_icons_favorite);
                } else {
                    wishIcon.setImageResource(R.drawable.ic_icons_unfavorite);
                }
                //Set Rating
                float rating = 0;
                // Ratings are on a 0 to 100 scale, so "80" becomes 4 stars; empty or "null" values
                // stay at 0.
                if (!data.getAvgRating().isEmpty() && !data.getAvgRating().equals("null")) {
                    rating = (float) (Float.valueOf(data.getAvgRating()) / 20.0);
                }
                if (!data.getReviewCount().isEmpty() && !data.getReviewCount().equals("null")) {
                    tvTotalReview.setText("(" + data.getReviewCount() + ")");
                } else {
                    tvTotalReview.setText("(0)");
                }
                ratingBarDash.setRating(rating);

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
                imageView.setTag(R.id.dashboard_fragment_grid_item_image, position);
                gridItem.setTag(position);
                gridItem.setOnClickListener(v -> {
                    try {
                        int position1 = Integer.parseInt(v.getTag().toString());
                        // HomeActivity opens the details of that position within the associated
                        // list.
                        HomeActivity.loadProductDetail(mActivity, position1, products);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                });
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
                                // The product id sent to login is the associated item's that was
                                // tapped.
                                intent.putExtra("productId", data.getId());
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
     * Creates one dot per image, with the first drawn active; tapping a dot moves the pager to
     * that image. Old dots are removed first.
     */
    private void createPageIndicator(String[] imgUrl, LinearLayout containerViewPagerImgIndicator, final ViewPager viewPagerProductImage) {
        try {
            ImageView dot = null;
            containerViewPagerImgIndicator.removeAllViews();
            LayoutInflater mInflater;
            for (int i = 0; i < imgUrl.length; i++) {
                mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View viewPagerIndicator = Objects.requireNonNull(mInflater).inflate(R.layout.view_pager_indicator, null);

                dot = viewPagerIndicator.findViewById(R.id.view_page_indicator_id);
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
     * Builds one row per grouped child, with name, price and a quantity button (maximum 1000) that
     * writes into the child's qty. A child listed in the stock list with status "0" or the
     * out-of-stock text gets quantity "0", struck-through text, a hidden quantity button and the
     * out-of-stock label.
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
                TextView tvName = view.findViewById(R.id.group_item_tv_name);
                TextView tvPrice = view.findViewById(R.id.group_item_tv_price);
                View viewDivider = view.findViewById(R.id.group_item_divider);
                ThemeUtils.setTextColor(view.findViewById(R.id.option_group_out_of_stock_lbl));
                NumberButton btnNumber = view.findViewById(R.id.group_item_btn_number);
                btnNumber.setMaxBuy(1000);
                btnNumber.setOnValueChangeListener(val -> {
                    data.setQty(val);
                });
                tvName.setText(data.getName());
                tvPrice.setText(data.getPrice());
                // The last row drops its divider.
                if (i == size - 1) {
                    viewDivider.setVisibility(View.GONE);
                }
                view.setTag(data.getId());
                layout.addView(view);
                for (ModelProducts outOfStockData : mOutOfStockProducts) {
                    if (outOfStockData.getId().equals(data.getId())) {
                        String qty = outOfStockData.getQty();
                        if (outOfStockData.getStatus().equals("0") || qty.equalsIgnoreCase(mActivity.getString(R.string.out_of_stock_text))) {
                            data.setQty("0");
                            btnNumber.updateValue("0");
                            tvName.setPaintFlags(tvName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            btnNumber.setVisibility(View.INVISIBLE);
                            view.findViewById(R.id.option_group_out_of_stock_lbl).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }

    /**
     * Loads the URL with Glide, using the app's default request options and showing a thumbnail at
     * 10 percent size first.
     */
    private void setupImage(final ImageView imageView, final String imgURL) {
        Glide.with(mActivity)
                .setDefaultRequestOptions(Utils.getRequestOptions())
                .load(imgURL).thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * Finds the child product that matches the selected size and colour in the config's index
     * JSON, which maps child ids to attribute values, and lets manageSelection show its price.
     * Example: index {"501":{"141":"167","93":"49"}} with keys ["141","93"], size "167" and colour
     * "49" picks "501".
     */
    private void setPriceForColorAndSize(View view) {
        String index = arrayList.get(position).getConfig().getIndex();
        String size_id = "", color_id = "";
        String[] keys = arrayList.get(position).getConfig().getAttributeKeys();
        for (int j = 0; j < arrayList.get(position).getConfig().getAttributes().size(); j++) {
            String code = arrayList.get(position).getConfig().getAttributes().get(j).getCode();
            if (code.equalsIgnoreCase("size")) {
                size_id = arrayList.get(position).getConfig().getAttributes().get(j).getSelectedOptionId();
            }
            if (code.equalsIgnoreCase("color")) {
                color_id = arrayList.get(position).getConfig().getAttributes().get(j).getSelectedOptionId();
            }
        }
        // With both chosen, keys[0] is compared with the size id and keys[1] with the colour id.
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
            // With no size chosen, keys[0] is compared with the colour id.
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
            // Otherwise keys[0] is compared with the size id. An empty index throws when parsed,
            // the exception is caught, and the price stays as it is.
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

    /**
     * Looks up the price entry for the child product id. With a discount, the selection price
     * becomes the special price, the final price adds all selected option prices, and the old
     * price is shown struck through. Without one, the default price is used and the discount views
     * are hidden. Example: special 80.00, default 100.00, discount 20 and one option at 5 give
     * "85.00" beside a struck "100.00".
     */
    private void manageSelection(View view, final String optionId) {

        for (int index = 0; index < arrayList.get(this.position).getConfig().getOptionPriceAl().size(); index++) {
            if (!arrayList.get(position).getConfig().getOptionPriceAl().get(index).getProductId().equals(optionId)) {
                continue;
            }

            LinearLayout specialPriceLayout = view.findViewById(R.id.product_detail_special_price_layout);
            TextView tvPrice = view.findViewById(R.id.activity_product_detail_tv_price);
            TextView tvFinalPrice = view.findViewById(R.id.activity_product_detail_tv_final_price);
            TextView tvPriceOff = view.findViewById(R.id.details_tv_price_off);
            String outputPattern = arrayList.get(position).getProduct().getModelPriceFormat().getPattern();
            String txtSpecialPrice = arrayList.get(this.position).getConfig().getOptionPriceAl()
                    .get(index).getDefaultSpecialPrice();
            String txtDefaultPrice = arrayList.get(this.position).getConfig().getOptionPriceAl()
                    .get(index).getDefaultProductPrice();
            int saveDiscount = arrayList.get(this.position).getConfig().getOptionPriceAl()
                    .get(index).getSaveDiscount();

            if (saveDiscount != 0) {

                arrayList.get(position).getProduct().setSelectionPrice(txtSpecialPrice);
                String txtPriceOff = saveDiscount + "% " + mActivity.getString(R.string.per_off_string);
                tvPriceOff.setText(txtPriceOff);

                double mPrice = Double.parseDouble(txtSpecialPrice);

                for (int i = 0; i < arrayList.get(this.position).getSelectionArrayList().size(); i++) {
                    for (int j = 0; j < arrayList.get(this.position).getSelectionArrayList().get(i).getSelectedPrices().size(); j++) {
                        double tPrice = arrayList.get(this.position).getSelectionArrayList().get(i).getSelectedPrices().get(j).getPrice();
                        mPrice = mPrice + tPrice;
                    }
                }

                // "%.02f" gives two decimals, the same as "%.2f".
                String mFinalPrice = String.format("%.02f", mPrice);

                if(!arrayList.get(position).getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")){
                    mFinalPrice = mFinalPrice.replace(".", arrayList
                            .get(position).getProduct()
                            .getModelPriceFormat().getDecimalSymbol());

                    txtDefaultPrice = txtDefaultPrice.replace(".", arrayList
                            .get(position).getProduct()
                            .getModelPriceFormat().getDecimalSymbol());
                }

                // In the discount branch, the pattern is applied only when it is non-empty.
                if(!outputPattern.isEmpty()){
                    mFinalPrice = String.format(outputPattern, mFinalPrice);
                }

                tvFinalPrice.setText(mFinalPrice);

                if(!outputPattern.isEmpty()){
                    txtDefaultPrice = String.format(outputPattern, txtDefaultPrice);
                }

                tvPrice.setText(txtDefaultPrice);
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                tvPriceOff.setVisibility(View.VISIBLE);
                specialPriceLayout.setVisibility(View.VISIBLE);

            } else {

                arrayList.get(position).getProduct().setSelectionPrice(txtDefaultPrice);

                tvPrice.setVisibility(View.GONE);
                tvPriceOff.setVisibility(View.GONE);
                specialPriceLayout.setVisibility(View.GONE);

                double mPrice = Double.parseDouble(txtDefaultPrice);

                for (int i = 0; i < arrayList.get(this.position).getSelectionArrayList().size(); i++) {
                    for (int j = 0; j < arrayList.get(this.position).getSelectionArrayList().get(i).getSelectedPrices().size(); j++) {
                        double tPrice = arrayList.get(this.position).getSelectionArrayList().get(i).getSelectedPrices().get(j).getPrice();
                        mPrice = mPrice + tPrice;
                    }
                }

                String mFinalPrice = String.format("%.2f", mPrice);
                if(!arrayList.get(position).getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")){
                    mFinalPrice = mFinalPrice.replace(".", arrayList
                            .get(position).getProduct()
                            .getModelPriceFormat().getDecimalSymbol());
                }

                mFinalPrice = String.format(outputPattern, mFinalPrice);
                tvFinalPrice.setText(mFinalPrice);
            }
        }

    }

    /**
     * Finds the tapped option's attribute and its child products, then hides options of other
     * attributes that share no child product. The inner break ends only the scan of that
     * attribute.
     */
    private void getSelectedPosition(final ArrayList<ModelConfig.Attribute> options, final String configOption, final View view) {
        for (int i = 0; i < options.size(); i++) {
            final ModelConfig.Attribute rOption = options.get(i);
            final ArrayList<ModelConfig.Option> option = rOption.getOptions();
            for (int j = 0; j < option.size(); j++) {
                final ModelConfig.Option mOption = option.get(j);
                if (mOption.getId().equals(configOption)) {
                    final String[] product = mOption.getProducts();
                    final ArrayList<ModelConfig.Option> availableOptionList = getAvailableOptions(options, rOption.getId(), product);
                    updateOptionSelectionUI(availableOptionList, rOption.getId(), view);
                    break;
                }
            }
        }

        showLog("####Id : " + configOption);

    }

    /**
     * Turns a Calendar into the JSON kept as a custom option's selected id, with numeric values.
     * "date" gives day, year and a month counted from 1; "time" gives the 12-hour hour, the minute
     * and "AM" or "PM" from AM_PM 0 or 1; "date_time" gives all six. For 14:05 this is
     * {"hour":2,"minute":5,"day_part":"PM"}. Other types give "".
     */
    private String createDateJson(final String type, final Calendar calendar) {
        try {
            String amPM[] = {"AM", "PM"};
            switch (type) {
                case "date":
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("day", calendar.get(Calendar.DATE));
                    jsonObject.put("year", calendar.get(Calendar.YEAR));
                    jsonObject.put("month", calendar.get(Calendar.MONTH) + 1);
                    return jsonObject.toString();
                case "time":
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("hour", calendar.get(Calendar.HOUR));
                    jsonObject1.put("minute", calendar.get(Calendar.MINUTE));
                    jsonObject1.put("day_part", amPM[calendar.get(Calendar.AM_PM)]);
                    return jsonObject1.toString();
                case "date_time":
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("day", calendar.get(Calendar.DATE));
                    jsonObject2.put("month", calendar.get(Calendar.MONTH) + 1);
                    jsonObject2.put("year", calendar.get(Calendar.YEAR));
                    jsonObject2.put("hour", calendar.get(Calendar.HOUR));
                    jsonObject2.put("minute", calendar.get(Calendar.MINUTE));
                    jsonObject2.put("day_part", amPM[calendar.get(Calendar.AM_PM)]);
                    return jsonObject2.toString();
                default:
                    return "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * For every child product of the tapped option, collects the options of the other attributes
     * that list that product. Example: Red has [p1,p2], S has [p1] and M has [p3], so tapping Red
     * gives [S]. An option sharing several products is added once per shared product.
     */
    private ArrayList<ModelConfig.Option> getAvailableOptions(final ArrayList<ModelConfig.Attribute> options,
                                                              final String attributeId, final String[] productOptionId) {
        final ArrayList<ModelConfig.Option> availableOptions = new ArrayList<>();
        for (final String product : productOptionId) {
            for (final ModelConfig.Attribute opt : options) {
                if (!opt.getId().equals(attributeId)) {
                    for (final ModelConfig.Option option : opt.getOptions()) {

                        final String[] products = option.getProducts();
                        for (final String str : products) {
                            if (product.equals(str)) {
                                availableOptions.add(option);
                                showLog("Id : " + option.getId() + " Name : " + option.getLabel());
                                break;
                            }
                        }
                    }
                }
            }
        }
        return availableOptions;
    }

    /**
     * Walks all option rows under the tapped row's parent. In attribute rows other than the tapped
     * one, it shows options found in the available list and hides the rest. Custom-option rows
     * have no tag and are skipped.
     */
    private void updateOptionSelectionUI(final ArrayList<ModelConfig.Option> availableOptionList, final String
            attributeId, final View view) {
        try {
            final LinearLayout llOptionRoot = (LinearLayout) view.getParent();
            if (llOptionRoot.getChildCount() <= 0) {
                return;
            }
            for (int i = 0; i < llOptionRoot.getChildCount(); i++) {

                LinearLayout llOptionContainer = null;
                final HorizontalScrollView horizontalScrollView = llOptionRoot.getChildAt(i)
                        .findViewById(R.id.option_horizontal_scroll);
                // A visible scroll marks an attribute row, whose options sit in
                // option_container_scroll.
                if (horizontalScrollView.getVisibility() == View.VISIBLE) {
                    llOptionContainer = llOptionRoot.getChildAt(i)
                            .findViewById(R.id.option_container_scroll);
                } else {
                    llOptionContainer = llOptionRoot.getChildAt(i)
                            .findViewById(R.id.option_container);
                }

                final String llAttributeId = (String) llOptionContainer.getTag();
                if (llAttributeId != null && !llAttributeId.equals(attributeId)) {
                    for (int j = 0; j < llOptionContainer.getChildCount(); j++) {
                        final View childView = llOptionContainer.getChildAt(j);
                        // A child ends up visible only if it matches an available option; with an
                        // empty list, it keeps its current visibility.
                        for (final ModelConfig.Option availableOption : availableOptionList) {
                            if (availableOption.getId().equals(childView.getTag().toString())) {
                                childView.setVisibility(View.VISIBLE);
                                break;
                            } else {
                                childView.setVisibility(View.GONE);
                            }
                        }
                        showLog("Option Item : " + childView.getTag());
                    }
                }

                showLog("Option Container : " + llAttributeId);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opts this screen in to the result handling done in myOnActivityResult.
     */
    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }

    /**
     * Dispatches on the request codes this class starts with: 98 file pick, 101 login for the
     * design tool, 911 design done, 456 return from settings, 56 delivery date and 99 login for
     * the wishlist.
     */
    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 98:

                // RESULT_OK is -1; cancelled picks or missing data do nothing.
                if (data != null && resultCode == -1) {
                    Uri uri = data.getData();
                    String filePath = null;
                    // Both branches resolve the path through FileUtils.getPickedFilePath; only the
                    // non-downloads branch falls back to the raw Uri path when that returns null.
                    if (FileUtils.isDownloadsDocument(uri)) {
                        filePath = FileUtils.getPickedFilePath(mActivity, uri);

                    } else {

                        filePath = FileUtils.getPickedFilePath(mActivity, uri);
                        if (filePath == null) {
                            filePath = uri.getPath();
                        }

                    }

                    // Only the entry whose index equals selectedFileIndex takes the file.
                    if (filePath != null) {
                        final File file = new File(filePath);

                        for (int i = 0; i < modelFilesDataList.size(); i++) {

                            if (modelFilesDataList.get(i).getLabelChooseImageName() != null) {

                                if (modelFilesDataList.get(i).getIndex() == selectedFileIndex) {

                                    // A file type outside the supported list stops with a toast,
                                    // and the file is not stored.
                                    if (!FileUtils.isFileSupported(file.getPath(), modelFilesDataList.get(i)
                                            .getSupportedFiles())) {
                                        showToast("Only " + modelFilesDataList.get(i)
                                                .getSupportedFiles() + " supported");
                                        return;
                                    }

                                    // For images with a configured width limit, the bitmap is
                                    // decoded, and a size over the limits stops with a toast;
                                    // limits of 800 x 600 reject a 1024 x 768 image.
                                    if (FileUtils.isImageFile(filePath) && modelFilesDataList.get(i).getMaxFileWidth() != 0
                                            && modelFilesDataList.get(i).getMaxFileWidth() != 0) {
                                        Bitmap bitmap = null;
                                        try {
                                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        if (bitmap != null) {
                                            if (bitmap.getWidth() > modelFilesDataList.get(i).getMaxFileWidth() || bitmap.getHeight() > modelFilesDataList.get(i).getMaxFileHeight()) {
                                                showToast(
                                                        "Maximum allowed size is " + modelFilesDataList.get(i).getMaxFileWidth() + "px X " + modelFilesDataList.get(i).getMaxFileHeight() + "px"
                                                );
                                                return;
                                            }
                                        }

                                    }

                                    // The label shows the file name, and the entry holds the file
                                    // for the cart request.
                                    modelFilesDataList.get(i).getLabelChooseImageName()
                                            .setText(file.getName());
                                    modelFilesDataList.get(i).setFile(file);

                                    // The file option's price slot takes the default price of its
                                    // first config option. The final price is then rebuilt from
                                    // modelDetails' selection price plus all option prices.
                                    if (fileTemp != null) {

                                        for (int j = 0; j < customOptionsSelections.size(); j++) {

                                            if (customOptionsSelections.get(j).getOrder().equals(fileTemp.getOrder())) {

                                                if (!customOptionsSelections.get(j).getSelectedPrices().isEmpty()) {
                                                    customOptionsSelections.get(j).getSelectedPrices().clear();
                                                }

                                                ModelPrices modelPrices = new ModelPrices();
                                                modelPrices.setPrice(Double.valueOf(fileTemp.getConfigOptions().get(0).getDefaultPrice()));

                                                ArrayList<ModelPrices> currentArrayList = new ArrayList<>();
                                                currentArrayList.add(modelPrices);

                                                customOptionsSelections.get(j).setSelectedPrices(currentArrayList);
                                            }
                                        }

                                        // Example: a selection price of 50.00 and a file option at
                                        // 3 give 53.00 before the decimal symbol and pattern are
                                        // applied.
                                        double mPrice = Double.parseDouble(modelDetails.getProduct().getSelectionPrice());

                                        for (int j = 0; j < customOptionsSelections.size(); j++) {
                                            for (int k = 0; k < customOptionsSelections.get(j).getSelectedPrices().size(); k++) {

                                                double tPrice = customOptionsSelections.get(j).getSelectedPrices().get(k).getPrice();
                                                mPrice = mPrice + tPrice;

                                            }
                                        }

                                        String mFinalPrice = String.format("%.2f", mPrice);

                                        if(!modelDetails.getProduct().getModelPriceFormat().getDecimalSymbol().equals(".")){
                                            mFinalPrice = mFinalPrice.replace(".", modelDetails
                                                    .getProduct()
                                                    .getModelPriceFormat().getDecimalSymbol());
                                        }

                                        mFinalPrice = String.format(modelDetails
                                                        .getProduct()
                                                        .getModelPriceFormat().getPattern(),
                                                mFinalPrice);

                                        TextView tvFinalPrice = binding.detailsContainer.findViewById(R.id.activity_product_detail_tv_final_price);
                                        tvFinalPrice.setText(mFinalPrice);
                                    }

                                }
                            }
                        }
                    }
                }
                break;

            case 896:
                if (PermissionUtils.isGranted(mActivity, PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                    break;
                }
                // Without storage permission, handle it like 101

            case 101:
                // A login result that carries the design URL goes straight on to the design screen
                // with request 911.
                if (resultCode == RESULT_OK && data != null) {
                    if (data.hasExtra("BYI Url")) {
                        Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                        intent.putExtra("byi_url", data.getStringExtra("BYI Url"));
                        myStartActivityForResult(intent, 911);
                    }
                }
                break;

            case 911:
                // After a successful design the cart button is clicked, which goes back to the
                // cart or opens it.
                if (resultCode == RESULT_OK) {
                    binding.btnShoppingCart.performClick();
                }
                break;

            case 456:
                // Back from settings: if both permissions are now granted, the permission check
                // runs again with the stored arguments and opens the design screen.
                if (PermissionUtils.isGranted(mActivity, PermissionEnum.CAMERA,
                        PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
                    checkCameraStoragePermission(byiUrl, postData, formKey);
                }
                break;

            case 56:
                // The delivery-date result sets the selected flag and shows the chosen text with
                // the delivery icon. It also stores call-me, charges, comment and time slot for
                // the cart request.
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    isDateTimeSelected = data.getExtras().getBoolean("selected");

                    TextView tvDateTime = binding.detailsContainer.findViewById(R.id.tvDateTimeSelection);
                    tvDateTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delivery_time, 0, 0, 0);
                    tvDateTime.setText(data.getExtras().getString("selectedDate"));

                    ddsCallMe = data.getExtras().getBoolean("callMe");
                    ddsCharges = data.getExtras().getString("charges");
                    ddsComment = data.getExtras().getString("comment");
                    ddsTimeSlot = data.getExtras().getString("timeslot");
                    // The deprecated Date(String) constructor throws IllegalArgumentException for
                    // text it cannot parse.
                    ddsDate = new Date(data.getExtras().getString("selectedDate"));

                    // Calendar-view results show the formatted date and keep the chosen date and
                    // slot. Time-slot results keep the slot date and positions and show the slot
                    // date text.
                    if (data.getExtras().getBoolean("isCalenderView")) {
                        tvDateTime.setText(mActivity.getResources().getString(R.string.delivery_scheduled_on)
                                + " " + getFormateDate(ddsDate));

                        setDDSDateSelected = data.getExtras().getString("setDDSDateSelected");
                        setDDSDateSlotSelectedDateOrTime = data.getExtras().getString("setDDSDateSlotSelectedDateOrTime");
                    } else {
                        selectedDDSTimeSlotDate = data.getExtras().getString("selectedDDSTimeSlotDate");
                        timeSlotPos = data.getExtras().getString("timeSlotPos");
                        timeHeaderPos = data.getExtras().getString("timeHeaderPos");

                        tvDateTime.setText(selectedDDSTimeSlotDate);
                    }

                }
                break;

            case 99:
                // After login from the wishlist button, the automatic toggle is armed and position
                // moves to the product with the returned id, staying 0 if none matches.
                // initViewPager consumes the flag on its next run.
                if (resultCode == -1 && data != null && data.hasExtra("productId")) {
                    autoAddToWishList = true;
                    productId = data.getStringExtra("productId");
                    position = 0;

                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).getProduct().getId().equals(productId)) {
                            position = i;
                            break;
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

}
