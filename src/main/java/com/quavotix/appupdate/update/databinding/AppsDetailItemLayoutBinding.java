/*
 * Wraps a LinearLayout holding an action button, an icon and three texts for the app's name,
 * version and last update. bind looks the children up in alphabetical order of their field names,
 * and that order decides which id is reported when several are missing. The holder is built only
 * after all five are found, so its fields are never null.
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
 * Typed handles to the views of apps_detail_item_layout, also included by other layouts as appDetailLayout.
 */
public final class AppsDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  /**
   * Here mAppIcon is an ImageView, whereas AppItemLayoutBinding has a field of the same name
   * holding a nested binding; the two are not interchangeable.
   */
  @NonNull
  public final ImageView mAppIcon;

  @NonNull
  public final TextView tvAppLastUpdate;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  private AppsDetailItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAction, @NonNull ImageView mAppIcon, @NonNull TextView tvAppLastUpdate, @NonNull TextView tvAppName, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.mAppIcon = mAppIcon;
    this.tvAppLastUpdate = tvAppLastUpdate;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppsDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's XML layout parameters stay unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment is the explicit addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.apps_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsDetailItemLayoutBinding bind(@NonNull View rootView) {
    // id keeps the id of the current lookup. For example, if tvAppLastUpdate and tvAppVersion are
    // both absent, the break happens at tvAppLastUpdate and only that name appears in the message.
    int id;
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.mAppIcon;
      ImageView mAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (mAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppLastUpdate;
      // A view with this id that is not a TextView throws ClassCastException at this assignment
      // rather than taking the missing-id path.
      TextView tvAppLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLastUpdate == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, including when this layout is bound as an
      // included block.
      return new AppsDetailItemLayoutBinding((LinearLayout) rootView, btnAction, mAppIcon, tvAppLastUpdate, tvAppName, tvAppVersion);
    }
    // Turns the numeric id into its resource name, so the error points at an entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
