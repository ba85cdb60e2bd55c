/*
 * Holds typed references to the views of the fragment_categories layout: a container, a header, a
 * back icon, an empty-state view, a SwipeRefreshLayout and a title. The inflate overloads build
 * the tree and delegate to bind. bind checks six children by id and throws naming the first one
 * that is missing. categoriesRoot is not looked up. It is the root itself, so it and getRoot
 * return the same object.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.customviews.NoDataFoundView;

public final class FragmentCategoriesBinding implements ViewBinding {
  /**
   * It is the same object as categoriesRoot; both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final RelativeLayout categoriesHeader;

  /**
   * Filled from the root cast in bind rather than from a child lookup, so renaming the root's id
   * in the layout does not affect it.
   */
  @NonNull
  public final RelativeLayout categoriesRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NoDataFoundView noDataFoundView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCategoriesTitle;

  /**
   * Private, so instances come only from bind, after all lookups have succeeded.
   */
  private FragmentCategoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout categoriesContainer, @NonNull RelativeLayout categoriesHeader,
      @NonNull RelativeLayout categoriesRoot, @NonNull ImageView ivBack,
      @NonNull NoDataFoundView noDataFoundView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvCategoriesTitle) {
    this.rootView = rootView;
    this.categoriesContainer = categoriesContainer;
    this.categoriesHeader = categoriesHeader;
    this.categoriesRoot = categoriesRoot;
    this.ivBack = ivBack;
    this.noDataFoundView = noDataFoundView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCategoriesTitle = tvCategoriesTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached view without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, parent must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves id at the lookup that failed, which the code after the block reports.
    missingId: {
      id = R.id.categoriesContainer;
      LinearLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.categoriesHeader;
      RelativeLayout categoriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (categoriesHeader == null) {
        break missingId;
      }

      // No lookup happens here, so this step never breaks out of the block. A root that is not a
      // RelativeLayout throws ClassCastException instead.
      RelativeLayout categoriesRoot = (RelativeLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.noDataFoundView;
      NoDataFoundView noDataFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noDataFoundView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCategoriesTitle;
      TextView tvCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoriesTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and categoriesRoot refer to one
      // object.
      return new FragmentCategoriesBinding((RelativeLayout) rootView, categoriesContainer,
          categoriesHeader, categoriesRoot, ivBack, noDataFoundView, swipeRefreshLayout,
          tvCategoriesTitle);
    }
    // id still holds the failed lookup's value, and getResourceName gives its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
