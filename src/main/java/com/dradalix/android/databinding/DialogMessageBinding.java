/*
 * Inflates or wraps the dialog_message layout and exposes its title, message, close button and OK
 * button. The buttons are plain View fields, so any view type may carry those ids, while title and
 * message must be TextViews. Both inflate overloads end in bind, which requires all four views.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

/**
 * Stands in for the view-binding class generated from layout/dialog_message.xml
 * (not generated in this build). Field types are the least that MessageDialog needs.
 */
public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View closeBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final View okBtn;

  @NonNull
  public final TextView title;

  private DialogMessageBinding(@NonNull ViewGroup rootView, @NonNull View closeBtn,
      @NonNull TextView message, @NonNull View okBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.message = message;
    this.okBtn = okBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // Every lookup is required; the first missing id is named in the exception.
    int id;
    // Lookups run in field order, and a break skips to the throw with id holding the first miss,
    // so when ok_btn and title are both absent only ok_btn is named.
    missingId: {
      id = R.id.close_btn;
      // Only descendants of the root are searched, first child subtree first, so of two children
      // with the same id the earlier one wins.
      View closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.message;
      // A message view that is not a TextView throws ClassCastException here instead.
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      View okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four views were found, so no field is null.
      return new DialogMessageBinding((ViewGroup) rootView, closeBtn, message, okBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
