/*
 * Inflates the dialog_add_usb_printer layout and binds five required children by id: a footer
 * container, a search button, a separator, a list and its label. bind checks them in the order
 * they are declared and throws a NullPointerException naming the first missing one. Otherwise it
 * casts the root to FrameLayout and builds the object that both inflate overloads return.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;

public final class DialogAddUsbPrinterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout footerSection;

  @NonNull
  public final MaterialButton searchPrintersBtn;

  /**
   * Typed only as View, so the lookup accepts any view class found under top_separator.
   */
  @NonNull
  public final View topSeparator;

  /**
   * The list shows no rows until the caller gives it an adapter; this binding sets none.
   */
  @NonNull
  public final RecyclerView usbPrinterList;

  @NonNull
  public final AppCompatTextView usbPrintersLabel;

  /**
   * Private: instances come only from bind, after all five views were found.
   */
  private DialogAddUsbPrinterBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout footerSection, @NonNull MaterialButton searchPrintersBtn,
      @NonNull View topSeparator, @NonNull RecyclerView usbPrinterList,
      @NonNull AppCompatTextView usbPrintersLabel) {
    this.rootView = rootView;
    this.footerSection = footerSection;
    this.searchPrintersBtn = searchPrintersBtn;
    this.topSeparator = topSeparator;
    this.usbPrinterList = usbPrinterList;
    this.usbPrintersLabel = usbPrintersLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddUsbPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are not applied until it is given a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddUsbPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. Attaching happens separately below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_usb_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddUsbPrinterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is set before each lookup, a break leaves it holding the id that failed. For
    // example, a hierarchy lacking usb_printer_list reports that id even if usb_printers_label is
    // also missing, since the label is checked after the list.
    missingId: {
      id = R.id.footer_section;
      ConstraintLayout footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }

      id = R.id.search_printers_btn;
      MaterialButton searchPrintersBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchPrintersBtn == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.usb_printer_list;
      RecyclerView usbPrinterList = ViewBindings.findChildViewById(rootView, id);
      if (usbPrinterList == null) {
        break missingId;
      }

      id = R.id.usb_printers_label;
      AppCompatTextView usbPrintersLabel = ViewBindings.findChildViewById(rootView, id);
      if (usbPrintersLabel == null) {
        break missingId;
      }

      return new DialogAddUsbPrinterBinding((FrameLayout) rootView, footerSection,
          searchPrintersBtn, topSeparator, usbPrinterList, usbPrintersLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
