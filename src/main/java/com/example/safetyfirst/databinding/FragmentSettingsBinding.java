/*
 * Holds typed references to the views of the settings screen layout: an ad banner, a premium
 * image, a device-name text and two included sub-layouts. A caller either uses inflate, which
 * inflates R.layout.fragment_settings and passes the root to bind, or calls bind directly on a
 * view tree it already has. bind looks up each required child by id in a fixed order and builds
 * the object only when every lookup succeeds. Otherwise it throws before any instance exists. All
 * references are final and fixed at construction, and the root must be a ConstraintLayout.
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
import com.google.android.gms.ads.AdView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView imageViewPremium;

  /**
   * Binding of the included layout found under settings_layout, so that layout's own children are
   * reached through this object and not through the root.
   */
  @NonNull
  public final SettingsLayoutBinding settingsLayout;

  @NonNull
  public final TextView textViewDeviceName;

  /**
   * Binding of the included layout found under user_data_layout, built the same way as
   * settingsLayout.
   */
  @NonNull
  public final UserDataLayoutBinding userDataLayout;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ImageView imageViewPremium, @NonNull SettingsLayoutBinding settingsLayout,
      @NonNull TextView textViewDeviceName, @NonNull UserDataLayoutBinding userDataLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.imageViewPremium = imageViewPremium;
    this.settingsLayout = settingsLayout;
    this.textViewDeviceName = textViewDeviceName;
    this.userDataLayout = userDataLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is
    // always deferred to the next step; when attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.image_view_premium;
      ImageView imageViewPremium = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPremium == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      View settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }
      // The nested bind can throw on its own if the included layout lacks one of its required
      // views, before the later lookups here run.
      SettingsLayoutBinding binding_settingsLayout = SettingsLayoutBinding.bind(settingsLayout);

      id = R.id.text_view_device_name;
      TextView textViewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceName == null) {
        break missingId;
      }

      id = R.id.user_data_layout;
      View userDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDataLayout == null) {
        break missingId;
      }
      UserDataLayoutBinding binding_userDataLayout = UserDataLayoutBinding.bind(userDataLayout);

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, adView, imageViewPremium,
          binding_settingsLayout, textViewDeviceName, binding_userDataLayout);
    }
    // id still holds the last id tried. For example, if adView is found but image_view_premium is
    // not, the message carries the full resource name of image_view_premium in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
