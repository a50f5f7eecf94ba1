/*
 * Binds the fragment_data_leak_email layout, whose views include an EditText for an email address,
 * a check button container, a module icon, two text views and a toolbar. bind looks up all six by
 * id in field order, wraps the button container and the toolbar in their own binding types, and
 * passes everything to the private constructor. inflate builds the tree and delegates to bind, and
 * a missing view ends the process with a NullPointerException carrying its resource name.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class FragmentDataLeakEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: the container found under check_email_button_layout is wrapped
   * by ButtonWithTextAndIconBinding.bind.
   */
  @NonNull
  public final ButtonWithTextAndIconBinding checkEmailButtonLayout;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final ImageView imageViewModuleIcon;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewEnterEmail;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  private FragmentDataLeakEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithTextAndIconBinding checkEmailButtonLayout,
      @NonNull EditText editTextEmail, @NonNull ImageView imageViewModuleIcon,
      @NonNull TextView textViewDescription, @NonNull TextView textViewEnterEmail,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.checkEmailButtonLayout = checkEmailButtonLayout;
    this.editTextEmail = editTextEmail;
    this.imageViewModuleIcon = imageViewModuleIcon;
    this.textViewDescription = textViewDescription;
    this.textViewEnterEmail = textViewEnterEmail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataLeakEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataLeakEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root gets layout params derived from parent; it is added
    // by addView only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_data_leak_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataLeakEmailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check_email_button_layout;
      View checkEmailButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkEmailButtonLayout == null) {
        break missingId;
      }
      ButtonWithTextAndIconBinding binding_checkEmailButtonLayout = ButtonWithTextAndIconBinding.bind(checkEmailButtonLayout);

      id = R.id.edit_text_email;
      // The local's type decides the cast in findChildViewById, so the view under edit_text_email
      // must be an EditText or the assignment fails with ClassCastException.
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.image_view_module_icon;
      ImageView imageViewModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewModuleIcon == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_enter_email;
      TextView textViewEnterEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnterEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // Reached only after all six lookups succeeded, so every stored reference is non-null;
      // rootView must be a ConstraintLayout for the cast.
      return new FragmentDataLeakEmailBinding((ConstraintLayout) rootView,
          binding_checkEmailButtonLayout, editTextEmail, imageViewModuleIcon, textViewDescription,
          textViewEnterEmail, binding_toolbar);
    }
    // Only the first missing id is reported, since the lookups stop at the first null; with both
    // the email field and the toolbar absent, the message names edit_text_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
