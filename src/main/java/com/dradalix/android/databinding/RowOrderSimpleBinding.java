/*
 * Maps the five required children of the row_order_simple layout to typed fields under a CardView
 * root. The inflate overloads produce the tree and delegate to bind. bind looks up each child and
 * fails fast with a named NullPointerException on the first absent one. Otherwise it returns a
 * holder that stays bound to that tree.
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

public final class RowOrderSimpleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView dailyCount;

  @NonNull
  public final AppCompatTextView source;

  @NonNull
  public final AppCompatTextView tableNumber;

  @NonNull
  public final AppCompatTextView time;

  /**
   * A ConstraintLayout helper rather than content, yet bind refuses a layout that lacks it.
   */
  @NonNull
  public final Barrier topBarrier;

  private RowOrderSimpleBinding(@NonNull CardView rootView, @NonNull AppCompatTextView dailyCount,
      @NonNull AppCompatTextView source, @NonNull AppCompatTextView tableNumber,
      @NonNull AppCompatTextView time, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.dailyCount = dailyCount;
    this.source = source;
    this.tableNumber = tableNumber;
    this.time = time;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the layout's own root is returned for bind. Any parent given only
    // informs the root's layout params.
    View root = inflater.inflate(R.layout.row_order_simple, parent, false);
    if (attachToParent) {
      // parent is used unchecked, so attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderSimpleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so the error path below knows which lookup failed. A
    // missing time, for example, ends the search before topBarrier.
    missingId: {
      id = R.id.daily_count;
      AppCompatTextView dailyCount = ViewBindings.findChildViewById(rootView, id);
      if (dailyCount == null) {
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

      // The cast assumes a CardView root and throws ClassCastException otherwise.
      return new RowOrderSimpleBinding((CardView) rootView, dailyCount, source, tableNumber, time,
          topBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
