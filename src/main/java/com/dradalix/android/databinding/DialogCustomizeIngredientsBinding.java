/*
 * Inflates or wraps the dialog_customize_ingredients layout and exposes the views the ingredient
 * editor works with: a done button and a reset button, an ingredient RecyclerView, a HashtagView
 * of ingredients, and a text for the total added price. Both inflate overloads end in bind, which
 * needs all five views and fails on the first one missing.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.greenfrvr.hashtagview.HashtagView;

/**
 * Stands in for the view-binding class generated from layout/dialog_customize_ingredients.xml
 * (not generated in this build). Field types are the least that CustomizeIngredientsDialog needs.
 */
public final class DialogCustomizeIngredientsBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View doneBtn;

  /**
   * Looked up by ingredient_list, a different id from the HashtagView's ingredients.
   */
  @NonNull
  public final RecyclerView ingredientList;

  @NonNull
  public final HashtagView ingredients;

  @NonNull
  public final View resetBtn;

  @NonNull
  public final TextView totalAddedPrice;

  private DialogCustomizeIngredientsBinding(@NonNull ViewGroup rootView, @NonNull View doneBtn,
      @NonNull RecyclerView ingredientList, @NonNull HashtagView ingredients,
      @NonNull View resetBtn, @NonNull TextView totalAddedPrice) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.ingredientList = ingredientList;
    this.ingredients = ingredients;
    this.resetBtn = resetBtn;
    this.totalAddedPrice = totalAddedPrice;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomizeIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomizeIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_customize_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomizeIngredientsBinding bind(@NonNull View rootView) {
    // Every lookup is required; the first missing id is named in the exception.
    int id;
    // A break jumps straight to the throw after the block, so id there names the lookup that
    // failed.
    missingId: {
      id = R.id.done_btn;
      View doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.ingredient_list;
      // Typed lookups cast where they are assigned: a view with this id that is not a RecyclerView
      // throws ClassCastException, not the missing-view exception.
      RecyclerView ingredientList = ViewBindings.findChildViewById(rootView, id);
      if (ingredientList == null) {
        break missingId;
      }

      id = R.id.ingredients;
      // The same holds for HashtagView: only that widget or a subclass passes.
      HashtagView ingredients = ViewBindings.findChildViewById(rootView, id);
      if (ingredients == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      View resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.total_added_price;
      TextView totalAddedPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalAddedPrice == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so no field is null.
      return new DialogCustomizeIngredientsBinding((ViewGroup) rootView, doneBtn, ingredientList,
          ingredients, resetBtn, totalAddedPrice);
    }
    // For example, a layout without reset_btn ends here with id set to R.id.reset_btn, after
    // done_btn, ingredient_list and ingredients were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
