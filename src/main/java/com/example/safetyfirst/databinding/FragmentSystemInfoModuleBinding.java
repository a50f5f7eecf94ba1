/*
 * Binds the system info module screen, which holds a wifi frame with its image, three decorative
 * image views, five system info rows, a title, a description, a toolbar and a vertical list item
 * button. inflate builds the tree from R.layout.fragment_system_info_module and delegates to bind.
 * bind checks fourteen child ids in a fixed order. It wraps included rows and the toolbar in
 * nested bindings as it goes, and constructs the instance only once all of them are found. The
 * first missing id is reported by resource name in a NullPointerException.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;
import com.example.safetyfirst.presentation.view.VerticalListItemView;

public final class FragmentSystemInfoModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout found separately from imageViewWifi; both ids are required even though they are
   * looked up independently.
   */
  @NonNull
  public final FrameLayout frameLayoutWifi;

  @NonNull
  public final ImageView imageViewBig;

  @NonNull
  public final ImageView imageViewMiddle;

  @NonNull
  public final ImageView imageViewSmall;

  @NonNull
  public final ImageView imageViewWifi;

  /**
   * systemInfoBrand, systemInfoItemId, systemInfoManufacturer, systemInfoModel and
   * systemInfoSerial each wrap an included row in a LayoutSystemInfoItemBinding, built from the
   * views under ids system_info_brand to system_info_serial.
   */
  @NonNull
  public final LayoutSystemInfoItemBinding systemInfoBrand;

  @NonNull
  public final LayoutSystemInfoItemBinding systemInfoItemId;

  @NonNull
  public final LayoutSystemInfoItemBinding systemInfoManufacturer;

  @NonNull
  public final LayoutSystemInfoItemBinding systemInfoModel;

  @NonNull
  public final LayoutSystemInfoItemBinding systemInfoSerial;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  /**
   * A custom view kept as the view itself, not wrapped in a binding.
   */
  @NonNull
  public final VerticalListItemView verticalItemButtonSystemInfo;

  /**
   * The five row parameters share the LayoutSystemInfoItemBinding type, and the four image
   * parameters share ImageView, so a swapped argument among them would still compile; the call in
   * bind must follow this order.
   */
  private FragmentSystemInfoModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutWifi, @NonNull ImageView imageViewBig,
      @NonNull ImageView imageViewMiddle, @NonNull ImageView imageViewSmall,
      @NonNull ImageView imageViewWifi, @NonNull LayoutSystemInfoItemBinding systemInfoBrand,
      @NonNull LayoutSystemInfoItemBinding systemInfoItemId,
      @NonNull LayoutSystemInfoItemBinding systemInfoManufacturer,
      @NonNull LayoutSystemInfoItemBinding systemInfoModel,
      @NonNull LayoutSystemInfoItemBinding systemInfoSerial, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle, @NonNull ToolbarTitleCenterLayoutBinding toolbar,
      @NonNull VerticalListItemView verticalItemButtonSystemInfo) {
    this.rootView = rootView;
    this.frameLayoutWifi = frameLayoutWifi;
    this.imageViewBig = imageViewBig;
    this.imageViewMiddle = imageViewMiddle;
    this.imageViewSmall = imageViewSmall;
    this.imageViewWifi = imageViewWifi;
    this.systemInfoBrand = systemInfoBrand;
    this.systemInfoItemId = systemInfoItemId;
    this.systemInfoManufacturer = systemInfoManufacturer;
    this.systemInfoModel = systemInfoModel;
    this.systemInfoSerial = systemInfoSerial;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.verticalItemButtonSystemInfo = verticalItemButtonSystemInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemInfoModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemInfoModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs. The parent, if
    // non-null, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_system_info_module, parent, false);
    // Requires a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be a ConstraintLayout whose descendants carry all fourteen ids; the root's
   * own id is not searched.
   */
  @NonNull
  public static FragmentSystemInfoModuleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Checks run in this order and stop at the first miss. With image_view_small and
      // text_view_title both absent, only image_view_small is reported.
      id = R.id.frame_layout_wifi;
      FrameLayout frameLayoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutWifi == null) {
        break missingId;
      }

      id = R.id.image_view_big;
      // The found view is cast to ImageView on assignment; a view of another class under this id
      // throws a ClassCastException, not the missing-id error.
      ImageView imageViewBig = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBig == null) {
        break missingId;
      }

      id = R.id.image_view_middle;
      ImageView imageViewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMiddle == null) {
        break missingId;
      }

      id = R.id.image_view_small;
      ImageView imageViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSmall == null) {
        break missingId;
      }

      id = R.id.image_view_wifi;
      ImageView imageViewWifi = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWifi == null) {
        break missingId;
      }

      id = R.id.system_info_brand;
      View systemInfoBrand = ViewBindings.findChildViewById(rootView, id);
      if (systemInfoBrand == null) {
        break missingId;
      }
      // The row binding is built as soon as its view is found, so any exception from
      // LayoutSystemInfoItemBinding.bind appears before later ids are checked, without the
      // missing-id wrapping.
      LayoutSystemInfoItemBinding binding_systemInfoBrand = LayoutSystemInfoItemBinding.bind(systemInfoBrand);

      id = R.id.system_info_item_id;
      View systemInfoItemId = ViewBindings.findChildViewById(rootView, id);
      if (systemInfoItemId == null) {
        break missingId;
      }
      LayoutSystemInfoItemBinding binding_systemInfoItemId = LayoutSystemInfoItemBinding.bind(systemInfoItemId);

      id = R.id.system_info_manufacturer;
      View systemInfoManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (systemInfoManufacturer == null) {
        break missingId;
      }
      LayoutSystemInfoItemBinding binding_systemInfoManufacturer = LayoutSystemInfoItemBinding.bind(systemInfoManufacturer);

      id = R.id.system_info_model;
      View systemInfoModel = ViewBindings.findChildViewById(rootView, id);
      if (systemInfoModel == null) {
        break missingId;
      }
      LayoutSystemInfoItemBinding binding_systemInfoModel = LayoutSystemInfoItemBinding.bind(systemInfoModel);

      id = R.id.system_info_serial;
      View systemInfoSerial = ViewBindings.findChildViewById(rootView, id);
      if (systemInfoSerial == null) {
        break missingId;
      }
      LayoutSystemInfoItemBinding binding_systemInfoSerial = LayoutSystemInfoItemBinding.bind(systemInfoSerial);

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
      // The toolbar is bound before the last lookup; if vertical_item_button_system_info is then
      // missing, this binding is discarded with the rest.
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      id = R.id.vertical_item_button_system_info;
      VerticalListItemView verticalItemButtonSystemInfo = ViewBindings.findChildViewById(rootView, id);
      if (verticalItemButtonSystemInfo == null) {
        break missingId;
      }

      // The unchecked cast needs a ConstraintLayout root, and the fifteen arguments must line up
      // with the constructor's parameter order.
      return new FragmentSystemInfoModuleBinding((ConstraintLayout) rootView, frameLayoutWifi,
          imageViewBig, imageViewMiddle, imageViewSmall, imageViewWifi, binding_systemInfoBrand,
          binding_systemInfoItemId, binding_systemInfoManufacturer, binding_systemInfoModel,
          binding_systemInfoSerial, textViewDescription, textViewTitle, binding_toolbar,
          verticalItemButtonSystemInfo);
    }
    // Only a break leads here; id names the failed step, for example
    // com.example.safetyfirst:id/system_info_serial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
