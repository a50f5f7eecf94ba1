/*
 * Builds the fragment_battery_optimize_module layout and keeps typed references to its views.
 * These include an animation view, three VerticalCheckboxListItemView options, a grid with three
 * item sub-layouts, a progress sub-layout, a start button and a toolbar. The inflate overloads
 * create the tree and pass it to bind. bind looks up each id in a fixed order, wraps included
 * layouts in their binding classes and calls the private constructor. If any required view is
 * missing, bind creates no binding and throws an exception naming that id.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.safetyfirst.R;
import com.example.safetyfirst.presentation.view.VerticalCheckboxListItemView;

/**
 * Every field is assigned once in the constructor, which only bind reaches, so each is non-null
 * for the object's lifetime.
 */
public final class FragmentBatteryOptimizeModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLayout;

  @NonNull
  public final VerticalCheckboxListItemView extremeOptimize;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * item4, item5 and item6 share one binding type but are bound to three separate views, each
   * found under its own id.
   */
  @NonNull
  public final BatteryInfoItemTransparentLayoutBinding item4;

  @NonNull
  public final BatteryInfoItemTransparentLayoutBinding item5;

  @NonNull
  public final BatteryInfoItemTransparentLayoutBinding item6;

  @NonNull
  public final VerticalCheckboxListItemView normalOptimize;

  @NonNull
  public final ProgressBarWithPercentInCenterBinding progressBarLayout;

  @NonNull
  public final ButtonWithTextAndIconBinding startOptimizeButtonLayout;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  @NonNull
  public final VerticalCheckboxListItemView ultraOptimize;

  /**
   * Private, so all twelve arguments are known to exist before any binding object is made.
   */
  private FragmentBatteryOptimizeModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLayout,
      @NonNull VerticalCheckboxListItemView extremeOptimize, @NonNull GridLayout gridLayout,
      @NonNull BatteryInfoItemTransparentLayoutBinding item4,
      @NonNull BatteryInfoItemTransparentLayoutBinding item5,
      @NonNull BatteryInfoItemTransparentLayoutBinding item6,
      @NonNull VerticalCheckboxListItemView normalOptimize,
      @NonNull ProgressBarWithPercentInCenterBinding progressBarLayout,
      @NonNull ButtonWithTextAndIconBinding startOptimizeButtonLayout,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar,
      @NonNull VerticalCheckboxListItemView ultraOptimize) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.extremeOptimize = extremeOptimize;
    this.gridLayout = gridLayout;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.normalOptimize = normalOptimize;
    this.progressBarLayout = progressBarLayout;
    this.startOptimizeButtonLayout = startOptimizeButtonLayout;
    this.toolbar = toolbar;
    this.ultraOptimize = ultraOptimize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatteryOptimizeModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryOptimizeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated root, not parent; parent, if
    // given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_battery_optimize_module, parent, false);
    // A true attachToParent with a null parent fails at addView, before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryOptimizeModuleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // After each failed lookup, id still holds that lookup's id, which names the first absent
    // view.
    missingId: {
      id = R.id.animation_layout;
      LottieAnimationView animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.extreme_optimize;
      VerticalCheckboxListItemView extremeOptimize = ViewBindings.findChildViewById(rootView, id);
      if (extremeOptimize == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      // Bound immediately after its lookup, so an error inside this sub-layout surfaces before
      // item5 is looked up.
      BatteryInfoItemTransparentLayoutBinding binding_item4 = BatteryInfoItemTransparentLayoutBinding.bind(item4);

      id = R.id.item5;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }
      BatteryInfoItemTransparentLayoutBinding binding_item5 = BatteryInfoItemTransparentLayoutBinding.bind(item5);

      id = R.id.item6;
      View item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }
      BatteryInfoItemTransparentLayoutBinding binding_item6 = BatteryInfoItemTransparentLayoutBinding.bind(item6);

      id = R.id.normal_optimize;
      VerticalCheckboxListItemView normalOptimize = ViewBindings.findChildViewById(rootView, id);
      if (normalOptimize == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      ProgressBarWithPercentInCenterBinding binding_progressBarLayout = ProgressBarWithPercentInCenterBinding.bind(progressBarLayout);

      id = R.id.start_optimize_button_layout;
      View startOptimizeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (startOptimizeButtonLayout == null) {
        break missingId;
      }
      ButtonWithTextAndIconBinding binding_startOptimizeButtonLayout = ButtonWithTextAndIconBinding.bind(startOptimizeButtonLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // ultra_optimize is checked last. If it alone is missing, every nested bind above has
      // already run, and the exception still names ultra_optimize.
      id = R.id.ultra_optimize;
      VerticalCheckboxListItemView ultraOptimize = ViewBindings.findChildViewById(rootView, id);
      if (ultraOptimize == null) {
        break missingId;
      }

      // The cast is the only check of the root's type; a root that is not a ConstraintLayout
      // throws here.
      return new FragmentBatteryOptimizeModuleBinding((ConstraintLayout) rootView, animationLayout,
          extremeOptimize, gridLayout, binding_item4, binding_item5, binding_item6, normalOptimize,
          binding_progressBarLayout, binding_startOptimizeButtonLayout, binding_toolbar,
          ultraOptimize);
    }
    // getResourceName gives the readable package:type/entry form of the id stored at the break.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException at bind time rather than on a later field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
