package com.callazo.solucioneselectronica.ui.productdetail;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.VolleyError;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.database.SQLController;
import com.callazo.solucioneselectronica.databinding.ActivityProductDetailsBinding;
import com.callazo.solucioneselectronica.pojo.ModelProductDetails;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.pojo.ModelWishList;
import com.callazo.solucioneselectronica.pojo.ModelWishListItem;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.notification.NotificationFragment;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.ui.splash.SplashActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.AnimUtils;
import com.callazo.solucioneselectronica.utility.Constants;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.NetworkStateReceiver;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyCallback;
import com.callazo.solucioneselectronica.volley.VolleyErrorHelper;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;
import com.callazo.solucioneselectronica.volley.VolleyRestCall;
import java.util.ArrayList;
import java.util.Date;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

/**
 * Screen for a single product's details. It toggles wishlist state for the main product and for
 * associated products, checks camera and storage permission before opening the design screen, and
 * picks where the back button leads.
 */
public class ProductDetailActivity extends BaseActivity<ProductDetailContract.ProductDetailPresenter> implements ProductDetailContract.ProductDetailView {

    public ActivityProductDetailsBinding binding;
    private AppCompatActivity mActivity;
    public ArrayList<ModelProductDetails> arrayList;
    public ProductDetailsAdapter mAdapter;
    private SQLController dbConnection;
    public int position = 0;
    public String postData = "";
    public String formKey = "";
    public String byiUrl;
    boolean fromNotification = false;
    ArrayList<ModelProducts> products = null;
    private final NetworkStateReceiver networkStateReceiver = new NetworkStateReceiver();

    /**
     * Toggles the wishlist state of the product at the current position. The action is derived
     * from the stored item id: an empty id sends "0" (add) and a non-empty id sends "1" (remove).
     * The id must not be null here, or isEmpty throws.
     */
    private void updateWishlist(final ImageView ivWishlist) {
        String tempId = arrayList.get(position).getProduct().getId();
        String wishListItemId = arrayList.get(position).getProduct().getWishListItemId();
        final String tempAction = wishListItemId.isEmpty() ? "0" : "1";
        final ModelProducts product = arrayList.get(position).getProduct();
        showLog("R-Wishlist after : Id -" + tempId + "\tAction : " + tempAction + "\tWishlist Item Id : " + wishListItemId);
        // The animation starts before the request is sent. Every branch below must call
        // stopWishlistAnim, or the icon keeps animating.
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

                        // This flag is set on any successful add or remove, so other screens can
                        // tell that the wishlist changed.
                        Constants.isWishListed = true;
                        if (tempAction.equals("1")) {
                            product.setWishListed(false);
                            product.setWishListItemId("");
                        } else {
                            // An add returns the whole wishlist, so this product's new item id is
                            // looked up by product id. If no entry matches, the product stays
                            // unmarked and its item id stays empty, and the next toggle sends
                            // another add.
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
     * Same toggle as updateWishlist, but for an entry in the associated products list. The list
     * index is passed in and is not the current position. The processing flag is set here and
     * never cleared in this method.
     */
    private void updateAssociatedProductWishlist(final ImageView ivWishlist, int position) {
        String tempId = products.get(position).getId();
        String wishListItemId = products.get(position).getWishListItemId();
        final String tempAction = wishListItemId.isEmpty() ? "0" : "1";
        final ModelProducts product = products.get(position);
        product.setProcessing(true);

        if (product.isWishListed()) {
            AnimUtils.animUnWishlist(ivWishlist);
            wishListItemId = product.getWishListItemId();
        } else {
            AnimUtils.animWishlist(ivWishlist);
        }

        VolleyRestCall volleyRestCall = new VolleyRestCall(mActivity);
        // The request action is taken from isWishListed, while the success handler branches on
        // tempAction, which comes from whether the item id is empty. The two only agree while
        // isWishListed and a non-empty item id go together. On an add, the item id is sent as
        // null.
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
                                    // The list is indexed again inside the callback. If products
                                    // is replaced or reordered before the response arrives, this
                                    // updates a different entry.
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
                        // On failure the icon is reset from isWishListed, which has not changed
                        // yet. The icon goes back to its state before the tap.
                        stopWishlistAnim(product.isWishListed() ? "1" : "0", ivWishlist);
                        VolleyErrorHelper.getMessage(mActivity, error);
                    }
                });
    }

    @Override
    public void showNoProductFound() {
        binding.noProductLayout.setBackgroundColor(Color.parseColor(getPreference().getBackgroundColor()));
        binding.noProductLayout.setVisibility(View.VISIBLE);
        // A null listener here removes any click handler the no-product layout had before.
        binding.noProductLayout.setOnClickListener(null);
    }

    /**
     * Clears any running animation and sets the icon for the action that was attempted. "0" (an
     * add) shows the favorite drawable, "1" (a remove) shows the unfavorite drawable. Any other
     * action value leaves the drawable unchanged. A null view is ignored.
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

    @Override
    public void showLoading() {
        DialogUtils.showProgressDialog(mActivity, getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideProgressDialog();
    }

    @Override
    public void setupProductDetail(ModelProductDetails modelProductDetails) {
        // The adapter's data holds exactly one entry, so position 0 is the loaded product.
        arrayList.clear();
        arrayList.add(modelProductDetails);
        initViewPager();
    }


    @Override
    public void setCartCount(String cartCount) {
        binding.tvCartCount.setText(cartCount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is refreshed on every resume, because it may have changed on another
        // screen.
        getPresenter().updateCartCount(binding.tvCartCount.getText().toString());
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered in onResume and unregistered in onStop, so each resume must
        // pair with a stop. Registering twice without a stop, or stopping without a resume, would
        // break that pairing.
        mActivity.registerReceiver(networkStateReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        if (mActivity != null && networkStateReceiver != null) {
            mActivity.unregisterReceiver(networkStateReceiver);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dbConnection != null)
            dbConnection.close();
    }

    /**
     * Builds a date string from the server format code, which uses PHP-style tokens rather than
     * Java patterns. The year comes from getYear() + 1900. The "y" codes keep the last two digits,
     * for example 2024 becomes "24". Days are never zero-padded. Any unknown code falls back to
     * day-MM-year, for example 5-03-2024.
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
     * Saves the design request parameters before asking for permission, so they are still
     * available when the permission callback runs. Only once permission is granted does the design
     * screen open, with request code 911.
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
                    // One granted permission out of the two is enough to proceed. If any
                    // permission is denied forever, a snackbar pointing to settings is shown
                    // instead.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to PermissionManager so that the callbacks from the builder above
        // can fire.
        PermissionManager.handleResult(mActivity, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification or a deep link, back goes to a fresh Home
        // screen. The flag is cleared first, so a later back press is not treated the same way.
        // Otherwise the activity just finishes.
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
     * Replaces the list with the adapter's list, so later lookups by position use the adapter's
     * current data.
     */
    public void notifyAdapter() {
        arrayList = mAdapter.getProductDetails();
    }
}
