/*
 * Holds the ConstraintLayout root of R.layout.row_filtered_item with a RecyclerView path_list and
 * a plain View separator. inflate creates the tree and forwards it to bind; bind finds both
 * children in order and throws NullPointerException naming the first one missing, otherwise it
 * builds the holder.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

public final class RowFilteredItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pathList;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View separator;

  private RowFilteredItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView pathList,
      @NonNull View separator) {
    this.rootView = rootView;
    this.pathList = pathList;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFilteredItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFilteredItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws, so a parent is required
    // whenever attaching.
    View root = inflater.inflate(R.layout.row_filtered_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFilteredItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // path_list is searched first; if it is found and separator is not, id holds R.id.separator
    // when the block is left and that name is reported.
    missingId: {
      id = R.id.path_list;
      RecyclerView pathList = ViewBindings.findChildViewById(rootView, id);
      if (pathList == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new RowFilteredItemBinding((ConstraintLayout) rootView, pathList, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
