/*
 * Drives the home screen for its view. Screens are swapped through addFragment, which is where
 * both the drawer handler and addDashboardFragment end up. Categories come from a static in-memory
 * list, the server, or a stored copy, and logout and push-token registration are run against the
 * server. Server calls are asynchronous, and most callbacks first check that a view is still
 * attached. Each cast of getContext() to Activity or AppCompatActivity requires the presenter to
 * be attached to an activity context.
 */
package com.callazo.solucioneselectronica.ui.home;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelCategory;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.roomdb.models.Category;
import com.callazo.solucioneselectronica.ui.aboutus.AboutUsFragment;
import com.callazo.solucioneselectronica.ui.address.AddressFragment;
import com.callazo.solucioneselectronica.ui.apppreferences.AppPreferencesFragment;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.base.BasePresenter;
import com.callazo.solucioneselectronica.ui.categories.CategoriesFragment;
import com.callazo.solucioneselectronica.ui.contactus.ContactUsFragment;
import com.callazo.solucioneselectronica.ui.dashboard.DashboardFragment;
import com.callazo.solucioneselectronica.ui.filter.FilterActivity;
import com.callazo.solucioneselectronica.ui.notification.NotificationFragment;
import com.callazo.solucioneselectronica.ui.offer.OfferFragment;
import com.callazo.solucioneselectronica.ui.ongoingoffers.OngoingOfferFragment;
import com.callazo.solucioneselectronica.ui.orderdetail.OrderDetailsFragment;
import com.callazo.solucioneselectronica.ui.orderlist.OrderListFragment;
import com.callazo.solucioneselectronica.ui.products.ProductsFragment;
import com.callazo.solucioneselectronica.ui.setting.SettingsFragment;
import com.callazo.solucioneselectronica.ui.userprofile.UserProfileFragment;
import com.callazo.solucioneselectronica.ui.wishlist.WishListFragment;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.FragmentUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;

import java.util.ArrayList;

/**
 * Home presenter is used to provide data to HomeActivity
 * */

public class HomePresenter extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    /**
     * Reads the app's versionName (not the numeric version code) for this package from the package
     * manager; if the lookup throws NameNotFoundException, the stack trace is printed and an empty
     * string is returned.
     */
    @Override
    public String getVersionCode() {
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * The current user information is fetched from model and set into view
     */
    @Override
    public void setUpDetail() {
        String username = getPreference().getWelcomeText();
        if (!username.contains(","))
            username = "Welcome";
        else {
            // A limit of -1 keeps trailing empty parts, so "Hello," splits into "Hello" and "",
            // and names[1] exists whenever the text contains a comma.
            String[] names = username.split(",", -1);
            username = names[0];
            username += ",";
            username += names[1].trim();
        }

        // The label is built from the welcome string resource, a line break and the stored first
        // and last names; for example, welcome text W with names F and L gives "W\nF L".
        username = getContext().getString(R.string.text_welcome_user) + "\n" + getPreference().getFirstName() + " " + getPreference().getLastName();
        getView().setUsername(username);
        getView().setupProfilePic();
    }

    /**
     * This method takes the fragment to place, with optional bundle data and a screen tag
     * @param mFragment fragment need to show
     * @param bundle bundle {@link Bundle} object need to pass to fragment
     * @param screenTag tag for screen
     * */
    @Override
    public void addFragment(Fragment mFragment, Bundle bundle, String screenTag) {
        // A null or empty tag falls back to "Dashboard", so the fragment transaction always gets a
        // non-empty tag.
        if (screenTag == null || screenTag.isEmpty()) {
            screenTag = "Dashboard";
        }
        // A null fragment, as performDrawerClickListener passes for an id with no case, leaves the
        // current screen in place.
        if (mFragment != null) {
            // Opening the product list resets the filter selections kept in FilterActivity's
            // static field to a fresh empty list, but only when that field is already non-null; a
            // null field stays null.
            if (mFragment instanceof ProductsFragment) {
                if (FilterActivity.tmpSelectedOptions != null) {
                    FilterActivity.tmpSelectedOptions = new ArrayList<>();
                }
            }
            // With a null bundle, the fragment keeps whatever arguments it already had.
            if (bundle != null)
                mFragment.setArguments(bundle);
            // The context must be an AppCompatActivity, or this cast throws ClassCastException.
            FragmentUtils.replaceFragmentPS((AppCompatActivity) getContext(), mFragment, screenTag);
        }
    }

    /**
     * Use to perform the logout functionality
     */
    @Override
    public void performLogout() {
        // Logout is confirmed by the server first; local session state is cleared only on a true
        // status, so a failed request leaves the stored login untouched.
        new VolleyRestCall(getContext()).performLogout(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // The response can arrive after the screen is gone, so a detached view ends the
                // callback before any dialog or navigation.
                if (getView() == null) return;
                getView().hideLoadingDialog();

                // The parser yields a ModelStatus for a normal reply, a Boolean where false shows
                // the extension-disabled notice, or null, which is reported through
                // VolleyErrorHelper with no VolleyError.
                Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (object instanceof ModelStatus) {
                    ModelStatus modelStatus = (ModelStatus) object;
                    if (modelStatus.isStatus()) {
                        // The current email is read and saved under the changed-email key before
                        // logout() runs; then the user is marked logged out and skipped before the
                        // login screen opens.
                        getPreference().setChengedEmailId(getPreference().getEmailId());
                        getPreference().logout();
                        getPreference().setLoggedIn(false);
                        getPreference().setSkipped(true);
                        getView().goToLoginActivity();
                    } else {
                        DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert), getContext().getString(R.string.try_again_alert_msg), Color.parseColor(getPreference().getSecondaryColor()));
                    }

                } else if (object instanceof Boolean) {
                    // A true Boolean falls through with no message or navigation.
                    if (!(Boolean) object) {
                        Functions.showExtensionDisabled((Activity) getContext());
                    }
                } else if (object == null) {
                    // server error
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }

            }

            @Override
            public void onFailure(VolleyError error) {
                // Network failures only show the error message; no preferences change.
                if (getView() == null) return;
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * It will fetch the Category list from server
     *
     * @param categoryList view of category list
     */
    @Override
    public void getCategoryList(LinearLayout categoryList) {

        // The static Constants.categories list acts as a process-wide cache; once it is filled,
        // later calls draw it directly without any request.
        if (!Constants.categories.isEmpty()) {
            if (getView() == null) return;
            getView().parseCategoryList(Constants.categories, categoryList);
        } else {
            // The DB controller is created before the request so that both callbacks share it, one
            // for writing the stored copy and one for reading it.
            DBController controller = new DBController(getContext());
            new VolleyRestCall(getContext()).getCategories(new VolleyCallback() {
                @Override
                public void onSuccess(String response) {
                    if (getView() == null) return;
                    getView().hideLoadingDialog();

                    Object object = new VolleyResponseParser(getContext()).parseCategoryResponse(response);
                    if (object instanceof ArrayList) {
                        // The parsed list is cached statically before it is drawn, so every later
                        // call takes the cached branch above.
                        Constants.categories = (ArrayList<ModelCategory>) object;
                        getView().parseCategoryList(Constants.categories, categoryList);

                        Category category = new Category();
                        // The raw response text, not the parsed list, is stored under the fixed
                        // row id 1212, which is the same id the failure path reads, so the
                        // fallback reparses it with the same parser.
                        category.setId(1212);
                        category.setOfflineData(response);
                        controller.insertCategory(category);
                    }
                }

                @Override
                public void onFailure(VolleyError error) {
                    if (getView() == null) return;
                    getView().hideLoadingDialog();

                    Category modelOfflineData = controller.getCategory(1212);
                    // The stored copy is used only when the failure is a NoConnectionError or
                    // NetworkError and a non-empty stored response exists; any other error type,
                    // or a missing or empty copy, goes to the error message instead.
                    if ((error instanceof NoConnectionError || error instanceof NetworkError) && modelOfflineData != null && modelOfflineData.getOfflineData() != null && !modelOfflineData.getOfflineData().isEmpty()) {
                        // internet issue, get from database
                        getView().hideLoadingDialog();
                        Object object = new VolleyResponseParser(getContext()).parseCategoryResponse(modelOfflineData.getOfflineData());
                        // If the stored text does not parse to a list, nothing is drawn and no
                        // message appears.
                        if (object instanceof ArrayList) {
                            Constants.categories = (ArrayList<ModelCategory>) object;
                            getView().parseCategoryList(Constants.categories, categoryList);
                        }
                    } else {
                        VolleyErrorHelper.getMessage((Activity) getContext(), error);
                    }
                }
            });
        }
    }

    /**
     * Clears the back stack and shows the dashboard fragment
     */
    @Override
    public void addDashboardFragment() {
        // popBackStack only queues a pop, so the entry count does not drop inside the loop; with
        // three entries the loop runs three times and queues three pops, emptying the stack before
        // the dashboard is shown.
        for (int i = 0; i < ((AppCompatActivity) getContext()).getSupportFragmentManager().getBackStackEntryCount(); ++i) {
            ((AppCompatActivity) getContext()).getSupportFragmentManager().popBackStack();
        }
        // The dashboard always gets the fixed "Dashboard" tag and no arguments.
        addFragment(new DashboardFragment(), null, "Dashboard");
    }

    /**
     * This method receives @+id values and find the respectable fragment and shows that
     *
     * @param id     id of the view need to get the instance and show in screen
     * @param bundle bundle {@link Bundle} object need to pass to fragment
     */
    @Override
    public void performDrawerClickListener(int id, Bundle bundle) {
        String tag = "Dashboard";
        BaseFragment fragment = null;
        // Ids are layout view ids plus the literal values 0, 1, 2, 5, 6, 7 and 8; an id with no
        // case leaves fragment null and tag "Dashboard", so the drawer closes but addFragment
        // shows nothing new.
        switch (id) {
            case R.id.orderLayout:
                getView().selectBottomNavigationItem("orders");
                fragment = new OrderListFragment();
                tag = "Order";
                break;
            case R.id.wishListLayout:
                getView().selectBottomNavigationItem("wishlist");
                fragment = new WishListFragment();
                tag = "WishList";
                break;
            case R.id.notificationLayout:
                getView().selectBottomNavigationItem("");
                fragment = new NotificationFragment();
                tag = "notification";
                break;
            case R.id.addressLayout:
                getView().selectBottomNavigationItem("");
                fragment = new AddressFragment();
                tag = "Address";
                break;
            case R.id.tvUsername:
                getView().selectBottomNavigationItem("profile");
                fragment = new UserProfileFragment();
                tag = "UserProfile";
                break;
            case R.id.home_action_contact_us:
                getView().selectBottomNavigationItem("");
                fragment = new ContactUsFragment();
                tag = "Contact";
                break;
            case R.id.home_action_about_us:
                getView().selectBottomNavigationItem("");
                fragment = new AboutUsFragment();
                tag = "About";
                break;
            case R.id.home_action_settings:
                // The settings, home-button, 2 and 8 cases make no selectBottomNavigationItem
                // call, so the bottom selection stays as it was.
                fragment = new SettingsFragment();
                tag = "Setting";
                break;

            case R.id.activity_home_button:
                fragment = new DashboardFragment();
                tag = "Dashboard";
                break;
            // Cases from 0 onward are plain numeric codes rather than view ids; 3 and 4 have no
            // case.
            case 0:
                getView().selectBottomNavigationItem("");
                fragment = new ProductsFragment();
                tag = "Product";
                break;
            case 1:
                getView().selectBottomNavigationItem("");
                fragment = new OfferFragment();
                tag = "Offer";
                break;
            case 2:
                fragment = new OrderDetailsFragment();
                tag = "OrderDetails";
                break;
            case 5:
                getView().selectBottomNavigationItem("offers");
                fragment = new OngoingOfferFragment();
                tag = "Ongoing Offer";
                break;
            case 6:
                getView().selectBottomNavigationItem("categories");
                fragment = new CategoriesFragment();
                tag = "Categories";
                break;
            case 7:
                getView().selectBottomNavigationItem("preferences");
                fragment = new AppPreferencesFragment();
                tag = "AppPreferences";
                break;
            case 8:
                fragment = new SettingsFragment();
                tag = "Setting";
                break;
        }
        // The drawer is closed for every id, before the new fragment is added.
        getView().closeDrawer();
        addFragment(fragment, bundle, tag);
    }

    /**
     * Use to register the device token on the server so that notifications can be sent to this device
     */
    @Override
    public void registerDevice() {
        // A new FCM token is requested when the device is already registered or no token is
        // stored; otherwise the stored token is kept.
        if (getPreference().isDeviceRegistered() || getPreference().getDeviceToken().isEmpty()) {
            // getToken is asynchronous, so its listeners run later, and the registration request
            // below starts without waiting for the new token to be saved.
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(newToken -> {
                        getPreference().setDeviceToken(newToken);
                        Log.d("R- newToken", newToken);
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.d("R- onFailure", e.getMessage());
                        }
                    })
                    .addOnCanceledListener(new OnCanceledListener() {
                        @Override
                        public void onCanceled() {
                            Log.d("R- onCanceled", "");
                        }
                    });
        }

        // This request runs on every call, whether or not a token fetch was started above.
        new VolleyRestCall(getContext()).registerDevice(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;

                Object object = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                if (object instanceof ModelStatus) {
                    ModelStatus modelStatus = (ModelStatus) object;
                    // The registered flag follows the server's status, but only while a token is
                    // stored; with an empty token, the flag is left unchanged.
                    if (!getPreference().getDeviceToken().isEmpty()) {
                        getPreference().setDeviceRegistered(modelStatus.isStatus());
                    }
                }
            }

            // Failures are ignored, so the registered flag keeps its previous value.
            @Override
            public void onFailure(VolleyError error) {

            }
        });
    }

}
