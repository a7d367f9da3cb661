/*
 * Holds typed references to the views of the row_path layout: a ConstraintLayout root with an icon
 * image and a name text view. Callers can inflate the layout through either inflate overload, and
 * both end in bind, or they can pass an existing root straight to bind. bind finds both children
 * and only then builds the instance.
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

public final class RowPathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView pathIcon;

  @NonNull
  public final AppCompatTextView pathName;

  /**
   * Private, so every instance comes through bind, which ensures none of the three views is null.
   */
  private RowPathBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView pathIcon,
      @NonNull AppCompatTextView pathName) {
    this.rootView = rootView;
    this.pathIcon = pathIcon;
    this.pathName = pathName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.row_path, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPathBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so when a child is missing the break leaves id holding that
    // child's id. For example, if path_icon is found but path_name is not, id equals
    // R.id.path_name on exit.
    missingId: {
      id = R.id.path_icon;
      AppCompatImageView pathIcon = ViewBindings.findChildViewById(rootView, id);
      if (pathIcon == null) {
        break missingId;
      }

      id = R.id.path_name;
      AppCompatTextView pathName = ViewBindings.findChildViewById(rootView, id);
      if (pathName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RowPathBinding((ConstraintLayout) rootView, pathIcon, pathName);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
