/*
 * Binds the duplicate-photos screen layout to typed references for fifteen of its child views, so
 * callers can reach them without repeated lookups. A caller either uses one of the inflate
 * overloads, which build the view tree and then delegate to bind, or passes an already inflated
 * root straight to bind. bind looks up each view by id in a fixed order, stops at the first one it
 * cannot find, and reports that id in a NullPointerException. As a result, a returned instance
 * holds every view, and its references never change afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quavotix.appupdate.update.R;

public final class ActivityDuplicatePhotosBinding implements ViewBinding {
/**
 * Root of the layout as passed to bind. It is kept private and exposed only through getRoot, and
 * bind has already cast it to LinearLayout.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final FrameLayout adLayout;

@NonNull
public final ImageView btnBack;

@NonNull
public final MaterialButton btnCleanNow;

@NonNull
public final MaterialButton btnScan;

@NonNull
public final RecyclerView imagesRecycler;

@NonNull
public final CircularProgressIndicator mScanningProgress;

@NonNull
public final MaterialCardView materialCardView2;

@NonNull
public final LinearLayout recyclerLayout;

@NonNull
public final ConstraintLayout scannerContainer;

@NonNull
public final LinearLayout scanningDataLayout;

@NonNull
public final TextView tvEmpty;

@NonNull
public final TextView tvScanNow;

@NonNull
public final TextView tvScanningText;

@NonNull
public final TextView tvSelectionCount;

@NonNull
public final TextView tvTitle;

/**
 * Private, so instances come only from bind, which has already checked every argument for null
 * before calling this.
 */
private ActivityDuplicatePhotosBinding(@NonNull LinearLayout rootView,
    @NonNull FrameLayout adLayout, @NonNull ImageView btnBack,
    @NonNull MaterialButton btnCleanNow, @NonNull MaterialButton btnScan,
    @NonNull RecyclerView imagesRecycler,
    @NonNull CircularProgressIndicator mScanningProgress,
    @NonNull MaterialCardView materialCardView2, @NonNull LinearLayout recyclerLayout,
    @NonNull ConstraintLayout scannerContainer, @NonNull LinearLayout scanningDataLayout,
    @NonNull TextView tvEmpty, @NonNull TextView tvScanNow, @NonNull TextView tvScanningText,
    @NonNull TextView tvSelectionCount, @NonNull TextView tvTitle) {
  this.rootView = rootView;
  this.adLayout = adLayout;
  this.btnBack = btnBack;
  this.btnCleanNow = btnCleanNow;
  this.btnScan = btnScan;
  this.imagesRecycler = imagesRecycler;
  this.mScanningProgress = mScanningProgress;
  this.materialCardView2 = materialCardView2;
  this.recyclerLayout = recyclerLayout;
  this.scannerContainer = scannerContainer;
  this.scanningDataLayout = scanningDataLayout;
  this.tvEmpty = tvEmpty;
  this.tvScanNow = tvScanNow;
  this.tvScanningText = tvScanningText;
  this.tvSelectionCount = tvSelectionCount;
  this.tvTitle = tvTitle;
}

@Override
@NonNull
public LinearLayout getRoot() {
  // Returns the same view object that was handed to bind, not a new inflation.
  return rootView;
}

@NonNull
public static ActivityDuplicatePhotosBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent and no attaching, so the layout parameters declared on the root
  // element are not resolved against any parent.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityDuplicatePhotosBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The inflater is always given false, so it returns the layout root itself rather than the
  // parent. The parent is still passed so the root's layout parameters are generated for it.
  View root = inflater.inflate(R.layout.activity_duplicate_photos, parent, false);
  if (attachToParent) {
    // Attaching is done here with addView, after inflation, which keeps the root as the returned
    // view.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityDuplicatePhotosBinding bind(@NonNull View rootView) {
  // Holds the id of the lookup in progress. After a break, it still names the view that was
  // missing, which the code after the block reports.
  int id;
  // Each failed lookup breaks out of this labelled block to the error code below it. A full
  // success returns from inside the block, so the code after it runs only on failure.
  missingId: {
    id = R.id.adLayout;
    // findChildViewById returns null when no view with this id is found under rootView. Because
    // lookups run in this order, if both adLayout and btnBack are missing, the error names
    // adLayout.
    FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
    if (adLayout == null) {
      break missingId;
    }

    id = R.id.btnBack;
    ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      break missingId;
    }

    id = R.id.btnCleanNow;
    MaterialButton btnCleanNow = ViewBindings.findChildViewById(rootView, id);
    if (btnCleanNow == null) {
      break missingId;
    }

    id = R.id.btnScan;
    MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
    if (btnScan == null) {
      break missingId;
    }

    id = R.id.imagesRecycler;
    RecyclerView imagesRecycler = ViewBindings.findChildViewById(rootView, id);
    if (imagesRecycler == null) {
      break missingId;
    }

    id = R.id.mScanningProgress;
    CircularProgressIndicator mScanningProgress = ViewBindings.findChildViewById(rootView, id);
    if (mScanningProgress == null) {
      break missingId;
    }

    id = R.id.materialCardView2;
    MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
    if (materialCardView2 == null) {
      break missingId;
    }

    id = R.id.recyclerLayout;
    LinearLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
    if (recyclerLayout == null) {
      break missingId;
    }

    id = R.id.scannerContainer;
    ConstraintLayout scannerContainer = ViewBindings.findChildViewById(rootView, id);
    if (scannerContainer == null) {
      break missingId;
    }

    id = R.id.scanningDataLayout;
    LinearLayout scanningDataLayout = ViewBindings.findChildViewById(rootView, id);
    if (scanningDataLayout == null) {
      break missingId;
    }

    id = R.id.tvEmpty;
    TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
    if (tvEmpty == null) {
      break missingId;
    }

    id = R.id.tvScanNow;
    TextView tvScanNow = ViewBindings.findChildViewById(rootView, id);
    if (tvScanNow == null) {
      break missingId;
    }

    id = R.id.tvScanningText;
    TextView tvScanningText = ViewBindings.findChildViewById(rootView, id);
    if (tvScanningText == null) {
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

    // The cast requires the layout root to be a LinearLayout; any other root type gives a
    // ClassCastException here.
    return new ActivityDuplicatePhotosBinding((LinearLayout) rootView, adLayout, btnBack,
        btnCleanNow, btnScan, imagesRecycler, mScanningProgress, materialCardView2, recyclerLayout,
        scannerContainer, scanningDataLayout, tvEmpty, tvScanNow, tvScanningText, tvSelectionCount,
        tvTitle);
  }
  // Turns the numeric id into its full resource name, of the form package:id/entry, so the message
  // names the view rather than a number.
  String missingId = rootView.getResources().getResourceName(id);
  // A layout that lacks a required id fails here at bind time, instead of later when a field would
  // be used.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
