/*
 * Inflates or wraps the dialog_confirm layout and exposes its title, message and three buttons.
 * The buttons are held as plain View, so any view type may carry those ids, while title and
 * message must be TextViews. inflate always goes through bind, so the same checks apply whichever
 * way the binding is made.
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
 * Stands in for the view-binding class generated from layout/dialog_confirm.xml
 * (not generated in this build). Field types are the least that ConfirmDialog needs.
 */
public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View cancelBtn;

  @NonNull
  public final View closeBtn;

  @NonNull
  public final View confirmBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogConfirmBinding(@NonNull ViewGroup rootView, @NonNull View cancelBtn,
      @NonNull View closeBtn, @NonNull View confirmBtn, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Every lookup is required; the first missing id is named in the exception.
    int id;
    // Lookups run in field order and stop at the first miss: if close_btn and title are both
    // absent, only close_btn is named.
    missingId: {
      id = R.id.cancel_btn;
      // When several children share an id, the first one in child order is taken.
      View cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      View closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      View confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.message;
      // A message view that exists but is not a TextView throws ClassCastException here rather
      // than the missing-view exception.
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached once all five views are found, so every field is non-null.
      return new DialogConfirmBinding((ViewGroup) rootView, cancelBtn, closeBtn, confirmBtn,
          message, title);
    }
    // getResourceName gives package:id/entry, for example a name ending in id/title when the last
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
