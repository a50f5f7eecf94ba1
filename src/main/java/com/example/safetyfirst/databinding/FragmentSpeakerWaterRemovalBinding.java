/*
 * Holds typed references to the views of the speaker water removal screen layout. These include a
 * background image, a progress bar inside a frame, a percent label, a Lottie pulse animation, a
 * start button, an instruction text and a toolbar. inflate inflates
 * R.layout.fragment_speaker_water_removal and gives the root to bind, or bind is called directly
 * on an existing view tree. bind checks eight ids in a fixed order, binding the two included
 * layouts along the way. It calls the private constructor only when every view is present, so
 * callers can rely on all fields being non-null. The root must be a ConstraintLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.example.safetyfirst.R;

public final class FragmentSpeakerWaterRemovalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPhoneBackground;

  /**
   * Found under progress_bar; progressFrameLayout and textViewProgressPercent are separate views,
   * so updating the bar does not change the percent text.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The frame found under progress_frame_layout, stored as its own reference apart from the bar it
   * contains in the layout.
   */
  @NonNull
  public final FrameLayout progressFrameLayout;

  /**
   * Lottie view stored directly, so playback is driven through this reference.
   */
  @NonNull
  public final LottieAnimationView pulseAnimation;

  /**
   * Binding of the included button layout found under start_removal_button_layout, giving access
   * to the button's own text and icon views.
   */
  @NonNull
  public final ButtonWithTextAndIconBinding startRemovalButtonLayout;

  @NonNull
  public final TextView textViewProgressPercent;

  @NonNull
  public final TextView textViewTurnAudio;

  /**
   * Binding of the included toolbar layout.
   */
  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  private FragmentSpeakerWaterRemovalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPhoneBackground, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressFrameLayout, @NonNull LottieAnimationView pulseAnimation,
      @NonNull ButtonWithTextAndIconBinding startRemovalButtonLayout,
      @NonNull TextView textViewProgressPercent, @NonNull TextView textViewTurnAudio,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.imageViewPhoneBackground = imageViewPhoneBackground;
    this.progressBar = progressBar;
    this.progressFrameLayout = progressFrameLayout;
    this.pulseAnimation = pulseAnimation;
    this.startRemovalButtonLayout = startRemovalButtonLayout;
    this.textViewProgressPercent = textViewProgressPercent;
    this.textViewTurnAudio = textViewTurnAudio;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakerWaterRemovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakerWaterRemovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; the parent, if given, only shapes layout params.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_speaker_water_removal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakerWaterRemovalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view_phone_background;
      ImageView imageViewPhoneBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoneBackground == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_frame_layout;
      FrameLayout progressFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressFrameLayout == null) {
        break missingId;
      }

      id = R.id.pulse_animation;
      LottieAnimationView pulseAnimation = ViewBindings.findChildViewById(rootView, id);
      if (pulseAnimation == null) {
        break missingId;
      }

      id = R.id.start_removal_button_layout;
      View startRemovalButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (startRemovalButtonLayout == null) {
        break missingId;
      }
      // Binding the included button here means a fault inside its layout is thrown before
      // text_view_progress_percent and the remaining ids are checked.
      ButtonWithTextAndIconBinding binding_startRemovalButtonLayout = ButtonWithTextAndIconBinding.bind(startRemovalButtonLayout);

      id = R.id.text_view_progress_percent;
      TextView textViewProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressPercent == null) {
        break missingId;
      }

      id = R.id.text_view_turn_audio;
      TextView textViewTurnAudio = ViewBindings.findChildViewById(rootView, id);
      if (textViewTurnAudio == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last id checked, so its nested bind runs only after the seven other
      // views were found.
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // All eight lookups succeeded; the cast throws ClassCastException if the root view is not a
      // ConstraintLayout.
      return new FragmentSpeakerWaterRemovalBinding((ConstraintLayout) rootView,
          imageViewPhoneBackground, progressBar, progressFrameLayout, pulseAnimation,
          binding_startRemovalButtonLayout, textViewProgressPercent, textViewTurnAudio,
          binding_toolbar);
    }
    // id holds the id whose lookup broke out. For example, if progress_bar is found but
    // progress_frame_layout is not, the message gives progress_frame_layout's full resource name
    // and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
