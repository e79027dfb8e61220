/*
 * Binds activity_privacy to typed fields for its accept, decline and back controls and a
 * LinearLayout, btnLayout. inflate builds the tree detached, adds it to a parent on request and
 * passes the root to bind, which resolves four child ids and throws if any is missing.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavotix.appupdate.update.R;

/**
 * Typed handles to the views of activity_privacy.
 */
public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnDecline;

  @NonNull
  public final LinearLayout btnLayout;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAccept, @NonNull ImageView btnBack, @NonNull MaterialButton btnDecline, @NonNull LinearLayout btnLayout) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnBack = btnBack;
    this.btnDecline = btnDecline;
    this.btnLayout = btnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes wait until the view is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would fail on addView, so that combination needs a
    // real parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the constructor and falls to the error below with id
    // unchanged.
    missingId: {
      id = R.id.btnAccept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      MaterialButton btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityPrivacyBinding((LinearLayout) rootView, btnAccept, btnBack, btnDecline, btnLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
