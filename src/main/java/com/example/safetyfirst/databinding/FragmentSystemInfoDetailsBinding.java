/*
 * Binds the system info details layout, which contains ten permission list rows and a toolbar,
 * each wrapped in its own nested binding. inflate creates the tree from
 * R.layout.fragment_system_info_details and passes its root to bind. bind finds each row view by
 * id, wraps it at once with PermissionListItemBinding.bind, and constructs the instance only after
 * every row and the toolbar succeed. The first missing id stops the process with a
 * NullPointerException naming it, so a constructed instance never has a null member.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class FragmentSystemInfoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each detailItem field wraps the view whose id is detail_item plus the same number. The set is
   * 1, 2, 4 to 9, 11 and 12, ten rows in all, and the fields are listed in the ids' string sort
   * order.
   */
  @NonNull
  public final PermissionListItemBinding detailItem1;

  @NonNull
  public final PermissionListItemBinding detailItem11;

  @NonNull
  public final PermissionListItemBinding detailItem12;

  @NonNull
  public final PermissionListItemBinding detailItem2;

  @NonNull
  public final PermissionListItemBinding detailItem4;

  @NonNull
  public final PermissionListItemBinding detailItem5;

  @NonNull
  public final PermissionListItemBinding detailItem6;

  @NonNull
  public final PermissionListItemBinding detailItem7;

  @NonNull
  public final PermissionListItemBinding detailItem8;

  @NonNull
  public final PermissionListItemBinding detailItem9;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  /**
   * All ten row parameters share one type, so the compiler cannot catch a swapped argument; the
   * call in bind must list them in exactly this order.
   */
  private FragmentSystemInfoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PermissionListItemBinding detailItem1,
      @NonNull PermissionListItemBinding detailItem11,
      @NonNull PermissionListItemBinding detailItem12,
      @NonNull PermissionListItemBinding detailItem2,
      @NonNull PermissionListItemBinding detailItem4,
      @NonNull PermissionListItemBinding detailItem5,
      @NonNull PermissionListItemBinding detailItem6,
      @NonNull PermissionListItemBinding detailItem7,
      @NonNull PermissionListItemBinding detailItem8,
      @NonNull PermissionListItemBinding detailItem9,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.detailItem1 = detailItem1;
    this.detailItem11 = detailItem11;
    this.detailItem12 = detailItem12;
    this.detailItem2 = detailItem2;
    this.detailItem4 = detailItem4;
    this.detailItem5 = detailItem5;
    this.detailItem6 = detailItem6;
    this.detailItem7 = detailItem7;
    this.detailItem8 = detailItem8;
    this.detailItem9 = detailItem9;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; the parent, if given,
    // only provides layout params.
    View root = inflater.inflate(R.layout.fragment_system_info_details, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout that contains all eleven ids as descendants.
   */
  @NonNull
  public static FragmentSystemInfoDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups follow string order, so detail_item_11 and detail_item_12 are checked before
      // detail_item_2. If detail_item_2 and detail_item_12 are both absent, the exception names
      // detail_item_12.
      id = R.id.detail_item_1;
      View detailItem1 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem1 == null) {
        break missingId;
      }
      // Wrapping happens right after each find, so a failure inside a row's own bind surfaces
      // before later rows are even looked up.
      PermissionListItemBinding binding_detailItem1 = PermissionListItemBinding.bind(detailItem1);

      id = R.id.detail_item_11;
      View detailItem11 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem11 == null) {
        break missingId;
      }
      PermissionListItemBinding binding_detailItem11 = PermissionListItemBinding.bind(detailItem11);

      id = R.id.detail_item_12;
      View detailItem12 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem12 == null) {
        break missingId;
      }
      PermissionListItemBinding binding_detailItem12 = PermissionListItemBinding.bind(detailItem12);

      id = R.id.detail_item_2;
      View detailItem2 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem2 == null) {
        break missingId;
      }
      PermissionListItemBinding binding_detailItem2 = PermissionListItemBinding.bind(detailItem2);

      id = R.id.detail_item_4;
      View detailItem4 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem4 == null) {
        break missingId;
      }
      PermissionListItemBinding binding_detailItem4 = PermissionListItemBinding.bind(detailItem4);

      id = R.id.detail_item_5;
      View detailItem5 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem5 == null) {
        break missingId;
      }
      PermissionListItemBinding binding_detailItem5 = PermissionListItemBinding.bind(detailItem5);

      id = R.id.detail_item_6;
      View detailItem6 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem6 == null) {
        break missingId;
      }
      PermissionListItemBinding binding_detailItem6 = PermissionListItemBinding.bind(detailItem6);

      id = R.id.detail_item_7;
      View detailItem7 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem7 == null) {
        break missingId;
      }
      PermissionListItemBinding binding_detailItem7 = PermissionListItemBinding.bind(detailItem7);

      id = R.id.detail_item_8;
      View detailItem8 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem8 == null) {
        break missingId;
      }
      PermissionListItemBinding binding_detailItem8 = PermissionListItemBinding.bind(detailItem8);

      id = R.id.detail_item_9;
      View detailItem9 = ViewBindings.findChildViewById(rootView, id);
      if (detailItem9 == null) {
        break missingId;
      }
      PermissionListItemBinding binding_detailItem9 = PermissionListItemBinding.bind(detailItem9);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar comes last; if it is missing, the ten row bindings built so far are discarded.
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // The cast fails with a ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSystemInfoDetailsBinding((ConstraintLayout) rootView, binding_detailItem1,
          binding_detailItem11, binding_detailItem12, binding_detailItem2, binding_detailItem4,
          binding_detailItem5, binding_detailItem6, binding_detailItem7, binding_detailItem8,
          binding_detailItem9, binding_toolbar);
    }
    // id still holds the value from the failed step; getResourceName yields a name such as
    // com.example.safetyfirst:id/detail_item_7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
