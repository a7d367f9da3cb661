/*
 * Declares the single method through which a LoginFragment receives its dependencies.
 */
package com.dradalix.android.ui.fragment;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
