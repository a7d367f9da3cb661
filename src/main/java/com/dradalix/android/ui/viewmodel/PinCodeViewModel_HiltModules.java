/*
 * Registers PinCodeViewModel in Hilt's view model maps: BindsModule maps its class key to the
 * instance, and KeyModule adds the same key to the key set with the value true.
 */
package com.dradalix.android.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PinCodeViewModel_HiltModules {
  private PinCodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no code of its own. Dagger supplies the argument from PinCodeViewModel's own
     * binding.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PinCodeViewModel.class)
    public abstract ViewModel binds(PinCodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PinCodeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
