/*
 * Binds settings_layout, a LinearLayout root holding five SettingsItemView rows for language,
 * privacy policy, rate, support and terms. The rows are custom views, so this binding only locates
 * them and sets nothing on them. Construction goes through bind, reached directly or from inflate.
 * Bind checks the five ids in a fixed order and throws on the first absent one.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;
import com.example.safetyfirst.presentation.view.SettingsItemView;

public final class SettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under each row id must be a SettingsItemView or a subclass, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SettingsItemView settingsLanguage;

  @NonNull
  public final SettingsItemView settingsPrivacyPolicy;

  @NonNull
  public final SettingsItemView settingsRate;

  @NonNull
  public final SettingsItemView settingsSupport;

  @NonNull
  public final SettingsItemView settingsTerms;

  private SettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsItemView settingsLanguage,
      @NonNull SettingsItemView settingsPrivacyPolicy, @NonNull SettingsItemView settingsRate,
      @NonNull SettingsItemView settingsSupport, @NonNull SettingsItemView settingsTerms) {
    this.rootView = rootView;
    this.settingsLanguage = settingsLanguage;
    this.settingsPrivacyPolicy = settingsPrivacyPolicy;
    this.settingsRate = settingsRate;
    this.settingsSupport = settingsSupport;
    this.settingsTerms = settingsTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params on the root that depend on a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Order matters for reporting: if both settings_language and settings_terms are absent, the
      // block exits here and the message names settings_language.
      id = R.id.settings_language;
      SettingsItemView settingsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguage == null) {
        break missingId;
      }

      id = R.id.settings_privacy_policy;
      SettingsItemView settingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.settings_rate;
      SettingsItemView settingsRate = ViewBindings.findChildViewById(rootView, id);
      if (settingsRate == null) {
        break missingId;
      }

      id = R.id.settings_support;
      SettingsItemView settingsSupport = ViewBindings.findChildViewById(rootView, id);
      if (settingsSupport == null) {
        break missingId;
      }

      id = R.id.settings_terms;
      SettingsItemView settingsTerms = ViewBindings.findChildViewById(rootView, id);
      if (settingsTerms == null) {
        break missingId;
      }

      return new SettingsLayoutBinding((LinearLayout) rootView, settingsLanguage,
          settingsPrivacyPolicy, settingsRate, settingsSupport, settingsTerms);
    }
    // getResourceName turns the numeric id into its qualified resource name for the message; it
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
