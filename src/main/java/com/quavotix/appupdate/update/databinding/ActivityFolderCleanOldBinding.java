/*
 * Binds an older folder-clean layout, rooted in a ConstraintLayout, to typed references for four
 * child views: an ad container, a linear container, a ListView and a text view. The inflate
 * overloads build the tree and pass it to bind, which looks up each id in order and throws a
 * NullPointerException naming the first id it cannot find. A returned instance therefore holds
 * every one of those views.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavotix.appupdate.update.R;

public final class ActivityFolderCleanOldBinding implements ViewBinding {
/**
 * The root here is a ConstraintLayout, so getRoot returns that type.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final FrameLayout containerNativeAd;

@NonNull
public final LinearLayout linear;

@NonNull
public final ListView listview;

@NonNull
public final TextView scanfileText;

private ActivityFolderCleanOldBinding(@NonNull ConstraintLayout rootView,
    @NonNull FrameLayout containerNativeAd, @NonNull LinearLayout linear,
    @NonNull ListView listview, @NonNull TextView scanfileText) {
  this.rootView = rootView;
  this.containerNativeAd = containerNativeAd;
  this.linear = linear;
  this.listview = listview;
  this.scanfileText = scanfileText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityFolderCleanOldBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityFolderCleanOldBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflation never attaches; the optional parent only shapes the root's layout parameters.
  View root = inflater.inflate(R.layout.activity_folder_clean_old, parent, false);
  if (attachToParent) {
    // Attaching is done explicitly after inflation, when the caller asks for it.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityFolderCleanOldBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    // The id in the layout is container_native_ad, while the field that receives it is
    // containerNativeAd.
    id = R.id.container_native_ad;
    FrameLayout containerNativeAd = ViewBindings.findChildViewById(rootView, id);
    if (containerNativeAd == null) {
      break missingId;
    }

    id = R.id.linear;
    LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
    if (linear == null) {
      break missingId;
    }

    id = R.id.listview;
    ListView listview = ViewBindings.findChildViewById(rootView, id);
    if (listview == null) {
      break missingId;
    }

    id = R.id.scanfileText;
    TextView scanfileText = ViewBindings.findChildViewById(rootView, id);
    if (scanfileText == null) {
      break missingId;
    }

    // The cast expects a ConstraintLayout root, matching the declared type of rootView.
    return new ActivityFolderCleanOldBinding((ConstraintLayout) rootView, containerNativeAd, linear,
        listview, scanfileText);
  }
  // Names the missing view by its resource name, so the failure message shows which id the layout
  // lacks.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
