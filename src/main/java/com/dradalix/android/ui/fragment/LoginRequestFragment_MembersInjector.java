/*
 * Supplies a LoginRequestFragment with preferences and a B2bService, the same pair the phone
 * fragment receives. create stores the two providers, and injectMembers queries both each time it
 * is called and writes the values into the fragment.
 */
package com.dradalix.android.ui.fragment;

import com.dradalix.android.service.B2bService;
import com.dradalix.android.ui.base.BaseFragment_MembersInjector;
import com.dradalix.android.utility.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LoginRequestFragment_MembersInjector implements MembersInjector<LoginRequestFragment> {
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<B2bService> b2bServiceProvider;

  private LoginRequestFragment_MembersInjector(Provider<AppPreferences> preferencesProvider,
      Provider<B2bService> b2bServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.b2bServiceProvider = b2bServiceProvider;
  }

  @Override
  public void injectMembers(LoginRequestFragment instance) {
    // The preferences field belongs to the base fragment, so the base injector sets it; the
    // service field is set directly below.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectB2bService(instance, b2bServiceProvider.get());
  }

  public static MembersInjector<LoginRequestFragment> create(
      Provider<AppPreferences> preferencesProvider, Provider<B2bService> b2bServiceProvider) {
    return new LoginRequestFragment_MembersInjector(preferencesProvider, b2bServiceProvider);
  }

  public static void injectB2bService(LoginRequestFragment instance, B2bService b2bService) {
    instance.b2bService = b2bService;
  }
}
