/*
 * Connects code to the views of vertical_list_item: inflate creates the layout and hands its root
 * to bind, which checks the seven required children in id name order and stores them, with the
 * root, in final fields. A missing child stops bind with a NullPointerException naming its id, so
 * the layout and this class must keep the same ids.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

/**
 * Binding for vertical_list_item: picture, title and description texts, the right-hand icon, the
 * spinner and the fix button under a ConstraintLayout. Every field is non-null once bind returns.
 */
public final class VerticalListItemBinding implements ViewBinding {
  /**
   * Unlike the other two bindings, the root here is a ConstraintLayout, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the layout may declare a TextView or any subclass of it, such as Button,
   * under button_fix.
   */
  @NonNull
  public final TextView buttonFix;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewPicture;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A view of another type under text_layout fails this binding with ClassCastException when bind
   * assigns it.
   */
  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private VerticalListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonFix,
      @NonNull ImageView imageView, @NonNull ImageView imageViewPicture,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout textLayout,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonFix = buttonFix;
    this.imageView = imageView;
    this.imageViewPicture = imageViewPicture;
    this.progressBar = progressBar;
    this.textLayout = textLayout;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached; the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; attaching,
    // when asked, is done by addView.
    View root = inflater.inflate(R.layout.vertical_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // button_fix comes first in name order, so it is reported when it is missing along with
      // other views.
      id = R.id.button_fix;
      TextView buttonFix = ViewBindings.findChildViewById(rootView, id);
      if (buttonFix == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_picture;
      ImageView imageViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPicture == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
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

      // The cast requires a ConstraintLayout root; any other root view fails with
      // ClassCastException.
      return new VerticalListItemBinding((ConstraintLayout) rootView, buttonFix, imageView,
          imageViewPicture, progressBar, textLayout, textViewDescription, textViewTitle);
    }
    // getResourceName gives package:type/entry form, e.g. com.example.safetyfirst:id/progress_bar
    // when the spinner is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
