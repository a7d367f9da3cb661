/*
 * Fills a LoginFragment with preferences, an AppDatabase and a SessionTransitionCoordinator, each
 * taken from its provider when injectMembers runs. The preferences go through the base fragment's
 * injector and the other two through the static methods below. No B2bService is supplied here.
 */
package com.dradalix.android.ui.fragment;

import com.dradalix.android.database.AppDatabase;
import com.dradalix.android.ui.base.BaseFragment_MembersInjector;
import com.dradalix.android.utility.AppPreferences;
import com.dradalix.android.utility.SessionTransitionCoordinator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SessionTransitionCoordinator> sessionTransitionsProvider;

  private LoginFragment_MembersInjector(Provider<AppPreferences> preferencesProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<SessionTransitionCoordinator> sessionTransitionsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.sessionTransitionsProvider = sessionTransitionsProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The inherited preferences field is set first by the base injector; the two fields this
    // fragment declares follow.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectSessionTransitions(instance, sessionTransitionsProvider.get());
  }

  public static MembersInjector<LoginFragment> create(Provider<AppPreferences> preferencesProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<SessionTransitionCoordinator> sessionTransitionsProvider) {
    return new LoginFragment_MembersInjector(preferencesProvider, databaseProvider, sessionTransitionsProvider);
  }

  public static void injectDatabase(LoginFragment instance, AppDatabase database) {
    instance.database = database;
  }

  /**
   * Here the coordinator field is named sessionTransitions, not transitions as on the B2b
   * fragments, so code written against one cannot assume the other's field name.
   */
  public static void injectSessionTransitions(LoginFragment instance,
      SessionTransitionCoordinator sessionTransitions) {
    instance.sessionTransitions = sessionTransitions;
  }
}
