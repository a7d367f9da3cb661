/*
 * Binds the views of the dialog_refund layout to typed fields so callers can reach them without
 * their own lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up eight child views by id, in a fixed order, and builds the binding only when every one
 * is found. The first id that is missing stops the lookups and raises a NullPointerException
 * naming that id. All fields are final and set once in the private constructor.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one reference per looked-up child view plus the layout root; instances come only from
 * bind.
 */
public final class DialogRefundBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as the FrameLayout that bind casts the root
   * to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final ConstraintLayout footerSection;

  @NonNull
  public final TextInputEditText message;

  @NonNull
  public final TextInputLayout messageLayout;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final MaterialButton refundBtn;

  @NonNull
  public final AppCompatTextView refundMessage;

  @NonNull
  public final AppCompatTextView title;

  private DialogRefundBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton cancelBtn,
      @NonNull ConstraintLayout footerSection, @NonNull TextInputEditText message,
      @NonNull TextInputLayout messageLayout, @NonNull RecyclerView paymentList,
      @NonNull MaterialButton refundBtn, @NonNull AppCompatTextView refundMessage,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.footerSection = footerSection;
    this.message = message;
    this.messageLayout = messageLayout;
    this.paymentList = paymentList;
    this.refundBtn = refundBtn;
    this.refundMessage = refundMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree is returned detached and is never added to
    // any ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false in every case and adds the view by hand below; a non-null parent
    // still supplies the layout params. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefundBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the lookup that
    // failed.
    int id;
    // Any break leaves this block and skips the return, landing on the throw after it; only the
    // path where all eight views are found returns normally.
    missingId: {
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.footer_section;
      ConstraintLayout footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }

      id = R.id.message;
      TextInputEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_layout;
      TextInputLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.payment_list;
      RecyclerView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.refund_btn;
      MaterialButton refundBtn = ViewBindings.findChildViewById(rootView, id);
      if (refundBtn == null) {
        break missingId;
      }

      id = R.id.refund_message;
      AppCompatTextView refundMessage = ViewBindings.findChildViewById(rootView, id);
      if (refundMessage == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast means the layout root must be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogRefundBinding((FrameLayout) rootView, cancelBtn, footerSection, message,
          messageLayout, paymentList, refundBtn, refundMessage, title);
    }
    // getResourceName turns the numeric id into its full resource name, so for a missing
    // R.id.refund_btn the message ends with that id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
