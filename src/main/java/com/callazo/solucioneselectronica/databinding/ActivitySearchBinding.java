/*
 * Binds the activity_search layout, whose root must be a RelativeLayout, to one required child,
 * the search bar, plus the root itself as rootLayout. inflate passes the new root to bind, which
 * either returns the binding or throws naming the missing ID.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.callazo.solucioneselectronica.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MaterialSearchBar searchBar;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull MaterialSearchBar searchBar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, because findChildViewById searches only children; it is
      // also passed as rootView.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.searchBar;
      MaterialSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      // searchBar is the only lookup, so it is the only ID the throw below can report.
      if (searchBar == null) {
        break missingId;
      }

      return new ActivitySearchBinding((RelativeLayout) rootView, rootLayout, searchBar);
    }
    // Reached only when searchBar is absent, so the message always ends with the resource name of
    // R.id.searchBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
