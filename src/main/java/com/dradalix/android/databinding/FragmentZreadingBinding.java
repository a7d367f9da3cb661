/*
 * Holds typed references to the views of the fragment_zreading layout: a filter panel with date
 * labels and two spinners, a report panel with totals, print and report buttons, and a printer
 * list. Both inflate overloads end in bind. bind looks up each required id under the root in a
 * fixed order and builds the holder only when all twenty-four views are found; otherwise it throws
 * an exception naming the first id that is missing. Every field is final and set once, so an
 * instance stays tied to the single view tree it was bound from.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class FragmentZreadingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to ConstraintLayout,
   * so this layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView filterHolder;

  @NonNull
  public final AppCompatTextView filterLabel;

  @NonNull
  public final AppCompatTextView fromDate;

  @NonNull
  public final AppCompatTextView labelFromDate;

  @NonNull
  public final AppCompatTextView labelOrderType;

  @NonNull
  public final AppCompatTextView labelPayMethod;

  @NonNull
  public final AppCompatTextView labelToDate;

  /**
   * orderTypes and paymentMethods are spinners from the materialspinner library; bind fails if
   * either id holds no view.
   */
  @NonNull
  public final MaterialSpinner orderTypes;

  @NonNull
  public final MaterialSpinner paymentMethods;

  @NonNull
  public final MaterialButton printBtn;

  @NonNull
  public final RecyclerView printerList;

  @NonNull
  public final MaterialButton reportBtn;

  @NonNull
  public final NestedScrollView reportHolder;

  @NonNull
  public final AppCompatTextView reportLabel;

  @NonNull
  public final AppCompatTextView selectedFromDate;

  @NonNull
  public final AppCompatTextView selectedOrderType;

  @NonNull
  public final AppCompatTextView selectedPaymentType;

  @NonNull
  public final AppCompatTextView selectedToDate;

  /**
   * A Guideline only positions other views, but bind still requires it to be present.
   */
  @NonNull
  public final Guideline startGuideline;

  /**
   * Typed as plain View, so any view class under start_separator satisfies bind.
   */
  @NonNull
  public final View startSeparator;

  @NonNull
  public final AppCompatTextView toDate;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final AppCompatTextView totalAmount;

  @NonNull
  public final AppCompatTextView totalCount;

  private FragmentZreadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView filterHolder, @NonNull AppCompatTextView filterLabel,
      @NonNull AppCompatTextView fromDate, @NonNull AppCompatTextView labelFromDate,
      @NonNull AppCompatTextView labelOrderType, @NonNull AppCompatTextView labelPayMethod,
      @NonNull AppCompatTextView labelToDate, @NonNull MaterialSpinner orderTypes,
      @NonNull MaterialSpinner paymentMethods, @NonNull MaterialButton printBtn,
      @NonNull RecyclerView printerList, @NonNull MaterialButton reportBtn,
      @NonNull NestedScrollView reportHolder, @NonNull AppCompatTextView reportLabel,
      @NonNull AppCompatTextView selectedFromDate, @NonNull AppCompatTextView selectedOrderType,
      @NonNull AppCompatTextView selectedPaymentType, @NonNull AppCompatTextView selectedToDate,
      @NonNull Guideline startGuideline, @NonNull View startSeparator,
      @NonNull AppCompatTextView toDate, @NonNull View topSeparator,
      @NonNull AppCompatTextView totalAmount, @NonNull AppCompatTextView totalCount) {
    this.rootView = rootView;
    this.filterHolder = filterHolder;
    this.filterLabel = filterLabel;
    this.fromDate = fromDate;
    this.labelFromDate = labelFromDate;
    this.labelOrderType = labelOrderType;
    this.labelPayMethod = labelPayMethod;
    this.labelToDate = labelToDate;
    this.orderTypes = orderTypes;
    this.paymentMethods = paymentMethods;
    this.printBtn = printBtn;
    this.printerList = printerList;
    this.reportBtn = reportBtn;
    this.reportHolder = reportHolder;
    this.reportLabel = reportLabel;
    this.selectedFromDate = selectedFromDate;
    this.selectedOrderType = selectedOrderType;
    this.selectedPaymentType = selectedPaymentType;
    this.selectedToDate = selectedToDate;
    this.startGuideline = startGuideline;
    this.startSeparator = startSeparator;
    this.toDate = toDate;
    this.topSeparator = topSeparator;
    this.totalAmount = totalAmount;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZreadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZreadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's LayoutParams are built from it, but attachment is left
    // false and done by hand below; bind then receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_zreading, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all twenty-four ids; the same view is then cast to
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentZreadingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Every failed lookup breaks out of this block to the error path, and the success path returns
    // from inside it, so the code after the block runs only when a view is missing. For example,
    // if filter_holder is found but filter_label is not, id equals R.id.filter_label at the break,
    // and the exception names that entry.
    missingId: {
      id = R.id.filter_holder;
      // findChildViewById searches below rootView, not rootView itself, so the root cannot satisfy
      // any of these ids.
      NestedScrollView filterHolder = ViewBindings.findChildViewById(rootView, id);
      if (filterHolder == null) {
        break missingId;
      }

      id = R.id.filter_label;
      AppCompatTextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      id = R.id.from_date;
      AppCompatTextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.label_from_date;
      AppCompatTextView labelFromDate = ViewBindings.findChildViewById(rootView, id);
      if (labelFromDate == null) {
        break missingId;
      }

      id = R.id.label_order_type;
      AppCompatTextView labelOrderType = ViewBindings.findChildViewById(rootView, id);
      if (labelOrderType == null) {
        break missingId;
      }

      id = R.id.label_pay_method;
      AppCompatTextView labelPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (labelPayMethod == null) {
        break missingId;
      }

      id = R.id.label_to_date;
      AppCompatTextView labelToDate = ViewBindings.findChildViewById(rootView, id);
      if (labelToDate == null) {
        break missingId;
      }

      id = R.id.order_types;
      MaterialSpinner orderTypes = ViewBindings.findChildViewById(rootView, id);
      if (orderTypes == null) {
        break missingId;
      }

      id = R.id.payment_methods;
      MaterialSpinner paymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.print_btn;
      MaterialButton printBtn = ViewBindings.findChildViewById(rootView, id);
      if (printBtn == null) {
        break missingId;
      }

      id = R.id.printer_list;
      RecyclerView printerList = ViewBindings.findChildViewById(rootView, id);
      if (printerList == null) {
        break missingId;
      }

      id = R.id.report_btn;
      MaterialButton reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.report_holder;
      NestedScrollView reportHolder = ViewBindings.findChildViewById(rootView, id);
      if (reportHolder == null) {
        break missingId;
      }

      id = R.id.report_label;
      AppCompatTextView reportLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportLabel == null) {
        break missingId;
      }

      id = R.id.selected_from_date;
      AppCompatTextView selectedFromDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedFromDate == null) {
        break missingId;
      }

      id = R.id.selected_order_type;
      AppCompatTextView selectedOrderType = ViewBindings.findChildViewById(rootView, id);
      if (selectedOrderType == null) {
        break missingId;
      }

      id = R.id.selected_payment_type;
      AppCompatTextView selectedPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (selectedPaymentType == null) {
        break missingId;
      }

      id = R.id.selected_to_date;
      AppCompatTextView selectedToDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedToDate == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.start_separator;
      View startSeparator = ViewBindings.findChildViewById(rootView, id);
      if (startSeparator == null) {
        break missingId;
      }

      id = R.id.to_date;
      AppCompatTextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.total_amount;
      AppCompatTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_count;
      AppCompatTextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException, not with the missing-view error.
      return new FragmentZreadingBinding((ConstraintLayout) rootView, filterHolder, filterLabel,
          fromDate, labelFromDate, labelOrderType, labelPayMethod, labelToDate, orderTypes,
          paymentMethods, printBtn, printerList, reportBtn, reportHolder, reportLabel,
          selectedFromDate, selectedOrderType, selectedPaymentType, selectedToDate, startGuideline,
          startSeparator, toDate, topSeparator, totalAmount, totalCount);
    }
    // getResourceName returns the full package:type/entry form, for example
    // com.dradalix.android:id/total_count, so the message identifies the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown so the failure surfaces as a null required view, at the first
    // missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
