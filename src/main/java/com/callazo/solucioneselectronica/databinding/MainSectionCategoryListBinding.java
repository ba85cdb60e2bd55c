/*
 * Gives typed access to one category entry: a LinearLayout root holding three nested
 * LinearLayouts, two ImageViews, two plain View bars and a TextView. Callers get an instance from
 * inflate, which builds the tree and passes it to bind, or from bind applied to an existing tree
 * such as a recycled list row. bind looks up the eight children one by one, stops at the first
 * that is absent and throws with its resource name. A binding therefore exists only when every
 * field is set, and each field stays fixed afterwards.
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

public final class MainSectionCategoryListBinding implements ViewBinding {
  /**
   * The outer container; mainCategoryView and the two container fields below are distinct
   * LinearLayouts inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout container, not as a TextView, so text calls on it do not compile.
   */
  @NonNull
  public final LinearLayout categoryContainerTvSubCategoryId;

  @NonNull
  public final ImageView categoryImgShowMainCategory;

  @NonNull
  public final LinearLayout categoryListCategoryContainer;

  /**
   * Both bars are declared as plain View, so their elements in the layout can be of any view
   * class.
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
   * Private, so callers must go through bind, which supplies only views it has found.
   */
  private MainSectionCategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryContainerTvSubCategoryId,
      @NonNull ImageView categoryImgShowMainCategory,
      @NonNull LinearLayout categoryListCategoryContainer, @NonNull View categoryListHorizontalBar,
      @NonNull View categoryListVerticalBar, @NonNull TextView categoryTvMainCategoryId,
      @NonNull ImageView imCategoryImg, @NonNull LinearLayout mainCategoryView) {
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
  public static MainSectionCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSectionCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false makes the inflater create layout params suited to
    // parent while leaving the add to the branch below.
    View root = inflater.inflate(R.layout.main_section_category_list, parent, false);
    // With attachToParent true, parent is dereferenced, so a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSectionCategoryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Because the checks run top to bottom, a layout missing both image views reports
    // categoryImgShowMainCategory, not imCategoryImg.
    missingId: {
      id = R.id.category_container_tv_sub_category_id;
      // The generic lookup casts to the variable's type, so a view with this id that is not a
      // LinearLayout ends in ClassCastException.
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

      // The cast requires the root element of the layout to be a LinearLayout.
      return new MainSectionCategoryListBinding((LinearLayout) rootView,
          categoryContainerTvSubCategoryId, categoryImgShowMainCategory,
          categoryListCategoryContainer, categoryListHorizontalBar, categoryListVerticalBar,
          categoryTvMainCategoryId, imCategoryImg, mainCategoryView);
    }
    // Maps the failing id to its full resource name, so the message names the view instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
