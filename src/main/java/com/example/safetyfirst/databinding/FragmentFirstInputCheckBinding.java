/*
 * Binds the views of the fragment_first_input_check layout to typed final fields, so callers reach
 * them without their own lookups. Both inflate overloads create the layout and hand its root to
 * bind. bind finds eight required children by ID in a fixed order, wraps the three included
 * sub-layouts in their own binding objects, and calls the private constructor only after every
 * lookup has succeeded. The first ID that cannot be found makes bind throw, so a partly filled
 * binding is never returned.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;
import com.example.safetyfirst.presentation.view.VerticalListItemView;

public final class FragmentFirstInputCheckBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, given out by getRoot. bind casts the view it is passed to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalListItemView firstCheckItem1;

  @NonNull
  public final VerticalListItemView firstCheckItem2;

  @NonNull
  public final VerticalListItemView firstCheckItem3;

  @NonNull
  public final VerticalListItemView firstCheckItem4;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds a binding object, not a view: bind finds the view under progress_bar_layout and passes
   * it to that binding class's bind. toolbar and usageStorageAndRamLayout are filled the same way.
   */
  @NonNull
  public final ProgressBarWithPercentInCenterBinding progressBarLayout;

  @NonNull
  public final ToolbarTitleCenterLayoutBinding toolbar;

  @NonNull
  public final UsageStorageAndRamLayoutBinding usageStorageAndRamLayout;

  private FragmentFirstInputCheckBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalListItemView firstCheckItem1, @NonNull VerticalListItemView firstCheckItem2,
      @NonNull VerticalListItemView firstCheckItem3, @NonNull VerticalListItemView firstCheckItem4,
      @NonNull FrameLayout frameLayout, @NonNull ProgressBarWithPercentInCenterBinding progressBarLayout,
      @NonNull ToolbarTitleCenterLayoutBinding toolbar,
      @NonNull UsageStorageAndRamLayoutBinding usageStorageAndRamLayout) {
    this.rootView = rootView;
    this.firstCheckItem1 = firstCheckItem1;
    this.firstCheckItem2 = firstCheckItem2;
    this.firstCheckItem3 = firstCheckItem3;
    this.firstCheckItem4 = firstCheckItem4;
    this.frameLayout = frameLayout;
    this.progressBarLayout = progressBarLayout;
    this.toolbar = toolbar;
    this.usageStorageAndRamLayout = usageStorageAndRamLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstInputCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstInputCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root, which bind needs,
    // rather than the parent. A non-null parent still supplies layout params, and the attach is
    // then done by hand. Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_first_input_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstInputCheckBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw below.
    missingId: {
      id = R.id.first_check_item_1;
      VerticalListItemView firstCheckItem1 = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckItem1 == null) {
        break missingId;
      }

      id = R.id.first_check_item_2;
      VerticalListItemView firstCheckItem2 = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckItem2 == null) {
        break missingId;
      }

      id = R.id.first_check_item_3;
      VerticalListItemView firstCheckItem3 = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckItem3 == null) {
        break missingId;
      }

      // Only the first missing view in this order is reported. If items 3 and 4 are both absent,
      // the break at item 3 leaves id as first_check_item_3, and item 4 is never looked up.
      id = R.id.first_check_item_4;
      VerticalListItemView firstCheckItem4 = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckItem4 == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      View progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }
      ProgressBarWithPercentInCenterBinding binding_progressBarLayout = ProgressBarWithPercentInCenterBinding.bind(progressBarLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleCenterLayoutBinding binding_toolbar = ToolbarTitleCenterLayoutBinding.bind(toolbar);

      id = R.id.usage_storage_and_ram_layout;
      View usageStorageAndRamLayout = ViewBindings.findChildViewById(rootView, id);
      if (usageStorageAndRamLayout == null) {
        break missingId;
      }
      UsageStorageAndRamLayoutBinding binding_usageStorageAndRamLayout = UsageStorageAndRamLayoutBinding.bind(usageStorageAndRamLayout);

      return new FragmentFirstInputCheckBinding((LinearLayout) rootView, firstCheckItem1,
          firstCheckItem2, firstCheckItem3, firstCheckItem4, frameLayout, binding_progressBarLayout,
          binding_toolbar, binding_usageStorageAndRamLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
