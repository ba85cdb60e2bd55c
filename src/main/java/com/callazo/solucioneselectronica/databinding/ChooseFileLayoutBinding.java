/*
 * Holds the views of the choose_file_layout tree: the root LinearLayout, a clickable LinearLayout
 * and four text views. inflate builds the tree, optionally adds it to a parent, and calls bind.
 * bind looks up five of the fields by ID, takes mainLayout to be the root itself, and throws on
 * the first ID it cannot find.
 */
package com.callazo.solucioneselectronica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callazo.solucioneselectronica.R;

/**
 * A view binding class for the {@code choose_file_layout.xml} layout file.
 */
public final class ChooseFileLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as mainLayout, because bind assigns both from the
   * view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChooseFile;

  /**
   * Set to the root view, not to a looked-up child, so writing to it changes the whole tree
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView tvChooseFileTitle;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileSupports;

  @NonNull
  public final TextView tvImageFileName;

  private ChooseFileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChooseFile, @NonNull LinearLayout mainLayout,
      @NonNull TextView tvChooseFileTitle, @NonNull TextView tvFileSize,
      @NonNull TextView tvFileSupports, @NonNull TextView tvImageFileName) {
    this.rootView = rootView;
    this.btnChooseFile = btnChooseFile;
    this.mainLayout = mainLayout;
    this.tvChooseFileTitle = tvChooseFileTitle;
    this.tvFileSize = tvFileSize;
    this.tvFileSupports = tvFileSupports;
    this.tvImageFileName = tvImageFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent manually below, rather than by the inflater, so the attach
    // happens only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.choose_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseFileLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup for the error message.
    int id;
    // Any missing child ends this block early and reaches the exception, so the constructor never
    // runs with a null field.
    missingId: {
      id = R.id.btnChooseFile;
      LinearLayout btnChooseFile = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseFile == null) {
        break missingId;
      }

      // No lookup is needed here because this view is the root. As a result, id is left unchanged
      // at this step, and the cast throws if the root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.tvChooseFileTitle;
      TextView tvChooseFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseFileTitle == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvFileSupports;
      TextView tvFileSupports = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSupports == null) {
        break missingId;
      }

      id = R.id.tvImageFileName;
      TextView tvImageFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvImageFileName == null) {
        break missingId;
      }

      // Reached only when the button and all four text views were found.
      return new ChooseFileLayoutBinding((LinearLayout) rootView, btnChooseFile, mainLayout,
          tvChooseFileTitle, tvFileSize, tvFileSupports, tvImageFileName);
    }
    // Resolves the failing ID to a name such as com.callazo.solucioneselectronica:id/tvFileSize
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
