/*
 * Gives typed access to the views of the language_layout resource, so callers use seven language
 * entries as fields instead of repeating id lookups. Either inflate overload builds the view tree
 * and hands its root to bind, or a caller can call bind directly on a tree that already exists.
 * bind finds each entry by id and wraps it with LanguageItemViewBinding.bind. It calls the private
 * constructor only after all seven succeed, so every field of a returned object is set. If an
 * entry is absent, bind throws rather than returning a partly filled binding.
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

public final class LanguageLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts it to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each language field holds the nested binding for one child rather than the raw view, so that
   * child's inner views are reached through it.
   */
  @NonNull
  public final LanguageItemViewBinding languageDe;

  @NonNull
  public final LanguageItemViewBinding languageEn;

  @NonNull
  public final LanguageItemViewBinding languageEs;

  @NonNull
  public final LanguageItemViewBinding languageFr;

  @NonNull
  public final LanguageItemViewBinding languageIt;

  @NonNull
  public final LanguageItemViewBinding languagePt;

  @NonNull
  public final LanguageItemViewBinding languageRu;

  private LanguageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageItemViewBinding languageDe, @NonNull LanguageItemViewBinding languageEn,
      @NonNull LanguageItemViewBinding languageEs, @NonNull LanguageItemViewBinding languageFr,
      @NonNull LanguageItemViewBinding languageIt, @NonNull LanguageItemViewBinding languagePt,
      @NonNull LanguageItemViewBinding languageRu) {
    this.rootView = rootView;
    this.languageDe = languageDe;
    this.languageEn = languageEn;
    this.languageEs = languageEs;
    this.languageFr = languageFr;
    this.languageIt = languageIt;
    this.languagePt = languagePt;
    this.languageRu = languageRu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attaching. With true it would return the parent
    // instead of the inflated root that bind needs. The parent here only supplies layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.language_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      View languageDe = ViewBindings.findChildViewById(rootView, R.id.language_de);
      if (languageDe == null) {
        id = R.id.language_de;
        break missingId;
      }
      // Each entry is wrapped right after its lookup, so LanguageItemViewBinding.bind has already
      // run for earlier entries when a later one turns out to be absent.
      LanguageItemViewBinding binding_languageDe = LanguageItemViewBinding.bind(languageDe);

      View languageEn = ViewBindings.findChildViewById(rootView, R.id.language_en);
      if (languageEn == null) {
        id = R.id.language_en;
        break missingId;
      }
      LanguageItemViewBinding binding_languageEn = LanguageItemViewBinding.bind(languageEn);

      View languageEs = ViewBindings.findChildViewById(rootView, R.id.language_es);
      if (languageEs == null) {
        id = R.id.language_es;
        break missingId;
      }
      LanguageItemViewBinding binding_languageEs = LanguageItemViewBinding.bind(languageEs);

      View languageFr = ViewBindings.findChildViewById(rootView, R.id.language_fr);
      if (languageFr == null) {
        id = R.id.language_fr;
        break missingId;
      }
      LanguageItemViewBinding binding_languageFr = LanguageItemViewBinding.bind(languageFr);

      View languageIt = ViewBindings.findChildViewById(rootView, R.id.language_it);
      if (languageIt == null) {
        id = R.id.language_it;
        break missingId;
      }
      LanguageItemViewBinding binding_languageIt = LanguageItemViewBinding.bind(languageIt);

      View languagePt = ViewBindings.findChildViewById(rootView, R.id.language_pt);
      if (languagePt == null) {
        id = R.id.language_pt;
        break missingId;
      }
      LanguageItemViewBinding binding_languagePt = LanguageItemViewBinding.bind(languagePt);

      View languageRu = ViewBindings.findChildViewById(rootView, R.id.language_ru);
      if (languageRu == null) {
        id = R.id.language_ru;
        break missingId;
      }
      LanguageItemViewBinding binding_languageRu = LanguageItemViewBinding.bind(languageRu);

      // The cast is reached only after all seven lookups succeed, so a wrongly typed root is
      // reported after any absent child.
      return new LanguageLayoutBinding((LinearLayout) rootView, binding_languageDe,
          binding_languageEn, binding_languageEs, binding_languageFr, binding_languageIt,
          binding_languagePt, binding_languageRu);
    }
    // Reached only through a break. For example, if language_de is found but language_en is not,
    // id holds R.id.language_en and the message ends with its full name, such as
    // com.example.safetyfirst:id/language_en. Only the first absent id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
