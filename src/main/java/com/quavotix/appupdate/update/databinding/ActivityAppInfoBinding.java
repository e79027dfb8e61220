/*
 * Builds a typed holder for the views of the activity_app_info layout: inflate creates the view
 * tree and passes its root to bind, which finds the back button, tab layout, pager and included
 * detail layout by id and hands them to the private constructor. A single absent view stops
 * binding with an exception, so any instance has every field set.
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

public final class ActivityAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding made from the included detail view, so its inner views are reached
   * through this object rather than directly from the root.
   */
  @NonNull
  public final AppsDetailItemLayoutBinding appDetailLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  private ActivityAppInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppsDetailItemLayoutBinding appDetailLayout, @NonNull ImageView btnBack,
      @NonNull TabLayout mTabLayout, @NonNull ViewPager2 mViewPager) {
    this.rootView = rootView;
    this.appDetailLayout = appDetailLayout;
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
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to the screen
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from the inflater, so it returns the layout root itself, which
    // bind needs; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_app_info, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.appDetailLayout;
      View appDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (appDetailLayout == null) {
        break missingId;
      }
      AppsDetailItemLayoutBinding binding_appDetailLayout = AppsDetailItemLayoutBinding.bind(appDetailLayout);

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

      // The cast requires the layout's root to be a LinearLayout; any other root view throws
      // ClassCastException.
      return new ActivityAppInfoBinding((LinearLayout) rootView, binding_appDetailLayout, btnBack,
          mTabLayout, mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
