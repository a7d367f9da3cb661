/*
 * Binds R.layout.row_deals_category: a MaterialCardView root and one AppCompatTextView,
 * category_name. Holders come only from bind, reached directly or through either inflate overload,
 * and bind throws if category_name is not found under the root.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.card.MaterialCardView;

public final class RowDealsCategoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView categoryName;

  private RowDealsCategoryBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView categoryName) {
    this.rootView = rootView;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDealsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the returned card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDealsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_deals_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDealsCategoryBinding bind(@NonNull View rootView) {
    // The same id is used for the lookup and for the resource name in the message, so the error
    // always names category_name.
    AppCompatTextView categoryName = ViewBindings.findChildViewById(rootView, R.id.category_name);
    if (categoryName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.category_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only with a non-null categoryName; the root must be a MaterialCardView.
    return new RowDealsCategoryBinding((MaterialCardView) rootView, categoryName);
  }
}
