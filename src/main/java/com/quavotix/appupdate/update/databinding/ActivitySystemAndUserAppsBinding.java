/*
 * Gives typed access to the back arrow, header text and frame container of a LinearLayout-rooted
 * screen. Inflation and binding follow one path: inflate builds the tree, and bind checks each
 * required child in a fixed order and throws for the first one absent. No instance exists with a
 * null field.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavotix.appupdate.update.R;

/**
 * Typed handles to the views of activity_system_and_user_apps.
 */
public final class ActivitySystemAndUserAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final TextView tvHeader;

  private ActivitySystemAndUserAppsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull FrameLayout fragContainer, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragContainer = fragContainer;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemAndUserAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the root's XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemAndUserAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout parameters; attaching is done by addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_system_and_user_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemAndUserAppsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. The order btnBack, fragContainer, tvHeader decides which
    // name is reported when several views are absent: only the first is named.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragContainer;
      FrameLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ActivitySystemAndUserAppsBinding((LinearLayout) rootView, btnBack, fragContainer, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
