/*
 * Inflates the dialog_add_order_row layout and returns one object holding typed references to its
 * child views, so callers read fields instead of searching the hierarchy. Both inflate overloads
 * end in bind. bind looks up every view by id and stops at the first required one that is absent,
 * throwing a NullPointerException that names it. Otherwise it passes all references to the private
 * constructor. Every field is final and set once, and centerGuideline is the only one that may be
 * null. The root must be a FrameLayout, because bind casts it before building the object.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.dradalix.android.ui.component.PriceEditText;
import com.google.android.material.button.MaterialButton;
import com.greenfrvr.hashtagview.HashtagView;

public final class DialogAddOrderRowBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; getRoot returns it, and it is the view a caller places into a
   * dialog or parent.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the edges of the views it references, so it
   * carries layout only and no content.
   */
  @NonNull
  public final Barrier actionsBottom;

  @NonNull
  public final MaterialButton addOrderRowBtn;

  @NonNull
  public final HashtagView addedIngredients;

  /**
   * A ConstraintLayout Group applies a visibility change to every view it references at once.
   */
  @NonNull
  public final Group addedIngredientsGroup;

  @NonNull
  public final AppCompatTextView addedIngredientsLabel;

  /**
   * The only field allowed to be null. bind looks it up without a check, so it is null whenever no
   * descendant carries the center_guideline id, and code using it must test for null first.
   */
  @Nullable
  public final Guideline centerGuideline;

  @NonNull
  public final AppCompatEditText comment;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final MaterialButton customizeBtn;

  @NonNull
  public final AppCompatImageView decreaseCountBtn;

  @NonNull
  public final HashtagView defaultIngredients;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final Group generalItemGroup;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView increaseCountBtn;

  @NonNull
  public final Barrier ingredientsLabelBarrier;

  @NonNull
  public final AppCompatEditText itemName;

  @NonNull
  public final AppCompatTextView itemNameLabel;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final TextView quantityLabel;

  @NonNull
  public final HashtagView removedIngredients;

  @NonNull
  public final Group removedIngredientsGroup;

  @NonNull
  public final AppCompatTextView removedIngredientsLabel;

  /**
   * A RecyclerView shows no items until an adapter is set, and this class sets none, so the caller
   * owns that setup.
   */
  @NonNull
  public final RecyclerView sizeList;

  @NonNull
  public final AppCompatTextView totalPrice;

  @NonNull
  public final PriceEditText unitPrice;

  @NonNull
  public final AppCompatTextView unitPriceLabel;

  /**
   * Private, so instances come only from bind after every required view has been found; it just
   * stores each reference, so the non-null annotations hold by construction.
   */
  private DialogAddOrderRowBinding(@NonNull FrameLayout rootView, @NonNull Barrier actionsBottom,
      @NonNull MaterialButton addOrderRowBtn, @NonNull HashtagView addedIngredients,
      @NonNull Group addedIngredientsGroup, @NonNull AppCompatTextView addedIngredientsLabel,
      @Nullable Guideline centerGuideline, @NonNull AppCompatEditText comment,
      @NonNull AppCompatTextView count, @NonNull MaterialButton customizeBtn,
      @NonNull AppCompatImageView decreaseCountBtn, @NonNull HashtagView defaultIngredients,
      @NonNull MaterialButton deleteBtn, @NonNull Group generalItemGroup,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView increaseCountBtn,
      @NonNull Barrier ingredientsLabelBarrier, @NonNull AppCompatEditText itemName,
      @NonNull AppCompatTextView itemNameLabel, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView price, @NonNull TextView quantityLabel,
      @NonNull HashtagView removedIngredients, @NonNull Group removedIngredientsGroup,
      @NonNull AppCompatTextView removedIngredientsLabel, @NonNull RecyclerView sizeList,
      @NonNull AppCompatTextView totalPrice, @NonNull PriceEditText unitPrice,
      @NonNull AppCompatTextView unitPriceLabel) {
    this.rootView = rootView;
    this.actionsBottom = actionsBottom;
    this.addOrderRowBtn = addOrderRowBtn;
    this.addedIngredients = addedIngredients;
    this.addedIngredientsGroup = addedIngredientsGroup;
    this.addedIngredientsLabel = addedIngredientsLabel;
    this.centerGuideline = centerGuideline;
    this.comment = comment;
    this.count = count;
    this.customizeBtn = customizeBtn;
    this.decreaseCountBtn = decreaseCountBtn;
    this.defaultIngredients = defaultIngredients;
    this.deleteBtn = deleteBtn;
    this.generalItemGroup = generalItemGroup;
    this.image = image;
    this.increaseCountBtn = increaseCountBtn;
    this.ingredientsLabelBarrier = ingredientsLabelBarrier;
    this.itemName = itemName;
    this.itemNameLabel = itemNameLabel;
    this.name = name;
    this.price = price;
    this.quantityLabel = quantityLabel;
    this.removedIngredients = removedIngredients;
    this.removedIngredientsGroup = removedIngredientsGroup;
    this.removedIngredientsLabel = removedIngredientsLabel;
    this.sizeList = sizeList;
    this.totalPrice = totalPrice;
    this.unitPrice = unitPrice;
    this.unitPriceLabel = unitPriceLabel;
  }

  /**
   * Returns the same FrameLayout on every call; the binding keeps no state beyond the stored
   * references.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML have no parent to produce
   * LayoutParams and are not applied at inflation.
   */
  @NonNull
  public static DialogAddOrderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddOrderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching, so the parent only supplies
    // LayoutParams for the root; the attach is done by hand below.
    View root = inflater.inflate(R.layout.dialog_add_order_row, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required view is missing, the exception is
    // thrown while the root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants include the required ids, so it can wrap a hierarchy
   * inflated elsewhere; it creates no views, only the binding object.
   */
  @NonNull
  public static DialogAddOrderRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so after any break the variable still names the view
    // just looked for. For example, if every view before comment is present but comment is not,
    // the break leaves id equal to R.id.comment, the message names comment, and the later lookups
    // never run.
    missingId: {
      id = R.id.actions_bottom;
      // findChildViewById searches the root's descendants and returns the view cast to the
      // declared type, so a view with this id but a different class fails with a
      // ClassCastException rather than reaching the null check.
      Barrier actionsBottom = ViewBindings.findChildViewById(rootView, id);
      if (actionsBottom == null) {
        break missingId;
      }

      id = R.id.add_order_row_btn;
      MaterialButton addOrderRowBtn = ViewBindings.findChildViewById(rootView, id);
      if (addOrderRowBtn == null) {
        break missingId;
      }

      id = R.id.added_ingredients;
      HashtagView addedIngredients = ViewBindings.findChildViewById(rootView, id);
      if (addedIngredients == null) {
        break missingId;
      }

      id = R.id.added_ingredients_group;
      Group addedIngredientsGroup = ViewBindings.findChildViewById(rootView, id);
      if (addedIngredientsGroup == null) {
        break missingId;
      }

      id = R.id.added_ingredients_label;
      AppCompatTextView addedIngredientsLabel = ViewBindings.findChildViewById(rootView, id);
      if (addedIngredientsLabel == null) {
        break missingId;
      }

      // Optional view
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, R.id.center_guideline);

      id = R.id.comment;
      AppCompatEditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.customize_btn;
      MaterialButton customizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (customizeBtn == null) {
        break missingId;
      }

      id = R.id.decrease_count_btn;
      AppCompatImageView decreaseCountBtn = ViewBindings.findChildViewById(rootView, id);
      if (decreaseCountBtn == null) {
        break missingId;
      }

      id = R.id.default_ingredients;
      HashtagView defaultIngredients = ViewBindings.findChildViewById(rootView, id);
      if (defaultIngredients == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.general_item_group;
      Group generalItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (generalItemGroup == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.increase_count_btn;
      AppCompatImageView increaseCountBtn = ViewBindings.findChildViewById(rootView, id);
      if (increaseCountBtn == null) {
        break missingId;
      }

      id = R.id.ingredients_label_barrier;
      Barrier ingredientsLabelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsLabelBarrier == null) {
        break missingId;
      }

      id = R.id.item_name;
      AppCompatEditText itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_name_label;
      AppCompatTextView itemNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemNameLabel == null) {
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

      id = R.id.quantity_label;
      // Declared as a plain TextView, so any TextView subclass carrying this id passes the cast.
      TextView quantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.removed_ingredients;
      HashtagView removedIngredients = ViewBindings.findChildViewById(rootView, id);
      if (removedIngredients == null) {
        break missingId;
      }

      id = R.id.removed_ingredients_group;
      Group removedIngredientsGroup = ViewBindings.findChildViewById(rootView, id);
      if (removedIngredientsGroup == null) {
        break missingId;
      }

      id = R.id.removed_ingredients_label;
      AppCompatTextView removedIngredientsLabel = ViewBindings.findChildViewById(rootView, id);
      if (removedIngredientsLabel == null) {
        break missingId;
      }

      id = R.id.size_list;
      RecyclerView sizeList = ViewBindings.findChildViewById(rootView, id);
      if (sizeList == null) {
        break missingId;
      }

      id = R.id.total_price;
      AppCompatTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.unit_price;
      PriceEditText unitPrice = ViewBindings.findChildViewById(rootView, id);
      if (unitPrice == null) {
        break missingId;
      }

      id = R.id.unit_price_label;
      AppCompatTextView unitPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceLabel == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast makes a root that is not a
      // FrameLayout fail here with a ClassCastException, after all children were already found.
      return new DialogAddOrderRowBinding((FrameLayout) rootView, actionsBottom, addOrderRowBtn,
          addedIngredients, addedIngredientsGroup, addedIngredientsLabel, centerGuideline, comment,
          count, customizeBtn, decreaseCountBtn, defaultIngredients, deleteBtn, generalItemGroup,
          image, increaseCountBtn, ingredientsLabelBarrier, itemName, itemNameLabel, name, price,
          quantityLabel, removedIngredients, removedIngredientsGroup, removedIngredientsLabel,
          sizeList, totalPrice, unitPrice, unitPriceLabel);
    }
    // getResourceName turns the numeric id into its full package-qualified resource name, so the
    // message shows a readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No object is partly built on this path, since the constructor is never called once a break
    // has happened.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
