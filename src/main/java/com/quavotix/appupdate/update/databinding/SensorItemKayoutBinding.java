/*
 * Wraps a LinearLayout row with a sensor image and a sensor-name text, exposing both as typed
 * fields. Inflation passes the row to bind, which checks sensorImage and then tvSensorName. bind
 * throws for the first one missing, so the holder never has a null field.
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
 * Typed handles to the views of sensor_item_kayout.
 */
public final class SensorItemKayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sensorImage;

  @NonNull
  public final TextView tvSensorName;

  private SensorItemKayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView sensorImage, @NonNull TextView tvSensorName) {
    this.rootView = rootView;
    this.sensorImage = sensorImage;
    this.tvSensorName = tvSensorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorItemKayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root's XML layout parameters stay unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorItemKayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attachment is the addView below, which throws if
    // the flag is true and parent is null.
    View root = inflater.inflate(R.layout.sensor_item_kayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorItemKayoutBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so a row lacking both views reports sensorImage.
    int id;
    missingId: {
      id = R.id.sensorImage;
      ImageView sensorImage = ViewBindings.findChildViewById(rootView, id);
      if (sensorImage == null) {
        break missingId;
      }

      id = R.id.tvSensorName;
      TextView tvSensorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new SensorItemKayoutBinding((LinearLayout) rootView, sensorImage, tvSensorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the first absent id makes the error point straight at the layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
