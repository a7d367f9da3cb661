/*
 * Binds the seventeen required children of the row_order_row layout, under a ConstraintLayout
 * root, to typed fields. The children include three parallel ingredient sets (added, default and
 * removed), each made of a HashtagView, a Group and a label text view. Alongside them sit name,
 * size, count, price and comment text views, an edit icon, a separator and a barrier. Either
 * inflate overload hands the new tree to bind, which resolves all seventeen in alphabetical field
 * order and throws on the first one missing, so a returned holder has every field set.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;
import com.greenfrvr.hashtagview.HashtagView;

public final class RowOrderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HashtagView addedIngredients;

  /**
   * A ConstraintLayout Group holds no content itself. Setting its visibility applies to every view
   * it references, so a single change on it covers them all.
   */
  @NonNull
  public final Group addedIngredientsGroup;

  @NonNull
  public final AppCompatTextView addedIngredientsLabel;

  @NonNull
  public final AppCompatTextView comment;

  @NonNull
  public final AppCompatTextView count;

  /**
   * Bound independently of the added and removed sets. Each of the three HashtagView, Group and
   * label trios must exist in the layout, even when a Group would keep its views out of sight.
   */
  @NonNull
  public final HashtagView defaultIngredients;

  @NonNull
  public final Group defaultIngredientsGroup;

  @NonNull
  public final AppCompatTextView defaultIngredientsLabel;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final HashtagView removedIngredients;

  @NonNull
  public final Group removedIngredientsGroup;

  @NonNull
  public final AppCompatTextView removedIngredientsLabel;

  /**
   * Typed only as View, so the layout may use any widget class under this ID.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView size;

  /**
   * A layout helper, not content, but bind still fails without it.
   */
  @NonNull
  public final Barrier topBarrier;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it
   * actually found.
   */
  private RowOrderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull HashtagView addedIngredients, @NonNull Group addedIngredientsGroup,
      @NonNull AppCompatTextView addedIngredientsLabel, @NonNull AppCompatTextView comment,
      @NonNull AppCompatTextView count, @NonNull HashtagView defaultIngredients,
      @NonNull Group defaultIngredientsGroup, @NonNull AppCompatTextView defaultIngredientsLabel,
      @NonNull AppCompatImageView editIcon, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView price, @NonNull HashtagView removedIngredients,
      @NonNull Group removedIngredientsGroup, @NonNull AppCompatTextView removedIngredientsLabel,
      @NonNull View separator, @NonNull AppCompatTextView size, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.addedIngredients = addedIngredients;
    this.addedIngredientsGroup = addedIngredientsGroup;
    this.addedIngredientsLabel = addedIngredientsLabel;
    this.comment = comment;
    this.count = count;
    this.defaultIngredients = defaultIngredients;
    this.defaultIngredientsGroup = defaultIngredientsGroup;
    this.defaultIngredientsLabel = defaultIngredientsLabel;
    this.editIcon = editIcon;
    this.name = name;
    this.price = price;
    this.removedIngredients = removedIngredients;
    this.removedIngredientsGroup = removedIngredientsGroup;
    this.removedIngredientsLabel = removedIngredientsLabel;
    this.separator = separator;
    this.size = size;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns this layout's root, not parent. Passing parent
    // still lets the root receive matching layout params.
    View root = inflater.inflate(R.layout.row_order_row, parent, false);
    if (attachToParent) {
      // Only on a true attachToParent, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderRowBinding bind(@NonNull View rootView) {
    int id;
    // With seventeen lookups, order decides which ID appears in the error. If both count and size
    // are absent, count is reached first as the fifth lookup, id holds R.id.count at the break,
    // and size, the sixteenth, is never searched.
    missingId: {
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

      id = R.id.comment;
      AppCompatTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.default_ingredients;
      HashtagView defaultIngredients = ViewBindings.findChildViewById(rootView, id);
      if (defaultIngredients == null) {
        break missingId;
      }

      id = R.id.default_ingredients_group;
      Group defaultIngredientsGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultIngredientsGroup == null) {
        break missingId;
      }

      id = R.id.default_ingredients_label;
      AppCompatTextView defaultIngredientsLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultIngredientsLabel == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new RowOrderRowBinding((ConstraintLayout) rootView, addedIngredients,
          addedIngredientsGroup, addedIngredientsLabel, comment, count, defaultIngredients,
          defaultIngredientsGroup, defaultIngredientsLabel, editIcon, name, price,
          removedIngredients, removedIngredientsGroup, removedIngredientsLabel, separator, size,
          topBarrier);
    }
    // Turns the failed numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
