/*
 * Declares the single callback for injecting an AddDealRowDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface AddDealRowDialog_GeneratedInjector {
  void injectAddDealRowDialog(AddDealRowDialog addDealRowDialog);
}
