/*
 * Data-binding entry points for the dialog_loading layout, which includes a loading layout exposed
 * as its own binding. The inflate and bind overloads end in ViewDataBinding.inflateInternal or
 * bind with this layout id, and creation of DialogLoadingBindingImpl is left to the data-binding
 * mapper. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Stands in for the data-binding class generated from layout/dialog_loading.xml (not generated in
 * this build); used by LoadingDialog.
 */
public abstract class DialogLoadingBinding extends ViewDataBinding {
  /**
   * Binding of the included loading layout; views inside it are reached through this binding
   * rather than through fields here.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  protected DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLoadingBinding loading) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set from the subclass, which binds the include before passing it up.
    this.loading = loading;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is also added to root.
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent for layout params.
    return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
  }

  public static DialogLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated R.layout.dialog_loading for this cast to hold.
    return (DialogLoadingBinding)bind(component, view, R.layout.dialog_loading);
  }
}
