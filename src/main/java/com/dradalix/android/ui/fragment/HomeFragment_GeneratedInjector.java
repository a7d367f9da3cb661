/*
 * Declares the single method through which a HomeFragment receives its dependencies.
 */
package com.dradalix.android.ui.fragment;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
