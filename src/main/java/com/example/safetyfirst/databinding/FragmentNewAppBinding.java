/*
 * Binds the fragment_new_app layout's six required children to typed fields: three included
 * layouts, turned into their own binding objects, plus a progress bar, a RecyclerView and a
 * description text. bind finds each by ID in declaration order and builds the instance only after
 * all are found. The first miss stops the lookups and throws a NullPointerException naming that
 * ID. inflate creates the layout and routes its root through bind.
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

public final class FragmentNewAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ModuleDescriptionLayoutBinding moduleDescriptionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewApp;

  /**
   * Binding for the included stub layout, built by StubLayoutBinding.bind from the view found
   * under stub_layout.
   */
  @NonNull
  public final StubLayoutBinding stubLayout;

  @NonNull
  public final TextView textViewLoadThreatSearchDescription;

  @NonNull
  public final ButtonWithTextAndIconBinding trustButtonLayout;

  private FragmentNewAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ModuleDescriptionLayoutBinding moduleDescriptionLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewApp,
      @NonNull StubLayoutBinding stubLayout, @NonNull TextView textViewLoadThreatSearchDescription,
      @NonNull ButtonWithTextAndIconBinding trustButtonLayout) {
    this.rootView = rootView;
    this.moduleDescriptionLayout = moduleDescriptionLayout;
    this.progressBar = progressBar;
    this.recyclerViewApp = recyclerViewApp;
    this.stubLayout = stubLayout;
    this.textViewLoadThreatSearchDescription = textViewLoadThreatSearchDescription;
    this.trustButtonLayout = trustButtonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and left detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the layout root, which bind needs, instead of the
    // parent. Attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewAppBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.module_description_layout;
      View moduleDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleDescriptionLayout == null) {
        break missingId;
      }
      ModuleDescriptionLayoutBinding binding_moduleDescriptionLayout = ModuleDescriptionLayoutBinding.bind(moduleDescriptionLayout);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_app;
      // Only the RecyclerView itself is bound here; bind sets no adapter or layout manager on it.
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

      // With both this text and trust_button_layout absent, the break here leaves id as
      // text_view_load_threat_search_description, and the trust button is never searched.
      id = R.id.text_view_load_threat_search_description;
      TextView textViewLoadThreatSearchDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoadThreatSearchDescription == null) {
        break missingId;
      }

      id = R.id.trust_button_layout;
      View trustButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (trustButtonLayout == null) {
        break missingId;
      }
      ButtonWithTextAndIconBinding binding_trustButtonLayout = ButtonWithTextAndIconBinding.bind(trustButtonLayout);

      return new FragmentNewAppBinding((ConstraintLayout) rootView, binding_moduleDescriptionLayout,
          progressBar, recyclerViewApp, binding_stubLayout, textViewLoadThreatSearchDescription,
          binding_trustButtonLayout);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, which becomes the
    // end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
