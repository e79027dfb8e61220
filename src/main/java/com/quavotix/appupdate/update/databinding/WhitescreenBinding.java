/*
 * Wraps the white screen layout, whose root is a LinearLayout with no child views bound by ID.
 * bind only checks and casts the root, and inflate feeds it freshly inflated views.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavotix.appupdate.update.R;

public final class WhitescreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WhitescreenBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhitescreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhitescreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.whitescreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhitescreenBinding bind(@NonNull View rootView) {
    // The explicit check fails with a NullPointerException named after the argument. A non-null
    // root of another view type fails at the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WhitescreenBinding((LinearLayout) rootView);
  }

}
