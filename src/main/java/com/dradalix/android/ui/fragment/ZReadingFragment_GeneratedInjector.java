/*
 * Declares the single method through which a ZReadingFragment receives its dependencies.
 */
package com.dradalix.android.ui.fragment;

public interface ZReadingFragment_GeneratedInjector {
  void injectZReadingFragment(ZReadingFragment zReadingFragment);
}
