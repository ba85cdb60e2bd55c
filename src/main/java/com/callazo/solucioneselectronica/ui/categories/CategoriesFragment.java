/*
 * Shows a tree of categories loaded by CategoriesPresenter as rows in a LinearLayout, and opens
 * ProductsFragment for the category the user taps. Loading starts when the view is created, if a
 * network is available, or on pull-to-refresh. The presenter then calls parseCategoryList, which
 * builds the top-level rows. The recursive parseSubCategoryList builds nested rows inside each
 * row's collapsible holder. Each row view carries its category key as its tag, and the click
 * handlers read it back to build the arguments bundle. clearOldSelection and checkForChild reset
 * the selection styling across the whole tree before setCategorySelected styles the tapped row.
 */
package com.callazo.solucioneselectronica.ui.categories;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentCategoriesBinding;
import com.callazo.solucioneselectronica.pojo.ModelCategory;
import com.callazo.solucioneselectronica.pojo.ModelSubCategory;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.products.ProductsFragment;
import com.callazo.solucioneselectronica.utility.FragmentUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;
import java.util.Objects;

public class CategoriesFragment extends BaseFragment<CategoriesPresenter> implements CategoriesContract.CategoriesView {
    /**
     * Host activity, cast and stored in init. Inflation, Glide, runOnUiThread and navigation all
     * go through it, so it must be set before any rows are built.
     */
    private AppCompatActivity mActivity;
    /**
     * Assigned in initViews as 99 dp converted to pixels for the current screen density.
     */
    int height = 0;
    /**
     * View binding created in getResourceView. The screen's fixed views (header, container,
     * refresh layout, empty view) are reached through it.
     */
    FragmentCategoriesBinding binding;

    @Override
    protected View getResourceView() {
        // Inflates without a parent and hands the root to BaseFragment as this fragment's content
        // view.
        binding = FragmentCategoriesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {

        // Presenter that performs the category request and calls parseCategoryList back on this
        // fragment.
        setPresenter(new CategoriesPresenter());
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        initNoDataFound();
        onRefreshListener();
        // Without a network, or if init left mActivity null, nothing is requested here; the list
        // stays empty until the user pulls to refresh.
        if (mActivity != null && Functions.isNetworkAvailable(mActivity)) {
            // Deferred with post so the refresh spinner is turned on from the view's queue before
            // the request is issued. parseCategoryList later turns it off.
            binding.swipeRefreshLayout.post(() -> {
                binding.swipeRefreshLayout.setRefreshing(true);
                getPresenter().getCategories();
            });
        }
        binding.ivBack.setOnClickListener(v -> {
            mActivity.onBackPressed();
        });

    }

    /**
     * Sets up the empty-state view shown by parseCategoryList when the list has no entries.
     */
    private void initNoDataFound() {
        binding.noDataFoundView.getButton().setOnClickListener(v -> {
            mActivity.onBackPressed();
        });
        // Loads a raw resource with disk caching disabled (DiskCacheStrategy.NONE), so Glide does
        // not store it on disk.
        Glide.with(mActivity).load(R.raw.categories)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.noDataFoundView.getImageView());
    }

    private void initViews() {

        ThemeUtils.setTextColor(binding.tvCategoriesTitle);
        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        ThemeUtils.setScreenBackgroundColorForRelativeLayout(binding.categoriesHeader);

        // With a density of 480 dpi, this gives 99 * (480 / 160) = 297 pixels.
        height = (int) dpToPixel(99);
    }

    /**
     * Converts dp to pixels by scaling with the screen density relative to the 160 dpi
     * medium-density baseline.
     */
    private float dpToPixel(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int densityDpi = displayMetrics.densityDpi;
        int zoneDefaultMdpi = DisplayMetrics.DENSITY_MEDIUM;
        // The float cast avoids integer division. At 240 dpi, 240 / 160 would give 1 as an int,
        // but 1.5 as a float.
        return dp * (densityDpi / (float) zoneDefaultMdpi);
    }

    private void onRefreshListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(this::startRefresh);
    }

    private void startRefresh() {
        // Existing rows are removed first because parseCategoryList only appends; without this, a
        // refresh would add a second copy of every row.
        binding.categoriesContainer.removeAllViews();
        getPresenter().getCategories();
    }

    /**
     * Called by the presenter with the parsed list. Each category becomes a
     * main_section_category_list row appended to categoriesContainer in list order.
     */
    @Override
    public void parseCategoryList(ArrayList<ModelCategory> categoryList) {
        // Stops the spinner started by onViewCreated or by a pull-to-refresh.
        if (binding.swipeRefreshLayout.isRefreshing()) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
        // An empty list shows the no-data view; any entries hide it.
        binding.noDataFoundView.setVisibility(categoryList.size() > 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < categoryList.size(); i++) {
            ModelCategory category = categoryList.get(i);
            // Row building is wrapped in runOnUiThread. If this already runs on the UI thread, the
            // block runs immediately, so rows keep the list order.
            mActivity.runOnUiThread(() -> {
                LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                // Inflated with a null root, so the layout params of the XML root are not applied.
                // addView then gives the row the container's default params.
                View view = inflater.inflate(R.layout.main_section_category_list, null);
                TextView tvMainCategory = view.findViewById(R.id.category_tv_main_category_id);
                ImageView imArrow = view.findViewById(R.id.category_img_show_main_category);
                LinearLayout llMainCategoryView = view.findViewById(R.id.mainCategoryView);
                ImageView imCategoryImg = view.findViewById(R.id.imCategoryImg);
                // The category key is stored as the row's tag. Click handlers read it back as
                // categoryId, so it must be a String, or the cast there fails.
                view.setTag(category.getKey());
                tvMainCategory.setText(category.getValue());
                tvMainCategory.setTag(category.getKey());

                // Show the category thumbnail when one is set
                if (!TextUtils.isEmpty(category.getCategoryThumbnailImage())) {
                    // The image view is made visible only when a thumbnail URL is present;
                    // otherwise it keeps the visibility set in the layout.
                    imCategoryImg.setVisibility(View.VISIBLE);
                    getImageFromURL(category.getCategoryThumbnailImage(), imCategoryImg);
                }
                // Tapping the main area always opens products for this category, even when it has
                // sub-categories. The arrow alone handles expand and collapse.
                llMainCategoryView.setOnClickListener(v -> {
                    clearOldSelection();
                    // Passes isSubCats as the flag of setCategorySelected, so a row with
                    // sub-categories gets its vertical bar hidden.
                    setCategorySelected(view, category.isSubCats());
                    final Bundle bundle = new Bundle();
                    final String categoryId = (String) view.getTag();
                    bundle.putString("categoryId", categoryId);
                    bundle.putString("categoryName", (String) tvMainCategory.getText());
                    manageCategoryClick(bundle);
                });
                final LinearLayout llSubChildCategoryHolder = view.findViewById(R.id.category_container_tv_sub_category_id);
                // Only categories with sub-categories get a visible arrow and a nested holder,
                // filled recursively by parseSubCategoryList.
                if (category.isSubCats()) {
                    imArrow.setVisibility(View.VISIBLE);
                    parseSubCategoryList(category.getSubCategories(), llSubChildCategoryHolder);
                    imArrow.setOnClickListener(v -> {
                        // Toggles the nested holder. A visible holder collapses and the arrow
                        // points right; a hidden one expands and the arrow points down.
                        if (llSubChildCategoryHolder.getVisibility() == View.VISIBLE) {
                            view.findViewById(R.id.category_list_category_container).setBackgroundColor(getResources().getColor(R.color.white));
                            imArrow.setImageResource(R.drawable.ic_vector_right_arrow);
                            llSubChildCategoryHolder.setVisibility(View.GONE);
                        } else {
                            llSubChildCategoryHolder.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.category_list_category_container).setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                            llSubChildCategoryHolder.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                            imArrow.setImageResource(R.drawable.ic_vector_down_arrow);
                        }

                        // Update other selection
                        LinearLayout parent = (LinearLayout) view.getParent();
                        // Walks every sibling row in the container. The tapped row keeps its
                        // holder state and gets the themed bar drawable with the bar hidden; every
                        // other row is collapsed, set to a white background and given a right
                        // arrow.
                        for (int i1 = 0; i1 < parent.getChildCount(); i1++) {
                            final View categoryRowLayout = parent.getChildAt(i1);
                            if (categoryRowLayout.equals(view)) {
                                View verticalBar = parent.getChildAt(i1).findViewById(R.id.category_list_vertical_bar);
                                verticalBar.setVisibility(View.INVISIBLE);
                                ThemeUtils.setPrimaryLayoutDrawable(verticalBar);
                            } else {
                                view.setBackgroundColor(Color.WHITE);
                                categoryRowLayout.findViewById(R.id.category_list_category_container).setBackgroundColor(Color.WHITE);
                                categoryRowLayout.findViewById(R.id.category_container_tv_sub_category_id).setVisibility(View.GONE);
                                ((ImageView) categoryRowLayout.findViewById(R.id.category_img_show_main_category)).setImageResource(R.drawable.ic_vector_right_arrow);
                            }
                        }
                    });

                } else {
                    // Without sub-categories, the whole row is the click target. v is the row
                    // itself, so the selection styling applies to it.
                    view.setOnClickListener(v -> {
                        clearOldSelection();
                        setCategorySelected(v, category.isSubCats());
                        final Bundle bundle = new Bundle();
                        final String categoryId = (String) view.getTag();
                        bundle.putString("categoryId", categoryId);
                        bundle.putString("categoryName", (String) tvMainCategory.getText());
                        manageCategoryClick(bundle);
                    });
                }
                // The arrow is visible only for rows with sub-categories, so such rows start
                // collapsed.
                if (imArrow.getVisibility() == View.VISIBLE) {
                    llSubChildCategoryHolder.setVisibility(View.GONE);
                }
                // Rows are attached only after all their listeners are set. The sibling loops
                // above rely on getParent being this container.
                binding.categoriesContainer.addView(view);
            });
        }
    }

    /**
     * Opens ProductsFragment with the bundle as its arguments (categoryId and categoryName). A
     * null bundle gives a fragment with no arguments.
     */
    private void manageCategoryClick(final Bundle bundle) {
        Fragment fragment = new ProductsFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // Replaces the current fragment through FragmentUtils under the tag "Product".
        FragmentUtils.replaceFragment((AppCompatActivity) mActivity, fragment, "Product");
    }

    private void getImageFromURL(final String imageUrl, final ImageView imageView) {
        // The placeholder shows while the image loads, and the same drawable is used if the load
        // fails.
        Glide.with(mActivity).load(imageUrl).placeholder(R.drawable.ic_cat_placeholder).error(R.drawable.ic_cat_placeholder).into(imageView);
    }

    /**
     * Builds section_category_list rows for the given sub-categories into subInflaterView,
     * recursing for any sub-category that has its own children. The tree's depth is bounded only
     * by the data, and an empty list adds nothing.
     */
    private void parseSubCategoryList(ArrayList<ModelSubCategory> subCategoryList, final LinearLayout subInflaterView) {
        for (int i = 0; i < subCategoryList.size(); i++) {
            ModelSubCategory category = subCategoryList.get(i);
            mActivity.runOnUiThread(() -> {
                LayoutInflater inflater = Objects.requireNonNull((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                final View view = inflater.inflate(R.layout.section_category_list, null);
                TextView tvMainCategory = view.findViewById(R.id.category_tv_main_category_id);
                ImageView imArrow = view.findViewById(R.id.category_img_show_main_category);
                View catrgoryBottomLine = view.findViewById(R.id.category_list_horizontal_bar);
                view.setTag(category.getKey());
                tvMainCategory.setText(category.getValue());
                tvMainCategory.setTag(category.getKey());
                final LinearLayout llSubChildCategoryHolder = view.findViewById(R.id.category_container_tv_sub_category_id);
                // For sub-category rows, the text label is the click target that opens products,
                // whether or not the row has children.
                tvMainCategory.setOnClickListener(v -> {
                    clearOldSelection();
                    setCategorySelected(view, category.isSubCats());
                    // Collapses and un-highlights every sibling in the same holder; the tapped row
                    // keeps the themed bar drawable with the bar hidden.
                    LinearLayout parent = (LinearLayout) view.getParent();
                    for (int i1 = 0; i1 < parent.getChildCount(); i1++) {
                        View categoryRowLayout = parent.getChildAt(i1);
                        if (!categoryRowLayout.equals(view)) {
                            categoryRowLayout.findViewById(R.id.category_list_category_container).setBackgroundColor(Color.WHITE);
                            categoryRowLayout.findViewById(R.id.category_container_tv_sub_category_id).setVisibility(View.GONE);
                            ((ImageView) categoryRowLayout.findViewById(R.id.category_img_show_main_category)).setImageResource(R.drawable.ic_vector_right_arrow);
                            parent.getChildAt(i1).findViewById(R.id.category_list_vertical_bar).setVisibility(View.INVISIBLE);
                        } else {
                            View verticalBar = parent.getChildAt(i1).findViewById(R.id.category_list_vertical_bar);
                            verticalBar.setVisibility(View.INVISIBLE);
                            ThemeUtils.setPrimaryLayoutDrawable(verticalBar);
                        }
                    }
                    final Bundle bundle = new Bundle();
                    final String categoryId = (String) view.getTag();
                    bundle.putString("categoryId", categoryId);
                    bundle.putString("categoryName", (String) tvMainCategory.getText());
                    manageCategoryClick(bundle);
                });
                // A row with children starts collapsed with a right arrow before its own children
                // are built into its holder.
                if (category.isSubCats()) {
                    imArrow.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.category_list_category_container).setBackgroundColor(getResources().getColor(R.color.white));
                    imArrow.setImageResource(R.drawable.ic_vector_right_arrow);
                    llSubChildCategoryHolder.setVisibility(View.GONE);
                    // Recursion: each nested holder is filled by the same method, one level
                    // deeper.
                    parseSubCategoryList(category.getSubCategories(), llSubChildCategoryHolder);
                    imArrow.setOnClickListener(v -> {
                        if (llSubChildCategoryHolder.getVisibility() == View.VISIBLE) {
                            view.findViewById(R.id.category_list_category_container).setBackgroundColor(getResources().getColor(R.color.white));
                            imArrow.setImageResource(R.drawable.ic_vector_right_arrow);
                            llSubChildCategoryHolder.setVisibility(View.GONE);
                        } else {
                            llSubChildCategoryHolder.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.category_list_category_container).setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                            llSubChildCategoryHolder.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                            imArrow.setImageResource(R.drawable.ic_vector_down_arrow);
                        }

                        // Update other selection
                        LinearLayout parent = (LinearLayout) view.getParent();
                        for (int i1 = 0; i1 < parent.getChildCount(); i1++) {
                            final View categoryRowLayout = parent.getChildAt(i1);
                            if (categoryRowLayout.equals(view)) {
                                View verticalBar = parent.getChildAt(i1).findViewById(R.id.category_list_vertical_bar);
                                verticalBar.setVisibility(View.INVISIBLE);
                                ThemeUtils.setPrimaryLayoutDrawable(verticalBar);
                            } else {
                                view.setBackgroundColor(Color.WHITE);
                                categoryRowLayout.findViewById(R.id.category_list_category_container).setBackgroundColor(Color.WHITE);
                                categoryRowLayout.findViewById(R.id.category_container_tv_sub_category_id).setVisibility(View.GONE);
                                ((ImageView) categoryRowLayout.findViewById(R.id.category_img_show_main_category)).setImageResource(R.drawable.ic_vector_right_arrow);
                            }
                        }
                    });
                } else {
                    // A leaf row is clickable as a whole; its handler does the same sibling reset
                    // and navigation as the text click above.
                    view.setOnClickListener(v -> {
                        clearOldSelection();
                        setCategorySelected(v, category.isSubCats());
                        LinearLayout parent = (LinearLayout) v.getParent();
                        for (int i1 = 0; i1 < parent.getChildCount(); i1++) {
                            View categoryRowLayout = parent.getChildAt(i1);
                            if (!categoryRowLayout.equals(v)) {
                                categoryRowLayout.findViewById(R.id.category_list_category_container).setBackgroundColor(Color.WHITE);
                                categoryRowLayout.findViewById(R.id.category_container_tv_sub_category_id).setVisibility(View.GONE);
                                ((ImageView) categoryRowLayout.findViewById(R.id.category_img_show_main_category)).setImageResource(R.drawable.ic_vector_right_arrow);
                                parent.getChildAt(i1).findViewById(R.id.category_list_vertical_bar).setVisibility(View.INVISIBLE);
                            } else {
                                View verticalBar = parent.getChildAt(i1).findViewById(R.id.category_list_vertical_bar);
                                verticalBar.setVisibility(View.INVISIBLE);
                                ThemeUtils.setPrimaryLayoutDrawable(verticalBar);
                            }
                        }
                        final Bundle bundle = new Bundle();
                        final String categoryId = (String) view.getTag();
                        bundle.putString("categoryId", categoryId);
                        bundle.putString("categoryName", (String) tvMainCategory.getText());
                        manageCategoryClick(bundle);
                    });
                }
                // Sub-category rows use a plain typeface, the secondary text colour, 14 sp text
                // and a hidden bottom line, which sets them apart from the top-level rows.
                tvMainCategory.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                tvMainCategory.setTextColor(getResources().getColor(R.color.text_color_secondary));

                tvMainCategory.setTextSize(14);
                catrgoryBottomLine.setVisibility(View.INVISIBLE);
                if (imArrow.getVisibility() == View.VISIBLE) {
                    llSubChildCategoryHolder.setVisibility(View.GONE);
                }
                // Appended to the parent's holder, so rows appear in list order under their
                // parent.
                subInflaterView.addView(view);
            });
        }
    }

    /**
     * Resets every top-level row to the secondary text colour with its vertical bar hidden, then
     * descends into each nested holder through checkForChild.
     */
    private void clearOldSelection() {
        for (int i = 0; i < binding.categoriesContainer.getChildCount(); i++) {
            final View categoryHolderView = binding.categoriesContainer.getChildAt(i);
            TextView tvNameMain = categoryHolderView.findViewById(R.id.category_tv_main_category_id);
            tvNameMain.setTextColor(getResources().getColor(R.color.text_color_secondary));
            LinearLayout llSubChildCategoryHolder = categoryHolderView.findViewById(R.id.category_container_tv_sub_category_id);
            View verticalBar = categoryHolderView.findViewById(R.id.category_list_vertical_bar);
            verticalBar.setVisibility(View.INVISIBLE);
            checkForChild(llSubChildCategoryHolder);
        }
    }

    /**
     * Applies the same reset to each row in a holder, then recurses into that row's own holder.
     * The recursion ends when a holder has no children.
     */
    private void checkForChild(final LinearLayout llChildHolder) {
        for (int i = 0; i < llChildHolder.getChildCount(); i++) {
            final View categoryHolderView = llChildHolder.getChildAt(i);
            final TextView tvNameMain = categoryHolderView.findViewById(R.id.category_tv_main_category_id);
            tvNameMain.setTextColor(getResources().getColor(R.color.text_color_secondary));
            final LinearLayout llSubChildCategoryHolder = categoryHolderView.findViewById(R.id.category_container_tv_sub_category_id);
            final View verticalBar = categoryHolderView.findViewById(R.id.category_list_vertical_bar);
            verticalBar.setVisibility(View.INVISIBLE);
            checkForChild(llSubChildCategoryHolder);
        }
    }

    /**
     * Applies the themed drawable to the row's vertical bar. When the flag is true, the bar is
     * hidden; when false, its visibility is left as clearOldSelection set it.
     */
    private void setCategorySelected(final View view, final boolean isLastChild) {
        final View verticalBar = view.findViewById(R.id.category_list_vertical_bar);
        ThemeUtils.setPrimaryLayoutDrawable(verticalBar);
        if (isLastChild) {
            verticalBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Casts mActivity to HomeActivity, so this fragment must be hosted by a HomeActivity, or a
     * ClassCastException follows.
     */
    @Override
    public void onResume() {
        super.onResume();
        // If "categories" is a bottom-navigation entry, its item is checked and the bar and its
        // shadow are shown; otherwise the group is made uncheckable and the bar is hidden. The
        // toolbar and its shadow are hidden in both cases.
        if (Utils.isAvailableInBottomNavigation(mActivity, "categories")) {
            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().setGroupCheckable(0, true, true);
            ((HomeActivity) mActivity).binding.bottomNavigationView.getMenu().findItem(Utils.getSelectedMenuItemFromBottomNavigation(((HomeActivity) mActivity).binding.bottomNavigationView, "categories")).setChecked(true);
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

    /**
     * Returns false, telling BaseFragment this screen does not take part in activity-result
     * handling.
     */
    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }

    /**
     * Adds no handling and defers to BaseFragment.
     */
    @Override
    public void myOnActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
    }
}
