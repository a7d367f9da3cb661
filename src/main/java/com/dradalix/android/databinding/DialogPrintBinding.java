/*
 * Holds typed references to the views of the dialog_print layout, including two RowChangeBinding
 * rows and a LayoutLoadingBinding inside the history card. The static inflate and bind overloads
 * pass R.layout.dialog_print to ViewDataBinding.inflateInternal or bind, and the runtime builds
 * the concrete subclass, which fills the fields through the protected constructor. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The nested loading binding is a
 * data binding in its own right, and the subclass forwards invalidation, lifecycle owner and
 * binding passes to it.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;

public abstract class DialogPrintBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final RecyclerView changeList;

  @NonNull
  public final AppCompatTextView comment;

  @NonNull
  public final AppCompatTextView deliveryDate;

  /**
   * A nested binding for a change row, so its own children are reached through its fields.
   */
  @NonNull
  public final RowChangeBinding finalChangeLayout;

  @NonNull
  public final ConstraintLayout footerSection;

  @NonNull
  public final CardView historyHolder;

  /**
   * A nested data binding. The subclass registers it as contained, and it gets its color set
   * during this binding's passes.
   */
  @NonNull
  public final LayoutLoadingBinding historyLoading;

  @NonNull
  public final RowChangeBinding initialChangeLayout;

  @NonNull
  public final AppCompatCheckBox openCashBox;

  @NonNull
  public final MaterialButton printBtn;

  @NonNull
  public final RecyclerView printerList;

  @NonNull
  public final RecyclerView rowsList;

  /**
   * A ConstraintLayout guideline, an invisible anchor used to place other views.
   */
  @NonNull
  public final Guideline startGuideline;

  /**
   * Typed as a plain View because nothing more specific is needed to reach it.
   */
  @NonNull
  public final View startSeparator;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Arguments follow alphabetical field order, and the subclass's super call must match it
   * exactly. Same-typed arguments such as the RecyclerViews or text views would compile if swapped
   * but would bind the wrong views. The Impl passes 1 as the local field count for the observed
   * loading binding.
   */
  protected DialogPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelBtn, RecyclerView changeList, AppCompatTextView comment,
      AppCompatTextView deliveryDate, RowChangeBinding finalChangeLayout,
      ConstraintLayout footerSection, CardView historyHolder, LayoutLoadingBinding historyLoading,
      RowChangeBinding initialChangeLayout, AppCompatCheckBox openCashBox, MaterialButton printBtn,
      RecyclerView printerList, RecyclerView rowsList, Guideline startGuideline,
      View startSeparator, AppCompatTextView time, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.changeList = changeList;
    this.comment = comment;
    this.deliveryDate = deliveryDate;
    this.finalChangeLayout = finalChangeLayout;
    this.footerSection = footerSection;
    this.historyHolder = historyHolder;
    this.historyLoading = historyLoading;
    this.initialChangeLayout = initialChangeLayout;
    this.openCashBox = openCashBox;
    this.printBtn = printBtn;
    this.printerList = printerList;
    this.rowsList = rowsList;
    this.startGuideline = startGuideline;
    this.startSeparator = startSeparator;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public static DialogPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated view joins
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates dialog_print and returns the binding it created for that layout.
    return ViewDataBinding.<DialogPrintBinding>inflateInternal(inflater, R.layout.dialog_print, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the caller must attach the returned root view itself.
    return ViewDataBinding.<DialogPrintBinding>inflateInternal(inflater, R.layout.dialog_print, null, false, component);
  }

  public static DialogPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrintBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the runtime's ViewDataBinding result to this layout's type.
    return (DialogPrintBinding)bind(component, view, R.layout.dialog_print);
  }
}
