/*
 * Binds the fragment_rate_stars_dialog layout, where two of the six fields are nested
 * ButtonWithTextAndIconBinding holders for included views rather than plain widgets. inflate loads
 * the layout and hands its root to bind. bind looks up each child by id and passes the two
 * included views to ButtonWithTextAndIconBinding.bind. Binding either ends with every field filled
 * or throws NullPointerException for the first id it could not find.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;
import com.example.safetyfirst.presentation.view.StarsRatingBar;

public final class FragmentRateStarsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested holder for the view found under back_button_layout; the inner views of that include are
   * reached through it, not through fields of this class.
   */
  @NonNull
  public final ButtonWithTextAndIconBinding backButtonLayout;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ButtonWithTextAndIconBinding rateButtonLayout;

  /**
   * The lookup for rating_bar is assigned to StarsRatingBar, so the layout must declare that class
   * or a subclass there.
   */
  @NonNull
  public final StarsRatingBar ratingBar;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private FragmentRateStarsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithTextAndIconBinding backButtonLayout,
      @NonNull ImageView imageViewClose,
      @NonNull ButtonWithTextAndIconBinding rateButtonLayout, @NonNull StarsRatingBar ratingBar,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.backButtonLayout = backButtonLayout;
    this.imageViewClose = imageViewClose;
    this.rateButtonLayout = rateButtonLayout;
    this.ratingBar = ratingBar;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateStarsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateStarsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself; the parent, if present, only
    // lends layout params, and attaching follows when asked.
    View root = inflater.inflate(R.layout.fragment_rate_stars_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateStarsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the view that was not found.
    int id;
    missingId: {
      id = R.id.back_button_layout;
      // Kept as a plain View because it is handed on to the nested bind, and only the resulting
      // holder is stored.
      View backButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (backButtonLayout == null) {
        break missingId;
      }
      // Runs before the later lookups, so an exception from the nested bind surfaces before any
      // later missing id is checked.
      ButtonWithTextAndIconBinding binding_backButtonLayout = ButtonWithTextAndIconBinding.bind(backButtonLayout);

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.rate_button_layout;
      View rateButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateButtonLayout == null) {
        break missingId;
      }
      // Both includes share one holder type; they are told apart only by the id each was found
      // under.
      ButtonWithTextAndIconBinding binding_rateButtonLayout = ButtonWithTextAndIconBinding.bind(rateButtonLayout);

      id = R.id.rating_bar;
      StarsRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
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

      return new FragmentRateStarsDialogBinding((ConstraintLayout) rootView, binding_backButtonLayout,
          imageViewClose, binding_rateButtonLayout, ratingBar, textViewDescription, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
