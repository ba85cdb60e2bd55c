/*
 * Shows the product sort options as a bottom sheet of radio buttons, built from
 * ProductsFragment.alSortBy and labelled by SortingPresenter. Each button's id is its list index,
 * and UserPreferences stores the sort selection the same way, so the checked button and the saved
 * choice are matched by position. Picking a new option saves its index, asks the ProductsFragment
 * in R.id.fragment_container to reload products, and closes the sheet. onResume syncs the checked
 * button with the saved choice again.
 */
package com.callazo.solucioneselectronica.ui.sortingfragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.pojo.ModelSortBy;
import com.callazo.solucioneselectronica.ui.products.ProductsFragment;
import com.callazo.solucioneselectronica.utility.UserPreferences;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;

public class SortingFragment extends BottomSheetDialogFragment implements SortingContract.SortingView {

    LinearLayout rootLayout;
    AppCompatActivity mActivity;
    View mRootView;
    SortingPresenter sortingPresenter;
    private UserPreferences mPreferences;

    public static SortingFragment newInstance(String string) {
        SortingFragment fragment = new SortingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("string", string);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up the activity, preferences and presenter here, before onViewCreated builds the
     * buttons that use all three.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.bottom_sheet_sorting_layout, container, false);
        mActivity = (AppCompatActivity) getActivity();
        mPreferences = new UserPreferences(mActivity);
        sortingPresenter = new SortingPresenter(getActivity());

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootLayout = requireView().findViewById(R.id.bottom_sheet_option_layout);
        // The options come from a static list on ProductsFragment, so that list must be filled
        // before the sheet opens. A null or empty list leaves the layout untouched.
        setupSortByParams(ProductsFragment.alSortBy);
    }

    private void setupSortByParams(ArrayList<ModelSortBy> listSortBy) {
        if (listSortBy == null || listSortBy.isEmpty())
            return;

        // Existing children are cleared first, so a repeated call does not stack a second group.
        rootLayout.removeAllViews();
        RadioGroup radioGroup = new RadioGroup(getActivity());
        radioGroup.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < listSortBy.size(); i++) {
            ModelSortBy modelSortBy = listSortBy.get(i);

            View view = LayoutInflater.from(mActivity).inflate(R.layout.custom_radio_button_layout, rootLayout, false);
            RadioButton button = view.findViewById(R.id.custom_radio_button);
            button.setBackgroundColor(Color.WHITE);

            String spinnerItemText = sortingPresenter.getDisplayName(modelSortBy);

            // Using the index as the id ties each button to its position in listSortBy. For
            // example, the third option gets id 2 and starts checked when the saved selection is
            // 2.
            button.setId(i);
            button.setText(spinnerItemText);
            button.setChecked(mPreferences.getSortBySelection() == i);

            // After a 200 ms delay on a new Handler, the button's highlight and each non-null
            // compound drawable are tinted with the theme color from preferences.
            new Handler().postDelayed(() -> {
                button.setHighlightColor(Color.parseColor(mPreferences.getThemeColor()));
                Drawable[] drawables = button.getCompoundDrawables();

                for (Drawable drawable : drawables) {
                    if (drawable != null)
                        drawable.setColorFilter(Color.parseColor(mPreferences.getThemeColor()),
                                PorterDuff.Mode.SRC_ATOP);
                }
            }, 200);

            // Clicking the option already saved only dismisses the sheet. A different option is
            // saved and products reload, but only when the container holds a ProductsFragment. The
            // sheet closes in every case.
            button.setOnClickListener(view1 -> {
                Fragment fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment instanceof ProductsFragment) {
                    if (button.getId() != mPreferences.getSortBySelection()) {
                        mPreferences.setSortBySelection(button.getId());
                        ((ProductsFragment) fragment).getProducts();
                    }
                }

                dismiss();
            });

            radioGroup.addView(button);
        }

        rootLayout.addView(radioGroup);
    }

    /**
     * Runs from onResume. Checks the button whose id matches the saved selection and reloads
     * products only if that button was not already checked, which it usually is right after
     * setupSortByParams. The loop stops after the first such change.
     */
    private void updateUI() {
        if (rootLayout.getChildCount() == 0)
            return;

        View rootChild = rootLayout.getChildAt(0);

        if (rootChild instanceof RadioGroup) {
            for (int i = 0; i < ((RadioGroup) rootChild).getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) ((RadioGroup) rootChild).getChildAt(i);
                if (radioButton != null) {
                    if (radioButton.getId() == mPreferences.getSortBySelection()) {
                        if (!radioButton.isChecked()) {
                            radioButton.setChecked(true);
                            Fragment fragment = mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                            if (fragment instanceof ProductsFragment)
                                ((ProductsFragment) fragment).getProducts();

                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.showLog(getClass().getSimpleName(), "onResume");
        updateUI();
    }
}
