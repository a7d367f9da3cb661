/*
 * Declares the single method through which a B2bOtpFragment receives its dependencies.
 */
package com.dradalix.android.ui.fragment;

public interface B2bOtpFragment_GeneratedInjector {
  void injectB2bOtpFragment(B2bOtpFragment b2bOtpFragment);
}
