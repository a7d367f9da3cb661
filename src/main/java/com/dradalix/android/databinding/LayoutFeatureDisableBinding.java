/*
 * Abstract data-binding holder for the layout_feature_disable layout, which exposes one message
 * text view and declares no variables. The inflate overloads fill in the default binding component
 * and delegate to ViewDataBinding.inflateInternal, and the bind overloads delegate to
 * ViewDataBinding.bind with this layout id. Either route yields the concrete binding registered
 * for R.layout.layout_feature_disable.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dradalix.android.R;

public abstract class LayoutFeatureDisableBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView message;

  /**
   * The concrete binding passes the located view and the count of observed fields; the field is
   * final and set only here.
   */
  protected LayoutFeatureDisableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  @NonNull
  public static LayoutFeatureDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form fills in the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFeatureDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding mapped to R.layout.layout_feature_disable, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutFeatureDisableBinding>inflateInternal(inflater, R.layout.layout_feature_disable, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFeatureDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFeatureDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return ViewDataBinding.<LayoutFeatureDisableBinding>inflateInternal(inflater, R.layout.layout_feature_disable, null, false, component);
  }

  public static LayoutFeatureDisableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFeatureDisableBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to layout_feature_disable for the lookup to yield this type; the result
    // is cast down from ViewDataBinding.
    return (LayoutFeatureDisableBinding)bind(component, view, R.layout.layout_feature_disable);
  }
}
