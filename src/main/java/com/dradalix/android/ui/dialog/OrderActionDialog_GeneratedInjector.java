/*
 * Declares the single callback for injecting an OrderActionDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface OrderActionDialog_GeneratedInjector {
  void injectOrderActionDialog(OrderActionDialog orderActionDialog);
}
