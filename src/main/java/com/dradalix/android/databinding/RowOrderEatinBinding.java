/*
 * Gives typed access to the six required children of the row_order_eatin layout, whose root must
 * be a MaterialCardView. The inflate overloads create the tree and route it through bind. bind
 * either returns a holder with every field set to a found view or throws naming the first ID it
 * could not find, so a returned holder never has an unset field.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.card.MaterialCardView;

public final class RowOrderEatinBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView dailyCount;

  @NonNull
  public final AppCompatTextView orderContext;

  @NonNull
  public final AppCompatTextView source;

  @NonNull
  public final AppCompatTextView status;

  /**
   * The only child bound as an image view; the other five are text views.
   */
  @NonNull
  public final AppCompatImageView tableIcon;

  @NonNull
  public final AppCompatTextView tableNumber;

  private RowOrderEatinBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView dailyCount, @NonNull AppCompatTextView orderContext,
      @NonNull AppCompatTextView source, @NonNull AppCompatTextView status,
      @NonNull AppCompatImageView tableIcon, @NonNull AppCompatTextView tableNumber) {
    this.rootView = rootView;
    this.dailyCount = dailyCount;
    this.orderContext = orderContext;
    this.source = source;
    this.status = status;
    this.tableIcon = tableIcon;
    this.tableNumber = tableNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderEatinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderEatinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row's root rather than parent. The parent, when
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.row_order_eatin, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderEatinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view's ID. A
    // missing status, for example, stops the search before tableIcon and tableNumber.
    missingId: {
      id = R.id.daily_count;
      AppCompatTextView dailyCount = ViewBindings.findChildViewById(rootView, id);
      if (dailyCount == null) {
        break missingId;
      }

      id = R.id.order_context;
      AppCompatTextView orderContext = ViewBindings.findChildViewById(rootView, id);
      if (orderContext == null) {
        break missingId;
      }

      id = R.id.source;
      AppCompatTextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.table_icon;
      AppCompatImageView tableIcon = ViewBindings.findChildViewById(rootView, id);
      if (tableIcon == null) {
        break missingId;
      }

      id = R.id.table_number;
      AppCompatTextView tableNumber = ViewBindings.findChildViewById(rootView, id);
      if (tableNumber == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView makes this cast throw ClassCastException.
      return new RowOrderEatinBinding((MaterialCardView) rootView, dailyCount, orderContext, source,
          status, tableIcon, tableNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
