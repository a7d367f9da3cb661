/*
 * Holds typed references to the children of the row_order_deal_row layout under a ConstraintLayout
 * root. Inflation in either overload ends in bind, which resolves nine required children in a
 * fixed order. bind aborts with a NullPointerException naming the first absent child, and
 * otherwise builds a holder whose fields never change. Callers reach the children through the
 * public fields and the root through getRoot.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.greenfrvr.hashtagview.HashtagView;

public final class RowOrderDealRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView comment;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final HashtagView dealItems;

  @NonNull
  public final AppCompatTextView dealItemsLabel;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView price;

  /**
   * Typed only as View, so any widget class carrying this ID satisfies bind, and callers get no
   * type-specific methods from it.
   */
  @NonNull
  public final View separator;

  /**
   * A ConstraintLayout helper rather than content, yet required like the rest: a layout without it
   * cannot be bound.
   */
  @NonNull
  public final Barrier topBarrier;

  private RowOrderDealRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView comment, @NonNull AppCompatTextView count,
      @NonNull HashtagView dealItems, @NonNull AppCompatTextView dealItemsLabel,
      @NonNull AppCompatImageView editIcon, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView price, @NonNull View separator, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.comment = comment;
    this.count = count;
    this.dealItems = dealItems;
    this.dealItemsLabel = dealItemsLabel;
    this.editIcon = editIcon;
    this.name = name;
    this.price = price;
    this.separator = separator;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderDealRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderDealRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root, which bind
    // needs. The parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.row_order_deal_row, parent, false);
    if (attachToParent) {
      // Runs only when attaching was requested, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderDealRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // holding the ID that failed. For example, a missing price leaves id equal to R.id.price, and
    // separator and topBarrier are never looked up.
    missingId: {
      id = R.id.comment;
      AppCompatTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.deal_items;
      HashtagView dealItems = ViewBindings.findChildViewById(rootView, id);
      if (dealItems == null) {
        break missingId;
      }

      id = R.id.deal_items_label;
      AppCompatTextView dealItemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealItemsLabel == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the cast requires the root to be a
      // ConstraintLayout.
      return new RowOrderDealRowBinding((ConstraintLayout) rootView, comment, count, dealItems,
          dealItemsLabel, editIcon, name, price, separator, topBarrier);
    }
    // The name lookup runs only on failure, so the normal binding path never pays for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
