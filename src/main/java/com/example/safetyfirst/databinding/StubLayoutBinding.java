/*
 * Binds stub_layout, a FrameLayout root with two text views, one keyed as center and one as top.
 * Only bind builds an instance, after both lookups succeed; the two inflate overloads supply the
 * root it binds.
 */
package com.example.safetyfirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.safetyfirst.R;

public final class StubLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewStubCenter;

  @NonNull
  public final TextView textViewStubTop;

  private StubLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewStubCenter, @NonNull TextView textViewStubTop) {
    this.rootView = rootView;
    this.textViewStubCenter = textViewStubCenter;
    this.textViewStubTop = textViewStubTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // If text_view_stub_center is missing, id still holds its value at the break, so the message
      // names it and text_view_stub_top is never searched.
      id = R.id.text_view_stub_center;
      TextView textViewStubCenter = ViewBindings.findChildViewById(rootView, id);
      if (textViewStubCenter == null) {
        break missingId;
      }

      id = R.id.text_view_stub_top;
      TextView textViewStubTop = ViewBindings.findChildViewById(rootView, id);
      if (textViewStubTop == null) {
        break missingId;
      }

      // Needs a FrameLayout root; any other root type fails this cast.
      return new StubLayoutBinding((FrameLayout) rootView, textViewStubCenter, textViewStubTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
