/*
 * Gives typed access to a card-rooted layout, R.layout.row_busy_table, with five AppCompatTextView
 * children: badge, daily_count, table_number, time and total_price. inflate builds the view tree
 * and finishes in bind; bind alone wraps a tree the caller already has. bind checks the five ids
 * one after another and builds the holder only when all are found, otherwise it throws naming the
 * first one missing.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

public final class RowBusyTableBinding implements ViewBinding {
  /**
   * The CardView root that getRoot returns; it is the same view passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final AppCompatTextView dailyCount;

  @NonNull
  public final AppCompatTextView tableNumber;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView totalPrice;

  private RowBusyTableBinding(@NonNull CardView rootView, @NonNull AppCompatTextView badge,
      @NonNull AppCompatTextView dailyCount, @NonNull AppCompatTextView tableNumber,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView totalPrice) {
    this.rootView = rootView;
    this.badge = badge;
    this.dailyCount = dailyCount;
    this.tableNumber = tableNumber;
    this.time = time;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBusyTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBusyTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_busy_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBusyTableBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Five lookups share one exit: each miss breaks out with id set to that lookup's id. With
    // badge, daily_count and table_number found and time missing, the thrown message names time
    // and total_price is never searched.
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

      id = R.id.total_price;
      AppCompatTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter order; every view here is non-null
      // because each lookup above was checked.
      return new RowBusyTableBinding((CardView) rootView, badge, dailyCount, tableNumber, time,
          totalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
