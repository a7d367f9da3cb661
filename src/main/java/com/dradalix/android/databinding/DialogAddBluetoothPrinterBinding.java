/*
 * Gives typed access to the views of the Bluetooth printer dialog layout. inflate builds the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up eleven views
 * by id in a fixed order and either hands them all to the private constructor or throws naming the
 * first id it could not find. Since bind is the only caller of the constructor, every instance has
 * all fields set, and the root must be a FrameLayout.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds references only; none of the fields is reassigned, so a new bind is needed if the view
 * tree is replaced.
 */
public final class DialogAddBluetoothPrinterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout footerSection;

  @NonNull
  public final Guideline middleGuideline;

  /**
   * Typed as plain View, so the layout may use any view class under this id; the same holds for
   * topSeparator.
   */
  @NonNull
  public final View middleSeparator;

  /**
   * No adapter or layout manager is attached to either list here; that is left to the caller.
   */
  @NonNull
  public final RecyclerView otherPrinterList;

  @NonNull
  public final AppCompatTextView otherPrintersLabel;

  @NonNull
  public final RecyclerView pairedPrinterList;

  @NonNull
  public final AppCompatTextView pairedPrintersLabel;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final MaterialButton searchPrintersBtn;

  @NonNull
  public final ConstraintLayout searchingHolder;

  @NonNull
  public final View topSeparator;

  private DialogAddBluetoothPrinterBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout footerSection, @NonNull Guideline middleGuideline,
      @NonNull View middleSeparator, @NonNull RecyclerView otherPrinterList,
      @NonNull AppCompatTextView otherPrintersLabel, @NonNull RecyclerView pairedPrinterList,
      @NonNull AppCompatTextView pairedPrintersLabel, @NonNull ProgressBar progressbar,
      @NonNull MaterialButton searchPrintersBtn, @NonNull ConstraintLayout searchingHolder,
      @NonNull View topSeparator) {
    this.rootView = rootView;
    this.footerSection = footerSection;
    this.middleGuideline = middleGuideline;
    this.middleSeparator = middleSeparator;
    this.otherPrinterList = otherPrinterList;
    this.otherPrintersLabel = otherPrintersLabel;
    this.pairedPrinterList = pairedPrinterList;
    this.pairedPrintersLabel = pairedPrintersLabel;
    this.progressbar = progressbar;
    this.searchPrintersBtn = searchPrintersBtn;
    this.searchingHolder = searchingHolder;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBluetoothPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBluetoothPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the dialog root rather than parent,
    // which bind needs; parent is still used for layout params, and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_bluetooth_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBluetoothPrinterBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.footer_section;
      // findChildViewById is generic, so a view of another class under this id fails here with
      // ClassCastException rather than the missing-view exception; the same applies to every
      // lookup below.
      ConstraintLayout footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.middle_separator;
      View middleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (middleSeparator == null) {
        break missingId;
      }

      id = R.id.other_printer_list;
      RecyclerView otherPrinterList = ViewBindings.findChildViewById(rootView, id);
      if (otherPrinterList == null) {
        break missingId;
      }

      id = R.id.other_printers_label;
      AppCompatTextView otherPrintersLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherPrintersLabel == null) {
        break missingId;
      }

      id = R.id.paired_printer_list;
      RecyclerView pairedPrinterList = ViewBindings.findChildViewById(rootView, id);
      if (pairedPrinterList == null) {
        break missingId;
      }

      id = R.id.paired_printers_label;
      AppCompatTextView pairedPrintersLabel = ViewBindings.findChildViewById(rootView, id);
      if (pairedPrintersLabel == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.search_printers_btn;
      MaterialButton searchPrintersBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchPrintersBtn == null) {
        break missingId;
      }

      id = R.id.searching_holder;
      ConstraintLayout searchingHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchingHolder == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // The root is cast only now, so a root of another type is reported as a ClassCastException,
      // and only after every child was found.
      return new DialogAddBluetoothPrinterBinding((FrameLayout) rootView, footerSection,
          middleGuideline, middleSeparator, otherPrinterList, otherPrintersLabel, pairedPrinterList,
          pairedPrintersLabel, progressbar, searchPrintersBtn, searchingHolder, topSeparator);
    }
    // Example: if both progressbar and top_separator are absent, the earlier progressbar check
    // breaks first, so only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
