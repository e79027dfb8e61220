/*
 * Gives typed access to the fragment_permission layout: an ad container, two RecyclerViews named
 * allowed and denied, and a linear progress indicator under a root LinearLayout. inflate builds
 * the views and bind resolves each child id in field order. A binding is created only when all
 * four are found, so callers can use the fields directly.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quavotix.appupdate.update.R;

public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final RecyclerView allowedRecycler;

  @NonNull
  public final RecyclerView deniedRecycler;

  @NonNull
  public final LinearProgressIndicator mProgress;

  private FragmentPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull RecyclerView allowedRecycler,
      @NonNull RecyclerView deniedRecycler, @NonNull LinearProgressIndicator mProgress) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.allowedRecycler = allowedRecycler;
    this.deniedRecycler = deniedRecycler;
    this.mProgress = mProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached until the
    // caller adds getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout root instead of parent; bind casts
    // that root. parent only supplies layout params, and when attachToParent is true it must be
    // non-null for addView to work.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Lookups run adLayout, allowedRecycler, deniedRecycler, mProgress and stop at the first miss.
    // For example, if deniedRecycler is absent, id is R.id.deniedRecycler and mProgress is never
    // looked up.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.allowedRecycler;
      RecyclerView allowedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (allowedRecycler == null) {
        break missingId;
      }

      id = R.id.deniedRecycler;
      RecyclerView deniedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deniedRecycler == null) {
        break missingId;
      }

      id = R.id.mProgress;
      LinearProgressIndicator mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here after all four lookups succeed.
      return new FragmentPermissionBinding((LinearLayout) rootView, adLayout, allowedRecycler,
          deniedRecycler, mProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
