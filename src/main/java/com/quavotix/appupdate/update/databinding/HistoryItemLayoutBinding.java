/*
 * Gives typed access to the history_item_layout views: a card, a nested LinearLayout and four text
 * views. Unlike the LinearLayout-rooted bindings, its root is a ConstraintLayout. inflate builds
 * the tree and passes the root to bind, which finds all six children by id in field order before
 * calling the constructor. If any child is missing, bind throws, so every field of a returned
 * binding is set.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quavotix.appupdate.update.R;

public final class HistoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final LinearLayout scanningDataLayout;

  @NonNull
  public final TextView tvAvailableUpdates;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvScanTime;

  @NonNull
  public final TextView tvScannedApps;

  private HistoryItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView materialCardView2, @NonNull LinearLayout scanningDataLayout,
      @NonNull TextView tvAvailableUpdates, @NonNull TextView tvDate,
      @NonNull TextView tvScanTime, @NonNull TextView tvScannedApps) {
    this.rootView = rootView;
    this.materialCardView2 = materialCardView2;
    this.scanningDataLayout = scanningDataLayout;
    this.tvAvailableUpdates = tvAvailableUpdates;
    this.tvDate = tvDate;
    this.tvScanTime = tvScanTime;
    this.tvScannedApps = tvScannedApps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no layout params from a
    // container until the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value as the layout's root, not parent, which
    // bind needs to cast to ConstraintLayout. parent still provides layout params, and
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.history_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Six lookups, each assigning id before the search. The first miss breaks out with that id.
    // For example, if the card, scanningDataLayout and tvAvailableUpdates are found but tvDate is
    // not, id stays R.id.tvDate, and tvScanTime and tvScannedApps are never searched.
    missingId: {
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

      id = R.id.tvAvailableUpdates;
      TextView tvAvailableUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUpdates == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvScanTime;
      TextView tvScanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTime == null) {
        break missingId;
      }

      id = R.id.tvScannedApps;
      TextView tvScannedApps = ViewBindings.findChildViewById(rootView, id);
      if (tvScannedApps == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // after all six children were found.
      return new HistoryItemLayoutBinding((ConstraintLayout) rootView, materialCardView2,
          scanningDataLayout, tvAvailableUpdates, tvDate, tvScanTime, tvScannedApps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
