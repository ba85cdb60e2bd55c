/*
 * Binds the category_list layout, collecting eight child views under a LinearLayout root: three
 * LinearLayouts, two ImageViews, a TextView and two views kept only as plain View. The inflate
 * overloads create the view tree and pass its root to bind. bind resolves every ID in a fixed
 * order and builds the binding only after all eight are found. Callers then read the public final
 * fields, which cannot be reassigned after construction.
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

public final class CategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryContainerTvSubCategoryId;

  @NonNull
  public final ImageView categoryImgShowMainCategory;

  @NonNull
  public final LinearLayout categoryListCategoryContainer;

  /**
   * Declared as plain View, so only View methods are available on it without a cast. bind checks
   * that it is present but not what class it is.
   */
  @NonNull
  public final View categoryListHorizontalBar;

  @NonNull
  public final View categoryListVerticalBar;

  @NonNull
  public final TextView categoryTvMainCategoryId;

  @NonNull
  public final ImageView imCategoryImg;

  @NonNull
  public final LinearLayout mainCategoryView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryContainerTvSubCategoryId,
      @NonNull ImageView categoryImgShowMainCategory,
      @NonNull LinearLayout categoryListCategoryContainer,
      @NonNull View categoryListHorizontalBar, @NonNull View categoryListVerticalBar,
      @NonNull TextView categoryTvMainCategoryId, @NonNull ImageView imCategoryImg,
      @NonNull LinearLayout mainCategoryView) {
    this.rootView = rootView;
    this.categoryContainerTvSubCategoryId = categoryContainerTvSubCategoryId;
    this.categoryImgShowMainCategory = categoryImgShowMainCategory;
    this.categoryListCategoryContainer = categoryListCategoryContainer;
    this.categoryListHorizontalBar = categoryListHorizontalBar;
    this.categoryListVerticalBar = categoryListVerticalBar;
    this.categoryTvMainCategoryId = categoryTvMainCategoryId;
    this.imCategoryImg = imCategoryImg;
    this.mainCategoryView = mainCategoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and left unchanged when a lookup fails, so after the block
    // it names the first missing view. For example, if the first five views are found but
    // category_tv_main_category_id is not, the message carries that name, and imCategoryImg and
    // mainCategoryView are never searched.
    int id;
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

      id = R.id.imCategoryImg;
      ImageView imCategoryImg = ViewBindings.findChildViewById(rootView, id);
      if (imCategoryImg == null) {
        break missingId;
      }

      id = R.id.mainCategoryView;
      LinearLayout mainCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (mainCategoryView == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the inflated root of category_list. Calling bind with a
      // view of another type throws ClassCastException after all eight lookups have already
      // succeeded.
      return new CategoryListBinding((LinearLayout) rootView, categoryContainerTvSubCategoryId,
          categoryImgShowMainCategory, categoryListCategoryContainer, categoryListHorizontalBar,
          categoryListVerticalBar, categoryTvMainCategoryId, imCategoryImg, mainCategoryView);
    }
    // getResourceName turns the integer ID into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
