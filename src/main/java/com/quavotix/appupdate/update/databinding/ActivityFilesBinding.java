/*
 * Binds the files screen layout to typed references for its back button, clean button, select-all
 * checkbox, list, container and three text views. The inflate overloads create the view tree and
 * hand it to bind. bind resolves those eight child views by id, one after another, and throws a
 * NullPointerException naming the first id it cannot find. An instance therefore exists only when
 * every view is present, and it holds nothing but these final references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.quavotix.appupdate.update.R;

public final class ActivityFilesBinding implements ViewBinding {
/**
 * Root view as given to bind; getRoot returns it unchanged.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView btnBack;

@NonNull
public final MaterialButton btnCleanNow;

@NonNull
public final MaterialCheckBox checkAll;

@NonNull
public final RecyclerView imagesRecycler;

@NonNull
public final LinearLayout recyclerLayout;

@NonNull
public final TextView tvEmpty;

@NonNull
public final TextView tvSelectionCount;

@NonNull
public final TextView tvTitle;

/**
 * Reached only from bind, after each lookup has returned a non-null view.
 */
private ActivityFilesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
    @NonNull MaterialButton btnCleanNow, @NonNull MaterialCheckBox checkAll,
    @NonNull RecyclerView imagesRecycler, @NonNull LinearLayout recyclerLayout,
    @NonNull TextView tvEmpty, @NonNull TextView tvSelectionCount, @NonNull TextView tvTitle) {
  this.rootView = rootView;
  this.btnBack = btnBack;
  this.btnCleanNow = btnCleanNow;
  this.checkAll = checkAll;
  this.imagesRecycler = imagesRecycler;
  this.recyclerLayout = recyclerLayout;
  this.tvEmpty = tvEmpty;
  this.tvSelectionCount = tvSelectionCount;
  this.tvTitle = tvTitle;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater) {
  // Shortcut for inflating with no parent and no attaching; the caller adds the root to a
  // hierarchy itself.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // false keeps the inflater from attaching, so root is the layout's own root view. The parent,
  // when given, is used only to build fitting layout parameters.
  View root = inflater.inflate(R.layout.activity_files, parent, false);
  if (attachToParent) {
    // Adding happens only here. The root then carries layout parameters made for this same parent
    // during inflation.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityFilesBinding bind(@NonNull View rootView) {
  int id;
  // Any break skips straight to the throw below, with id left at the value that failed.
  missingId: {
    id = R.id.btnBack;
    // Returns null when no view with this id is found under rootView; lookups run in the order
    // shown, so the first gap found is the one reported.
    ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      break missingId;
    }

    id = R.id.btnCleanNow;
    MaterialButton btnCleanNow = ViewBindings.findChildViewById(rootView, id);
    if (btnCleanNow == null) {
      break missingId;
    }

    id = R.id.checkAll;
    MaterialCheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
    if (checkAll == null) {
      break missingId;
    }

    id = R.id.imagesRecycler;
    RecyclerView imagesRecycler = ViewBindings.findChildViewById(rootView, id);
    if (imagesRecycler == null) {
      break missingId;
    }

    id = R.id.recyclerLayout;
    LinearLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
    if (recyclerLayout == null) {
      break missingId;
    }

    id = R.id.tvEmpty;
    TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
    if (tvEmpty == null) {
      break missingId;
    }

    id = R.id.tvSelectionCount;
    TextView tvSelectionCount = ViewBindings.findChildViewById(rootView, id);
    if (tvSelectionCount == null) {
      break missingId;
    }

    id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    // The cast expects a LinearLayout root; a layout with another root type fails here with
    // ClassCastException.
    return new ActivityFilesBinding((LinearLayout) rootView, btnBack, btnCleanNow, checkAll,
        imagesRecycler, recyclerLayout, tvEmpty, tvSelectionCount, tvTitle);
  }
  // Looks up the full resource name of the missing id to make the exception message readable.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
