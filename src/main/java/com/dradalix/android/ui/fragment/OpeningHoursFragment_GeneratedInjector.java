/*
 * Declares the single method through which an OpeningHoursFragment receives its dependencies.
 */
package com.dradalix.android.ui.fragment;

public interface OpeningHoursFragment_GeneratedInjector {
  void injectOpeningHoursFragment(OpeningHoursFragment openingHoursFragment);
}
