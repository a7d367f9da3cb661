/*
 * Inflates the dialog_add_tcp_printer layout and collects its title, its button and three text
 * fields, each with its TextInputLayout, into final fields. Both inflate overloads end in bind,
 * which looks up the eight children by id in a fixed order and throws a NullPointerException
 * naming the first one that is absent. No view here is optional, so every field is non-null once
 * construction succeeds.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogAddTcpPrinterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addPrinterBtn;

  /**
   * The edit fields hold the typed text, while hints and error messages are set on the matching
   * TextInputLayout; the same pairing holds for name and port.
   */
  @NonNull
  public final TextInputEditText printerAddress;

  @NonNull
  public final TextInputLayout printerAddressLayout;

  @NonNull
  public final TextInputEditText printerName;

  @NonNull
  public final TextInputLayout printerNameLayout;

  /**
   * The port arrives as text like the other fields, and this class does no parsing or range check,
   * so converting it to a number is up to the caller.
   */
  @NonNull
  public final TextInputEditText printerPort;

  @NonNull
  public final TextInputLayout printerPortLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; reached only from bind, once all eight lookups have returned non-null views.
   */
  private DialogAddTcpPrinterBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addPrinterBtn, @NonNull TextInputEditText printerAddress,
      @NonNull TextInputLayout printerAddressLayout, @NonNull TextInputEditText printerName,
      @NonNull TextInputLayout printerNameLayout, @NonNull TextInputEditText printerPort,
      @NonNull TextInputLayout printerPortLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.addPrinterBtn = addPrinterBtn;
    this.printerAddress = printerAddress;
    this.printerAddressLayout = printerAddressLayout;
    this.printerName = printerName;
    this.printerNameLayout = printerNameLayout;
    this.printerPort = printerPort;
    this.printerPortLayout = printerPortLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTcpPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTcpPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so parent only supplies LayoutParams; if
    // attachToParent is true and parent is null, the call to addView throws.
    View root = inflater.inflate(R.layout.dialog_add_tcp_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTcpPrinterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the missing
    // view. For example, with printer_name absent, the two lookups before it succeed and the
    // message names printer_name.
    missingId: {
      id = R.id.add_printer_btn;
      MaterialButton addPrinterBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPrinterBtn == null) {
        break missingId;
      }

      id = R.id.printer_address;
      TextInputEditText printerAddress = ViewBindings.findChildViewById(rootView, id);
      if (printerAddress == null) {
        break missingId;
      }

      id = R.id.printer_address_layout;
      TextInputLayout printerAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (printerAddressLayout == null) {
        break missingId;
      }

      id = R.id.printer_name;
      TextInputEditText printerName = ViewBindings.findChildViewById(rootView, id);
      if (printerName == null) {
        break missingId;
      }

      id = R.id.printer_name_layout;
      TextInputLayout printerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (printerNameLayout == null) {
        break missingId;
      }

      id = R.id.printer_port;
      TextInputEditText printerPort = ViewBindings.findChildViewById(rootView, id);
      if (printerPort == null) {
        break missingId;
      }

      id = R.id.printer_port_layout;
      TextInputLayout printerPortLayout = ViewBindings.findChildViewById(rootView, id);
      if (printerPortLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogAddTcpPrinterBinding((FrameLayout) rootView, addPrinterBtn, printerAddress,
          printerAddressLayout, printerName, printerNameLayout, printerPort, printerPortLayout,
          title);
    }
    // Converts the numeric id to its resource name so the message is readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
