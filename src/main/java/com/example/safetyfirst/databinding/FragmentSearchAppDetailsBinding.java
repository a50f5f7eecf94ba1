/*
 * Gives typed access to the fragment_search_app_details layout: an icon ImageView, a RecyclerView,
 * two buttons with a LinearLayout, and a toolbar that comes from an included layout. inflate loads
 * the layout and passes its root to bind. bind finds each child by id in field order and wraps the
 * toolbar view in ToolbarTitleCenterLayoutBinding before storing it. When any lookup fails, bind
 * throws a NullPointerException naming the first missing id instead of returning a holder.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class FragmentSearchAppDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ImageView imageViewAppIcon;

  /**
   * Only located here; no adapter or layout manager is set in this class, so the caller has to
   * attach them before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerViewPermission;

  /**
   * Nested holder for the included toolbar; its own views are reached through it.
   */
  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  @NonNull
  public final Button trustButton;

  private FragmentSearchAppDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull Button deleteButton,
      @NonNull ImageView imageViewAppIcon, @NonNull RecyclerView recyclerViewPermission,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar, @NonNull Button trustButton) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.deleteButton = deleteButton;
    this.imageViewAppIcon = imageViewAppIcon;
    this.recyclerViewPermission = recyclerViewPermission;
    this.toolbar = toolbar;
    this.trustButton = trustButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static FragmentSearchAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root for bind; the parent, when given,
    // still sets the root's layout params.
    View root = inflater.inflate(R.layout.fragment_search_app_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAppDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the view that was not found.
    int id;
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.image_view_app_icon;
      ImageView imageViewAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view_permission;
      RecyclerView recyclerViewPermission = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPermission == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View since only the wrapping holder built on the next line is kept.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      id = R.id.trust_button;
      Button trustButton = ViewBindings.findChildViewById(rootView, id);
      if (trustButton == null) {
        break missingId;
      }

      // Reaching this line means all six lookups found views; the cast requires a ConstraintLayout
      // root.
      return new FragmentSearchAppDetailsBinding((ConstraintLayout) rootView, buttonLayout,
          deleteButton, imageViewAppIcon, recyclerViewPermission, binding_toolbar, trustButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
