/*
 * Gives the store screen typed references to its header, back icon, title, list and shadow view.
 * inflate builds the fragment_store layout and hands the root to bind. bind resolves each child by
 * id and throws on the first absent one, else it builds the instance through the private
 * constructor. The root appears twice, as rootView through getRoot and as storeFragmentRootLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvStore;

  /**
   * Typed as a plain View, so any widget class under the shadow_store id satisfies the lookup.
   */
  @NonNull
  public final View shadowStore;

  /**
   * The same object as rootView, taken from a cast of the root in bind rather than from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout storeFragmentRootLayout;

  @NonNull
  public final LinearLayout storeHeader;

  @NonNull
  public final TextView tvStoreTitle;

  private FragmentStoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvStore, @NonNull View shadowStore,
      @NonNull RelativeLayout storeFragmentRootLayout, @NonNull LinearLayout storeHeader,
      @NonNull TextView tvStoreTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvStore = rvStore;
    this.shadowStore = shadowStore;
    this.storeFragmentRootLayout = storeFragmentRootLayout;
    this.storeHeader = storeHeader;
    this.tvStoreTitle = tvStoreTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true. Inflating with false keeps the
   * returned view as the layout root that bind needs.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvStore;
      RecyclerView rvStore = ViewBindings.findChildViewById(rootView, id);
      if (rvStore == null) {
        break missingId;
      }

      // The resource id uses an underscore while the field does not, so renaming the id in the
      // layout changes this line and not the field.
      id = R.id.shadow_store;
      View shadowStore = ViewBindings.findChildViewById(rootView, id);
      if (shadowStore == null) {
        break missingId;
      }

      // Casting here throws a ClassCastException if the root is not a RelativeLayout, before
      // storeHeader and tvStoreTitle are checked.
      RelativeLayout storeFragmentRootLayout = (RelativeLayout) rootView;

      id = R.id.storeHeader;
      LinearLayout storeHeader = ViewBindings.findChildViewById(rootView, id);
      if (storeHeader == null) {
        break missingId;
      }

      id = R.id.tvStoreTitle;
      TextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      return new FragmentStoreBinding((RelativeLayout) rootView, ivBack, rvStore, shadowStore,
          storeFragmentRootLayout, storeHeader, tvStoreTitle);
    }
    // Example: with ivBack present and rvStore absent, id holds R.id.rvStore. The message names
    // its resource name, such as "<package>:id/rvStore", and shadow_store is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
