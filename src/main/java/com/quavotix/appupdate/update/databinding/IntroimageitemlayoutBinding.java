/*
 * Inflates or wraps the introimageitemlayout resource and keeps typed references to its ScrollView
 * root, two ImageViews and two TextViews. Both inflate overloads end in bind, which can also be
 * called on a view that is already inflated. bind looks up each child by ID and builds the holder
 * only when all of them are found.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavotix.appupdate.update.R;

public final class IntroimageitemlayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView mockupImage;

  @NonNull
  public final ImageView permissionImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private IntroimageitemlayoutBinding(@NonNull ScrollView rootView, @NonNull ImageView mockupImage,
      @NonNull ImageView permissionImage, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mockupImage = mockupImage;
    this.permissionImage = permissionImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroimageitemlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroimageitemlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can take layout parameters from
    // it. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.introimageitemlayout, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroimageitemlayoutBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it names the first view not found. Lookups
    // follow field order, so if tvDescription and tvTitle are both absent, the error reports
    // tvDescription.
    int id;
    missingId: {
      id = R.id.mockupImage;
      ImageView mockupImage = ViewBindings.findChildViewById(rootView, id);
      if (mockupImage == null) {
        break missingId;
      }

      id = R.id.permissionImage;
      ImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other type fails this cast with a ClassCastException.
      return new IntroimageitemlayoutBinding((ScrollView) rootView, mockupImage, permissionImage,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
