/*
 * Declares the single method through which a PrinterSetupFragment receives its dependencies.
 */
package com.dradalix.android.ui.fragment;

public interface PrinterSetupFragment_GeneratedInjector {
  void injectPrinterSetupFragment(PrinterSetupFragment printerSetupFragment);
}
