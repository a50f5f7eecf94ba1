/*
 * Binds the views of the fragment_permission_dialog layout to typed fields so callers reach them
 * without repeated lookups. Either inflate overload loads the layout and passes its root to bind.
 * bind finds each of the seven required children by id and, only when all are present, builds the
 * holder through the private constructor. A missing child ends binding with a NullPointerException
 * naming its id, so a returned holder never carries a null field.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class FragmentPermissionDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts the
   * view it receives to ConstraintLayout, so a layout whose root has another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewAccess;

  @NonNull
  public final TextView textViewAccessDescription;

  @NonNull
  public final TextView textViewSafetyFirst;

  private FragmentPermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewLogo,
      @NonNull TextView textViewAccess, @NonNull TextView textViewAccessDescription,
      @NonNull TextView textViewSafetyFirst) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.frameLayout = frameLayout;
    this.imageViewClose = imageViewClose;
    this.imageViewLogo = imageViewLogo;
    this.textViewAccess = textViewAccess;
    this.textViewAccessDescription = textViewAccessDescription;
    this.textViewSafetyFirst = textViewSafetyFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; use the three-argument form when one is available.
   */
  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose: with true, LayoutInflater returns the parent instead of the
    // layout root, and bind needs the root. The parent, when given, still supplies layout params,
    // and attaching happens by hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in field order and the first absent one stops the search: if both
   * continue_button and text_view_access are missing, the error names continue_button because it
   * is looked up first.
   */
  @NonNull
  public static FragmentPermissionDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the view that was not found.
    int id;
    missingId: {
      id = R.id.continue_button;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the id is not found.
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.text_view_access;
      TextView textViewAccess = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccess == null) {
        break missingId;
      }

      id = R.id.text_view_access_description;
      TextView textViewAccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccessDescription == null) {
        break missingId;
      }

      id = R.id.text_view_safety_first;
      TextView textViewSafetyFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewSafetyFirst == null) {
        break missingId;
      }

      return new FragmentPermissionDialogBinding((ConstraintLayout) rootView, continueButton,
          frameLayout, imageViewClose, imageViewLogo, textViewAccess, textViewAccessDescription,
          textViewSafetyFirst);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
