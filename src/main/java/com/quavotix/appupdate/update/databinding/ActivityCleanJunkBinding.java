/*
 * Binds the activity_clean_junk layout to a holder of eighteen typed view references plus the
 * LinearLayout root. inflate creates the tree and forwards its root to bind, which looks up every
 * referenced child by id in a fixed order and calls the private constructor only when none is
 * absent. Fields are final and public, so callers read the views directly and a binding never
 * switches to another tree. A missing id ends binding with a NullPointerException carrying that
 * id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quavotix.appupdate.update.R;

public final class ActivityCleanJunkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here, set once from bind and never null, because bind refuses to build the
   * object when any lookup fails.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final MaterialCardView btnAppApk;

  @NonNull
  public final MaterialCardView btnAppCache;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialCardView btnEmptyFolders;

  /**
   * Unlike the card-typed btnAppApk, btnAppCache, btnEmptyFolders and btnSystemCatch, this one is
   * a MaterialButton, so a view of another class under this id throws ClassCastException when bind
   * assigns it.
   */
  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final MaterialCardView btnSystemCatch;

  @NonNull
  public final CircularProgressIndicator mScanningProgress;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final LinearLayout scanningDataLayout;

  @NonNull
  public final TextView tvApkSize;

  @NonNull
  public final TextView tvAppCacheSize;

  @NonNull
  public final TextView tvFoldersSize;

  @NonNull
  public final TextView tvScanNow;

  @NonNull
  public final TextView tvScanningText;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSystemCacheSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which guarantees all nineteen arguments are
   * non-null.
   */
  private ActivityCleanJunkBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull MaterialCardView btnAppApk, @NonNull MaterialCardView btnAppCache,
      @NonNull ImageView btnBack, @NonNull MaterialCardView btnEmptyFolders,
      @NonNull MaterialButton btnScan, @NonNull MaterialCardView btnSystemCatch,
      @NonNull CircularProgressIndicator mScanningProgress,
      @NonNull MaterialCardView materialCardView2, @NonNull LinearLayout scanningDataLayout,
      @NonNull TextView tvApkSize, @NonNull TextView tvAppCacheSize, @NonNull TextView tvFoldersSize,
      @NonNull TextView tvScanNow, @NonNull TextView tvScanningText, @NonNull TextView tvSize,
      @NonNull TextView tvSystemCacheSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnAppApk = btnAppApk;
    this.btnAppCache = btnAppCache;
    this.btnBack = btnBack;
    this.btnEmptyFolders = btnEmptyFolders;
    this.btnScan = btnScan;
    this.btnSystemCatch = btnSystemCatch;
    this.mScanningProgress = mScanningProgress;
    this.materialCardView2 = materialCardView2;
    this.scanningDataLayout = scanningDataLayout;
    this.tvApkSize = tvApkSize;
    this.tvAppCacheSize = tvAppCacheSize;
    this.tvFoldersSize = tvFoldersSize;
    this.tvScanNow = tvScanNow;
    this.tvScanningText = tvScanningText;
    this.tvSize = tvSize;
    this.tvSystemCacheSize = tvSystemCacheSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCleanJunkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root is returned without a parent and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCleanJunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout root instead of the parent, and a
    // non-null parent still provides layout params; attachment happens by hand below.
    View root = inflater.inflate(R.layout.activity_clean_junk, parent, false);
    // With this flag set, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleanJunkBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The order of these eighteen checks decides which id is reported: if both btnScan and
      // tvTitle were absent, the block breaks at btnScan and tvTitle is never looked up.
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btnAppApk;
      MaterialCardView btnAppApk = ViewBindings.findChildViewById(rootView, id);
      if (btnAppApk == null) {
        break missingId;
      }

      id = R.id.btnAppCache;
      MaterialCardView btnAppCache = ViewBindings.findChildViewById(rootView, id);
      if (btnAppCache == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEmptyFolders;
      MaterialCardView btnEmptyFolders = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyFolders == null) {
        break missingId;
      }

      id = R.id.btnScan;
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnSystemCatch;
      MaterialCardView btnSystemCatch = ViewBindings.findChildViewById(rootView, id);
      if (btnSystemCatch == null) {
        break missingId;
      }

      // The generic lookup result is cast to the declared variable type, so a view of the wrong
      // class under this id fails with ClassCastException here rather than breaking out of the
      // block.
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

      id = R.id.scanningDataLayout;
      LinearLayout scanningDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanningDataLayout == null) {
        break missingId;
      }

      id = R.id.tvApkSize;
      TextView tvApkSize = ViewBindings.findChildViewById(rootView, id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = R.id.tvAppCacheSize;
      TextView tvAppCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCacheSize == null) {
        break missingId;
      }

      id = R.id.tvFoldersSize;
      TextView tvFoldersSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFoldersSize == null) {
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

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvSystemCacheSize;
      TextView tvSystemCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemCacheSize == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast needs a LinearLayout root and throws
      // ClassCastException otherwise.
      return new ActivityCleanJunkBinding((LinearLayout) rootView, adLayout, btnAppApk, btnAppCache,
          btnBack, btnEmptyFolders, btnScan, btnSystemCatch, mScanningProgress, materialCardView2,
          scanningDataLayout, tvApkSize, tvAppCacheSize, tvFoldersSize, tvScanNow, tvScanningText,
          tvSize, tvSystemCacheSize, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing tvTitle produces a
    // message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
