/*
 * Declares the binding type for the menu layout: fifteen final public view fields, set once by the
 * protected constructor, plus static inflate and bind entry points. Each public overload without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload that takes one. That overload calls the library's inflateInternal or bind with
 * R.layout.layout_home_menu, and the library builds the concrete subclass mapped to that layout,
 * so callers hold it through this abstract type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradalix.android.R;
import com.dradalix.android.ui.component.EmptySubmitSearchView;
import com.google.android.material.button.MaterialButton;

public abstract class LayoutHomeMenuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatTextView coverLayout;

  @NonNull
  public final AppCompatTextView coverText;

  @NonNull
  public final ConstraintLayout disableLayout;

  @NonNull
  public final MaterialButton emptySearchBtn;

  @NonNull
  public final ConstraintLayout emptySearchLayout;

  @NonNull
  public final AppCompatTextView emptySearchMessage;

  @NonNull
  public final RecyclerView filteredList;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatTextView menu;

  @NonNull
  public final MaterialButton menuBack;

  @NonNull
  public final RecyclerView menuBreadcrumb;

  @NonNull
  public final EmptySubmitSearchView menuSearch;

  @NonNull
  public final View topSeparator;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the super call
   * comes first, and then each view argument lands in its final field.
   */
  protected LayoutHomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoryList, AppCompatImageView coverImage, AppCompatTextView coverLayout,
      AppCompatTextView coverText, ConstraintLayout disableLayout, MaterialButton emptySearchBtn,
      ConstraintLayout emptySearchLayout, AppCompatTextView emptySearchMessage,
      RecyclerView filteredList, RecyclerView itemList, AppCompatTextView menu,
      MaterialButton menuBack, RecyclerView menuBreadcrumb, EmptySubmitSearchView menuSearch,
      View topSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryList = categoryList;
    this.coverImage = coverImage;
    this.coverLayout = coverLayout;
    this.coverText = coverText;
    this.disableLayout = disableLayout;
    this.emptySearchBtn = emptySearchBtn;
    this.emptySearchLayout = emptySearchLayout;
    this.emptySearchMessage = emptySearchMessage;
    this.filteredList = filteredList;
    this.itemList = itemList;
    this.menu = menu;
    this.menuBack = menuBack;
    this.menuBreadcrumb = menuBreadcrumb;
    this.menuSearch = menuSearch;
    this.topSeparator = topSeparator;
  }

  @NonNull
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the library builds, and the result is returned
    // typed as LayoutHomeMenuBinding.
    return ViewDataBinding.<LayoutHomeMenuBinding>inflateInternal(inflater, R.layout.layout_home_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<LayoutHomeMenuBinding>inflateInternal(inflater, R.layout.layout_home_menu, null, false, component);
  }

  @NonNull
  public static LayoutHomeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the view must come from layout_home_menu, because the
    // library picks the binding by that layout id.
    return (LayoutHomeMenuBinding)bind(component, view, R.layout.layout_home_menu);
  }
}
