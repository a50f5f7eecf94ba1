/*
 * Wraps the fragment_wifi_result layout, giving typed fields for its sixteen required views. Nine
 * of those views are included sublayouts held as their own bindings: the completion button, the
 * toolbar and seven info items. inflate loads the layout and delegates to bind, which looks up ids
 * under the root one by one, wraps each included view as soon as it is found, and constructs the
 * binding only after the last lookup. The first absent id is turned into a NullPointerException
 * naming it, and nothing after it is checked.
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
import com.example.safetyfirst.presentation.view.SettingsItemView;

public final class FragmentWifiResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationLayout;

  /**
   * Nested binding over the view found under complete_check_button_layout.
   */
  @NonNull
  public final ButtonWithTextAndIconBinding completeCheckButtonLayout;

  @NonNull
  public final GridLayout gridLayoutInfo;

  /**
   * Here item_1 to item_3 are looked up as SettingsItemView, while FragmentWifiModuleBinding looks
   * up item_1 and wraps it as WifiItemInfoLayoutBinding. Each lookup is scoped to its own root, so
   * the same id name can refer to different view types in different layouts.
   */
  @NonNull
  public final SettingsItemView item1;

  @NonNull
  public final SettingsItemView item2;

  @NonNull
  public final SettingsItemView item3;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  /**
   * wifiInfo1 to wifiInfo7 share one binding type and are told apart only by the wifi_info_N id
   * each came from.
   */
  @NonNull
  public final WifiItemInfoLayoutBinding wifiInfo1;

  @NonNull
  public final WifiItemInfoLayoutBinding wifiInfo2;

  @NonNull
  public final WifiItemInfoLayoutBinding wifiInfo3;

  @NonNull
  public final WifiItemInfoLayoutBinding wifiInfo4;

  @NonNull
  public final WifiItemInfoLayoutBinding wifiInfo5;

  @NonNull
  public final WifiItemInfoLayoutBinding wifiInfo6;

  @NonNull
  public final WifiItemInfoLayoutBinding wifiInfo7;

  private FragmentWifiResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationLayout,
      @NonNull ButtonWithTextAndIconBinding completeCheckButtonLayout,
      @NonNull GridLayout gridLayoutInfo, @NonNull SettingsItemView item1,
      @NonNull SettingsItemView item2, @NonNull SettingsItemView item3,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar,
      @NonNull WifiItemInfoLayoutBinding wifiInfo1,
      @NonNull WifiItemInfoLayoutBinding wifiInfo2,
      @NonNull WifiItemInfoLayoutBinding wifiInfo3,
      @NonNull WifiItemInfoLayoutBinding wifiInfo4,
      @NonNull WifiItemInfoLayoutBinding wifiInfo5,
      @NonNull WifiItemInfoLayoutBinding wifiInfo6,
      @NonNull WifiItemInfoLayoutBinding wifiInfo7) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.completeCheckButtonLayout = completeCheckButtonLayout;
    this.gridLayoutInfo = gridLayoutInfo;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.wifiInfo1 = wifiInfo1;
    this.wifiInfo2 = wifiInfo2;
    this.wifiInfo3 = wifiInfo3;
    this.wifiInfo4 = wifiInfo4;
    this.wifiInfo5 = wifiInfo5;
    this.wifiInfo6 = wifiInfo6;
    this.wifiInfo7 = wifiInfo7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind needs rather than
    // parent; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_wifi_result, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiResultBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Checks run in this fixed order, which decides which id is reported when more than one view
    // is absent.
    missingId: {
      id = R.id.animation_layout;
      LottieAnimationView animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.complete_check_button_layout;
      // Looked up as a plain View, since it is only needed as the root handed to
      // ButtonWithTextAndIconBinding.bind.
      View completeCheckButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeCheckButtonLayout == null) {
        break missingId;
      }
      ButtonWithTextAndIconBinding binding_completeCheckButtonLayout = ButtonWithTextAndIconBinding.bind(completeCheckButtonLayout);

      id = R.id.grid_layout_info;
      GridLayout gridLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (gridLayoutInfo == null) {
        break missingId;
      }

      id = R.id.item_1;
      SettingsItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      SettingsItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      SettingsItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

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

      id = R.id.wifi_info_1;
      View wifiInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfo1 == null) {
        break missingId;
      }
      // Each of the seven info views is wrapped immediately after its lookup, so no nested binding
      // exists for a view that was not found.
      WifiItemInfoLayoutBinding binding_wifiInfo1 = WifiItemInfoLayoutBinding.bind(wifiInfo1);

      id = R.id.wifi_info_2;
      View wifiInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfo2 == null) {
        break missingId;
      }
      WifiItemInfoLayoutBinding binding_wifiInfo2 = WifiItemInfoLayoutBinding.bind(wifiInfo2);

      id = R.id.wifi_info_3;
      View wifiInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfo3 == null) {
        break missingId;
      }
      WifiItemInfoLayoutBinding binding_wifiInfo3 = WifiItemInfoLayoutBinding.bind(wifiInfo3);

      id = R.id.wifi_info_4;
      View wifiInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfo4 == null) {
        break missingId;
      }
      WifiItemInfoLayoutBinding binding_wifiInfo4 = WifiItemInfoLayoutBinding.bind(wifiInfo4);

      id = R.id.wifi_info_5;
      View wifiInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfo5 == null) {
        break missingId;
      }
      WifiItemInfoLayoutBinding binding_wifiInfo5 = WifiItemInfoLayoutBinding.bind(wifiInfo5);

      id = R.id.wifi_info_6;
      View wifiInfo6 = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfo6 == null) {
        break missingId;
      }
      WifiItemInfoLayoutBinding binding_wifiInfo6 = WifiItemInfoLayoutBinding.bind(wifiInfo6);

      id = R.id.wifi_info_7;
      View wifiInfo7 = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfo7 == null) {
        break missingId;
      }
      WifiItemInfoLayoutBinding binding_wifiInfo7 = WifiItemInfoLayoutBinding.bind(wifiInfo7);

      // Only reached after all sixteen lookups pass; the cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentWifiResultBinding((ConstraintLayout) rootView, animationLayout,
          binding_completeCheckButtonLayout, gridLayoutInfo, item1, item2, item3, textViewDescription,
          textViewTitle, binding_toolbar, binding_wifiInfo1, binding_wifiInfo2, binding_wifiInfo3,
          binding_wifiInfo4, binding_wifiInfo5, binding_wifiInfo6, binding_wifiInfo7);
    }
    // Example: if wifi_info_4 is the first absent view, id equals R.id.wifi_info_4 here and the
    // message ends with that resource's name. wifi_info_5 to wifi_info_7 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
