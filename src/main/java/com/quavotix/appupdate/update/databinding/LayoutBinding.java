/*
 * Binds the layout resource to typed references for its LinearLayout root and fourteen child
 * views. These include two RecyclerViews, a MaterialButton, a CircularProgressIndicator, two
 * MaterialCardViews and four TextViews. Either inflate overload produces the view tree and passes
 * it to bind. bind resolves every child by ID in declaration order and stops at the first one that
 * is absent. The constructor only stores what bind found, so every public field of a returned
 * instance is non-null.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quavotix.appupdate.update.R;

/**
 * Instances are immutable: all fields are final and set once in the private constructor, which
 * only bind calls.
 */
public final class LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnPremium;

  @NonNull
  public final RecyclerView btnRecycler;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final CircularProgressIndicator mScanningProgress;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final MaterialCardView pendingUpdateCard;

  @NonNull
  public final LinearLayout scanningDataLayout;

  @NonNull
  public final TextView tvAvailableUpdates;

  @NonNull
  public final TextView tvScanNow;

  @NonNull
  public final TextView tvScannedApps;

  @NonNull
  public final TextView tvScanningPercent;

  @NonNull
  public final RecyclerView updateAppsRecycler;

  private LayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull ImageView btnMenu, @NonNull ImageView btnPremium, @NonNull RecyclerView btnRecycler,
      @NonNull MaterialButton btnScan, @NonNull CircularProgressIndicator mScanningProgress,
      @NonNull MaterialCardView materialCardView2, @NonNull MaterialCardView pendingUpdateCard,
      @NonNull LinearLayout scanningDataLayout, @NonNull TextView tvAvailableUpdates,
      @NonNull TextView tvScanNow, @NonNull TextView tvScannedApps,
      @NonNull TextView tvScanningPercent, @NonNull RecyclerView updateAppsRecycler) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnMenu = btnMenu;
    this.btnPremium = btnPremium;
    this.btnRecycler = btnRecycler;
    this.btnScan = btnScan;
    this.mScanningProgress = mScanningProgress;
    this.materialCardView2 = materialCardView2;
    this.pendingUpdateCard = pendingUpdateCard;
    this.scanningDataLayout = scanningDataLayout;
    this.tvAvailableUpdates = tvAvailableUpdates;
    this.tvScanNow = tvScanNow;
    this.tvScannedApps = tvScannedApps;
    this.tvScanningPercent = tvScanningPercent;
    this.updateAppsRecycler = updateAppsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // R.layout.layout is the resource this class is tied to; if the layout and this class disagree
    // on IDs or view types, bind fails at runtime.
    View root = inflater.inflate(R.layout.layout, parent, false);
    // attachToParent only adds the root after inflation. Passing true with a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    // If several IDs are missing, only the first in this sequence is reported, because the break
    // leaves the block before later lookups run.
    int id;
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      ImageView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      // btnRecycler and updateAppsRecycler are both RecyclerView lookups with separate IDs, so
      // each must be present on its own for bind to succeed.
      id = R.id.btnRecycler;
      RecyclerView btnRecycler = ViewBindings.findChildViewById(rootView, id);
      if (btnRecycler == null) {
        break missingId;
      }

      id = R.id.btnScan;
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.mScanningProgress;
      CircularProgressIndicator mScanningProgress = ViewBindings.findChildViewById(rootView, id);
      if (mScanningProgress == null) {
        break missingId;
      }

      // materialCardView2 and pendingUpdateCard are looked up the same way; one card being present
      // does not satisfy the other.
      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.pendingUpdateCard;
      MaterialCardView pendingUpdateCard = ViewBindings.findChildViewById(rootView, id);
      if (pendingUpdateCard == null) {
        break missingId;
      }

      id = R.id.scanningDataLayout;
      LinearLayout scanningDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanningDataLayout == null) {
        break missingId;
      }

      id = R.id.tvAvailableUpdates;
      TextView tvAvailableUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUpdates == null) {
        break missingId;
      }

      id = R.id.tvScanNow;
      TextView tvScanNow = ViewBindings.findChildViewById(rootView, id);
      if (tvScanNow == null) {
        break missingId;
      }

      id = R.id.tvScannedApps;
      TextView tvScannedApps = ViewBindings.findChildViewById(rootView, id);
      if (tvScannedApps == null) {
        break missingId;
      }

      id = R.id.tvScanningPercent;
      TextView tvScanningPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningPercent == null) {
        break missingId;
      }

      id = R.id.updateAppsRecycler;
      RecyclerView updateAppsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (updateAppsRecycler == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order. Several adjacent
      // parameters share a type, so a swap here would still compile but bind the wrong view.
      return new LayoutBinding((LinearLayout) rootView, adLayout, btnMenu, btnPremium, btnRecycler,
          btnScan, mScanningProgress, materialCardView2, pendingUpdateCard, scanningDataLayout,
          tvAvailableUpdates, tvScanNow, tvScannedApps, tvScanningPercent, updateAppsRecycler);
    }
    // Resource names have the form package:type/entry, for example
    // "com.quavotix.appupdate.update:id/btnScan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
