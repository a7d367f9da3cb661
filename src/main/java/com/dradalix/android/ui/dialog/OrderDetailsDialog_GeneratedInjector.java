/*
 * Declares the single callback for injecting an OrderDetailsDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface OrderDetailsDialog_GeneratedInjector {
  void injectOrderDetailsDialog(OrderDetailsDialog orderDetailsDialog);
}
