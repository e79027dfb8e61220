/*
 * Binds activity_premium to typed fields for the buy and close controls, the three plan cards and
 * the text view of each plan. inflate creates the tree without attaching, adds it to the parent
 * when asked, and hands the root to bind. bind finds all nine children by id in a fixed order and
 * throws on the first one missing; the root is cast to LinearLayout, so a different root type
 * fails with ClassCastException instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quavotix.appupdate.update.R;

/**
 * Typed handles to the views of activity_premium. The plan cards are direct children of btnLayout.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBuyNow;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final MaterialCardView btnLifeTime;

  @NonNull
  public final MaterialCardView btnMonthly;

  @NonNull
  public final MaterialCardView btnWeekly;

  @NonNull
  public final TextView tvLifeTime;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvWeekly;

  private ActivityPremiumBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBuyNow, @NonNull ImageView btnClose, @NonNull LinearLayout btnLayout, @NonNull MaterialCardView btnLifeTime, @NonNull MaterialCardView btnMonthly, @NonNull MaterialCardView btnWeekly, @NonNull TextView tvLifeTime, @NonNull TextView tvMonthly, @NonNull TextView tvWeekly) {
    this.rootView = rootView;
    this.btnBuyNow = btnBuyNow;
    this.btnClose = btnClose;
    this.btnLayout = btnLayout;
    this.btnLifeTime = btnLifeTime;
    this.btnMonthly = btnMonthly;
    this.btnWeekly = btnWeekly;
    this.tvLifeTime = tvLifeTime;
    this.tvMonthly = tvMonthly;
    this.tvWeekly = tvWeekly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no params to become until the view
    // joins a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own root; inflating attached would return
    // the parent instead.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that comes back null breaks out of this block, leaving id set to the id that was
    // not found.
    missingId: {
      id = R.id.btnBuyNow;
      MaterialButton btnBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      // btnLayout is bound as a plain LinearLayout, and each card inside it also gets its own
      // field, so both the container and each card are reachable.
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btnLifeTime;
      MaterialCardView btnLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (btnLifeTime == null) {
        break missingId;
      }

      id = R.id.btnMonthly;
      MaterialCardView btnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthly == null) {
        break missingId;
      }

      id = R.id.btnWeekly;
      MaterialCardView btnWeekly = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekly == null) {
        break missingId;
      }

      id = R.id.tvLifeTime;
      TextView tvLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeTime == null) {
        break missingId;
      }

      id = R.id.tvMonthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tvWeekly;
      TextView tvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekly == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed, so no field is ever null.
      return new ActivityPremiumBinding((LinearLayout) rootView, btnBuyNow, btnClose, btnLayout, btnLifeTime, btnMonthly, btnWeekly, tvLifeTime, tvMonthly, tvWeekly);
    }
    // getResourceName gives the full package:type/entry name; when several views are missing, only
    // the first in lookup order, starting from btnBuyNow, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
