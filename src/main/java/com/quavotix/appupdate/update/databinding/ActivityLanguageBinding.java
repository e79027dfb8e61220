/*
 * Connects the activity_language layout to typed fields: the inflate overloads build the view tree
 * and hand its root to bind, which finds each required child by id and throws if any is absent.
 * bind casts the root to LinearLayout, so the layout's root must be one, and getRoot returns that
 * same view.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavotix.appupdate.update.R;

/**
 * Typed handles to the views of activity_language.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView languageRecycler;

  private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout, @NonNull ImageView btnBack, @NonNull RecyclerView languageRecycler) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnBack = btnBack;
    this.languageRecycler = languageRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build params from until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand so bind always gets the layout's own root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the shared error path below, with id still holding the id that
    // was not found.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.languageRecycler;
      RecyclerView languageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (languageRecycler == null) {
        break missingId;
      }

      return new ActivityLanguageBinding((LinearLayout) rootView, adLayout, btnBack, languageRecycler);
    }
    // The message uses the full resource name, so the exception names the missing view; when
    // several are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
