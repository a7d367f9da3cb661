/*
 * Binds the row_size_radio layout, a ConstraintLayout holding one radio button. Both inflate
 * overloads inflate the layout and pass its root to bind, which confirms the button exists before
 * constructing the binding.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

public final class RowSizeRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton size;

  /**
   * Only bind constructs instances, after confirming that size is present.
   */
  private RowSizeRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton size) {
    this.rootView = rootView;
    this.size = size;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSizeRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated row stays detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSizeRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here only shapes layout params; the view is added to it below if requested.
    View root = inflater.inflate(R.layout.row_size_radio, parent, false);
    // A null parent is acceptable only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSizeRadioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If R.id.size is absent, the block is left early with id still holding it, and the code below
    // reports it.
    missingId: {
      id = R.id.size;
      AppCompatRadioButton size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout for this cast to succeed.
      return new RowSizeRadioBinding((ConstraintLayout) rootView, size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
