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

/**
 * This class holds references to views from {@code fragment_whatsapp_cleaning_module.xml} and is used
 * to access views in code.
 */
public final class FragmentWhatsappCleaningModuleBinding implements ViewBinding {
  /**
   * The view at the root of the hierarchy of this binding.
   *
   * @see #getRoot()
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A reference to the view with the ID {@code item_1}.
   */
  @NonNull
  public final SettingsItemView item1;

  /**
   * A reference to the view with the ID {@code item_2}.
   */
  @NonNull
  public final SettingsItemView item2;

  /**
   * A reference to the view with the ID {@code item_3}.
   */
  @NonNull
  public final SettingsItemView item3;

  /**
   * A reference to the view with the ID {@code item_4}.
   */
  @NonNull
  public final SettingsItemView item4;

  /**
   * A reference to the view with the ID {@code load_progress_bar}.
   */
  @NonNull
  public final ProgressBar loadProgressBar;

  /**
   * A reference to the view with the ID {@code progress_bar}.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * A reference to the view with the ID {@code text_view_progress}.
   */
  @NonNull
  public final TextView textViewProgress;

  /**
   * A reference to the view with the ID {@code text_view_scanning}.
   */
  @NonNull
  public final TextView textViewScanning;

  /**
   * A reference to the view with the ID {@code toolbar}.
   */
  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  /**
   * Private, so the only instances come from bind after every lookup has succeeded; none of the
   * public fields is ever null.
   */
  private FragmentWhatsappCleaningModuleBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * This is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsappCleaningModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the layout_
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsappCleaningModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because passing true makes inflate return the
    // parent instead of the new root, and bind would then search the wrong view. The parent is
    // still passed so the root gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.fragment_whatsapp_cleaning_module, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsappCleaningModuleBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing breaks out with its id for the error.
    int id;
    // The return at the end of this block is the only way out without a break. Lookup order only
    // decides which id is reported when several views are missing.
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
      // The toolbar is an included layout. Once its root is found here, it is wrapped in its own
      // binding.
      ToolbarTitleCenterLayoutBinding toolbarBinding = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentWhatsappCleaningModuleBinding((ConstraintLayout) rootView, item1, item2,
          item3, item4, loadProgressBar, progressBar, textViewProgress, textViewScanning,
          toolbarBinding);
    }
    // getResourceName gives the full package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
