/*
 * Binds the usage item layout: inflate builds a LinearLayout tree from its resource and passes it
 * to bind, which finds the two text views by ID and wraps them with the root in an immutable
 * holder. Callers then read tvTime and tvUsedTime directly instead of looking them up again.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavotix.appupdate.update.R;

public final class UsageitemlayoutBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView tvTime;

@NonNull
public final TextView tvUsedTime;

private UsageitemlayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime,
    @NonNull TextView tvUsedTime) {
  this.rootView = rootView;
  this.tvTime = tvTime;
  this.tvUsedTime = tvUsedTime;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static UsageitemlayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static UsageitemlayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The inflater is called with attachToParent false so the parent only supplies layout
  // parameters. Attaching is done separately below, so both cases go through the same bind call. A
  // true flag requires a non-null parent, because addView is called on it directly.
  View root = inflater.inflate(R.layout.usageitemlayout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static UsageitemlayoutBinding bind(@NonNull View rootView) {
  // Looks up each required child; the first missing one is reported by its ID.
  int id;
  missingId: {
    id = R.id.tvTime;
    TextView tvTime = ViewBindings.findChildViewById(rootView, id);
    if (tvTime == null) {
      break missingId;
    }

    id = R.id.tvUsedTime;
    TextView tvUsedTime = ViewBindings.findChildViewById(rootView, id);
    if (tvUsedTime == null) {
      break missingId;
    }

    // The root must itself be a LinearLayout, or this cast throws ClassCastException after both
    // children were found.
    return new UsageitemlayoutBinding((LinearLayout) rootView, tvTime, tvUsedTime);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
