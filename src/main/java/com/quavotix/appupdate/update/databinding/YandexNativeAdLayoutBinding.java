/*
 * Binds the larger Yandex native ad layout: inflate builds the view tree from its resource, and
 * bind resolves nine child views under a NativeAdView root. bind fails fast with the resource name
 * of the first child that is absent. The root is exposed twice, as the private rootView returned
 * by getRoot and as the public unifiedNativeAdView, and both refer to the same object. Instances
 * come only from bind, so every field is non-null once construction succeeds.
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

public final class YandexNativeAdLayoutBinding implements ViewBinding {
@NonNull
private final NativeAdView rootView;

/**
 * Refers to the same instance as rootView and gives public access to the root as a NativeAdView.
 */
@NonNull
public final NativeAdView unifiedNativeAdView;

@NonNull
public final ImageView yAdAppIcon;

@NonNull
public final TextView yAdCallToActionNew;

/**
 * Typed as the Yandex library's MediaView, so the element with ID y_ad_media must be that class.
 * Otherwise the assignment in bind throws ClassCastException.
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

private YandexNativeAdLayoutBinding(@NonNull NativeAdView rootView,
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
public static YandexNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  // With a null parent the root's layout_ attributes are not resolved against any container, and
  // the result stays detached until the caller adds it somewhere.
  return inflate(inflater, null, false);
}

@NonNull
public static YandexNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.yandex_native_ad_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static YandexNativeAdLayoutBinding bind(@NonNull View rootView) {
  // Looks up each required child; the first missing one is reported by its ID.
  int id;
  missingId: {
    // The cast runs before any child lookup, so a root that is not a NativeAdView throws
    // ClassCastException before any missing-ID check.
    NativeAdView unifiedNativeAdView = (NativeAdView) rootView;

    // id is reassigned just before each lookup and the checks stop at the first null. For example,
    // if both y_price and y_warning are absent, id still holds R.id.y_price when the block breaks.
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

    return new YandexNativeAdLayoutBinding((NativeAdView) rootView, unifiedNativeAdView, yAdAppIcon,
        yAdCallToActionNew, yAdMedia, yAdTitle, yDomain, yFeedback, yPrice, ySponsor, yWarning);
  }
  // getResourceName returns the package:type/entry form, e.g.
  // com.quavotix.appupdate.update:id/y_feedback, so the message names the missing view.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
