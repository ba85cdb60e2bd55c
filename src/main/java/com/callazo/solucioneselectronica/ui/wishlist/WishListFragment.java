/*
 * Shows the signed-in user's wish list in a swipe-to-refresh list, with a placeholder that either
 * asks a logged-out user to log in or reports an empty list, plus a confirm-first clear-all
 * action. The fragment owns mWishListItems and hands it to the adapter. The presenter loads and
 * edits the data and reports back through setUpWishListItems, hideListView, updateWishListItem and
 * stopRefresh. onViewCreated must create the list before building the adapter. A successful login
 * result rebuilds the placeholder and reloads. The title shows the item count, placed before the
 * label in right-to-left layouts and after it otherwise.
 */
package com.callazo.solucioneselectronica.ui.wishlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentWishlistBinding;
import com.callazo.solucioneselectronica.listeners.OnDialogClickListener;
import com.callazo.solucioneselectronica.pojo.ModelWishListItem;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;

public class WishListFragment extends BaseFragment<WishListContract.WishListPresenter> implements WishListContract.WishListView {

    FragmentWishlistBinding binding;
    private AppCompatActivity mActivity;
    /**
     * Assigned only in init(); setUpWishListItems and updateWishListItem change this instance in
     * place, and the adapter was built with it.
     */
    private ArrayList<ModelWishListItem> mWishListItems;
    LinearLayoutManager mLayoutManager;
    /**
     * Request code for the login screen; myOnActivityResult only acts on results carrying it.
     */
    public static final int RC_WISHLIST_LOGIN = 909;

    private WishListAdapter wishListAdapter;

    @Override
    protected View getResourceView() {
        binding = FragmentWishlistBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle bundle, View view) {
        // onResume later casts mActivity to HomeActivity, so a host of any other type throws
        // ClassCastException there.
        setPresenter(new WishListPresenter());
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init() creates mWishListItems before initRecyclerView passes it to the
        // adapter, and the swipe listener and placeholder are set up before the first load starts.
        init();
        OnRefreshListener();
        initNoDataView();
        initRecyclerView();
        startRefresh();
        initListeners();
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        // Opts in to activity-result delivery, which myOnActivityResult needs for
        // RC_WISHLIST_LOGIN.
        return true;
    }

    private void initListeners(){

        binding.ivBack.setOnClickListener(view -> mActivity.onBackPressed());

        // Clearing asks first; on confirm, the presenter's success path hides the dialog and calls
        // hideListView.
        binding.btnClearAll.setOnClickListener(view -> {

            DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.wishlist_title), getString(R.string.clear_wishlist),
                    Color.parseColor(getPreference().getSecondaryColor()), new OnDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            showProgressDialog(getString(R.string.processing), true);
                            getPresenter().clearWishlist();
                        }

                        // Declining leaves the list untouched.
                        @Override
                        public void onNegativeClick() {

                        }
                    });
        });
    }

    private void initRecyclerView(){
        mLayoutManager = new LinearLayoutManager(mActivity);
        binding.rvWishlist.setLayoutManager(mLayoutManager);
        // notifyAdapter has to be called after the fragment changes mWishListItems for the rows to
        // update.
        wishListAdapter = new WishListAdapter(mActivity, mWishListItems, this);
        binding.rvWishlist.setAdapter(wishListAdapter);
    }

    private void startRefresh() {
        // Logged-out users get no request; posting to the layout runs the spinner and load in a
        // later UI-thread message, not inside onViewCreated or onResume.
        if (getPreference().isLoggedIn()) {
            binding.swipeLayout.post(() -> {
                binding.swipeLayout.setRefreshing(true);
                refreshList();
            });
        }
    }
    private void init(){
        // In the platform View, even a null listener marks the header clickable, so touches on it
        // are consumed.
        binding.wishlistHeaderLayout.setOnClickListener(null);
        mWishListItems = new ArrayList<>();
        ThemeUtils.setTextColor(binding.titleTv);
        ThemeUtils.setTextColor(binding.tvProductLabel);
        ThemeUtils.setTextColor(binding.btnClearAll);
        // ORs the underline flag into the existing paint flags so the others are kept.
        binding.btnClearAll.setPaintFlags(binding.btnClearAll.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.wishlistHeaderLayout);
        binding.rvWishlist.setBackgroundColor(Color.parseColor(getPreference().getBackgroundColor()));
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
    }

    private void initNoDataView() {
        // One placeholder covers two states: logged out, shown at once with a login prompt, or
        // logged in, hidden until a load finds no items.
        LinearLayout button = binding.mNoDataFoundView.getButton();
        if (getPreference().isLoggedIn()) {
            binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.empty_wishlist));
            binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.activity_home));
            binding.mNoDataFoundView.setVisibility(View.GONE);
        } else {
            binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.login_for_wishlist));
            binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.login_text));
            binding.mNoDataFoundView.setVisibility(View.VISIBLE);
        }
        button.setOnClickListener(v -> {
            // The label text is the state: if it equals login_text, ignoring case, the tap opens
            // login; any other label goes home. Logged out, the label is login_text, so
            // LoginActivity opens with login_required set.
            if (binding.mNoDataFoundView.getBtnLblView().getText().toString().equalsIgnoreCase(getString(R.string.login_text))) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login_required", true);
                // The result returns to myOnActivityResult as RC_WISHLIST_LOGIN.
                myStartActivityForResult(intent, RC_WISHLIST_LOGIN);
                ActivityUtils.activitySlideOutRightAnimation(mActivity);
            } else {
                Intent intent = new Intent(mActivity, HomeActivity.class);
                // CLEAR_TOP removes any activities above an existing HomeActivity in the task
                // instead of stacking a new one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // The placeholder image comes from a raw resource with disk caching turned off.
        Glide.with(mActivity)
                .load(R.raw.wishlist)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.mNoDataFoundView.getImageView());
    }

    private void OnRefreshListener() {
        // The presenter calls stopRefresh when the request ends, which clears the spinner.
        binding.swipeLayout.setOnRefreshListener(this::refreshList);
    }

    private void refreshList() {
        if (getPreference().isLoggedIn()) {
            // A Handler created here uses the current thread's looper, so the presenter call runs
            // in a later message on that thread.
            new Handler().post(() -> getPresenter().getWishList());
        }
    }

    @Override
    public void hideListView() {
        // Resets the title to the plain label without a count and hides the header that holds
        // clear-all.
        binding.titleTv.setText(getString(R.string.wishlist));
        binding.mNoDataFoundView.setVisibility(View.VISIBLE);
        binding.wishlistHeaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void startProductDetail(int position) {
        // Passes the whole list, converted by the presenter, plus the tapped position, so the
        // detail screen can page through every wish-list product.
        hideLoadingDialog();
        Intent intent = new Intent(mActivity, ProductDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("arrayList", getPresenter().getPassableArrayList(mWishListItems));
        intent.putExtra("isWishlist", true);
        // With 3 items, RTL gives "(3) " plus the label, and LTR gives the label plus " (3)".
        if (getPreference().isRtl()) {
            this.binding.titleTv.setText("(" + mWishListItems.size() + ") " + getString(R.string.total_product));
        }
        else {
            this.binding.titleTv.setText(getString(R.string.total_product) + " (" + mWishListItems.size() + ")");
        }
        startActivity(intent);
        ActivityUtils.activitySlideInRightAnimation(mActivity);
    }

    @Override
    public void notifyAdapter() {
        wishListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateWishListItem(int position) {
        // position must be a valid index into mWishListItems, or remove throws. When removing
        // leaves 0 items, hideListView replaces the counted title.
        mWishListItems.remove(position);
        wishListAdapter.notifyDataSetChanged();

        hideLoadingDialog();
        if (getPreference().isRtl()) {
            this.binding.titleTv.setText("(" + mWishListItems.size() + ") " + getString(R.string.total_product));
        }
        else {
            this.binding.titleTv.setText(getString(R.string.total_product) + " (" + mWishListItems.size() + ")");
        }
        if (mWishListItems.isEmpty()) hideListView();
    }

    @Override
    public void stopRefresh() {
        // Only stops a spinner that is running.
        if (binding.swipeLayout.isRefreshing()) binding.swipeLayout.setRefreshing(false);
    }

    @Override
    public void setUpWishListItems(ArrayList<ModelWishListItem> wishListDetails) {
        // Clears and refills the same instance instead of assigning a new list, so the list the
        // adapter was built with stays current.
        mWishListItems.clear();
        mWishListItems.addAll(wishListDetails);

        // An empty list hides the header and shows the placeholder; a non-empty one does the
        // reverse.
        binding.wishlistHeaderLayout.setVisibility(mWishListItems.isEmpty() ? View.GONE : View.VISIBLE);
        binding.mNoDataFoundView.setVisibility(mWishListItems.isEmpty() ? View.VISIBLE : View.GONE);
        notifyAdapter();
        if (getPreference().isRtl()) {
            this.binding.titleTv.setText("(" + mWishListItems.size() + ") " + getString(R.string.total_product));
        }
        else {
            this.binding.titleTv.setText(getString(R.string.total_product) + " (" + mWishListItems.size() + ")");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; on first display, onViewCreated and onResume both call
        // startRefresh, so two loads may be posted.
        startRefresh();
        Functions.setCurrentFragmentName(this, R.string.fragment_wishlist);
        // If the wish list has a bottom-navigation entry, that item is checked and the bar is
        // shown. Otherwise the group is made non-checkable and the bar hidden. The toolbar is
        // hidden either way.
        if (Utils.isAvailableInBottomNavigation(mActivity, "wishlist")) {
            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, true, true);
            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu()
                    .findItem(Utils.getSelectedMenuItemFromBottomNavigation(((HomeActivity) mActivity).binding.bottomNavigationView, "wishlist"))
                    .setChecked(true);
            ((HomeActivity) mActivity).binding.toolbar.setVisibility(View.GONE);
            ((HomeActivity) mActivity).binding.topBarShadow.setVisibility(View.GONE);
            ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.VISIBLE);
            ((HomeActivity) mActivity).binding.bottomNavigationShadow.setVisibility(View.VISIBLE);
        }
        else {
            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, false, true);
            ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.GONE);
            ((HomeActivity) mActivity).binding.bottomNavigationShadow.setVisibility(View.GONE);
            ((HomeActivity) mActivity).binding.toolbar.setVisibility(View.GONE);
            ((HomeActivity) mActivity).binding.topBarShadow.setVisibility(View.GONE);
        }
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_WISHLIST_LOGIN) {
            // A cancelled login leaves the logged-out placeholder as it was.
            if (resultCode == Activity.RESULT_OK) {
                initNoDataView();
                startRefresh();
            }
        }
    }
}
