/*
 * Gives typed access to the dialog_pin_code layout: an indicators list, a message text and a
 * nested keypad binding. inflate inflates without attaching, adds the root to the parent only when
 * asked, and then calls bind. bind looks up the children in a fixed order and wraps the keypad
 * child in its own LayoutKeypadBinding. If a child is missing, it throws a NullPointerException
 * naming the id.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

public final class DialogPinCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView indicators;

  /**
   * A nested binding rather than a view, so callers reach the keypad's children through
   * keypadLayout's own fields.
   */
  @NonNull
  public final LayoutKeypadBinding keypadLayout;

  @NonNull
  public final AppCompatTextView message;

  private DialogPinCodeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView indicators,
      @NonNull LayoutKeypadBinding keypadLayout, @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.indicators = indicators;
    this.keypadLayout = keypadLayout;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.dialog_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.indicators;
      RecyclerView indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      // The keypad child is looked up as a plain View because its typed wrapper is built from it
      // below.
      id = R.id.keypad_layout;
      View keypadLayout = ViewBindings.findChildViewById(rootView, id);
      if (keypadLayout == null) {
        break missingId;
      }
      // Built before message is checked, so if message is missing the keypad binding has already
      // been created and is thrown away along with the error.
      LayoutKeypadBinding binding_keypadLayout = LayoutKeypadBinding.bind(keypadLayout);

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so the view passed to bind must have a FrameLayout root.
      return new DialogPinCodeBinding((FrameLayout) rootView, indicators, binding_keypadLayout,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
