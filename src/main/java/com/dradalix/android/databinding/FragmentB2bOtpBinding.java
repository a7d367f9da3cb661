/*
 * Binds the one-time-code entry layout to seven typed view fields. inflate inflates
 * R.layout.fragment_b2b_otp and passes its root to bind. bind looks up each required id in a fixed
 * order, throws a NullPointerException naming the first id it cannot find, and otherwise builds
 * the binding through the private constructor. getRoot() returns the NestedScrollView root, which
 * the fragment's view setup would hand back to the system.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentB2bOtpBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final MaterialButton resend;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, after confirming all seven views exist, so none of the
   * public fields is ever null.
   */
  private FragmentB2bOtpBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView backBtn, @NonNull TextInputEditText code,
      @NonNull TextInputLayout codeLayout, @NonNull MaterialButton resend,
      @NonNull MaterialButton submit, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.code = code;
    this.codeLayout = codeLayout;
    this.resend = resend;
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
  public static FragmentB2bOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentB2bOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attach is false. The real attach
    // decision is made on the next line.
    View root = inflater.inflate(R.layout.fragment_b2b_otp, parent, false);
    // attachToParent set to true with a null parent fails with a NullPointerException at addView.
    // Callers that pass true must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentB2bOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every lookup share one exit. A break leaves id set to the failing
    // view's id for the message below.
    missingId: {
      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.code;
      TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_layout;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.resend;
      MaterialButton resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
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

      // Casting the root assumes the layout's top element is a NestedScrollView. Any other root
      // type throws a ClassCastException here.
      return new FragmentB2bOtpBinding((NestedScrollView) rootView, backBtn, code, codeLayout,
          resend, submit, subtitle, title);
    }
    // Example: if back_btn is missing, the first check breaks with id equal to R.id.back_btn. The
    // thrown message ends with that resource's full "<package>:id/back_btn" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
