/*
 * Declares the single callback for injecting a ChooseDealItemDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface ChooseDealItemDialog_GeneratedInjector {
  void injectChooseDealItemDialog(ChooseDealItemDialog chooseDealItemDialog);
}
