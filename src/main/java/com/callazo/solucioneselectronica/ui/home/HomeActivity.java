/*
 * Hosts the main shopping screen: a fragment container for the dashboard and other pages, a
 * navigation drawer with CMS links and a nested category tree, an optional bottom navigation bar
 * built from stored module names, and a bottom sheet that shows secondary pages. Setup runs from
 * init, which creates the presenter and wires the in-app update listener, then builds views,
 * listeners, menus, drawer, CMS rows and categories before it handles launch extras. Most
 * navigation goes through the presenter's performDrawerClickListener with an int code and an
 * optional Bundle, while the presenter calls back into the HomeView methods declared here. Back
 * presses, activity results and search results are routed by the fragment currently shown and by
 * request code. State shared across methods includes the view binding, the bottom sheet behavior,
 * the selected category row and the static search keyword in GVs.
 */
package com.callazo.solucioneselectronica.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.animation.FlipAnimation;
import com.callazo.solucioneselectronica.databinding.ActivityHomeBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelCMSPage;
import com.callazo.solucioneselectronica.pojo.ModelCategory;
import com.callazo.solucioneselectronica.pojo.ModelItem;
import com.callazo.solucioneselectronica.pojo.ModelItemList;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelSubCategory;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.ui.aboutus.AboutUsFragment;
import com.callazo.solucioneselectronica.ui.address.AddressFragment;
import com.callazo.solucioneselectronica.ui.apppreferences.AppPreferencesFragment;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.byi.BYIFragment;
import com.callazo.solucioneselectronica.ui.categories.CategoriesFragment;
import com.callazo.solucioneselectronica.ui.cms.CMSFragment;
import com.callazo.solucioneselectronica.ui.contactus.ContactUsFragment;
import com.callazo.solucioneselectronica.ui.dashboard.DashboardFragment;
import com.callazo.solucioneselectronica.ui.faqs.FaqsFragment;
import com.callazo.solucioneselectronica.ui.filter.FilterActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.notification.NotificationFragment;
import com.callazo.solucioneselectronica.ui.offer.OfferFragment;
import com.callazo.solucioneselectronica.ui.ongoingoffers.OngoingOfferFragment;
import com.callazo.solucioneselectronica.ui.orderlist.OrderListFragment;
import com.callazo.solucioneselectronica.ui.policy.PolicyFragment;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.ui.products.ProductsFragment;
import com.callazo.solucioneselectronica.ui.search.SearchActivity;
import com.callazo.solucioneselectronica.ui.setting.SettingsFragment;
import com.callazo.solucioneselectronica.ui.shoppingcart.ShoppingCartActivity;
import com.callazo.solucioneselectronica.ui.userprofile.UserProfileFragment;
import com.callazo.solucioneselectronica.ui.wishlist.WishListFragment;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.FileUtils;
import com.callazo.solucioneselectronica.utility.FragmentUtils;
import com.callazo.solucioneselectronica.utility.GVs;
import com.callazo.solucioneselectronica.utility.GoogleAnalyticsHandler;
import com.callazo.solucioneselectronica.utility.NetworkStateReceiver;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rebus.permissionutils.PermissionManager;

/**
 * Acts as the HomeView for a HomePresenter; getPresenter, getPreference, showLog and the
 * myStartActivityForResult/myOnActivityResult pair are inherited rather than declared here.
 */
public class HomeActivity extends BaseActivity<HomeContract.HomePresenter> implements HomeContract.HomeView {

    /**
     * View ids reused as action codes: they go to performDrawerClickListener in the same int
     * argument that elsewhere takes the literals 0, 2, 5, 6 and 7, and FRG_ID_PROFILE reuses the
     * username view's id.
     */
    private static final int FRG_ID_WISH_LIST = R.id.wishListLayout;
    private static final int FRG_ID_ORDER = R.id.orderLayout;
    private static final int FRG_ID_ADDRESS = R.id.addressLayout;
    private static final int FRG_ID_PROFILE = R.id.tvUsername;
    PopupMenu mPopupMenu;
    public AppCompatActivity mActivity;
    /**
     * Created in init, registered for connectivity broadcasts in each onResume and unregistered in
     * onStop, so its registration follows the visible part of the lifecycle.
     */
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Intent extra key for a search query; it is read from the launch intent in getExtraData and
     * from SearchActivity's result in myOnActivityResult.
     */
    public static final String SEARCH_KEY = "search_key";
    public ActivityHomeBinding binding;
    /**
     * Controls the bottom sheet used for secondary pages; openBottomSheet and the popup menu
     * expand it, and the callback set in init refreshes the dashboard when it collapses.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    Task<AppUpdateInfo> appUpdateInfoTask;
    /**
     * Request code handed to startUpdateFlowForResult in checkForTheUpdate; onActivityResult only
     * logs results that carry it.
     */
    private final int MY_REQUEST_CODE = 1035;
    AppUpdateManager appUpdateManager;
    InstallStateUpdatedListener listener;
    /**
     * Set by the first back press on the dashboard and cleared by a timer after 2000 ms; a second
     * press while it is true finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    UserPreferences userPreferences;
    public static boolean reloadDashboard;

    /**
     * Opens ProductDetailActivity for objects.get(position) and passes the whole list, converted
     * to a ModelItemList, so the detail screen gets every product plus the start index; position
     * must be a valid index, or get throws IndexOutOfBoundsException.
     */
    public static void loadProductDetail(Activity activity, int position, ArrayList<ModelProducts> objects) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("arrayList", getParsableArrayList(objects));
        intent.putExtra("productId", objects.get(position).getId());
        // CLEAR_TOP finishes any activities above an existing ProductDetailActivity in this task,
        // so repeated opens do not pile up detail screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        ActivityUtils.activitySlideInRightAnimation(activity);
    }

    /**
     * Copies each ModelProducts into a ModelItem field by field and keeps list order, so indices
     * still match the position passed alongside; an empty input gives a ModelItemList holding an
     * empty list.
     */
    private static ModelItemList getParsableArrayList(ArrayList<ModelProducts> objects) {
        ModelItemList modelItemList = new ModelItemList();
        ArrayList<ModelItem> data = new ArrayList<>();
        for (ModelProducts item : objects) {
            ModelItem pItem = new ModelItem();
            pItem.setProductId(item.getId());
            pItem.setProductName(item.getName());
            pItem.setPrice(item.getPrice());
            pItem.setImage(item.getImage());
            pItem.setType(item.getType());
            pItem.setInStock(item.getInStock());
            pItem.setByiURL(item.getByiUrl());
            pItem.setPreloaded(item.isPreloaded());
            // The full product also travels as the text produced by ModelProducts.toString.
            pItem.setProductJson(item.toString());
            pItem.setAvgRating(item.getAvgRating());
            pItem.setReviewCount(item.getReviewCount());
            data.add(pItem);
        }
        modelItemList.setListItems(data);
        return modelItemList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getResourceView() {
        // Inflates the view binding; every later method reads views through binding, so this has
        // to run before init.
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter is set first because the steps and helpers below call getPresenter.
        setPresenter(new HomePresenter());
        GoogleAnalyticsHandler.setScreenName(getString(R.string.activity_Dashboard));
        //initialization
        mActivity = this;
        // mActivity was assigned just above; UserPreferences and the in-app update setup both take
        // it as their context.
        userPreferences = new UserPreferences(mActivity);
        networkStateReceiver = new NetworkStateReceiver();
        // Create instance of Bottom sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        // Needs mActivity; registers the install listener and starts an update check before any
        // view setup.
        setUpInAppUpdate();
        // Only transitions to the collapsed state are acted on; onSlide is left empty.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Collapsing hides any keyboard left open by a sheet page and, when the dashboard
                // is the current main fragment, calls its onResume directly so it refreshes.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    Utils.hideKeyboard(mActivity);
                    // Refresh the dashboard once the bottom sheet is collapsed
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment instanceof DashboardFragment) {
                        fragment.onResume();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        //setup our app release version
        setVersioncode(getPresenter().getVersionCode());
        // Order matters here: initViews clears the drawer's click listener before initListeners
        // sets a new one, so swapping them would leave the drawer without its close-on-click
        // handler.
        initViews();
        initListeners();
        initPopupMenus();
        initDrawerLayout();
        setupCMSPages();
        setupPreferencesData();
        // Asks the presenter to fill categoryContainer; the parseCategoryList overrides below are
        // the view methods that inflate category rows into a container.
        getPresenter().getCategoryList(binding.categoryContainer);
        // Runs last so a notification or search extra can navigate on top of a fully built drawer
        // and menu.
        getExtraData();
        showLog("R-Version" + getPresenter().getVersionCode());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "123");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "examplecorp");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        // Logs a SELECT_CONTENT analytics event and sets a user property, both with fixed values,
        // on every init.
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        FirebaseAnalytics.getInstance(mActivity).setUserProperty("examplecorp", "demo");
        // Device registration is delegated to the presenter.
        getPresenter().registerDevice();
    }

    /**
     * Wires click handling for the toolbar, drawer rows, category and other-menu toggles, logout
     * row and options menu; it only sets listeners and navigates nowhere itself.
     */
    private void initListeners() {
        binding.tvLoginStatus.setOnClickListener(view -> {
            checkLoginStatus();
        });

        //handle touch event for drawer layout and listview
        binding.drawerLayout.setOnClickListener(view -> onDrawerClick());
        binding.drawerList.setOnClickListener(view -> onDrawerClick());
        //header view layout for drawer
        binding.drawerHeader.setOnClickListener(view -> {
            // The drawer header opens the profile for signed-in users and otherwise starts the
            // same login path as the login label.
            if (getPreference().isLoggedIn()) {
                //to redirect user to his profile screen
                getPresenter().performDrawerClickListener(FRG_ID_PROFILE, null);
            } else {
                checkLoginStatus();
            }
        });
        binding.ivSearch.setOnClickListener(view -> {
            //to redirect user to search screen
            Intent intent = new Intent(mActivity, SearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Request code 1 brings the chosen query back through myOnActivityResult, which opens
            // or refreshes the product list.
            myStartActivityForResult(intent, 1);
        });
        //handle action to navigate user to his wishlist
        binding.wishListLayout.setOnClickListener(view -> {
            getPresenter().performDrawerClickListener(FRG_ID_WISH_LIST, null);
        });
        binding.orderLayout.setOnClickListener(view -> {
            getPresenter().performDrawerClickListener(FRG_ID_ORDER, null);
        });
        binding.addressLayout.setOnClickListener(view -> {
            getPresenter().performDrawerClickListener(FRG_ID_ADDRESS, null);
        });
        // These rows open their page in the bottom sheet through openBottomSheet, which also
        // closes the drawer first.
        binding.byiMyDesign.setOnClickListener(view -> {
            Fragment fragment = new BYIFragment();
            openBottomSheet(fragment);
        });
        binding.tvContactUs.setOnClickListener(view -> {
            Fragment fragment = new ContactUsFragment();
            openBottomSheet(fragment);
        });
        binding.tvAboutUs.setOnClickListener(view -> {
            Fragment fragment = new AboutUsFragment();
            openBottomSheet(fragment);
        });
        binding.tvPrivacyPolicy.setOnClickListener(view -> {
            Fragment fragment = new PolicyFragment();
            openBottomSheet(fragment);
        });
        binding.tvFaQs.setOnClickListener(view -> {
            Fragment fragment = new FaqsFragment();
            openBottomSheet(fragment);
        });

        //to handle visibility of category list
        binding.drawerCategoriesTitleLayout.setOnClickListener(v -> {
            // Toggles the drawer category list and swaps the add or subtract icon to match the new
            // state.
            if (binding.categoryContainer.getVisibility() == View.VISIBLE) {
                binding.categoryContainer.setVisibility(View.GONE);
                binding.ivToggleCategories.setImageDrawable(getResources().getDrawable(R.drawable.ic_vector_add));
            } else {
                binding.categoryContainer.setVisibility(View.VISIBLE);
                binding.ivToggleCategories.setImageDrawable(getResources().getDrawable(R.drawable.ic_vector_subtract));
            }
        });

        binding.notificationLayout.setOnClickListener(view -> {
            onOrderNotificationLayoutClick();
        });
        binding.openNotificationMenu.setOnClickListener(view -> {
            onOrderNotificationLayoutClick();
        });
        binding.preferencesMenu.setOnClickListener(view -> {
            // Uses action code 7, the same code the bottom navigation sends for its preferences
            // item.
            getPresenter().performDrawerClickListener(7, null);
        });
        binding.settingsMenu.setOnClickListener(view -> {
            // Shows SettingsFragment in the bottom sheet with the same steps as openBottomSheet,
            // written inline.
            closeDrawer();
            binding.bottomSheet.removeAllViews();
            getSupportFragmentManager().beginTransaction().add(R.id.bottomSheet, new SettingsFragment()).commit();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        binding.logoutLayout.setOnClickListener(view -> {
            // Signed-in users get a confirmation dialog; guests are sent to LoginActivity and this
            // activity finishes, unlike checkLoginStatus, which keeps it in the back stack.
            if (getPreference().isLoggedIn()) {
                closeDrawer();
                String title = getString(R.string.dialog_logout_title);
                String message = getString(R.string.dialog_logout_content);
                DialogUtils.showTwoCallBackAlertDialog(mActivity, title, message, Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // On confirm, a progress dialog is shown, the presenter logs out, the
                        // stored profile picture file is deleted and the local database is
                        // cleared, in that order.
                        DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.processing));
                        getPresenter().performLogout();
                        removeProfilePicture();
                        new DBController(mActivity).clearDb();
                    }

                    @Override
                    public void onNegativeClick() {
                        //So our user will stay on the activity
                    }
                });

            } else {
                // Posting defers the launch, transition and finish until the current click
                // handling has returned.
                new Handler().post(() -> {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    ActivityUtils.activitySlideInRightAnimation(this);
                    finish();
                });
            }
        });

        binding.ivOptionMenu.setOnClickListener(view -> {
            Utils.hideKeyboard(mActivity);
            // mPopupMenu is built in initPopupMenus during init, before any click can reach this
            // listener.
            mPopupMenu.show();
        });

        //to open shopping cart screen
        binding.cartLayout.setOnClickListener(view -> {
            Utils.hideKeyboard(mActivity);
            // The cart opens as a separate activity, so this screen and its fragments stay as they
            // are underneath.
            startActivity(new Intent(mActivity, ShoppingCartActivity.class));
            ActivityUtils.activitySlideInRightAnimation(this);
        });

        //to open navigation drawer
        binding.ivDrawer.setOnClickListener(view -> {
            Utils.hideKeyboard(mActivity);
            // Opens the drawer only when it is closed, so repeated taps change nothing.
            if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START))
                binding.drawerLayout.openDrawer(GravityCompat.START, true);
        });

        //to get landing page
        binding.ivHome.setOnClickListener(view -> {
            Utils.hideKeyboard(mActivity);
            // Item id 1 is the "home" entry added in manageBottomSheetNavigation(). It only exists
            // when bottom navigation is enabled and lists "home", which is why the checks come
            // first.
            binding.bottomNavigationView.getMenu().setGroupCheckable(0, true, true);
            if (getPreference().isBottomNavEnabled() && binding.bottomNavigationView.getMenu().findItem(1) != null)
                binding.bottomNavigationView.getMenu().findItem(1).setChecked(true);

            // Replaces any static filter selections held by FilterActivity with an empty list; a
            // null value is left null.
            if (FilterActivity.tmpSelectedOptions != null) {
                FilterActivity.tmpSelectedOptions = new ArrayList<>();
            }
            // Rebuilds the drawer categories from the cached Constants.categories when present,
            // otherwise fetches again through the presenter; clearing first prevents duplicate
            // rows.
            binding.categoryContainer.removeAllViews();
            if (Constants.categories.isEmpty()) {
                getPresenter().getCategoryList(binding.categoryContainer);
            } else {
                parseCategoryList(Constants.categories, binding.categoryContainer);
            }
            // Swaps in a fresh DashboardFragment tagged Dashboard.
            FragmentUtils.replaceFragmentPS(mActivity, new DashboardFragment(), "Dashboard");
        });

        binding.categoryMenu.setOnClickListener(view -> {
            // In RTL the arrow turns relative to its current angle, in LTR it is set to an
            // absolute angle. Example in RTL starting at 0: opening gives -90 and closing returns
            // to 0; in LTR opening sets 90 and closing sets 0.
            if (binding.categoryContainer.getVisibility() == View.VISIBLE) {
                binding.categoryContainer.setVisibility(View.GONE);
                if (getPreference().isRtl()) {
                    binding.ivCategoryToggle.setRotation(binding.ivCategoryToggle.getRotation() + 90);
                } else {
                    binding.ivCategoryToggle.setRotation(0);
                }
            } else {
                binding.categoryContainer.setVisibility(View.VISIBLE);
                if (getPreference().isRtl()) {
                    binding.ivCategoryToggle.setRotation(binding.ivCategoryToggle.getRotation() - 90);
                } else {
                    binding.ivCategoryToggle.setRotation(90);
                }

            }
        });
        binding.otherMenu.setOnClickListener(view -> {
            // Same expand, collapse and arrow rotation rules as the category menu above, applied
            // to the other-menu section.
            if (binding.otherMenuContent.getVisibility() == View.VISIBLE) {
                binding.otherMenuContent.setVisibility(View.GONE);
                if (getPreference().isRtl()) {
                    binding.ivToggleOtherMenuContent.setRotation(binding.ivToggleOtherMenuContent.getRotation() + 90);
                } else {
                    binding.ivToggleOtherMenuContent.setRotation(0);
                }
            } else {
                binding.otherMenuContent.setVisibility(View.VISIBLE);
                if (getPreference().isRtl()) {
                    binding.ivToggleOtherMenuContent.setRotation(binding.ivToggleOtherMenuContent.getRotation() - 90);
                } else {
                    binding.ivToggleOtherMenuContent.setRotation(90);
                }
            }
        });
    }

    /**
     * Creates the Play Core update manager, builds a listener that logs download progress, offers
     * installation once downloaded and unregisters itself when installed, registers it, then
     * checks for a flexible update.
     */
    private void setUpInAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(mActivity);
        // Returns an intent object that you use to check for an update.
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Create a listener to track request state updates.
        listener = state -> {
            // DOWNLOADING only logs bytesDownloaded and totalBytesToDownload; no progress is shown
            // to the user.
            if (state.installStatus() == InstallStatus.DOWNLOADING) {
                long bytesDownloaded = state.bytesDownloaded();
                long totalBytesToDownload = state.totalBytesToDownload();
                showLog(String.valueOf(bytesDownloaded));
                showLog(String.valueOf(totalBytesToDownload));
            }
            // Log state or install the update.
            else if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                popupSnackBarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                // After INSTALLED no further states are needed, so the listener removes itself;
                // onStop also unregisters it.
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(listener);
                }
            } else {
                Log.d("R-", "InstallStateUpdatedListener: state: " + state.installStatus());
            }
        };
// Before starting an update, register a listener for updates.
        appUpdateManager.registerListener(listener);
        checkForTheUpdate();
    }

    private void setupPreferencesData() {
        // The wishlist row and its divider read the same flag, so they appear or disappear
        // together.
        binding.wishListLayout.setVisibility(Utils.isWishListEnabled(mActivity) ? View.VISIBLE : View.GONE);
        binding.wishListDivider.setVisibility(Utils.isWishListEnabled(mActivity) ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the CMS page list stored as JSON in preferences, parses it with Gson and adds one
     * drawer row per page to cmsContainer; an empty stored string yields no rows.
     */
    private void setupCMSPages() {
        ArrayList<ModelCMSPage> modelCMSPages;
        Gson gson = new Gson();
        // Gson parsing runs only for a non-empty string; fromJson throws JsonSyntaxException on
        // malformed JSON, which is not caught here.
        if (!getPreference().getCmsPages().isEmpty()) {
            modelCMSPages = gson.fromJson(getPreference().getCmsPages(), new TypeToken<ArrayList<ModelCMSPage>>() {
            }.getType());
        } else {
            modelCMSPages = new ArrayList<>();
        }

        //Remove previous views
        binding.cmsContainer.removeAllViews();

        //show CMS Page titles in navigation drawer
        if (!modelCMSPages.isEmpty()) {
            for (int i = 0; i < modelCMSPages.size(); i++) {
                ModelCMSPage modelCM = modelCMSPages.get(i);
                // With a null parent the root's XML layout params are dropped, so the row takes
                // cmsContainer's defaults when it is added.
                View layout = LayoutInflater.from(mActivity).inflate(R.layout.cms_item_layout, null, false);
                //initialize CMS page row
                LinearLayout cmsRootLayout;
                cmsRootLayout = layout.findViewById(R.id.cmsRootLayout);
                //initialize TextView
                TextView mTVCategory = layout.findViewById(R.id.tvCMSTitle);
                mTVCategory.setText(modelCM.getTitle());
                //open the CMS page in the bottom sheet
                cmsRootLayout.setOnClickListener(v -> {
                    // Each row captures its own modelCM, so a click opens CMSFragment for that
                    // page in the bottom sheet with the page stored under cms_data.
                    Fragment fragment = new CMSFragment();
                    Bundle bundle = new Bundle();
                    // putSerializable only takes a Serializable, so ModelCMSPage has to stay
                    // Serializable for this line to compile.
                    bundle.putSerializable("cms_data", modelCM);
                    fragment.setArguments(bundle);
                    openBottomSheet(fragment);
                });
                binding.cmsContainer.addView(layout);
            }
        }
    }

    /**
     * Picks the first screen from the launch intent. With a notification extra, the first present
     * key wins in this order: category name or id, product id, order id, content URL; when none is
     * present the dashboard is added.
     */
    private void getExtraData() {
        //to check user open this activity by clicking on notification
        if (getIntent().hasExtra("notification")) {
            Bundle bundle = new Bundle();
            // Either category extra is enough; a missing one comes back from getStringExtra as
            // null and is stored as null in the bundle.
            if (getIntent().hasExtra("notify_category_name") || getIntent().hasExtra("notify_category_id")) {
                String notifyCategoryId = getIntent().getStringExtra("notify_category_id");
                String notifyCategoryName = getIntent().getStringExtra("notify_category_name");
                bundle.putString("categoryId", notifyCategoryId);
                bundle.putString("categoryName", notifyCategoryName);
                // Code 0 is the same category action the drawer category rows send with categoryId
                // and categoryName.
                getPresenter().performDrawerClickListener(0, bundle);

            } else if (getIntent().hasExtra("notify_product_id")) {
                //open product detail activity
                String productId = getIntent().getStringExtra("notify_product_id");
                // A product notification opens the detail screen directly; no dashboard fragment
                // is added in this branch.
                Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                intent.putExtra("notify_product_id", productId);
                startActivity(intent);
            } else if (getIntent().hasExtra("notify_order_id")) {
                bundle.putString("notify_order_id", getIntent().getStringExtra("notify_order_id"));
                // The order id travels in the bundle under notify_order_id together with action
                // code 2.
                getPresenter().performDrawerClickListener(2, bundle);
            } else if (getIntent().hasExtra("notify_content_url")) {
                String contentUrl = getIntent().getStringExtra("notify_content_url");
                // A content URL opens OfferFragment in the bottom sheet without adding a dashboard
                // under it.
                Fragment fragment = new OfferFragment();
                bundle.putString("notify_content_url", contentUrl);
                fragment.setArguments(bundle);
                openBottomSheet(fragment);
            } else {
                getPresenter().addFragment(new DashboardFragment(), null, "Dashboard");
            }
        } else {
            // Normal launch: the dashboard is added first, then a search extra is replayed as if
            // SearchActivity had returned it.
            getPresenter().addFragment(new DashboardFragment(), null, "Dashboard");
            if (getIntent().hasExtra(SEARCH_KEY)) {
                Intent intent = new Intent();
                intent.putExtra(SEARCH_KEY, getIntent().getStringExtra(SEARCH_KEY));
                // Reuses the request code 1 path so a launch-time search and an in-app search
                // share one handler.
                myOnActivityResult(1, RESULT_OK, intent);
            }
        }
    }

    /**
     * Shows logout only to signed-in users and sets the drawer panel to three quarters of the
     * screen width.
     */
    private void initDrawerLayout() {
        binding.logoutLayout.setVisibility(getPreference().isLoggedIn() ? View.VISIBLE : View.GONE);
        //To handle action for drawer when it will open and close
        binding.drawerLayout.addDrawerListener(new ActionBarDrawerToggle(this, binding.drawerLayout, R.string.app_name, R.string.app_name));
        //to set width of our navigation drawer using calculation
        int width = getResources().getDisplayMetrics().widthPixels - (getResources().getDisplayMetrics().widthPixels / 4);
        // Integer division: on a 1080 px wide screen the width is 1080 - 270 = 810 px; on 1081 px
        // it is 1081 - 270 = 811 px.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) binding.drawerList.getLayoutParams();
        params.width = width;
        binding.drawerList.setLayoutParams(params);
        // setLayoutParams already requests a new layout; invalidate additionally asks for a redraw
        // with the new width.
        binding.drawerLayout.invalidate();
    }

    /**
     * Applies theme colors, bottom navigation, user details, profile picture and BYI visibility;
     * called once from init before any listener is set.
     */
    private void initViews() {
        // versionLayout keeps no click listener; the drawer receives its handler afterwards in
        // initListeners.
        binding.drawerLayout.setOnClickListener(null);
        binding.versionLayout.setOnClickListener(null);

        //screen background color
        ThemeUtils.setScreenBackgroundColor(binding.toolbar, 0);

        //tvLoginStatus Text Color
        ThemeUtils.setTextColor(binding.tvLoginStatus);


        // Attaches the bottom navigation listener and decides whether the bar is shown, so it runs
        // before the other listeners are wired.
        manageBottomSheetNavigation();

        //to set text color light in primary background
        setIconThemeColor();

        //we create an amazing flip animation when change shopping cart count
        new FlipAnimation(binding.tvCartCount);

        //set the user details to text view
        setupUserDetails();

        setupProfilePic();
        // ivEditProfile visibility was also set by setupUserDetails just above, from getPreference
        // rather than userPreferences.
        if (userPreferences.isLoggedIn()) {
            binding.ivEditProfile.setVisibility(View.VISIBLE);
        } else {
            binding.ivEditProfile.setVisibility(View.GONE);
        }
        // The BYI drawer row follows the stored BYI flag alone; the popup menu entry additionally
        // needs a signed-in user.
        if (getPreference().isBYIEnable())
            binding.byiMyDesign.setVisibility(View.VISIBLE);
        else
            binding.byiMyDesign.setVisibility(View.GONE);
    }

    /**
     * Builds the bottom navigation from the stored module list when it is enabled, otherwise hides
     * the bar and its shadow. Each known module name maps to a fixed item id: home 1, profile 2,
     * categories 3, orders 4, wishlist 5, offers 6, preferences 7; menu order follows the stored
     * array.
     */
    @SuppressLint("NonConstantResourceId")
    private void manageBottomSheetNavigation() {
        // Icons and labels share one color state list taken from ThemeUtils.
        binding.bottomNavigationView.getMenu().setGroupCheckable(0, true, true);
        binding.bottomNavigationView.setItemIconTintList(ThemeUtils.manageBottomNavigationTab(mActivity));
        binding.bottomNavigationView.setItemTextColor(ThemeUtils.manageBottomNavigationTab(mActivity));
        if (getPreference().isBottomNavEnabled()) {

            try {
                // The stored value must be a JSON array of module names; for example
                // ["home","orders"] adds items 1 and 4 in that order.
                JSONArray modulesArray = new JSONArray(getPreference().getBottomNavModules());
                // An empty array leaves the bar's visibility as the layout set it.
                if (modulesArray.length() > 0) {
                    binding.bottomNavigationView.setVisibility(View.VISIBLE);
                    binding.bottomNavigationShadow.setVisibility(View.VISIBLE);
                    Menu menu = binding.bottomNavigationView.getMenu();
                    for (int i = 0; i < modulesArray.length(); i++) {
                        // Names are compared exactly, so unknown, differently cased or non-string
                        // entries add nothing, while a repeated name adds a second item with the
                        // same id.
                        if (modulesArray.get(i).equals("home")) {
                            menu.add(Menu.NONE, 1, Menu.NONE, Utils.capitalizeInitial("home")).setIcon(R.drawable.ic_home_tab_new);
                        }
                        if (modulesArray.get(i).equals("profile")) {
                            menu.add(Menu.NONE, 2, Menu.NONE, Utils.capitalizeInitial("profile")).setIcon(R.drawable.ic_icon_profile);
                        }
                        if (modulesArray.get(i).equals("categories")) {
                            menu.add(Menu.NONE, 3, Menu.NONE, Utils.capitalizeInitial("categories")).setIcon(R.drawable.ic_catagory_tab_new);
                        }
                        if (modulesArray.get(i).equals("orders")) {
                            menu.add(Menu.NONE, 4, Menu.NONE, Utils.capitalizeInitial("orders")).setIcon(R.drawable.ic_iconly_light_outline_buy);
                        }
                        if (modulesArray.get(i).equals("wishlist")) {
                            menu.add(Menu.NONE, 5, Menu.NONE, Utils.capitalizeInitial("wishlist")).setIcon(R.drawable.ic_bottom_wishlist);
                        }
                        if (modulesArray.get(i).equals("offers")) {
                            menu.add(Menu.NONE, 6, Menu.NONE, Utils.capitalizeInitial("offers")).setIcon(R.drawable.ic_discount);
                        }
                        if (modulesArray.get(i).equals("preferences")) {
                            menu.add(Menu.NONE, 7, Menu.NONE, Utils.capitalizeInitial("preferences")).setIcon(R.drawable.ic_preferences__1_);
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse failure is only logged; the listener below is still attached and the bar
                // keeps the visibility from the layout.
                e.printStackTrace();
            }
            //Initialize Bottom Navigation listener
            binding.bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
                //enable All the menu items
                Menu menu = binding.bottomNavigationView.getMenu();
                // Re-enables checking in case selectBottomNavigationItem made the group
                // non-checkable, then marks the tapped item.
                menu.setGroupCheckable(0, true, true);
                binding.bottomNavigationView.getMenu().findItem(item.getItemId()).setChecked(true);
                // Dispatch is by the lowercased title, so a case works only while the title built
                // by capitalizeInitial lowercases back to the module name.
                switch (binding.bottomNavigationView.getMenu().findItem(item.getItemId()).getTitle().toString().toLowerCase()) {
                    case "home":
                        // onSelectHome shows the toolbar again before the dashboard is scrolled or
                        // restored.
                        onSelectHome();
                        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                        if (fragment instanceof DashboardFragment) {
                            //dashboard is already shown, scroll it to the top
                            ((DashboardFragment) fragment).scrollToRoot();
                        } else {
                            //otherwise pop the back stack down to the dashboard, its first entry
                            int backStackCount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
                            // popBackStackImmediate applies each pop at once, and the loop runs
                            // count - 1 times to leave the first entry; for example a count of 4
                            // pops three times.
                            for (int i = 1; i < backStackCount; ++i) {
                                mActivity.getSupportFragmentManager().popBackStackImmediate();
                            }
                        }
                        break;
                    case "categories":
                        // Categories, offers and preferences use the literal codes 6, 5 and 7;
                        // wishlist and orders reuse the view-id codes shared with the drawer rows.
                        getPresenter().performDrawerClickListener(6, null);
                        break;
                    case "offers":
                        getPresenter().performDrawerClickListener(5, null);
                        break;
                    case "wishlist":
                        getPresenter().performDrawerClickListener(FRG_ID_WISH_LIST, null);
                        break;
                    case "orders":
                        getPresenter().performDrawerClickListener(FRG_ID_ORDER, null);
                        break;
                    case "preferences":
                        getPresenter().performDrawerClickListener(7, null);
                        break;
                    case "profile":
                        // Profile is added as a main fragment through the presenter with the tag
                        // UserProfile.
                        Bundle bundle = new Bundle();
                        bundle.putString("isFrom", "profile");
                        UserProfileFragment userProfileFragment = new UserProfileFragment();
                        getPresenter().addFragment(userProfileFragment, null, "UserProfile");
                        break;
                }

                // Returning false tells BottomNavigationView not to apply its own selection; the
                // item was already checked by hand above.
                return false;
            });
        } else {
            binding.bottomNavigationView.setVisibility(View.GONE);
            binding.bottomNavigationShadow.setVisibility(View.GONE);
        }
    }


    /**
     * Tints toolbar, drawer and badge views with theme colors; the home icon is tinted only when
     * the package name matches one fixed value, compared ignoring case.
     */
    private void setIconThemeColor() {

        //tvUserName Text Color
        ThemeUtils.setTextColor(binding.tvUsername);

        //tvNotificationCount Text Color
        ThemeUtils.setSecondaryLayoutDrawable(binding.tvNotificationCount);

        //login menu layout background color
        ThemeUtils.setPrimaryLayoutDrawable(binding.loginMenuLayout);

        //tvCartcount Drawable Color
        ThemeUtils.setShapeColor(binding.tvCartCount);

        //search drawable color
        ThemeUtils.setImageDrawableColor(binding.ivSearch, 0);

        //home drawable color
        if (mActivity.getPackageName().equalsIgnoreCase("com.examplecorp.storeapp"))
            ThemeUtils.setImageDrawableColor(binding.ivHome, 0);

        //options menu
        ThemeUtils.setImageDrawableColor(binding.ivOptionMenu, 0);

        //ivDrawer Drawable Color
        ThemeUtils.setImageDrawableColor(binding.ivDrawer, 0);

        //ivEditProfile Drawable Color
        ThemeUtils.setImageDrawableColor(binding.ivEditProfile, 0);
        ThemeUtils.setImageDrawableColor(binding.ivShoppingCart, 0);
        ThemeUtils.setImageDrawableColor(binding.ivNotification, 0);

        //items color in Navigation drawer
        ThemeUtils.setDrawableColorWhite(binding.ivWishlist, 0);
        ThemeUtils.setDrawableColorWhite(binding.ivDrawerOrder, 0);
        ThemeUtils.setDrawableColorWhite(binding.ivDrawerAddress, 0);

        //navigation drawer logout menu
        binding.ivLogoutMenu.setColorFilter(getResources().getColor(R.color.white));

        //menu backgrounds with category icons
        ThemeUtils.setNavigationDrawerMenuIconColor(binding.ivCategoryMenu, binding.categoryMenuBackground);
        ThemeUtils.setNavigationDrawerMenuIconColor(binding.ivAddressMenu, binding.addressMenuBackground);
        ThemeUtils.setNavigationDrawerMenuIconColor(binding.ivWishlistMenu, binding.wishlistMenuBackground);
        ThemeUtils.setNavigationDrawerMenuIconColor(binding.ivOrderMenu, binding.orderMenuBackground);
        ThemeUtils.setNavigationDrawerMenuIconColor(binding.ivNotificationMenu, binding.notificationMenuBackground);
        ThemeUtils.setNavigationDrawerMenuIconColor(binding.ivOtherMenu, binding.otherMenuBackground);
        ThemeUtils.setNavigationDrawerMenuIconColor(binding.ivSettingMenu, binding.settingMenuBackground);
        ThemeUtils.setNavigationDrawerMenuIconColor(binding.ivPreferenceMenu, binding.preferenceMenuBackground);

        //drawerHeader layout drawable color
        ThemeUtils.setViewLightBackgroundColor(binding.drawerHeader);

        //logout layout background color
        binding.logoutLayout.setBackgroundColor(getResources().getColor(R.color.red));
    }

    /**
     * Displays the snack bar for update. This notification is
     * shown only when update is downloaded in background.
     */
    private void popupSnackBarForCompleteUpdate() {
        // The action label is wrapped in a font tag so Html.fromHtml renders it in white on the
        // snackbar.
        String s = "<font color='#FFFFFF'>" + getString(R.string.install) + "</font>";
        // LENGTH_INDEFINITE keeps the prompt on screen until the user acts on it or it is
        // replaced.
        Snackbar snackbar = Snackbar.make(binding.mainRoot, getString(R.string.update_downloaded), Snackbar.LENGTH_INDEFINITE);
        // completeUpdate asks Play Core to install the downloaded flexible update, which restarts
        // the app.
        snackbar.setAction(Html.fromHtml(s), view -> appUpdateManager.completeUpdate());
        snackbar.show();
    }

    /**
     * Opens the notification list in the bottom sheet; myOnActivityResult also calls this for
     * request code 99.
     */
    void onOrderNotificationLayoutClick() {
        Fragment fragment = new NotificationFragment();
        openBottomSheet(fragment);
    }

    /**
     * Used as the click handler of the drawer layout and its list; it closes the drawer only when
     * it is open.
     */
    void onDrawerClick() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START, true);
        }
    }

    /**
     * Called from the login label and the drawer header. Signed-in users get the logout
     * confirmation; guests get LoginActivity on top of this activity, which stays in the back
     * stack.
     */
    public void checkLoginStatus() {
        if (getPreference().isLoggedIn()) {
            String title = getString(R.string.dialog_logout_title);
            String message = getString(R.string.dialog_logout_content);
            DialogUtils.showTwoCallBackAlertDialog(mActivity, title, message, Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                @Override
                public void onPositiveClick() {
                    // Same logout sequence as the drawer logout row: progress dialog, presenter
                    // logout, profile file removal, database clear.
                    DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.processing));
                    getPresenter().performLogout();
                    removeProfilePicture();
                    new DBController(mActivity).clearDb();
                }

                @Override
                public void onNegativeClick() {
                }
            });
        } else {
            // The login screen and its slide animation start from a posted message, after the
            // current click has been handled.
            new Handler().post(() -> {
                startActivity(new Intent(mActivity, LoginActivity.class));
                ActivityUtils.activitySlideInRightAnimation(this);
            });
        }
    }

    /**
     * Deletes the compressed profile picture from app-private storage if it exists;
     * setupProfilePic checks the same file to choose its fallback image.
     */
    private void removeProfilePicture() {
        File file = new File(mActivity.getFilesDir() + "/profile_compressed.jpg");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Refreshes the greeting, login label, edit icon and cart badge from preferences; it runs from
     * initViews and on every onResume, so returning from login or logout updates the header.
     */
    private void setupUserDetails() {
        String userName;
        if (getPreference().isLoggedIn()) {
            binding.ivEditProfile.setVisibility(View.VISIBLE);
            // The welcome text and the full name sit on two lines: welcome string, newline, first
            // name, a space, last name.
            userName = getString(R.string.text_welcome_user) + "\n" + getPreference().getFirstName() + " " + getPreference().getLastName();
            binding.tvLoginStatus.setVisibility(View.GONE);
        } else {
            binding.ivEditProfile.setVisibility(View.GONE);
            // Only the guest branch touches loginMenuLayout, hiding it.
            binding.loginMenuLayout.setVisibility(View.GONE);
            String btnText = getString(R.string.login_signup_label);

            userName = getString(R.string.text_welcome_guest);
            binding.tvLoginStatus.setVisibility(View.VISIBLE);
            binding.tvLoginStatus.setText(btnText);

        }
        //set cart product count
        binding.tvCartCount.setText(getPreference().getCartCount());
        //Init the username text view
        binding.tvUsername.setText(userName);
    }

    /**
     * Chooses the header avatar source: with no stored profile image string, the base64 bitmap
     * kept in preferences is shown when the compressed file exists, otherwise a tinted
     * placeholder; with a stored string, a value containing http is loaded as a URL and any other
     * value is decoded by Utils.getBitmapFromString.
     */
    @Override
    public void setupProfilePic() {
        if (getPreference().getProfileImage().isEmpty()) {
            if (new File(mActivity.getFilesDir() + "/profile_compressed.jpg").exists()) {
                // The color filter is cleared so a real photo is not tinted like the placeholder.
                binding.ivProfile.setColorFilter(null);
                //Set bitmap decoded from the stored base64 image
                binding.ivProfile.setImageBitmap(FileUtils.bitmapImageDecodeBase64(getPreference().getBitmapProfileImage()));
            } else {
                ThemeUtils.setImageDrawableColor(binding.ivProfile, R.drawable.ic_vector_user_profile);
            }
        } else {
            binding.ivProfile.setColorFilter(null);
            //set profile image from preference
            if (!getPreference().getProfileImage().contains("http")) {
                // thumbnail(0.5f) has Glide show a half-size version first while the full image
                // loads.
                Glide.with(mActivity).load(Utils.getBitmapFromString(getPreference().getProfileImage())).thumbnail(0.5f).into(binding.ivProfile);
            } else {
                Glide.with(mActivity).load(getPreference().getProfileImage()).thumbnail(0.5f).into(binding.ivProfile);
            }
        }
        // Color.parseColor throws IllegalArgumentException if the stored theme color is not a
        // valid color string.
        binding.ivProfile.setBorderColor(Color.parseColor(getPreference().getThemeColor()));
    }

    /**
     * Renders a category JSON object into a container. Keys are category ids mapping to names, and
     * a key subcats_ followed by an id holds that category's children as a nested object, which is
     * rendered recursively into the row's sub container with isSubCat true for styling.
     */
    @Override
    public void parseCategoryList(final JSONObject object, final LinearLayout productCategoryContainer, final boolean isSubCat) throws JSONException {
        // names() returns null for an empty object, which leaves the list empty so no rows are
        // added.
        JSONArray jsonArray = object.names();
        List<String> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        }
        // Keys without subcats_ sort before subcats_ keys and among themselves by numeric value;
        // for example 10, 9, subcats_9 sort to 9, 10, subcats_9.
        Collections.sort(list, (first, second) -> {
            boolean firstSub = first.contains("subcats_");
            boolean secondSub = second.contains("subcats_");
            if (firstSub || secondSub)
                return Boolean.compare(firstSub, secondSub);
            // Every key without subcats_ must parse as an int, otherwise NumberFormatException
            // escapes from this method.
            return Integer.compare(Integer.parseInt(first), Integer.parseInt(second));
        });
        // The loop below reads the sorted keys back from this array.
        JSONArray sortedJsonArray = new JSONArray(list);

        for (int i = 0, size = sortedJsonArray.length(); i < size; i++) {
            final String key = sortedJsonArray.getString(i);
            // subcats_ entries are consumed by their parent row and are not shown as rows
            // themselves.
            if (key.contains("subcats_"))
                continue;
            // runOnUiThread runs the body at once when already on the UI thread and posts it
            // otherwise, so callers on a worker thread still get rows built on the UI thread.
            runOnUiThread(() -> {
                LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                @SuppressLint("InflateParams") final View rawView = inflater.inflate(R.layout.category_list, null);
                // The category id is stored as the tag and read back on click as categoryId.
                rawView.setTag(key);
                final TextView mTVCategory = rawView.findViewById(R.id.category_tv_main_category_id);
                final ImageView mIVShowSubCategory = rawView.findViewById(R.id.category_img_show_main_category);
                //we create a horizontal line view to group category list
                final View mVHorizontalLine = rawView.findViewById(R.id.category_list_horizontal_bar);
                try {
                    mTVCategory.setText(object.getString(key));
                    mTVCategory.setTag(key);
                    final LinearLayout subCatContainer = rawView.findViewById(R.id.category_container_tv_sub_category_id);
                    // A row with children shows the arrow and fills subCatContainer right away by
                    // recursion; a later click only toggles it.
                    if (object.has("subcats_" + key)) {
                        mIVShowSubCategory.setVisibility(View.VISIBLE);
                        parseCategoryList(object.getJSONObject("subcats_" + key), subCatContainer, true);
                        // A click expands or collapses this row's children and then collapses
                        // every sibling in the same parent.
                        rawView.setOnClickListener((v) -> {
                            if (subCatContainer.getVisibility() == View.VISIBLE) {
                                rawView.findViewById(R.id.category_list_category_container).setBackgroundColor(getResources().getColor(R.color.white));
                                mIVShowSubCategory.setImageResource(R.drawable.ic_vector_right_arrow);
                                subCatContainer.setVisibility(View.GONE);

                            } else {
                                subCatContainer.setVisibility(View.VISIBLE);
                                rawView.findViewById(R.id.category_list_category_container).setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                                subCatContainer.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                                mIVShowSubCategory.setImageResource(R.drawable.ic_vector_down_arrow);
                            }
                            // Every child of the parent must be a category_list row, since each
                            // one is queried for its container, sub container and arrow views.
                            LinearLayout parent = (LinearLayout) v.getParent();
                            for (int j = 0; j < parent.getChildCount(); j++) {
                                View vChild = parent.getChildAt(j);
                                if (!vChild.equals(v)) {
                                    v.setBackgroundColor(Color.WHITE);
                                    vChild.findViewById(R.id.category_list_category_container).setBackgroundColor(Color.WHITE);
                                    vChild.findViewById(R.id.category_container_tv_sub_category_id).setVisibility(View.GONE);
                                    ImageView mIVChildCatDrawer = (vChild.findViewById(R.id.category_img_show_main_category));
                                    mIVChildCatDrawer.setImageResource(R.drawable.ic_vector_right_arrow);
                                } else {
                                    View vertical_bar = (parent.getChildAt(j).findViewById(R.id.category_list_vertical_bar));
                                    vertical_bar.setVisibility(View.GONE);
                                    ThemeUtils.setPrimaryLayoutDrawable(vertical_bar);
                                }
                            }
                        });
                    } else {
                        // A leaf row highlights itself and opens the category with action code 0,
                        // its id from the tag and the name shown.
                        rawView.setOnClickListener(v -> {
                            setCategorySelected(v);
                            Bundle bundle = new Bundle();
                            bundle.putString("categoryId", (String) rawView.getTag());
                            bundle.putString("categoryName", (String) mTVCategory.getText());

                            getPresenter().performDrawerClickListener(0, bundle);
                        });
                    }
                    // Nested rows use normal weight, the secondary color, 12 sp text and no
                    // horizontal divider.
                    if (isSubCat) {
                        mTVCategory.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        mTVCategory.setTextColor(getResources().getColor(R.color.text_color_secondary));
                        mTVCategory.setTextSize(12);
                        mVHorizontalLine.setVisibility(View.INVISIBLE);
                    }
                    // Rows with children start collapsed.
                    if (mIVShowSubCategory.getVisibility() == View.VISIBLE) {
                        subCatContainer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A JSON error for one row is only logged and the row is still added, possibly
                    // without text or listener.
                    e.printStackTrace();
                }
                // Adding last means a row appears only after its subtree has been built into its
                // sub container.
                productCategoryContainer.addView(rawView);
            });
        }
    }

    @Override
    public void closeDrawer() {
        // Also called by openBottomSheet and the logout row so the drawer is closed before the
        // next screen shows.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Loads a category thumbnail with Glide, showing the placeholder while loading and on failure.
     */
    private void getImageFromURL(String imageUrl, ImageView imageView) {
        Glide
                .with(mActivity)
                .load(imageUrl)
                .placeholder(R.drawable.ic_cat_placeholder)
                .error(R.drawable.ic_cat_placeholder)
                .into(imageView);
    }

    /**
     * Renders parsed ModelCategory objects into a container, one row each with a thumbnail, and
     * sends children to parseSubCategoryList. It also sizes catLayoutRoot to three quarters of the
     * screen width with the same formula as the drawer.
     */
    @Override
    public void parseCategoryList(ArrayList<ModelCategory> dataList, final LinearLayout categoryContainerLayout) {
        // Example: a 720 px wide screen gives 720 - 180 = 540 px.
        int width = getResources().getDisplayMetrics().widthPixels - (getResources().getDisplayMetrics().widthPixels / 4);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.catLayoutRoot.getLayoutParams();
        params.width = width;
        binding.catLayoutRoot.setLayoutParams(params);
        for (int i = 0; i < dataList.size(); i++) {
            final ModelCategory model = dataList.get(i);

            // Each row is built in its own runOnUiThread block; blocks posted from one thread run
            // in order, so rows keep list order.
            runOnUiThread(() -> {
                LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                @SuppressLint("InflateParams") final View rawView = inflater.inflate(R.layout.category_list, null);
                // Main Category text View
                final TextView mTVCategory = rawView.findViewById(R.id.category_tv_main_category_id);
                // Main Category arrow View
                final ImageView mIVShowSubCategory = rawView.findViewById(R.id.category_img_show_main_category);
                // Main Category container
                final LinearLayout mainCategoryLayout = rawView.findViewById(R.id.mainCategoryView);
                //category thumbnail image
                final ImageView mIVCatImg = rawView.findViewById(R.id.imCategoryImg);

                // The category key becomes the tag read back as categoryId, and the value is the
                // name shown.
                rawView.setTag(model.getKey());
                mTVCategory.setText(model.getValue());
                mTVCategory.setTag(model.getKey());

                mIVCatImg.setVisibility(View.VISIBLE);
                getImageFromURL(model.getCategoryThumbnailImage(), mIVCatImg);

                // Tapping the main part opens the category even when it has children; only the
                // arrow expands them.
                mainCategoryLayout.setOnClickListener(v -> {
                    setCategorySelected(rawView);
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryId", (String) rawView.getTag());
                    bundle.putString("categoryName", (String) mTVCategory.getText());
                    getPresenter().performDrawerClickListener(0, bundle);
                });

                final LinearLayout subCatContainer = rawView.findViewById(R.id.category_container_tv_sub_category_id);
                if (model.isSubCats()) {
                    mIVShowSubCategory.setVisibility(View.VISIBLE);
                    parseSubCategoryList(model.getSubCategories(), subCatContainer);

                    // The arrow toggles the children and collapses every sibling; unlike the JSON
                    // overload, this listener sits on the arrow rather than the whole row.
                    mIVShowSubCategory.setOnClickListener((v) -> {
                        if (subCatContainer.getVisibility() == View.VISIBLE) {
                            rawView.findViewById(R.id.category_list_category_container).setBackgroundColor(getResources().getColor(R.color.white));
                            mIVShowSubCategory.setImageResource(R.drawable.ic_vector_right_arrow);
                            subCatContainer.setVisibility(View.GONE);

                        } else {
                            subCatContainer.setVisibility(View.VISIBLE);
                            rawView.findViewById(R.id.category_list_category_container).setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                            subCatContainer.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                            mIVShowSubCategory.setImageResource(R.drawable.ic_vector_down_arrow);
                        }
                        // rawView.getParent() is the container passed in; the row is added at the
                        // end of this block, before any click can arrive.
                        LinearLayout parent = (LinearLayout) rawView.getParent();
                        for (int j = 0; j < parent.getChildCount(); j++) {
                            View vChild = parent.getChildAt(j);

                            if (!vChild.equals(rawView)) {
                                rawView.setBackgroundColor(Color.WHITE);
                                vChild.findViewById(R.id.category_list_category_container).setBackgroundColor(Color.WHITE);
                                vChild.findViewById(R.id.category_container_tv_sub_category_id).setVisibility(View.GONE);
                                ImageView mIVChildCatDrawer = (vChild.findViewById(R.id.category_img_show_main_category));
                                mIVChildCatDrawer.setImageResource(R.drawable.ic_vector_right_arrow);
                            } else {
                                View vertical_bar = (parent.getChildAt(j).findViewById(R.id.category_list_vertical_bar));
                                vertical_bar.setVisibility(View.INVISIBLE);
                                ThemeUtils.setPrimaryLayoutDrawable(vertical_bar);
                            }
                        }
                    });
                } else {
                    // Without children the whole row also opens the category, alongside the
                    // main-part listener set above.
                    rawView.setOnClickListener(v -> {
                        setCategorySelected(v);
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryId", (String) rawView.getTag());
                        bundle.putString("categoryName", (String) mTVCategory.getText());
                        getPresenter().performDrawerClickListener(0, bundle);
                    });
                }

                // Children stay hidden until the arrow is tapped.
                if (mIVShowSubCategory.getVisibility() == View.VISIBLE) {
                    subCatContainer.setVisibility(View.GONE);
                }
                categoryContainerLayout.addView(rawView);
            });
        }
    }

    @Override
    public void selectBottomNavigationItem(String value) {
        // Checks the item for value when it exists in the bottom navigation; otherwise the group
        // is made non-checkable so no item looks selected, until the next setGroupCheckable(0,
        // true, true).
        if (Utils.isAvailableInBottomNavigation(mActivity, value)) {
            binding.bottomNavigationView.getMenu().setGroupCheckable(0, true, true);
            binding.bottomNavigationView.getMenu().findItem(Utils.getSelectedMenuItemFromBottomNavigation(binding.bottomNavigationView, value)).setChecked(true);
        } else {
            binding.bottomNavigationView.getMenu().setGroupCheckable(0, false, true);
        }
    }

    @Override
    public void onSelectHome() {
        // Shows the toolbar and its shadow; called when the home item of the bottom navigation is
        // tapped.
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.topBarShadow.setVisibility(View.VISIBLE);
    }

    /**
     * Builds rows for sub categories and recurses into each child's own list to any depth; every
     * level uses the nested text style.
     */
    private void parseSubCategoryList(ArrayList<ModelSubCategory> dataList, final LinearLayout subInflaterView) {
        for (int i = 0; i < dataList.size(); i++) {
            final ModelSubCategory model = dataList.get(i);
            runOnUiThread(() -> {
                LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                @SuppressLint("InflateParams") final View rawView = inflater.inflate(R.layout.category_list, null);
                final TextView mTVCategory = rawView.findViewById(R.id.category_tv_main_category_id);
                //vector drawable arrow
                final ImageView mIVShowSubCategory = rawView.findViewById(R.id.category_img_show_main_category);
                // Grey Horizontal divider view
                final View mVHorizontalLine = rawView.findViewById(R.id.category_list_horizontal_bar);
                //main category container layout
                final LinearLayout mainCategoryLayout = rawView.findViewById(R.id.mainCategoryView);
                rawView.setTag(model.getKey());
                mTVCategory.setText(model.getValue());
                mTVCategory.setTag(model.getKey());

                mainCategoryLayout.setOnClickListener(v -> {
                    setCategorySelected(rawView);
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryId", (String) rawView.getTag());
                    bundle.putString("categoryName", (String) mTVCategory.getText());
                    getPresenter().performDrawerClickListener(0, bundle);
                });

                final LinearLayout subCatContainer = rawView.findViewById(R.id.category_container_tv_sub_category_id);
                if (model.isSubCats()) {
                    mIVShowSubCategory.setVisibility(View.VISIBLE);
                    // The recursion fills this row's container before the row itself is added to
                    // its parent.
                    parseSubCategoryList(model.getSubCategories(), subCatContainer);

                    mIVShowSubCategory.setOnClickListener((v) -> {
                        if (subCatContainer.getVisibility() == View.VISIBLE) {
                            rawView.findViewById(R.id.category_list_category_container).setBackgroundColor(getResources().getColor(R.color.white));
                            mIVShowSubCategory.setImageResource(R.drawable.ic_vector_right_arrow);
                            subCatContainer.setVisibility(View.GONE);

                        } else {
                            subCatContainer.setVisibility(View.VISIBLE);
                            rawView.findViewById(R.id.category_list_category_container).setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                            subCatContainer.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                            mIVShowSubCategory.setImageResource(R.drawable.ic_vector_down_arrow);
                        }
                        LinearLayout parent = (LinearLayout) rawView.getParent();
                        for (int j = 0; j < parent.getChildCount(); j++) {
                            View vChild = parent.getChildAt(j);

                            if (!vChild.equals(rawView)) {
                                rawView.setBackgroundColor(Color.WHITE);
                                vChild.findViewById(R.id.category_list_category_container).setBackgroundColor(Color.WHITE);
                                vChild.findViewById(R.id.category_container_tv_sub_category_id).setVisibility(View.GONE);
                                ImageView mIVChildCatDrawer = (vChild.findViewById(R.id.category_img_show_main_category));
                                mIVChildCatDrawer.setImageResource(R.drawable.ic_vector_right_arrow);
                            } else {
                                View vertical_bar = (parent.getChildAt(j).findViewById(R.id.category_list_vertical_bar));
                                vertical_bar.setVisibility(View.INVISIBLE);
                                ThemeUtils.setPrimaryLayoutDrawable(vertical_bar);
                            }
                        }
                    });
                } else {
                    rawView.setOnClickListener(v -> {
                        setCategorySelected(v);
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryId", (String) rawView.getTag());
                        bundle.putString("categoryName", (String) mTVCategory.getText());
                        getPresenter().performDrawerClickListener(0, bundle);
                    });
                }

                // Styling here is unconditional, unlike the JSON overload, which checks isSubCat
                // first.
                mTVCategory.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                mTVCategory.setTextColor(getResources().getColor(R.color.text_color_secondary));
                mTVCategory.setTextSize(12);
                mVHorizontalLine.setVisibility(View.INVISIBLE);


                if (mIVShowSubCategory.getVisibility() == View.VISIBLE) {
                    subCatContainer.setVisibility(View.GONE);
                }
                subInflaterView.addView(rawView);
            });
        }
    }

    //To track the selected category and give it a selected category layout with color
    private View mSelectedCategory = null;

    /**
     * Moves the highlight: the previous row's text returns to the secondary color and the new
     * row's text takes the theme color. The vertical bar ends up GONE in both cases, so only the
     * text color marks the selection.
     */
    private void setCategorySelected(View categoryView) {
        //check for selected category, if so then display that view as non selected category
        if (mSelectedCategory != null) {
            TextView mTVPreSelectedCat = mSelectedCategory.findViewById(R.id.category_tv_main_category_id);
            View vPrimarySeparator = mSelectedCategory.findViewById(R.id.category_list_vertical_bar);
            //used for primary color
            ThemeUtils.setPrimaryLayoutDrawable(vPrimarySeparator);
            mTVPreSelectedCat.setTextColor(getResources().getColor(R.color.text_color_secondary));
            vPrimarySeparator.setVisibility(View.GONE);
        }
        // A null view only clears the old highlight; mSelectedCategory still points at the old
        // row.
        if (categoryView == null)
            return;
        mSelectedCategory = categoryView;
        TextView mTVCategory = categoryView.findViewById(R.id.category_tv_main_category_id);
        View vPrimarySeparator = categoryView.findViewById(R.id.category_list_vertical_bar);
        //highlight the selected category
        mTVCategory.setTextColor(Color.parseColor(getPreference().getThemeColor()));
        //used for primary color
        ThemeUtils.setPrimaryLayoutDrawable(vPrimarySeparator);
        vPrimarySeparator.setVisibility(View.GONE);
    }

    @Override
    public void showSearch() {
        binding.ivSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearch() {
        binding.ivSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches update info again and, when an update is available and the flexible type is allowed,
     * starts the flexible flow with MY_REQUEST_CODE; an update that allows only the immediate type
     * is not started.
     */
    public void checkForTheUpdate() {
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(result -> {
            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.FLEXIBLE, mActivity, MY_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        // If the flow intent cannot be sent the error is only logged.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void goToHomeActivity() {
        // CLEAR_TASK together with NEW_TASK empties the task and starts a new HomeActivity as its
        // root, rebuilding the screen from init.
        Intent intent = new Intent(mActivity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        ActivityUtils.activitySlideOutRightAnimation(mActivity);
    }

    @Override
    public void goToLoginActivity() {
        // The logged-in flag is cleared before LoginActivity starts, and CLEAR_TASK removes this
        // activity so back does not return here.
        getPreference().setLoggedIn(false);
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        ActivityUtils.activitySlideOutRightAnimation(mActivity);
    }

    /**
     * Back handling order: an open drawer closes first; then an expanded bottom sheet collapses;
     * otherwise the current main fragment decides between the double-press exit, its own handling,
     * or manageBackPress.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {

            // The back stack count is read before any dashboard is added below, and
            // manageBackPress receives this value.
            int i = getSupportFragmentManager().getBackStackEntryCount();
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // With an empty container the dashboard is added, but fragment stays null for the rest
            // of this call, so it reaches the last branch if the sheet is collapsed.
            if (fragment == null) {
                getPresenter().addDashboardFragment();
            }
            // The dashboard's onResume is called here and again by the sheet callback once the
            // state reaches COLLAPSED.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                if (fragment instanceof DashboardFragment) {
                    fragment.onResume();
                }
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                if (fragment instanceof DashboardFragment) {

                    // Example: a first press shows the toast; a second press within 2000 ms
                    // finishes the activity; a press after the timer has fired starts over with a
                    // new toast.
                    if (doubleBackToExitPressedOnce) {
                        finish();
                        return;
                    }
                    this.doubleBackToExitPressedOnce = true;

                    Utils.showToast(mActivity, getString(R.string.press_back_to_exit));
                    // The Timer runs on its own thread and only resets the flag; a new Timer is
                    // created for each first press.
                    new Timer().schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    doubleBackToExitPressedOnce = false;
                                }
                            }
                            , 2000);


                } else if (fragment instanceof OfferFragment) {
                    manageBackPress(i, fragment);

                } else if (fragment instanceof AddressFragment) {
                    // When onBackPress returns false the activity does nothing more; true
                    // continues to manageBackPress.
                    if (!((AddressFragment) fragment).onBackPress()) return;
                    manageBackPress(i, fragment);
                } else if (fragment instanceof ContactUsFragment ||
                        fragment instanceof AboutUsFragment || fragment instanceof PolicyFragment
                        || fragment instanceof SettingsFragment || fragment instanceof FaqsFragment) {
                    // popBackStack is asynchronous, so the count read in the condition does not
                    // drop during the loop; with 3 entries two pops are queued, leaving the first
                    // entry.
                    for (int j = 1; j < mActivity.getSupportFragmentManager().getBackStackEntryCount(); j++) {
                        mActivity.getSupportFragmentManager().popBackStack();
                    }
                } else {
                    manageBackPress(i, fragment);
                }
            }
        }
    }

    /**
     * Shows the toolbar and, when bottom navigation is enabled, shows the bar and checks item 1,
     * the home entry.
     */
    public void manageHomePageMenuSelected() {
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.topBarShadow.setVisibility(View.VISIBLE);
        if (getPreference().isBottomNavEnabled()) {
            binding.bottomNavigationView.setVisibility(View.VISIBLE);
            binding.bottomNavigationShadow.setVisibility(View.VISIBLE);
            binding.bottomNavigationView.getMenu().setGroupCheckable(0, true, true);
            if (binding.bottomNavigationView.getMenu().findItem(1) != null)
                binding.bottomNavigationView.getMenu().findItem(1).setChecked(true);
        }
    }

    /**
     * Either adds the dashboard when the stack has at most one entry, or syncs the bottom
     * navigation for the fragment being left and lets the base class pop the stack.
     */
    private void manageBackPress(int i, Fragment fragment) {
        // With at most one entry the stack is not popped and the dashboard is added instead; for
        // example i of 0 or 1 both take this branch.
        if (i <= 1) {
            getPresenter().addDashboardFragment();
        } else {
            // For profile, wishlist, order list and preferences screens: if the module name tested
            // in that branch is in the bar, the bar is shown and home is checked when present;
            // otherwise manageHomePageMenuSelected restores home.
            if (fragment instanceof UserProfileFragment) {

                if (getPreference().isBottomNavEnabled()) {
                    if (Utils.isAvailableInBottomNavigation(mActivity, "profile")) {
                        //Show bottom navigation with Home menu in selected state
                        ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.VISIBLE);
                        if (Utils.isAvailableInBottomNavigation(mActivity, "home"))
                            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().findItem(Utils.getSelectedMenuItemFromBottomNavigation(((HomeActivity) mActivity).binding.bottomNavigationView, "home")).setChecked(true);
                    } else {
                        //set Home menu in selected state
                        manageHomePageMenuSelected();
                    }
                } else {
                    manageHomePageMenuSelected();
                }
            } else if (fragment instanceof WishListFragment) {
                if (getPreference().isBottomNavEnabled()) {
                    if (Utils.isAvailableInBottomNavigation(mActivity, "wishlist")) {
                        //Show bottom navigation with Home menu in selected state
                        ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.VISIBLE);
                        if (Utils.isAvailableInBottomNavigation(mActivity, "home"))
                            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().findItem(Utils.getSelectedMenuItemFromBottomNavigation(((HomeActivity) mActivity).binding.bottomNavigationView, "home")).setChecked(true);
                    } else {
                        //set Home menu in selected state
                        manageHomePageMenuSelected();
                    }
                } else {
                    manageHomePageMenuSelected();
                }
            } else if (fragment instanceof OrderListFragment) {
                if (getPreference().isBottomNavEnabled()) {
                    if (Utils.isAvailableInBottomNavigation(mActivity, "wishlist")) {
                        //Show bottom navigation with Home menu in selected state
                        ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.VISIBLE);
                        if (Utils.isAvailableInBottomNavigation(mActivity, "home"))
                            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().findItem(Utils.getSelectedMenuItemFromBottomNavigation(((HomeActivity) mActivity).binding.bottomNavigationView, "home")).setChecked(true);
                    } else {
                        //set Home menu in selected state
                        manageHomePageMenuSelected();
                    }
                } else {
                    manageHomePageMenuSelected();
                }
            } else if (fragment instanceof AppPreferencesFragment) {
                if (getPreference().isBottomNavEnabled()) {
                    if (Utils.isAvailableInBottomNavigation(mActivity, "preferences")) {
                        //Show bottom navigation with Home menu in selected state
                        ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.VISIBLE);
                        if (Utils.isAvailableInBottomNavigation(mActivity, "home"))
                            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().findItem(Utils.getSelectedMenuItemFromBottomNavigation(((HomeActivity) mActivity).binding.bottomNavigationView, "home")).setChecked(true);
                    } else {
                        //set Home menu in selected state
                        manageHomePageMenuSelected();
                    }
                } else {
                    manageHomePageMenuSelected();
                }
            } else if (fragment instanceof AddressFragment) {
                manageHomePageMenuSelected();
            } else if (fragment instanceof ProductsFragment) {
                manageHomePageMenuSelected();
            } else if (fragment instanceof CategoriesFragment) {
                manageHomePageMenuSelected();
            } else if (fragment instanceof OngoingOfferFragment) {
                manageHomePageMenuSelected();
            }
            // The toolbar and its shadow are shown again for any fragment before popping.
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.topBarShadow.setVisibility(View.VISIBLE);
            // The base class pops the top back stack entry.
            super.onBackPressed();
        }
    }

    /**
     * Anchors the options popup to ivOptionMenu, inflates its items and attaches
     * popupMenuItemClickListener, a field already set when the activity was constructed.
     */
    private void initPopupMenus() {
        //options popup menu
        mPopupMenu = new PopupMenu(mActivity, binding.ivOptionMenu);
        //inflating menu from xml resource
        mPopupMenu.getMenuInflater().inflate(R.menu.main_menu_items, mPopupMenu.getMenu());
        mPopupMenu.setOnMenuItemClickListener(popupMenuItemClickListener);
        // Item 0 of main_menu_items is visible only for signed-in users with BYI enabled, so that
        // entry has to stay first in the menu resource.
        mPopupMenu.getMenu().getItem(0).setVisible(getPreference().isLoggedIn() && getPreference().isBYIEnable());
    }

    //options menu click listener
    private PopupMenu.OnMenuItemClickListener popupMenuItemClickListener = item -> {
        // BYI opens as a main fragment through the presenter; the other items replace the bottom
        // sheet content and expand it without closing the drawer. Returning true marks every click
        // as handled.
        switch (item.getItemId()) {
            case R.id.home_action_byi:
                getPresenter().addFragment(new BYIFragment(), null, "byi");
                break;
            case R.id.home_action_about_us:
                binding.bottomSheet.removeAllViews();
                getSupportFragmentManager().beginTransaction().add(R.id.bottomSheet, new AboutUsFragment()).commit();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.home_action_faqs:
                binding.bottomSheet.removeAllViews();
                getSupportFragmentManager().beginTransaction().add(R.id.bottomSheet, new FaqsFragment()).commit();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.home_action_our_policy:
                binding.bottomSheet.removeAllViews();
                getSupportFragmentManager().beginTransaction().add(R.id.bottomSheet, new PolicyFragment()).commit();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.home_action_settings:
                binding.bottomSheet.removeAllViews();
                getSupportFragmentManager().beginTransaction().add(R.id.bottomSheet, new SettingsFragment()).commit();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.home_action_contact_us:
                binding.bottomSheet.removeAllViews();
                getSupportFragmentManager().beginTransaction().add(R.id.bottomSheet, new ContactUsFragment()).commit();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
        }
        return true;
    };

    /**
     * Rebuilds the drawer categories from the cached Constants.categories without a new fetch.
     */
    public void refreshCategoryList() {
        binding.categoryContainer.removeAllViews();
        parseCategoryList(Constants.categories, binding.categoryContainer);
    }

    /**
     * Shared entry for sheet pages: closes the drawer, clears the sheet's child views, adds the
     * fragment and expands the sheet. removeAllViews only takes earlier views out of the
     * container; fragments added before stay in the FragmentManager.
     */
    public void openBottomSheet(Fragment fragment) {
        closeDrawer();
        binding.bottomSheet.removeAllViews();
        // commit is asynchronous, so the fragment's view is attached after the expand call below.
        getSupportFragmentManager().beginTransaction().add(R.id.bottomSheet, fragment).commit();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void setVersioncode(String versionCode) {
        // An empty version falls back to the version_code string; a null value throws
        // NullPointerException from isEmpty.
        if (!versionCode.isEmpty())
            binding.tvVersion.setText(getString(R.string.version) + " " + versionCode);
        else
            binding.tvVersion.setText(getString(R.string.version_code));
    }

    @Override
    public void setUsername(String name) {
        binding.tvUsername.setText(name);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to PermissionManager so requests made through it receive
        // their callbacks.
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // the catch keeps onStop from failing in that case.
        try {
            if (mActivity != null && networkStateReceiver != null)
                mActivity.unregisterReceiver(networkStateReceiver);
            if (mActivity != null && listener != null)
                appUpdateManager.unregisterListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With bottom navigation on, home is checked again and logout visibility is refreshed;
        // without it, logout visibility keeps the value from initDrawerLayout.
        if (getPreference().isBottomNavEnabled()) {
            if (binding.bottomNavigationView.getMenu().findItem(1) != null)
                binding.bottomNavigationView.getMenu().findItem(1).setChecked(true);
            binding.logoutLayout.setVisibility(getPreference().isLoggedIn() ? View.VISIBLE : View.GONE);
        }
        // Header text is refreshed on every resume, so returning from login shows the new name.
        setupUserDetails();

        // Registered here and unregistered in onStop, so each visible period holds one
        // registration for connectivity changes.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        mActivity.registerReceiver(networkStateReceiver, intentFilter);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        showLog(String.valueOf(resultCode));
        // Only request code 506 is acted on here, and only when UserProfileFragment is the current
        // main fragment; other codes reach only the log line.
        if (requestCode == 506) {
            //forward the result to the profile screen
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof UserProfileFragment) {
                UserProfileFragment userProfileFragment = (UserProfileFragment) fragment;
                userProfileFragment.myOnActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }


    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results routed through myStartActivityForResult. Codes 56, 99, 908 and 909
        // navigate and return; code 1 applies a search; only codes 1 and 101 continue to the
        // RESULT_OK forwarding at the end.
        super.myOnActivityResult(requestCode, resultCode, data);
        if (requestCode == 56) {
            getPresenter().addFragment(new UserProfileFragment(), null, "UserProfile");
            return;
        }
        if (requestCode == 99) {
            onOrderNotificationLayoutClick();
            return;
        }
        if (requestCode == 1) {
            // A search result needs RESULT_OK and a non-null SEARCH_KEY extra; anything else
            // changes nothing in this block.
            if (resultCode == RESULT_OK && data != null && data.hasExtra(SEARCH_KEY)) {
                String searchStr = data.getStringExtra(SEARCH_KEY);
                if (searchStr != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(SEARCH_KEY, searchStr);
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

                    // A new keyword replaces the main fragment with a fresh ProductsFragment and
                    // stores the keyword in the static GVs.CURRENT_SEARCH_KEYWORD.
                    if (!searchStr.equals(GVs.CURRENT_SEARCH_KEYWORD)) {
                        GVs.CURRENT_SEARCH_KEYWORD = searchStr;
                        Fragment productsFragment = new ProductsFragment();
                        productsFragment.setArguments(bundle);
                        FragmentUtils.replaceFragmentPS(mActivity, productsFragment, "Product");
                    } else {
                        // The same keyword reloads the shown ProductsFragment through getProducts,
                        // for example when tv is searched twice in a row; with any other main
                        // fragment a new ProductsFragment is created.
                        GVs.CURRENT_SEARCH_KEYWORD = searchStr;
                        if (fragment instanceof ProductsFragment) {
                            ((ProductsFragment) fragment).getProducts(bundle);
                        } else {
                            Fragment productsFragment = new ProductsFragment();
                            productsFragment.setArguments(bundle);
                            FragmentUtils.replaceFragmentPS(mActivity, productsFragment, "Product");
                        }
                    }
                }
            }
        } else if (requestCode == 908) {
            getPresenter().performDrawerClickListener(FRG_ID_ORDER, null);
            return;
        } else if (requestCode == 909) {
            getPresenter().performDrawerClickListener(FRG_ID_WISH_LIST, null);
            return;
        } else if (requestCode != 101) {
            //only the search and 101 results go on to the handling below
            return;
        }
        // Code 1 also reaches this block after the search handling above.
        if (resultCode == RESULT_OK) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // RESULT_OK results go to the current ProductsFragment or DashboardFragment; with any
            // other main fragment, a BYI Url extra launches ProductDesignActivity with request
            // code 911.
            if (fragment instanceof ProductsFragment) {
                ((ProductsFragment) fragment).myOnActivityResult(requestCode, resultCode, data);
            } else if (fragment instanceof DashboardFragment) {
                ((DashboardFragment) fragment).myOnActivityResult(requestCode, resultCode, data);
            } else {
                if (data != null && data.hasExtra("BYI Url")) {
                    binding.ivEditProfile.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                    intent.putExtra("byi_url", data.getStringExtra("BYI Url"));
                    myStartActivityForResult(intent, 911);
                }
            }
        }
    }
}
