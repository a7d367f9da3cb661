/*
 * Declares the abstract data-binding type for the display_secondary_main layout, with one public
 * final field per view that has an id. The fields are filled only through the protected
 * constructor, which a concrete subclass calls with views it has already located. The static
 * inflate and bind methods pass the layout id to ViewDataBinding, and the data-binding runtime
 * creates the concrete binding registered for that layout. Each overload without a component
 * argument forwards DataBindingUtil.getDefaultComponent() to the deprecated overload that takes
 * one. The type declares no layout variables of its own, so callers use it only for its view
 * references.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradalix.android.R;
import com.dradalix.android.ui.component.PriceEditText;

/**
 * Exposes views as fields and leaves rebinding logic to the subclass and the ViewDataBinding base.
 */
public abstract class DisplaySecondaryMainBinding extends ViewDataBinding {
  /**
   * PriceEditText is a project component; the same type is used again for cashAmount.
   */
  @NonNull
  public final PriceEditText amount;

  @NonNull
  public final AppCompatTextView amountLabel;

  @NonNull
  public final AppCompatEditText cartComment;

  @NonNull
  public final ConstraintLayout cartContainer;

  @NonNull
  public final AppCompatTextView cartDeliveryDate;

  @NonNull
  public final AppCompatTextView cartDeliveryPrice;

  @NonNull
  public final AppCompatTextView cartDiscountPrice;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and shows no content.
   */
  @NonNull
  public final Guideline cartGuideline;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View cartSeparator;

  @NonNull
  public final AppCompatTextView cartServicePrice;

  @NonNull
  public final AppCompatTextView cartSubtotalPrice;

  @NonNull
  public final View cartSubtotalSeparator;

  @NonNull
  public final AppCompatTextView cartTotalPrice;

  @NonNull
  public final View cartTotalSeparator;

  @NonNull
  public final PriceEditText cashAmount;

  @NonNull
  public final AppCompatTextView cashAmountLabel;

  @NonNull
  public final AppCompatTextView cashDots;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the Group references,
   * so the grouped views can be shown or hidden together through this field.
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

  /**
   * Works the same way as cashGroup, over its own set of referenced views.
   */
  @NonNull
  public final Group chicpayGroup;

  @NonNull
  public final AppCompatTextView dradalixMessage;

  @NonNull
  public final ConstraintLayout footerSection;

  @NonNull
  public final AppCompatTextView invoicePhoneNumber;

  @NonNull
  public final AppCompatTextView invoiceStatus;

  @NonNull
  public final RecyclerView orderRowList;

  @NonNull
  public final CardView orderRowListLayout;

  @NonNull
  public final AppCompatTextView payAmountDots;

  @NonNull
  public final AppCompatTextView payBalancePrice;

  @NonNull
  public final ConstraintLayout payContainer;

  @NonNull
  public final Guideline payEndGuideline;

  @NonNull
  public final View payEndSeparator;

  /**
   * Scroll container; its content is reached through the other fields, not through this one.
   */
  @NonNull
  public final NestedScrollView payMainHolder;

  @NonNull
  public final AppCompatTextView payMethodLabel;

  @NonNull
  public final RecyclerView payMethodList;

  @NonNull
  public final AppCompatTextView payPaidPrice;

  @NonNull
  public final AppCompatTextView payPendingPrice;

  @NonNull
  public final AppCompatTextView payTotalPrice;

  @NonNull
  public final ConstraintLayout paymentDoneHolder;

  @NonNull
  public final AppCompatImageView paymentDoneIcon;

  @NonNull
  public final AppCompatTextView paymentDoneMessage;

  @NonNull
  public final ConstraintLayout paymentHolder;

  @NonNull
  public final AppCompatTextView paymentName;

  @NonNull
  public final ConstraintLayout paymentUnpaidHolder;

  @NonNull
  public final AppCompatImageView paymentUnpaidIcon;

  @NonNull
  public final AppCompatTextView paymentUnpaidMessage;

  @NonNull
  public final AppCompatTextView poweredByMessage;

  @NonNull
  public final AppCompatImageView qrImage;

  @NonNull
  public final ConstraintLayout welcomeContainer;

  @NonNull
  public final AppCompatTextView welcomeMessage;

  /**
   * Parameters come in the same order as the fields, and the subclass passes views in exactly this
   * order. Swapping two arguments of the same type would bind the wrong view without any error.
   * _localFieldCount is the number of observable fields the binding tracks.
   */
  protected DisplaySecondaryMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PriceEditText amount, AppCompatTextView amountLabel, AppCompatEditText cartComment,
      ConstraintLayout cartContainer, AppCompatTextView cartDeliveryDate,
      AppCompatTextView cartDeliveryPrice, AppCompatTextView cartDiscountPrice, Guideline cartGuideline,
      View cartSeparator, AppCompatTextView cartServicePrice, AppCompatTextView cartSubtotalPrice,
      View cartSubtotalSeparator, AppCompatTextView cartTotalPrice, View cartTotalSeparator,
      PriceEditText cashAmount, AppCompatTextView cashAmountLabel, AppCompatTextView cashDots,
      Group cashGroup, AppCompatTextView cashMinusLabel, AppCompatTextView cashNotEnoughMessage,
      AppCompatEditText change, AppCompatTextView changeDots, AppCompatTextView changeEqualLabel,
      AppCompatTextView changeLabel, Group chicpayGroup, AppCompatTextView dradalixMessage,
      ConstraintLayout footerSection, AppCompatTextView invoicePhoneNumber,
      AppCompatTextView invoiceStatus, RecyclerView orderRowList, CardView orderRowListLayout,
      AppCompatTextView payAmountDots, AppCompatTextView payBalancePrice,
      ConstraintLayout payContainer, Guideline payEndGuideline, View payEndSeparator,
      NestedScrollView payMainHolder, AppCompatTextView payMethodLabel, RecyclerView payMethodList,
      AppCompatTextView payPaidPrice, AppCompatTextView payPendingPrice,
      AppCompatTextView payTotalPrice, ConstraintLayout paymentDoneHolder,
      AppCompatImageView paymentDoneIcon, AppCompatTextView paymentDoneMessage,
      ConstraintLayout paymentHolder, AppCompatTextView paymentName,
      ConstraintLayout paymentUnpaidHolder, AppCompatImageView paymentUnpaidIcon,
      AppCompatTextView paymentUnpaidMessage, AppCompatTextView poweredByMessage,
      AppCompatImageView qrImage, ConstraintLayout welcomeContainer,
      AppCompatTextView welcomeMessage) {
    // The ViewDataBinding base must be set up before any field is assigned, and Java requires this
    // call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.amountLabel = amountLabel;
    this.cartComment = cartComment;
    this.cartContainer = cartContainer;
    this.cartDeliveryDate = cartDeliveryDate;
    this.cartDeliveryPrice = cartDeliveryPrice;
    this.cartDiscountPrice = cartDiscountPrice;
    this.cartGuideline = cartGuideline;
    this.cartSeparator = cartSeparator;
    this.cartServicePrice = cartServicePrice;
    this.cartSubtotalPrice = cartSubtotalPrice;
    this.cartSubtotalSeparator = cartSubtotalSeparator;
    this.cartTotalPrice = cartTotalPrice;
    this.cartTotalSeparator = cartTotalSeparator;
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
    this.dradalixMessage = dradalixMessage;
    this.footerSection = footerSection;
    this.invoicePhoneNumber = invoicePhoneNumber;
    this.invoiceStatus = invoiceStatus;
    this.orderRowList = orderRowList;
    this.orderRowListLayout = orderRowListLayout;
    this.payAmountDots = payAmountDots;
    this.payBalancePrice = payBalancePrice;
    this.payContainer = payContainer;
    this.payEndGuideline = payEndGuideline;
    this.payEndSeparator = payEndSeparator;
    this.payMainHolder = payMainHolder;
    this.payMethodLabel = payMethodLabel;
    this.payMethodList = payMethodList;
    this.payPaidPrice = payPaidPrice;
    this.payPendingPrice = payPendingPrice;
    this.payTotalPrice = payTotalPrice;
    this.paymentDoneHolder = paymentDoneHolder;
    this.paymentDoneIcon = paymentDoneIcon;
    this.paymentDoneMessage = paymentDoneMessage;
    this.paymentHolder = paymentHolder;
    this.paymentName = paymentName;
    this.paymentUnpaidHolder = paymentUnpaidHolder;
    this.paymentUnpaidIcon = paymentUnpaidIcon;
    this.paymentUnpaidMessage = paymentUnpaidMessage;
    this.poweredByMessage = poweredByMessage;
    this.qrImage = qrImage;
    this.welcomeContainer = welcomeContainer;
    this.welcomeMessage = welcomeMessage;
  }

  @NonNull
  public static DisplaySecondaryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was last set as the default, which may be
    // null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplaySecondaryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.display_secondary_main and binds the result in one step.
    // With attachToRoot true, root must be non-null.
    return ViewDataBinding.<DisplaySecondaryMainBinding>inflateInternal(inflater, R.layout.display_secondary_main, root, attachToRoot, component);
  }

  @NonNull
  public static DisplaySecondaryMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument overload, so the tree is created with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplaySecondaryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout_ attributes on the layout's own root view have no parent to be
    // resolved against, so the caller must supply layout params when it adds the view.
    return ViewDataBinding.<DisplaySecondaryMainBinding>inflateInternal(inflater, R.layout.display_secondary_main, null, false, component);
  }

  @NonNull
  public static DisplaySecondaryMainBinding bind(@NonNull View view) {
    // Binds an already-inflated view with the default component rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisplaySecondaryMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding bind call returns the general base type; the cast relies on the layout
    // id mapping to a subclass of this class.
    return (DisplaySecondaryMainBinding)bind(component, view, R.layout.display_secondary_main);
  }
}
