/*
 * Gives typed access to the progress_bar_with_percent_in_center layout, whose FrameLayout root
 * holds a ring-progress sub-layout and two text views. Both inflate overloads end in bind. Bind
 * looks up each child by id in a fixed order, then either builds the binding or throws, naming the
 * first id it could not find. The ring child is wrapped by RingProgressBarLayoutBinding.bind, so a
 * fault inside that sub-layout is reported from the nested call.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class ProgressBarWithPercentInCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RingProgressBarLayoutBinding ringProgressBarLayout;

  @NonNull
  public final TextView textViewProgressPercent;

  @NonNull
  public final TextView textViewSkanningInProgress;

  private ProgressBarWithPercentInCenterBinding(@NonNull FrameLayout rootView,
      @NonNull RingProgressBarLayoutBinding ringProgressBarLayout,
      @NonNull TextView textViewProgressPercent, @NonNull TextView textViewSkanningInProgress) {
    this.rootView = rootView;
    this.ringProgressBarLayout = ringProgressBarLayout;
    this.textViewProgressPercent = textViewProgressPercent;
    this.textViewSkanningInProgress = textViewSkanningInProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarWithPercentInCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarWithPercentInCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attach set to false gives the root layout params from parent
    // without adding it to parent; the add happens below, and only when asked for.
    View root = inflater.inflate(R.layout.progress_bar_with_percent_in_center, parent, false);
    // When this is true, parent must be non-null; the one-argument overload passes null with
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarWithPercentInCenterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.ring_progress_bar_layout;
      View ringProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (ringProgressBarLayout == null) {
        break missingId;
      }
      // The nested bind casts this child to FrameLayout and looks for progress_bar inside it; if
      // progress_bar is absent, its exception names progress_bar and the two text views here are
      // never checked.
      RingProgressBarLayoutBinding binding_ringProgressBarLayout = RingProgressBarLayoutBinding.bind(ringProgressBarLayout);

      id = R.id.text_view_progress_percent;
      TextView textViewProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressPercent == null) {
        break missingId;
      }

      id = R.id.text_view_skanning_in_progress;
      TextView textViewSkanningInProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewSkanningInProgress == null) {
        break missingId;
      }

      return new ProgressBarWithPercentInCenterBinding((FrameLayout) rootView,
          binding_ringProgressBarLayout, textViewProgressPercent, textViewSkanningInProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
