/*
 * Supplies RefundViewModel's key-set marker by delegating to KeyModule.provide(), which returns
 * true. create() hands out one shared instance instead of building a new factory.
 */
package com.dradalix.android.ui.viewmodel;

import dagger.internal.Factory;

public final class RefundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RefundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RefundViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, on first access to this class, under its
   * thread-safe class initialization.
   */
  private static final class InstanceHolder {
    static final RefundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RefundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
