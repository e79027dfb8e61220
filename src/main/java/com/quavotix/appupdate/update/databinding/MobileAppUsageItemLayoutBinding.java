/*
 * Binds the mobile_app_usage_item_layout resource to typed fields: an ImageView, a
 * LinearProgressIndicator and four TextViews under a LinearLayout root. inflate creates the
 * hierarchy and calls bind, which resolves the six children by ID in a fixed sequence. A holder is
 * returned only when all six exist; otherwise a NullPointerException names the first missing ID.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quavotix.appupdate.update.R;

public final class MobileAppUsageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLastUsedTime;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTotalTime;

  private MobileAppUsageItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appIcon, @NonNull LinearProgressIndicator progress,
      @NonNull TextView tvAppName, @NonNull TextView tvLastUsedTime, @NonNull TextView tvPercent,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.progress = progress;
    this.tvAppName = tvAppName;
    this.tvLastUsedTime = tvLastUsedTime;
    this.tvPercent = tvPercent;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileAppUsageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileAppUsageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation but is not attached to here, which
    // leaves the attach step to the branch below.
    View root = inflater.inflate(R.layout.mobile_app_usage_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileAppUsageItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps straight past the constructor call to the error path below, so a
    // partially filled holder is never created.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // progress is typed as LinearProgressIndicator, so the view with this ID must be of that
      // class or a subclass.
      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvLastUsedTime;
      TextView tvLastUsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUsedTime == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Six child views plus the root go to the constructor in the same order as its parameters.
      // The three TextViews after tvAppName share a type, so their order matters.
      return new MobileAppUsageItemLayoutBinding((LinearLayout) rootView, appIcon, progress,
          tvAppName, tvLastUsedTime, tvPercent, tvTotalTime);
    }
    // For example, a missing tvPercent yields "Missing required view with ID:
    // com.quavotix.appupdate.update:id/tvPercent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
