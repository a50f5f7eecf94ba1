/*
 * Wraps the item_found_empty_list layout, whose FrameLayout root must hold a TextView under
 * text_view_files_not_found. inflate loads the layout, and bind checks for that one view, throwing
 * a NullPointerException with the resource name if it is absent.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class ItemFoundEmptyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewFilesNotFound;

  private ItemFoundEmptyListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewFilesNotFound) {
    this.rootView = rootView;
    this.textViewFilesNotFound = textViewFilesNotFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoundEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoundEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed through, so bind always
    // receives the FrameLayout root; a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.item_found_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoundEmptyListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.text_view_files_not_found;
      TextView textViewFilesNotFound = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilesNotFound == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ItemFoundEmptyListBinding((FrameLayout) rootView, textViewFilesNotFound);
    }
    // With a single lookup, id can only be R.id.text_view_files_not_found when this point is
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
