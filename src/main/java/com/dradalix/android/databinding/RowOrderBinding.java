/*
 * Binds the views of the row_order layout to typed fields. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child by ID and throws on the first
 * one that is absent. Otherwise it constructs a holder whose fields stay tied to that one tree,
 * and getRoot hands back the CardView root.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.greenfrvr.hashtagview.HashtagView;

public final class RowOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final AppCompatTextView dailyCount;

  @NonNull
  public final AppCompatTextView refundPrice;

  @NonNull
  public final HashtagView rows;

  @NonNull
  public final AppCompatTextView source;

  @NonNull
  public final AppCompatTextView tableNumber;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final AppCompatTextView totalPrice;

  private RowOrderBinding(@NonNull CardView rootView, @NonNull AppCompatTextView badge,
      @NonNull AppCompatTextView dailyCount, @NonNull AppCompatTextView refundPrice,
      @NonNull HashtagView rows, @NonNull AppCompatTextView source,
      @NonNull AppCompatTextView tableNumber, @NonNull AppCompatTextView time,
      @NonNull Barrier topBarrier, @NonNull AppCompatTextView totalPrice) {
    this.rootView = rootView;
    this.badge = badge;
    this.dailyCount = dailyCount;
    this.refundPrice = refundPrice;
    this.rows = rows;
    this.source = source;
    this.tableNumber = tableNumber;
    this.time = time;
    this.topBarrier = topBarrier;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. Attach is
    // always false here so that the call returns the layout root itself, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.row_order, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because parent is dereferenced without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before searching, so breaking out leaves id naming the
    // first missing view. Order matters: with badge and time both absent, id is R.id.badge when
    // control reaches the throw, and time is never searched.
    missingId: {
      id = R.id.badge;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.daily_count;
      AppCompatTextView dailyCount = ViewBindings.findChildViewById(rootView, id);
      if (dailyCount == null) {
        break missingId;
      }

      id = R.id.refund_price;
      AppCompatTextView refundPrice = ViewBindings.findChildViewById(rootView, id);
      if (refundPrice == null) {
        break missingId;
      }

      id = R.id.rows;
      HashtagView rows = ViewBindings.findChildViewById(rootView, id);
      if (rows == null) {
        break missingId;
      }

      id = R.id.source;
      AppCompatTextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.table_number;
      AppCompatTextView tableNumber = ViewBindings.findChildViewById(rootView, id);
      if (tableNumber == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.total_price;
      AppCompatTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView. Any other root type fails here with
      // ClassCastException, even after every child was found.
      return new RowOrderBinding((CardView) rootView, badge, dailyCount, refundPrice, rows, source,
          tableNumber, time, topBarrier, totalPrice);
    }
    // Converts the numeric ID to its package:type/entry resource name so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
