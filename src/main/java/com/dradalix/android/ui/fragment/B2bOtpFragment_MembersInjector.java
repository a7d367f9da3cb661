/*
 * Sets the four dependency fields of a B2bOtpFragment from providers passed to create.
 * injectMembers hands the preferences to the base fragment's injector and then sets the service,
 * database and transition coordinator through the static methods below. These are the same fields
 * as the daily-code fragment, without the sync worker. Every provider is queried anew on each
 * injectMembers call.
 */
package com.dradalix.android.ui.fragment;

import com.dradalix.android.database.AppDatabase;
import com.dradalix.android.service.B2bService;
import com.dradalix.android.ui.base.BaseFragment_MembersInjector;
import com.dradalix.android.utility.AppPreferences;
import com.dradalix.android.utility.SessionTransitionCoordinator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class B2bOtpFragment_MembersInjector implements MembersInjector<B2bOtpFragment> {
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<B2bService> b2bServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SessionTransitionCoordinator> transitionsProvider;

  /**
   * Private, so instances come only from create, which passes the providers through in the same
   * order.
   */
  private B2bOtpFragment_MembersInjector(Provider<AppPreferences> preferencesProvider,
      Provider<B2bService> b2bServiceProvider, Provider<AppDatabase> databaseProvider,
      Provider<SessionTransitionCoordinator> transitionsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.b2bServiceProvider = b2bServiceProvider;
    this.databaseProvider = databaseProvider;
    this.transitionsProvider = transitionsProvider;
  }

  @Override
  public void injectMembers(B2bOtpFragment instance) {
    // Base-class field first, then this fragment's own fields; no step reads another field, so the
    // order only mirrors the class hierarchy.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectB2bService(instance, b2bServiceProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectTransitions(instance, transitionsProvider.get());
  }

  public static MembersInjector<B2bOtpFragment> create(
      Provider<AppPreferences> preferencesProvider, Provider<B2bService> b2bServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<SessionTransitionCoordinator> transitionsProvider) {
    return new B2bOtpFragment_MembersInjector(preferencesProvider, b2bServiceProvider, databaseProvider, transitionsProvider);
  }

  /**
   * Plain field write with no checks; the field must not be private for this to compile.
   */
  public static void injectB2bService(B2bOtpFragment instance, B2bService b2bService) {
    instance.b2bService = b2bService;
  }

  public static void injectDatabase(B2bOtpFragment instance, AppDatabase database) {
    instance.database = database;
  }

  public static void injectTransitions(B2bOtpFragment instance,
      SessionTransitionCoordinator transitions) {
    instance.transitions = transitions;
  }
}
