/*
 * Binds activity_sensor to typed fields for its container, back button, list and two text views.
 * inflate produces the tree without attaching it, adds it to a parent when asked, and passes its
 * root to bind. bind looks up five child ids in order and stops at the first missing one, so a
 * returned binding always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavotix.appupdate.update.R;

/**
 * Typed handles to the views of activity_sensor.
 */
public final class ActivitySensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView sensorsRecycler;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvProcessor;

  private ActivitySensorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout, @NonNull ImageView btnBack, @NonNull RecyclerView sensorsRecycler, @NonNull TextView tvDeviceName, @NonNull TextView tvProcessor) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnBack = btnBack;
    this.sensorsRecycler = sensorsRecycler;
    this.tvDeviceName = tvDeviceName;
    this.tvProcessor = tvProcessor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as a null parent without attaching, so the root's layout_ attributes are
    // not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adLayout;
      // Searches only below rootView, so an id on the root itself would not match.
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.sensorsRecycler;
      RecyclerView sensorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sensorsRecycler == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvProcessor;
      TextView tvProcessor = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessor == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the LinearLayout cast assumes the layout's root
      // type.
      return new ActivitySensorBinding((LinearLayout) rootView, adLayout, btnBack, sensorsRecycler, tvDeviceName, tvProcessor);
    }
    // The break leaves id at the first missing view, whose full resource name goes into the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
