/*
 * Collects typed references to the views of the write-review screen layout, from the text inputs
 * to the submit container. The two inflate methods create the tree from the layout resource and
 * delegate to bind, which looks up each required child in a fixed order and passes them to the
 * private constructor. A missing view ends binding with a NullPointerException that carries its
 * resource name, so any instance returned has every reference filled.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

public final class FragmentWriteReviewBinding implements ViewBinding {
  /**
   * Private root reference returned by getRoot; parentLayout is set to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnSubmitReview;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final LinearLayout ratingListContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView submitReviewTv;

  @NonNull
  public final TextView tvReviewing;

  @NonNull
  public final TextView tvWriteReview;

  @NonNull
  public final RelativeLayout writeReviewHeader;

  /**
   * Reachable only from bind, which calls it after all thirteen lookups have found their views.
   */
  private FragmentWriteReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnSubmitReview, @NonNull LinearLayout buttonContainer,
      @NonNull EditText etContent, @NonNull EditText etNickname, @NonNull EditText etTitle,
      @NonNull ImageView ivBack, @NonNull RelativeLayout parentLayout,
      @NonNull TextView productName, @NonNull LinearLayout ratingListContainer,
      @NonNull ScrollView scrollView, @NonNull TextView submitReviewTv,
      @NonNull TextView tvReviewing, @NonNull TextView tvWriteReview,
      @NonNull RelativeLayout writeReviewHeader) {
    this.rootView = rootView;
    this.btnSubmitReview = btnSubmitReview;
    this.buttonContainer = buttonContainer;
    this.etContent = etContent;
    this.etNickname = etNickname;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.parentLayout = parentLayout;
    this.productName = productName;
    this.ratingListContainer = ratingListContainer;
    this.scrollView = scrollView;
    this.submitReviewTv = submitReviewTv;
    this.tvReviewing = tvReviewing;
    this.tvWriteReview = tvWriteReview;
    this.writeReviewHeader = writeReviewHeader;
  }

  /**
   * Returns the exact view bind received, typed as RelativeLayout rather than plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriteReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the view is neither given a parent nor attached, so the caller adds it
    // to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWriteReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; with attachToRoot true it would return the parent,
    // and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_write_review, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWriteReviewBinding bind(@NonNull View rootView) {
    // Records the id being sought, so the throw below can name whichever lookup failed.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw, which is how
    // every failed lookup is handled in one place.
    missingId: {
      id = R.id.btnSubmitReview;
      // Returns null rather than throwing when no descendant of rootView has this id, which the
      // check below turns into the break.
      LinearLayout btnSubmitReview = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReview == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root view is itself this field, so it is cast rather than searched for; a root that is
      // not a RelativeLayout fails here with ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.ratingListContainer;
      LinearLayout ratingListContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingListContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submitReviewTv;
      TextView submitReviewTv = ViewBindings.findChildViewById(rootView, id);
      if (submitReviewTv == null) {
        break missingId;
      }

      id = R.id.tvReviewing;
      TextView tvReviewing = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewing == null) {
        break missingId;
      }

      id = R.id.tvWriteReview;
      TextView tvWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteReview == null) {
        break missingId;
      }

      id = R.id.write_review_header;
      RelativeLayout writeReviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewHeader == null) {
        break missingId;
      }

      // rootView and parentLayout receive the same object, one private and one public.
      return new FragmentWriteReviewBinding((RelativeLayout) rootView, btnSubmitReview,
          buttonContainer, etContent, etNickname, etTitle, ivBack, parentLayout, productName,
          ratingListContainer, scrollView, submitReviewTv, tvReviewing, tvWriteReview,
          writeReviewHeader);
    }
    // The numeric id becomes a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
