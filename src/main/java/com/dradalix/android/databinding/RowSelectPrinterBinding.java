/*
 * Provides a typed handle on the single check box in row_select_printer, whose root is a
 * ConstraintLayout. Inflating with either inflate overload ends in bind, which checks that the
 * check box is present and wraps it together with the root.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

public final class RowSelectPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox printer;

  /**
   * Private, so the check box reference is always one that bind has already checked.
   */
  private RowSelectPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox printer) {
    this.rootView = rootView;
    this.printer = printer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without any parent; the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params built from that
    // parent.
    View root = inflater.inflate(R.layout.row_select_printer, parent, false);
    // Callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectPrinterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one child is looked up, so after a break id can only hold R.id.printer.
    missingId: {
      id = R.id.printer;
      AppCompatCheckBox printer = ViewBindings.findChildViewById(rootView, id);
      if (printer == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new RowSelectPrinterBinding((ConstraintLayout) rootView, printer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
