/*
 * Gives typed access to the two required children of the dialog_recent_orders layout, a label and
 * a list. inflate inflates without attaching, adds the root to the parent only on request, and
 * then calls bind. bind looks up both ids in order and builds the holder. If either is missing it
 * throws a NullPointerException with that id's resource name, and getRoot returns the FrameLayout
 * root.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

public final class DialogRecentOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView busyTableLabel;

  @NonNull
  public final RecyclerView busyTableList;

  private DialogRecentOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView busyTableLabel, @NonNull RecyclerView busyTableList) {
    this.rootView = rootView;
    this.busyTableLabel = busyTableLabel;
    this.busyTableList = busyTableList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root still has to be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root comes back. With attachToParent true, the parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_recent_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecentOrdersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The label is checked first, so when both views are missing the error names
      // busy_table_label.
      id = R.id.busy_table_label;
      AppCompatTextView busyTableLabel = ViewBindings.findChildViewById(rootView, id);
      if (busyTableLabel == null) {
        break missingId;
      }

      id = R.id.busy_table_list;
      RecyclerView busyTableList = ViewBindings.findChildViewById(rootView, id);
      if (busyTableList == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so bind expects a view whose root is a FrameLayout.
      return new DialogRecentOrdersBinding((FrameLayout) rootView, busyTableLabel, busyTableList);
    }
    // Turns the id held when the block broke out into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
