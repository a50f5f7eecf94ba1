/*
 * Binds the module_description_layout views: a checkbox, an icon, a nested select-all
 * ConstraintLayout, a count text, a description text and a select-all text. inflate builds the
 * tree from the layout resource and calls bind, and bind can also be used on a tree that already
 * exists. bind checks the six ids in a fixed order and calls the private constructor only when all
 * are found, so every public field of a returned instance refers to a child view under the root.
 * The first id it cannot find becomes the subject of a NullPointerException.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class ModuleDescriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * Found by id lookup under the root, unlike rootView, which is the tree passed to bind itself,
   * even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout selectAllLayout;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewSelectAll;

  private ModuleDescriptionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView imageViewIcon,
      @NonNull ConstraintLayout selectAllLayout, @NonNull TextView textViewCount,
      @NonNull TextView textViewDescription, @NonNull TextView textViewSelectAll) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imageViewIcon = imageViewIcon;
    this.selectAllLayout = selectAllLayout;
    this.textViewCount = textViewCount;
    this.textViewDescription = textViewDescription;
    this.textViewSelectAll = textViewSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a container: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the inflated root, which bind needs. Attaching, when
    // asked for, happens below.
    View root = inflater.inflate(R.layout.module_description_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDescriptionLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // findChildViewById is generic, so the declared type decides the cast. A view with id
      // checkbox that is not an AppCompatCheckBox fails here with ClassCastException instead of
      // yielding null.
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, R.id.checkbox);
      if (checkbox == null) {
        id = R.id.checkbox;
        break missingId;
      }

      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, R.id.image_view_icon);
      if (imageViewIcon == null) {
        id = R.id.image_view_icon;
        break missingId;
      }

      // Likewise select_all_layout must be a ConstraintLayout; a view of another type under this
      // id throws rather than being treated as absent.
      ConstraintLayout selectAllLayout = ViewBindings.findChildViewById(rootView, R.id.select_all_layout);
      if (selectAllLayout == null) {
        id = R.id.select_all_layout;
        break missingId;
      }

      TextView textViewCount = ViewBindings.findChildViewById(rootView, R.id.text_view_count);
      if (textViewCount == null) {
        id = R.id.text_view_count;
        break missingId;
      }

      TextView textViewDescription = ViewBindings.findChildViewById(rootView, R.id.text_view_description);
      if (textViewDescription == null) {
        id = R.id.text_view_description;
        break missingId;
      }

      TextView textViewSelectAll = ViewBindings.findChildViewById(rootView, R.id.text_view_select_all);
      if (textViewSelectAll == null) {
        id = R.id.text_view_select_all;
        break missingId;
      }

      return new ModuleDescriptionLayoutBinding((ConstraintLayout) rootView, checkbox, imageViewIcon,
          selectAllLayout, textViewCount, textViewDescription, textViewSelectAll);
    }
    // Example: if checkbox, image_view_icon and select_all_layout are found but text_view_count is
    // not, id is R.id.text_view_count and the message names it. The later two ids are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
