/*
 * Gives a B2bPhoneFragment its preferences and B2bService, the smallest set among the B2b fragment
 * injectors. The base fragment's injector sets the preferences and injectB2bService sets the
 * service, each from a provider queried on every injection.
 */
package com.dradalix.android.ui.fragment;

import com.dradalix.android.service.B2bService;
import com.dradalix.android.ui.base.BaseFragment_MembersInjector;
import com.dradalix.android.utility.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class B2bPhoneFragment_MembersInjector implements MembersInjector<B2bPhoneFragment> {
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<B2bService> b2bServiceProvider;

  private B2bPhoneFragment_MembersInjector(Provider<AppPreferences> preferencesProvider,
      Provider<B2bService> b2bServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.b2bServiceProvider = b2bServiceProvider;
  }

  @Override
  public void injectMembers(B2bPhoneFragment instance) {
    // The preferences field is set through the base fragment's injector because it is declared
    // there, not on this fragment.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectB2bService(instance, b2bServiceProvider.get());
  }

  public static MembersInjector<B2bPhoneFragment> create(
      Provider<AppPreferences> preferencesProvider, Provider<B2bService> b2bServiceProvider) {
    return new B2bPhoneFragment_MembersInjector(preferencesProvider, b2bServiceProvider);
  }

  public static void injectB2bService(B2bPhoneFragment instance, B2bService b2bService) {
    instance.b2bService = b2bService;
  }
}
