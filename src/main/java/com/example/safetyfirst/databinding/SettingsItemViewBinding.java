/*
 * Binds the settings_item_view layout: a ConstraintLayout root with an icon, a title text and an
 * arrow image. Inflate creates the views and bind resolves them. Bind checks the arrow, the icon
 * and the title in that order, so the first missing one is the id reported. The root type returned
 * by getRoot is fixed by the cast in bind.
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

public final class SettingsItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewSettingsIcon;

  @NonNull
  public final TextView textViewSettingsTitle;

  /**
   * Private; bind is the only caller and passes views it has already found, so every field is
   * non-null once an instance exists.
   */
  private SettingsItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewArrow, @NonNull ImageView imageViewSettingsIcon,
      @NonNull TextView textViewSettingsTitle) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.imageViewSettingsIcon = imageViewSettingsIcon;
    this.textViewSettingsTitle = textViewSettingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent's layout params available, but attachment is left to the
    // next step, so bind still receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.settings_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.image_view_arrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.image_view_settings_icon;
      ImageView imageViewSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettingsIcon == null) {
        break missingId;
      }

      id = R.id.text_view_settings_title;
      TextView textViewSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingsTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all three
      // lookups have succeeded.
      return new SettingsItemViewBinding((ConstraintLayout) rootView, imageViewArrow,
          imageViewSettingsIcon, textViewSettingsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
