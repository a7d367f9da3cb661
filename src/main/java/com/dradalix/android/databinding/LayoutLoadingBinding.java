/*
 * Declares the loading overlay's binding: one message text view plus a bindable colour holding a
 * colour resource id. Creation runs through inflate or bind on R.layout.layout_loading, with the
 * mapped subclass filling message in the constructor. The setter is abstract so the subclass can
 * mark the colour dirty and schedule a rebind. getColor here only reads the stored field.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dradalix.android.R;

/**
 * Stands in for the data-binding class generated from layout/layout_loading.xml (not generated in
 * this build); included by dialog_loading, fragment_splash, fragment_pay and dialog_print.
 * The hosts set the color variable (a colour resource id) through setColor.
 */
public abstract class LayoutLoadingBinding extends ViewDataBinding {
  /**
   * The text view whose colour the subclass changes once a colour is set.
   */
  @NonNull
  public final TextView message;

  /**
   * Colour resource id (not a colour value); null leaves the layout's own colours.
   */
  @Bindable
  protected Integer mColor;

  protected LayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  /**
   * The implementation stores the value in mColor and requests a rebind, so the colour is applied
   * on the next binding pass, not during this call.
   */
  public abstract void setColor(@Nullable Integer color);

  @Nullable
  public Integer getColor() {
    // Returns the last value given to setColor, or null if none was set.
    return mColor;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated top view even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingBinding>inflateInternal(inflater, R.layout.layout_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingBinding>inflateInternal(inflater, R.layout.layout_loading, null, false, component);
  }

  public static LayoutLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated R.layout.layout_loading for this cast to hold.
    return (LayoutLoadingBinding)bind(component, view, R.layout.layout_loading);
  }
}
