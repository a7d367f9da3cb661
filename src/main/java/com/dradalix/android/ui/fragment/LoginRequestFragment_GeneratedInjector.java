/*
 * Declares the single method through which a LoginRequestFragment receives its dependencies.
 */
package com.dradalix.android.ui.fragment;

public interface LoginRequestFragment_GeneratedInjector {
  void injectLoginRequestFragment(LoginRequestFragment loginRequestFragment);
}
