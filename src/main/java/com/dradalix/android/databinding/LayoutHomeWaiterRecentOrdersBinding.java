package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Typed references to views in layout_home_waiter_recent_orders: the price rows, separators and
 * three buttons. The concrete subclass supplies them.
 */
public abstract class LayoutHomeWaiterRecentOrdersBinding extends ViewDataBinding {
  @Nullable
  public final View bottomSeparator;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final AppCompatTextView deliveryPrice;

  @NonNull
  public final AppCompatTextView discountPrice;

  @Nullable
  public final ConstraintLayout footerSection;

  @NonNull
  public final MaterialButton ordersHistoryBtn;

  @NonNull
  public final MaterialButton recentOrdersBtn;

  @NonNull
  public final AppCompatTextView servicePrice;

  @NonNull
  public final AppCompatTextView subtotalPrice;

  @NonNull
  public final AppCompatTextView totalPrice;

  @Nullable
  public final View totalSeparator;

  /**
   * Each view is stored exactly as passed, with no null check.
   */
  protected LayoutHomeWaiterRecentOrdersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomSeparator, MaterialButton continueBtn,
      AppCompatTextView deliveryPrice, AppCompatTextView discountPrice,
      ConstraintLayout footerSection, MaterialButton ordersHistoryBtn,
      MaterialButton recentOrdersBtn, AppCompatTextView servicePrice,
      AppCompatTextView subtotalPrice, AppCompatTextView totalPrice, View totalSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeparator = bottomSeparator;
    this.continueBtn = continueBtn;
    this.deliveryPrice = deliveryPrice;
    this.discountPrice = discountPrice;
    this.footerSection = footerSection;
    this.ordersHistoryBtn = ordersHistoryBtn;
    this.recentOrdersBtn = recentOrdersBtn;
    this.servicePrice = servicePrice;
    this.subtotalPrice = subtotalPrice;
    this.totalPrice = totalPrice;
    this.totalSeparator = totalSeparator;
  }

  @NonNull
  public static LayoutHomeWaiterRecentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeWaiterRecentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete subclass chosen by the layout ID. It attaches to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutHomeWaiterRecentOrdersBinding>inflateInternal(inflater, R.layout.layout_home_waiter_recent_orders, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeWaiterRecentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeWaiterRecentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached and without container layout params.
    return ViewDataBinding.<LayoutHomeWaiterRecentOrdersBinding>inflateInternal(inflater, R.layout.layout_home_waiter_recent_orders, null, false, component);
  }

  @NonNull
  public static LayoutHomeWaiterRecentOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeWaiterRecentOrdersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a layout_home_waiter_recent_orders inflation.
    return (LayoutHomeWaiterRecentOrdersBinding)bind(component, view, R.layout.layout_home_waiter_recent_orders);
  }
}
