/*
 * Abstract data-binding holder for the layout_failed layout: a message text, a refresh icon and a
 * refresh message, plus one bindable Integer color. The static inflate and bind overloads supply
 * the default binding component and delegate to ViewDataBinding, which resolves the concrete
 * binding registered for R.layout.layout_failed. setColor is implemented by that concrete class,
 * while getColor only reads the stored field.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dradalix.android.R;

public abstract class LayoutFailedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatImageView refreshIcon;

  @NonNull
  public final AppCompatTextView refreshMessage;

  /**
   * Written by the subclass's setColor and null until it is first set; it holds the value as
   * given, not a resolved color.
   */
  @Bindable
  protected Integer mColor;

  protected LayoutFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView message, AppCompatImageView refreshIcon, AppCompatTextView refreshMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.refreshIcon = refreshIcon;
    this.refreshMessage = refreshMessage;
  }

  /**
   * Implementations must store the value in mColor and schedule a rebind so that the views pick it
   * up.
   */
  public abstract void setColor(@Nullable Integer color);

  @Nullable
  public Integer getColor() {
    return mColor;
  }

  @NonNull
  public static LayoutFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding mapped to this layout id; the
    // cast is implicit in the type parameter.
    return ViewDataBinding.<LayoutFailedBinding>inflateInternal(inflater, R.layout.layout_failed, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFailedBinding>inflateInternal(inflater, R.layout.layout_failed, null, false, component);
  }

  public static LayoutFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind checks the view against R.layout.layout_failed and returns the matching
    // binding, which this line narrows to LayoutFailedBinding.
    return (LayoutFailedBinding)bind(component, view, R.layout.layout_failed);
  }
}
