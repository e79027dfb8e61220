/*
 * Wraps a LinearLayout row with a permission icon and a permission text, giving both typed fields.
 * The inflate methods build the row and pass it to bind, which finds both children and throws for
 * the first one absent. Only then is the holder created.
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

import com.quavotix.appupdate.update.R;

/**
 * Typed handles to the views of permissionitemlayout.
 */
public final class PermissionitemlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mPermissionIcon;

  @NonNull
  public final TextView tvPermission;

  private PermissionitemlayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView mPermissionIcon, @NonNull TextView tvPermission) {
    this.rootView = rootView;
    this.mPermissionIcon = mPermissionIcon;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionitemlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionitemlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachment is the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.permissionitemlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionitemlayoutBinding bind(@NonNull View rootView) {
    // id follows the lookups, so a row lacking both children reports mPermissionIcon, the first
    // checked.
    int id;
    missingId: {
      id = R.id.mPermissionIcon;
      ImageView mPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (mPermissionIcon == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout or throws ClassCastException.
      return new PermissionitemlayoutBinding((LinearLayout) rootView, mPermissionIcon, tvPermission);
    }
    // The resource name makes the message point at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
