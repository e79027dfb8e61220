/*
 * Binds the intro screen layout, rooted in a ConstraintLayout, to typed references for six child
 * views: an ad container, a start button, a skip text, a dot container, a ViewPager2 and a
 * DotView. A caller obtains an instance through inflate, which builds the tree and delegates to
 * bind, or through bind on an existing root. bind resolves each id in a fixed order and throws a
 * NullPointerException naming the first id that is absent. Any returned instance therefore has all
 * six views set, and the fields never change.
 */
package com.quavotix.appupdate.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.privedor.appupdate.update.ui.DotView;
import com.quavotix.appupdate.update.R;

public final class ActivityIntroBinding implements ViewBinding {
/**
 * Layout root; bind casts it to ConstraintLayout before storing it here.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final FrameLayout adLayout;

@NonNull
public final MaterialButton btnGetStart;

/**
 * Declared as a TextView rather than a button type, so only TextView members are available on it.
 */
@NonNull
public final TextView btnSkip;

@NonNull
public final RelativeLayout dotLayout;

@NonNull
public final ViewPager2 introSliderViewPager;

/**
 * Typed as DotView; the lookup below casts the view found under this id to that class.
 */
@NonNull
public final DotView mDotView;

private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
    @NonNull MaterialButton btnGetStart, @NonNull TextView btnSkip,
    @NonNull RelativeLayout dotLayout, @NonNull ViewPager2 introSliderViewPager,
    @NonNull DotView mDotView) {
  this.rootView = rootView;
  this.adLayout = adLayout;
  this.btnGetStart = btnGetStart;
  this.btnSkip = btnSkip;
  this.dotLayout = dotLayout;
  this.introSliderViewPager = introSliderViewPager;
  this.mDotView = mDotView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent and no attaching, leaving placement of the root to the caller.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The inflater is always told not to attach, so root is the layout's own root view; the parent
  // only supplies its layout parameters.
  View root = inflater.inflate(R.layout.activity_intro, parent, false);
  if (attachToParent) {
    // The explicit add runs only when attachToParent is true.
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityIntroBinding bind(@NonNull View rootView) {
  // Tracks the id being looked up, so the id that failed is still known after a break.
  int id;
  // Each null lookup breaks to the error path after this block; success returns from inside it.
  missingId: {
    id = R.id.adLayout;
    FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
    if (adLayout == null) {
      break missingId;
    }

    id = R.id.btnGetStart;
    MaterialButton btnGetStart = ViewBindings.findChildViewById(rootView, id);
    if (btnGetStart == null) {
      break missingId;
    }

    id = R.id.btnSkip;
    TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
    if (btnSkip == null) {
      break missingId;
    }

    id = R.id.dotLayout;
    RelativeLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
    if (dotLayout == null) {
      break missingId;
    }

    id = R.id.introSliderViewPager;
    ViewPager2 introSliderViewPager = ViewBindings.findChildViewById(rootView, id);
    if (introSliderViewPager == null) {
      break missingId;
    }

    id = R.id.mDotView;
    // Returns null if no view has this id; if the view found is not a DotView, the assignment's
    // cast throws ClassCastException instead.
    DotView mDotView = ViewBindings.findChildViewById(rootView, id);
    if (mDotView == null) {
      break missingId;
    }

    // The cast requires the inflated root to be a ConstraintLayout.
    return new ActivityIntroBinding((ConstraintLayout) rootView, adLayout, btnGetStart, btnSkip,
        dotLayout, introSliderViewPager, mDotView);
  }
  // Resolves the missing id to its resource name for the exception message, e.g.
  // package:id/mDotView.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
