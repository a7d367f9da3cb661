/*
 * Gives typed access to the two required children of the dialog_order_type layout. inflate
 * inflates the layout without attaching it, adds it to the parent only on request, and then hands
 * it to bind. bind looks up each child by id and throws a NullPointerException naming the first
 * missing id. getRoot returns the same FrameLayout that bind received.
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

public final class DialogOrderTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView tableList;

  @NonNull
  public final AppCompatTextView title;

  private DialogOrderTypeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView tableList,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.tableList = tableList;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the caller must attach the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root view itself is returned, not the parent. The
    // parent is still used for layout parameters, and it must be non-null when attachToParent is
    // true because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so if several are missing the error names table_list first.
      id = R.id.table_list;
      RecyclerView tableList = ViewBindings.findChildViewById(rootView, id);
      if (tableList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so bind works only on a view whose root is a FrameLayout.
      return new DialogOrderTypeBinding((FrameLayout) rootView, tableList, title);
    }
    // getResourceName gives the full package:type/entry name of the id that was left in id when
    // the block broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
