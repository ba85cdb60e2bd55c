/*
 * Binds the row_ongoing_offer view tree, rooted in a CardView, to named fields. inflate builds the
 * tree and passes its root to bind, which looks up three children by id and builds the binding
 * only when all three are present.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class RowOngoingOfferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, since bind fills both from the root.
   */
  @NonNull
  public final CardView cvOfferRoot;

  @NonNull
  public final ImageView ivOfferImage;

  @NonNull
  public final RelativeLayout rlOfferRoot;

  @NonNull
  public final TextView tvOfferTitle;

  private RowOngoingOfferBinding(@NonNull CardView rootView, @NonNull CardView cvOfferRoot,
      @NonNull ImageView ivOfferImage, @NonNull RelativeLayout rlOfferRoot,
      @NonNull TextView tvOfferTitle) {
    this.rootView = rootView;
    this.cvOfferRoot = cvOfferRoot;
    this.ivOfferImage = ivOfferImage;
    this.rlOfferRoot = rlOfferRoot;
    this.tvOfferTitle = tvOfferTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOngoingOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOngoingOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that addView below does the attaching; a true attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.row_ongoing_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOngoingOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, and id lookups search only below the root, so it is cast
      // instead of found. No id is set yet because a failed cast throws ClassCastException and
      // never reaches the message after the block.
      CardView cvOfferRoot = (CardView) rootView;

      id = R.id.ivOfferImage;
      ImageView ivOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferImage == null) {
        break missingId;
      }

      id = R.id.rlOfferRoot;
      RelativeLayout rlOfferRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlOfferRoot == null) {
        break missingId;
      }

      id = R.id.tvOfferTitle;
      TextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      return new RowOngoingOfferBinding((CardView) rootView, cvOfferRoot, ivOfferImage, rlOfferRoot,
          tvOfferTitle);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
