/*
 * Binds the shimmer version of the Yandex native ad layout, whose root is a ShimmerFrameLayout
 * from the shimmer library rather than an ad view. The same nine child IDs as the ad layouts are
 * looked up under it. inflate builds the tree, and bind resolves each ID in a fixed order,
 * throwing with the resource name of the first one absent. Unlike the other Yandex holders shown,
 * this one exposes the root only through getRoot.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavotix.appupdate.update.R;

public final class YandexShimmerNativeAdLayoutBinding implements ViewBinding {
@NonNull
private final ShimmerFrameLayout rootView;

@NonNull
public final ImageView yAdAppIcon;

@NonNull
public final TextView yAdCallToActionNew;

/**
 * Typed as plain View, so the element with ID y_ad_media may be of any view class here, unlike the
 * ad layouts, which require a MediaView.
 */
@NonNull
public final View yAdMedia;

@NonNull
public final TextView yAdTitle;

@NonNull
public final TextView yDomain;

@NonNull
public final ImageView yFeedback;

@NonNull
public final TextView yPrice;

@NonNull
public final TextView ySponsor;

@NonNull
public final TextView yWarning;

private YandexShimmerNativeAdLayoutBinding(@NonNull ShimmerFrameLayout rootView,
    @NonNull ImageView yAdAppIcon, @NonNull TextView yAdCallToActionNew, @NonNull View yAdMedia,
    @NonNull TextView yAdTitle, @NonNull TextView yDomain, @NonNull ImageView yFeedback,
    @NonNull TextView yPrice, @NonNull TextView ySponsor, @NonNull TextView yWarning) {
  this.rootView = rootView;
  this.yAdAppIcon = yAdAppIcon;
  this.yAdCallToActionNew = yAdCallToActionNew;
  this.yAdMedia = yAdMedia;
  this.yAdTitle = yAdTitle;
  this.yDomain = yDomain;
  this.yFeedback = yFeedback;
  this.yPrice = yPrice;
  this.ySponsor = ySponsor;
  this.yWarning = yWarning;
}

@Override
@NonNull
public ShimmerFrameLayout getRoot() {
  return rootView;
}

@NonNull
public static YandexShimmerNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  // The result has no parent, so the caller must add it to a container before it is shown.
  return inflate(inflater, null, false);
}

@NonNull
public static YandexShimmerNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.yandex_shimmer_native_ad_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static YandexShimmerNativeAdLayoutBinding bind(@NonNull View rootView) {
  // Looks up each required child; the first missing one is reported by its ID.
  int id;
  missingId: {
    // The lookup order decides which ID is reported. With y_ad_app_icon present and both
    // y_ad_title and y_domain missing, the exception names y_ad_title.
    id = R.id.y_ad_app_icon;
    ImageView yAdAppIcon = ViewBindings.findChildViewById(rootView, id);
    if (yAdAppIcon == null) {
      break missingId;
    }

    id = R.id.y_ad_call_to_action_new;
    TextView yAdCallToActionNew = ViewBindings.findChildViewById(rootView, id);
    if (yAdCallToActionNew == null) {
      break missingId;
    }

    id = R.id.y_ad_media;
    View yAdMedia = ViewBindings.findChildViewById(rootView, id);
    if (yAdMedia == null) {
      break missingId;
    }

    id = R.id.y_ad_title;
    TextView yAdTitle = ViewBindings.findChildViewById(rootView, id);
    if (yAdTitle == null) {
      break missingId;
    }

    id = R.id.y_domain;
    TextView yDomain = ViewBindings.findChildViewById(rootView, id);
    if (yDomain == null) {
      break missingId;
    }

    id = R.id.y_feedback;
    ImageView yFeedback = ViewBindings.findChildViewById(rootView, id);
    if (yFeedback == null) {
      break missingId;
    }

    id = R.id.y_price;
    TextView yPrice = ViewBindings.findChildViewById(rootView, id);
    if (yPrice == null) {
      break missingId;
    }

    id = R.id.y_sponsor;
    TextView ySponsor = ViewBindings.findChildViewById(rootView, id);
    if (ySponsor == null) {
      break missingId;
    }

    id = R.id.y_warning;
    TextView yWarning = ViewBindings.findChildViewById(rootView, id);
    if (yWarning == null) {
      break missingId;
    }

    // The root is cast only here, after all lookups. So a wrongly typed root that has every ID
    // fails with ClassCastException rather than the missing-view message.
    return new YandexShimmerNativeAdLayoutBinding((ShimmerFrameLayout) rootView, yAdAppIcon,
        yAdCallToActionNew, yAdMedia, yAdTitle, yDomain, yFeedback, yPrice, ySponsor, yWarning);
  }
  // Reached only through a break, with id still holding the ID whose lookup returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
