/*
 * Binds the views of the action_bar_other_activity layout to typed fields. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent only when attachToParent is true,
 * and then call bind. bind looks up the back button, the inner layout and the title text in that
 * order, and throws for the first one it cannot find. Unlike the other action bar bindings, the
 * toolbar field here is a child found by id, not the root.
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

public final class ActionBarOtherActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnActionBarBack;

  @NonNull
  public final LinearLayout toolbarOtherLayout;

  @NonNull
  public final TextView tvActionBarActivityName;

  private ActionBarOtherActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnActionBarBack, @NonNull LinearLayout toolbarOtherLayout,
      @NonNull TextView tvActionBarActivityName) {
    this.rootView = rootView;
    this.btnActionBarBack = btnActionBarBack;
    this.toolbarOtherLayout = toolbarOtherLayout;
    this.tvActionBarActivityName = tvActionBarActivityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarOtherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarOtherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the manual addView below keeps the inflated root, rather than
    // the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.action_bar_other_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarOtherActivityBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A break jumps past the return to the error path below, with id set to the view that was
    // missing.
    missingId: {
      id = R.id.btnActionBarBack;
      ImageView btnActionBarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnActionBarBack == null) {
        break missingId;
      }

      // toolbarOtherLayout is a descendant found by id, so the root and this layout are distinct
      // views.
      id = R.id.toolbarOtherLayout;
      LinearLayout toolbarOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOtherLayout == null) {
        break missingId;
      }

      id = R.id.tvActionBarActivityName;
      TextView tvActionBarActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarActivityName == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new ActionBarOtherActivityBinding((LinearLayout) rootView, btnActionBarBack,
          toolbarOtherLayout, tvActionBarActivityName);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
