/*
 * Holds typed references to the views of the speaker details screen layout: a phone background
 * image, start and stop buttons, a text view, a toolbar and a Lottie wave animation. inflate
 * inflates R.layout.fragment_speaker_details and hands the root to bind, or bind can be called
 * directly on an existing view tree. bind resolves six children by id in a fixed order and wraps
 * the three included layouts in their own binding objects. Only after every lookup succeeds does
 * it call the private constructor, so a half-filled instance never exists. The root must be a
 * ConstraintLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.example.safetyfirst.R;

public final class FragmentSpeakerDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPhoneBackground;

  /**
   * One of two separate bindings of the same included button layout; it is found under
   * start_check_button_layout, and stopCheckButtonLayout is found under a different id, so each
   * button's inner views are distinct objects.
   */
  @NonNull
  public final ButtonWithTextAndIconBinding startCheckButtonLayout;

  @NonNull
  public final ButtonWithTextAndIconBinding stopCheckButtonLayout;

  @NonNull
  public final TextView textViewTurnAudio;

  /**
   * Binding of the included toolbar layout, giving access to the toolbar's own children such as
   * its title.
   */
  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  /**
   * Lottie view looked up directly and not wrapped, so playback is controlled by calling methods
   * on this reference.
   */
  @NonNull
  public final LottieAnimationView waveLottieAnimation;

  private FragmentSpeakerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPhoneBackground,
      @NonNull ButtonWithTextAndIconBinding startCheckButtonLayout,
      @NonNull ButtonWithTextAndIconBinding stopCheckButtonLayout,
      @NonNull TextView textViewTurnAudio, @NonNull ToolbarTitleCenterLayoutBinding toolbar,
      @NonNull LottieAnimationView waveLottieAnimation) {
    this.rootView = rootView;
    this.imageViewPhoneBackground = imageViewPhoneBackground;
    this.startCheckButtonLayout = startCheckButtonLayout;
    this.stopCheckButtonLayout = stopCheckButtonLayout;
    this.textViewTurnAudio = textViewTurnAudio;
    this.toolbar = toolbar;
    this.waveLottieAnimation = waveLottieAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params, for callers that add it to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies layout params
    // here, and attaching happens below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_speaker_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakerDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view_phone_background;
      ImageView imageViewPhoneBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoneBackground == null) {
        break missingId;
      }

      id = R.id.start_check_button_layout;
      View startCheckButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (startCheckButtonLayout == null) {
        break missingId;
      }
      // Binding the included layout right away means a failure inside it is thrown before
      // text_view_turn_audio and the later ids are checked.
      ButtonWithTextAndIconBinding binding_startCheckButtonLayout = ButtonWithTextAndIconBinding.bind(startCheckButtonLayout);

      id = R.id.stop_check_button_layout;
      View stopCheckButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopCheckButtonLayout == null) {
        break missingId;
      }
      // Same binding type as the start button but bound to a different child view, so the two
      // objects share no views.
      ButtonWithTextAndIconBinding binding_stopCheckButtonLayout = ButtonWithTextAndIconBinding.bind(stopCheckButtonLayout);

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
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      id = R.id.wave_lottie_animation;
      // Checked last, after all nested bindings, so a missing animation is reported only when
      // everything before it was found.
      LottieAnimationView waveLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (waveLottieAnimation == null) {
        break missingId;
      }

      // All six views were found; the cast to ConstraintLayout throws ClassCastException if the
      // root is any other view type.
      return new FragmentSpeakerDetailsBinding((ConstraintLayout) rootView,
          imageViewPhoneBackground, binding_startCheckButtonLayout, binding_stopCheckButtonLayout,
          textViewTurnAudio, binding_toolbar, waveLottieAnimation);
    }
    // Only reachable by a break, so id holds the first id whose lookup returned null. For example,
    // if start_check_button_layout resolves but stop_check_button_layout does not, the message
    // names stop_check_button_layout by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
