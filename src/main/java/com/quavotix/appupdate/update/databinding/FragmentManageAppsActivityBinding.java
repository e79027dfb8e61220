/*
 * Gives typed access to the fragment_manage_apps_activity layout: a back ImageView, a TabLayout
 * and a ViewPager2 inside a root LinearLayout. inflate builds the tree and bind fetches each child
 * by id in that order. The constructor runs only when all three are found, so a fully built
 * binding never holds a null view.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quavotix.appupdate.update.R;

public final class FragmentManageAppsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  private FragmentManageAppsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull TabLayout mTabLayout, @NonNull ViewPager2 mViewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageAppsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root then has no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageAppsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent, which bind needs
    // for its cast. parent only supplies layout params; attaching happens below, and a true
    // attachToParent with a null parent would fail there.
    View root = inflater.inflate(R.layout.fragment_manage_apps_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageAppsActivityBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Lookups stop at the first absent child. For example, with btnBack missing, id is
    // R.id.btnBack and neither mTabLayout nor mViewPager is searched, so the error always names
    // the earliest missing view.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      return new FragmentManageAppsActivityBinding((LinearLayout) rootView, btnBack, mTabLayout,
          mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
