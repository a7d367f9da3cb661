/*
 * Declares the single callback for injecting a RefundDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface RefundDialog_GeneratedInjector {
  void injectRefundDialog(RefundDialog refundDialog);
}
