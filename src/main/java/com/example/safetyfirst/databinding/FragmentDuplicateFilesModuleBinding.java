/*
 * Builds the duplicate-files module screen from R.layout.fragment_duplicate_files_module and
 * collects its twelve required children into final fields. Three children are included
 * sub-layouts: the delete-or-back button, the module description and the toolbar. bind wraps each
 * of these in its own binding object. The rest are stored as found: the file list, an empty-list
 * group with its title and description, a frame layout and four image views. The field set matches
 * FragmentEmptyFolderModuleBinding in this document, but each class inflates and binds its own
 * layout resource.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class FragmentDuplicateFilesModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included button layout; its inner views are reached through this object
   * rather than by searching the root again.
   */
  @NonNull
  public final ButtonWithTextAndIconBinding deleteOrBackButtonLayout;

  /**
   * The empty-list group, its two text views and the file list are all required, so the layout
   * must contain both the list and the empty-state views for bind to succeed.
   */
  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final FrameLayout frameLayoutWifi;

  /**
   * imageViewBig, imageViewMiddle, imageViewSmall and imageViewWifi are plain ImageViews found by
   * ID; bind checks only that each exists and is an ImageView.
   */
  @NonNull
  public final ImageView imageViewBig;

  @NonNull
  public final ImageView imageViewMiddle;

  @NonNull
  public final ImageView imageViewSmall;

  @NonNull
  public final ImageView imageViewWifi;

  @NonNull
  public final ModuleDescriptionLayoutBinding moduleDescriptionLayout;

  @NonNull
  public final RecyclerView recyclerViewFile;

  @NonNull
  public final TextView textViewEmptyDescription;

  @NonNull
  public final TextView textViewEmptyTitle;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private FragmentDuplicateFilesModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithTextAndIconBinding deleteOrBackButtonLayout,
      @NonNull LinearLayout emptyListLayout, @NonNull FrameLayout frameLayoutWifi,
      @NonNull ImageView imageViewBig, @NonNull ImageView imageViewMiddle,
      @NonNull ImageView imageViewSmall, @NonNull ImageView imageViewWifi,
      @NonNull ModuleDescriptionLayoutBinding moduleDescriptionLayout,
      @NonNull RecyclerView recyclerViewFile, @NonNull TextView textViewEmptyDescription,
      @NonNull TextView textViewEmptyTitle, @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.deleteOrBackButtonLayout = deleteOrBackButtonLayout;
    this.emptyListLayout = emptyListLayout;
    this.frameLayoutWifi = frameLayoutWifi;
    this.imageViewBig = imageViewBig;
    this.imageViewMiddle = imageViewMiddle;
    this.imageViewSmall = imageViewSmall;
    this.imageViewWifi = imageViewWifi;
    this.moduleDescriptionLayout = moduleDescriptionLayout;
    this.recyclerViewFile = recyclerViewFile;
    this.textViewEmptyDescription = textViewEmptyDescription;
    this.textViewEmptyTitle = textViewEmptyTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDuplicateFilesModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuplicateFilesModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the call returns the inflated root instead of parent, which is the view bind
    // expects; parent only contributes layout params. attachToParent true requires a non-null
    // parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_duplicate_files_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuplicateFilesModuleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each first stores its ID in id. A null result breaks out
    // of this labeled block, leaving id on the first missing view for the message after it.
    missingId: {
      id = R.id.delete_or_back_button_layout;
      View deleteOrBackButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteOrBackButtonLayout == null) {
        break missingId;
      }
      // The found view reaches the nested bind only after its null check, so
      // ButtonWithTextAndIconBinding.bind never receives null from here.
      ButtonWithTextAndIconBinding binding_deleteOrBackButtonLayout = ButtonWithTextAndIconBinding.bind(deleteOrBackButtonLayout);

      id = R.id.empty_list_layout;
      LinearLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_wifi;
      FrameLayout frameLayoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutWifi == null) {
        break missingId;
      }

      id = R.id.image_view_big;
      ImageView imageViewBig = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBig == null) {
        break missingId;
      }

      id = R.id.image_view_middle;
      ImageView imageViewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMiddle == null) {
        break missingId;
      }

      id = R.id.image_view_small;
      ImageView imageViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSmall == null) {
        break missingId;
      }

      id = R.id.image_view_wifi;
      ImageView imageViewWifi = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWifi == null) {
        break missingId;
      }

      id = R.id.module_description_layout;
      View moduleDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleDescriptionLayout == null) {
        break missingId;
      }
      // Same pattern as the button: the included description layout gets its own binding, stored
      // instead of the raw view.
      ModuleDescriptionLayoutBinding binding_moduleDescriptionLayout = ModuleDescriptionLayoutBinding.bind(moduleDescriptionLayout);

      id = R.id.recycler_view_file;
      RecyclerView recyclerViewFile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFile == null) {
        break missingId;
      }

      id = R.id.text_view_empty_description;
      TextView textViewEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyDescription == null) {
        break missingId;
      }

      id = R.id.text_view_empty_title;
      TextView textViewEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // Runs only after all twelve lookups passed; the cast throws ClassCastException if the view
      // given to bind is not a ConstraintLayout.
      return new FragmentDuplicateFilesModuleBinding((ConstraintLayout) rootView,
          binding_deleteOrBackButtonLayout, emptyListLayout, frameLayoutWifi, imageViewBig,
          imageViewMiddle, imageViewSmall, imageViewWifi, binding_moduleDescriptionLayout,
          recyclerViewFile, textViewEmptyDescription, textViewEmptyTitle, binding_toolbar);
    }
    // getResourceName yields package:type/entry. For example, a layout without
    // text_view_empty_title produces a message ending in id/text_view_empty_title. No binding is
    // returned in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
