/*
 * Gives typed access to the fragment_app_usage layout: an ad container, a usage-time text view and
 * a RecyclerView under a root LinearLayout. inflate creates the views and bind resolves each child
 * id. An instance is built only when all three are present, so its fields can be used without null
 * checks.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavotix.appupdate.update.R;

public final class FragmentAppUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView tvUsageTime;

  @NonNull
  public final RecyclerView usageRecycler;

  private FragmentAppUsageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull TextView tvUsageTime, @NonNull RecyclerView usageRecycler) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.tvUsageTime = tvUsageTime;
    this.usageRecycler = usageRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller places getRoot() into a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the inflated root, not parent, which bind
    // requires. parent only provides layout params, and when attachToParent is true it must be
    // non-null for addView to succeed.
    View root = inflater.inflate(R.layout.fragment_app_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUsageBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Each lookup overwrites id before searching, so a break leaves the id of the missing view.
    // For example, if adLayout and tvUsageTime resolve but usageRecycler does not, the message
    // names usageRecycler.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.tvUsageTime;
      TextView tvUsageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageTime == null) {
        break missingId;
      }

      id = R.id.usageRecycler;
      RecyclerView usageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (usageRecycler == null) {
        break missingId;
      }

      return new FragmentAppUsageBinding((LinearLayout) rootView, adLayout, tvUsageTime,
          usageRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
