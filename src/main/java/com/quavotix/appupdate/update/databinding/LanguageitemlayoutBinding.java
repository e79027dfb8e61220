/*
 * Binds the languageitemlayout resource, whose root is a ConstraintLayout, to typed fields for two
 * ImageViews, a CardView and a TextView. inflate creates the view hierarchy and hands it to bind,
 * which resolves each field by ID in a fixed order. bind either returns a complete holder or
 * throws, naming the missing ID.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavotix.appupdate.update.R;

public final class LanguageitemlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final CardView mCard;

  @NonNull
  public final TextView tvLangName;

  private LanguageitemlayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flagImage, @NonNull ImageView imageCheck, @NonNull CardView mCard,
      @NonNull TextView tvLangName) {
    this.rootView = rootView;
    this.flagImage = flagImage;
    this.imageCheck = imageCheck;
    this.mCard = mCard;
    this.tvLangName = tvLangName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageitemlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageitemlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The overload with no parent passes null and false, so the root gets no layout parameters
    // from a parent here.
    View root = inflater.inflate(R.layout.languageitemlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageitemlayoutBinding bind(@NonNull View rootView) {
    // The labeled block has a single exit for failures: each null lookup breaks out with id still
    // set to the ID that failed.
    int id;
    missingId: {
      id = R.id.flagImage;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.imageCheck;
      ImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.mCard;
      // The view found under mCard is returned as a CardView; a mismatch between this type and the
      // layout shows up when the value is used.
      CardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      id = R.id.tvLangName;
      TextView tvLangName = ViewBindings.findChildViewById(rootView, id);
      if (tvLangName == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the root itself must be a
      // ConstraintLayout.
      return new LanguageitemlayoutBinding((ConstraintLayout) rootView, flagImage, imageCheck,
          mCard, tvLangName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
