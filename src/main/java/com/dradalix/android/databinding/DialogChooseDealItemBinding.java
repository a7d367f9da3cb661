/*
 * Inflates or wraps the dialog_choose_deal_item layout and exposes its deal list. Both inflate
 * overloads end in bind, so a view tree from either path passes the same required-view check.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

/**
 * Stands in for the view-binding class generated from layout/dialog_choose_deal_item.xml
 * (not generated in this build). Field types are the least that ChooseDealItemDialog needs.
 */
public final class DialogChooseDealItemBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final RecyclerView dealItemList;

  private DialogChooseDealItemBinding(@NonNull ViewGroup rootView,
      @NonNull RecyclerView dealItemList) {
    this.rootView = rootView;
    this.dealItemList = dealItemList;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseDealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_deal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseDealItemBinding bind(@NonNull View rootView) {
    // Every lookup is required; the first missing id is named in the exception.
    int id;
    // A break leaves this block for the throw below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.deal_item_list;
      // Searches the root's children and their subtrees in order, not the root itself; a root that
      // is not a ViewGroup yields null and is reported as this id missing. A view with this id
      // that is not a RecyclerView throws ClassCastException here.
      RecyclerView dealItemList = ViewBindings.findChildViewById(rootView, id);
      if (dealItemList == null) {
        break missingId;
      }

      return new DialogChooseDealItemBinding((ViewGroup) rootView, dealItemList);
    }
    // The message carries the full resource name, of the form package:id/deal_item_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
