/*
 * Binds the daily-code screen layout to typed fields for fourteen child views: inflate builds the
 * view tree from R.layout.fragment_b2b_daily_code and hands its root to bind. bind looks up each
 * required id under that root, stops at the first one it cannot find, and reports it in a
 * NullPointerException. Otherwise it passes every view to the private constructor. Callers reach
 * the scrolling root through getRoot() and the children through the public final fields. Because
 * bind guarantees all of them, these fields need no null checks.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every public field is set once in the constructor and never reassigned, so a binding keeps
 * pointing at the same views for its whole life.
 */
public final class FragmentB2bDailyCodeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), so it cannot be swapped. Its type matches the
   * cast that bind applies to the root view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView activeNotice;

  @NonNull
  public final MaterialAutoCompleteTextView branch;

  @NonNull
  public final TextView branchLabel;

  @NonNull
  public final TextInputLayout branchLayout;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final TextView dailyHelp;

  @NonNull
  public final MaterialButton enter;

  @NonNull
  public final TextView identity;

  @NonNull
  public final MaterialButton leaveActive;

  @NonNull
  public final MaterialButton localSignOut;

  @NonNull
  public final MaterialButton retrySession;

  @NonNull
  public final MaterialButton signOut;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create an instance. That makes the non-null annotations on
   * all fourteen fields hold.
   */
  private FragmentB2bDailyCodeBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView activeNotice, @NonNull MaterialAutoCompleteTextView branch,
      @NonNull TextView branchLabel, @NonNull TextInputLayout branchLayout,
      @NonNull TextInputEditText code, @NonNull TextInputLayout codeLayout,
      @NonNull TextView dailyHelp, @NonNull MaterialButton enter, @NonNull TextView identity,
      @NonNull MaterialButton leaveActive, @NonNull MaterialButton localSignOut,
      @NonNull MaterialButton retrySession, @NonNull MaterialButton signOut,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activeNotice = activeNotice;
    this.branch = branch;
    this.branchLabel = branchLabel;
    this.branchLayout = branchLayout;
    this.code = code;
    this.codeLayout = codeLayout;
    this.dailyHelp = dailyHelp;
    this.enter = enter;
    this.identity = identity;
    this.leaveActive = leaveActive;
    this.localSignOut = localSignOut;
    this.retrySession = retrySession;
    this.signOut = signOut;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentB2bDailyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentB2bDailyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent, if any, is only used to build layout params for the root.
    // Adding to the parent happens explicitly below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_b2b_daily_code, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called directly.
    // With a null parent this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentB2bDailyCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. Only when all lookups succeed does the block return instead of falling through to
    // the throw.
    missingId: {
      // The order of the lookups decides which id gets reported when several views are missing.
      // For example, if both active_notice and title are absent, only active_notice is named.
      id = R.id.active_notice;
      TextView activeNotice = ViewBindings.findChildViewById(rootView, id);
      if (activeNotice == null) {
        break missingId;
      }

      id = R.id.branch;
      MaterialAutoCompleteTextView branch = ViewBindings.findChildViewById(rootView, id);
      if (branch == null) {
        break missingId;
      }

      id = R.id.branch_label;
      TextView branchLabel = ViewBindings.findChildViewById(rootView, id);
      if (branchLabel == null) {
        break missingId;
      }

      id = R.id.branch_layout;
      TextInputLayout branchLayout = ViewBindings.findChildViewById(rootView, id);
      if (branchLayout == null) {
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

      id = R.id.daily_help;
      TextView dailyHelp = ViewBindings.findChildViewById(rootView, id);
      if (dailyHelp == null) {
        break missingId;
      }

      id = R.id.enter;
      MaterialButton enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.identity;
      TextView identity = ViewBindings.findChildViewById(rootView, id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.leave_active;
      MaterialButton leaveActive = ViewBindings.findChildViewById(rootView, id);
      if (leaveActive == null) {
        break missingId;
      }

      id = R.id.local_sign_out;
      MaterialButton localSignOut = ViewBindings.findChildViewById(rootView, id);
      if (localSignOut == null) {
        break missingId;
      }

      id = R.id.retry_session;
      MaterialButton retrySession = ViewBindings.findChildViewById(rootView, id);
      if (retrySession == null) {
        break missingId;
      }

      id = R.id.sign_out;
      MaterialButton signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must really be a NestedScrollView, or this cast throws a ClassCastException even
      // though all fourteen children were found.
      return new FragmentB2bDailyCodeBinding((NestedScrollView) rootView, activeNotice, branch,
          branchLabel, branchLayout, code, codeLayout, dailyHelp, enter, identity, leaveActive,
          localSignOut, retrySession, signOut, title);
    }
    // Worked case: if branch_layout is the first missing view, id equals R.id.branch_layout.
    // getResourceName then gives "<package>:id/branch_layout", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
