/*
 * Inflates or wraps the dialog_order_action layout and exposes its nine action buttons, from
 * change table through save. Every button must be a MaterialButton with its id under the root.
 * bind looks them up in field order and throws on the first one missing, naming it by resource
 * name. Both inflate overloads end in bind, so these rules hold however the binding is made.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Stands in for the view-binding class generated from layout/dialog_order_action.xml
 * (not generated in this build). Field types are the least that OrderActionDialog needs.
 */
public final class DialogOrderActionBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  /**
   * All nine button fields are set once in the constructor and never change.
   */
  @NonNull
  public final MaterialButton changeTableBtn;

  @NonNull
  public final MaterialButton clearBtn;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final MaterialButton discountBtn;

  @NonNull
  public final MaterialButton moveToOrdersHistoryBtn;

  @NonNull
  public final MaterialButton payBtn;

  @NonNull
  public final MaterialButton printBtn;

  @NonNull
  public final MaterialButton refundBtn;

  @NonNull
  public final MaterialButton saveBtn;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private DialogOrderActionBinding(@NonNull ViewGroup rootView,
      @NonNull MaterialButton changeTableBtn, @NonNull MaterialButton clearBtn,
      @NonNull MaterialButton deleteBtn, @NonNull MaterialButton discountBtn,
      @NonNull MaterialButton moveToOrdersHistoryBtn, @NonNull MaterialButton payBtn,
      @NonNull MaterialButton printBtn, @NonNull MaterialButton refundBtn,
      @NonNull MaterialButton saveBtn) {
    this.rootView = rootView;
    this.changeTableBtn = changeTableBtn;
    this.clearBtn = clearBtn;
    this.deleteBtn = deleteBtn;
    this.discountBtn = discountBtn;
    this.moveToOrdersHistoryBtn = moveToOrdersHistoryBtn;
    this.payBtn = payBtn;
    this.printBtn = printBtn;
    this.refundBtn = refundBtn;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached from any parent, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_action, parent, false);
    // When attaching, the caller must pass the parent; the inflater was told not to attach, so the
    // root is added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderActionBinding bind(@NonNull View rootView) {
    // Every lookup is required; the first missing id is named in the exception.
    int id;
    // Example: a layout lacking print_btn finds the first six buttons, breaks at print_btn and
    // reports it, without checking refund_btn or save_btn.
    missingId: {
      id = R.id.change_table_btn;
      // Typed lookups cast on assignment: a plain Button with this id throws ClassCastException
      // here, not the missing-view exception.
      MaterialButton changeTableBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeTableBtn == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      MaterialButton clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.discount_btn;
      MaterialButton discountBtn = ViewBindings.findChildViewById(rootView, id);
      if (discountBtn == null) {
        break missingId;
      }

      id = R.id.move_to_orders_history_btn;
      MaterialButton moveToOrdersHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveToOrdersHistoryBtn == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      MaterialButton payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.print_btn;
      MaterialButton printBtn = ViewBindings.findChildViewById(rootView, id);
      if (printBtn == null) {
        break missingId;
      }

      id = R.id.refund_btn;
      MaterialButton refundBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so no field is null.
      return new DialogOrderActionBinding((ViewGroup) rootView, changeTableBtn, clearBtn, deleteBtn,
          discountBtn, moveToOrdersHistoryBtn, payBtn, printBtn, refundBtn, saveBtn);
    }
    // id still holds the failed lookup, so its name, such as one ending in id/print_btn, goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
