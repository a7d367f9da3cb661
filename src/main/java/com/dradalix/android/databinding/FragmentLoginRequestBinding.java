/*
 * Wraps the login-request layout, whose root is a NestedScrollView, and gives typed final fields
 * for its two MaterialButtons, CountryCodePicker, image, EditText and three TextViews. Both
 * inflate overloads inflate R.layout.fragment_login_request and pass the root to bind. bind finds
 * every child once by id, or throws a NullPointerException that names the first id it could not
 * find. After that the object only holds references, so callers read the fields directly and no
 * lookup runs again.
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

public final class FragmentLoginRequestBinding implements ViewBinding {
  /**
   * Kept as its concrete NestedScrollView type so getRoot can return it without the caller
   * casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton b2bSignInBtn;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final CountryCodePicker countryCode;

  @NonNull
  public final AppCompatImageView header;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentLoginRequestBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton b2bSignInBtn, @NonNull MaterialButton continueBtn,
      @NonNull CountryCodePicker countryCode, @NonNull AppCompatImageView header,
      @NonNull TextView phoneLabel, @NonNull EditText phoneNumber, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.b2bSignInBtn = b2bSignInBtn;
    this.continueBtn = continueBtn;
    this.countryCode = countryCode;
    this.header = header;
    this.phoneLabel = phoneLabel;
    this.phoneNumber = phoneNumber;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, which Java allows as a covariant
   * override.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container, and the caller must
    // attach the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // but still return the layout's own root. With true it would return parent instead, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_login_request, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginRequestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.b2b_sign_in_btn;
      // findChildViewById searches the root's descendants but not the root itself, so none of
      // these ids may sit on the root view.
      MaterialButton b2bSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (b2bSignInBtn == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.country_code;
      CountryCodePicker countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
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

      // The layout's root must be a NestedScrollView: any other root type throws
      // ClassCastException here, even after every child was found.
      return new FragmentLoginRequestBinding((NestedScrollView) rootView, b2bSignInBtn, continueBtn,
          countryCode, header, phoneLabel, phoneNumber, subtitle, title);
    }
    // Turns the numeric id into its resource name, e.g. "com.dradalix.android:id/title", so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The order of the lookups decides which id is reported. For example, if both header and title
    // are missing, the message names header because header is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
