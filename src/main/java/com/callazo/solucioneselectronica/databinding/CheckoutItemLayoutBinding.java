/*
 * Wraps a view tree inflated from checkout_item_layout in an object whose final fields hold the
 * root LinearLayout and five child views found by ID. Callers get an instance in one of two ways:
 * through inflate, which inflates the layout, optionally adds it to a parent and then hands it to
 * bind, or by calling bind on a tree that is already inflated. bind looks up each child in turn
 * and throws as soon as one is missing. Any instance it returns therefore has every field filled.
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

/**
 * A view binding class for the {@code checkout_item_layout.xml} layout file.
 */
public final class CheckoutItemLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout the layout inflates to. bind casts the given view to this type, so binding
   * any other kind of root fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkoutItemArrowIv;

  @NonNull
  public final View checkoutItemBottomLine;

  @NonNull
  public final LinearLayout checkoutItemSubItemContainer;

  @NonNull
  public final ImageView checkoutItemTickIvCb;

  @NonNull
  public final TextView checkoutItemTitleTv;

  private CheckoutItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkoutItemArrowIv, @NonNull View checkoutItemBottomLine,
      @NonNull LinearLayout checkoutItemSubItemContainer, @NonNull ImageView checkoutItemTickIvCb,
      @NonNull TextView checkoutItemTitleTv) {
    this.rootView = rootView;
    this.checkoutItemArrowIv = checkoutItemArrowIv;
    this.checkoutItemBottomLine = checkoutItemBottomLine;
    this.checkoutItemSubItemContainer = checkoutItemSubItemContainer;
    this.checkoutItemTickIvCb = checkoutItemTickIvCb;
    this.checkoutItemTitleTv = checkoutItemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree stands alone: it gets no layout parameters
    // from a parent and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand afterward. The parent is
    // still passed so that the root's layout parameters are built for that parent's type.
    View root = inflater.inflate(R.layout.checkout_item_layout, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it names the view that was not
    // found.
    int id;
    // A null lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the exception below. Lookups run in field order, so only the first missing ID is
    // reported.
    missingId: {
      id = R.id.checkout_item_arrow_iv;
      ImageView checkoutItemArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemArrowIv == null) {
        break missingId;
      }

      id = R.id.checkout_item_bottom_line;
      View checkoutItemBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemBottomLine == null) {
        break missingId;
      }

      id = R.id.checkout_item_sub_item_container;
      LinearLayout checkoutItemSubItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemSubItemContainer == null) {
        break missingId;
      }

      id = R.id.checkout_item_tick_iv_cb;
      ImageView checkoutItemTickIvCb = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemTickIvCb == null) {
        break missingId;
      }

      id = R.id.checkout_item_title_tv;
      TextView checkoutItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutItemTitleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new CheckoutItemLayoutBinding((LinearLayout) rootView, checkoutItemArrowIv,
          checkoutItemBottomLine, checkoutItemSubItemContainer, checkoutItemTickIvCb,
          checkoutItemTitleTv);
    }
    // Converts the numeric ID to its resource name, for example
    // com.callazo.solucioneselectronica:id/checkout_item_title_tv, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
