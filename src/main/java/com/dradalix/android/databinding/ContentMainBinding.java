/*
 * Wraps the content_main view tree for view binding and exposes only its root. inflate hands the
 * parent to the inflater with attach turned off, so the root gets the parent's layout params, then
 * adds the root itself when asked. bind just casts the root because no child is looked up.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradalix.android.R;

/**
 * Stands in for the view-binding class generated from layout/content_main.xml (not generated
 * in this build). The layout holds only the nav host <fragment>, which view binding gives no field.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  private ContentMainBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Nothing in this layout is looked up; a root that is not a ViewGroup fails with
    // ClassCastException.
    return new ContentMainBinding((ViewGroup) rootView);
  }
}
