/*
 * Binds the six views of the action_bar_shopping_cart layout to typed fields. Both inflate
 * overloads inflate the layout without attaching it, add it to the parent when attachToParent is
 * true, and then call bind. bind looks up five children by id in a fixed order and throws for the
 * first one it cannot find, while the toolbar field is the root LinearLayout itself. As a result,
 * the root and the toolbar always refer to the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class ActionBarShoppingCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final RelativeLayout fragmentProductHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout shoppingCartHeader;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvActivityName;

  private ActionBarShoppingCartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDelete, @NonNull RelativeLayout fragmentProductHeader,
      @NonNull ImageView ivBack, @NonNull LinearLayout shoppingCartHeader,
      @NonNull LinearLayout toolbar, @NonNull TextView tvActivityName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.fragmentProductHeader = fragmentProductHeader;
    this.ivBack = ivBack;
    this.shoppingCartHeader = shoppingCartHeader;
    this.toolbar = toolbar;
    this.tvActivityName = tvActivityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand below, so bind always receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.action_bar_shopping_cart, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarShoppingCartBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each break skips the return and goes to the error path with id naming the first view that
    // was not found; for example, if btnDelete exists but fragmentProductHeader does not, the
    // message names fragmentProductHeader.
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.fragmentProductHeader;
      RelativeLayout fragmentProductHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductHeader == null) {
        break missingId;
      }

      // Lookups run in alphabetical field order, so if several views are missing, the message
      // names the earliest one in this sequence.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.shoppingCartHeader;
      LinearLayout shoppingCartHeader = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartHeader == null) {
        break missingId;
      }

      // No lookup by id; the root itself is cast, so a root that is not a LinearLayout throws a
      // ClassCastException here.
      LinearLayout toolbar = (LinearLayout) rootView;

      id = R.id.tvActivityName;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as toolbar.
      return new ActionBarShoppingCartBinding((LinearLayout) rootView, btnDelete,
          fragmentProductHeader, ivBack, shoppingCartHeader, toolbar, tvActivityName);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
