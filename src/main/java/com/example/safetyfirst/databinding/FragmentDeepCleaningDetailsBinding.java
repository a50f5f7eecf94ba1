/*
 * Builds the deep-cleaning details screen from R.layout.fragment_deep_cleaning_details and exposes
 * its children as final fields. Each inflate overload ends in bind, which looks up every required
 * child by ID in a fixed order. The clean button, the module description and the toolbar are
 * included sub-layouts, so bind wraps each in its own binding. The progress bar and the file list
 * are stored as found. If any child is absent, bind throws, so a binding object exists only when
 * all five children are present.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class FragmentDeepCleaningDetailsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed view to that type; getRoot hands back
   * this same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonWithTextAndIconBinding cleanButtonLayout;

  @NonNull
  public final ProgressBar loadProgressBar;

  @NonNull
  public final ModuleDescriptionLayoutBinding moduleDescriptionLayout;

  @NonNull
  public final RecyclerView recyclerViewFiles;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  private FragmentDeepCleaningDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithTextAndIconBinding cleanButtonLayout,
      @NonNull ProgressBar loadProgressBar,
      @NonNull ModuleDescriptionLayoutBinding moduleDescriptionLayout,
      @NonNull RecyclerView recyclerViewFiles,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.cleanButtonLayout = cleanButtonLayout;
    this.loadProgressBar = loadProgressBar;
    this.moduleDescriptionLayout = moduleDescriptionLayout;
    this.recyclerViewFiles = recyclerViewFiles;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeepCleaningDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeepCleaningDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, which is the
    // view bind must receive; parent still supplies layout params. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_deep_cleaning_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeepCleaningDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, and a failed search breaks out of this
    // labeled block with id still naming that view. The error below therefore reports the first
    // missing child in this order.
    missingId: {
      id = R.id.clean_button_layout;
      View cleanButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cleanButtonLayout == null) {
        break missingId;
      }
      ButtonWithTextAndIconBinding binding_cleanButtonLayout = ButtonWithTextAndIconBinding.bind(cleanButtonLayout);

      id = R.id.load_progress_bar;
      ProgressBar loadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressBar == null) {
        break missingId;
      }

      id = R.id.module_description_layout;
      View moduleDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleDescriptionLayout == null) {
        break missingId;
      }
      ModuleDescriptionLayoutBinding binding_moduleDescriptionLayout = ModuleDescriptionLayoutBinding.bind(moduleDescriptionLayout);

      id = R.id.recycler_view_files;
      RecyclerView recyclerViewFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFiles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentDeepCleaningDetailsBinding((ConstraintLayout) rootView,
          binding_cleanButtonLayout, loadProgressBar, binding_moduleDescriptionLayout,
          recyclerViewFiles, binding_toolbar);
    }
    // getResourceName returns the form package:type/entry, so a missing load progress bar gives a
    // message ending in id/load_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
