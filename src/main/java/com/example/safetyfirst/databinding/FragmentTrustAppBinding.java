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
 * This class holds references to views from {@code fragment_trust_app.xml} and is used
 * to access views in code.
 */
public final class FragmentTrustAppBinding implements ViewBinding {
  /**
   * The view at the root of the hierarchy of this binding.
   *
   * @see #getRoot()
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A reference to the view with the ID {@code recycler_view_app}.
   */
  @NonNull
  public final RecyclerView recyclerViewApp;

  /**
   * A reference to the view with the ID {@code stub_layout}.
   */
  @NonNull
  public final StubLayoutBinding stubLayout;

  /**
   * Private, so instances come only from bind once both views have been found.
   */
  private FragmentTrustAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewApp, @NonNull StubLayoutBinding stubLayout) {
    this.rootView = rootView;
    this.recyclerViewApp = recyclerViewApp;
    this.stubLayout = stubLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrustAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrustAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_trust_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrustAppBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing breaks out with its id for the error.
    int id;
    // The return is the only way out without a break; a break means the id last assigned is
    // missing.
    missingId: {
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
      // stub_layout is an included layout, wrapped in its own binding.
      StubLayoutBinding stubLayoutBinding = StubLayoutBinding.bind(stubLayout);

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentTrustAppBinding((ConstraintLayout) rootView, recyclerViewApp,
          stubLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
