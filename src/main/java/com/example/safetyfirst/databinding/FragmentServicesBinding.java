/*
 * Binds the fragment_services layout, whose root is a FrameLayout rather than a ConstraintLayout,
 * to fourteen typed fields. These are an AdView, a premium ImageView, a device-name TextView, nine
 * ModuleItemView entries, a GridLayout and an included user-data section wrapped in
 * UserDataLayoutBinding. inflate loads the layout and passes the root to bind, which checks every
 * child by id in field order. The holder is built only when each lookup succeeds; the first
 * missing id ends binding with a NullPointerException naming it.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;
import com.example.safetyfirst.presentation.view.ModuleItemView;
import com.google.android.gms.ads.AdView;

public final class FragmentServicesBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the layout root; bind casts to it and getRoot returns it with
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The ad view is only located here; nothing in this class loads an ad into it, so that is left
   * to the caller.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView imageViewPremium;

  /**
   * The nine ModuleItemView fields are found one id each; bind checks them in the order declared
   * here, so with both module_battery and module_processes missing the error names module_battery.
   */
  @NonNull
  public final ModuleItemView moduleAdvertisingJunk;

  @NonNull
  public final ModuleItemView moduleBattery;

  @NonNull
  public final ModuleItemView moduleBigFile;

  @NonNull
  public final ModuleItemView moduleEmptyFolders;

  @NonNull
  public final ModuleItemView moduleProcesses;

  @NonNull
  public final ModuleItemView moduleSimilarPhotos;

  @NonNull
  public final ModuleItemView moduleSystemInfo;

  @NonNull
  public final ModuleItemView moduleTiktokCleaning;

  @NonNull
  public final ModuleItemView moduleWhatsappCleaning;

  /**
   * Bound as GridLayout; a modules_layout declared as another type would fail the cast on
   * assignment in bind.
   */
  @NonNull
  public final GridLayout modulesLayout;

  @NonNull
  public final TextView textViewDeviceName;

  /**
   * Nested holder built from the included view under user_data_layout, so its inner views are
   * reached through it.
   */
  @NonNull
  public final UserDataLayoutBinding userDataLayout;

  /**
   * Private so instances come only from bind, after all fourteen lookups returned views.
   */
  private FragmentServicesBinding(@NonNull FrameLayout rootView, @NonNull AdView adView,
      @NonNull ImageView imageViewPremium, @NonNull ModuleItemView moduleAdvertisingJunk,
      @NonNull ModuleItemView moduleBattery, @NonNull ModuleItemView moduleBigFile,
      @NonNull ModuleItemView moduleEmptyFolders, @NonNull ModuleItemView moduleProcesses,
      @NonNull ModuleItemView moduleSimilarPhotos, @NonNull ModuleItemView moduleSystemInfo,
      @NonNull ModuleItemView moduleTiktokCleaning, @NonNull ModuleItemView moduleWhatsappCleaning,
      @NonNull GridLayout modulesLayout, @NonNull TextView textViewDeviceName,
      @NonNull UserDataLayoutBinding userDataLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.imageViewPremium = imageViewPremium;
    this.moduleAdvertisingJunk = moduleAdvertisingJunk;
    this.moduleBattery = moduleBattery;
    this.moduleBigFile = moduleBigFile;
    this.moduleEmptyFolders = moduleEmptyFolders;
    this.moduleProcesses = moduleProcesses;
    this.moduleSimilarPhotos = moduleSimilarPhotos;
    this.moduleSystemInfo = moduleSystemInfo;
    this.moduleTiktokCleaning = moduleTiktokCleaning;
    this.moduleWhatsappCleaning = moduleWhatsappCleaning;
    this.modulesLayout = modulesLayout;
    this.textViewDeviceName = textViewDeviceName;
    this.userDataLayout = userDataLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent: the root is inflated detached and without container layout params.
   */
  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root; with true it would return the
    // parent, and bind would receive the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the view that was not found.
    int id;
    missingId: {
      id = R.id.adView;
      // AdView comes from the Google Mobile Ads library; the assignment casts the found view to
      // it.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.image_view_premium;
      ImageView imageViewPremium = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPremium == null) {
        break missingId;
      }

      id = R.id.module_advertising_junk;
      ModuleItemView moduleAdvertisingJunk = ViewBindings.findChildViewById(rootView, id);
      if (moduleAdvertisingJunk == null) {
        break missingId;
      }

      id = R.id.module_battery;
      ModuleItemView moduleBattery = ViewBindings.findChildViewById(rootView, id);
      if (moduleBattery == null) {
        break missingId;
      }

      id = R.id.module_big_file;
      ModuleItemView moduleBigFile = ViewBindings.findChildViewById(rootView, id);
      if (moduleBigFile == null) {
        break missingId;
      }

      id = R.id.module_empty_folders;
      ModuleItemView moduleEmptyFolders = ViewBindings.findChildViewById(rootView, id);
      if (moduleEmptyFolders == null) {
        break missingId;
      }

      id = R.id.module_processes;
      ModuleItemView moduleProcesses = ViewBindings.findChildViewById(rootView, id);
      if (moduleProcesses == null) {
        break missingId;
      }

      id = R.id.module_similar_photos;
      ModuleItemView moduleSimilarPhotos = ViewBindings.findChildViewById(rootView, id);
      if (moduleSimilarPhotos == null) {
        break missingId;
      }

      id = R.id.module_system_info;
      ModuleItemView moduleSystemInfo = ViewBindings.findChildViewById(rootView, id);
      if (moduleSystemInfo == null) {
        break missingId;
      }

      id = R.id.module_tiktok_cleaning;
      ModuleItemView moduleTiktokCleaning = ViewBindings.findChildViewById(rootView, id);
      if (moduleTiktokCleaning == null) {
        break missingId;
      }

      id = R.id.module_whatsapp_cleaning;
      ModuleItemView moduleWhatsappCleaning = ViewBindings.findChildViewById(rootView, id);
      if (moduleWhatsappCleaning == null) {
        break missingId;
      }

      id = R.id.modules_layout;
      GridLayout modulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (modulesLayout == null) {
        break missingId;
      }

      id = R.id.text_view_device_name;
      TextView textViewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceName == null) {
        break missingId;
      }

      id = R.id.user_data_layout;
      // Fetched as a plain View because it is handed straight to UserDataLayoutBinding.bind.
      View userDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDataLayout == null) {
        break missingId;
      }
      // Called only after the id was found, so the nested bind always receives a non-null view.
      UserDataLayoutBinding binding_userDataLayout = UserDataLayoutBinding.bind(userDataLayout);

      // All fourteen views exist at this point; the cast to FrameLayout must hold for the layout
      // root.
      return new FragmentServicesBinding((FrameLayout) rootView, adView, imageViewPremium,
          moduleAdvertisingJunk, moduleBattery, moduleBigFile, moduleEmptyFolders, moduleProcesses,
          moduleSimilarPhotos, moduleSystemInfo, moduleTiktokCleaning, moduleWhatsappCleaning,
          modulesLayout, textViewDeviceName, binding_userDataLayout);
    }
    // Resolves the int id stored at the failing check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
