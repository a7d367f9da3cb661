/*
 * Data-binding entry points for the dialog_internet_connection layout, which exposes no views or
 * variables beyond the root. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and those hand creation to the
 * data-binding mapper, which builds DialogInternetConnectionBindingImpl. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
 * Stands in for the data-binding class generated from layout/dialog_internet_connection.xml (not generated in
 * this build); InternetConnectionDialog only uses its root.
 */
public abstract class DialogInternetConnectionBinding extends ViewDataBinding {
  /**
   * Subclasses pass the count of observed fields; the implementation passes 0.
   */
  protected DialogInternetConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component set through DataBindingUtil.setDefaultComponent
    // applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true.
    return ViewDataBinding.<DialogInternetConnectionBinding>inflateInternal(inflater, R.layout.dialog_internet_connection, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attach.
    return ViewDataBinding.<DialogInternetConnectionBinding>inflateInternal(inflater, R.layout.dialog_internet_connection, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component; the deprecated overload below does
   * the cast.
   */
  public static DialogInternetConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInternetConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated R.layout.dialog_internet_connection for this cast to hold.
    return (DialogInternetConnectionBinding)bind(component, view, R.layout.dialog_internet_connection);
  }
}
