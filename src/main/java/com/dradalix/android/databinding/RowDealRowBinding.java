/*
 * Wraps R.layout.row_deal_row, a CardView root with one AppCompatTextView, item_name. inflate
 * inflates the layout and returns bind's result; bind finds item_name or throws
 * NullPointerException naming it.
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

public final class RowDealRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView itemName;

  private RowDealRowBinding(@NonNull CardView rootView, @NonNull AppCompatTextView itemName) {
    this.rootView = rootView;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDealRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDealRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the card as the returned root; attaching is
    // done after by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_deal_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDealRowBinding bind(@NonNull View rootView) {
    // A single required child, so the id is used directly rather than through a labeled block.
    AppCompatTextView itemName = ViewBindings.findChildViewById(rootView, R.id.item_name);
    if (itemName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs a CardView root; any other type throws ClassCastException.
    return new RowDealRowBinding((CardView) rootView, itemName);
  }
}
