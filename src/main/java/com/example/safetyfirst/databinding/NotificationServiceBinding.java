/*
 * Binds the notification_service layout: a LinearLayout root holding four ImageViews with ids
 * module_1 to module_4. inflate creates the tree and hands it to bind. bind finds the four images
 * in numeric order and constructs the instance only when all are present; otherwise it throws
 * naming the first absent id.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class NotificationServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same ids as NotificationServiceBigBinding but typed as ImageView, so passing that binding's
   * tree, whose module views are LinearLayouts, to this bind throws ClassCastException at
   * module_1.
   */
  @NonNull
  public final ImageView module1;

  @NonNull
  public final ImageView module2;

  @NonNull
  public final ImageView module3;

  @NonNull
  public final ImageView module4;

  private NotificationServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView module1,
      @NonNull ImageView module2, @NonNull ImageView module3, @NonNull ImageView module4) {
    this.rootView = rootView;
    this.module1 = module1;
    this.module2 = module2;
    this.module3 = module3;
    this.module4 = module4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the root itself; attaching, if requested, is done by
    // hand next.
    View root = inflater.inflate(R.layout.notification_service, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups follow numeric order, so when several ids are absent the lowest-numbered one is
      // reported.
      ImageView module1 = ViewBindings.findChildViewById(rootView, R.id.module_1);
      if (module1 == null) {
        id = R.id.module_1;
        break missingId;
      }

      ImageView module2 = ViewBindings.findChildViewById(rootView, R.id.module_2);
      if (module2 == null) {
        id = R.id.module_2;
        break missingId;
      }

      ImageView module3 = ViewBindings.findChildViewById(rootView, R.id.module_3);
      if (module3 == null) {
        id = R.id.module_3;
        break missingId;
      }

      ImageView module4 = ViewBindings.findChildViewById(rootView, R.id.module_4);
      if (module4 == null) {
        id = R.id.module_4;
        break missingId;
      }

      // The root cast to LinearLayout happens only after all four images were found.
      return new NotificationServiceBinding((LinearLayout) rootView, module1, module2, module3,
          module4);
    }
    // getResourceName gives the id's package:type/name form, e.g.
    // com.example.safetyfirst:id/module_4 when only the last image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
