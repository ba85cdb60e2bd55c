/*
 * Binds the cms_item_layout tree, whose root LinearLayout serves as both the root and
 * cmsRootLayout, plus a divider view and a title text found by ID. inflate creates the tree,
 * optionally attaches it, and delegates to bind. bind throws naming the first child it cannot
 * find.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

/**
 * A view binding class for the {@code cms_item_layout.xml} layout file.
 */
public final class CmsItemLayoutBinding implements ViewBinding {
  /**
   * Same object as cmsRootLayout, since bind assigns both from the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cmsRootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView tvCMSTitle;

  private CmsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cmsRootLayout, @NonNull View dividerView,
      @NonNull TextView tvCMSTitle) {
    this.rootView = rootView;
    this.cmsRootLayout = cmsRootLayout;
    this.dividerView = dividerView;
    this.tvCMSTitle = tvCMSTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the result stands alone until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attaching is done separately below.
    View root = inflater.inflate(R.layout.cms_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the child being resolved, for the error path.
    int id;
    // Only the divider and title lookups can break out of this block. A break skips the
    // constructor and leads to the exception.
    missingId: {
      // Taken straight from the root, so it needs no lookup and cannot trigger the missing-ID
      // path.
      LinearLayout cmsRootLayout = (LinearLayout) rootView;

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.tvCMSTitle;
      TextView tvCMSTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCMSTitle == null) {
        break missingId;
      }

      return new CmsItemLayoutBinding((LinearLayout) rootView, cmsRootLayout, dividerView,
          tvCMSTitle);
    }
    // Names the missing view by its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
