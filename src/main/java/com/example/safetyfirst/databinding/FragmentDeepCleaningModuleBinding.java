/*
 * Builds the deep-cleaning module screen from R.layout.fragment_deep_cleaning_module through
 * inflate, then bind. bind resolves nine required children: four SettingsItemView rows, two
 * progress views, two text views and the toolbar. Only the toolbar is an included sub-layout
 * wrapped in its own binding. Lookups run in a fixed order and stop at the first absent ID,
 * throwing instead of returning a partly filled object. All fields are final and set once by the
 * private constructor, so each inflation needs a new binding.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;
import com.example.safetyfirst.presentation.view.SettingsItemView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentDeepCleaningModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four rows map to IDs item_1 through item_4 in that order; renaming one of those IDs in the
   * layout makes its lookup in bind fail.
   */
  @NonNull
  public final SettingsItemView item1;

  @NonNull
  public final SettingsItemView item2;

  @NonNull
  public final SettingsItemView item3;

  @NonNull
  public final SettingsItemView item4;

  @NonNull
  public final ProgressBar loadProgressBar;

  /**
   * A material CircularProgressIndicator, separate from the plain ProgressBar in loadProgressBar;
   * bind requires both to be present.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView textViewProgress;

  @NonNull
  public final TextView textViewScanning;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  private FragmentDeepCleaningModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsItemView item1, @NonNull SettingsItemView item2,
      @NonNull SettingsItemView item3, @NonNull SettingsItemView item4,
      @NonNull ProgressBar loadProgressBar, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView textViewProgress, @NonNull TextView textViewScanning,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.loadProgressBar = loadProgressBar;
    this.progressBar = progressBar;
    this.textViewProgress = textViewProgress;
    this.textViewScanning = textViewScanning;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeepCleaningModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root
    // carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeepCleaningModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than parent, so bind gets the
    // ConstraintLayout it casts. Adding to parent happens afterwards, which means attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_deep_cleaning_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeepCleaningModuleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. When a search returns null, the break
    // leaves this block with that ID, and the code after the block turns it into the error
    // message.
    missingId: {
      id = R.id.item_1;
      // findChildViewById returns the view as the declared local type, so a child whose ID matches
      // but whose class differs shows up as a ClassCastException here, not as a missing view.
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

      id = R.id.load_progress_bar;
      ProgressBar loadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view_progress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      id = R.id.text_view_scanning;
      TextView textViewScanning = ViewBindings.findChildViewById(rootView, id);
      if (textViewScanning == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar ID points at an included sub-layout, so the found view is handed to
      // ToolbarTitleCenterLayoutBinding.bind instead of being stored directly.
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // Reached only when all nine lookups succeeded; the cast requires the passed root to be a
      // ConstraintLayout.
      return new FragmentDeepCleaningModuleBinding((ConstraintLayout) rootView, item1, item2, item3,
          item4, loadProgressBar, progressBar, textViewProgress, textViewScanning, binding_toolbar);
    }
    // The resource name has the form package:type/entry. For example, an absent item_3 yields a
    // message ending in id/item_3, because that ID was the last one written to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
