/*
 * Binds user_data_layout: a ConstraintLayout root with two Material dividers and three
 * UserDataView entries for IP, location and provider. Inflate produces the root, and bind resolves
 * the five ids, dividers first and then the three entries. The binding is built only when all five
 * are present. The UserDataView entries are custom views, and nothing here sets their content.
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
import com.example.safetyfirst.presentation.view.UserDataView;
import com.google.android.material.divider.MaterialDivider;

public final class UserDataLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dividers are required like the entries; removing either id from the layout makes bind
   * throw.
   */
  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final MaterialDivider divider2;

  /**
   * The view under user_data_view_ip must be a UserDataView or a subclass.
   */
  @NonNull
  public final UserDataView userDataViewIp;

  @NonNull
  public final UserDataView userDataViewLocation;

  @NonNull
  public final UserDataView userDataViewProvider;

  private UserDataLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider1, @NonNull MaterialDivider divider2,
      @NonNull UserDataView userDataViewIp, @NonNull UserDataView userDataViewLocation,
      @NonNull UserDataView userDataViewProvider) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.userDataViewIp = userDataViewIp;
    this.userDataViewLocation = userDataViewLocation;
    this.userDataViewProvider = userDataViewProvider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDataLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The dividers are checked first, so a layout missing both divider_1 and
      // user_data_view_provider reports divider_1.
      id = R.id.divider_1;
      MaterialDivider divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      MaterialDivider divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.user_data_view_ip;
      UserDataView userDataViewIp = ViewBindings.findChildViewById(rootView, id);
      if (userDataViewIp == null) {
        break missingId;
      }

      id = R.id.user_data_view_location;
      UserDataView userDataViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (userDataViewLocation == null) {
        break missingId;
      }

      id = R.id.user_data_view_provider;
      UserDataView userDataViewProvider = ViewBindings.findChildViewById(rootView, id);
      if (userDataViewProvider == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type fails this cast, and only after all
      // five lookups pass.
      return new UserDataLayoutBinding((ConstraintLayout) rootView, divider1, divider2,
          userDataViewIp, userDataViewLocation, userDataViewProvider);
    }
    // The message is built from the id left by the failing lookup, and a missing view is reported
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
