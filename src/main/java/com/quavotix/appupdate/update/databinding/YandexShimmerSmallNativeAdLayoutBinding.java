/*
 * Binds the small shimmer version of a Yandex native ad, rooted at a ShimmerFrameLayout. inflate
 * builds the tree from its resource, and bind casts the root, then resolves the same nine child
 * IDs as the other Yandex layouts in a fixed order. bind throws with the name of the first ID not
 * found. The root appears twice, as rootView behind getRoot and as the public unifiedNativeAdView,
 * both the same object. The field types follow the ad layouts, except that the media view is a
 * plain View.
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

public final class YandexShimmerSmallNativeAdLayoutBinding implements ViewBinding {
@NonNull
private final ShimmerFrameLayout rootView;

/**
 * Holds the same ShimmerFrameLayout as rootView. The field name matches the one in the ad holders,
 * but the type here is the shimmer container, not an ad view.
 */
@NonNull
public final ShimmerFrameLayout unifiedNativeAdView;

@NonNull
public final ImageView yAdAppIcon;

@NonNull
public final TextView yAdCallToActionNew;

/**
 * Any view class is accepted for y_ad_media, since the lookup result is only assigned to View.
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

private YandexShimmerSmallNativeAdLayoutBinding(@NonNull ShimmerFrameLayout rootView,
    @NonNull ShimmerFrameLayout unifiedNativeAdView, @NonNull ImageView yAdAppIcon,
    @NonNull TextView yAdCallToActionNew, @NonNull View yAdMedia, @NonNull TextView yAdTitle,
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
public ShimmerFrameLayout getRoot() {
  return rootView;
}

@NonNull
public static YandexShimmerSmallNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static YandexShimmerSmallNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // All inflation goes through bind, so a tree built some other way from this layout can be passed
  // straight to bind and gets the same checks.
  View root = inflater.inflate(R.layout.yandex_shimmer_small_native_ad_layout, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static YandexShimmerSmallNativeAdLayoutBinding bind(@NonNull View rootView) {
  // Looks up each required child; the first missing one is reported by its ID.
  int id;
  missingId: {
    // Casting first means a root of another type fails before any lookup. The cast result becomes
    // unifiedNativeAdView.
    ShimmerFrameLayout unifiedNativeAdView = (ShimmerFrameLayout) rootView;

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

    // This is the last check. Control reaches the constructor below only when all nine lookups
    // return non-null. For example, a layout that lacks only y_warning fails here with that ID.
    id = R.id.y_warning;
    TextView yWarning = ViewBindings.findChildViewById(rootView, id);
    if (yWarning == null) {
      break missingId;
    }

    return new YandexShimmerSmallNativeAdLayoutBinding((ShimmerFrameLayout) rootView,
        unifiedNativeAdView, yAdAppIcon, yAdCallToActionNew, yAdMedia, yAdTitle, yDomain,
        yFeedback, yPrice, ySponsor, yWarning);
  }
  // The message carries the full resource name, e.g. com.quavotix.appupdate.update:id/y_ad_media,
  // not the raw integer ID.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
