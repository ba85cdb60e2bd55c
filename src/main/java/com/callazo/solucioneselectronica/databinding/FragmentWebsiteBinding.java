/*
 * Gives typed access to the views of the fragment_website layout. inflate builds the tree and
 * passes its root to bind, which looks up four children by id, takes the root itself as a
 * RelativeLayout, and constructs the binding only if all of them are present. If a view is absent,
 * bind throws with the resource name of the first id that failed.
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

public final class FragmentWebsiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvWebsite;

  /**
   * Held as a plain View, so any view class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View shadowWebsite;

  @NonNull
  public final TextView tvWebsiteTitle;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout websiteFragmentRootLayout;

  @NonNull
  public final LinearLayout websiteHeader;

  private FragmentWebsiteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvWebsite, @NonNull View shadowWebsite,
      @NonNull TextView tvWebsiteTitle, @NonNull RelativeLayout websiteFragmentRootLayout,
      @NonNull LinearLayout websiteHeader) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvWebsite = rvWebsite;
    this.shadowWebsite = shadowWebsite;
    this.tvWebsiteTitle = tvWebsiteTitle;
    this.websiteFragmentRootLayout = websiteFragmentRootLayout;
    this.websiteHeader = websiteHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens through the explicit
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebsiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvWebsite;
      RecyclerView rvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (rvWebsite == null) {
        break missingId;
      }

      id = R.id.shadow_website;
      View shadowWebsite = ViewBindings.findChildViewById(rootView, id);
      if (shadowWebsite == null) {
        break missingId;
      }

      id = R.id.tvWebsiteTitle;
      TextView tvWebsiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, even though ivBack
      // and the others were already found.
      RelativeLayout websiteFragmentRootLayout = (RelativeLayout) rootView;

      id = R.id.website_header;
      LinearLayout websiteHeader = ViewBindings.findChildViewById(rootView, id);
      if (websiteHeader == null) {
        break missingId;
      }

      return new FragmentWebsiteBinding((RelativeLayout) rootView, ivBack, rvWebsite, shadowWebsite,
          tvWebsiteTitle, websiteFragmentRootLayout, websiteHeader);
    }
    // Lookups stop at the first absent view. For example, a layout lacking both rvWebsite and
    // website_header reports only rvWebsite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
