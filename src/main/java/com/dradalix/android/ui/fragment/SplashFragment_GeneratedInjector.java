/*
 * Declares the single method through which a SplashFragment receives its dependencies.
 */
package com.dradalix.android.ui.fragment;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
