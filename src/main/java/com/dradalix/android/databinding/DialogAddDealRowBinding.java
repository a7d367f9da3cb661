/*
 * Gives typed access to the views of the add-deal-row dialog layout. inflate creates the layout
 * from a LayoutInflater and passes its root to bind, which resolves eight ids in a fixed order.
 * bind builds an instance only when all are present and otherwise throws with the resource name of
 * the first one missing. The root view is expected to be a FrameLayout.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;

public final class DialogAddDealRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addDealRowBtn;

  /**
   * An editable field, unlike the name and price text views; its text is read from the view
   * directly, as the binding keeps no copy.
   */
  @NonNull
  public final AppCompatEditText comment;

  @NonNull
  public final RecyclerView dealRowList;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView price;

  /**
   * A ConstraintLayout helper that is still a View in the tree, so bind finds it by id like the
   * rest, and a layout without it fails binding.
   */
  @NonNull
  public final Barrier topBarrier;

  private DialogAddDealRowBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addDealRowBtn, @NonNull AppCompatEditText comment,
      @NonNull RecyclerView dealRowList, @NonNull MaterialButton deleteBtn,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView price, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.addDealRowBtn = addDealRowBtn;
    this.comment = comment;
    this.dealRowList = dealRowList;
    this.deleteBtn = deleteBtn;
    this.image = image;
    this.name = name;
    this.price = price;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDealRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no parent-derived layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDealRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the value returned here is always the
    // dialog root that bind expects.
    View root = inflater.inflate(R.layout.dialog_add_deal_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDealRowBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_deal_row_btn;
      MaterialButton addDealRowBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDealRowBtn == null) {
        break missingId;
      }

      id = R.id.comment;
      AppCompatEditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.deal_row_list;
      RecyclerView dealRowList = ViewBindings.findChildViewById(rootView, id);
      if (dealRowList == null) {
        break missingId;
      }

      // R.id.delete_btn is also looked up by the discount dialog binding; the search is limited to
      // this rootView's descendants, so the match belongs to this dialog.
      id = R.id.delete_btn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the FrameLayout cast can still throw
      // ClassCastException for a different root type.
      return new DialogAddDealRowBinding((FrameLayout) rootView, addDealRowBtn, comment, dealRowList,
          deleteBtn, image, name, price, topBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
