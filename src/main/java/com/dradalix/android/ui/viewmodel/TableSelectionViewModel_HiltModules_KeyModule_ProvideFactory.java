/*
 * Supplies TableSelectionViewModel's key-set marker by delegating to KeyModule.provide(), which
 * returns true. create() always hands out the same shared instance.
 */
package com.dradalix.android.ui.viewmodel;

import dagger.internal.Factory;

public final class TableSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TableSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TableSelectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, on first access, using its thread-safe class
   * initialization.
   */
  private static final class InstanceHolder {
    static final TableSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TableSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
