/*
 * Declares the single callback for injecting an AddBluetoothPrinterDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface AddBluetoothPrinterDialog_GeneratedInjector {
  void injectAddBluetoothPrinterDialog(AddBluetoothPrinterDialog addBluetoothPrinterDialog);
}
