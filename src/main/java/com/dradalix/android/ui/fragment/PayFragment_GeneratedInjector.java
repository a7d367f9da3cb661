/*
 * Declares the single method through which a PayFragment receives its dependencies.
 */
package com.dradalix.android.ui.fragment;

public interface PayFragment_GeneratedInjector {
  void injectPayFragment(PayFragment payFragment);
}
