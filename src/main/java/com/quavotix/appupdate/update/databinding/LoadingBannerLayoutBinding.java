/*
 * Wraps the loading_banner_layout resource, whose root is a ShimmerFrameLayout, and exposes that
 * same root both through getRoot and as shimmerContainerBanner. bind does no child lookups, so it
 * cannot fail for a missing ID.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavotix.appupdate.update.R;

public final class LoadingBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerBanner;

  private LoadingBannerLayoutBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainerBanner) {
    this.rootView = rootView;
    this.shimmerContainerBanner = shimmerContainerBanner;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBannerLayoutBinding bind(@NonNull View rootView) {
    // This is the only failure check besides the cast: a null root throws here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both constructor arguments are the same object, so shimmerContainerBanner and getRoot return
    // one view. The cast throws ClassCastException if the root is not a ShimmerFrameLayout.
    return new LoadingBannerLayoutBinding((ShimmerFrameLayout) rootView,
        (ShimmerFrameLayout) rootView);
  }
}
