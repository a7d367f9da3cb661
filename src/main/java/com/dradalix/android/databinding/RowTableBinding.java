/*
 * Offers typed access to the row_table layout: a CardView root with a table icon image and a table
 * number text view. A caller may inflate with either overload or already have the card; either
 * way, construction goes through bind, which requires both children.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

public final class RowTableBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView tableIcon;

  @NonNull
  public final AppCompatTextView tableNumber;

  /**
   * Private constructor with bind as the only path, so tableIcon and tableNumber are non-null.
   */
  private RowTableBinding(@NonNull CardView rootView, @NonNull AppCompatImageView tableIcon,
      @NonNull AppCompatTextView tableNumber) {
    this.rootView = rootView;
    this.tableIcon = tableIcon;
    this.tableNumber = tableNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned card is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false here even when attachToParent is true. The parent supplies layout params,
    // and the attaching is done by addView below.
    View root = inflater.inflate(R.layout.row_table, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // table_icon is checked before table_number. If the icon is missing, the number is never
    // looked up and id names the icon.
    missingId: {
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

      // Requires the root to be a CardView or a subclass of it, otherwise ClassCastException is
      // thrown.
      return new RowTableBinding((CardView) rootView, tableIcon, tableNumber);
    }
    // Runs only after a break, turning id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
