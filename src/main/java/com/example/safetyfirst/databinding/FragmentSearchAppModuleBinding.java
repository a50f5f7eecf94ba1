/*
 * Binds the fragment_search_app_module layout, which has a progress bar, a TabLayout, a ViewPager2
 * and an included toolbar wrapped in ToolbarTitleCenterLayoutBinding. inflate loads the layout and
 * gives its root to bind, which checks the four children in field order and builds the holder only
 * when all exist. The first missing id is reported in a NullPointerException.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.safetyfirst.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSearchAppModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * TabLayout and ViewPager2 are bound separately and nothing here links them, so tabs and pages
   * stay unconnected until the caller joins them.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSearchAppModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, returning a detached root.
   */
  @NonNull
  public static FragmentSearchAppModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAppModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; attaching, when requested, happens
    // in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_app_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAppModuleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the view that was not found.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and wrapped by its own binding below; only that
      // holder is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentSearchAppModuleBinding((ConstraintLayout) rootView, progressBar, tabLayout,
          binding_toolbar, viewPager);
    }
    // Also reached when the toolbar is absent, since its check breaks out like the others.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
