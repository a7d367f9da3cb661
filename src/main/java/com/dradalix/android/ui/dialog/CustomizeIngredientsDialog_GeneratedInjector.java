/*
 * Declares the single callback for injecting a CustomizeIngredientsDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface CustomizeIngredientsDialog_GeneratedInjector {
  void injectCustomizeIngredientsDialog(CustomizeIngredientsDialog customizeIngredientsDialog);
}
