/*
 * Exposes the splash screen's two included sub-layouts as their own bindings, so callers reach the
 * loading and try-again views through nested binding objects. Inflation and binding both resolve
 * R.layout.fragment_splash and leave construction to the mapped subclass. That subclass binds each
 * include before this constructor stores it. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dradalix.android.R;

/**
 * Stands in for the data-binding class generated from layout/fragment_splash.xml (not generated in
 * this build); used by SplashFragment.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {
  /**
   * Binding for the loading include; its color variable and message view are reached through this
   * object.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  /**
   * Binding for the try-again include.
   */
  @NonNull
  public final LayoutTryAgainBinding tryAgain;

  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLoadingBinding loading, LayoutTryAgainBinding tryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.tryAgain = tryAgain;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root carries no layout params until it is attached.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }

  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated R.layout.fragment_splash for this cast to hold.
    return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
  }
}
