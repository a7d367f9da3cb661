/*
 * Exposes KeyModule's provide as a Dagger Factory of Boolean. It has no state, so create returns
 * one shared instance.
 */
package com.dradalix.android.ui.viewmodel;

import dagger.internal.Factory;

public final class PinCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the true from provide into a Boolean.
    return provide();
  }

  public static PinCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PinCodeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created once, when the first create() call initializes this class.
   */
  private static final class InstanceHolder {
    static final PinCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
