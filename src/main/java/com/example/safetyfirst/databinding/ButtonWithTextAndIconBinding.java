/*
 * Gives typed access to the button_with_text_and_icon layout, a ConstraintLayout root holding a
 * Button, an icon ImageView and a title TextView. bind finds the three children in order and
 * throws, naming the first one missing. FragmentAdvertisingDialogBinding also calls this bind to
 * wrap an embedded copy of this layout.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class ButtonWithTextAndIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Always the same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout buttonConstraintLayout;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewButtonTitle;

  private ButtonWithTextAndIconBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout buttonConstraintLayout, @NonNull ImageView imageViewIcon,
      @NonNull TextView textViewButtonTitle) {
    this.rootView = rootView;
    this.button = button;
    this.buttonConstraintLayout = buttonConstraintLayout;
    this.imageViewIcon = imageViewIcon;
    this.textViewButtonTitle = textViewButtonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonWithTextAndIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonWithTextAndIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_with_text_and_icon, parent, false);
    // Throws NullPointerException when attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonWithTextAndIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the message: if the button is present but image_view_icon and
    // text_view_button_title are both missing, the break happens at the icon and the exception
    // names image_view_icon.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Set between the button and icon lookups without touching id, so a later break still
      // reports the icon or title id, never this one.
      ConstraintLayout buttonConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.text_view_button_title;
      TextView textViewButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewButtonTitle == null) {
        break missingId;
      }

      return new ButtonWithTextAndIconBinding((ConstraintLayout) rootView, button,
          buttonConstraintLayout, imageViewIcon, textViewButtonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
