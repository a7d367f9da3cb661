/*
 * Holds direct references to the twelve keypad views, ten digit keys plus cancel and delete, found
 * once when the binding is created. Both inflate overloads inflate layout_keypad and end in bind.
 * bind looks each id up beneath the given root and either returns a complete binding or throws for
 * the first id it cannot find. There are no dirty flags or variables; the object is a plain view
 * holder whose fields never change after construction.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

/**
 * Stands in for the view-binding class generated from layout/layout_keypad.xml (not generated
 * in this build). Included by dialog_pin_code as keypad_layout; PinCodeDialog only clicks the keys.
 */
public final class LayoutKeypadBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  /**
   * Digit and action keys are plain View, so only View-level calls such as click listeners work
   * without a cast.
   */
  @NonNull
  public final View key0Btn;

  @NonNull
  public final View key1Btn;

  @NonNull
  public final View key2Btn;

  @NonNull
  public final View key3Btn;

  @NonNull
  public final View key4Btn;

  @NonNull
  public final View key5Btn;

  @NonNull
  public final View key6Btn;

  @NonNull
  public final View key7Btn;

  @NonNull
  public final View key8Btn;

  @NonNull
  public final View key9Btn;

  @NonNull
  public final View keyCancelBtn;

  @NonNull
  public final View keyDeleteBtn;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutKeypadBinding(@NonNull ViewGroup rootView, @NonNull View key0Btn,
      @NonNull View key1Btn, @NonNull View key2Btn, @NonNull View key3Btn, @NonNull View key4Btn,
      @NonNull View key5Btn, @NonNull View key6Btn, @NonNull View key7Btn, @NonNull View key8Btn,
      @NonNull View key9Btn, @NonNull View keyCancelBtn, @NonNull View keyDeleteBtn) {
    this.rootView = rootView;
    this.key0Btn = key0Btn;
    this.key1Btn = key1Btn;
    this.key2Btn = key2Btn;
    this.key3Btn = key3Btn;
    this.key4Btn = key4Btn;
    this.key5Btn = key5Btn;
    this.key6Btn = key6Btn;
    this.key7Btn = key7Btn;
    this.key8Btn = key8Btn;
    this.key9Btn = key9Btn;
    this.keyCancelBtn = keyCancelBtn;
    this.keyDeleteBtn = keyDeleteBtn;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params and inflate
    // returns the keypad's own root rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_keypad, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeypadBinding bind(@NonNull View rootView) {
    // Every lookup is required; the first missing id is named in the exception.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the id
    // that failed; reaching the return means all twelve views were found.
    missingId: {
      id = R.id.key_0_btn;
      // findChildViewById searches below rootView, so the key ids must belong to descendants, not
      // to the root itself.
      View key0Btn = ViewBindings.findChildViewById(rootView, id);
      if (key0Btn == null) {
        break missingId;
      }

      id = R.id.key_1_btn;
      View key1Btn = ViewBindings.findChildViewById(rootView, id);
      if (key1Btn == null) {
        break missingId;
      }

      id = R.id.key_2_btn;
      View key2Btn = ViewBindings.findChildViewById(rootView, id);
      if (key2Btn == null) {
        break missingId;
      }

      id = R.id.key_3_btn;
      View key3Btn = ViewBindings.findChildViewById(rootView, id);
      if (key3Btn == null) {
        break missingId;
      }

      id = R.id.key_4_btn;
      View key4Btn = ViewBindings.findChildViewById(rootView, id);
      if (key4Btn == null) {
        break missingId;
      }

      id = R.id.key_5_btn;
      View key5Btn = ViewBindings.findChildViewById(rootView, id);
      if (key5Btn == null) {
        break missingId;
      }

      id = R.id.key_6_btn;
      View key6Btn = ViewBindings.findChildViewById(rootView, id);
      if (key6Btn == null) {
        break missingId;
      }

      id = R.id.key_7_btn;
      View key7Btn = ViewBindings.findChildViewById(rootView, id);
      if (key7Btn == null) {
        break missingId;
      }

      id = R.id.key_8_btn;
      View key8Btn = ViewBindings.findChildViewById(rootView, id);
      if (key8Btn == null) {
        break missingId;
      }

      id = R.id.key_9_btn;
      View key9Btn = ViewBindings.findChildViewById(rootView, id);
      if (key9Btn == null) {
        break missingId;
      }

      id = R.id.key_cancel_btn;
      View keyCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (keyCancelBtn == null) {
        break missingId;
      }

      id = R.id.key_delete_btn;
      View keyDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (keyDeleteBtn == null) {
        break missingId;
      }

      return new LayoutKeypadBinding((ViewGroup) rootView, key0Btn, key1Btn, key2Btn, key3Btn,
          key4Btn, key5Btn, key6Btn, key7Btn, key8Btn, key9Btn, keyCancelBtn, keyDeleteBtn);
    }
    // getResourceName turns the numeric id into its resource name, so a missing delete key is
    // reported by its key_delete_btn name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
