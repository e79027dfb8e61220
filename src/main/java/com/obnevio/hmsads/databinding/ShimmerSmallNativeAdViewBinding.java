/*
 * Binds the shimmer placeholder layout for a small native ad to typed fields, so callers can reach
 * its body text and call-to-action button without repeated lookups. Either inflate overload builds
 * the view tree and passes its root to bind. bind finds both children, checks them and wraps the
 * root. If a child is missing, bind throws a NullPointerException that names the child's resource.
 */
package com.obnevio.hmsads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnevio.hmsads.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerSmallNativeAdViewBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToActionNew;

  private ShimmerSmallNativeAdViewBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView adBody, @NonNull Button adCallToActionNew) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToActionNew = adCallToActionNew;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerSmallNativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerSmallNativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it, and attaching is
    // done separately. With true here, inflate would return the parent, not the layout root that
    // bind expects. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.shimmer_small_native_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerSmallNativeAdViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action_new;
      Button adCallToActionNew = ViewBindings.findChildViewById(rootView, id);
      if (adCallToActionNew == null) {
        break missingId;
      }

      // The root must be a ShimmerFrameLayout or this cast throws ClassCastException. ad_body is
      // looked up first, so if both children are absent the error names ad_body.
      return new ShimmerSmallNativeAdViewBinding((ShimmerFrameLayout) rootView, adBody,
          adCallToActionNew);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
