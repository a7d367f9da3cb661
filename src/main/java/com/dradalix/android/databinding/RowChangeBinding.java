/*
 * Wraps R.layout.row_change: a CardView root with an AppCompatImageView change_icon and
 * AppCompatTextViews change_name and change_time. inflate creates the tree and forwards its root
 * to bind, and bind can also be used on a tree inflated by other code. The three fields are final
 * and assigned only after bind has found all three children.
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

public final class RowChangeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView changeIcon;

  @NonNull
  public final AppCompatTextView changeName;

  @NonNull
  public final AppCompatTextView changeTime;

  private RowChangeBinding(@NonNull CardView rootView, @NonNull AppCompatImageView changeIcon,
      @NonNull AppCompatTextView changeName, @NonNull AppCompatTextView changeTime) {
    this.rootView = rootView;
    this.changeIcon = changeIcon;
    this.changeName = changeName;
    this.changeTime = changeTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against a container and
    // it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChangeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups go icon, name, time; the first null breaks out with id left at that view's id, so if
    // change_name is missing the message names change_name and change_time is not searched.
    missingId: {
      id = R.id.change_icon;
      AppCompatImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeIcon == null) {
        break missingId;
      }

      id = R.id.change_name;
      AppCompatTextView changeName = ViewBindings.findChildViewById(rootView, id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.change_time;
      AppCompatTextView changeTime = ViewBindings.findChildViewById(rootView, id);
      if (changeTime == null) {
        break missingId;
      }

      return new RowChangeBinding((CardView) rootView, changeIcon, changeName, changeTime);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
