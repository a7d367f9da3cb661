/*
 * Holds typed references to the views of the dialog_order_details layout and provides static
 * factories that build them through the data binding runtime. Each inflate or bind overload ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.dialog_order_details. The runtime then
 * creates a concrete subclass, and that subclass passes the views it found to the protected
 * constructor. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once, so each binding keeps
 * the same view objects for its whole life.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract, so callers never construct it directly; they get an instance of a subclass such as
 * DialogOrderDetailsBindingImpl from the inflate or bind factories.
 */
public abstract class DialogOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatTextView comment;

  @NonNull
  public final MaterialButton copyOrderReference;

  @NonNull
  public final AppCompatTextView dailyCount;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final AppCompatTextView deliveryDate;

  @NonNull
  public final MaterialButton editBtn;

  @NonNull
  public final ConstraintLayout footerSection;

  @NonNull
  public final AppCompatTextView orderReference;

  @NonNull
  public final LinearLayout orderReferenceDetails;

  @NonNull
  public final RecyclerView orderRowList;

  @NonNull
  public final AppCompatTextView paidPrice;

  @NonNull
  public final MaterialButton printBtn;

  @NonNull
  public final MaterialButton refundBtn;

  @NonNull
  public final AppCompatTextView refundPrice;

  @NonNull
  public final AppCompatTextView tableNumber;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A ConstraintLayout helper that places its edge relative to a set of other views, rather than a
   * view that shows content.
   */
  @NonNull
  public final Barrier topBarrier;

  /**
   * Parameters are in alphabetical order of field name, and a subclass's super call must pass them
   * in exactly this order. Many of them share the type AppCompatTextView, so a swapped pair would
   * still compile but would wire the wrong views. The local field count sizes the runtime's
   * tracking of observed fields; the Impl passes 0.
   */
  protected DialogOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeBtn, AppCompatTextView comment, MaterialButton copyOrderReference,
      AppCompatTextView dailyCount, MaterialButton deleteBtn, AppCompatTextView deliveryDate,
      MaterialButton editBtn, ConstraintLayout footerSection, AppCompatTextView orderReference,
      LinearLayout orderReferenceDetails, RecyclerView orderRowList, AppCompatTextView paidPrice,
      MaterialButton printBtn, MaterialButton refundBtn, AppCompatTextView refundPrice,
      AppCompatTextView tableNumber, AppCompatTextView time, AppCompatTextView title,
      Barrier topBarrier) {
    // The runtime needs the component, root and local field count before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.comment = comment;
    this.copyOrderReference = copyOrderReference;
    this.dailyCount = dailyCount;
    this.deleteBtn = deleteBtn;
    this.deliveryDate = deliveryDate;
    this.editBtn = editBtn;
    this.footerSection = footerSection;
    this.orderReference = orderReference;
    this.orderReferenceDetails = orderReferenceDetails;
    this.orderRowList = orderRowList;
    this.paidPrice = paidPrice;
    this.printBtn = printBtn;
    this.refundBtn = refundBtn;
    this.refundPrice = refundPrice;
    this.tableNumber = tableNumber;
    this.time = time;
    this.title = title;
    this.topBarrier = topBarrier;
  }

  @NonNull
  public static DialogOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated view is added
    // to root or only uses root for its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding the runtime created for
    // it, typed here as DialogOrderDetailsBinding.
    return ViewDataBinding.<DialogOrderDetailsBinding>inflateInternal(inflater, R.layout.dialog_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root parameters are not resolved against a
    // container and the view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<DialogOrderDetailsBinding>inflateInternal(inflater, R.layout.dialog_order_details, null, false, component);
  }

  public static DialogOrderDetailsBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime returns a plain ViewDataBinding, so the result is cast to this layout's type;
    // the layout id tells the runtime which binding class to build.
    return (DialogOrderDetailsBinding)bind(component, view, R.layout.dialog_order_details);
  }
}
