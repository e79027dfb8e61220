/*
 * Wraps a LinearLayout dialog body holding an icon, title and message texts, and positive and
 * negative buttons. The view to show is the one returned by getRoot. Either inflate method ends in
 * bind, which checks the five children in a fixed order and throws for the first one absent. A
 * returned instance therefore has every field set.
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

import com.google.android.material.button.MaterialButton;
import com.quavotix.appupdate.update.R;

/**
 * Typed handles to the views of permission_dialog.
 */
public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  /**
   * Bound from the resource id ic_Image. The field name drops the underscore and changes case, so
   * a search for one spelling misses the other.
   */
  @NonNull
  public final ImageView icImage;

  @NonNull
  public final TextView tvPermissionText;

  @NonNull
  public final TextView tvPermissionTitle;

  private PermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive, @NonNull ImageView icImage, @NonNull TextView tvPermissionText, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.icImage = icImage;
    this.tvPermissionText = tvPermissionText;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root's XML layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. A true attachToParent then needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    // id holds each lookup's id in turn, so the exception names the first missing view in the
    // order btnNegative, btnPositive, ic_Image, tvPermissionText, tvPermissionTitle.
    int id;
    missingId: {
      id = R.id.btnNegative;
      MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // This is the one id here whose spelling differs from its field; an error for this view
      // reports ic_Image, not icImage.
      id = R.id.ic_Image;
      ImageView icImage = ViewBindings.findChildViewById(rootView, id);
      if (icImage == null) {
        break missingId;
      }

      id = R.id.tvPermissionText;
      TextView tvPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionText == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; anything else throws ClassCastException after all
      // lookups succeed.
      return new PermissionDialogBinding((LinearLayout) rootView, btnNegative, btnPositive, icImage, tvPermissionText, tvPermissionTitle);
    }
    // Reached only by a break, with id still holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
