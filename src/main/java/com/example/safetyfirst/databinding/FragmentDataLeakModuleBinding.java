/*
 * Binds the fragment_data_leak_module layout, which holds a progress bar, an app list, a text
 * view, a toolbar and two other included sections plus a button container. bind finds seven
 * required views by id in field order; four of them are containers that it wraps in nested binding
 * types before calling the private constructor. inflate creates the tree, optionally attaches it
 * and calls bind, and the first view that cannot be found stops the build with a
 * NullPointerException naming its id.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class FragmentDataLeakModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonWithTextAndIconBinding cancelledButtonLayout;

  /**
   * moduleDescriptionLayout and stubLayout are nested bindings, each built by passing the found
   * container to its own binding type's bind method.
   */
  @NonNull
  public final ModuleDescriptionLayoutBinding moduleDescriptionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewApp;

  @NonNull
  public final StubLayoutBinding stubLayout;

  @NonNull
  public final TextView textViewLoadDataLeakDescription;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  private FragmentDataLeakModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithTextAndIconBinding cancelledButtonLayout,
      @NonNull ModuleDescriptionLayoutBinding moduleDescriptionLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewApp,
      @NonNull StubLayoutBinding stubLayout, @NonNull TextView textViewLoadDataLeakDescription,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.cancelledButtonLayout = cancelledButtonLayout;
    this.moduleDescriptionLayout = moduleDescriptionLayout;
    this.progressBar = progressBar;
    this.recyclerViewApp = recyclerViewApp;
    this.stubLayout = stubLayout;
    this.textViewLoadDataLeakDescription = textViewLoadDataLeakDescription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataLeakModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataLeakModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to derive layout params; the view is attached by addView afterwards,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_data_leak_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataLeakModuleBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // cancelledButtonLayout is null-checked before ButtonWithTextAndIconBinding.bind receives
      // it; the same check-then-wrap order holds for the other three nested bindings.
      id = R.id.cancelled_button_layout;
      View cancelledButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelledButtonLayout == null) {
        break missingId;
      }
      ButtonWithTextAndIconBinding binding_cancelledButtonLayout = ButtonWithTextAndIconBinding.bind(cancelledButtonLayout);

      id = R.id.module_description_layout;
      View moduleDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleDescriptionLayout == null) {
        break missingId;
      }
      ModuleDescriptionLayoutBinding binding_moduleDescriptionLayout = ModuleDescriptionLayoutBinding.bind(moduleDescriptionLayout);

      id = R.id.progress_bar;
      // Plain widgets are cast to the declared local type, so the view with id progress_bar must
      // be a ProgressBar or a ClassCastException follows.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_app;
      RecyclerView recyclerViewApp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApp == null) {
        break missingId;
      }

      id = R.id.stub_layout;
      View stubLayout = ViewBindings.findChildViewById(rootView, id);
      if (stubLayout == null) {
        break missingId;
      }
      StubLayoutBinding binding_stubLayout = StubLayoutBinding.bind(stubLayout);

      id = R.id.text_view_load_data_leak_description;
      TextView textViewLoadDataLeakDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadDataLeakDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // All seven lookups have succeeded by this point; the nested bindings are passed in place of
      // their container views, and rootView must be a ConstraintLayout for the cast.
      return new FragmentDataLeakModuleBinding((ConstraintLayout) rootView,
          binding_cancelledButtonLayout, binding_moduleDescriptionLayout, progressBar,
          recyclerViewApp, binding_stubLayout, textViewLoadDataLeakDescription, binding_toolbar);
    }
    // getResourceName converts the saved id into its package:type/entry form; for example, a
    // layout without stub_layout yields a message ending in id/stub_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
