/*
 * Holds typed references to the module_item_view views: a background image, an icon image and a
 * module name text under a ConstraintLayout root. The inflate overloads create the tree and pass
 * its root to bind. bind looks up the three children and constructs the instance only once every
 * lookup has succeeded; otherwise it throws with the name of the first absent id.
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

public final class ModuleItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imageViewBackground and imageViewIcon share a type, so only their ids tell them apart, and
   * bind cannot detect the two ids being swapped in the layout.
   */
  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewModuleName;

  private ModuleItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewIcon,
      @NonNull TextView textViewModuleName) {
    this.rootView = rootView;
    this.imageViewBackground = imageViewBackground;
    this.imageViewIcon = imageViewIcon;
    this.textViewModuleName = textViewModuleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the root itself rather than a parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.module_item_view, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checked in the order background, icon, name. If several are absent, only the first in this
      // order is named.
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, R.id.image_view_background);
      if (imageViewBackground == null) {
        id = R.id.image_view_background;
        break missingId;
      }

      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, R.id.image_view_icon);
      if (imageViewIcon == null) {
        id = R.id.image_view_icon;
        break missingId;
      }

      TextView textViewModuleName = ViewBindings.findChildViewById(rootView, R.id.text_view_module_name);
      if (textViewModuleName == null) {
        id = R.id.text_view_module_name;
        break missingId;
      }

      return new ModuleItemViewBinding((ConstraintLayout) rootView, imageViewBackground, imageViewIcon,
          textViewModuleName);
    }
    // Example: a layout lacking text_view_module_name yields a NullPointerException whose message
    // ends with that id's full resource name, e.g.
    // com.example.safetyfirst:id/text_view_module_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
