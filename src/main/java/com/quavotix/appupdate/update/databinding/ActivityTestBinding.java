/*
 * Gives typed access to a FrameLayout-rooted test screen: a back arrow, yes, no and continue
 * buttons with their row, an icon, title, description and light-value texts, a progress indicator,
 * a trackpad view and a plain View. bind resolves all thirteen children in alphabetical order of
 * their field names and throws for the first missing one. Every public field of a returned
 * instance is therefore non-null, and callers can use them without checks.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.privedor.appupdate.update.views.MultiTouchTrackpadView;
import com.quavotix.appupdate.update.R;

/**
 * Typed handles to the views of activity_test. displayView covers the whole screen when shown.
 */
public final class ActivityTestBinding implements ViewBinding {
  /**
   * Unlike most holders in this package the root type is FrameLayout, so getRoot and the cast in
   * bind both depend on that root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnYes;

  /**
   * Typed only as View, so callers get just the base View API; bind checks presence, not any
   * subclass.
   */
  @NonNull
  public final View displayView;

  /**
   * Its class lives in the com.privedor package rather than this app's package. That class must be
   * loadable for this holder to bind at all.
   */
  @NonNull
  public final MultiTouchTrackpadView multiTouchTrackPad;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final ImageView testIcon;

  @NonNull
  public final LinearLayout testLayer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLightValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityTestBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack, @NonNull MaterialButton btnContinue, @NonNull LinearLayout btnLayout, @NonNull MaterialButton btnNo, @NonNull MaterialButton btnYes, @NonNull View displayView, @NonNull MultiTouchTrackpadView multiTouchTrackPad, @NonNull LinearProgressIndicator progress, @NonNull ImageView testIcon, @NonNull LinearLayout testLayer, @NonNull TextView tvDescription, @NonNull TextView tvLightValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnLayout = btnLayout;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.displayView = displayView;
    this.multiTouchTrackPad = multiTouchTrackPad;
    this.progress = progress;
    this.testIcon = testIcon;
    this.testLayer = testLayer;
    this.tvDescription = tvDescription;
    this.tvLightValue = tvLightValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root's XML layout parameters
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout parameters here. A true attachToParent then adds
    // the root explicitly, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the exception after the block names the
    // first missing view in the order used below.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btnNo;
      MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.displayView;
      // The View-typed lookup accepts whatever view carries this id, so the null check proves only
      // presence.
      View displayView = ViewBindings.findChildViewById(rootView, id);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.multiTouchTrackPad;
      // findChildViewById is generic. If the view under this id is not a MultiTouchTrackpadView,
      // this assignment throws ClassCastException instead of taking the missing-id path.
      MultiTouchTrackpadView multiTouchTrackPad = ViewBindings.findChildViewById(rootView, id);
      if (multiTouchTrackPad == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.testIcon;
      ImageView testIcon = ViewBindings.findChildViewById(rootView, id);
      if (testIcon == null) {
        break missingId;
      }

      id = R.id.testLayer;
      LinearLayout testLayer = ViewBindings.findChildViewById(rootView, id);
      if (testLayer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLightValue;
      TextView tvLightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLightValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a FrameLayout.
      return new ActivityTestBinding((FrameLayout) rootView, btnBack, btnContinue, btnLayout, btnNo, btnYes, displayView, multiTouchTrackPad, progress, testIcon, testLayer, tvDescription, tvLightValue, tvTitle);
    }
    // Reached only by a break; the message gives the resource name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
