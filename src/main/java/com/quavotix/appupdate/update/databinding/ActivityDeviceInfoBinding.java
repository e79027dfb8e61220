/*
 * Binds the activity_device_info layout, a LinearLayout root, to ten typed view fields: an ad
 * container, a close button, a layout group and seven text views. inflate builds the tree and
 * hands the root to bind, which finds each view by id in field order and constructs the holder
 * only when all are present. Any absence aborts with a NullPointerException naming the resource of
 * the first missing id.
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

public final class ActivityDeviceInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout scanningDataLayout;

  @NonNull
  public final TextView tvDeviceCompanyName;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView txtBattery;

  @NonNull
  public final TextView txtCpu;

  @NonNull
  public final TextView txtDisplay;

  @NonNull
  public final TextView txtRam;

  @NonNull
  public final TextView txtRom;

  /**
   * Private, so the only way to get an instance is bind, which checks each argument for null
   * first.
   */
  private ActivityDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull ImageView btnClose,
      @NonNull LinearLayout scanningDataLayout, @NonNull TextView tvDeviceCompanyName,
      @NonNull TextView tvDeviceName, @NonNull TextView txtBattery, @NonNull TextView txtCpu,
      @NonNull TextView txtDisplay, @NonNull TextView txtRam, @NonNull TextView txtRom) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnClose = btnClose;
    this.scanningDataLayout = scanningDataLayout;
    this.tvDeviceCompanyName = tvDeviceCompanyName;
    this.tvDeviceName = tvDeviceName;
    this.txtBattery = txtBattery;
    this.txtCpu = txtCpu;
    this.txtDisplay = txtDisplay;
    this.txtRam = txtRam;
    this.txtRom = txtRom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root and not the parent, which bind
    // requires; the parent, when given, still sets layout params.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // adLayout is checked first, so when it and txtRom are both absent the exception names
      // adLayout and the later lookups never run.
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.scanningDataLayout;
      LinearLayout scanningDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanningDataLayout == null) {
        break missingId;
      }

      id = R.id.tvDeviceCompanyName;
      TextView tvDeviceCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCompanyName == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.txtBattery;
      TextView txtBattery = ViewBindings.findChildViewById(rootView, id);
      if (txtBattery == null) {
        break missingId;
      }

      // The lookup's generic result is cast to the variable's type, so a non-TextView under this
      // id throws ClassCastException instead of reaching the break.
      id = R.id.txtCpu;
      TextView txtCpu = ViewBindings.findChildViewById(rootView, id);
      if (txtCpu == null) {
        break missingId;
      }

      id = R.id.txtDisplay;
      TextView txtDisplay = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplay == null) {
        break missingId;
      }

      id = R.id.txtRam;
      TextView txtRam = ViewBindings.findChildViewById(rootView, id);
      if (txtRam == null) {
        break missingId;
      }

      id = R.id.txtRom;
      TextView txtRom = ViewBindings.findChildViewById(rootView, id);
      if (txtRom == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast fails with ClassCastException if the
      // root passed in is not a LinearLayout.
      return new ActivityDeviceInfoBinding((LinearLayout) rootView, adLayout, btnClose,
          scanningDataLayout, tvDeviceCompanyName, tvDeviceName, txtBattery, txtCpu, txtDisplay,
          txtRam, txtRom);
    }
    // getResourceName returns the package:type/entry form, so a missing txtRom yields a message
    // ending in id/txtRom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
