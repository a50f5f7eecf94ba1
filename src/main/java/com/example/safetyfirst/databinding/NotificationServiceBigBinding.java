/*
 * Binds the notification_service_big layout: a LinearLayout root holding four LinearLayout
 * children with ids module_1 to module_4. inflate creates the tree and passes it to bind. bind
 * looks the four up in numeric order and builds the instance only if all are found; otherwise it
 * throws naming the first absent id.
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

public final class NotificationServiceBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields module1 to module4 map to ids module_1 to module_4. NotificationServiceBinding uses the
   * same ids but expects ImageViews, so passing this tree to its bind throws ClassCastException at
   * module_1.
   */
  @NonNull
  public final LinearLayout module1;

  @NonNull
  public final LinearLayout module2;

  @NonNull
  public final LinearLayout module3;

  @NonNull
  public final LinearLayout module4;

  private NotificationServiceBigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout module1, @NonNull LinearLayout module2, @NonNull LinearLayout module3,
      @NonNull LinearLayout module4) {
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
  public static NotificationServiceBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationServiceBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the inflated root for bind. The parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.notification_service_big, parent, false);
    // Needs a non-null parent when true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationServiceBigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The declared LinearLayout type is the cast target: a view of another type under module_1
      // throws ClassCastException here instead of counting as absent.
      LinearLayout module1 = ViewBindings.findChildViewById(rootView, R.id.module_1);
      if (module1 == null) {
        id = R.id.module_1;
        break missingId;
      }

      LinearLayout module2 = ViewBindings.findChildViewById(rootView, R.id.module_2);
      if (module2 == null) {
        id = R.id.module_2;
        break missingId;
      }

      LinearLayout module3 = ViewBindings.findChildViewById(rootView, R.id.module_3);
      if (module3 == null) {
        id = R.id.module_3;
        break missingId;
      }

      LinearLayout module4 = ViewBindings.findChildViewById(rootView, R.id.module_4);
      if (module4 == null) {
        id = R.id.module_4;
        break missingId;
      }

      return new NotificationServiceBigBinding((LinearLayout) rootView, module1, module2, module3,
          module4);
    }
    // Example: with module_1 and module_2 present but module_3 absent, id is R.id.module_3 and
    // module_4 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
