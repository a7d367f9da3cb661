/*
 * Wraps R.layout.row_cash, whose ConstraintLayout root holds a single MaterialButton with id cash.
 * inflate inflates the layout and passes the root to bind; bind looks the button up and either
 * returns the holder or throws.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;

public final class RowCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cash;

  private RowCashBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cash) {
    this.rootView = rootView;
    this.cash = cash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCashBinding bind(@NonNull View rootView) {
    // With only one child to find, the check is inline and names R.id.cash directly instead of
    // tracking the last id in a variable.
    MaterialButton cash = ViewBindings.findChildViewById(rootView, R.id.cash);
    if (cash == null) {
      String missingId = rootView.getResources().getResourceName(R.id.cash);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the given root is not a ConstraintLayout.
    return new RowCashBinding((ConstraintLayout) rootView, cash);
  }
}
