/*
 * Binds the single required child of the row_order_type layout, orderType, together with its
 * ConstraintLayout root. Both inflate overloads end in bind, which either finds orderType or
 * throws naming its ID.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

public final class RowOrderTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView orderType;

  private RowOrderTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView orderType) {
    this.rootView = rootView;
    this.orderType = orderType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the returned view is this layout's root. The optional parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.row_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderTypeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block still routes a miss to the error path, where id can
    // only be R.id.order_type.
    missingId: {
      id = R.id.order_type;
      AppCompatTextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new RowOrderTypeBinding((ConstraintLayout) rootView, orderType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
