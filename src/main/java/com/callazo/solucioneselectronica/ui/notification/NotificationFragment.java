/*
 * Shows the signed-in user's notifications in a RecyclerView backed by one list, alNotifications,
 * which the presenter appends to in place and the adapter reads directly. onViewCreated builds the
 * toolbar, list, empty-state view and listeners, hides the home badge, cancels this app's
 * status-bar notifications, and then either asks the presenter to load or shows a login prompt.
 * Tapping a row closes the screen, marks the item read on the server first if it is unread, and
 * then readNotification opens a screen chosen by the notification type. The presenter calls back
 * into notifyAdapter, showNoDataLayout, hideNoDataLayout and setupClearNotificationResponse to
 * refresh the UI.
 */
package com.callazo.solucioneselectronica.ui.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentNotificationBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelNotification;
import com.callazo.solucioneselectronica.pojo.ModelStatus;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.offer.OfferFragment;
import com.callazo.solucioneselectronica.ui.orderdetail.OrderDetailsFragment;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.FragmentUtils;
import com.callazo.solucioneselectronica.utility.NotificationHandler;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.UserPreferences;

import java.util.ArrayList;

public class NotificationFragment extends BaseFragment<NotificationContract.NotificationPresenter> implements NotificationContract.NotificationView {

    private AppCompatActivity mActivity;
    /**
     * Public and static, so the value is shared across instances; this class only ever sets it to
     * true, when a "product" notification is tapped.
     */
    public static boolean isFromNotification = false;
    /**
     * Request code used when the empty-state button starts the login screen for a result.
     */
    public static final int RC_NOTIFICATION = 99;
    FragmentNotificationBinding binding;


    private NotificationAdapter mAdapter;

    /**
     * Shared by reference with the adapter and the presenter, so after initRecyclerView it must
     * only be changed in place, never reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<ModelNotification> alNotifications;
    /**
     * Whatever is in the bottomSheet container when init runs, handed to the adapter; it stays
     * null if there is no activity or nothing is in that container.
     */
    private Fragment fragment;

    @Override
    protected View getResourceView() {
        // Every other method reads its views through this binding.
        binding = FragmentNotificationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // Set before onViewCreated so that its getPresenter calls have a presenter.
        setPresenter(new NotificationPresenter());
        mActivity = (AppCompatActivity) getActivity();
        if (mActivity != null) {
            // Looked up here so that initRecyclerView can pass it to the adapter.
            fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.bottomSheet);
        }
        ThemeUtils.setTextColor(binding.tvTitle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        // Creates alNotifications and mAdapter; this must run before the load below, which appends
        // into that list.
        initRecyclerView();
        initNoDataFoundView();
        initListeners();

        //Change color
        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.rootLayout);
        ((HomeActivity) mActivity).binding.tvNotificationCount.setVisibility(View.GONE);

        // The presenter hides this progress dialog in both its success and failure callbacks. A
        // signed-out user gets the login prompt and no Clear All button.
        if (getPreference().isLoggedIn()) {
            showProgressDialog(getString(R.string.loading), false);
            getPresenter().getAllNotification(alNotifications);
        } else {
            showNoDataLayout();
            binding.notificationHeaderClearBtn.setVisibility(View.GONE);
        }
        NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Cancels every notification this app has posted to the status bar, because the user
            // is now viewing them here.
            notificationManager.cancelAll();
        }

    }

    /**
     * Method is used to initialize click listeners.
     */
    private void initListeners() {
        binding.ivBack.setOnClickListener(v -> goBack());

        binding.btnClearAll.setOnClickListener(v -> {
            String title = getString(R.string.clear_noti_title);
            String message = getString(R.string.clear_noti_message);
                // The secondary colour preference must be a string that Color.parseColor accepts,
                // or it throws IllegalArgumentException. Only the positive button acts;
                // clearAllNotification shows its own progress dialog.
                DialogUtils.showTwoCallBackAlertDialog(mActivity, title, message, Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        getPresenter().clearAllNotification(true);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
        });


    }

    /**
     * Sets the empty-state message and button label by login state, and hides the view for
     * signed-in users until a load finds nothing. myOnActivityResult calls it again after a
     * successful login.
     */
    private void initNoDataFoundView() {
        LinearLayout button = binding.mNoDataFoundView.getButton();

        if (getPreference().isLoggedIn()) {
            binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.no_notification_found));

            binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.activity_home));
            binding.mNoDataFoundView.setVisibility(View.GONE);
        } else {
            binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.login_for_notification));

            binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.login_text));
            binding.mNoDataFoundView.setVisibility(View.VISIBLE);
        }
        button.setOnClickListener(v -> {
            // The action is chosen by comparing the button's current label with the login text, so
            // the label decides what the button does.
            if (binding.mNoDataFoundView.getBtnLblView().getText().toString().equalsIgnoreCase(getString(R.string.login_text))) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login_required", true);
                // RESULT_OK from this login comes back through myOnActivityResult, which then
                // reloads the list.
                myStartActivityForResult(intent, RC_NOTIFICATION);
                ActivityUtils.activitySlideOutRightAnimation(mActivity);
            } else {
                mActivity.onBackPressed();
            }
        });
        // Loads the raw notification resource into the empty-state image with no disk caching.
        Glide.with(mActivity).load(R.raw.notification).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.mNoDataFoundView.getImageView());


    }

    /**
     * Method is used to perform go back operation.
     */
    public void goBack() {
        mActivity.onBackPressed();
    }


    /**
     * Method is used to initialize toolbar
     */
    private void initToolbar() {

        // Tints the back arrow, sets the title colour and the header background from the theme.
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        ThemeUtils.setTextColor(binding.tvNotificationTitleAndCount);
        // A null listener still makes the root clickable, so taps on empty areas are consumed by
        // this screen and do not reach views beneath it.
        binding.rootLayout.setOnClickListener(null);
        ThemeUtils.setScreenBackgroundColorForRelativeLayout(binding.notificationHeader);
        // ORs the underline flag into the existing paint flags, so any flags already set are kept.
        binding.btnClearAll.setPaintFlags(binding.btnClearAll.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    /**
     * Method is used to initialize recycler view
     */
    private void initRecyclerView() {

        // Created only here; see the field note on replacing it.
        alNotifications = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        // The background colour preference must be a string that Color.parseColor accepts.
        binding.mRecyclerView.setBackgroundColor(Color.parseColor(getPreference().getBackgroundColor()));
        binding.mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new NotificationAdapter(mActivity, alNotifications, fragment);
        binding.mRecyclerView.setAdapter(mAdapter);
        performRecyclerClick();
    }

    /**
     * Method is used to perform click on Recycler View.
     */
    private void performRecyclerClick() {
        // position indexes alNotifications directly, so the adapter and the list must stay in the
        // same order. The screen is closed first, and routing happens afterwards from
        // readNotification.
        mAdapter.setOnNotificationClick((view, position) -> {
            ModelNotification modelNotification = alNotifications.get(position);
            mActivity.onBackPressed();
            // A notification with a null type does not match here and is left to
            // readNotification's own null guard.
            if ("product".equalsIgnoreCase(modelNotification.getType())) {
                isFromNotification = true;
            }
            // For unread items the presenter calls readNotification only when the server reports
            // success; on failure the tap just hides the dialog.
            if (!modelNotification.isRead()) {
                showProgressDialog(getString(R.string.loading), false);
                getPresenter().setReadStatus(modelNotification);
            } else {
                readNotification(modelNotification);
            }
        });
    }


    @Override
    public void readNotification(ModelNotification modelNotification) {
        // Marks the item read locally and refreshes the list before routing, so this happens even
        // when the type is empty.
        modelNotification.setRead(true);
        notifyAdapter();

        // A null or empty type marks the item read but opens nothing.
        if (modelNotification.getType() == null || modelNotification.getType().isEmpty()) {
            return;
        }
        String notificationType = modelNotification.getType();

        // Exact, case-sensitive matching; a type that is not listed here, such as "order_status",
        // opens nothing.
        switch (notificationType) {
            case "category_offers":
                // Opens HomeActivity with the category id and name plus notification=true; an
                // empty category id does nothing.
                if (!modelNotification.getCategoryId().isEmpty()) {
                    String categoryId = modelNotification.getCategoryId();
                    String categoryName = modelNotification.getCategoryName();

                    Intent categoryOfferIntent = new Intent(mActivity, HomeActivity.class);
                    categoryOfferIntent.putExtra("notify_category_id", categoryId);
                    categoryOfferIntent.putExtra("notify_category_name", categoryName);
                    categoryOfferIntent.putExtra("notification", true);
                    mActivity.startActivity(categoryOfferIntent);
                }
                break;
            // "offer" and "other" both open an OfferFragment with the content URL and
            // notification=false, added under the tag "OrderFragment".
            case "offer":
                if (!modelNotification.getContentURL().isEmpty()) {
                    String contentUrl = modelNotification.getContentURL();

                    // Fragment handling
                    OfferFragment orderFragment = new OfferFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("notify_content_url", contentUrl);
                    bundle.putBoolean("notification", false);
                    orderFragment.setArguments(bundle);
                    FragmentUtils.addFragment(mActivity, orderFragment, "OrderFragment");
                }
                break;
            case "order":
                if (!modelNotification.getOrderId().isEmpty()) {
                    String orderId = modelNotification.getOrderId();

                    // Checks login again at tap time. A signed-out user is sent to login with the
                    // order id as an extra instead of to the order details.
                    if (new UserPreferences(mActivity).isLoggedIn()) {
                        // Fragment handling
                        OrderDetailsFragment orderFragment = new OrderDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("notification", false);
                        bundle.putString("entity_id", modelNotification.getOrderId());
                        orderFragment.setArguments(bundle);
                        FragmentUtils.addFragment(mActivity, orderFragment, "OrderFragment");
                    } else {
                        Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                        loginIntent.putExtra("notify_order_id", orderId);
                        mActivity.startActivity(loginIntent);
                    }

                }
                break;
            // Opens ProductDetailActivity with the product id; an empty id does nothing.
            case "product":
                if (!modelNotification.getProductId().isEmpty()) {
                    String productId = modelNotification.getProductId();
                    mActivity.startActivity(new Intent(mActivity, ProductDetailActivity.class)
                            .putExtra("notify_product_id", productId));
                }
                break;
            case "other":
                if (!modelNotification.getContentURL().isEmpty()) {
                    String url = modelNotification.getContentURL();
                    OfferFragment orderFragment = new OfferFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("notify_content_url", url);
                    bundle.putBoolean("notification", false);
                    orderFragment.setArguments(bundle);
                    FragmentUtils.addFragment(mActivity, orderFragment, "OrderFragment");
                }
                break;
        }
    }


    @Override
    public void setupClearNotificationResponse(ModelStatus modelStatus) {
        // Runs only when the server reports a true status. The list is then emptied, so the
        // empty-state view shows and notifyAdapter sets the count in the title to 0.
        hideLoadingDialog();
        showToast(modelStatus.getMessage());

        if (!alNotifications.isEmpty()) {
            alNotifications.clear();
        }
        if (alNotifications.isEmpty()) {
            showNoDataLayout();
        } else {
            hideNoDataLayout();
        }
        notifyAdapter();
    }

    @Override
    public void showNoDataLayout() {
        // Showing the empty state also hides the Clear All header.
        binding.mNoDataFoundView.setVisibility(View.VISIBLE);
        binding.notificationHeaderClearBtn.setVisibility(View.GONE);
    }

    @Override
    public void hideNoDataLayout() {
        binding.mNoDataFoundView.setVisibility(View.GONE);
        binding.notificationHeaderClearBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyAdapter() {
        // The Clear All header follows whether the list is empty, and the whole list is redrawn.
        // The title is the notification string, two spaces and the count in brackets; for example,
        // 3 items gives "...  (3)".
        binding.notificationHeaderClearBtn.setVisibility(alNotifications.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        binding.tvNotificationTitleAndCount.setText(mActivity.getResources().getString(R.string.notification) + "  (" + alNotifications.size() + ")");

    }

    @Override
    public void setupResponse(ModelNotification modelNotification, int pos) {
        // Removes the item by equals, then animates index pos, which must be the item's index
        // before removal. The title count is not refreshed here.
        alNotifications.remove(modelNotification);
        mAdapter.notifyItemRemoved(pos);
        new NotificationHandler(mActivity).handleNotification(modelNotification);

    }

    @Override
    public void handleNotification(ModelNotification modelNotification) {
        // Passes the item to a new NotificationHandler bound to the host activity.
        new NotificationHandler(mActivity).handleNotification(modelNotification);
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on any request code whose result is RESULT_OK. After a login it resets the labels,
        // re-runs initNoDataFoundView, which hides the empty state, and loads into the existing
        // list, which the presenter appends to rather than replaces.
        super.myOnActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (getPreference().isLoggedIn()) {
                binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.no_notification_found));
                binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.activity_home));
                initNoDataFoundView();
                showProgressDialog(getString(R.string.loading), false);
                getPresenter().getAllNotification(alNotifications);
            } else {
                binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.login_for_notification));
                binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.login_text));
                showNoDataLayout();
            }
        }
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        // Always true, so this screen takes part in activity results, which the login round trip
        // needs.
        return true;
    }
}
