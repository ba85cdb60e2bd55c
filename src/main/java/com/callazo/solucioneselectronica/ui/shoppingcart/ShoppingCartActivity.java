/*
 * Runs the shopping cart screen, showing the cart that its presenter loads and sending quantity,
 * removal, wishlist and checkout actions back to that presenter. Each resume and each relevant
 * activity result calls getShoppingCart, whose answer arrives in setupCartItems; that method
 * refills mCartItems, the list the adapter shares, and asks for the billing lines, which come back
 * through the setters. An item held in mClickedCartItem is kept out of the list until
 * performUndoOperation puts it back or setUndoOperationListener releases it. While a snackbar is
 * showing, back presses and the empty-view button first dismiss it, and the rest of their work is
 * routed through a one-off undo listener.
 */
package com.callazo.solucioneselectronica.ui.shoppingcart;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.CustomSnackbar;
import com.callazo.solucioneselectronica.databinding.ActivityCartBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.listeners.OnSnackBarListener;
import com.callazo.solucioneselectronica.listeners.OnUndoOperationListener;
import com.callazo.solucioneselectronica.pojo.ModelCart;
import com.callazo.solucioneselectronica.pojo.ModelCartItem;
import com.callazo.solucioneselectronica.pojo.ModelStore;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.checkout.CheckoutActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.MyCustomAnimation;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;

public class ShoppingCartActivity extends BaseActivity<ShoppingCartContract.ShoppingCartPresenter>
        implements ShoppingCartContract.ShoppingCartView {
    /**
     * Becomes true once performUndoOperation has put an item back into the list.
     */
    boolean isUndo = false;
    /**
     * Shared by reference with CartAdapter and only cleared and refilled in place, so the adapter
     * sees each change after notifyDataSetChanged.
     */
    private ArrayList<ModelCartItem> mCartItems;
    ActivityCartBinding binding;
    private Snackbar mSnackBar;
    LinearLayoutManager mLayoutManager;
    /**
     * Item whose product id is filtered out of every refresh while it is held;
     * performUndoOperation puts it back at its saved position.
     */
    private ModelCartItem mClickedCartItem;
    private AppCompatActivity mActivity;
    private OnUndoOperationListener mUndoOperationListener;
    private ModelCart modelCart;
    private ModelStore currentStore;
    /**
     * Product id of the item returned with request code 103; the next refresh that finds it sends
     * it to the wishlist and resets this to empty.
     */
    private String idFromActivityResult = "";
    /**
     * Pixel height used to expand the order summary; it starts at 99dp and is replaced by the
     * animation's height each time the summary collapses.
     */
    private int height = 0;
    private CartAdapter mCartAdapter;

    @Override
    protected View getResourceView() {
        binding = ActivityCartBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: the presenter must exist before any callback, and init() sets mActivity
        // and creates mCartItems before the listeners, the adapter and the Glide load use them.
        setPresenter(new ShoppingCartPresenter());
        init();
        initListeners();
        setUpRecyclerView();
        initNoDataFound();
    }

    private void initListeners() {
        binding.btnCheckout.setOnClickListener(view -> btnCheckout());

        binding.toolbarCart.ivBack.setOnClickListener(view -> onBackPressed());

        binding.toolbarCart.btnDelete.setOnClickListener(view -> {
            // The whole cart is cleared through updateItemQty with type "empty_cart" and no
            // quantity, and only after the user confirms; the negative choice does nothing.
            DialogUtils.showTwoCallBackAlertDialog(mActivity,
                    getString(R.string.dialog_title_remove_all_items_from_cart),
                    getString(R.string.dialog_remove_all_items_from_cart),
                    Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // remove all product from cart
                            getPresenter().updateItemQty("empty_cart", null, true);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        });

        binding.btnContinueShopping.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, HomeActivity.class);
            // Opens home with the given intent flags and finishes this screen so it is not left on
            // the stack.
            intent.addFlags(335544320);
            startActivity(intent);
            mActivity.finish();
        });

        binding.btnBottomSheet.setOnClickListener(view -> {
            // When the summary is hidden it is animated open to the stored height; when shown, its
            // height is read from the collapse animation first, so the next expand reuses it.
            int currentVisibility = binding.orderSummaryRoot.getVisibility();
            if (currentVisibility != View.VISIBLE) {
                binding.btnBottomSheet.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
                MyCustomAnimation animation = new MyCustomAnimation(binding.orderSummaryRoot,
                        500, 0);
                animation.setHeight(height);
                binding.orderSummaryRoot.startAnimation(animation);
            } else {
                binding.btnBottomSheet.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_up));
                MyCustomAnimation animation = new MyCustomAnimation(binding.orderSummaryRoot,
                        500, 1);
                height = animation.getHeight();
                binding.orderSummaryRoot.startAnimation(animation);
            }
        });
    }

    private void init() {
        mActivity = this;
        mCartItems = new ArrayList<>();
        currentStore = Utils.getCurrentStore(mActivity);

        // set theme color
        ThemeUtils.setSecondaryLayoutDrawable(binding.btnCheckout);
        ThemeUtils.setSecondaryLayoutStrokeDrawable(binding.btnContinueShopping);
        ThemeUtils.setImageDrawableColor(binding.toolbarCart.ivBack, 0);
        ThemeUtils.setTextColor(binding.toolbarCart.tvActivityName);
        ThemeUtils.setTextColor(binding.tvTotalLabel);
        ThemeUtils.setImageDrawableColor(binding.toolbarCart.btnDelete, 0);
        binding.toolbarCart.tvActivityName.setText(getString(R.string.title_activity_shopping_cart));
        ThemeUtils.setSecondaryTextColor(binding.tvContinueShopping);
        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.toolbarCart.shoppingCartHeader);
        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.rootLayout);
        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.priceLayout);
        ThemeUtils.setSecondaryTextColor(binding.tvGrandTotal);

        // Example: at densityDpi 320 the factor is 2, so 99dp gives 198 px; the cast drops any
        // fraction.
        height = (int) dpToPixel(99);
    }

    private float dpToPixel(float dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is Android's baseline density, where one dp equals one pixel.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }


    private void setUpRecyclerView() {
        binding.rvCart.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        binding.rvCart.setLayoutManager(mLayoutManager);
        // The adapter gets the same list object, not a copy, so setupCartItems can update it in
        // place.
        mCartAdapter = new CartAdapter(this, mCartItems);
        binding.rvCart.setAdapter(mCartAdapter);

    }

    private void initNoDataFound() {
        // With a snackbar up, the tag records that home must open once the dismissal finishes, and
        // onBackPressed reads it; otherwise home opens at once.
        binding.noDataFoundView.getButton().setOnClickListener(view -> {
            if (mSnackBar != null && mSnackBar.isShown()) {
                binding.noDataFoundView.setTag(true);
                performSnackBarAutoDismiss();
            } else {
                redirectToHome();
            }
        });

        // Loads the empty-cart image from a raw resource without any disk cache.
        Glide.with(mActivity)
                .load(R.raw.shopping_cart)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.noDataFoundView.getImageView());
    }

    private void redirectToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing home instance and removes the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void setupCartItems(ModelCart modelCart) {
        // The click listener is attached again here because the disabled branch removes it; a
        // disabled button is dimmed to 0.9 alpha and the server message is shown.
        if (modelCart.isCheckoutEnable()) {
            binding.btnCheckout.setEnabled(true);
            binding.btnCheckout.setAlpha(1);
            binding.tvExtensionDisabledMsg.setVisibility(View.GONE);
            binding.btnCheckout.setOnClickListener(view -> btnCheckout());
        } else {
            binding.btnCheckout.setEnabled(false);
            binding.btnCheckout.setOnClickListener(null);
            binding.btnCheckout.setAlpha(0.9F);
            binding.tvExtensionDisabledMsg.setVisibility(View.VISIBLE);
            binding.tvExtensionDisabledMsg.setText(modelCart.getCheckoutMsg());
        }

        getPresenter().updateBillingSummary(modelCart, currentStore);

        int cartItemCount = modelCart.getCartItems().size();

        // The alert extra is removed after it is read, so later refreshes from onResume do not
        // show the dialog again; an empty reason shows nothing. Because of the else-if, a pending
        // wishlist move waits for the next refresh while an alert is present.
        if (getIntent().hasExtra("alert_msg")) {
            String reason = getIntent().getStringExtra("alert_msg");
            getIntent().removeExtra("alert_msg");
            if (!reason.isEmpty())
                DialogUtils.showSimpleDialog(mActivity,
                        getString(R.string.alert),
                        getString(R.string.configuration_change_msg) + " " + reason + " " + getString(R.string.can_not_add_to_cart),
                        Color.parseColor(getPreference().getSecondaryColor()));
        } else if (!idFromActivityResult.isEmpty()) {
            // Takes the first item whose product id matches; if none matches, idFromActivityResult
            // stays set and is tried again on the next refresh.
            ModelCartItem modelCartItem = null;
            for (ModelCartItem cartItem : modelCart.getCartItems()) {
                if (cartItem.getProductId().equals(idFromActivityResult)) {
                    modelCartItem = cartItem;
                    break;
                }
            }
            if (modelCartItem != null) {
                showProgressDialog(getString(R.string.loading), true);
                getPresenter().addToWishList(modelCartItem);
                idFromActivityResult = "";
            }
        }

        // Example: the server returns 3 items and one matches the held item, so 2 are listed; if
        // the held item was the only one, the empty view shows even though the server cart is not
        // empty.
        if (cartItemCount > 0) {
            binding.toolbarCart.btnDelete.setVisibility(View.VISIBLE);
            mCartItems.clear();
            for (ModelCartItem item : modelCart.getCartItems()) {
                if (mClickedCartItem != null) {
                    if (!item.getProductId().equals(mClickedCartItem.getProductId()))
                        mCartItems.add(item);
                } else {
                    mCartItems.add(item);
                }
            }

            mCartAdapter.notifyDataSetChanged();

            showNoDataFoundLayout(mCartItems.isEmpty());

        } else {
            showNoDataFoundLayout(true);
            binding.toolbarCart.btnDelete.setVisibility(View.GONE);
        }
        this.modelCart = modelCart;
        // The stored count is the server's size, so it includes any held item that is hidden from
        // the list.
        getPreference().setCartCount(String.valueOf(cartItemCount));
    }

    /**
     * Switches between the empty view and the content and price layouts, and shows or hides the
     * delete button with them.
     */
    private void showNoDataFoundLayout(boolean isNodataFound) {
        if (isNodataFound) {
            binding.noDataFoundView.setVisibility(View.VISIBLE);
            binding.rootLayout.setVisibility(View.GONE);
            binding.priceLayout.setVisibility(View.GONE);
            binding.toolbarCart.btnDelete.setVisibility(View.GONE);
        } else {
            binding.noDataFoundView.setVisibility(View.GONE);
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.priceLayout.setVisibility(View.VISIBLE);
            binding.toolbarCart.btnDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checkout needs a login and quantities that the presenter accepts; it passes the cart and its
     * virtual-only flag under code 102, whose OK result refreshes the cart. When logged out,
     * closing the login snackbar opens login under code 101, and its action does nothing.
     */
    void btnCheckout() {
        if (getPreference().isLoggedIn()) {
            if (getPresenter().isCartQtyValid(mCartItems)) {
                Intent intent = new Intent(this, CheckoutActivity.class);
                intent.putExtra("is_virtual_only", modelCart.isOnlyVirtualProduct());
                intent.putExtra("cart", modelCart);
                myStartActivityForResult(intent, 102);
                ActivityUtils.activitySlideInRightAnimation(this);
            } else {
                String cartErrorMsg = getString(R.string.cart_invalid_qty);
                DialogUtils.showSimpleDialog(mActivity, getString(R.string.alert), cartErrorMsg, Color.parseColor(getPreference().getSecondaryColor()));
            }
        } else {
            CustomSnackbar.showLoginSnackbar(mActivity,
                    binding.rootLayout,
                    mActivity.getString(R.string.login_to_checkout),
                    new OnSnackBarListener() {
                        @Override
                        public void onDismiss() {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            intent.putExtra("login_required", true);
                            myStartActivityForResult(intent, 101);
                            ActivityUtils.activitySlideInLeftAnimation(mActivity);
                        }

                        @Override
                        public void onAction() {

                        }
                    });
        }
    }

    /**
     * With isFromRemove false, the presenter recalculates totals with the item and moves it to the
     * wishlist at once; with true, the user must confirm before removeCartItem runs.
     */
    public void removeItemFromCart(final ModelCartItem item, boolean isFromRemove) {
        if (!isFromRemove) {
            getPresenter().recalculateTotal(item, modelCart, currentStore);
            getPresenter().addToWishList(item);
        } else {
            DialogUtils.showTwoCallBackAlertDialog(mActivity,
                    getString(R.string.dialog_title_remove_item_from_cart),
                    getString(R.string.dialog_remove_item_from_cart),
                    Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // remove this cart item complete
                            getPresenter().removeCartItem(item);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        }
    }

    @Override
    public void performUndoOperation() {
        // With no held item there is nothing to put back.
        if (mClickedCartItem == null)
            return;
        isUndo = true;
        // The saved position can be past the end if the list has shrunk; for example, position 4
        // in a 2-item list throws, and the item is appended instead.
        try {
            mCartItems.add(mClickedCartItem.getPosition(), mClickedCartItem);
        } catch (Exception e) {
            e.printStackTrace();
            mCartItems.add(mClickedCartItem);
        }

        mCartAdapter.notifyDataSetChanged();
        // The list now has at least one item, so the content is shown again.
        showNoDataFoundLayout(false);
        // Releasing the item means later refreshes no longer filter it out.
        mClickedCartItem = null;
    }

    @Override
    public void setGrandTotal(String grandTotal) {
        binding.tvGrandTotal.setText(grandTotal);
    }

    @Override
    public void setTax(String tax) {
        binding.tvTax.setText(tax);
    }

    @Override
    public void setSubTotal(String subTotal) {
        binding.tvSubtotal.setText(subTotal);
    }

    @Override
    public void setDiscount(String discount) {
        binding.tvDiscount.setText(discount);
    }

    @Override
    public void setShippingCharge(String shippingCharge) {
        binding.tvShippingCharge.setText(shippingCharge);
    }

    /**
     * With a snackbar showing, back starts the dismissal flow, which calls back again when it
     * ends. Otherwise, if the empty-view button set the tag, home opens as a new task that clears
     * the existing one, and then this screen finishes with a slide-out.
     */
    @Override
    public void onBackPressed() {
        if (mSnackBar != null && mSnackBar.isShown()) {
            performSnackBarAutoDismiss();
        } else {
            if (binding.noDataFoundView.getTag() != null) {
                binding.noDataFoundView.setTag(null);
                Intent intent = new Intent(mActivity, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
            ActivityUtils.activitySlideOutRightAnimation(mActivity);
        }
    }

    @Override
    public void setUndoOperationListener(String msg, boolean success) {
        // Passes the result to the listener installed by performSnackBarAutoDismiss, if there is
        // one.
        if (mUndoOperationListener != null) {
            if (success)
                mUndoOperationListener.onCompleted(msg);
            else
                mUndoOperationListener.onFailed(msg);
        }
        // The first argument is compared with the held item's name, and a match releases the item
        // whether or not the operation succeeded.
        if (mClickedCartItem != null && mClickedCartItem.getName().equals(msg)) {
            mClickedCartItem = null;
        }
    }

    private void performSnackBarAutoDismiss() {
        // The overlay is shown with no click action so it covers the screen while the dismissal
        // runs.
        binding.blockInteraction.setVisibility(View.VISIBLE);
        binding.blockInteraction.setOnClickListener(null);
        // Clicks the snackbar's own dismiss view; either outcome of the undo then hides the
        // loading dialog and goes back through onBackPressed.
        mSnackBar.getView().findViewById(R.id.snack_bar_dismiss_tv).performClick();
        mUndoOperationListener = new OnUndoOperationListener() {
            @Override
            public void onCompleted(String cartUuid) {
                hideLoadingDialog();
                onBackPressed();
            }

            @Override
            public void onFailed(String cartUuid) {
                showLog("Fail");
                hideLoadingDialog();
                onBackPressed();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart on every resume, the first start included, behind a loading dialog.
        showProgressDialog(getString(R.string.loading), true);
        getPresenter().getShoppingCart();
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        // Codes 101 and 102 refresh only on RESULT_OK. Code 103 stores the returned product id and
        // then refreshes, so setupCartItems moves that item to the wishlist. Code 505 forwards the
        // returned URL to ProductDesignActivity under code 911, and 612 refreshes whatever the
        // result code.
        switch (requestCode) {
            case 101:
            case 102:
                if (resultCode == RESULT_OK) {
                    showProgressDialog(getString(R.string.loading), true);
                    getPresenter().getShoppingCart();
                }
                break;

            case 103:
                if (resultCode == RESULT_OK && data != null && data.hasExtra("cart_item")) {
                    ModelCartItem cartItem = (ModelCartItem) data.getSerializableExtra("cart_item");
                    if (cartItem != null) {
                        idFromActivityResult = cartItem.getProductId();
                        showProgressDialog(getString(R.string.loading), true);
                        getPresenter().getShoppingCart();
                    }
                }
                break;

            case 505:
                if (resultCode == RESULT_OK && data != null && data.hasExtra("BYI Url")) {
                    Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                    String redirectUrl = data.getStringExtra("BYI Url");
                    intent.putExtra("byi_url", redirectUrl);
                    myStartActivityForResult(intent, 911);
                }
                break;

            case 612:
                showProgressDialog(getString(R.string.loading), true);
                getPresenter().getShoppingCart();
                break;
        }
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }
}
