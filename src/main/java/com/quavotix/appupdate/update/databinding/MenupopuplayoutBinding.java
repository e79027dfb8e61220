/*
 * Binds the menupopuplayout resource to its ConstraintLayout root and four MaterialButtons.
 * inflate builds the view from the resource and delegates to bind. bind finds each button by ID
 * and either constructs the holder or throws a NullPointerException that names the missing ID.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavotix.appupdate.update.R;

public final class MenupopuplayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPrivacyPolicy;

  @NonNull
  public final MaterialButton btnRateUs;

  @NonNull
  public final MaterialButton btnSelectLanguage;

  @NonNull
  public final MaterialButton btnShareApp;

  private MenupopuplayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPrivacyPolicy, @NonNull MaterialButton btnRateUs,
      @NonNull MaterialButton btnSelectLanguage, @NonNull MaterialButton btnShareApp) {
    this.rootView = rootView;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRateUs = btnRateUs;
    this.btnSelectLanguage = btnSelectLanguage;
    this.btnShareApp = btnShareApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenupopuplayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenupopuplayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means the returned root is always
    // the inflated view itself, not the parent.
    View root = inflater.inflate(R.layout.menupopuplayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenupopuplayoutBinding bind(@NonNull View rootView) {
    // The four lookups run in field order, and id is reassigned before each one, so the exception
    // after the block reflects the lookup that failed.
    int id;
    missingId: {
      id = R.id.btnPrivacyPolicy;
      MaterialButton btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnRateUs;
      MaterialButton btnRateUs = ViewBindings.findChildViewById(rootView, id);
      if (btnRateUs == null) {
        break missingId;
      }

      id = R.id.btnSelectLanguage;
      MaterialButton btnSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLanguage == null) {
        break missingId;
      }

      id = R.id.btnShareApp;
      MaterialButton btnShareApp = ViewBindings.findChildViewById(rootView, id);
      if (btnShareApp == null) {
        break missingId;
      }

      // Every button passed here was checked non-null above. The root must be a ConstraintLayout
      // or the cast throws.
      return new MenupopuplayoutBinding((ConstraintLayout) rootView, btnPrivacyPolicy, btnRateUs,
          btnSelectLanguage, btnShareApp);
    }
    // The message carries the full resource name of the missing ID, such as
    // "com.quavotix.appupdate.update:id/btnRateUs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
