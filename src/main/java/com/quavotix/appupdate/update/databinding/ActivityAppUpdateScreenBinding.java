/*
 * Gives typed access to the views of the activity_app_update_screen layout. inflate builds the
 * tree and sends its root to bind, which finds the ad container, the back button, three card
 * buttons and the included detail layout by id, in field order, then passes them to the private
 * constructor. If any one is absent, no binding is made and an exception names the missing id.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quavotix.appupdate.update.R;

public final class ActivityAppUpdateScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Wraps the included detail view in its own binding, so its children are reached as fields of
   * this nested object.
   */
  @NonNull
  public final AppsDetailItemLayoutBinding appDetailLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialCardView btnOpenAppInDevice;

  @NonNull
  public final MaterialCardView btnOpenAppInPlayStore;

  @NonNull
  public final MaterialCardView btnUnInstallApp;

  private ActivityAppUpdateScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull AppsDetailItemLayoutBinding appDetailLayout,
      @NonNull ImageView btnBack, @NonNull MaterialCardView btnOpenAppInDevice,
      @NonNull MaterialCardView btnOpenAppInPlayStore, @NonNull MaterialCardView btnUnInstallApp) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.appDetailLayout = appDetailLayout;
    this.btnBack = btnBack;
    this.btnOpenAppInDevice = btnOpenAppInDevice;
    this.btnOpenAppInPlayStore = btnOpenAppInPlayStore;
    this.btnUnInstallApp = btnUnInstallApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root rather than the parent, and still
    // lets a non-null parent supply layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_app_update_screen, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so with both adLayout and
      // btnUnInstallApp absent, the message names adLayout.
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.appDetailLayout;
      View appDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (appDetailLayout == null) {
        break missingId;
      }
      AppsDetailItemLayoutBinding binding_appDetailLayout = AppsDetailItemLayoutBinding.bind(appDetailLayout);

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOpenAppInDevice;
      MaterialCardView btnOpenAppInDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAppInDevice == null) {
        break missingId;
      }

      id = R.id.btnOpenAppInPlayStore;
      MaterialCardView btnOpenAppInPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAppInPlayStore == null) {
        break missingId;
      }

      id = R.id.btnUnInstallApp;
      MaterialCardView btnUnInstallApp = ViewBindings.findChildViewById(rootView, id);
      if (btnUnInstallApp == null) {
        break missingId;
      }

      // Casting assumes the root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new ActivityAppUpdateScreenBinding((LinearLayout) rootView, adLayout,
          binding_appDetailLayout, btnBack, btnOpenAppInDevice, btnOpenAppInPlayStore,
          btnUnInstallApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
