/*
 * Gives typed access to the message text and the submit view of the try-again layout, and builds a
 * binding by inflating that layout or by attaching to an existing root. Overloads without a
 * component pass DataBindingUtil's default component along. The overloads that take a component
 * give the layout id to ViewDataBinding.inflateInternal or bind, which return the binding class
 * registered for that layout. The two view fields are final and set once by the constructor.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dradalix.android.R;

/**
 * Stands in for the data-binding class generated from layout/layout_try_again.xml (not generated in
 * this build); included by fragment_splash as try_again.
 */
public abstract class LayoutTryAgainBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  /**
   * A plain View, so only View members such as a click listener are available without a cast.
   */
  @NonNull
  public final View submit;

  /**
   * The component, root and local field count go straight to ViewDataBinding, and both views must
   * already be found when they arrive here.
   */
  protected LayoutTryAgainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, View submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.submit = submit;
  }

  @NonNull
  public static LayoutTryAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. Otherwise root only supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTryAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTryAgainBinding>inflateInternal(inflater, R.layout.layout_try_again, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTryAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTryAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is neither attached nor given a container's layout params, so the
    // caller adds getRoot() to a parent itself.
    return ViewDataBinding.<LayoutTryAgainBinding>inflateInternal(inflater, R.layout.layout_try_again, null, false, component);
  }

  public static LayoutTryAgainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTryAgainBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated R.layout.layout_try_again for this cast to hold.
    return (LayoutTryAgainBinding)bind(component, view, R.layout.layout_try_again);
  }
}
