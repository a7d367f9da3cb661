/*
 * Declares the single callback through which a MainActivity receives its injected dependencies.
 */
package com.dradalix.android.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
