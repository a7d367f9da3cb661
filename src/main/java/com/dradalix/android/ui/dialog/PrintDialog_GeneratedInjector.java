/*
 * Declares the single callback for injecting a PrintDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface PrintDialog_GeneratedInjector {
  void injectPrintDialog(PrintDialog printDialog);
}
