/*
 * Gives typed references to the checkout screen's layout: a FrameLayout and two views that are
 * each wrapped in their own binding class. Both inflate overloads end in bind, which resolves the
 * three IDs in order and builds the binding only if all are present, otherwise throwing for the
 * first missing ID.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class ActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding rather than a View; the action bar's children are reached through it.
   */
  @NonNull
  public final ActionBarOtherActivityBinding activityCheckoutActionBar;

  /**
   * Only located by bind; nothing is added to this container in this class.
   */
  @NonNull
  public final FrameLayout checkOutFragmentContainer;

  /**
   * Also a nested binding, built from the view found under checkOutLayout.
   */
  @NonNull
  public final FragmentCheckoutProgressProductReviewPaymentBinding checkOutLayout;

  private ActivityCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarOtherActivityBinding activityCheckoutActionBar,
      @NonNull FrameLayout checkOutFragmentContainer,
      @NonNull FragmentCheckoutProgressProductReviewPaymentBinding checkOutLayout) {
    this.rootView = rootView;
    this.activityCheckoutActionBar = activityCheckoutActionBar;
    this.checkOutFragmentContainer = checkOutFragmentContainer;
    this.checkOutLayout = checkOutLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws NullPointerException at addView; false is
   * always passed to the inflater so bind receives the layout root, not the parent.
   */
  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.activityCheckoutActionBar;
      View activityCheckoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckoutActionBar == null) {
        break missingId;
      }
      // Built before the other two lookups, so an exception from
      // ActionBarOtherActivityBinding.bind propagates before a missing container or checkOutLayout
      // is reported.
      ActionBarOtherActivityBinding binding_activityCheckoutActionBar = ActionBarOtherActivityBinding.bind(activityCheckoutActionBar);

      id = R.id.checkOutFragmentContainer;
      FrameLayout checkOutFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkOutFragmentContainer == null) {
        break missingId;
      }

      id = R.id.checkOutLayout;
      View checkOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkOutLayout == null) {
        break missingId;
      }
      FragmentCheckoutProgressProductReviewPaymentBinding binding_checkOutLayout = FragmentCheckoutProgressProductReviewPaymentBinding.bind(checkOutLayout);

      // The RelativeLayout cast runs only once all three views are found.
      return new ActivityCheckoutBinding((RelativeLayout) rootView, binding_activityCheckoutActionBar,
          checkOutFragmentContainer, binding_checkOutLayout);
    }
    // id holds whichever ID failed; a missing checkOutFragmentContainer gives a message ending in
    // id/checkOutFragmentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
