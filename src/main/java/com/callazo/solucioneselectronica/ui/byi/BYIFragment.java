/*
 * Hosts the grid of designed products and the no-data view that replaces it. onViewCreated themes
 * the header and sets the no-data text for the current login state. It then builds the adapter
 * over mProducts and, only when logged in, asks the presenter for the list. The presenter answers
 * through setProducts, showNoDataFound and hideNoDataFound. A RESULT_OK from the login screen
 * (request 99) or the design screen (request 911) repeats the login-dependent setup and reloads.
 * initRecyclerView must run before any load, because setProducts writes into mProducts and
 * notifies mAdapter.
 */
package com.callazo.solucioneselectronica.ui.byi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentByiBinding;
import com.callazo.solucioneselectronica.pojo.ModelProducts;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.login.LoginActivity;
import com.callazo.solucioneselectronica.utility.ActivityUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.wnafee.vector.compat.ResourcesCompat;

import java.util.ArrayList;

public class BYIFragment extends BaseFragment<BYIContract.ByiPresenter> implements BYIContract.ByiView {
    FragmentByiBinding binding;
    /**
     * The same list instance the adapter holds; setProducts changes it in place so the adapter
     * sees the new items.
     */
    private ArrayList<ModelProducts> mProducts;
    private BYIAdapter mAdapter;
    private AppCompatActivity mActivity;

    @Override
    protected View getResourceView() {
        binding = FragmentByiBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setPresenter(new BYIPresenter());
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
        initNoDataLayout();
        initRecyclerView();

        // Logged-out users get no request; they see the login prompt in the no-data view instead.
        if (getPreference().isLoggedIn()) {
            showProgressDialog(getString(R.string.loading), false);
            getPresenter().getByiProductList();
        } else {
            showNoDataLayout();
        }

        binding.ivBack.setOnClickListener(view12 -> mActivity.onBackPressed());
    }

    private void initNoDataLayout() {

        // The no-data view's button container is a LinearLayout, and it acts as the clickable
        // button.
        LinearLayout noDataLayout
                = binding.mNoDataFoundView.getButton();

        // The button label set here is what the click handler below compares to choose between
        // opening login and going back.
        if (getPreference().isLoggedIn()) {
            binding.mNoDataFoundView.getImageView().setImageDrawable(ResourcesCompat.getDrawable(mActivity,
                    R.drawable.ic_vector_sad_emoji));
            binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.no_product_found_text));
            binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.activity_home));
        } else {
            binding.mNoDataFoundView.getImageView().setImageDrawable(ResourcesCompat.getDrawable(mActivity,
                    R.drawable.ic_vector_user_profile));
            binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.login_to_design_product));
            binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.login_text));
        }

        noDataLayout.setOnClickListener(v -> {
            String btnText = binding.mNoDataFoundView.getBtnLblView().getText().toString();
            // The label is compared, ignoring case, with the login string. On a match the screen
            // goes back and LoginActivity is started with login_required as request 99, with a
            // slide animation.
            if (btnText.equalsIgnoreCase(getString(R.string.login_text))) {
                mActivity.onBackPressed();
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login_required", true);
                myStartActivityForResult(intent, 99);
                ActivityUtils.activitySlideOutRightAnimation(mActivity);
            } else {
                // Any other label, the home label when logged in, only goes back.
                mActivity.onBackPressed();
            }
        });
    }

    private void init() {
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        ThemeUtils.setTextColor(binding.tvDesignLabel);
        ThemeUtils.setScreenBackgroundColorForLinearLayout(binding.frgByiHeader);
    }

    private void initRecyclerView() {
        // Products are laid out in two columns.
        binding.mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mProducts = new ArrayList<>();
        // The fragment passes itself so the adapter can start the edit screen for a result and
        // report an empty list.
        mAdapter = new BYIAdapter(mActivity, mProducts, this);
        binding.mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        Functions.setCurrentFragmentName(this, R.string.fragment_byi_title);
    }

    /**
     * Interface: BYIContract.ByiView
     */

    @Override
    public void showNoDataFound() {
        binding.mRecyclerView.setVisibility(View.GONE);
        binding.mNoDataFoundView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProducts(ArrayList<ModelProducts> products) {
        // Clearing and refilling keeps the instance the adapter holds; notifyDataSetChanged then
        // redraws every row.
        mProducts.clear();
        mProducts.addAll(products);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideNoDataFound() {
        binding.mRecyclerView.setVisibility(View.VISIBLE);
        binding.mNoDataFoundView.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        // Returning true opts this fragment in to receiving results through myOnActivityResult.
        return true;
    }

    @Override
    public void myOnActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);

        // Any request code counts here, login (99) or edit (911), but only when the result is
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            // The same texts as initNoDataLayout are set again so the button-label check matches
            // the new login state before reloading.
            if (getPreference().isLoggedIn()) {
                binding.mNoDataFoundView.getImageView().setImageDrawable(ResourcesCompat.getDrawable(mActivity,
                        R.drawable.ic_vector_sad_emoji));
                binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.no_product_found_text));
                binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.activity_home));
                showProgressDialog(getString(R.string.loading), false);
                getPresenter().getByiProductList();
            } else {
                binding.mNoDataFoundView.getImageView().setImageDrawable(ResourcesCompat.getDrawable(mActivity,
                        R.drawable.ic_vector_user_profile));
                binding.mNoDataFoundView.getPrimaryMsgView().setText(getString(R.string.login_to_design_product));
                binding.mNoDataFoundView.getBtnLblView().setText(getString(R.string.login_text));
                showNoDataLayout();
            }
        }
    }

}
