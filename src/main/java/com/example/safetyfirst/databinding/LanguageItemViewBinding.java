/*
 * Wraps the language_item_view layout, exposing the checkmark image and the language label as
 * fields. inflate loads the layout and calls bind, which requires both views under the root and
 * checks image_view_checkmark before text_view_language. It throws a NullPointerException naming
 * the first one that is absent.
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

public final class LanguageItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCheckmark;

  @NonNull
  public final TextView textViewLanguage;

  /**
   * Private, so bind is the only way to create an instance, and both fields are known to be
   * non-null once constructed.
   */
  private LanguageItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCheckmark, @NonNull TextView textViewLanguage) {
    this.rootView = rootView;
    this.imageViewCheckmark = imageViewCheckmark;
    this.textViewLanguage = textViewLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root. If a parent is given, it only
    // supplies layout params here, and attachToParent set to true needs it non-null.
    View root = inflater.inflate(R.layout.language_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // If both views are missing, only image_view_checkmark is reported, because the lookups stop
    // at the first failure.
    missingId: {
      id = R.id.image_view_checkmark;
      ImageView imageViewCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckmark == null) {
        break missingId;
      }

      id = R.id.text_view_language;
      TextView textViewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textViewLanguage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new LanguageItemViewBinding((ConstraintLayout) rootView, imageViewCheckmark,
          textViewLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
