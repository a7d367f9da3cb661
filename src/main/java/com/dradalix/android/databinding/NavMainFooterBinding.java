/*
 * Wraps a view tree inflated from R.layout.nav_main_footer, keeping its LinearLayout root and two
 * AppCompatTextView children, daily_code and version, as final fields. Both inflate overloads
 * inflate the layout and hand the root to bind, which can also be called on a view inflated
 * elsewhere. bind resolves every child before building the holder, so an instance never has a
 * missing view.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

public final class NavMainFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dailyCode;

  @NonNull
  public final AppCompatTextView version;

  private NavMainFooterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView dailyCode,
      @NonNull AppCompatTextView version) {
    this.rootView = rootView;
    this.dailyCode = dailyCode;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMainFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMainFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; parent only supplies
    // layout params, and with attachToParent true it must be non-null for addView.
    View root = inflater.inflate(R.layout.nav_main_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMainFooterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks to the throw with id still naming that view; if daily_code is found
    // but version is not, the message reports version.
    missingId: {
      id = R.id.daily_code;
      AppCompatTextView dailyCode = ViewBindings.findChildViewById(rootView, id);
      if (dailyCode == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new NavMainFooterBinding((LinearLayout) rootView, dailyCode, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
