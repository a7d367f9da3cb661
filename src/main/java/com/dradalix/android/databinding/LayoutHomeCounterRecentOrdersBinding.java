/*
 * Holds direct references to the views of the counter recent orders layout, without any binding
 * expressions. inflate builds the layout from its resource, optionally adds it to a parent, and
 * passes the root to bind. bind looks up seven required children by id and throws if any is
 * absent. The fields are final and set once through the private constructor, so a binding comes
 * only from inflate or bind.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutHomeCounterRecentOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View disableLayout;

  @NonNull
  public final View middleSeparator;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final RecyclerView orderTypeList;

  @NonNull
  public final MaterialButton ordersHistoryBtn;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View topSeparator;

  private LayoutHomeCounterRecentOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull View disableLayout, @NonNull View middleSeparator, @NonNull RecyclerView orderList,
      @NonNull RecyclerView orderTypeList, @NonNull MaterialButton ordersHistoryBtn,
      @NonNull AppCompatTextView title, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.disableLayout = disableLayout;
    this.middleSeparator = middleSeparator;
    this.orderList = orderList;
    this.orderTypeList = orderTypeList;
    this.ordersHistoryBtn = ordersHistoryBtn;
    this.title = title;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCounterRecentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCounterRecentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view separately; passing parent still lets the
    // inflater build layout params for it. If attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_home_counter_recent_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCounterRecentOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a check breaks out of the labeled block,
    // id names the first missing view. Checks run in field order, and only a full pass reaches the
    // constructor.
    missingId: {
      id = R.id.disable_layout;
      View disableLayout = ViewBindings.findChildViewById(rootView, id);
      if (disableLayout == null) {
        break missingId;
      }

      id = R.id.middle_separator;
      View middleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (middleSeparator == null) {
        break missingId;
      }

      id = R.id.order_list;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.order_type_list;
      RecyclerView orderTypeList = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeList == null) {
        break missingId;
      }

      id = R.id.orders_history_btn;
      MaterialButton ordersHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutHomeCounterRecentOrdersBinding((ConstraintLayout) rootView, disableLayout,
          middleSeparator, orderList, orderTypeList, ordersHistoryBtn, title, topSeparator);
    }
    // Reached only when a view is missing. getResourceName gives package, type and entry, so a
    // missing order_list yields "Missing required view with ID: <package>:id/order_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
