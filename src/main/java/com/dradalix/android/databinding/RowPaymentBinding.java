/*
 * Wraps the row_payment layout: a MaterialCardView holding amount, name, status and type text
 * views plus a ConstraintLayout Barrier. Callers inflate through either inflate overload or hand
 * an already inflated card to bind. bind looks up all five children in a fixed order and fails on
 * the first one missing. The Barrier is a layout helper rather than visible content, but it is
 * exposed and required like the other views.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.card.MaterialCardView;

public final class RowPaymentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView amount;

  /**
   * Its id must be present in the layout just like the text views, or bind throws.
   */
  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView type;

  /**
   * Private: instances exist only through bind, after each of the five child references has been
   * checked.
   */
  private RowPaymentBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatTextView amount,
      @NonNull Barrier endBarrier, @NonNull AppCompatTextView name, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.amount = amount;
    this.endBarrier = endBarrier;
    this.name = name;
    this.status = status;
    this.type = type;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching means the card gets layout params derived from
    // the parent before it is added.
    View root = inflater.inflate(R.layout.row_payment, parent, false);
    // attachToParent true with a null parent cannot work, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order amount, end_barrier, name, status, type, and id holds the one being
    // checked, so a break reports the earliest missing child. For example, if both status and type
    // are absent, the message names status.
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.end_barrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new RowPaymentBinding((MaterialCardView) rootView, amount, endBarrier, name, status,
          type);
    }
    // Reached only through a break, with id still set to the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
