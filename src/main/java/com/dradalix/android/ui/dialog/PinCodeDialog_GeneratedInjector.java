/*
 * Declares the single callback for injecting a PinCodeDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface PinCodeDialog_GeneratedInjector {
  void injectPinCodeDialog(PinCodeDialog pinCodeDialog);
}
