/*
 * Gives typed access to the permission_list_item views: a permission icon, a description text and
 * a title text under a ConstraintLayout root. The inflate overloads build the tree and hand its
 * root to bind. bind looks up the three children and constructs the instance only when all are
 * found; otherwise it throws with the first absent id's name.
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

public final class PermissionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPermission;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private PermissionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPermission, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewPermission = imageViewPermission;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the inflated root, not the parent, is returned to bind. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.permission_list_item, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checked in the order icon, description, title. The description and title ids are the same
      // R values used by other layouts, but each lookup only searches under this rootView.
      ImageView imageViewPermission = ViewBindings.findChildViewById(rootView, R.id.image_view_permission);
      if (imageViewPermission == null) {
        id = R.id.image_view_permission;
        break missingId;
      }

      TextView textViewDescription = ViewBindings.findChildViewById(rootView, R.id.text_view_description);
      if (textViewDescription == null) {
        id = R.id.text_view_description;
        break missingId;
      }

      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);
      if (textViewTitle == null) {
        id = R.id.text_view_title;
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new PermissionListItemBinding((ConstraintLayout) rootView, imageViewPermission,
          textViewDescription, textViewTitle);
    }
    // Example: a tree lacking text_view_description yields a message ending in its full resource
    // name, and the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
