/*
 * Binds the phone-number entry layout to eight typed view fields, including a CountryCodePicker
 * beside a plain EditText. inflate loads R.layout.fragment_b2b_phone and delegates to bind. bind
 * resolves each required id in sequence and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. getRoot() gives the NestedScrollView
 * root, and every public field is guaranteed non-null once a binding exists.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

public final class FragmentB2bPhoneBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  /**
   * Typed as the CountryCodePicker widget, so callers get that widget's own API rather than a
   * generic View.
   */
  @NonNull
  public final CountryCodePicker country;

  @NonNull
  public final MaterialButton legacySignIn;

  /**
   * Declared as a plain EditText, not a TextInputEditText. Only EditText methods are available
   * through this field without a cast.
   */
  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentB2bPhoneBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView backBtn, @NonNull CountryCodePicker country,
      @NonNull MaterialButton legacySignIn, @NonNull EditText phone, @NonNull TextView phoneLabel,
      @NonNull MaterialButton submit, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.country = country;
    this.legacySignIn = legacySignIn;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
    this.submit = submit;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentB2bPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentB2bPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only shapes the root's layout params. Whether to
    // add the root to the parent is handled by the check below.
    View root = inflater.inflate(R.layout.fragment_b2b_phone, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentB2bPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break from this block carries the failing id into the throw below. Falling through the
    // whole block never happens when all eight views are present, because the block returns first.
    missingId: {
      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.country;
      CountryCodePicker country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.legacy_sign_in;
      MaterialButton legacySignIn = ViewBindings.findChildViewById(rootView, id);
      if (legacySignIn == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. A different top-level type makes this cast throw even
      // after every child lookup succeeds.
      return new FragmentB2bPhoneBinding((NestedScrollView) rootView, backBtn, country,
          legacySignIn, phone, phoneLabel, submit, subtitle, title);
    }
    // Example: a layout without legacy_sign_in passes the first three lookups, breaks with id
    // equal to R.id.legacy_sign_in, and the message names "<package>:id/legacy_sign_in".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
