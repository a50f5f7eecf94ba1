/*
 * Holds typed references to the views of the speaker module screen layout: a toolbar and three
 * list items of the app's VerticalListItemView type. inflate inflates
 * R.layout.fragment_speaker_module and passes the root to bind. Callers that already hold the view
 * tree can call bind directly. bind looks up the toolbar first, binds its included layout, then
 * finds the three list items. Only when all four are present does it build an instance; otherwise
 * it throws naming the first missing id.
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
import com.example.safetyfirst.presentation.view.VerticalListItemView;

public final class FragmentSpeakerModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  @NonNull
  public final VerticalListItemView verticalItemBigSpeaker;

  @NonNull
  public final VerticalListItemView verticalItemSmallSpeaker;

  @NonNull
  public final VerticalListItemView verticalItemWaterRemoval;

  private FragmentSpeakerModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar,
      @NonNull VerticalListItemView verticalItemBigSpeaker,
      @NonNull VerticalListItemView verticalItemSmallSpeaker,
      @NonNull VerticalListItemView verticalItemWaterRemoval) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.verticalItemBigSpeaker = verticalItemBigSpeaker;
    this.verticalItemSmallSpeaker = verticalItemSmallSpeaker;
    this.verticalItemWaterRemoval = verticalItemWaterRemoval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakerModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakerModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because false is always passed here; attachment is
    // done by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_speaker_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakerModuleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's included layout is bound before the list items are searched, so a fault
      // inside the toolbar layout is thrown first.
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      id = R.id.vertical_item_big_speaker;
      // The lookup result is typed as VerticalListItemView; a view of another type under this id
      // would fail at this assignment, not at a later use.
      VerticalListItemView verticalItemBigSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (verticalItemBigSpeaker == null) {
        break missingId;
      }

      id = R.id.vertical_item_small_speaker;
      VerticalListItemView verticalItemSmallSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (verticalItemSmallSpeaker == null) {
        break missingId;
      }

      id = R.id.vertical_item_water_removal;
      VerticalListItemView verticalItemWaterRemoval = ViewBindings.findChildViewById(rootView, id);
      if (verticalItemWaterRemoval == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new FragmentSpeakerModuleBinding((ConstraintLayout) rootView, binding_toolbar,
          verticalItemBigSpeaker, verticalItemSmallSpeaker, verticalItemWaterRemoval);
    }
    // id is the first id that failed. For example, if big and small speaker items exist but the
    // water removal item does not, the message names vertical_item_water_removal by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
