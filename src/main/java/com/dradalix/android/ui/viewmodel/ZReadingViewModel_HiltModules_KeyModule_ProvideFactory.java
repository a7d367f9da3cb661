/*
 * Supplies ZReadingViewModel's key-set marker by delegating to KeyModule.provide(), which returns
 * true. create() hands out one shared instance instead of building a new factory.
 */
package com.dradalix.android.ui.viewmodel;

import dagger.internal.Factory;

public final class ZReadingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ZReadingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ZReadingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, on first access to this class, under its
   * thread-safe class initialization.
   */
  private static final class InstanceHolder {
    static final ZReadingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ZReadingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
