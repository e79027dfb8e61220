/*
 * Wraps the data-policy screen layout in an object that exposes its LinearLayout root and its
 * accept button. The inflate overloads create the views, optionally attach them, and then defer to
 * bind. bind is the single place that checks the button exists and casts the root, so every
 * instance holds a non-null button.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavotix.appupdate.update.R;

public final class ActivityDataPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAccept;

  private ActivityDataPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAccept) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent, so attachToParent must stay false here or parent.addView
    // would dereference null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater: forwarding true would make it return the
    // parent instead of the inflated root. Attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_data_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataPolicyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAccept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      // The view given to bind must be the layout's LinearLayout root; any other type fails this
      // cast with ClassCastException.
      return new ActivityDataPolicyBinding((LinearLayout) rootView, btnAccept);
    }
    // This point is reached only through the break, with id still holding R.id.btnAccept. That id
    // is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
