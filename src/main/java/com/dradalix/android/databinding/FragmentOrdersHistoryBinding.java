/*
 * Holds typed references to the views of the orders-history layout, rooted at a ConstraintLayout.
 * The children are text views, nested ConstraintLayout holders, a RecyclerView, two plain
 * separator Views, a MaterialButton and a MaterialSpinner. inflate builds the tree from
 * R.layout.fragment_orders_history and hands the root to bind. bind looks up every id in turn,
 * builds the object only when all of them resolve, and otherwise throws a NullPointerException
 * with the missing id's resource name.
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
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class FragmentOrdersHistoryBinding implements ViewBinding {
  /**
   * Stored with its ConstraintLayout type so getRoot needs no cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout dateHolder;

  @NonNull
  public final ConstraintLayout eatinHolder;

  @NonNull
  public final RecyclerView eatinList;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup. Only the id
   * matters here, unlike the typed fields.
   */
  @NonNull
  public final View eatinSeparator;

  @NonNull
  public final AppCompatTextView eatinTitle;

  @NonNull
  public final ConstraintLayout headerHolder;

  @NonNull
  public final MaterialButton ordersHistoryPageBtn;

  @NonNull
  public final MaterialSpinner statuses;

  @NonNull
  public final View topSeparator;

  private FragmentOrdersHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView date, @NonNull ConstraintLayout dateHolder,
      @NonNull ConstraintLayout eatinHolder, @NonNull RecyclerView eatinList,
      @NonNull View eatinSeparator, @NonNull AppCompatTextView eatinTitle,
      @NonNull ConstraintLayout headerHolder, @NonNull MaterialButton ordersHistoryPageBtn,
      @NonNull MaterialSpinner statuses, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.date = date;
    this.dateHolder = dateHolder;
    this.eatinHolder = eatinHolder;
    this.eatinList = eatinList;
    this.eatinSeparator = eatinSeparator;
    this.eatinTitle = eatinTitle;
    this.headerHolder = headerHolder;
    this.ordersHistoryPageBtn = ordersHistoryPageBtn;
    this.statuses = statuses;
    this.topSeparator = topSeparator;
  }

  /**
   * Returns the ConstraintLayout root that the layout inflated, which is the view to attach or
   * return to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create matching layout params. Keeping attachToRoot false makes
    // the call return the layout's root for bind, not the parent.
    View root = inflater.inflate(R.layout.fragment_orders_history, parent, false);
    // parent has to be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date;
      // findChildViewById casts its result to the declared type, so a view with this id but of
      // another class throws ClassCastException here, not the missing-view exception.
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_holder;
      // The search goes through each direct child's whole subtree, so views nested inside holders
      // such as date_holder are still found from the root.
      ConstraintLayout dateHolder = ViewBindings.findChildViewById(rootView, id);
      if (dateHolder == null) {
        break missingId;
      }

      id = R.id.eatin_holder;
      ConstraintLayout eatinHolder = ViewBindings.findChildViewById(rootView, id);
      if (eatinHolder == null) {
        break missingId;
      }

      id = R.id.eatin_list;
      RecyclerView eatinList = ViewBindings.findChildViewById(rootView, id);
      if (eatinList == null) {
        break missingId;
      }

      id = R.id.eatin_separator;
      View eatinSeparator = ViewBindings.findChildViewById(rootView, id);
      if (eatinSeparator == null) {
        break missingId;
      }

      id = R.id.eatin_title;
      AppCompatTextView eatinTitle = ViewBindings.findChildViewById(rootView, id);
      if (eatinTitle == null) {
        break missingId;
      }

      id = R.id.header_holder;
      ConstraintLayout headerHolder = ViewBindings.findChildViewById(rootView, id);
      if (headerHolder == null) {
        break missingId;
      }

      id = R.id.orders_history_page_btn;
      MaterialButton ordersHistoryPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (ordersHistoryPageBtn == null) {
        break missingId;
      }

      id = R.id.statuses;
      // MaterialSpinner comes from a separate library, and its class must match the view in the
      // layout exactly for this assignment to succeed.
      MaterialSpinner statuses = ViewBindings.findChildViewById(rootView, id);
      if (statuses == null) {
        break missingId;
      }

      id = R.id.top_separator;
      // A plain View like eatin_separator, accepted whatever its real class.
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after all
      // ten lookups succeeded.
      return new FragmentOrdersHistoryBinding((ConstraintLayout) rootView, date, dateHolder,
          eatinHolder, eatinList, eatinSeparator, eatinTitle, headerHolder, ordersHistoryPageBtn,
          statuses, topSeparator);
    }
    // Produces a name like "com.dradalix.android:id/statuses" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // When several ids are missing, only the first in lookup order is named. For example, with
    // date and statuses both absent, the message names date.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
