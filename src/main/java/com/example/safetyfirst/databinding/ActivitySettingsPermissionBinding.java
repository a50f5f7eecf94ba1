/*
 * Gives typed access to the activity_settings_permission layout, whose root is a FrameLayout
 * holding an inner FrameLayout, a logo ImageView and a TextView. bind checks these three children
 * in order and throws, naming the first one that is absent. The paddingLayout field is not looked
 * up at all; it is the root view itself.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class ActivitySettingsPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final FrameLayout paddingLayout;

  @NonNull
  public final TextView textViewSafetyFirst;

  private ActivitySettingsPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageViewLogo,
      @NonNull FrameLayout paddingLayout, @NonNull TextView textViewSafetyFirst) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageViewLogo = imageViewLogo;
    this.paddingLayout = paddingLayout;
    this.textViewSafetyFirst = textViewSafetyFirst;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_settings_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is rewritten before each lookup, so breaking out leaves it pointing at the missing view.
    // If frame_layout is absent, image_view_logo and text_view_safety_first are never checked.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      // No lookup is needed because paddingLayout and rootView are the same object, so the binding
      // stores the root twice. id is left unchanged because this step can only fail with a
      // ClassCastException.
      FrameLayout paddingLayout = (FrameLayout) rootView;

      id = R.id.text_view_safety_first;
      TextView textViewSafetyFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewSafetyFirst == null) {
        break missingId;
      }

      return new ActivitySettingsPermissionBinding((FrameLayout) rootView, frameLayout,
          imageViewLogo, paddingLayout, textViewSafetyFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
