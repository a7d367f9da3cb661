/*
 * Sets an OrderActionDialog's preferences field from one provider. create builds the injector, and
 * injectMembers fetches a value per call and hands it to the static setter.
 */
package com.dradalix.android.ui.dialog;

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
public final class OrderActionDialog_MembersInjector implements MembersInjector<OrderActionDialog> {
  private final Provider<AppPreferences> preferencesProvider;

  private OrderActionDialog_MembersInjector(Provider<AppPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  // A repeat call fetches from the provider again and replaces the earlier value. A null from the
  // provider is stored unchanged.
  @Override
  public void injectMembers(OrderActionDialog instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static MembersInjector<OrderActionDialog> create(
      Provider<AppPreferences> preferencesProvider) {
    return new OrderActionDialog_MembersInjector(preferencesProvider);
  }

  // Writes the field directly, so it must be visible from this package. The setter can also be
  // called on its own.
  public static void injectPreferences(OrderActionDialog instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
