/*
 * Gives typed access to the ram_circle_layout views: three image views and a nested
 * percent-progress sub-layout under a FrameLayout root. Callers either inflate the layout,
 * optionally attaching it to a parent, or bind an existing root; both paths run the same id
 * lookups. The progress child is bound through ProgressBarWithPercentInCenterBinding, which in
 * turn binds the ring layout, so one call here resolves three levels of views.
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

public final class RamCircleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewBig;

  @NonNull
  public final ImageView imageViewMiddle;

  @NonNull
  public final ImageView imageViewSmall;

  /**
   * The percent text and ring indicator are reached through this binding's own fields, for example
   * progressBarLayout.ringProgressBarLayout.progressBar.
   */
  @NonNull
  public final ProgressBarWithPercentInCenterBinding progressBarLayout;

  private RamCircleLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewBig,
      @NonNull ImageView imageViewMiddle, @NonNull ImageView imageViewSmall,
      @NonNull ProgressBarWithPercentInCenterBinding progressBarLayout) {
    this.rootView = rootView;
    this.imageViewBig = imageViewBig;
    this.imageViewMiddle = imageViewMiddle;
    this.imageViewSmall = imageViewSmall;
    this.progressBarLayout = progressBarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RamCircleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RamCircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false sizes any root layout params against parent while
    // leaving the add to the explicit step below.
    View root = inflater.inflate(R.layout.ram_circle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RamCircleLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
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

      id = R.id.progress_bar_layout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      // Runs only after the three image views were found; a view missing deeper in the nested
      // layouts throws from that nested bind with its own id, such as text_view_progress_percent.
      ProgressBarWithPercentInCenterBinding binding_progressBarLayout = ProgressBarWithPercentInCenterBinding.bind(progressBarLayout);

      // The root must be a FrameLayout for this cast to succeed.
      return new RamCircleLayoutBinding((FrameLayout) rootView, imageViewBig, imageViewMiddle,
          imageViewSmall, binding_progressBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
