/*
 * Filter screen that shows attribute groups as tabs on the left, the open group's options as
 * checkboxes on the right, and selected options as removable chips in a scrolling header. Its data
 * comes from the intent, from pending edits kept in static fields across launches, or from a fetch
 * by FilterPresenter for the category. Each checkbox or chip change updates the option models in
 * alFilterBy, the tab count badges and, through the presenter, mUpdatedSelection. Apply returns
 * the encoded selection, the list and a total count; back or close returns only the list after
 * pushing pending changes to the presenter.
 */
package com.callazo.solucioneselectronica.ui.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.ActivityFilterBinding;
import com.callazo.solucioneselectronica.pojo.ModelFilterBy;
import com.callazo.solucioneselectronica.pojo.ModelFilterOption;
import com.callazo.solucioneselectronica.pojo.UpdateFilterOption;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;

public class FilterActivity extends BaseActivity<FilterContract.FilterPresenter> implements FilterContract.FilterView {

    /**
     * Static, so it outlives this activity: a non-empty list on the next launch sends init down
     * the getTempSelectionAl path. Apply and a new fetch reset it to empty; clear fills it with
     * deselection records.
     */
    public static ArrayList<UpdateFilterOption> tmpSelectedOptions;
    /**
     * Static category id of the last fetch, set only just before requesting attributes.
     */
    public static String prevCategoryId;
    /**
     * Per-instance list of checkbox changes, handed to the presenter on every click and chip
     * clear, and on clear or back.
     */
    private final ArrayList<UpdateFilterOption> mUpdatedSelection = new ArrayList<>();
    ActivityFilterBinding binding;
    String categoryId = "";
    /**
     * Set by setTotalCount and returned as total_count on apply; stays 0 if never set.
     */
    int totalCount = 0;
    private LinearLayout mRightOptionLayout;
    private LinearLayout mFilterCateLayout;
    private Activity mActivity;
    /**
     * Options found selected while building tabs; rebuilt by each setupFilterParams and used to
     * recreate the header chips.
     */
    private ArrayList<ModelFilterOption> mSelectedOptions;
    private ArrayList<ModelFilterBy> alFilterBy;
    /**
     * Option models behind the header chips, kept in the same order as the chip views, so an index
     * here is a child index in selectionContainer.
     */
    private ArrayList<ModelFilterOption> filterTags;

    @Override
    protected View getResourceView() {
        binding = ActivityFilterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setPresenter(new FilterPresenter());
        mActivity = this;
        ThemeUtils.setTextColor(binding.tvReset);
        ThemeUtils.setSecondaryLayoutDrawable(binding.applyFilter);
        ThemeUtils.setImageDrawableColor(binding.ivFilterClose, 0);
        // Stays the empty string when no category id is passed.
        if (getIntent().hasExtra("categoryId"))
            categoryId = getIntent().getStringExtra("categoryId");
        // initViews must run first: it creates alFilterBy and filterTags, which the branches below
        // and the listeners use.
        initViews();
        initListeners();
        // Pending edits from an earlier launch take priority; the presenter receives them along
        // with the intent's group list, or the empty list from initViews if none was passed.
        if (tmpSelectedOptions != null && tmpSelectedOptions.size() != 0) {
            if (getIntent().hasExtra("filter_data")) {
                alFilterBy = (ArrayList<ModelFilterBy>) getIntent().getSerializableExtra("filter_data");
            }
            getPresenter().getTempSelectionAl(alFilterBy, tmpSelectedOptions);
        } else {
            // A group list passed in is drawn directly, without a fetch.
            if (getIntent().hasExtra("filter_data")) {
                alFilterBy = (ArrayList<ModelFilterBy>) getIntent().getSerializableExtra("filter_data");
                setupFilterParams(alFilterBy);
            } else if (alFilterBy != null && !alFilterBy.isEmpty() && prevCategoryId.equals(categoryId)) {
                setupFilterParams(alFilterBy);
            } else {
                // Fetch path: remember the category, start from an empty group list and empty
                // pending list, then ask the presenter for the category's attributes behind a
                // loading dialog.
                prevCategoryId = categoryId;
                if (alFilterBy != null) {
                    alFilterBy.clear();
                }
                tmpSelectedOptions = new ArrayList<>();
                showProgressDialog(getString(R.string.loading), false);
                getPresenter().getFilterAttributes(categoryId);
            }
        }
    }

    private void initListeners() {
        binding.ivFilterClose.setOnClickListener(v -> onBackPressed());
        // Apply: the presenter turns the selected options into one string, returned as
        // filter_option with the group list and total count; the static pending list is reset to
        // empty.
        binding.applyFilter.setOnClickListener(view -> {
            String selectedOption = getPresenter().getJSONArrayForSelectedOption(alFilterBy);
            tmpSelectedOptions = new ArrayList<>();
            showLog("R-Selected Options : " + selectedOption);
            Intent intent = new Intent();
            // An empty selection is returned as an empty string.
            if (selectedOption.length() > 0)
                intent.putExtra("filter_option", selectedOption);
            else
                intent.putExtra("filter_option", "");
            intent.putExtra("final_filter_list", alFilterBy);
            intent.putExtra("total_count", totalCount);
            setResult(RESULT_OK, intent);
            finish();
        });
        // Clear: deselects every option and group, records a deselection for each option that was
        // selected, then redraws the tabs.
        binding.clearFilter.setOnClickListener(v -> {
            tmpSelectedOptions = new ArrayList<>();
            LinearLayout mOptionSelectionHeader = findViewById(R.id.selectionContainer);
            // Chips and filterTags are emptied together so their indices stay aligned.
            if (mOptionSelectionHeader.getChildCount() > 0) {
                mOptionSelectionHeader.removeAllViews();
                filterTags.clear();
            }
            ArrayList<ModelFilterOption> alFilterOptions;
            for (int j = 0; j < alFilterBy.size(); j++) {
                alFilterOptions = alFilterBy.get(j).getFilterOptions();
                alFilterBy.get(j).setSelected(false);
                ModelFilterOption modelFilterOption;
                for (int i = 0; i < alFilterOptions.size(); i++) {
                    modelFilterOption = alFilterOptions.get(i);
                    UpdateFilterOption updateFilterOption = new UpdateFilterOption();
                    // Only selected options produce a record, e.g. a group with red selected and
                    // blue not yields one record for red with isSelected "0" and red's parent key.
                    if (modelFilterOption.isSelected()) {
                        updateFilterOption.setOptionId(modelFilterOption.getValue());
                        updateFilterOption.setIsSelected("0");
                        updateFilterOption.setParentKey(alFilterOptions.get(i).getParentOptionKey());
                        tmpSelectedOptions.add(updateFilterOption);
                    }
                    modelFilterOption.setSelected(false);
                }
            }
            // mUpdatedSelection goes to the presenter here; the deselection records stay in the
            // static tmpSelectedOptions for the next launch.
            getPresenter().updateTempFilterSelection(mUpdatedSelection);
            // With nothing selected the rebuild leaves mSelectedOptions empty, so no chips are
            // recreated.
            setupFilterParams(alFilterBy);
        });
    }

    private void initViews() {
        // Fresh lists on each launch, while the static pending list is kept.
        alFilterBy = new ArrayList<>();
        filterTags = new ArrayList<>();
        ThemeUtils.setTextColor(binding.tvHeaderText);
    }

    @Override
    public void setFilterAttributes(ArrayList<ModelFilterBy> alFilterBy) {
        // Appends rather than replaces, and only when the first entry is non-null; the fetch path
        // in init clears the list before requesting.
        if (!alFilterBy.isEmpty() && alFilterBy.get(0) != null) {
            this.alFilterBy.addAll(alFilterBy);
        }
    }

    @Override
    public void setupFilterParams(final ArrayList<ModelFilterBy> alFilterBy) {
        // One tab per group in list order; the click handler and selectOption rely on tab j
        // matching group j.
        if (alFilterBy != null && !alFilterBy.isEmpty()) {
            // Reset so selectedOptionCnt with isInit true collects only this build's selected
            // options.
            mSelectedOptions = new ArrayList<>();
            mFilterCateLayout = findViewById(R.id.bottom_sheet_filter_type_layout);
            mFilterCateLayout.removeAllViews();
            for (int i = 0; i < alFilterBy.size(); i++) {
                final ModelFilterBy modelFilterBy = alFilterBy.get(i);
                View view = getLayoutInflater().inflate(R.layout.filter_text_view_layout, mFilterCateLayout, false);
                TextView tvFilterName = view.findViewById(R.id.filter_tv_name);
                ImageView ivFilterBottomLine = view.findViewById(R.id.selected_filter_type_iv);
                TextView tvFilterCount = view.findViewById(R.id.filter_tv_count);
                view.setTag(modelFilterBy.getAttributeCode());
                tvFilterName.setText(Utils.capitalizeInitial(modelFilterBy.getAttributeId()));
                view.setOnClickListener(v -> {
                    for (int j = 0; j < mFilterCateLayout.getChildCount(); j++) {
                        TextView textTab = mFilterCateLayout.getChildAt(j).findViewById(R.id.filter_tv_name);
                        // Highlights the clicked tab in the stored theme color on white and
                        // returns the others to default colors, then refills the right column with
                        // this group's options.
                        if (v.getTag().equals(alFilterBy.get(j).getAttributeCode())) {
                            textTab.setTextColor(Color.parseColor(getPreference().getThemeColor()));
                            mFilterCateLayout.getChildAt(j).setBackgroundColor(Color.WHITE);
                        } else {
                            textTab.setTextColor(ContextCompat.getColor(mActivity, R.color.primaryTxtColor));
                            mFilterCateLayout.getChildAt(j).setBackgroundResource(R.color.image_bg_color);
                        }
                    }
                    addOptions(modelFilterBy.getFilterOptions());
                });
                // Counting with isInit true also gathers the selected options for the header
                // chips.
                int selectedOptionCnt = selectedOptionCnt(alFilterBy.get(i).getFilterOptions(), true);
                if (selectedOptionCnt > 0) {
                    tvFilterCount.setText("(" + selectedOptionCnt + ")");
                    tvFilterCount.setVisibility(View.VISIBLE);
                } else {
                    tvFilterCount.setVisibility(View.GONE);
                }
                mFilterCateLayout.addView(view);
            }
            // Opening the first tab fills the right column with its options.
            if (mFilterCateLayout.getChildCount() > 0)
                mFilterCateLayout.getChildAt(0).performClick();
            // Chips are built after the loop, once mSelectedOptions holds every selected option.
            setupOptionSelectionHeader();
        }
    }

    @Override
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    private void setupOptionSelectionHeader() {
        if (mSelectedOptions != null && !mSelectedOptions.isEmpty()) {
            for (int i = 0; i < mSelectedOptions.size(); i++) {
                ModelFilterOption option = mSelectedOptions.get(i);
                // Each chip gets a new checked CheckBox that is never placed on screen, so its
                // clear button has a box to uncheck and read back.
                CheckBox checkBox = new CheckBox(this);
                checkBox.setTag(option);
                checkBox.setChecked(true);
                addSelectionToHeader(option.getLabel(), option, checkBox);
            }
        }
    }

    private void addOptions(ArrayList<ModelFilterOption> filterOptions) {
        if (filterOptions != null) {
            // Only the open group's options are in this layout; it is emptied on each call.
            mRightOptionLayout = findViewById(R.id.bottom_sheet_filter_option_layout);
            mRightOptionLayout.removeAllViews();
            for (int i = 0; i < filterOptions.size(); i++) {
                final ModelFilterOption modelFilterOption = filterOptions.get(i);
                View view = getLayoutInflater().inflate(R.layout.filter_check_box_layout, null);
                final CheckBox filterCategoryOption = view.findViewById(R.id.filter_cb_option);
                ThemeUtils.manageCheckboxTheme(filterCategoryOption);
                TextView tvFilterCount = view.findViewById(R.id.filter_tv_option_count);
                tvFilterCount.setVisibility(View.GONE);
                filterCategoryOption.setTag(modelFilterOption);
                // An empty count gives (0), otherwise e.g. count 12 gives (12); the label stays
                // hidden either way.
                if (modelFilterOption.getCount().isEmpty())
                    tvFilterCount.setText("(0)");
                else
                    tvFilterCount.setText("(" + modelFilterOption.getCount() + ")");
                filterCategoryOption.setText(Utils.capitalizeInitial(modelFilterOption.getLabel()));
                if (modelFilterOption.isSelected())
                    filterCategoryOption.setChecked(true);
                // A click updates the model and badges, records the change with the presenter,
                // then toggles the chip, all using the checkbox's new state.
                filterCategoryOption.setOnClickListener(v -> {
                    CheckBox cbSelected = (CheckBox) v;
                    selectOption((ModelFilterOption) cbSelected.getTag(), cbSelected.isChecked());
                    getPresenter().addOptionInUpdatedSelection(mUpdatedSelection, (ModelFilterOption) cbSelected.getTag(), cbSelected.isChecked());
                    addSelectionToHeader(String.valueOf(cbSelected.getText()), (ModelFilterOption) cbSelected.getTag(), cbSelected);
                });
                mRightOptionLayout.addView(view);
            }
        }
    }

    private void addSelectionToHeader(String selectedOption, final ModelFilterOption tag, final CheckBox checkBox) {
        LinearLayout mOptionSelectionHeader = findViewById(R.id.selectionContainer);
        ImageView ivHeader = findViewById(R.id.header_scroll_right_arrow);
        HorizontalScrollView mHeaderSrollView = findViewById(R.id.header_scrollView);
        // Each arrow tap scrolls the header 500 pixels right; the listener is replaced on every
        // call.
        ivHeader.setOnClickListener(v -> mHeaderSrollView.smoothScrollBy(500, 0));
        View view = getLayoutInflater().inflate(R.layout.filter_selected_option_header_item, mOptionSelectionHeader, false);
        TextView selectedRefinementTextView = view.findViewById(R.id.tvSelection);
        ImageView ivClearSelection = view.findViewById(R.id.ivClearSelection);
        selectedRefinementTextView.setText(selectedOption);

        // The clear button removes the chip, unchecks and deselects the option, records the
        // change, drops the tag, and unchecks the matching visible checkbox, since the box held
        // here may be a detached header box.
        if (checkBox != null)
            ivClearSelection.setOnClickListener(v -> {
                mOptionSelectionHeader.removeView(view);
                checkBox.setChecked(false);
                selectOption((ModelFilterOption) checkBox.getTag(), checkBox.isChecked());
                getPresenter().addOptionInUpdatedSelection(mUpdatedSelection, (ModelFilterOption) checkBox.getTag(), checkBox.isChecked());
                filterTags.remove(tag);
                updateCheckboxSelection(tag.getValue());
                getPresenter().toggleHeaderRightArrowVisibility(mOptionSelectionHeader, ivHeader, mHeaderSrollView);
            });
        // Toggle: a new option goes to index 0 in both the chips and filterTags; one already
        // present has its chip removed at its filterTags index, e.g. with [B, A], selecting A
        // again removes child 1.
        if (!filterTags.contains(tag)) {
            mOptionSelectionHeader.addView(view, 0);
            filterTags.add(0, tag);
        } else {
            mOptionSelectionHeader.removeViewAt(filterTags.indexOf(tag));
            filterTags.remove(tag);
        }
        getPresenter().toggleHeaderRightArrowVisibility(mOptionSelectionHeader, ivHeader, mHeaderSrollView);
    }

    /**
     * Unchecks the first visible checkbox whose option value equals the given value; only the open
     * group's options are searched, and parent keys are not compared.
     */
    private void updateCheckboxSelection(String tag) {
        if (mRightOptionLayout.getChildCount() > 0) {
            for (int i = 0; i < mRightOptionLayout.getChildCount(); ++i) {
                CheckBox cbAttribute = (CheckBox) mRightOptionLayout.getChildAt(i).findViewById(R.id.filter_cb_option);
                if (cbAttribute.getTag() != null && tag.equals(((ModelFilterOption) cbAttribute.getTag()).getValue())) {
                    cbAttribute.setChecked(false);
                    break;
                }
            }
        }
    }

    /**
     * Marks the first option in each group matching both parent key and value, then refreshes
     * every tab badge, relying on tab i matching group i; isInit false leaves mSelectedOptions
     * untouched.
     */
    private void selectOption(ModelFilterOption optionValue, boolean selectionStatus) {
        for (int i = 0; i < alFilterBy.size(); i++) {
            ArrayList<ModelFilterOption> alOptions = alFilterBy.get(i).getFilterOptions();
            for (int j = 0; j < alOptions.size(); j++) {
                ModelFilterOption opt = alOptions.get(j);
                if (optionValue.getParentOptionKey().equals(opt.getParentOptionKey()) && optionValue.getValue().equals(opt.getValue())) {
                    opt.setSelected(selectionStatus);
                    break;
                }
            }
            TextView tvCount = mFilterCateLayout.getChildAt(i).findViewById(R.id.filter_tv_count);
            int selectedOptionCnt = selectedOptionCnt(alFilterBy.get(i).getFilterOptions(), false);
            if (selectedOptionCnt > 0) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText("(" + selectedOptionCnt + ")");
            } else {
                tvCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts selected options, e.g. [selected, not, selected] gives 2; with isInit true each one
     * is also appended to mSelectedOptions, which must already exist.
     */
    private int selectedOptionCnt(ArrayList<ModelFilterOption> alOption, boolean isInit) {
        int cnt = 0;
        for (int i = 0; i < alOption.size(); i++) {
            if (alOption.get(i).isSelected()) {
                if (isInit)
                    mSelectedOptions.add(alOption.get(i));
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Unlike apply, this result carries only final_filter_list, with no filter_option or
     * total_count.
     */
    private void sendFinalFilterAl() {
        Intent intent = new Intent();
        intent.putExtra("final_filter_list", alFilterBy);
        setResult(RESULT_OK, intent);
    }

    /**
     * Back and the close icon both end here: pending changes go to the presenter, then the list is
     * returned with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        getPresenter().updateTempFilterSelection(mUpdatedSelection);
        sendFinalFilterAl();
        finish();
    }
}
