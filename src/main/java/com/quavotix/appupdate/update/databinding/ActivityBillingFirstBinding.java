/*
 * Binds the views of the activity_billing_first layout, whose root is a ScrollView, to typed final
 * fields. inflate produces the tree and calls bind, which looks up two buttons, two images and a
 * text view by id and builds the object only if all five exist; otherwise it throws with the
 * missing id's resource name.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavotix.appupdate.update.R;

public final class ActivityBillingFirstBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnPremium;

  @NonNull
  public final ImageView mockupImage;

  @NonNull
  public final ImageView permissionImage;

  @NonNull
  public final TextView tvDescription;

  private ActivityBillingFirstBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnPremium,
      @NonNull ImageView mockupImage, @NonNull ImageView permissionImage,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnPremium = btnPremium;
    this.mockupImage = mockupImage;
    this.permissionImage = permissionImage;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller is responsible for placing getRoot() in a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the ScrollView root that bind expects;
    // a given parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_billing_first, parent, false);
    // Needs a non-null parent in this branch, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingFirstBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, on a break, it still holds the view that
      // was not found; btnContinue is checked first and is the one reported if several are absent.
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      MaterialButton btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.mockupImage;
      ImageView mockupImage = ViewBindings.findChildViewById(rootView, id);
      if (mockupImage == null) {
        break missingId;
      }

      id = R.id.permissionImage;
      ImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root must really be a ScrollView here; binding any other view type throws
      // ClassCastException.
      return new ActivityBillingFirstBinding((ScrollView) rootView, btnContinue, btnPremium,
          mockupImage, permissionImage, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
