/*
 * Declares the data-binding class for the pay layout: public final fields for its views, plus one
 * field that holds a LayoutPaymentContextBinding rather than a view. The class is abstract with a
 * protected constructor, so instances come only from the static factories. Those factories pass
 * R.layout.fragment_pay and a binding component to ViewDataBinding.inflateInternal or to the
 * inherited bind. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one, so
 * every call path ends in one of two library calls.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradalix.android.R;
import com.dradalix.android.ui.component.PriceEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * Extends ViewDataBinding instead of implementing ViewBinding, so getRoot and the binding
 * machinery come from the superclass and are not declared here.
 */
public abstract class FragmentPayBinding extends ViewDataBinding {
  @NonNull
  public final PriceEditText amount;

  @NonNull
  public final AppCompatTextView amountLabel;

  @NonNull
  public final AppCompatTextView balancePrice;

  @NonNull
  public final LinearLayoutCompat balanceWrapper;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final PriceEditText cashAmount;

  @NonNull
  public final AppCompatTextView cashAmountLabel;

  @NonNull
  public final AppCompatTextView cashDots;

  /**
   * Group is a ConstraintLayout helper: changing its visibility changes every view it references
   * at once, so the views it covers are shown or hidden through this field rather than one by one.
   */
  @NonNull
  public final Group cashGroup;

  @NonNull
  public final AppCompatTextView cashMinusLabel;

  @NonNull
  public final AppCompatTextView cashNotEnoughMessage;

  @NonNull
  public final AppCompatEditText change;

  @NonNull
  public final AppCompatTextView changeDots;

  @NonNull
  public final AppCompatTextView changeEqualLabel;

  @NonNull
  public final AppCompatTextView changeLabel;

  @NonNull
  public final Group chicpayGroup;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final CountryCodePicker countryCode;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final MaterialButton doneBtn;

  @NonNull
  public final MaterialButton donePrintBtn;

  @NonNull
  public final AppCompatTextView invoicePhoneNumber;

  @NonNull
  public final AppCompatTextView invoiceStatus;

  @NonNull
  public final ConstraintLayout loadingHolder;

  @NonNull
  public final NestedScrollView mainHolder;

  @NonNull
  public final AppCompatCheckBox moveToHistory;

  @NonNull
  public final AppCompatTextView paidPrice;

  @NonNull
  public final AppCompatTextView payAmountDots;

  @NonNull
  public final AppCompatTextView payMethodLabel;

  @NonNull
  public final RecyclerView payMethodList;

  @NonNull
  public final ConstraintLayout paymentAddHolder;

  /**
   * This field holds another binding object, not a view, so the views under it are reached through
   * paymentContext's own fields.
   */
  @NonNull
  public final LayoutPaymentContextBinding paymentContext;

  @NonNull
  public final AppCompatTextView paymentDoneDescription;

  @NonNull
  public final ConstraintLayout paymentDoneHolder;

  @NonNull
  public final AppCompatImageView paymentDoneIcon;

  @NonNull
  public final AppCompatTextView paymentDoneMessage;

  @NonNull
  public final ConstraintLayout paymentHolder;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final AppCompatTextView paymentName;

  @NonNull
  public final ConstraintLayout paymentUnpaidHolder;

  @NonNull
  public final AppCompatImageView paymentUnpaidIcon;

  @NonNull
  public final AppCompatTextView paymentUnpaidMessage;

  @NonNull
  public final AppCompatTextView paymentUnpaidPositions;

  @NonNull
  public final AppCompatTextView pendingPrice;

  @NonNull
  public final TextInputEditText phoneNumber;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final AppCompatImageView qrImage;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final AppCompatTextView totalPrice;

  protected FragmentPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PriceEditText amount, AppCompatTextView amountLabel, AppCompatTextView balancePrice,
      LinearLayoutCompat balanceWrapper, View bottomSeparator, PriceEditText cashAmount,
      AppCompatTextView cashAmountLabel, AppCompatTextView cashDots, Group cashGroup,
      AppCompatTextView cashMinusLabel, AppCompatTextView cashNotEnoughMessage,
      AppCompatEditText change, AppCompatTextView changeDots, AppCompatTextView changeEqualLabel,
      AppCompatTextView changeLabel, Group chicpayGroup, MaterialButton closeBtn,
      CountryCodePicker countryCode, MaterialButton deleteBtn, MaterialButton doneBtn,
      MaterialButton donePrintBtn, AppCompatTextView invoicePhoneNumber,
      AppCompatTextView invoiceStatus, ConstraintLayout loadingHolder, NestedScrollView mainHolder,
      AppCompatCheckBox moveToHistory, AppCompatTextView paidPrice, AppCompatTextView payAmountDots,
      AppCompatTextView payMethodLabel, RecyclerView payMethodList,
      ConstraintLayout paymentAddHolder, LayoutPaymentContextBinding paymentContext,
      AppCompatTextView paymentDoneDescription, ConstraintLayout paymentDoneHolder,
      AppCompatImageView paymentDoneIcon, AppCompatTextView paymentDoneMessage,
      ConstraintLayout paymentHolder, RecyclerView paymentList, AppCompatTextView paymentName,
      ConstraintLayout paymentUnpaidHolder, AppCompatImageView paymentUnpaidIcon,
      AppCompatTextView paymentUnpaidMessage, AppCompatTextView paymentUnpaidPositions,
      AppCompatTextView pendingPrice, TextInputEditText phoneNumber,
      TextInputLayout phoneNumberLayout, AppCompatImageView qrImage, MaterialButton saveBtn,
      View topSeparator, AppCompatTextView totalPrice) {
    // _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged. The
    // superclass keeps _root and later returns it from getRoot.
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.amountLabel = amountLabel;
    this.balancePrice = balancePrice;
    this.balanceWrapper = balanceWrapper;
    this.bottomSeparator = bottomSeparator;
    this.cashAmount = cashAmount;
    this.cashAmountLabel = cashAmountLabel;
    this.cashDots = cashDots;
    this.cashGroup = cashGroup;
    this.cashMinusLabel = cashMinusLabel;
    this.cashNotEnoughMessage = cashNotEnoughMessage;
    this.change = change;
    this.changeDots = changeDots;
    this.changeEqualLabel = changeEqualLabel;
    this.changeLabel = changeLabel;
    this.chicpayGroup = chicpayGroup;
    this.closeBtn = closeBtn;
    this.countryCode = countryCode;
    this.deleteBtn = deleteBtn;
    this.doneBtn = doneBtn;
    this.donePrintBtn = donePrintBtn;
    this.invoicePhoneNumber = invoicePhoneNumber;
    this.invoiceStatus = invoiceStatus;
    this.loadingHolder = loadingHolder;
    this.mainHolder = mainHolder;
    this.moveToHistory = moveToHistory;
    this.paidPrice = paidPrice;
    this.payAmountDots = payAmountDots;
    this.payMethodLabel = payMethodLabel;
    this.payMethodList = payMethodList;
    this.paymentAddHolder = paymentAddHolder;
    this.paymentContext = paymentContext;
    this.paymentDoneDescription = paymentDoneDescription;
    this.paymentDoneHolder = paymentDoneHolder;
    this.paymentDoneIcon = paymentDoneIcon;
    this.paymentDoneMessage = paymentDoneMessage;
    this.paymentHolder = paymentHolder;
    this.paymentList = paymentList;
    this.paymentName = paymentName;
    this.paymentUnpaidHolder = paymentUnpaidHolder;
    this.paymentUnpaidIcon = paymentUnpaidIcon;
    this.paymentUnpaidMessage = paymentUnpaidMessage;
    this.paymentUnpaidPositions = paymentUnpaidPositions;
    this.pendingPrice = pendingPrice;
    this.phoneNumber = phoneNumber;
    this.phoneNumberLayout = phoneNumberLayout;
    this.qrImage = qrImage;
    this.saveBtn = saveBtn;
    this.topSeparator = topSeparator;
    this.totalPrice = totalPrice;
  }

  /**
   * This is the usual entry point. It supplies DataBindingUtil.getDefaultComponent(), which is
   * null unless the app set one through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to fragment_pay, so every binding this overload returns wraps that
    // layout, whatever parent is passed.
    return ViewDataBinding.<FragmentPayBinding>inflateInternal(inflater, R.layout.fragment_pay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload with the default component, so both inflate paths
    // share one implementation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is neither attached nor given parent-based
    // layout params, and the caller must add it to a container.
    return ViewDataBinding.<FragmentPayBinding>inflateInternal(inflater, R.layout.fragment_pay, null, false, component);
  }

  @NonNull
  public static FragmentPayBinding bind(@NonNull View view) {
    // Binds a view tree that already exists instead of inflating one, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component parameter lets a caller supply a binding component other than the default. The
   * non-deprecated factories route through these overloads with the default.
   */
  @Deprecated
  public static FragmentPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding; the cast narrows it to this type for callers,
    // using the same layout id the inflate overloads pass.
    return (FragmentPayBinding)bind(component, view, R.layout.fragment_pay);
  }
}
