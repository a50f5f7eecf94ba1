/*
 * Wraps the item_found_title layout, a FrameLayout root with one required TextView under
 * text_view_title, which inflate and bind expose as textViewTitle. A missing TextView makes bind
 * throw a NullPointerException naming the id.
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

public final class ItemFoundTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewTitle;

  private ItemFoundTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoundTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoundTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned root is the layout's own FrameLayout
    // and not parent. Attaching, when asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_found_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoundTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    missingId: {
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Casting assumes the root is a FrameLayout; another root type throws ClassCastException.
      return new ItemFoundTitleBinding((FrameLayout) rootView, textViewTitle);
    }
    // The only id that can reach this point is R.id.text_view_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
