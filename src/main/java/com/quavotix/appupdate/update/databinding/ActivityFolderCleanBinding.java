/*
 * Binds the folder-clean screen layout to typed references for six child views: an ad container, a
 * list, a back button, a progress indicator, a tab layout and a title. A caller gets an instance
 * through inflate, which builds the tree and delegates to bind, or through bind directly on an
 * existing root. bind checks the ids in a fixed order and throws a NullPointerException naming the
 * first missing one. Otherwise, it returns an instance whose final fields all point into that
 * tree.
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
import com.google.android.material.tabs.TabLayout;
import com.quavotix.appupdate.update.R;

public final class ActivityFolderCleanBinding implements ViewBinding {
/**
 * Layout root; bind casts it to LinearLayout before storing it here.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final FrameLayout adLayout;

@NonNull
public final RecyclerView appsRecycler;

@NonNull
public final ImageView btnBack;

@NonNull
public final CircularProgressIndicator mProgress;

@NonNull
public final TabLayout mTabLayout;

@NonNull
public final TextView tvTitle;

private ActivityFolderCleanBinding(@NonNull LinearLayout rootView,
    @NonNull FrameLayout adLayout, @NonNull RecyclerView appsRecycler,
    @NonNull ImageView btnBack, @NonNull CircularProgressIndicator mProgress,
    @NonNull TabLayout mTabLayout, @NonNull TextView tvTitle) {
  this.rootView = rootView;
  this.adLayout = adLayout;
  this.appsRecycler = appsRecycler;
  this.btnBack = btnBack;
  this.mProgress = mProgress;
  this.mTabLayout = mTabLayout;
  this.tvTitle = tvTitle;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityFolderCleanBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates without a parent, so the root's declared layout parameters are not resolved against
  // any container.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityFolderCleanBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The inflater never attaches, so the returned view is always the layout root, whatever
  // attachToParent says.
  View root = inflater.inflate(R.layout.activity_folder_clean, parent, false);
  if (attachToParent) {
    // Attaching is done explicitly after inflation, only when the caller asks for it.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityFolderCleanBinding bind(@NonNull View rootView) {
  // Keeps the id of the current lookup so that, after a failed lookup, the code below can name it.
  int id;
  // Lookups break out of this block on the first null; only the return at its end leaves on
  // success.
  missingId: {
    id = R.id.adLayout;
    FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
    if (adLayout == null) {
      break missingId;
    }

    id = R.id.appsRecycler;
    RecyclerView appsRecycler = ViewBindings.findChildViewById(rootView, id);
    if (appsRecycler == null) {
      break missingId;
    }

    id = R.id.btnBack;
    ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      break missingId;
    }

    id = R.id.mProgress;
    CircularProgressIndicator mProgress = ViewBindings.findChildViewById(rootView, id);
    if (mProgress == null) {
      break missingId;
    }

    id = R.id.mTabLayout;
    TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
    if (mTabLayout == null) {
      break missingId;
    }

    id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    // Succeeds only when the root is a LinearLayout; another root type causes a
    // ClassCastException.
    return new ActivityFolderCleanBinding((LinearLayout) rootView, adLayout, appsRecycler, btnBack,
        mProgress, mTabLayout, tvTitle);
  }
  // Resolves the failing id to its resource name, for example package:id/mTabLayout, for the
  // exception text.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
