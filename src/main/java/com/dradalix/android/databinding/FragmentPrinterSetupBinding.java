/*
 * Declares the typed view handles for the printer setup screen and the static entry points that
 * create them. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_printer_setup, and the bind overloads end in the base bind lookup for the same
 * layout. Either way the layout's mapped subclass builds the instance and fills these final fields
 * once, in the constructor. Overloads without a component argument pass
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
import androidx.recyclerview.widget.RecyclerView;

import com.dradalix.android.R;

/**
 * Stands in for the data-binding class generated from layout/fragment_printer_setup.xml (not generated in
 * this build); used by PrinterSetupFragment.
 */
public abstract class FragmentPrinterSetupBinding extends ViewDataBinding {
  /**
   * The four action views are typed as plain View, so widget-specific methods need a cast at the
   * call site.
   */
  @NonNull
  public final View addBluetoothPrinterBtn;

  @NonNull
  public final View addTcpPrinterBtn;

  @NonNull
  public final View addUsbPrinterBtn;

  @NonNull
  public final View doneBtn;

  /**
   * The list that shows printers; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView printerList;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the printer setup
   * implementation passes 0.
   */
  protected FragmentPrinterSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addBluetoothPrinterBtn, View addTcpPrinterBtn, View addUsbPrinterBtn, View doneBtn,
      RecyclerView printerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBluetoothPrinterBtn = addBluetoothPrinterBtn;
    this.addTcpPrinterBtn = addTcpPrinterBtn;
    this.addUsbPrinterBtn = addUsbPrinterBtn;
    this.doneBtn = doneBtn;
    this.printerList = printerList;
  }

  @NonNull
  public static FragmentPrinterSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated top view even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrinterSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrinterSetupBinding>inflateInternal(inflater, R.layout.fragment_printer_setup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrinterSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrinterSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params until it is added to one.
    return ViewDataBinding.<FragmentPrinterSetupBinding>inflateInternal(inflater, R.layout.fragment_printer_setup, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new tree.
   */
  public static FragmentPrinterSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrinterSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated R.layout.fragment_printer_setup for this cast to hold.
    return (FragmentPrinterSetupBinding)bind(component, view, R.layout.fragment_printer_setup);
  }
}
