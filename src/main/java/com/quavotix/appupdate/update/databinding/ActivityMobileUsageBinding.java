/*
 * Gives typed access to the views of activity_mobile_usage, including a Material circular progress
 * indicator and the total time text. inflate creates the tree detached, adds it to the parent when
 * asked, and passes the root to bind. bind resolves the five child ids in the order listed and
 * throws NullPointerException on the first one it cannot find, so a binding never holds a null
 * view.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quavotix.appupdate.update.R;

/**
 * Typed handles to the views of activity_mobile_usage.
 */
public final class ActivityMobileUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final RecyclerView usageRecycler;

  private ActivityMobileUsageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout, @NonNull ImageView btnBack, @NonNull CircularProgressIndicator circularProgressIndicator, @NonNull TextView tvTotalTime, @NonNull RecyclerView usageRecycler) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnBack = btnBack;
    this.circularProgressIndicator = circularProgressIndicator;
    this.tvTotalTime = tvTotalTime;
    this.usageRecycler = usageRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until the view is added to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mobile_usage, parent, false);
    // The view is added only after inflating without attachment, so root is always the layout's
    // own root, which bind requires.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileUsageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adLayout;
      // findChildViewById searches below rootView and never matches the root itself.
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.circularProgressIndicator;
      // The lookup's generic return type follows the declared variable, so a view of another class
      // with this id fails with ClassCastException rather than returning null.
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.usageRecycler;
      RecyclerView usageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (usageRecycler == null) {
        break missingId;
      }

      return new ActivityMobileUsageBinding((LinearLayout) rootView, adLayout, btnBack, circularProgressIndicator, tvTotalTime, usageRecycler);
    }
    // This is reached only through a break; id names the first missing child, and getResourceName
    // turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
