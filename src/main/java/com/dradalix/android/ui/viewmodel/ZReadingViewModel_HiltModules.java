/*
 * Registers ZReadingViewModel in Hilt's ViewModel lookup. BindsModule maps the ZReadingViewModel
 * class key to the ViewModel instance. KeyModule adds the same class key to a key set with the
 * value true. Both entries must share that exact key for the ViewModel to be found.
 */
package com.dradalix.android.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ZReadingViewModel_HiltModules {
  private ZReadingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ZReadingViewModel.class)
    public abstract ViewModel binds(ZReadingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ZReadingViewModel.class)
    public static boolean provide() {
      // The value only marks presence; the class key carries the meaning.
      return true;
    }
  }
}
