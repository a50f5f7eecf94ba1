/*
 * Builds the fragment_big_file_module layout and exposes its views through final fields. These are
 * a button layout, an empty-list block with title and description, a file RecyclerView, four
 * images, a frame, a description sub-layout and a toolbar. inflate produces the tree and calls
 * bind, which resolves every required id in order and wraps the three included layouts. Only when
 * all are found does bind call the private constructor. The first absent id makes bind throw
 * instead.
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

/**
 * A holder with no behaviour beyond its references, which never change after bind creates it.
 */
public final class FragmentBigFileModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included button layout, not the view, so its inner views are reached
   * through that binding.
   */
  @NonNull
  public final ButtonWithTextAndIconBinding deleteOrBackButtonLayout;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final FrameLayout frameLayoutWifi;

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
   * Reachable only from bind, which has already confirmed that each of the thirteen arguments
   * exists.
   */
  private FragmentBigFileModuleBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Same as passing a null parent and false, so the new root is left detached.
   */
  @NonNull
  public static FragmentBigFileModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBigFileModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, LayoutInflater returns the new root rather than parent; addView below does
    // the attaching separately.
    View root = inflater.inflate(R.layout.fragment_big_file_module, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBigFileModuleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // The labelled block lets each failed lookup leave with id set to the view that was not found.
    // If recycler_view_file were missing, the description sub-layout would already be bound, and
    // the message would name recycler_view_file.
    missingId: {
      id = R.id.delete_or_back_button_layout;
      View deleteOrBackButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteOrBackButtonLayout == null) {
        break missingId;
      }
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
      // This nested bind can throw for a missing view inside the description layout before later
      // lookups run.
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

      // Runs only after all twelve lookups succeeded; the cast fails if the root is not a
      // ConstraintLayout.
      return new FragmentBigFileModuleBinding((ConstraintLayout) rootView,
          binding_deleteOrBackButtonLayout, emptyListLayout, frameLayoutWifi, imageViewBig,
          imageViewMiddle, imageViewSmall, imageViewWifi, binding_moduleDescriptionLayout,
          recyclerViewFile, textViewEmptyDescription, textViewEmptyTitle, binding_toolbar);
    }
    // Reached only by a break; getResourceName turns the saved id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
