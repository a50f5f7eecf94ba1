/*
 * Gives typed access to the fragment_advertising_dialog layout: a ConstraintLayout root with a
 * close ImageView, a title TextView, a LinearLayout background and an embedded button layout. The
 * embedded layout is exposed as its own ButtonWithTextAndIconBinding. bind finds the embedded view
 * first and passes it to ButtonWithTextAndIconBinding.bind, then checks the other three children,
 * so an exception can come from either binding.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class FragmentAdvertisingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its own fields give the button, icon and title inside the
   * embedded layout.
   */
  @NonNull
  public final ButtonWithTextAndIconBinding checkNetworkButtonLayout;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout transparentBackground;

  private FragmentAdvertisingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithTextAndIconBinding checkNetworkButtonLayout,
      @NonNull ImageView imageViewClose, @NonNull TextView textViewTitle,
      @NonNull LinearLayout transparentBackground) {
    this.rootView = rootView;
    this.checkNetworkButtonLayout = checkNetworkButtonLayout;
    this.imageViewClose = imageViewClose;
    this.textViewTitle = textViewTitle;
    this.transparentBackground = transparentBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertisingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertisingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_advertising_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertisingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check_network_button_layout;
      // Typed as a plain View because only its presence matters here; the nested bind does the
      // typed lookups.
      View checkNetworkButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkNetworkButtonLayout == null) {
        break missingId;
      }
      // If the embedded layout lacks one of its own children, ButtonWithTextAndIconBinding.bind
      // throws its own NullPointerException naming that inner id. That exception passes straight
      // out of this method, because the handler below only covers ids in this layout.
      ButtonWithTextAndIconBinding binding_checkNetworkButtonLayout = ButtonWithTextAndIconBinding.bind(checkNetworkButtonLayout);

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.transparent_background;
      LinearLayout transparentBackground = ViewBindings.findChildViewById(rootView, id);
      if (transparentBackground == null) {
        break missingId;
      }

      return new FragmentAdvertisingDialogBinding((ConstraintLayout) rootView,
          binding_checkNetworkButtonLayout, imageViewClose, textViewTitle, transparentBackground);
    }
    // Reached only through a break, with id set to whichever of this layout's four ids was looked
    // up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
