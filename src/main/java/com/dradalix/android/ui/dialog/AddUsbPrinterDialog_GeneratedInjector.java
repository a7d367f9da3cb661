/*
 * Declares the single callback for injecting an AddUsbPrinterDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface AddUsbPrinterDialog_GeneratedInjector {
  void injectAddUsbPrinterDialog(AddUsbPrinterDialog addUsbPrinterDialog);
}
