/*
 * Holds typed references to the splash layout's ad container, Lottie loader, two text views and
 * nested toolbar binding, so callers reach them without repeated id lookups. Callers either use
 * inflate, which builds the tree from R.layout.fragment_splash_module and hands its root to bind,
 * or call bind on a tree they already inflated. bind resolves every required child before
 * constructing the object, so a finished instance never holds a null view. The first absent id
 * instead raises a NullPointerException that names it.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.safetyfirst.R;

public final class FragmentSplashModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout advertisingBigLayout;

  @NonNull
  public final LottieAnimationView loaderAnimationLayout;

  @NonNull
  public final TextView textViewProgressPercent;

  @NonNull
  public final TextView textViewSplashDescription;

  /**
   * A nested binding rather than a raw view; bind builds it from the child found under
   * R.id.toolbar.
   */
  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  private FragmentSplashModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout advertisingBigLayout,
      @NonNull LottieAnimationView loaderAnimationLayout,
      @NonNull TextView textViewProgressPercent, @NonNull TextView textViewSplashDescription,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.advertisingBigLayout = advertisingBigLayout;
    this.loaderAnimationLayout = loaderAnimationLayout;
    this.textViewProgressPercent = textViewProgressPercent;
    this.textViewSplashDescription = textViewSplashDescription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the view stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView below because
    // inflating with attach set returns the parent, not the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_splash_module, parent, false);
    // Passing true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashModuleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.advertising_big_layout;
      // findChildViewById searches only the descendants of rootView, so a view is found only if it
      // sits inside the tree passed in.
      FrameLayout advertisingBigLayout = ViewBindings.findChildViewById(rootView, id);
      if (advertisingBigLayout == null) {
        break missingId;
      }

      id = R.id.loader_animation_layout;
      LottieAnimationView loaderAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderAnimationLayout == null) {
        break missingId;
      }

      id = R.id.text_view_progress_percent;
      TextView textViewProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressPercent == null) {
        break missingId;
      }

      id = R.id.text_view_splash_description;
      TextView textViewSplashDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewSplashDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight through; it is not turned into the
      // missing-id message below.
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // Requires the layout root to be a ConstraintLayout; any other root type fails with a
      // ClassCastException.
      return new FragmentSplashModuleBinding((ConstraintLayout) rootView, advertisingBigLayout,
          loaderAnimationLayout, textViewProgressPercent, textViewSplashDescription,
          binding_toolbar);
    }
    // Reached only by a break, so id still holds the failed lookup; getResourceName turns it into
    // a name such as com.example.safetyfirst:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
