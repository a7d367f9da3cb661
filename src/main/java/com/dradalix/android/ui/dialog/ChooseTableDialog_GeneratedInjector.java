/*
 * Declares the single callback for injecting a ChooseTableDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface ChooseTableDialog_GeneratedInjector {
  void injectChooseTableDialog(ChooseTableDialog chooseTableDialog);
}
