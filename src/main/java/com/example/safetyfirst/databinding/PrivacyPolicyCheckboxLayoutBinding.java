/*
 * Binds privacy_policy_checkbox_layout: a checkbox and a title text under a ConstraintLayout root,
 * with the root also exposed as constraintLayout. inflate builds the tree and calls bind. bind
 * finds the checkbox and title by id and constructs the instance only when both exist; otherwise
 * it throws naming the first absent one.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class PrivacyPolicyCheckboxLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * Same object as rootView: bind assigns the cast root to it, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textViewTitle;

  private PrivacyPolicyCheckboxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.constraintLayout = constraintLayout;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyCheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.privacy_policy_checkbox_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyCheckboxLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The checkbox is looked up first, so if both children are absent only checkbox is named.
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
      if (checkbox == null) {
        id = R.id.checkbox;
        break missingId;
      }

      // No lookup is done for this field, so it can never be the reported absent id. This cast is
      // where a root of another type throws ClassCastException, before the title is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      TextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);
      if (textViewTitle == null) {
        id = R.id.text_view_title;
        break missingId;
      }

      return new PrivacyPolicyCheckboxLayoutBinding((ConstraintLayout) rootView, checkbox,
          constraintLayout, textViewTitle);
    }
    // Example: a tree with the checkbox but no text_view_title gives id R.id.text_view_title, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
