/*
 * Wraps a LinearLayout row holding a card, an app-name text and an included icon block. The icon
 * block is found as a plain View and then given to AppIconItemBinding.bind. The row therefore
 * exposes a nested holder rather than the ImageView itself, and callers reach the image as
 * mAppIcon.mImage.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quavotix.appupdate.update.R;

/**
 * Typed handles to the views of app_item_layout. The icon is an included app_icon_item.
 */
public final class AppItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested holder, not a view; its getRoot returns the included block's LinearLayout.
   */
  @NonNull
  public final AppIconItemBinding mAppIcon;

  @NonNull
  public final MaterialCardView mCard;

  @NonNull
  public final TextView tvAppName;

  private AppItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppIconItemBinding mAppIcon, @NonNull MaterialCardView mCard, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.mAppIcon = mAppIcon;
    this.mCard = mCard;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's XML layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout parameters; attachment is done below and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.app_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mAppIcon;
      // Looked up as a plain View because the nested bind does its own type checks on the included
      // block.
      View mAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (mAppIcon == null) {
        break missingId;
      }
      // Runs before mCard and tvAppName are checked. If the included block lacks mImage, the
      // nested bind throws naming mImage even when later ids of this row are also absent.
      AppIconItemBinding binding_mAppIcon = AppIconItemBinding.bind(mAppIcon);

      id = R.id.mCard;
      MaterialCardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // The root cast requires the row's root to be a LinearLayout.
      return new AppItemLayoutBinding((LinearLayout) rootView, binding_mAppIcon, mCard, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
