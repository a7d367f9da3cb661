/*
 * Gives typed access to the five views of the payment-context layout and builds a binding either
 * by inflating that layout or by attaching to a root that is already inflated. Each inflate
 * overload without a component passes DataBindingUtil's default component to the overload that
 * takes one. That overload hands the layout id to ViewDataBinding.inflateInternal, which returns
 * the binding class registered for the layout. bind works the same way for an existing view. The
 * view fields are final and set once by the constructor, so a subclass must find the views before
 * it calls it.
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
 * Stands in for the data-binding class generated from layout/layout_payment_context.xml (not generated in
 * this build); included by fragment_pay as payment_context.
 */
public abstract class LayoutPaymentContextBinding extends ViewDataBinding {
  /**
   * Typed as a plain View rather than a TextView, as is retryArchive, so only View members can be
   * used on it without a cast.
   */
  @NonNull
  public final View inspectItems;

  @NonNull
  public final TextView orderIdentity;

  @NonNull
  public final TextView recoveryStatus;

  @NonNull
  public final View retryArchive;

  @NonNull
  public final TextView retryInvoice;

  /**
   * The component, root and local field count go straight to ViewDataBinding, and the five views
   * must already be found when they arrive here.
   */
  protected LayoutPaymentContextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inspectItems, TextView orderIdentity, TextView recoveryStatus, View retryArchive,
      TextView retryInvoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inspectItems = inspectItems;
    this.orderIdentity = orderIdentity;
    this.recoveryStatus = recoveryStatus;
    this.retryArchive = retryArchive;
    this.retryInvoice = retryInvoice;
  }

  @NonNull
  public static LayoutPaymentContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. Otherwise root only supplies
    // the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaymentContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPaymentContextBinding>inflateInternal(inflater, R.layout.layout_payment_context, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPaymentContextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaymentContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is not attached and gets no container's layout params, so the
    // caller must add getRoot() to a parent itself.
    return ViewDataBinding.<LayoutPaymentContextBinding>inflateInternal(inflater, R.layout.layout_payment_context, null, false, component);
  }

  public static LayoutPaymentContextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPaymentContextBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated R.layout.layout_payment_context for this cast to hold.
    return (LayoutPaymentContextBinding)bind(component, view, R.layout.layout_payment_context);
  }
}
