/*
 * Binds the views of the fragment_network_exception_dialog layout: one included button layout,
 * wrapped in its own binding, plus two images, a progress bar and a title text. bind looks them up
 * by ID in that order and builds the instance only when all five are found. Otherwise it throws a
 * NullPointerException with the first missing ID's resource name.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class FragmentNetworkExceptionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a ButtonWithTextAndIconBinding built from the view found under
   * check_network_button_layout, not that view itself.
   */
  @NonNull
  public final ButtonWithTextAndIconBinding checkNetworkButtonLayout;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewTitle;

  private FragmentNetworkExceptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithTextAndIconBinding checkNetworkButtonLayout,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.checkNetworkButtonLayout = checkNetworkButtonLayout;
    this.imageViewClose = imageViewClose;
    this.imageViewIcon = imageViewIcon;
    this.progressBar = progressBar;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkExceptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkExceptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout's root comes back for bind. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_network_exception_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkExceptionDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Every break leaves this block early and skips the constructor, so the throw after the block
    // runs only for a missing view.
    missingId: {
      id = R.id.check_network_button_layout;
      View checkNetworkButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkNetworkButtonLayout == null) {
        break missingId;
      }
      ButtonWithTextAndIconBinding binding_checkNetworkButtonLayout = ButtonWithTextAndIconBinding.bind(checkNetworkButtonLayout);

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // progress_bar is also the ID that FragmentNewAppBinding looks up. Each lookup searches only
      // under its own rootView, so the two layouts do not interfere.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind was given a root of another
      // type.
      return new FragmentNetworkExceptionDialogBinding((ConstraintLayout) rootView,
          binding_checkNetworkButtonLayout, imageViewClose, imageViewIcon, progressBar,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
