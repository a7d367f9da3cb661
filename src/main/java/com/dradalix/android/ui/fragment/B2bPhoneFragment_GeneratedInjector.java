/*
 * Declares the single method through which a B2bPhoneFragment receives its dependencies.
 */
package com.dradalix.android.ui.fragment;

public interface B2bPhoneFragment_GeneratedInjector {
  void injectB2bPhoneFragment(B2bPhoneFragment b2bPhoneFragment);
}
