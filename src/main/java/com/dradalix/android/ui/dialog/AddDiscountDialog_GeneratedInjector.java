/*
 * Declares the single callback for injecting an AddDiscountDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface AddDiscountDialog_GeneratedInjector {
  void injectAddDiscountDialog(AddDiscountDialog addDiscountDialog);
}
