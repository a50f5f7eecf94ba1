package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

/**
 * Binding for fragment_speed_work_module. Four of its five fields are bindings of included
 * layouts.
 */
public final class FragmentSpeedWorkModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonWithTextAndIconBinding cancelledAllButtonLayout;

  @NonNull
  public final ModuleDescriptionLayoutBinding moduleDescriptionLayout;

  @NonNull
  public final RecyclerView recyclerViewApp;

  @NonNull
  public final StubLayoutBinding stubLayout;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  private FragmentSpeedWorkModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithTextAndIconBinding cancelledAllButtonLayout,
      @NonNull ModuleDescriptionLayoutBinding moduleDescriptionLayout,
      @NonNull RecyclerView recyclerViewApp, @NonNull StubLayoutBinding stubLayout,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.cancelledAllButtonLayout = cancelledAllButtonLayout;
    this.moduleDescriptionLayout = moduleDescriptionLayout;
    this.recyclerViewApp = recyclerViewApp;
    this.stubLayout = stubLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedWorkModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedWorkModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout root instead of parent.
    View root = inflater.inflate(R.layout.fragment_speed_work_module, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedWorkModuleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancelled_all_button_layout;
      View cancelledAllButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelledAllButtonLayout == null) {
        break missingId;
      }
      // Each include is bound as soon as it is found. An error inside cancelled_all_button_layout
      // therefore surfaces before module_description_layout is checked.
      ButtonWithTextAndIconBinding binding_cancelledAllButtonLayout = ButtonWithTextAndIconBinding.bind(cancelledAllButtonLayout);

      id = R.id.module_description_layout;
      View moduleDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleDescriptionLayout == null) {
        break missingId;
      }
      ModuleDescriptionLayoutBinding binding_moduleDescriptionLayout = ModuleDescriptionLayoutBinding.bind(moduleDescriptionLayout);

      id = R.id.recycler_view_app;
      // Only found and cast here. No adapter or layout manager is set on it.
      RecyclerView recyclerViewApp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApp == null) {
        break missingId;
      }

      id = R.id.stub_layout;
      View stubLayout = ViewBindings.findChildViewById(rootView, id);
      if (stubLayout == null) {
        break missingId;
      }
      // This binding has no optional field. stub_layout is required like every other view, and
      // bind throws if it is absent.
      StubLayoutBinding binding_stubLayout = StubLayoutBinding.bind(stubLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSpeedWorkModuleBinding((ConstraintLayout) rootView,
          binding_cancelledAllButtonLayout, binding_moduleDescriptionLayout, recyclerViewApp,
          binding_stubLayout, binding_toolbar);
    }
    // id still holds the value assigned just before the failing break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
