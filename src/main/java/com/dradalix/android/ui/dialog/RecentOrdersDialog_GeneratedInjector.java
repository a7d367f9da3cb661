/*
 * Declares the single callback for injecting a RecentOrdersDialog's dependencies.
 */
package com.dradalix.android.ui.dialog;

public interface RecentOrdersDialog_GeneratedInjector {
  void injectRecentOrdersDialog(RecentOrdersDialog recentOrdersDialog);
}
