/*
 * Binds the row_printer layout: a CardView root containing a delete image, a printer icon, and
 * text views for the printer name and address. Instances come only from bind. Either inflate
 * overload calls bind after inflating, or a caller can invoke it on an existing card. All four
 * children are required, and the first absent one ends binding with an exception naming its
 * resource id.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

public final class RowPrinterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This class attaches no listener to it; it only holds the reference.
   */
  @NonNull
  public final AppCompatImageView deleteBtn;

  @NonNull
  public final AppCompatTextView printerAddress;

  @NonNull
  public final AppCompatImageView printerIcon;

  @NonNull
  public final AppCompatTextView printerName;

  /**
   * Private constructor reached only from bind, so all five references are non-null.
   */
  private RowPrinterBinding(@NonNull CardView rootView, @NonNull AppCompatImageView deleteBtn,
      @NonNull AppCompatTextView printerAddress, @NonNull AppCompatImageView printerIcon,
      @NonNull AppCompatTextView printerName) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.printerAddress = printerAddress;
    this.printerIcon = printerIcon;
    this.printerName = printerName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPrinterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here the parent is used only for layout params; attaching happens in the next step if
    // requested.
    View root = inflater.inflate(R.layout.row_printer, parent, false);
    // A null parent with attachToParent true would fail at addView, so callers must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPrinterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is delete_btn, printer_address, printer_icon, printer_name, and id tracks the
    // current one. If printer_icon is the only missing child, the break leaves id equal to
    // R.id.printer_icon.
    missingId: {
      id = R.id.delete_btn;
      AppCompatImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.printer_address;
      AppCompatTextView printerAddress = ViewBindings.findChildViewById(rootView, id);
      if (printerAddress == null) {
        break missingId;
      }

      id = R.id.printer_icon;
      AppCompatImageView printerIcon = ViewBindings.findChildViewById(rootView, id);
      if (printerIcon == null) {
        break missingId;
      }

      id = R.id.printer_name;
      AppCompatTextView printerName = ViewBindings.findChildViewById(rootView, id);
      if (printerName == null) {
        break missingId;
      }

      // The cast requires a CardView root; a MaterialCardView also passes, since it extends
      // CardView.
      return new RowPrinterBinding((CardView) rootView, deleteBtn, printerAddress, printerIcon,
          printerName);
    }
    // The resource name of the missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
