/*
 * Connects code to the views of the user_data_view layout: inflate creates the layout and hands
 * its root to bind, which finds the three required children by id and stores them, with the root,
 * in final fields. A missing child stops bind with a NullPointerException naming its id, so the
 * layout and this class must keep the same ids.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

/**
 * Binding for user_data_view: an icon, a title and the user's value in a LinearLayout. Every field
 * is non-null once bind returns.
 */
public final class UserDataViewBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it, typed as the layout's root LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUserData;

  private UserDataViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewIcon,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUserData) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewTitle = textViewTitle;
    this.textViewUserData = textViewUserData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, so the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // as bind needs; attaching, when asked, is done by addView below.
    View root = inflater.inflate(R.layout.user_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDataViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Ids are checked in name order, so when several views are missing, image_view_icon is
      // reported before the others.
      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_user_data;
      TextView textViewUserData = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserData == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root view fails with ClassCastException.
      return new UserDataViewBinding((LinearLayout) rootView, imageViewIcon, textViewTitle,
          textViewUserData);
    }
    // getResourceName gives package:type/entry form, e.g.
    // com.example.safetyfirst:id/text_view_title when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
