/*
 * Gives typed access to the five views of duplicate_item_layout: an image, a checkbox, a card and
 * two text views. inflate builds the tree and passes its root to bind, which looks up each child
 * by id, in field order, before any instance exists. A layout change that drops or renames one of
 * these ids makes bind throw rather than return a partial binding.
 */
package com.quavotix.appupdate.update.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.quavotix.appupdate.update.R;

public final class DuplicateItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView duplicateImage;

  @NonNull
  public final MaterialCheckBox mCheck;

  @NonNull
  public final MaterialCardView testItem;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvSize;

  private DuplicateItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView duplicateImage, @NonNull MaterialCheckBox mCheck,
      @NonNull MaterialCardView testItem, @NonNull TextView tvFileName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.duplicateImage = duplicateImage;
    this.mCheck = mCheck;
    this.testItem = testItem;
    this.tvFileName = tvFileName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuplicateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached, so the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuplicateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root instead of
    // parent, while parent still supplies layout params. Attaching is then done by hand, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.duplicate_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuplicateItemLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Five lookups in order; the first null jumps past the return. For example, if duplicateImage
    // and mCheck exist but testItem does not, id is left at R.id.testItem and tvFileName and
    // tvSize are never searched.
    missingId: {
      id = R.id.duplicateImage;
      ImageView duplicateImage = ViewBindings.findChildViewById(rootView, id);
      if (duplicateImage == null) {
        break missingId;
      }

      id = R.id.mCheck;
      MaterialCheckBox mCheck = ViewBindings.findChildViewById(rootView, id);
      if (mCheck == null) {
        break missingId;
      }

      id = R.id.testItem;
      MaterialCardView testItem = ViewBindings.findChildViewById(rootView, id);
      if (testItem == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException after all five children were found.
      return new DuplicateItemLayoutBinding((LinearLayout) rootView, duplicateImage, mCheck,
          testItem, tvFileName, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
