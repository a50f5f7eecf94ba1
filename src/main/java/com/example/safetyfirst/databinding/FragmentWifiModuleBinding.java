/*
 * Wraps the fragment_wifi_module layout, exposing its twelve required views as typed fields. The
 * inflate overloads load the layout and hand its root to bind. bind looks up each id under that
 * root in a fixed order and wraps the included sublayouts (four info items, the module description
 * and the toolbar) in their own binding classes. It builds the object only when every lookup
 * succeeds. A missing id stops the search at that point and is reported as a NullPointerException
 * carrying the resource name.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.safetyfirst.R;
import com.example.safetyfirst.presentation.view.VerticalListItemView;

/**
 * Instances exist only through bind, since the constructor is private, so every field refers to a
 * view that was present at bind time.
 */
public final class FragmentWifiModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLayout;

  @NonNull
  public final FrameLayout frameLayoutWifi;

  @NonNull
  public final GridLayout gridLayoutInfo;

  /**
   * item1 to item4 share the WifiItemInfoLayoutBinding type and differ only in the id each was
   * found under. Swapping ids in the layout therefore swaps which field drives which view, without
   * any error here.
   */
  @NonNull
  public final WifiItemInfoLayoutBinding item1;

  @NonNull
  public final WifiItemInfoLayoutBinding item2;

  @NonNull
  public final WifiItemInfoLayoutBinding item3;

  @NonNull
  public final WifiItemInfoLayoutBinding item4;

  /**
   * Nested binding wrapping the view found under module_description_layout.
   */
  @NonNull
  public final ModuleDescriptionLayoutBinding moduleDescriptionLayout;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  @NonNull
  public final VerticalListItemView verticalItemButtonStartAnalysis;

  private FragmentWifiModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLayout, @NonNull FrameLayout frameLayoutWifi,
      @NonNull GridLayout gridLayoutInfo, @NonNull WifiItemInfoLayoutBinding item1,
      @NonNull WifiItemInfoLayoutBinding item2, @NonNull WifiItemInfoLayoutBinding item3,
      @NonNull WifiItemInfoLayoutBinding item4,
      @NonNull ModuleDescriptionLayoutBinding moduleDescriptionLayout,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar,
      @NonNull VerticalListItemView verticalItemButtonStartAnalysis) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.frameLayoutWifi = frameLayoutWifi;
    this.gridLayoutInfo = gridLayoutInfo;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.moduleDescriptionLayout = moduleDescriptionLayout;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.verticalItemButtonStartAnalysis = verticalItemButtonStartAnalysis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root that bind
    // expects rather than parent; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_wifi_module, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Lookups run top to bottom in this order, and the order decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.animation_layout;
      LottieAnimationView animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_wifi;
      FrameLayout frameLayoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutWifi == null) {
        break missingId;
      }

      id = R.id.grid_layout_info;
      GridLayout gridLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (gridLayoutInfo == null) {
        break missingId;
      }

      id = R.id.item_1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // Wrapping happens right after each successful lookup, so a nested binding is built only for
      // a view already known to exist.
      WifiItemInfoLayoutBinding binding_item1 = WifiItemInfoLayoutBinding.bind(item1);

      id = R.id.item_2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      WifiItemInfoLayoutBinding binding_item2 = WifiItemInfoLayoutBinding.bind(item2);

      id = R.id.item_3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      WifiItemInfoLayoutBinding binding_item3 = WifiItemInfoLayoutBinding.bind(item3);

      id = R.id.item_4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      WifiItemInfoLayoutBinding binding_item4 = WifiItemInfoLayoutBinding.bind(item4);

      id = R.id.module_description_layout;
      View moduleDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleDescriptionLayout == null) {
        break missingId;
      }
      ModuleDescriptionLayoutBinding binding_moduleDescriptionLayout = ModuleDescriptionLayoutBinding.bind(moduleDescriptionLayout);

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      id = R.id.vertical_item_button_start_analysis;
      VerticalListItemView verticalItemButtonStartAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (verticalItemButtonStartAnalysis == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentWifiModuleBinding((ConstraintLayout) rootView, animationLayout,
          frameLayoutWifi, gridLayoutInfo, binding_item1, binding_item2, binding_item3,
          binding_item4, binding_moduleDescriptionLayout, textViewDescription, textViewTitle,
          binding_toolbar, verticalItemButtonStartAnalysis);
    }
    // Example: with toolbar absent but every earlier view present, id is R.id.toolbar here and
    // vertical_item_button_start_analysis is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
