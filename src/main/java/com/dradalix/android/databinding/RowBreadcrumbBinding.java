/*
 * Binds R.layout.row_breadcrumb, a ConstraintLayout root holding an AppCompatImageView
 * breadcrumb_icon and an AppCompatTextView breadcrumb_name. Callers get a holder from inflate,
 * which inflates and then calls bind, or from bind directly on an existing view. Both children are
 * checked before the private constructor runs, so a holder with a null child cannot exist.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

public final class RowBreadcrumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView breadcrumbIcon;

  @NonNull
  public final AppCompatTextView breadcrumbName;

  private RowBreadcrumbBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView breadcrumbIcon, @NonNull AppCompatTextView breadcrumbName) {
    this.rootView = rootView;
    this.breadcrumbIcon = breadcrumbIcon;
    this.breadcrumbName = breadcrumbName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBreadcrumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBreadcrumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so the root's layout attributes are resolved against it,
    // yet the inflater never attaches; attaching, if requested, is a separate addView that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_breadcrumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBreadcrumbBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The icon is looked up first, so when both children are absent the exception names
    // breadcrumb_icon, not breadcrumb_name.
    missingId: {
      id = R.id.breadcrumb_icon;
      AppCompatImageView breadcrumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbIcon == null) {
        break missingId;
      }

      id = R.id.breadcrumb_name;
      AppCompatTextView breadcrumbName = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbName == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; rootView must be a ConstraintLayout for the
      // cast.
      return new RowBreadcrumbBinding((ConstraintLayout) rootView, breadcrumbIcon, breadcrumbName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
