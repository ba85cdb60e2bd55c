/*
 * Holds typed references to the twenty-three child views of the row_item_cart layout plus its
 * CardView root. Either inflate overload builds the view tree and passes it to bind. bind looks
 * each child up by ID in a fixed order, casts the root to CardView and gives everything to the
 * private constructor. Every field is final, so a binding stays tied to the one tree it was bound
 * to, and each inflated row needs its own instance. If any child is absent, binding stops with an
 * exception that names that ID.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class RowItemCartBinding implements ViewBinding {
  /**
   * The row's outermost view, returned by getRoot. It is the same object passed to bind, not a
   * looked-up child.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnAdd;

  /**
   * Held as a RelativeLayout, unlike the ImageButton fields btnAdd and btnSubtract, so only
   * container and View methods are available on it.
   */
  @NonNull
  public final RelativeLayout btnQty;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ImageButton btnSubtract;

  @NonNull
  public final ImageView btnWishList;

  /**
   * Bound from R.id.cart_item_bottom_button_layout. The layout uses the underscore form of the ID,
   * not this camelCase field name.
   */
  @NonNull
  public final LinearLayout cartItemBottomButtonLayout;

  @NonNull
  public final LinearLayout cartItemLinksContainer;

  @NonNull
  public final TextView cartItemLinksTitleTv;

  /**
   * Declared as EditText, so editable-text methods can be used on it without a cast.
   */
  @NonNull
  public final EditText etCount;

  @NonNull
  public final LinearLayout layoutFirstRow;

  @NonNull
  public final LinearLayout layoutQuantity;

  @NonNull
  public final LinearLayout layoutSecondRow;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Bound from R.id.mImageView. The m-prefixed fields take that prefix from their IDs, not from
   * any naming rule in this class.
   */
  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final ConstraintLayout mItemRootLayout;

  @NonNull
  public final LinearLayout mLinksLayout;

  @NonNull
  public final LinearLayout mOptionLayout;

  /**
   * Declared as AppCompatSpinner. The generic lookup in bind casts to this type, so a layout
   * element of another class with this ID fails there with ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner mSpinner;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvQty;

  /**
   * Private, so instances come only from bind after each argument has been checked for null. The
   * parameter order must match the call at the end of bind, because many arguments share a type
   * and a swap would still compile.
   */
  private RowItemCartBinding(@NonNull CardView rootView, @NonNull ImageButton btnAdd,
      @NonNull RelativeLayout btnQty, @NonNull ImageView btnRemove,
      @NonNull ImageButton btnSubtract, @NonNull ImageView btnWishList,
      @NonNull LinearLayout cartItemBottomButtonLayout,
      @NonNull LinearLayout cartItemLinksContainer, @NonNull TextView cartItemLinksTitleTv,
      @NonNull EditText etCount, @NonNull LinearLayout layoutFirstRow,
      @NonNull LinearLayout layoutQuantity, @NonNull LinearLayout layoutSecondRow,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatImageView mImageView,
      @NonNull ConstraintLayout mItemRootLayout, @NonNull LinearLayout mLinksLayout,
      @NonNull LinearLayout mOptionLayout, @NonNull AppCompatSpinner mSpinner,
      @NonNull TextView tvErrorMsg, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceLabel, @NonNull TextView tvQty) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnQty = btnQty;
    this.btnRemove = btnRemove;
    this.btnSubtract = btnSubtract;
    this.btnWishList = btnWishList;
    this.cartItemBottomButtonLayout = cartItemBottomButtonLayout;
    this.cartItemLinksContainer = cartItemLinksContainer;
    this.cartItemLinksTitleTv = cartItemLinksTitleTv;
    this.etCount = etCount;
    this.layoutFirstRow = layoutFirstRow;
    this.layoutQuantity = layoutQuantity;
    this.layoutSecondRow = layoutSecondRow;
    this.linearLayout = linearLayout;
    this.mImageView = mImageView;
    this.mItemRootLayout = mItemRootLayout;
    this.mLinksLayout = mLinksLayout;
    this.mOptionLayout = mOptionLayout;
    this.mSpinner = mSpinner;
    this.tvErrorMsg = tvErrorMsg;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceLabel = tvPriceLabel;
    this.tvQty = tvQty;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unresolved and the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done by addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemCartBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // The statements after the block turn that ID into the error message.
    missingId: {
      // The order of these lookups decides which ID is reported. For example, if both btnAdd and
      // tvQty are missing, the message names btnAdd, because it is checked first.
      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnQty;
      RelativeLayout btnQty = ViewBindings.findChildViewById(rootView, id);
      if (btnQty == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnSubtract;
      ImageButton btnSubtract = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtract == null) {
        break missingId;
      }

      id = R.id.btnWishList;
      ImageView btnWishList = ViewBindings.findChildViewById(rootView, id);
      if (btnWishList == null) {
        break missingId;
      }

      // The ID is in snake_case while the local variable and field use camelCase. Both forms refer
      // to the same view.
      id = R.id.cart_item_bottom_button_layout;
      LinearLayout cartItemBottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartItemBottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.cart_item_links_container;
      LinearLayout cartItemLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartItemLinksContainer == null) {
        break missingId;
      }

      id = R.id.cart_item_links_title_tv;
      TextView cartItemLinksTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cartItemLinksTitleTv == null) {
        break missingId;
      }

      id = R.id.etCount;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.layout_first_row;
      LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      id = R.id.layout_quantity;
      LinearLayout layoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuantity == null) {
        break missingId;
      }

      id = R.id.layout_second_row;
      LinearLayout layoutSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondRow == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mImageView;
      AppCompatImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.mItemRootLayout;
      ConstraintLayout mItemRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (mItemRootLayout == null) {
        break missingId;
      }

      id = R.id.mLinksLayout;
      LinearLayout mLinksLayout = ViewBindings.findChildViewById(rootView, id);
      if (mLinksLayout == null) {
        break missingId;
      }

      id = R.id.mOptionLayout;
      LinearLayout mOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mOptionLayout == null) {
        break missingId;
      }

      id = R.id.mSpinner;
      AppCompatSpinner mSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mSpinner == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast throws ClassCastException
      // if the root is not a CardView.
      return new RowItemCartBinding((CardView) rootView, btnAdd, btnQty, btnRemove, btnSubtract,
          btnWishList, cartItemBottomButtonLayout, cartItemLinksContainer, cartItemLinksTitleTv,
          etCount, layoutFirstRow, layoutQuantity, layoutSecondRow, linearLayout, mImageView,
          mItemRootLayout, mLinksLayout, mOptionLayout, mSpinner, tvErrorMsg, tvName, tvPrice,
          tvPriceLabel, tvQty);
    }
    // Converts the int ID to a name like package:id/etCount, so the message shows a readable ID
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
