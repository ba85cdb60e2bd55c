/*
 * Shows the user's orders as a paged list with pull-to-refresh, loading pages through the
 * presenter when online and falling back to a stored copy of a previous response when offline.
 * initDataView builds the list, the empty view and the refresh listener. It then either asks the
 * presenter for the first page or parses the cached JSON stored under id 999. The presenter
 * answers through setupOrderList, which appends the page, keeps the last order's entity id as the
 * next offset and clears the loading state. Scrolling to the bottom asks the presenter for the
 * next page. alOrders is shared with the adapter and with the presenter, which appends a null
 * placeholder row while a page loads.
 */
package com.callazo.solucioneselectronica.ui.orderlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentMyOrdersBinding;
import com.callazo.solucioneselectronica.pojo.ModelOrder;
import com.callazo.solucioneselectronica.roomdb.DBController;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.ui.orderdetail.OrderDetailsFragment;
import com.callazo.solucioneselectronica.ui.trackorder.TrackOrderFragment;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.FragmentUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;
import com.callazo.solucioneselectronica.volley.VolleyResponseParser;

import java.util.ArrayList;

public class OrderListFragment extends BaseFragment<OrderListContract.OrderListPresenter>
        implements OrderListContract.OrderListView {


    /**
     * Page size sent with each request. getLimit can raise it to the number of orders already
     * shown, so a refresh reloads them all in one request; for example, 25 shown orders give a
     * limit of 25.
     */
    private int limit = 10;
    /**
     * Cursor for the next page: "0" for the first page, then the entity id of the last order in
     * the most recent full page.
     */
    private String offset = "0";

    /**
     * Request code for the login screen opened from the empty view; RESULT_OK with this code
     * reloads the list.
     */
    public static final int RC_ORDERS_LOGIN = 908;

    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list of the adapter. While a page is loading it may end with a null placeholder,
     * which setupOrderList removes.
     */
    private ArrayList<ModelOrder.Order> alOrders;
    private OrderListAdapter orderListAdapter;
    /**
     * True while a page request is in flight, so repeated scroll events do not start duplicate
     * requests; setupOrderList resets it.
     */
    private boolean isLoading = false;
    /**
     * Becomes false once a page comes back empty or shorter than limit, which stops onScroll from
     * requesting more.
     */
    private boolean isDataAvailable = true;

    private AppCompatActivity mActivity;

    FragmentMyOrdersBinding binding;
    @Override
    protected View getResourceView() {
        // Inflate the layout for this fragment
       binding = FragmentMyOrdersBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The presenter must be set here, before initDataView and the scroll listener call
        // getPresenter.
        setPresenter(new OrderListPresenter());
        mActivity = (AppCompatActivity) getActivity();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDataView();
        binding.ivBack.setOnClickListener(v -> mActivity.onBackPressed());
    }

    private void initDataView() {
        // Resets the static flag shared with OrderDetailsFragment each time the list is rebuilt,
        // including after login.
        OrderDetailsFragment.isOrderCanceled = false;
        ThemeUtils.setTextColor(binding.tvOrderTitle);

        // Initializing UI elements
        initializeViews();

        // Setting up recycler view
        initRecyclerView();

        // Initializing no data found view
        initNoDataView();

        // Setting up refresh listener
        OnRefreshListener();

        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);

        DBController dbController = new DBController(getContext());

        // Checking for internet connectivity
        if (mActivity != null && Functions.isNetworkAvailable(mActivity)) {
            // Posted so the refresh indicator is switched on after the layout is attached. If the
            // user is not logged in, nothing is fetched and the empty view set up earlier shows
            // the login prompt.
            binding.swipeRefresh.post(() -> {
                // Check if the user is logged in
                if (getPreference().isLoggedIn()) {
                    // Set the refreshing state
                    binding.swipeRefresh.setRefreshing(true);

                    // Fetching order list
                    getPresenter().getOrderList(limit, offset);
                }
            });
        } else {
            // Falling back to the cached order list
            if (dbController.getMyOrderList(999) != null && !dbController.getMyOrderList(999).getOfflineData().isEmpty()) {
                // The presenter saves the raw response under id 999 after each successful fetch,
                // so it is parsed the same way as a live response. A result that is not a
                // ModelOrder is dropped with no message.
                Object mRestResponse = new VolleyResponseParser(getContext()).parseOrders(dbController.getMyOrderList(999).getOfflineData());
                if (mRestResponse instanceof ModelOrder) {
                    ArrayList<ModelOrder.Order> alOrder = ((ModelOrder) mRestResponse).getOrder();
                    // An empty cached list is handled the same way as having no cache: the
                    // connection error dialog is shown.
                    if (alOrder.isEmpty()) {
                        String title = mActivity.getString(R.string.no_internet_connection);
                        String message = mActivity.getString(R.string.no_internet_long_content);
                        DialogUtils.showConnectionErrorDialog(mActivity, title, message, Color.parseColor(getPreference().getSecondaryColor()));
                    } else {
                        setupOrderList(alOrder);
                    }
                }

            } else {
                String title = mActivity.getString(R.string.no_internet_connection);
                String message = mActivity.getString(R.string.no_internet_long_content);
                DialogUtils.showConnectionErrorDialog(mActivity, title, message, Color.parseColor(getPreference().getSecondaryColor()));
            }
        }
    }

    private void initNoDataView() {
        // The button's label also serves as state, because the click handler below picks its
        // action by comparing the label text.
        LinearLayout btnView = binding.mNoDataFoundView.getButton();
        if (getPreference().isLoggedIn()) {
            binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.empty_order));
            binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.shop_now));
            binding.mNoDataFoundView.setVisibility(View.GONE);
        } else {
            binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.login_for_orders));
            binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.login_text));
            binding.mNoDataFoundView.setVisibility(View.VISIBLE);
        }
        btnView.setOnClickListener(v -> {
            // The choice depends on the displayed text, so the login_text and shop_now strings
            // must differ.
            if (binding.mNoDataFoundView.getBtnLblView().getText().toString().equalsIgnoreCase(getString(R.string.login_text))) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login_required", true);
                // Opened for a result, so a successful login comes back through myOnActivityResult
                // and reloads the list.
                myStartActivityForResult(intent, RC_ORDERS_LOGIN);
                ActivityUtils.activitySlideOutRightAnimation(mActivity);
            } else {
                Intent intent = new Intent(mActivity, HomeActivity.class);
                // CLEAR_TOP brings back an existing HomeActivity in the task instead of stacking a
                // new one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        Glide.with(mActivity)
                .load(R.raw.order_list)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.mNoDataFoundView.getImageView());
    }

    private void OnRefreshListener() {
        binding.swipeRefresh.setOnRefreshListener(this::startRefresh);
    }

    private void initRecyclerView() {
        // The color comes from a preference string; Color.parseColor throws
        // IllegalArgumentException if the string is not a valid color.
        binding.orderList.setBackgroundColor(Color.parseColor(getPreference().getBackgroundColor()));
        mLayoutManager = new LinearLayoutManager(mActivity);
        binding.orderList.setLayoutManager(mLayoutManager);
        // The adapter holds the same alOrders instance, so changes made here and in the presenter
        // appear after the notify calls. initializeViews must therefore run first.
        orderListAdapter = new OrderListAdapter(alOrders, mActivity, this);
        binding.orderList.setAdapter(orderListAdapter);
        binding.orderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) //check for scroll down
                {
                    int totalItemCount = mLayoutManager.getItemCount();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    // With 10 items, the last visible position 9 gives 9 + 1 >= 10, which starts a
                    // load. The presenter's return value becomes isLoading, so a refused request
                    // (empty list or no more data) leaves the guard open.
                    if (((lastVisibleItemPosition + 1) >= totalItemCount) && !isLoading) {
                        isLoading = getPresenter().onScroll(alOrders, limit, offset);
                    }
                }
            }
        });
    }

    private void startRefresh() {
        // Computed before the clear, because getLimit reads the current size. One request from
        // offset "0" then reloads as many orders as were shown.
        limit = getLimit(alOrders);
        offset = "0";
        // Clearing also removes any pending null placeholder.
        alOrders.clear();
        orderListAdapter.notifyDataSetChanged();
        getPresenter().getOrderList(limit, offset);
    }

    private void initializeViews() {
        alOrders = new ArrayList<>();
    }

    public void trackOrder(int position) {
        Fragment fragTrackOrder = new TrackOrderFragment();
        Bundle bundle = new Bundle();
        // The position indexes alOrders directly. A placeholder is only ever appended at the end,
        // so it does not shift earlier positions.
        bundle.putString("tracking_url", alOrders.get(position).getTrackingUrl());
        fragTrackOrder.setArguments(bundle);

        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        // Added on top rather than replacing, so the list fragment stays underneath the tracking
        // view.
        fragmentManager.beginTransaction().add(R.id.fragment_container, fragTrackOrder, "Order Tracking").commit();
    }

    public void viewOrderDetailPage(String entity_id) {
        Fragment newFragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("entity_id", entity_id);
        newFragment.setArguments(bundle);
        FragmentUtils.replaceFragment(mActivity, newFragment, "Order Details");
    }

    @Override
    public void onResume() {
        super.onResume();
        Functions.setCurrentFragmentName(this, R.string.fragment_my_orders);
        // When orders is an item in the bottom navigation, that item is checked and the bar is
        // shown. Otherwise the menu group is made uncheckable and the bar is hidden. The toolbar
        // stays hidden in both cases.
        if (Utils.isAvailableInBottomNavigation(mActivity, "orders")) {
            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, true, true);
            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().findItem(Utils.getSelectedMenuItemFromBottomNavigation(((HomeActivity) mActivity).binding.bottomNavigationView, "orders")).setChecked(true);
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

    @Override
    public void setupOrderList(ArrayList<ModelOrder.Order> alOrderData) {
        // Drops the placeholder added by onScroll before the new page is appended. remove(Object)
        // removes only the first null it finds.
        alOrders.remove(null);
        if (!alOrderData.isEmpty()) {
            // With limit 10, a page of 7 orders marks the end and stops further scroll loads. A
            // page of 10 keeps loading enabled and sets the offset to the 10th order's entity id.
            if (alOrderData.size() < limit) {
                setDataAvailable(false);
            } else {
                setDataAvailable(true);
                offset = alOrderData.get(alOrderData.size() - 1).getEntityId();
            }
            alOrders.addAll(alOrderData);

            if (!alOrders.isEmpty()) {
                binding.mNoDataFoundView.setVisibility(View.GONE);
            } else {
                binding.mNoDataFoundView.setVisibility(View.VISIBLE);
            }
        } else {
            setDataAvailable(false);
        }

        // Covers an empty first page, such as a user with no orders, by showing the empty view.
        if (alOrders.isEmpty()) {
            binding.mNoDataFoundView.setVisibility(View.VISIBLE);
        }

        // Releases the scroll guard so the next page can be requested.
        isLoading = false;
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
        orderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemInserted(int size) {
        // Receives the index of the placeholder row the presenter just appended.
        orderListAdapter.notifyItemInserted(size);
    }

    @Override
    public boolean getDataAvailable() {
        return isDataAvailable;
    }

    public void setDataAvailable(boolean dataAvailable) {
        this.isDataAvailable = dataAvailable;
    }

    @Override
    public int getLimit(ArrayList<ModelOrder.Order> alOrders) {
        // The limit only grows, never shrinks, and the field itself is changed. For example, a
        // limit of 10 with 30 orders shown becomes 30.
        if (alOrders.size() > limit) {
            limit = alOrders.size();
        }
        return limit;
    }

    @Override
    public void stopRefreshing() {
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        // initDataView builds a new alOrders and a new adapter, so the list is rebuilt from the
        // start for the logged-in user.
        if (requestCode == RC_ORDERS_LOGIN && resultCode == Activity.RESULT_OK) {
            initDataView();
        }
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }
}
