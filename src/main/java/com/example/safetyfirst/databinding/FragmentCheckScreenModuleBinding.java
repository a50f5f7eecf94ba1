/*
 * Wraps an inflated fragment_check_screen_module layout in one object that holds a typed reference
 * to each required view, so callers read fields instead of searching the tree. inflate builds the
 * view tree and hands its root to bind; bind can also be called directly on an existing tree. bind
 * looks up twenty views in a fixed order, wraps the three start-check button containers and the
 * toolbar in their own binding types, and only then calls the private constructor. If any lookup
 * comes back empty, no object is built and a NullPointerException naming the first missing id is
 * thrown.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;
import com.example.safetyfirst.presentation.view.SettingsItemView;

public final class FragmentCheckScreenModuleBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind gets it by casting the view it was given, so
   * that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutWifi;

  @NonNull
  public final ImageView imageViewBig;

  @NonNull
  public final ImageView imageViewCheckScreen;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewMiddle;

  @NonNull
  public final ImageView imageViewSmall;

  @NonNull
  public final SettingsItemView item1;

  @NonNull
  public final SettingsItemView item2;

  @NonNull
  public final SettingsItemView item3;

  @NonNull
  public final LinearLayout loadLayout;

  @NonNull
  public final Button noButton;

  /**
   * The three start-check fields hold nested bindings rather than views: bind finds each container
   * by id and passes it to ButtonWithTextAndIconBinding.bind, so their inner views are reached
   * through these objects, and toolbar works the same way with ToolbarTitleCenterLayoutBinding.
   */
  @NonNull
  public final ButtonWithTextAndIconBinding startBlackWhiteCheckButtonLayout;

  @NonNull
  public final ButtonWithTextAndIconBinding startMonochromeCheckButtonLayout;

  @NonNull
  public final ButtonWithTextAndIconBinding startMulticolorCheckButtonLayout;

  @NonNull
  public final TextView textViewBottomDescription;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  @NonNull
  public final Button yesButton;

  @NonNull
  public final LinearLayout yesNoButtonsLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor just stores references and checks nothing itself.
   */
  private FragmentCheckScreenModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutWifi, @NonNull ImageView imageViewBig,
      @NonNull ImageView imageViewCheckScreen, @NonNull ImageView imageViewIcon,
      @NonNull ImageView imageViewMiddle, @NonNull ImageView imageViewSmall,
      @NonNull SettingsItemView item1, @NonNull SettingsItemView item2,
      @NonNull SettingsItemView item3, @NonNull LinearLayout loadLayout,
      @NonNull Button noButton,
      @NonNull ButtonWithTextAndIconBinding startBlackWhiteCheckButtonLayout,
      @NonNull ButtonWithTextAndIconBinding startMonochromeCheckButtonLayout,
      @NonNull ButtonWithTextAndIconBinding startMulticolorCheckButtonLayout,
      @NonNull TextView textViewBottomDescription, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle, @NonNull ToolbarTitleCenterLayoutBinding toolbar,
      @NonNull Button yesButton, @NonNull LinearLayout yesNoButtonsLayout) {
    this.rootView = rootView;
    this.frameLayoutWifi = frameLayoutWifi;
    this.imageViewBig = imageViewBig;
    this.imageViewCheckScreen = imageViewCheckScreen;
    this.imageViewIcon = imageViewIcon;
    this.imageViewMiddle = imageViewMiddle;
    this.imageViewSmall = imageViewSmall;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.loadLayout = loadLayout;
    this.noButton = noButton;
    this.startBlackWhiteCheckButtonLayout = startBlackWhiteCheckButtonLayout;
    this.startMonochromeCheckButtonLayout = startMonochromeCheckButtonLayout;
    this.startMulticolorCheckButtonLayout = startMulticolorCheckButtonLayout;
    this.textViewBottomDescription = textViewBottomDescription;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.yesButton = yesButton;
    this.yesNoButtonsLayout = yesNoButtonsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing supplies layout params for the root, and the caller must
   * add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentCheckScreenModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckScreenModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so parent is used only to build
    // matching layout params and the view is added afterwards by addView; with attachToParent
    // true, parent must not be null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_check_screen_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Checks every required view before building anything, so a binding is never returned with a
   * null field; lookups stop at the first miss, and views after it are not searched.
   */
  @NonNull
  public static FragmentCheckScreenModuleBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches below rootView and returns null when the id is absent; its
      // generic result is cast to the local's declared type, so a view of another class under this
      // id fails with ClassCastException.
      id = R.id.frame_layout_wifi;
      FrameLayout frameLayoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutWifi == null) {
        break missingId;
      }

      id = R.id.image_view_big;
      ImageView imageViewBig = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBig == null) {
        break missingId;
      }

      id = R.id.image_view_check_screen;
      ImageView imageViewCheckScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheckScreen == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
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

      // item_1 to item_3 are looked up as the app's SettingsItemView class, so the layout must use
      // that class under these ids.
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

      id = R.id.load_layout;
      LinearLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.no_button;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      // An included container is found as a plain View and is null-checked before it is wrapped,
      // so ButtonWithTextAndIconBinding.bind never receives null.
      id = R.id.start_black_white_check_button_layout;
      View startBlackWhiteCheckButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (startBlackWhiteCheckButtonLayout == null) {
        break missingId;
      }
      ButtonWithTextAndIconBinding binding_startBlackWhiteCheckButtonLayout = ButtonWithTextAndIconBinding.bind(startBlackWhiteCheckButtonLayout);

      id = R.id.start_monochrome_check_button_layout;
      View startMonochromeCheckButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (startMonochromeCheckButtonLayout == null) {
        break missingId;
      }
      ButtonWithTextAndIconBinding binding_startMonochromeCheckButtonLayout = ButtonWithTextAndIconBinding.bind(startMonochromeCheckButtonLayout);

      id = R.id.start_multicolor_check_button_layout;
      View startMulticolorCheckButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (startMulticolorCheckButtonLayout == null) {
        break missingId;
      }
      ButtonWithTextAndIconBinding binding_startMulticolorCheckButtonLayout = ButtonWithTextAndIconBinding.bind(startMulticolorCheckButtonLayout);

      id = R.id.text_view_bottom_description;
      TextView textViewBottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomDescription == null) {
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

      id = R.id.yes_button;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.yes_no_buttons_layout;
      LinearLayout yesNoButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesNoButtonsLayout == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // root is another view type, and the arguments follow the constructor's parameter order,
      // with nested bindings in place of their containers.
      return new FragmentCheckScreenModuleBinding((ConstraintLayout) rootView, frameLayoutWifi,
          imageViewBig, imageViewCheckScreen, imageViewIcon, imageViewMiddle, imageViewSmall,
          item1, item2, item3, loadLayout, noButton, binding_startBlackWhiteCheckButtonLayout,
          binding_startMonochromeCheckButtonLayout, binding_startMulticolorCheckButtonLayout,
          textViewBottomDescription, textViewDescription, textViewTitle, binding_toolbar, yesButton,
          yesNoButtonsLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing toolbar,
    // for example, is reported by a name ending in id/toolbar rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, even when several views are absent, because the lookups
    // stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
