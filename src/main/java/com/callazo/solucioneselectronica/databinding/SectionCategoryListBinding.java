/*
 * Binds the section_category_list layout: a LinearLayout root with two LinearLayout containers, an
 * image, a text view and two plain View bars. inflate builds the tree and calls bind. bind locates
 * all six children by id in a fixed order and either returns a complete binding or throws naming
 * the first id it could not find.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class SectionCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryContainerTvSubCategoryId;

  @NonNull
  public final ImageView categoryImgShowMainCategory;

  @NonNull
  public final LinearLayout categoryListCategoryContainer;

  /**
   * Typed as plain View, so any widget class at this id satisfies the lookup, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View categoryListHorizontalBar;

  @NonNull
  public final View categoryListVerticalBar;

  @NonNull
  public final TextView categoryTvMainCategoryId;

  /**
   * Private, so every instance has all six children resolved by bind.
   */
  private SectionCategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryContainerTvSubCategoryId,
      @NonNull ImageView categoryImgShowMainCategory,
      @NonNull LinearLayout categoryListCategoryContainer, @NonNull View categoryListHorizontalBar,
      @NonNull View categoryListVerticalBar, @NonNull TextView categoryTvMainCategoryId) {
    this.rootView = rootView;
    this.categoryContainerTvSubCategoryId = categoryContainerTvSubCategoryId;
    this.categoryImgShowMainCategory = categoryImgShowMainCategory;
    this.categoryListCategoryContainer = categoryListCategoryContainer;
    this.categoryListHorizontalBar = categoryListHorizontalBar;
    this.categoryListVerticalBar = categoryListVerticalBar;
    this.categoryTvMainCategoryId = categoryTvMainCategoryId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards with addView when asked, so bind always gets the
    // section's own root. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.section_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionCategoryListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block gives a single exit for every failed lookup; id then still holds the id
    // that returned null. If both bars are missing, only category_list_horizontal_bar is reported,
    // since it is checked first.
    missingId: {
      id = R.id.category_container_tv_sub_category_id;
      LinearLayout categoryContainerTvSubCategoryId = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainerTvSubCategoryId == null) {
        break missingId;
      }

      id = R.id.category_img_show_main_category;
      ImageView categoryImgShowMainCategory = ViewBindings.findChildViewById(rootView, id);
      if (categoryImgShowMainCategory == null) {
        break missingId;
      }

      id = R.id.category_list_category_container;
      LinearLayout categoryListCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryListCategoryContainer == null) {
        break missingId;
      }

      id = R.id.category_list_horizontal_bar;
      // The two bar lookups request View, so they can never fail on a type mismatch, only on
      // absence.
      View categoryListHorizontalBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryListHorizontalBar == null) {
        break missingId;
      }

      id = R.id.category_list_vertical_bar;
      View categoryListVerticalBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryListVerticalBar == null) {
        break missingId;
      }

      id = R.id.category_tv_main_category_id;
      TextView categoryTvMainCategoryId = ViewBindings.findChildViewById(rootView, id);
      if (categoryTvMainCategoryId == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type fails here.
      return new SectionCategoryListBinding((LinearLayout) rootView,
          categoryContainerTvSubCategoryId, categoryImgShowMainCategory,
          categoryListCategoryContainer, categoryListHorizontalBar, categoryListVerticalBar,
          categoryTvMainCategoryId);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
