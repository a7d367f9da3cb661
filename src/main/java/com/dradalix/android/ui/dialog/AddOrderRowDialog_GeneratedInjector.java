/*
 * Declares the single callback for injecting an AddOrderRowDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface AddOrderRowDialog_GeneratedInjector {
  void injectAddOrderRowDialog(AddOrderRowDialog addOrderRowDialog);
}
