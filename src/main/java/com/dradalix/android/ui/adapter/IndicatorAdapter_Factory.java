/*
 * Builds IndicatorAdapter instances from a Context provider and an Integer size provider. get()
 * pulls both values on every call, so each call makes a new adapter. newInstance lets a caller
 * build one directly from plain values, skipping the providers.
 */
package com.dradalix.android.ui.adapter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class IndicatorAdapter_Factory implements Factory<IndicatorAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<Integer> sizeProvider;

  // Keeps both providers so their values are fetched per get() call, not captured once here.
  private IndicatorAdapter_Factory(Provider<Context> contextProvider,
      Provider<Integer> sizeProvider) {
    this.contextProvider = contextProvider;
    this.sizeProvider = sizeProvider;
  }

  // intValue() unboxes the size, so a provider that yields a null Integer throws a
  // NullPointerException before any adapter is built. For example, a size of 3 builds new
  // IndicatorAdapter(context, 3).
  @Override
  public IndicatorAdapter get() {
    return newInstance(contextProvider.get(), sizeProvider.get().intValue());
  }

  public static IndicatorAdapter_Factory create(Provider<Context> contextProvider,
      Provider<Integer> sizeProvider) {
    return new IndicatorAdapter_Factory(contextProvider, sizeProvider);
  }

  // Passes its arguments straight to the IndicatorAdapter constructor with no checks on the
  // context or the size.
  public static IndicatorAdapter newInstance(Context context, int size) {
    return new IndicatorAdapter(context, size);
  }
}
