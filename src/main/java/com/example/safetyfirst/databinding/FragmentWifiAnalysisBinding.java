/*
 * Wraps the fragment_wifi_analysis layout so callers reach its views through typed fields instead
 * of repeated id lookups. Either inflate overload loads the layout and passes its root to bind, or
 * a caller with an existing view tree calls bind directly. bind looks up nine required views in a
 * fixed order and builds the binding only when all of them are present. The first absent id ends
 * the search and becomes a NullPointerException naming that resource.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;
import com.example.safetyfirst.presentation.view.SettingsItemView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * All fields are final and set once by the private constructor, so a binding stays tied to the one
 * view tree it was bound to; re-inflating the layout needs a new binding.
 */
public final class FragmentWifiAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingsItemView item1;

  @NonNull
  public final SettingsItemView item2;

  @NonNull
  public final SettingsItemView item3;

  @NonNull
  public final SettingsItemView item4;

  @NonNull
  public final SettingsItemView item5;

  @NonNull
  public final SettingsItemView item6;

  @NonNull
  public final SettingsItemView item7;

  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * Held as a nested binding rather than a raw View, so the toolbar's own child views are reached
   * through this object's fields.
   */
  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  private FragmentWifiAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsItemView item1, @NonNull SettingsItemView item2,
      @NonNull SettingsItemView item3, @NonNull SettingsItemView item4,
      @NonNull SettingsItemView item5, @NonNull SettingsItemView item6,
      @NonNull SettingsItemView item7, @NonNull CircularProgressIndicator progressBar,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself. When a
    // parent is given, it is still used to build the root's layout params, and attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.fragment_wifi_analysis, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiAnalysisBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.item_1;
      SettingsItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      SettingsItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      SettingsItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      SettingsItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item_5;
      SettingsItemView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item_6;
      SettingsItemView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item_7;
      SettingsItemView item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, then handed to ToolbarTitleCenterLayoutBinding.bind to get the
      // nested binding stored in the toolbar field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentWifiAnalysisBinding((ConstraintLayout) rootView, item1, item2, item3,
          item4, item5, item6, item7, progressBar, binding_toolbar);
    }
    // Example: if item_1 through item_6 are found but item_7 is not, id still holds R.id.item_7.
    // The message then names that resource, and progress_bar and toolbar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
