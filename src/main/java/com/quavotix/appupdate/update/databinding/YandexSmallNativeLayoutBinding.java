/*
 * Binds the small Yandex native ad layout under a NativeAdView root. inflate builds the tree from
 * its resource, and bind casts the root, then resolves nine child IDs in a fixed order. It throws
 * with the resource name of the first absent child. The fields have the same names and types as
 * the larger ad holder, though the two classes share no type beyond ViewBinding. The root is
 * exposed both through getRoot and as unifiedNativeAdView.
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

import com.quavotix.appupdate.update.R;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

public final class YandexSmallNativeLayoutBinding implements ViewBinding {
@NonNull
private final NativeAdView rootView;

/**
 * Refers to the same object as rootView, which is cast once in bind and passed to the constructor
 * twice.
 */
@NonNull
public final NativeAdView unifiedNativeAdView;

@NonNull
public final ImageView yAdAppIcon;

@NonNull
public final TextView yAdCallToActionNew;

/**
 * Must be a Yandex MediaView in the layout. A different class under y_ad_media makes bind throw
 * ClassCastException rather than the missing-view exception.
 */
@NonNull
public final MediaView yAdMedia;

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

private YandexSmallNativeLayoutBinding(@NonNull NativeAdView rootView,
    @NonNull NativeAdView unifiedNativeAdView, @NonNull ImageView yAdAppIcon,
    @NonNull TextView yAdCallToActionNew, @NonNull MediaView yAdMedia, @NonNull TextView yAdTitle,
    @NonNull TextView yDomain, @NonNull ImageView yFeedback, @NonNull TextView yPrice,
    @NonNull TextView ySponsor, @NonNull TextView yWarning) {
  this.rootView = rootView;
  this.unifiedNativeAdView = unifiedNativeAdView;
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
public NativeAdView getRoot() {
  return rootView;
}

@NonNull
public static YandexSmallNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static YandexSmallNativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // When attachToParent is true, the parent must be non-null, since addView is called on it
  // directly. When it is false, the view stays detached but its layout parameters are built for
  // the given parent.
  View root = inflater.inflate(R.layout.yandex_small_native_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static YandexSmallNativeLayoutBinding bind(@NonNull View rootView) {
  // Looks up each required child; the first missing one is reported by its ID.
  int id;
  missingId: {
    // The cast precedes the lookups, so a root of another type fails before any child ID is
    // checked.
    NativeAdView unifiedNativeAdView = (NativeAdView) rootView;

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
    MediaView yAdMedia = ViewBindings.findChildViewById(rootView, id);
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
    // If y_feedback is missing while the earlier IDs are present, the remaining lookups are
    // skipped and id keeps R.id.y_feedback for the message.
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

    return new YandexSmallNativeLayoutBinding((NativeAdView) rootView, unifiedNativeAdView, yAdAppIcon,
        yAdCallToActionNew, yAdMedia, yAdTitle, yDomain, yFeedback, yPrice, ySponsor, yWarning);
  }
  // Reached only through a break, so id always names a lookup that returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
