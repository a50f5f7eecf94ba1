/*
 * Binds the success screen layout: an ad view, a grid of six module item views, a Lottie pulse
 * animation, two text views and nested bindings for a show-more button and the toolbar. inflate
 * builds the tree from R.layout.fragment_success, optionally attaches it, and passes the root to
 * bind. bind looks up each required id in a fixed order and constructs the instance only after all
 * of them are found. The first id that is absent ends the lookup and is reported by name in a
 * NullPointerException.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.safetyfirst.R;
import com.example.safetyfirst.presentation.view.ModuleItemView;
import com.google.android.gms.ads.AdView;

public final class FragmentSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * module1 to module6 map one-to-one to ids module_1 to module_6; each is looked up separately,
   * and all six are required.
   */
  @NonNull
  public final ModuleItemView module1;

  @NonNull
  public final ModuleItemView module2;

  @NonNull
  public final ModuleItemView module3;

  @NonNull
  public final ModuleItemView module4;

  @NonNull
  public final ModuleItemView module5;

  @NonNull
  public final ModuleItemView module6;

  @NonNull
  public final LottieAnimationView pulseAnimation;

  /**
   * Holds a ButtonWithTextAndIconBinding built over the included button view, not the view itself.
   */
  @NonNull
  public final ButtonWithTextAndIconBinding showMoreButtonLayout;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewSuccess;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  /**
   * Most parameters differ in type, but the six ModuleItemView ones do not, so a swapped module
   * argument in bind would still compile.
   */
  private FragmentSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull GridLayout gridLayout, @NonNull ModuleItemView module1,
      @NonNull ModuleItemView module2, @NonNull ModuleItemView module3,
      @NonNull ModuleItemView module4, @NonNull ModuleItemView module5,
      @NonNull ModuleItemView module6, @NonNull LottieAnimationView pulseAnimation,
      @NonNull ButtonWithTextAndIconBinding showMoreButtonLayout,
      @NonNull TextView textViewDescription, @NonNull TextView textViewSuccess,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.gridLayout = gridLayout;
    this.module1 = module1;
    this.module2 = module2;
    this.module3 = module3;
    this.module4 = module4;
    this.module5 = module5;
    this.module6 = module6;
    this.pulseAnimation = pulseAnimation;
    this.showMoreButtonLayout = showMoreButtonLayout;
    this.textViewDescription = textViewDescription;
    this.textViewSuccess = textViewSuccess;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root whose layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root. With a parent, the
    // root still gets layout params built from that parent.
    View root = inflater.inflate(R.layout.fragment_success, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. If module_3 and text_view_success
      // are both absent, only module_3 is named.
      id = R.id.adView;
      // The result is cast to the declared type on assignment; a view of another class under this
      // id fails with a ClassCastException.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.module_1;
      ModuleItemView module1 = ViewBindings.findChildViewById(rootView, id);
      if (module1 == null) {
        break missingId;
      }

      id = R.id.module_2;
      ModuleItemView module2 = ViewBindings.findChildViewById(rootView, id);
      if (module2 == null) {
        break missingId;
      }

      id = R.id.module_3;
      ModuleItemView module3 = ViewBindings.findChildViewById(rootView, id);
      if (module3 == null) {
        break missingId;
      }

      id = R.id.module_4;
      ModuleItemView module4 = ViewBindings.findChildViewById(rootView, id);
      if (module4 == null) {
        break missingId;
      }

      id = R.id.module_5;
      ModuleItemView module5 = ViewBindings.findChildViewById(rootView, id);
      if (module5 == null) {
        break missingId;
      }

      id = R.id.module_6;
      ModuleItemView module6 = ViewBindings.findChildViewById(rootView, id);
      if (module6 == null) {
        break missingId;
      }

      id = R.id.pulse_animation;
      LottieAnimationView pulseAnimation = ViewBindings.findChildViewById(rootView, id);
      if (pulseAnimation == null) {
        break missingId;
      }

      id = R.id.show_more_button_layout;
      View showMoreButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButtonLayout == null) {
        break missingId;
      }
      // Built as soon as its view is found, before later ids are checked, so an exception from
      // this nested bind comes ahead of any later missing-id report.
      ButtonWithTextAndIconBinding binding_showMoreButtonLayout = ButtonWithTextAndIconBinding.bind(showMoreButtonLayout);

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_success;
      TextView textViewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuccess == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // The unchecked cast requires a ConstraintLayout root; the argument order must follow the
      // constructor's parameter list.
      return new FragmentSuccessBinding((ConstraintLayout) rootView, adView, gridLayout, module1,
          module2, module3, module4, module5, module6, pulseAnimation, binding_showMoreButtonLayout,
          textViewDescription, textViewSuccess, binding_toolbar);
    }
    // Only reached by a break; the resource name, for example
    // com.example.safetyfirst:id/grid_layout, makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
