/*
 * Holds typed references to the six child views of the fragment_rate_app layout under its
 * ConstraintLayout root. inflate loads the layout and forwards the root to bind, which looks up
 * each child by id and builds the holder only if none is missing; otherwise it throws
 * NullPointerException carrying the resource name of the first id that failed.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class FragmentRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agreeButton;

  /**
   * Bound as a LinearLayout: the result of findChildViewById is cast on assignment, so a
   * button_layout declared as another view type fails with ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button disagreeButton;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private FragmentRateAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button agreeButton,
      @NonNull LinearLayout buttonLayout, @NonNull Button disagreeButton,
      @NonNull ImageView imageViewClose, @NonNull TextView textViewDescription,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.buttonLayout = buttonLayout;
    this.disagreeButton = disagreeButton;
    this.imageViewClose = imageViewClose;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false, so the
   * root is returned detached.
   */
  @NonNull
  public static FragmentRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root, which bind
    // expects; attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, agree_button first and text_view_title last; with only
   * text_view_title absent, all five earlier checks pass and the error names text_view_title.
   */
  @NonNull
  public static FragmentRateAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the view that was not found.
    int id;
    missingId: {
      id = R.id.agree_button;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.disagree_button;
      Button disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast matches the ConstraintLayout type of getRoot and throws ClassCastException if the
      // layout root is anything else.
      return new FragmentRateAppBinding((ConstraintLayout) rootView, agreeButton, buttonLayout,
          disagreeButton, imageViewClose, textViewDescription, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
