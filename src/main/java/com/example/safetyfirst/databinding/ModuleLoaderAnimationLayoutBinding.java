/*
 * Exposes the four ImageViews of module_loader_animation_layout (big, middle and small circles
 * plus a module icon) under a FrameLayout root. inflate builds the tree and defers to bind. bind
 * finds the four images by id in a fixed order and constructs the instance only when all exist.
 * All four fields share one type, so bind checks each id's presence and type but cannot tell
 * whether a view plays its intended role.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class ModuleLoaderAnimationLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the tree root to FrameLayout, so another root type fails with
   * ClassCastException once all four images are found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewBigCircle;

  @NonNull
  public final ImageView imageViewMiddleCircle;

  @NonNull
  public final ImageView imageViewModuleIcon;

  @NonNull
  public final ImageView imageViewSmallCircle;

  private ModuleLoaderAnimationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewBigCircle, @NonNull ImageView imageViewMiddleCircle,
      @NonNull ImageView imageViewModuleIcon, @NonNull ImageView imageViewSmallCircle) {
    this.rootView = rootView;
    this.imageViewBigCircle = imageViewBigCircle;
    this.imageViewMiddleCircle = imageViewMiddleCircle;
    this.imageViewModuleIcon = imageViewModuleIcon;
    this.imageViewSmallCircle = imageViewSmallCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLoaderAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLoaderAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; with true the inflater would return the
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.module_loader_animation_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLoaderAnimationLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Order is big, middle, icon, small. If the middle circle and icon are both absent, the
      // message names image_view_middle_circle only.
      ImageView imageViewBigCircle = ViewBindings.findChildViewById(rootView, R.id.image_view_big_circle);
      if (imageViewBigCircle == null) {
        id = R.id.image_view_big_circle;
        break missingId;
      }

      ImageView imageViewMiddleCircle = ViewBindings.findChildViewById(rootView, R.id.image_view_middle_circle);
      if (imageViewMiddleCircle == null) {
        id = R.id.image_view_middle_circle;
        break missingId;
      }

      ImageView imageViewModuleIcon = ViewBindings.findChildViewById(rootView, R.id.image_view_module_icon);
      if (imageViewModuleIcon == null) {
        id = R.id.image_view_module_icon;
        break missingId;
      }

      ImageView imageViewSmallCircle = ViewBindings.findChildViewById(rootView, R.id.image_view_small_circle);
      if (imageViewSmallCircle == null) {
        id = R.id.image_view_small_circle;
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so the constructor never receives
      // null.
      return new ModuleLoaderAnimationLayoutBinding((FrameLayout) rootView, imageViewBigCircle,
          imageViewMiddleCircle, imageViewModuleIcon, imageViewSmallCircle);
    }
    // Reached only through a break. id then holds the first absent image's id, which
    // getResourceName turns into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
