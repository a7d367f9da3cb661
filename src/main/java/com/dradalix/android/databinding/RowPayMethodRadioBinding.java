/*
 * Gives typed access to the single radio button in the row_pay_method_radio layout, whose root is
 * a ConstraintLayout. Both inflate overloads lead into bind, which checks that the button exists
 * before building the binding.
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

public final class RowPayMethodRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton payMethod;

  /**
   * Only bind calls this constructor, so payMethod is never null once an instance exists.
   */
  private RowPayMethodRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton payMethod) {
    this.rootView = rootView;
    this.payMethod = payMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPayMethodRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root is inflated detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPayMethodRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_pay_method_radio, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPayMethodRadioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With just one required child, the block breaks out only when pay_method is absent, leaving
    // id set to R.id.pay_method for the message below.
    missingId: {
      id = R.id.pay_method;
      AppCompatRadioButton payMethod = ViewBindings.findChildViewById(rootView, id);
      if (payMethod == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new RowPayMethodRadioBinding((ConstraintLayout) rootView, payMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
