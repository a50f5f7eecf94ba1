/*
 * Holds typed references to the views of the splash screen layout. These include an activate
 * button, a logo, an included privacy policy checkbox layout, a progress bar in a frame with a
 * percent label, and two title texts. inflate inflates R.layout.fragment_splash and passes the
 * root to bind, or a caller with an existing view tree calls bind itself. bind checks eight ids in
 * a fixed order and binds the two included layouts as it reaches them. Only after every lookup
 * succeeds is the private constructor called, so no field of a built instance is null. The root
 * must be a ConstraintLayout.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonWithTextAndIconBinding activateButtonLayout;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final PrivacyPolicyCheckboxLayoutBinding privacyPolicyLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressFrameLayout;

  @NonNull
  public final TextView textViewProgressPercent;

  @NonNull
  public final TextView textViewSafetyFirst;

  @NonNull
  public final TextView textViewSmartCleaner;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithTextAndIconBinding activateButtonLayout, @NonNull ImageView imageViewLogo,
      @NonNull PrivacyPolicyCheckboxLayoutBinding privacyPolicyLayout,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressFrameLayout,
      @NonNull TextView textViewProgressPercent, @NonNull TextView textViewSafetyFirst,
      @NonNull TextView textViewSmartCleaner) {
    this.rootView = rootView;
    this.activateButtonLayout = activateButtonLayout;
    this.imageViewLogo = imageViewLogo;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.progressBar = progressBar;
    this.progressFrameLayout = progressFrameLayout;
    this.textViewProgressPercent = textViewProgressPercent;
    this.textViewSafetyFirst = textViewSafetyFirst;
    this.textViewSmartCleaner = textViewSmartCleaner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only provides layout params. Attaching
    // is done below and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activate_button_layout;
      View activateButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateButtonLayout == null) {
        break missingId;
      }
      // Binding the button layout first means a fault inside it is thrown before image_view_logo
      // is even looked up.
      ButtonWithTextAndIconBinding binding_activateButtonLayout = ButtonWithTextAndIconBinding.bind(activateButtonLayout);

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      View privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }
      // A failure inside the checkbox layout's own bind throws here, before the progress views are
      // checked.
      PrivacyPolicyCheckboxLayoutBinding binding_privacyPolicyLayout = PrivacyPolicyCheckboxLayoutBinding.bind(privacyPolicyLayout);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_frame_layout;
      // Looked up after progress_bar, so if both are missing only progress_bar is named in the
      // exception.
      FrameLayout progressFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressFrameLayout == null) {
        break missingId;
      }

      id = R.id.text_view_progress_percent;
      TextView textViewProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressPercent == null) {
        break missingId;
      }

      id = R.id.text_view_safety_first;
      TextView textViewSafetyFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewSafetyFirst == null) {
        break missingId;
      }

      id = R.id.text_view_smart_cleaner;
      TextView textViewSmartCleaner = ViewBindings.findChildViewById(rootView, id);
      if (textViewSmartCleaner == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentSplashBinding((ConstraintLayout) rootView, binding_activateButtonLayout,
          imageViewLogo, binding_privacyPolicyLayout, progressBar, progressFrameLayout,
          textViewProgressPercent, textViewSafetyFirst, textViewSmartCleaner);
    }
    // id holds the id that broke out. For example, if every view up to text_view_safety_first is
    // found but text_view_smart_cleaner is missing, the message names text_view_smart_cleaner by
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
