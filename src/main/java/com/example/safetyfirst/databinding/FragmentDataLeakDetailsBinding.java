/*
 * Binds the fragment_data_leak_details layout: bind finds four required views under a
 * ConstraintLayout root, wraps the back button container and the toolbar in their own binding
 * types, and stores all of them in a new instance. inflate creates the tree and then calls bind; a
 * missing view aborts with a NullPointerException naming its id, and no instance is created.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class FragmentDataLeakDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a nested binding: bind finds the container view by id and passes it to
   * ButtonWithTextAndIconBinding.bind.
   */
  @NonNull
  public final ButtonWithTextAndIconBinding backButtonLayout;

  @NonNull
  public final ImageView imageViewAppIcon;

  @NonNull
  public final RecyclerView recyclerViewDataLeaks;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  private FragmentDataLeakDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithTextAndIconBinding backButtonLayout,
      @NonNull ImageView imageViewAppIcon, @NonNull RecyclerView recyclerViewDataLeaks,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.backButtonLayout = backButtonLayout;
    this.imageViewAppIcon = imageViewAppIcon;
    this.recyclerViewDataLeaks = recyclerViewDataLeaks;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataLeakDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataLeakDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_data_leak_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataLeakDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The back button container is checked for null before it is wrapped, so the nested bind
      // never sees a missing view.
      id = R.id.back_button_layout;
      View backButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLayout == null) {
        break missingId;
      }
      ButtonWithTextAndIconBinding binding_backButtonLayout = ButtonWithTextAndIconBinding.bind(backButtonLayout);

      id = R.id.image_view_app_icon;
      ImageView imageViewAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view_data_leaks;
      RecyclerView recyclerViewDataLeaks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDataLeaks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // The cast requires the bound root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new FragmentDataLeakDetailsBinding((ConstraintLayout) rootView,
          binding_backButtonLayout, imageViewAppIcon, recyclerViewDataLeaks, binding_toolbar);
    }
    // id still holds the value from the failed lookup, for example R.id.toolbar when only the
    // toolbar is absent, and getResourceName turns it into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
