/*
 * Gives typed access to find_files_layout, a LinearLayout root holding a RecyclerView with the
 * recycler_view_files id plus the text_view_files_not_found and text_view_title TextViews. Both
 * inflate overloads hand their view to bind. bind requires all three children and throws, naming
 * the first one that is absent.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class FindFilesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewFiles;

  @NonNull
  public final TextView textViewFilesNotFound;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private FindFilesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewFiles, @NonNull TextView textViewFilesNotFound,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewFiles = recyclerViewFiles;
    this.textViewFilesNotFound = textViewFilesNotFound;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFilesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindFilesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. It matters only as the source of layout params and, when
    // attachToParent is true, as the container the view is added to.
    View root = inflater.inflate(R.layout.find_files_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFilesLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so the labeled break carries out exactly the id that
    // failed. For example, a missing recycler_view_files stops at the first check and the two
    // TextViews are never searched for.
    missingId: {
      id = R.id.recycler_view_files;
      RecyclerView recyclerViewFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFiles == null) {
        break missingId;
      }

      id = R.id.text_view_files_not_found;
      TextView textViewFilesNotFound = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilesNotFound == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes that is the layout's root type; otherwise this throws
      // ClassCastException.
      return new FindFilesLayoutBinding((LinearLayout) rootView, recyclerViewFiles,
          textViewFilesNotFound, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
