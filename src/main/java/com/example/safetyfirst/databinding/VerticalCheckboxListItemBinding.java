/*
 * Connects code to the views of vertical_checkbox_list_item: inflate creates the layout and passes
 * its root to bind, which checks the six required children one after another and stores them, with
 * the root, in final fields. A missing child stops bind with a NullPointerException naming its id,
 * so the layout and this class must keep the same ids.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

/**
 * Binding for vertical_checkbox_list_item: a LinearLayout holding the row's ConstraintLayout with
 * its checkbox, image and three texts. Every field is non-null once bind returns.
 */
public final class VerticalCheckboxListItemBinding implements ViewBinding {
  /**
   * The outer LinearLayout of the layout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Bound like the other children, so callers can reach the row container directly.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewDescription;

  /**
   * Bound to id text_view_description_1; the field name drops the underscore before the digit.
   */
  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewTitle;

  private VerticalCheckboxListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageView, @NonNull TextView textViewDescription,
      @NonNull TextView textViewDescription1, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.textViewDescription = textViewDescription;
    this.textViewDescription1 = textViewDescription1;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalCheckboxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached; the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalCheckboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; attaching,
    // when asked, is done by addView.
    View root = inflater.inflate(R.layout.vertical_checkbox_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalCheckboxListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Ids are checked in name order, checkbox first, so when several views are missing, only the
      // first in that order is reported.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_description_1;
      TextView textViewDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription1 == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root view fails with ClassCastException.
      return new VerticalCheckboxListItemBinding((LinearLayout) rootView, checkbox,
          constraintLayout, imageView, textViewDescription, textViewDescription1, textViewTitle);
    }
    // getResourceName gives package:type/entry form, e.g.
    // com.example.safetyfirst:id/text_view_description_1 when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
