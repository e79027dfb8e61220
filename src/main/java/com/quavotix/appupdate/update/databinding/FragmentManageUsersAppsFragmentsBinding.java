/*
 * Gives typed access to the fragment_manage_users_apps_fragments layout: a nested loading
 * LinearLayout, an empty-state text view, a linear progress indicator and a RecyclerView. inflate
 * creates the tree and bind resolves the four children by id in field order. The root is a
 * different LinearLayout from loadingLayout. Any missing child makes bind throw, so a constructed
 * binding has every field set.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.quavotix.appupdate.update.R;

public final class FragmentManageUsersAppsFragmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView mEmpty;

  @NonNull
  public final LinearProgressIndicator mProgress;

  @NonNull
  public final RecyclerView mRecycler;

  private FragmentManageUsersAppsFragmentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingLayout, @NonNull TextView mEmpty,
      @NonNull LinearProgressIndicator mProgress, @NonNull RecyclerView mRecycler) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.mEmpty = mEmpty;
    this.mProgress = mProgress;
    this.mRecycler = mRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageUsersAppsFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, leaving placement of
    // getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageUsersAppsFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root rather than parent,
    // as bind's cast needs, while parent still supplies layout params. attachToParent true must
    // come with a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_manage_users_apps_fragments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageUsersAppsFragmentsBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Four lookups, each setting id first; the first null breaks out. For example, if
    // loadingLayout and mEmpty exist but mProgress does not, id stays R.id.mProgress and mRecycler
    // is not searched.
    missingId: {
      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.mEmpty;
      TextView mEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mEmpty == null) {
        break missingId;
      }

      id = R.id.mProgress;
      LinearProgressIndicator mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.mRecycler;
      RecyclerView mRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mRecycler == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout and throws ClassCastException
      // otherwise, even when all four children were found.
      return new FragmentManageUsersAppsFragmentsBinding((LinearLayout) rootView, loadingLayout,
          mEmpty, mProgress, mRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
