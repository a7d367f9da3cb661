/*
 * Declares the single method through which a B2bDailyCodeFragment receives its dependencies.
 */
package com.dradalix.android.ui.fragment;

public interface B2bDailyCodeFragment_GeneratedInjector {
  void injectB2bDailyCodeFragment(B2bDailyCodeFragment b2bDailyCodeFragment);
}
