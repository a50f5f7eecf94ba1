package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

/**
 * This class holds references to views from {@code fragment_whats_app_details.xml} and is used
 * to access views in code.
 */
public final class FragmentWhatsAppDetailsBinding implements ViewBinding {
  /**
   * The view at the root of the hierarchy of this binding.
   *
   * @see #getRoot()
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A reference to the view with the ID {@code delete_or_back_button_layout}.
   */
  @NonNull
  public final ButtonWithTextAndIconBinding deleteOrBackButtonLayout;

  /**
   * A reference to the view with the ID {@code empty_list_layout}.
   */
  @NonNull
  public final LinearLayout emptyListLayout;

  /**
   * A reference to the view with the ID {@code frame_layout_wifi}.
   */
  @NonNull
  public final FrameLayout frameLayoutWifi;

  /**
   * A reference to the view with the ID {@code image_view_big}.
   */
  @NonNull
  public final ImageView imageViewBig;

  /**
   * A reference to the view with the ID {@code image_view_middle}.
   */
  @NonNull
  public final ImageView imageViewMiddle;

  /**
   * A reference to the view with the ID {@code image_view_small}.
   */
  @NonNull
  public final ImageView imageViewSmall;

  /**
   * A reference to the view with the ID {@code image_view_wifi}.
   */
  @NonNull
  public final ImageView imageViewWifi;

  /**
   * A reference to the view with the ID {@code load_progress_bar}.
   */
  @NonNull
  public final ProgressBar loadProgressBar;

  /**
   * A reference to the view with the ID {@code module_description_layout}.
   */
  @NonNull
  public final ModuleDescriptionLayoutBinding moduleDescriptionLayout;

  /**
   * A reference to the view with the ID {@code recycler_view_file}.
   */
  @NonNull
  public final RecyclerView recyclerViewFile;

  /**
   * A reference to the view with the ID {@code text_view_empty_description}.
   */
  @NonNull
  public final TextView textViewEmptyDescription;

  /**
   * A reference to the view with the ID {@code text_view_empty_title}.
   */
  @NonNull
  public final TextView textViewEmptyTitle;

  /**
   * A reference to the view with the ID {@code toolbar}.
   */
  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  /**
   * Private, so the only instances come from bind after every lookup has succeeded; none of the
   * public fields is ever null.
   */
  private FragmentWhatsAppDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithTextAndIconBinding deleteOrBackButtonLayout,
      @NonNull LinearLayout emptyListLayout, @NonNull FrameLayout frameLayoutWifi,
      @NonNull ImageView imageViewBig, @NonNull ImageView imageViewMiddle,
      @NonNull ImageView imageViewSmall, @NonNull ImageView imageViewWifi,
      @NonNull ProgressBar loadProgressBar,
      @NonNull ModuleDescriptionLayoutBinding moduleDescriptionLayout,
      @NonNull RecyclerView recyclerViewFile, @NonNull TextView textViewEmptyDescription,
      @NonNull TextView textViewEmptyTitle, @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.deleteOrBackButtonLayout = deleteOrBackButtonLayout;
    this.emptyListLayout = emptyListLayout;
    this.frameLayoutWifi = frameLayoutWifi;
    this.imageViewBig = imageViewBig;
    this.imageViewMiddle = imageViewMiddle;
    this.imageViewSmall = imageViewSmall;
    this.imageViewWifi = imageViewWifi;
    this.loadProgressBar = loadProgressBar;
    this.moduleDescriptionLayout = moduleDescriptionLayout;
    this.recyclerViewFile = recyclerViewFile;
    this.textViewEmptyDescription = textViewEmptyDescription;
    this.textViewEmptyTitle = textViewEmptyTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentWhatsAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the layout_
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because passing true makes inflate return the
    // parent instead of the new root, and bind would then search the wrong view. The parent is
    // still passed so the root gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.fragment_whats_app_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsAppDetailsBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing breaks out with its id for the error.
    int id;
    // The return at the end of this block is the only way out without a break. Lookup order only
    // decides which id is reported when several views are missing.
    missingId: {
      id = R.id.delete_or_back_button_layout;
      View deleteOrBackButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteOrBackButtonLayout == null) {
        break missingId;
      }
      // This binding is built before every other lookup. A failure inside it surfaces before any
      // missing view further down could be reported.
      ButtonWithTextAndIconBinding deleteOrBackButtonLayoutBinding = ButtonWithTextAndIconBinding.bind(deleteOrBackButtonLayout);

      id = R.id.empty_list_layout;
      LinearLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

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

      id = R.id.load_progress_bar;
      ProgressBar loadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressBar == null) {
        break missingId;
      }

      id = R.id.module_description_layout;
      View moduleDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleDescriptionLayout == null) {
        break missingId;
      }
      // This included layout is wrapped in its own binding as soon as its root is found, ahead of
      // the lookups that follow.
      ModuleDescriptionLayoutBinding moduleDescriptionLayoutBinding = ModuleDescriptionLayoutBinding.bind(moduleDescriptionLayout);

      id = R.id.recycler_view_file;
      RecyclerView recyclerViewFile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFile == null) {
        break missingId;
      }

      id = R.id.text_view_empty_description;
      TextView textViewEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyDescription == null) {
        break missingId;
      }

      id = R.id.text_view_empty_title;
      TextView textViewEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout and is wrapped in its own binding once its root is
      // found.
      ToolbarTitleCenterLayoutBinding toolbarBinding = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // Throws ClassCastException if rootView is not a ConstraintLayout. The nested bindings are
      // passed in place of the raw included views.
      return new FragmentWhatsAppDetailsBinding((ConstraintLayout) rootView,
          deleteOrBackButtonLayoutBinding, emptyListLayout, frameLayoutWifi, imageViewBig,
          imageViewMiddle, imageViewSmall, imageViewWifi, loadProgressBar,
          moduleDescriptionLayoutBinding, recyclerViewFile, textViewEmptyDescription,
          textViewEmptyTitle, toolbarBinding);
    }
    // getResourceName gives the full package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
