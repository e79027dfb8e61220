/*
 * Binds the storage fragment's layout to typed fields: an ad container frame and four text views
 * for app size, cache, total and user data. The inflate overloads build the views and pass the
 * root to bind. bind looks up each child in a fixed order and stops at the first one absent. Only
 * when all five are found does bind build the binding around the LinearLayout root, so every
 * instance holds non-null views.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavotix.appupdate.update.R;

public final class FragmentStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUserData;

  /**
   * This constructor is private, so bind is the only way in, and bind calls it only after all five
   * lookups succeed.
   */
  private FragmentStorageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull TextView tvAppSize, @NonNull TextView tvCache, @NonNull TextView tvTotal,
      @NonNull TextView tvUserData) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.tvAppSize = tvAppSize;
    this.tvCache = tvCache;
    this.tvTotal = tvTotal;
    this.tvUserData = tvUserData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching it here would make inflate return the
    // parent rather than the root that bind needs, and parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id the error reports. For example, if tvCache and tvTotal are
    // both absent, the break happens while id holds R.id.tvCache, so the message names tvCache.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.tvAppSize;
      TextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      id = R.id.tvCache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvUserData;
      TextView tvUserData = ViewBindings.findChildViewById(rootView, id);
      if (tvUserData == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException, even after all
      // five children were found.
      return new FragmentStorageBinding((LinearLayout) rootView, adLayout, tvAppSize, tvCache,
          tvTotal, tvUserData);
    }
    // This is reached only by a break, so id names exactly one missing child, converted to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
