/*
 * Inflates the dialog_app_update layout and binds its title, message, description, a
 * NestedScrollView, and the cancel and update buttons. Both inflate overloads end in bind, which
 * resolves the six children in order, stops at the first absent one and throws a
 * NullPointerException carrying its resource name. Otherwise it casts the root to FrameLayout and
 * builds the binding.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Bound as its own required view, separate from description, so bind fails if either one is
   * missing, whatever their nesting.
   */
  @NonNull
  public final NestedScrollView descriptionHolder;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialButton updateBtn;

  /**
   * Private; reachable only through bind, after all six required lookups succeed.
   */
  private DialogAppUpdateBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton cancelBtn,
      @NonNull AppCompatTextView description, @NonNull NestedScrollView descriptionHolder,
      @NonNull AppCompatTextView message, @NonNull AppCompatTextView title,
      @NonNull MaterialButton updateBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.description = description;
    this.descriptionHolder = descriptionHolder;
    this.message = message;
    this.title = title;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below, so when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id tracks the lookup in progress, so a break leaves the missing id behind. For example, if
    // cancel_btn is present but description is not, the error names description and the four later
    // lookups never run.
    missingId: {
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_holder;
      NestedScrollView descriptionHolder = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHolder == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_btn;
      MaterialButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      return new DialogAppUpdateBinding((FrameLayout) rootView, cancelBtn, description,
          descriptionHolder, message, title, updateBtn);
    }
    // Builds a readable name from the numeric id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
