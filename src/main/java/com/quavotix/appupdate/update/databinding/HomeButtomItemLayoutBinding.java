/*
 * Gives typed access to home_buttom_item_layout: an icon, a label and a card under a root
 * LinearLayout. inflate builds the tree and bind finds the three children by id, in that order. It
 * constructs the binding only when all are present, so callers can use the fields without null
 * checks.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quavotix.appupdate.update.R;

public final class HomeButtomItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnIcon;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final MaterialCardView mCard;

  private HomeButtomItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnIcon,
      @NonNull TextView btnText, @NonNull MaterialCardView mCard) {
    this.rootView = rootView;
    this.btnIcon = btnIcon;
    this.btnText = btnText;
    this.mCard = mCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeButtomItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the caller must put getRoot()
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeButtomItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, which bind then
    // casts. parent only supplies layout params; attaching is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_buttom_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeButtomItemLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Lookups stop at the first null. For example, if btnIcon is found but btnText is not, id is
    // R.id.btnText, mCard is never searched, and the exception message names btnText.
    missingId: {
      id = R.id.btnIcon;
      ImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.mCard;
      MaterialCardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      return new HomeButtomItemLayoutBinding((LinearLayout) rootView, btnIcon, btnText, mCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
