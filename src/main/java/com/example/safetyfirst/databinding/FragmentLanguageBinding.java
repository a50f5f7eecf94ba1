/*
 * Binds the fragment_language layout, which has two required children, both of them included
 * layouts. Each is found by ID under the root and wrapped in its own binding object, and the
 * instance is built only when both are found. A missing one makes bind throw with that ID's
 * resource name.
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

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LanguageLayoutBinding languageLayout;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  private FragmentLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LanguageLayoutBinding languageLayout,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar) {
    this.rootView = rootView;
    this.languageLayout = languageLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root for bind. When attachToParent is
    // true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // Order matters only for the error. If both includes are missing, the break here leaves id
      // as language_layout.
      id = R.id.language_layout;
      View languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }
      LanguageLayoutBinding binding_languageLayout = LanguageLayoutBinding.bind(languageLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      // The cast fails with ClassCastException if the root passed to bind is not a
      // ConstraintLayout.
      return new FragmentLanguageBinding((ConstraintLayout) rootView, binding_languageLayout,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
