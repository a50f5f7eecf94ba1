/*
 * Gives typed access to the layout_system_info_item views: a copy icon, a description text and a
 * title text under a ConstraintLayout root. Both inflate overloads build the tree and pass its
 * root to bind. bind finds the three children by id and constructs the object only when all are
 * present; otherwise it throws with the name of the first absent id.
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

public final class LayoutSystemInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCopy;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private LayoutSystemInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCopy, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewCopy = imageViewCopy;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSystemInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSystemInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the inflated root reaches bind rather
    // than the parent. The parent only lends layout params here.
    View root = inflater.inflate(R.layout.layout_system_info_item, parent, false);
    // Needs a non-null parent when true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSystemInfoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order image, description, title, and that is also the order of
      // reporting. If the image and title are both absent, only image_view_copy appears in the
      // message.
      ImageView imageViewCopy = ViewBindings.findChildViewById(rootView, R.id.image_view_copy);
      if (imageViewCopy == null) {
        id = R.id.image_view_copy;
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

      // The cast to ConstraintLayout comes after all three children were found, so a root of
      // another type fails here with ClassCastException.
      return new LayoutSystemInfoItemBinding((ConstraintLayout) rootView, imageViewCopy,
          textViewDescription, textViewTitle);
    }
    // getResourceName turns the int id into package:type/name form for the message, e.g.
    // com.example.safetyfirst:id/text_view_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
