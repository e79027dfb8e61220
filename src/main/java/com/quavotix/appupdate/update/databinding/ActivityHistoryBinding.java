/*
 * Binds the history screen layout to typed references for an ad container, a close button, a scan
 * button, a history list and the tvEmpty container. Callers get an instance from inflate, which
 * builds the tree and calls bind, or from bind on a root they already have. bind checks the five
 * ids in order and throws a NullPointerException naming the first one it cannot find. On success,
 * every field refers to a view in that tree for the whole life of the instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavotix.appupdate.update.R;

public final class ActivityHistoryBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final FrameLayout adLayout;

@NonNull
public final ImageView btnClose;

@NonNull
public final MaterialButton btnGoForScan;

@NonNull
public final RecyclerView historyRecycler;

/**
 * Typed as a LinearLayout, not a TextView, so code using it works with a container rather than a
 * single text view.
 */
@NonNull
public final LinearLayout tvEmpty;

private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout,
    @NonNull ImageView btnClose, @NonNull MaterialButton btnGoForScan,
    @NonNull RecyclerView historyRecycler, @NonNull LinearLayout tvEmpty) {
  this.rootView = rootView;
  this.adLayout = adLayout;
  this.btnClose = btnClose;
  this.btnGoForScan = btnGoForScan;
  this.historyRecycler = historyRecycler;
  this.tvEmpty = tvEmpty;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent and no attaching, so the caller must place the root in a hierarchy
  // itself.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // false is always passed, so the returned view is the layout root and not the parent.
  View root = inflater.inflate(R.layout.activity_history, parent, false);
  if (attachToParent) {
    // Adds the root only on request, after inflation, with layout parameters already made for this
    // parent.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityHistoryBinding bind(@NonNull View rootView) {
  int id;
  // The first null lookup breaks out of this block to the throw below, with id still set to the
  // missing view's id.
  missingId: {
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

    id = R.id.btnGoForScan;
    MaterialButton btnGoForScan = ViewBindings.findChildViewById(rootView, id);
    if (btnGoForScan == null) {
      break missingId;
    }

    id = R.id.historyRecycler;
    RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
    if (historyRecycler == null) {
      break missingId;
    }

    id = R.id.tvEmpty;
    // Looked up with the same id as in the layout and cast to LinearLayout; a different view type
    // under this id would fail with ClassCastException.
    LinearLayout tvEmpty = ViewBindings.findChildViewById(rootView, id);
    if (tvEmpty == null) {
      break missingId;
    }

    // The root must be a LinearLayout for this cast to succeed.
    return new ActivityHistoryBinding((LinearLayout) rootView, adLayout, btnClose, btnGoForScan,
        historyRecycler, tvEmpty);
  }
  // Converts the missing id to its resource name so the exception message can name it.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
