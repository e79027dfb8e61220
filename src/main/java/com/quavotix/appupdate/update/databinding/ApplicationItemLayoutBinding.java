/*
 * Wraps a LinearLayout list item with an app icon, an app-name text and an uninstall button, so
 * code filling the row can set its contents and clicks through typed fields. Either inflate method
 * ends in bind, which resolves the three children in order and throws for the first one absent.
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
 * Typed handles to the views of application_item_layout.
 */
public final class ApplicationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final MaterialButton btnUnInstallApp;

  @NonNull
  public final TextView tvAppName;

  private ApplicationItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon, @NonNull MaterialButton btnUnInstallApp, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.btnUnInstallApp = btnUnInstallApp;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root's XML layout parameters are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching is a separate addView call that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.application_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationItemLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the exception names the first missing view: appIcon,
    // then btnUnInstallApp, then tvAppName.
    int id;
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.btnUnInstallApp;
      // If the view with this id is not a MaterialButton, the generic return throws
      // ClassCastException at this assignment.
      MaterialButton btnUnInstallApp = ViewBindings.findChildViewById(rootView, id);
      if (btnUnInstallApp == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ApplicationItemLayoutBinding((LinearLayout) rootView, appIcon, btnUnInstallApp, tvAppName);
    }
    // Reached only via a break, with id still holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
