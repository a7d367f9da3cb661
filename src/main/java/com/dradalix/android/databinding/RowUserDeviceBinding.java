/*
 * Wraps the row_user_device layout, a MaterialCardView holding a device status text view, a name
 * text view and a user icon. The two inflate overloads inflate the layout and pass its root to
 * bind, which can also be used on a card inflated elsewhere. bind resolves the three children in
 * turn and builds the binding only if all are present. Otherwise it throws with the first missing
 * id's resource name.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.card.MaterialCardView;

public final class RowUserDeviceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView deviceStatus;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView userIcon;

  /**
   * Private, with bind as the only caller, so all four references are non-null.
   */
  private RowUserDeviceBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView deviceStatus, @NonNull AppCompatTextView name,
      @NonNull AppCompatImageView userIcon) {
    this.rootView = rootView;
    this.deviceStatus = deviceStatus;
    this.name = name;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params here; attaching, if asked for, is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.row_user_device, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is device_status, name, user_icon. For example, if name and user_icon are both
    // missing, id holds R.id.name when the block is left.
    missingId: {
      id = R.id.device_status;
      AppCompatTextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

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

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new RowUserDeviceBinding((MaterialCardView) rootView, deviceStatus, name, userIcon);
    }
    // Only a break reaches here; getResourceName turns the tracked id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
