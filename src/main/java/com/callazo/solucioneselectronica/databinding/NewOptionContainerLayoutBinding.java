/*
 * Binds the option-container layout, giving typed access to its root LinearLayout, two inner
 * LinearLayouts, a HorizontalScrollView and two TextViews. Both inflate overloads inflate the
 * layout detached, optionally add it to a parent, and pass it to bind. bind looks up the five
 * children in a fixed order and throws on the first one it cannot find, so a returned binding
 * never holds a null view.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class NewOptionContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final LinearLayout optionContainerScroll;

  @NonNull
  public final HorizontalScrollView optionHorizontalScroll;

  @NonNull
  public final TextView optionLabelTv;

  @NonNull
  public final TextView optionSelectedOptionTv;

  private NewOptionContainerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionContainer, @NonNull LinearLayout optionContainerScroll,
      @NonNull HorizontalScrollView optionHorizontalScroll, @NonNull TextView optionLabelTv,
      @NonNull TextView optionSelectedOptionTv) {
    this.rootView = rootView;
    this.optionContainer = optionContainer;
    this.optionContainerScroll = optionContainerScroll;
    this.optionHorizontalScroll = optionHorizontalScroll;
    this.optionLabelTv = optionLabelTv;
    this.optionSelectedOptionTv = optionSelectedOptionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewOptionContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOptionContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs, while
    // a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.new_option_container_layout, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewOptionContainerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below with id left at that view. For example, a missing
    // option_horizontal_scroll reports that id, and the two TextView lookups are skipped.
    missingId: {
      id = R.id.option_container;
      LinearLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.option_container_scroll;
      LinearLayout optionContainerScroll = ViewBindings.findChildViewById(rootView, id);
      if (optionContainerScroll == null) {
        break missingId;
      }

      id = R.id.option_horizontal_scroll;
      HorizontalScrollView optionHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (optionHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.option_label_tv;
      TextView optionLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (optionLabelTv == null) {
        break missingId;
      }

      id = R.id.option_selected_option_tv;
      TextView optionSelectedOptionTv = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectedOptionTv == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException if the layout root is not a LinearLayout.
      return new NewOptionContainerLayoutBinding((LinearLayout) rootView, optionContainer,
          optionContainerScroll, optionHorizontalScroll, optionLabelTv, optionSelectedOptionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
