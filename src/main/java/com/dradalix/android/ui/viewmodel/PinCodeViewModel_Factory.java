/*
 * Builds PinCodeViewModel instances for Dagger from a single AuthService provider. Each get() call
 * reads the provider and passes the service to the constructor.
 */
package com.dradalix.android.ui.viewmodel;

import com.dradalix.android.service.AuthService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PinCodeViewModel_Factory implements Factory<PinCodeViewModel> {
  private final Provider<AuthService> authServiceProvider;

  private PinCodeViewModel_Factory(Provider<AuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  /**
   * Calls the provider on every invocation and returns a new view model each time. Nothing is
   * cached.
   */
  @Override
  public PinCodeViewModel get() {
    return newInstance(authServiceProvider.get());
  }

  public static PinCodeViewModel_Factory create(Provider<AuthService> authServiceProvider) {
    return new PinCodeViewModel_Factory(authServiceProvider);
  }

  public static PinCodeViewModel newInstance(AuthService authService) {
    return new PinCodeViewModel(authService);
  }
}
