/*
 * Binds the row_user layout, a CardView containing a name text view and a user icon image.
 * Inflation through either overload hands the root to bind, which finds both children by id. It
 * constructs the binding only when both exist and otherwise throws with the missing id's name.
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

public final class RowUserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView userIcon;

  /**
   * Reached only from bind, so neither child reference is null.
   */
  private RowUserBinding(@NonNull CardView rootView, @NonNull AppCompatTextView name,
      @NonNull AppCompatImageView userIcon) {
    this.rootView = rootView;
    this.name = name;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but with attach set to false lets the inflater derive the card's
    // layout params; the add happens next if requested.
    View root = inflater.inflate(R.layout.row_user, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // name is looked up before user_icon. If name is missing, the icon lookup is skipped and id
    // stays R.id.name.
    missingId: {
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.user_icon;
      AppCompatImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CardView or a subclass of it.
      return new RowUserBinding((CardView) rootView, name, userIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
