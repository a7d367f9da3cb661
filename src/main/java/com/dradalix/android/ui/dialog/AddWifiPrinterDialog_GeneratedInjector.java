/*
 * Declares the single callback for injecting an AddWifiPrinterDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface AddWifiPrinterDialog_GeneratedInjector {
  void injectAddWifiPrinterDialog(AddWifiPrinterDialog addWifiPrinterDialog);
}
