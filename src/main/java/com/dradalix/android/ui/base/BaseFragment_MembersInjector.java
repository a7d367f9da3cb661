/*
 * Sets the preferences field of a BaseFragment from a single provider. create wraps the provider,
 * and injectMembers fetches a value on each call and assigns it through the static setter.
 */
package com.dradalix.android.ui.base;

import com.dradalix.android.utility.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AppPreferences> preferencesProvider;

  private BaseFragment_MembersInjector(Provider<AppPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  // Every call asks the provider again and replaces the fragment's current preferences value. A
  // null result is stored as null.
  @Override
  public void injectMembers(BaseFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static MembersInjector<BaseFragment> create(
      Provider<AppPreferences> preferencesProvider) {
    return new BaseFragment_MembersInjector(preferencesProvider);
  }

  // Writes the field directly, so BaseFragment.preferences must be visible from this package.
  public static void injectPreferences(BaseFragment instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
