/*
 * Gives typed access to a card that holds a title text and an image view. inflate reads the layout
 * and passes the view to bind. bind looks up the title and then the image, and either fails with a
 * NullPointerException naming the first absent id or builds the instance through the private
 * constructor. Unlike most of the layouts it sits beside, this one has a CardView as its root.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class TitleImageViewBinding implements ViewBinding {
  /**
   * bind casts its argument to CardView, so binding a view whose root is a LinearLayout or
   * anything else throws a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView customImageTitle;

  @NonNull
  public final ImageView customImageView;

  private TitleImageViewBinding(@NonNull CardView rootView, @NonNull TextView customImageTitle,
      @NonNull ImageView customImageView) {
    this.rootView = rootView;
    this.customImageTitle = customImageTitle;
    this.customImageView = customImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done through addView, not through the inflater, so the returned root stays the
    // card itself.
    View root = inflater.inflate(R.layout.title_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleImageViewBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      // The title is looked up before the image, so when both are absent the message names
      // custom_image_title.
      id = R.id.custom_image_title;
      TextView customImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (customImageTitle == null) {
        break missingId;
      }

      id = R.id.custom_image_view;
      ImageView customImageView = ViewBindings.findChildViewById(rootView, id);
      if (customImageView == null) {
        break missingId;
      }

      return new TitleImageViewBinding((CardView) rootView, customImageTitle, customImageView);
    }
    // getResourceName yields the full form package:id/entry for whichever id was being tried when
    // the lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
