/*
 * Binds a row_ingredient_category layout with a ConstraintLayout root holding a separator, a
 * nested info container with an icon and a name, and a RecyclerView. bind looks up the five views
 * by id in field order and throws on the first one that is missing; it builds the binding only
 * after all are found. Both inflate overloads create the layout and then delegate to bind.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

/**
 * This class encapsulates a View of row_ingredient_category.xml,
 * allowing easy reference to the views.
 */
public final class RowIngredientCategoryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final AppCompatImageView categoryIcon;

    /**
     * A nested ConstraintLayout; it is searched for like any other child and is distinct from the
     * root.
     */
    @NonNull
    public final ConstraintLayout categoryInfoHolder;

    @NonNull
    public final AppCompatTextView categoryName;

    /**
     * Only located here: bind sets no adapter or layout manager, so the caller must supply both
     * before the list can show rows.
     */
    @NonNull
    public final RecyclerView ingredientList;

    /**
     * Private so that only bind constructs it, after null-checking each argument. The argument
     * order in bind must match this list, because a swapped pair of same-typed arguments would
     * still compile.
     */
    private RowIngredientCategoryBinding(
            @NonNull    final ConstraintLayout rootView,
            @NonNull    final View bottomSeparator,
            @NonNull    final AppCompatImageView categoryIcon,
            @NonNull    final ConstraintLayout categoryInfoHolder,
            @NonNull    final AppCompatTextView categoryName,
            @NonNull    final RecyclerView ingredientList) {

        this.rootView = rootView;
        this.bottomSeparator = bottomSeparator;
        this.categoryIcon = categoryIcon;
        this.categoryInfoHolder = categoryInfoHolder;
        this.categoryName = categoryName;
        this.ingredientList = ingredientList;
    }

    @NonNull
    public static RowIngredientCategoryBinding inflate(@NonNull  final LayoutInflater inflater) {
        // Creates the row without a parent and leaves it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowIngredientCategoryBinding inflate(@NonNull  final LayoutInflater inflater,
                                                       @Nullable final ViewGroup parent,
                                                       final boolean attachToParent) {
        // attachToRoot is false so the category root, not the parent, is returned and passed to
        // bind; a non-null parent still supplies layout params.
        @NonNull final View root = inflater.inflate(R.layout.row_ingredient_category, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowIngredientCategoryBinding bind(@NonNull final View rootView) {

        // Reassigned by each of the five lookups, so after a failed lookup it holds the id that
        // was not found.
        int viewId;

        @NonNull final View bottomSeparator =
                ViewBindings.findChildViewById(rootView, viewId = R.id.bottom_separator);
        if (bottomSeparator == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatImageView categoryIcon =
                ViewBindings.findChildViewById(rootView, viewId = R.id.category_icon);
        if (categoryIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final ConstraintLayout categoryInfoHolder =
                ViewBindings.findChildViewById(rootView, viewId = R.id.category_info_holder);
        if (categoryInfoHolder == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView categoryName =
                ViewBindings.findChildViewById(rootView, viewId = R.id.category_name);
        if (categoryName == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Checked last, so a missing list is reported only when the four earlier views were all
        // found.
        @NonNull final RecyclerView ingredientList =
                ViewBindings.findChildViewById(rootView, viewId = R.id.ingredient_list);
        if (ingredientList == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root must be a ConstraintLayout; another root type throws ClassCastException after
        // all lookups have passed.
        return new RowIngredientCategoryBinding((ConstraintLayout) rootView,
                bottomSeparator, categoryIcon, categoryInfoHolder, categoryName,
                ingredientList);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
