/*
 * Binds toolbar_title_center_layout: a ConstraintLayout root with a back image, an end image and a
 * title text. Views are resolved once in bind and held in final fields. If a layout change renames
 * or drops one of these ids, bind throws instead of leaving a null field.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class ToolbarTitleCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final: callers can read the field, but it stays fixed for the life of the binding.
   */
  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewEndBorder;

  @NonNull
  public final TextView textViewToolbarTitle;

  private ToolbarTitleCenterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewEndBorder,
      @NonNull TextView textViewToolbarTitle) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewEndBorder = imageViewEndBorder;
    this.textViewToolbarTitle = textViewToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate itself, so the returned root is always the
    // layout's own root and not parent.
    View root = inflater.inflate(R.layout.toolbar_title_center_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleCenterLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_end_border;
      ImageView imageViewEndBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndBorder == null) {
        break missingId;
      }

      // Searched last; if both images are found but this view is missing, the exception names
      // text_view_toolbar_title.
      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarTitleCenterLayoutBinding((ConstraintLayout) rootView, imageViewBack,
          imageViewEndBorder, textViewToolbarTitle);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
