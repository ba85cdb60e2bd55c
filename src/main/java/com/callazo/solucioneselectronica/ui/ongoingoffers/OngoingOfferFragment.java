/*
 * Lists ongoing offers and routes a tapped offer to the screen its type calls for. The fragment
 * owns one list and shares it with OngoingOfferAdapter. OngoingOfferPresenter fetches offers on
 * first show and on pull-to-refresh, and onOngoingOfferSuccess refills the list in place and
 * toggles the no-data view. manageOfferClick sends a tap to a products list, the designer, login,
 * product detail or an OfferFragment bottom sheet. Login results with code 101 are passed on to
 * HomeActivity.
 */
package com.callazo.solucioneselectronica.ui.ongoingoffers;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentOngoingOfferBinding;
import com.callazo.solucioneselectronica.pojo.ModelOngoingOffer;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.offer.OfferFragment;
import com.callazo.solucioneselectronica.ui.productdesign.ProductDesignActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.ui.products.ProductsFragment;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.FragmentUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;

public class OngoingOfferFragment extends BaseFragment<OngoingOfferPresenter>
        implements OngoingOfferContract.OngoingOfferView {
    private AppCompatActivity mActivity;
    private LinearLayoutManager linearLayoutManager;
    private OngoingOfferAdapter mAdapter;
    /**
     * Created in initViews and handed to the adapter. Within a view it is cleared and refilled
     * rather than replaced, so the adapter always reads the current data.
     */
    private ArrayList<ModelOngoingOffer> ongoingOffersAl;
    FragmentOngoingOfferBinding binding;

    @Override
    protected View getResourceView() {
        binding = FragmentOngoingOfferBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View resourceView) {
        setPresenter(new OngoingOfferPresenter());
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews creates the list before initRecyclerView gives it to the
        // adapter, and the click listener can only be set once the adapter exists.
        initViews();
        initNoDataFound();
        initRecyclerView();
        OnRefreshListener();
        performRecyclerViewClick();

        // The first fetch runs only with a network connection; without one, the list stays empty
        // until the user pulls to refresh.
        if (mActivity != null && Functions.isNetworkAvailable(mActivity)) {
            // Posting defers the spinner and the request until the view's message queue runs them,
            // after the layout has been attached.
            binding.swipeRefreshLayout.post(() -> {
                binding.swipeRefreshLayout.setRefreshing(true);
                getPresenter().getOngoingOffers();
            });
        }

        binding.ivBack.setOnClickListener(v -> mActivity.onBackPressed());
    }

    private void performRecyclerViewClick() {
        // The reported position indexes the shared list, which lines up with the adapter's rows
        // because both use the same instance.
        mAdapter.setOnOfferClickListener((view, position, value) -> manageOfferClick(ongoingOffersAl.get(position)));
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(mActivity);
        binding.rvOngoingOffer.setLayoutManager(linearLayoutManager);
        mAdapter = new OngoingOfferAdapter(mActivity, ongoingOffersAl, this);
        binding.rvOngoingOffer.setAdapter(mAdapter);
    }

    private void initViews() {
        ongoingOffersAl = new ArrayList<>();

        ThemeUtils.setTextColor(binding.tvOngoingOfferTitle);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        // Color.parseColor throws IllegalArgumentException if the stored background colour is not
        // a valid colour string.
        binding.rvOngoingOffer.setBackgroundColor(Color.parseColor(getPreference().getBackgroundColor()));
        ThemeUtils.setScreenBackgroundColorForRelativeLayout(binding.ongoingOfferHeader);
    }

    private void initNoDataFound() {
        binding.noDataFoundView.getButton().setOnClickListener((view) -> mActivity.onBackPressed());
        // The empty-state animation is loaded from a raw resource with disk caching turned off.
        Glide.with(mActivity).load(R.raw.ongoing_offer)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.noDataFoundView.getImageView());
    }

    private void OnRefreshListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(this::startRefresh);
    }

    private void startRefresh() {
        // Clearing before the request leaves the list empty until the response arrives,
        // and it stays that way if the request fails.
        ongoingOffersAl.clear();
        // The notify call makes the adapter drop rows that would otherwise point past the
        // now-empty list.
        mAdapter.notifyDataSetChanged();
        getPresenter().getOngoingOffers();
    }

    @Override
    public void onOngoingOfferSuccess(ArrayList<ModelOngoingOffer> offerList) {
        // Clearing first makes this a replacement rather than an append, so repeated refreshes do
        // not duplicate offers.
        ongoingOffersAl.clear();
        ongoingOffersAl.addAll(offerList);

        // Stops the spinner, whether the initial post or a pull-to-refresh started it.
        if (binding.swipeRefreshLayout.isRefreshing()) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }

        // An empty response shows the no-data view, whose button goes back.
        binding.noDataFoundView.setVisibility(ongoingOffersAl.size() > 0 ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the bottom navigation has an "offers" entry, that item is checked and the bar is
        // shown. Otherwise the menu group is made uncheckable and the bar is hidden. The toolbar
        // and its shadow are hidden in both cases.
        if (Utils.isAvailableInBottomNavigation(mActivity, "offers")) {
            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, true, true);
            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().findItem(
                    Utils.getSelectedMenuItemFromBottomNavigation(((HomeActivity) mActivity).binding.bottomNavigationView,
                            "offers")).setChecked(true);

            ((HomeActivity) mActivity).binding.toolbar.setVisibility(View.GONE);
            ((HomeActivity) mActivity).binding.topBarShadow.setVisibility(View.GONE);
            ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.VISIBLE);
            ((HomeActivity) mActivity).binding.bottomNavigationShadow.setVisibility(View.VISIBLE);

        } else {
            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, false, true);
            ((HomeActivity) mActivity).binding.bottomNavigationView.setVisibility(View.GONE);
            ((HomeActivity) mActivity).binding.bottomNavigationShadow.setVisibility(View.GONE);
            ((HomeActivity) mActivity).binding.toolbar.setVisibility(View.GONE);
            ((HomeActivity) mActivity).binding.topBarShadow.setVisibility(View.GONE);
        }
    }

    public void manageOfferClick(ModelOngoingOffer ongoingOffer) {
        Bundle bundle = new Bundle();
        // Routing depends on the type and on the matching id or URL being non-empty; an offer that
        // fits no branch is ignored. A category offer opens ProductsFragment with the offer title
        // as the category name, replacing the current fragment under the tag "Product".
        if (ongoingOffer.getType().equals("category_offers") && !ongoingOffer.getCategoryId().isEmpty()) {
            bundle.putString("categoryId", ongoingOffer.getCategoryId());
            bundle.putString("categoryName", ongoingOffer.getTitle());
            addFragment(new ProductsFragment(), bundle, "Product");
        } else if (ongoingOffer.getType().equals("product") && !ongoingOffer.getProductId().isEmpty()) {

            if (ongoingOffer.getType().equals("bundle")) {
                DialogUtils.showSimpleDialog((mActivity),
                        mActivity.getString(R.string.alert),
                        mActivity.getString(R.string.bundle_product_detail_message),
                        Color.parseColor(getPreference().getSecondaryColor()));
            } else {
                // With the designer feature on, a preloaded offer that has a designer URL opens
                // the designer for logged-in users and a login prompt for everyone else. Every
                // other product offer opens product detail.
                if (getPreference().isBYIEnable()) {
                    if (ongoingOffer.isPreloaded() && !ongoingOffer.getByiUrl().isEmpty()) {
                        if (getPreference().isLoggedIn()) {
                            Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                            intent.putExtra("byi_url", ongoingOffer.getByiUrl());
                            // Result code 612 is handled by the base class.
                            myStartActivityForResult(intent, 612);
                        } else {
                            Snackbar snackbar = Snackbar.make(binding.ongoingOfferRoot, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                            // The action label takes the theme colour through an HTML font tag.
                            snackbar.setAction(Html.fromHtml("<font color='" + getPreference().getThemeColor() + "'>" + mActivity.getString(R.string.login_text) + "</font>"),
                                    view -> {
                                        Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                                        // The login screen receives the designer URL under "BYI
                                        // Url", and its result comes back with request code 101.
                                        loginIntent.putExtra("login_required", true);
                                        loginIntent.putExtra("BYI Url", ongoingOffer.getByiUrl());
                                        myStartActivityForResult(loginIntent, 101);
                                        ActivityUtils.activitySlideInRightAnimation(mActivity);
                                    });
                            snackbar.show();
                        }
                    } else {
                        // Product detail starts without expecting a result; the id is passed as
                        // "notify_product_id".
                        Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                        intent.putExtra("notify_product_id", ongoingOffer.getProductId());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mActivity, ProductDetailActivity.class);
                    intent.putExtra("notify_product_id", ongoingOffer.getProductId());
                    startActivity(intent);
                }
            }
        } else if (ongoingOffer.getType().equals("offer") && !ongoingOffer.getOfferUrl().isEmpty()) {
            // The URL is not checked here. OfferPresenter validates it when the fragment's view is
            // created and shows an error dialog if it does not match.
            Fragment offerFragment = new OfferFragment();
            bundle.putString("notify_content_url", ongoingOffer.getOfferUrl());
            offerFragment.setArguments(bundle);

            ((HomeActivity) mActivity).openBottomSheet(offerFragment);
        }
    }

    public void addFragment(Fragment fragment, Bundle bundle, String tag) {
        // A null fragment is ignored, and a null bundle leaves the fragment's existing arguments
        // unchanged.
        if (fragment != null) {
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            FragmentUtils.replaceFragment(mActivity, fragment, tag);
        }
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        // Returns true, opting in so that results from the designer (612) and login (101) requests
        // reach myOnActivityResult.
        return true;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles every result first; only code 101 is forwarded afterwards.
        super.myOnActivityResult(requestCode, resultCode, data);
        // The designer offer's login (101) is handled by Home, which opens the designer.
        if (requestCode == 101) {
            ((HomeActivity) mActivity).myOnActivityResult(requestCode, resultCode, data);
        }
    }
}
