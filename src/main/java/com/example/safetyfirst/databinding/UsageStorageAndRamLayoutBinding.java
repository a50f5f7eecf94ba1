/*
 * Binds usage_storage_and_ram_layout, a RelativeLayout root with two groups, one for RAM and one
 * for storage. Each group is a LinearLayout container with a circular indicator and a percent
 * text. Bind resolves all six views by id and returns a binding that pairs progressRam with
 * textViewPercentRam and progressStorage with textViewPercentStorage. Any absent id stops the
 * lookup and throws with that id's resource name.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class UsageStorageAndRamLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under progress_ram must be a Material CircularProgressIndicator, or bind fails when
   * assigning it.
   */
  @NonNull
  public final CircularProgressIndicator progressRam;

  @NonNull
  public final CircularProgressIndicator progressStorage;

  @NonNull
  public final TextView textViewPercentRam;

  @NonNull
  public final TextView textViewPercentStorage;

  /**
   * Each group's container is held alongside its indicator and text.
   */
  @NonNull
  public final LinearLayout usageRamLayout;

  @NonNull
  public final LinearLayout usageStorageLayout;

  private UsageStorageAndRamLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator progressRam,
      @NonNull CircularProgressIndicator progressStorage,
      @NonNull TextView textViewPercentRam, @NonNull TextView textViewPercentStorage,
      @NonNull LinearLayout usageRamLayout, @NonNull LinearLayout usageStorageLayout) {
    this.rootView = rootView;
    this.progressRam = progressRam;
    this.progressStorage = progressStorage;
    this.textViewPercentRam = textViewPercentRam;
    this.textViewPercentStorage = textViewPercentStorage;
    this.usageRamLayout = usageRamLayout;
    this.usageStorageLayout = usageStorageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageStorageAndRamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageStorageAndRamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attach set to false, the root's layout params are built for parent
    // while the root itself stays detached until the next step.
    View root = inflater.inflate(R.layout.usage_storage_and_ram_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageStorageAndRamLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The six lookups run in declaration order; if progress_storage and usage_ram_layout are
      // both missing, only progress_storage is reported.
      id = R.id.progress_ram;
      CircularProgressIndicator progressRam = ViewBindings.findChildViewById(rootView, id);
      if (progressRam == null) {
        break missingId;
      }

      id = R.id.progress_storage;
      CircularProgressIndicator progressStorage = ViewBindings.findChildViewById(rootView, id);
      if (progressStorage == null) {
        break missingId;
      }

      id = R.id.text_view_percent_ram;
      TextView textViewPercentRam = ViewBindings.findChildViewById(rootView, id);
      if (textViewPercentRam == null) {
        break missingId;
      }

      id = R.id.text_view_percent_storage;
      TextView textViewPercentStorage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPercentStorage == null) {
        break missingId;
      }

      id = R.id.usage_ram_layout;
      LinearLayout usageRamLayout = ViewBindings.findChildViewById(rootView, id);
      if (usageRamLayout == null) {
        break missingId;
      }

      id = R.id.usage_storage_layout;
      LinearLayout usageStorageLayout = ViewBindings.findChildViewById(rootView, id);
      if (usageStorageLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; all six children were already checked
      // non-null.
      return new UsageStorageAndRamLayoutBinding((RelativeLayout) rootView, progressRam,
          progressStorage, textViewPercentRam, textViewPercentStorage, usageRamLayout,
          usageStorageLayout);
    }
    // For example, a missing usage_storage_layout yields the fixed prefix followed by the name
    // getResourceName gives for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
