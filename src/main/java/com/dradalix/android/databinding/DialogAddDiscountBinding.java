/*
 * Gives typed access to the views of the add-discount dialog layout, including two editable
 * fields, two radio buttons and a set of price labels. inflate builds the layout and hands its
 * root to bind, which looks up fifteen ids in a fixed order. bind stops at the first absent id and
 * throws with that id's resource name, or else passes all fifteen views and the FrameLayout root
 * to the private constructor. Because bind is the only path to the constructor, no field of an
 * instance is ever null.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class DialogAddDiscountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addDiscountBtn;

  @NonNull
  public final MaterialButton deleteBtn;

  /**
   * One of two editable inputs, the other being reason; the binding only holds the views and does
   * no parsing or validation of what is typed.
   */
  @NonNull
  public final AppCompatEditText discount;

  @NonNull
  public final AppCompatTextView discountLabel;

  @NonNull
  public final AppCompatTextView discountPrice;

  @NonNull
  public final AppCompatTextView discountType;

  @NonNull
  public final AppCompatTextView discountTypeLabel;

  /**
   * percentType and valueType are held as separate fields; nothing here links them, so any mutual
   * exclusion comes from the layout or the caller.
   */
  @NonNull
  public final MaterialRadioButton percentType;

  @NonNull
  public final AppCompatEditText reason;

  @NonNull
  public final AppCompatTextView reasonLabel;

  /**
   * The price fields are plain text views, so any total shown in them is set by the caller; this
   * class computes nothing.
   */
  @NonNull
  public final AppCompatTextView totalPrice;

  @NonNull
  public final AppCompatTextView totalPriceAfterDiscount;

  @NonNull
  public final AppCompatTextView totalPriceAfterDiscountLabel;

  @NonNull
  public final AppCompatTextView totalPriceLabel;

  @NonNull
  public final MaterialRadioButton valueType;

  private DialogAddDiscountBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addDiscountBtn, @NonNull MaterialButton deleteBtn,
      @NonNull AppCompatEditText discount, @NonNull AppCompatTextView discountLabel,
      @NonNull AppCompatTextView discountPrice, @NonNull AppCompatTextView discountType,
      @NonNull AppCompatTextView discountTypeLabel, @NonNull MaterialRadioButton percentType,
      @NonNull AppCompatEditText reason, @NonNull AppCompatTextView reasonLabel,
      @NonNull AppCompatTextView totalPrice, @NonNull AppCompatTextView totalPriceAfterDiscount,
      @NonNull AppCompatTextView totalPriceAfterDiscountLabel,
      @NonNull AppCompatTextView totalPriceLabel, @NonNull MaterialRadioButton valueType) {
    this.rootView = rootView;
    this.addDiscountBtn = addDiscountBtn;
    this.deleteBtn = deleteBtn;
    this.discount = discount;
    this.discountLabel = discountLabel;
    this.discountPrice = discountPrice;
    this.discountType = discountType;
    this.discountTypeLabel = discountTypeLabel;
    this.percentType = percentType;
    this.reason = reason;
    this.reasonLabel = reasonLabel;
    this.totalPrice = totalPrice;
    this.totalPriceAfterDiscount = totalPriceAfterDiscount;
    this.totalPriceAfterDiscountLabel = totalPriceAfterDiscountLabel;
    this.totalPriceLabel = totalPriceLabel;
    this.valueType = valueType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching; the root then gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the dialog root rather than parent, which is what bind
    // must receive; parent still supplies layout params and must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_add_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDiscountBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so when several ids are missing, the
      // earliest here is the one reported.
      id = R.id.add_discount_btn;
      MaterialButton addDiscountBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDiscountBtn == null) {
        break missingId;
      }

      // R.id.delete_btn is shared with the deal row dialog; the search is confined to this
      // rootView's subtree, so the two layouts do not interfere.
      id = R.id.delete_btn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.discount;
      // findChildViewById is generic, so if this id belonged to a view that is not an
      // AppCompatEditText, the assignment throws ClassCastException instead of the missing-view
      // exception.
      AppCompatEditText discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_label;
      AppCompatTextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.discount_price;
      AppCompatTextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.discount_type;
      AppCompatTextView discountType = ViewBindings.findChildViewById(rootView, id);
      if (discountType == null) {
        break missingId;
      }

      id = R.id.discount_type_label;
      AppCompatTextView discountTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountTypeLabel == null) {
        break missingId;
      }

      id = R.id.percent_type;
      MaterialRadioButton percentType = ViewBindings.findChildViewById(rootView, id);
      if (percentType == null) {
        break missingId;
      }

      id = R.id.reason;
      AppCompatEditText reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_label;
      AppCompatTextView reasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (reasonLabel == null) {
        break missingId;
      }

      id = R.id.total_price;
      AppCompatTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.total_price_after_discount;
      AppCompatTextView totalPriceAfterDiscount = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceAfterDiscount == null) {
        break missingId;
      }

      id = R.id.total_price_after_discount_label;
      AppCompatTextView totalPriceAfterDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceAfterDiscountLabel == null) {
        break missingId;
      }

      id = R.id.total_price_label;
      AppCompatTextView totalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      // Fifteenth and last lookup; the instance is built only after this succeeds.
      id = R.id.value_type;
      MaterialRadioButton valueType = ViewBindings.findChildViewById(rootView, id);
      if (valueType == null) {
        break missingId;
      }

      return new DialogAddDiscountBinding((FrameLayout) rootView, addDiscountBtn, deleteBtn,
          discount, discountLabel, discountPrice, discountType, discountTypeLabel, percentType,
          reason, reasonLabel, totalPrice, totalPriceAfterDiscount, totalPriceAfterDiscountLabel,
          totalPriceLabel, valueType);
    }
    // Example: if reason is absent, id was last set to R.id.reason before the break, so the
    // message ends with the reason entry's resource name and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
