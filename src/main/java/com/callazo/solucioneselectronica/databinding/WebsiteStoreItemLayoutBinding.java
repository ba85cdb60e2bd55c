/*
 * Gives typed access to one store item row: a selection image and a title text inside a linear
 * layout. inflate reads the layout and passes it to bind. bind looks up the two children and
 * throws a NullPointerException naming the first missing one. It then reuses the root itself as
 * websiteStoreRootItemLayout. As a result, the root field and websiteStoreRootItemLayout always
 * refer to the same view.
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

public final class WebsiteStoreItemLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as websiteStoreRootItemLayout. Both come from one cast of the view given
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final TextView tvTitle;

  /**
   * Public handle on the root for callers, for instance to set listeners on the whole row.
   */
  @NonNull
  public final LinearLayout websiteStoreRootItemLayout;

  private WebsiteStoreItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelection, @NonNull TextView tvTitle,
      @NonNull LinearLayout websiteStoreRootItemLayout) {
    this.rootView = rootView;
    this.ivSelection = ivSelection;
    this.tvTitle = tvTitle;
    this.websiteStoreRootItemLayout = websiteStoreRootItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebsiteStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebsiteStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added, so bind receives the row itself. bind takes
    // websiteStoreRootItemLayout from that view, so it would be wrong if bind were given the
    // parent.
    View root = inflater.inflate(R.layout.website_store_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebsiteStoreItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      // The selection image is looked up before the title. When both are absent, the message names
      // ivSelection.
      id = R.id.ivSelection;
      ImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No lookup is done for this view. findChildViewById searches only below the root, so the
      // root is used directly, and this step can never fail.
      LinearLayout websiteStoreRootItemLayout = (LinearLayout) rootView;

      return new WebsiteStoreItemLayoutBinding((LinearLayout) rootView, ivSelection, tvTitle,
          websiteStoreRootItemLayout);
    }
    // Only ivSelection or tvTitle can be reported here, for example as a name ending in
    // id/tvTitle, since the root layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
