/*
 * Binds the views of the fragment_home layout, whose root is a ConstraintLayout, to fourteen
 * public final fields. inflate creates the layout and passes its root to bind. bind looks up each
 * required child by ID in declaration order, turns the three included layouts into their own
 * binding objects, and builds the instance only when all fourteen lookups succeed. A missing view
 * ends the lookups at that point and makes bind throw a NullPointerException carrying the ID's
 * resource name, so callers either get every field set or no binding at all.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.safetyfirst.R;
import com.example.safetyfirst.presentation.view.ModuleItemView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLayout;

  @NonNull
  public final ImageView imageViewPremium;

  /**
   * The six ModuleItemView fields are each a separate required lookup. Removing any of their IDs
   * from the layout makes bind throw rather than leaving the field null.
   */
  @NonNull
  public final ModuleItemView moduleCheckWifi;

  @NonNull
  public final ModuleItemView moduleDataLeak;

  @NonNull
  public final ModuleItemView moduleDeepCleaning;

  @NonNull
  public final ModuleItemView moduleScreenCheck;

  @NonNull
  public final ModuleItemView moduleSpeakerCleaning;

  @NonNull
  public final ModuleItemView moduleThreats;

  @NonNull
  public final GridLayout modulesLayout;

  @NonNull
  public final ProgressBarWithPercentInCenterBinding progressBarLayout;

  @NonNull
  public final FrameLayout ramLayout;

  @NonNull
  public final ButtonWithTextAndIconBinding startScanningButtonLayout;

  @NonNull
  public final TextView textViewDeviceName;

  @NonNull
  public final UserDataLayoutBinding userDataLayout;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLayout, @NonNull ImageView imageViewPremium,
      @NonNull ModuleItemView moduleCheckWifi, @NonNull ModuleItemView moduleDataLeak,
      @NonNull ModuleItemView moduleDeepCleaning, @NonNull ModuleItemView moduleScreenCheck,
      @NonNull ModuleItemView moduleSpeakerCleaning, @NonNull ModuleItemView moduleThreats,
      @NonNull GridLayout modulesLayout, @NonNull ProgressBarWithPercentInCenterBinding progressBarLayout,
      @NonNull FrameLayout ramLayout, @NonNull ButtonWithTextAndIconBinding startScanningButtonLayout,
      @NonNull TextView textViewDeviceName, @NonNull UserDataLayoutBinding userDataLayout) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.imageViewPremium = imageViewPremium;
    this.moduleCheckWifi = moduleCheckWifi;
    this.moduleDataLeak = moduleDataLeak;
    this.moduleDeepCleaning = moduleDeepCleaning;
    this.moduleScreenCheck = moduleScreenCheck;
    this.moduleSpeakerCleaning = moduleSpeakerCleaning;
    this.moduleThreats = moduleThreats;
    this.modulesLayout = modulesLayout;
    this.progressBarLayout = progressBarLayout;
    this.ramLayout = ramLayout;
    this.startScanningButtonLayout = startScanningButtonLayout;
    this.textViewDeviceName = textViewDeviceName;
    this.userDataLayout = userDataLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root for bind, not the parent.
    // Attaching afterwards by hand keeps that behaviour, and requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.animation_layout;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // ID. The found view is cast to the variable's type, so a view of another class under this
      // ID fails with ClassCastException, not with the missing-view error.
      LottieAnimationView animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.image_view_premium;
      ImageView imageViewPremium = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPremium == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If module_check_wifi and module_threats are both absent,
      // id is left as module_check_wifi, and the message names only that one.
      id = R.id.module_check_wifi;
      ModuleItemView moduleCheckWifi = ViewBindings.findChildViewById(rootView, id);
      if (moduleCheckWifi == null) {
        break missingId;
      }

      id = R.id.module_data_leak;
      ModuleItemView moduleDataLeak = ViewBindings.findChildViewById(rootView, id);
      if (moduleDataLeak == null) {
        break missingId;
      }

      id = R.id.module_deep_cleaning;
      ModuleItemView moduleDeepCleaning = ViewBindings.findChildViewById(rootView, id);
      if (moduleDeepCleaning == null) {
        break missingId;
      }

      id = R.id.module_screen_check;
      ModuleItemView moduleScreenCheck = ViewBindings.findChildViewById(rootView, id);
      if (moduleScreenCheck == null) {
        break missingId;
      }

      id = R.id.module_speaker_cleaning;
      ModuleItemView moduleSpeakerCleaning = ViewBindings.findChildViewById(rootView, id);
      if (moduleSpeakerCleaning == null) {
        break missingId;
      }

      id = R.id.module_threats;
      ModuleItemView moduleThreats = ViewBindings.findChildViewById(rootView, id);
      if (moduleThreats == null) {
        break missingId;
      }

      id = R.id.modules_layout;
      GridLayout modulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (modulesLayout == null) {
        break missingId;
      }

      // progress_bar_layout is also looked up by FragmentFirstInputCheckBinding. The shared ID
      // causes no clash because each lookup searches only under the rootView passed to its own
      // bind.
      id = R.id.progress_bar_layout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      ProgressBarWithPercentInCenterBinding binding_progressBarLayout = ProgressBarWithPercentInCenterBinding.bind(progressBarLayout);

      id = R.id.ram_layout;
      FrameLayout ramLayout = ViewBindings.findChildViewById(rootView, id);
      if (ramLayout == null) {
        break missingId;
      }

      id = R.id.start_scanning_button_layout;
      View startScanningButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (startScanningButtonLayout == null) {
        break missingId;
      }
      // The button include is found as a plain View and wrapped by
      // ButtonWithTextAndIconBinding.bind. The field holds that binding, not the view.
      ButtonWithTextAndIconBinding binding_startScanningButtonLayout = ButtonWithTextAndIconBinding.bind(startScanningButtonLayout);

      id = R.id.text_view_device_name;
      TextView textViewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceName == null) {
        break missingId;
      }

      id = R.id.user_data_layout;
      View userDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDataLayout == null) {
        break missingId;
      }
      UserDataLayoutBinding binding_userDataLayout = UserDataLayoutBinding.bind(userDataLayout);

      // Reached only if no break fired. The arguments follow the constructor's parameter order,
      // which must match field by field because several arguments share a type.
      return new FragmentHomeBinding((ConstraintLayout) rootView, animationLayout,
          imageViewPremium, moduleCheckWifi, moduleDataLeak, moduleDeepCleaning,
          moduleScreenCheck, moduleSpeakerCleaning, moduleThreats, modulesLayout,
          binding_progressBarLayout, ramLayout, binding_startScanningButtonLayout,
          textViewDeviceName, binding_userDataLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the
    // NullPointerException message names the layout ID instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
