/*
 * Registers TableSelectionViewModel in Hilt's ViewModel lookup. BindsModule maps the
 * TableSelectionViewModel class key to the ViewModel instance. KeyModule adds that same class key
 * to a key set with the value true. Both entries need the identical key for lookup to succeed.
 */
package com.dradalix.android.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TableSelectionViewModel_HiltModules {
  private TableSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TableSelectionViewModel.class)
    public abstract ViewModel binds(TableSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TableSelectionViewModel.class)
    public static boolean provide() {
      // The value only marks presence; the class key carries the meaning.
      return true;
    }
  }
}
