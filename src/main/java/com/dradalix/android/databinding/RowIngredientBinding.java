/*
 * Binds a row_ingredient layout with a ConstraintLayout root and thirteen child views: text and
 * image views, a check box, a radio button, two ConstraintLayout Group helpers and a Barrier. bind
 * looks the views up one at a time by id in field order and throws a NullPointerException naming
 * the first id it cannot find, so at most one missing view is reported per call. Only after every
 * lookup succeeds does it call the private constructor, so each public field of a built instance
 * is non-null. Both inflate overloads create the layout and end in bind.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

/**
 * This class encapsulates a View of row_ingredient.xml,
 * allowing easy reference to the views.
 */
public final class RowIngredientBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkbox;

    /**
     * A ConstraintLayout Group: setting its visibility also sets the visibility of every view it
     * references, so callers can show or hide a related set of views through this one field.
     */
    @NonNull
    public final Group checkboxGroup;

    @NonNull
    public final AppCompatTextView count;

    /**
     * Typed as an image view, not a Button; it responds to taps only if a caller sets a click
     * listener on it.
     */
    @NonNull
    public final AppCompatImageView decreaseCountBtn;

    @NonNull
    public final AppCompatTextView defaultIngredient;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatImageView increaseCountBtn;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final AppCompatTextView price;

    @NonNull
    public final AppCompatRadioButton radio;

    /**
     * This is a ConstraintLayout Group, not the platform RadioGroup, so it does not make radio
     * buttons exclusive; it only links the visibility of the views it references.
     */
    @NonNull
    public final Group radioGroup;

    /**
     * A Barrier draws nothing; ConstraintLayout places it at the outermost edge of the views it
     * references so that other views can be constrained to it. It is bound here like any other
     * child.
     */
    @NonNull
    public final Barrier selectBarrier;

    @NonNull
    public final AppCompatTextView spicyIngredient;

    /**
     * Private so that only bind creates instances, after null-checking every argument. The
     * argument order in bind must match this list exactly: it holds five text views, three image
     * views and two Groups, and swapping two of the same type would compile but wire the wrong
     * view to a field.
     */
    private RowIngredientBinding(
            @NonNull    final ConstraintLayout rootView,
            @NonNull    final AppCompatCheckBox checkbox,
            @NonNull    final Group checkboxGroup,
            @NonNull    final AppCompatTextView count,
            @NonNull    final AppCompatImageView decreaseCountBtn,
            @NonNull    final AppCompatTextView defaultIngredient,
            @NonNull    final AppCompatImageView image,
            @NonNull    final AppCompatImageView increaseCountBtn,
            @NonNull    final AppCompatTextView name,
            @NonNull    final AppCompatTextView price,
            @NonNull    final AppCompatRadioButton radio,
            @NonNull    final Group radioGroup,
            @NonNull    final Barrier selectBarrier,
            @NonNull    final AppCompatTextView spicyIngredient) {

        this.rootView = rootView;
        this.checkbox = checkbox;
        this.checkboxGroup = checkboxGroup;
        this.count = count;
        this.decreaseCountBtn = decreaseCountBtn;
        this.defaultIngredient = defaultIngredient;
        this.image = image;
        this.increaseCountBtn = increaseCountBtn;
        this.name = name;
        this.price = price;
        this.radio = radio;
        this.radioGroup = radioGroup;
        this.selectBarrier = selectBarrier;
        this.spicyIngredient = spicyIngredient;
    }

    @NonNull
    public static RowIngredientBinding inflate(@NonNull  final LayoutInflater inflater) {
        // Inflates with no parent, so the row starts detached and has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowIngredientBinding inflate(@NonNull  final LayoutInflater inflater,
                                               @Nullable final ViewGroup parent,
                                               final boolean attachToParent) {
        // attachToRoot is false so the inflated ConstraintLayout, not the parent, is returned and
        // bound; a non-null parent still supplies layout params.
        @NonNull final View root = inflater.inflate(R.layout.row_ingredient, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this addView call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowIngredientBinding bind(@NonNull final View rootView) {

        // Not final because each of the thirteen lookups reassigns it; after a failed lookup it
        // holds the id that was missing, which the message then names.
        int viewId;

        // Lookups run in field order. For example, if checkbox is found but checkbox_group is
        // missing, the exception names checkbox_group and none of the later ids are searched.
        @NonNull final AppCompatCheckBox checkbox =
                ViewBindings.findChildViewById(rootView, viewId = R.id.checkbox);
        if (checkbox == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final Group checkboxGroup =
                ViewBindings.findChildViewById(rootView, viewId = R.id.checkbox_group);
        if (checkboxGroup == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView count =
                ViewBindings.findChildViewById(rootView, viewId = R.id.count);
        if (count == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatImageView decreaseCountBtn =
                ViewBindings.findChildViewById(rootView, viewId = R.id.decrease_count_btn);
        if (decreaseCountBtn == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView defaultIngredient =
                ViewBindings.findChildViewById(rootView, viewId = R.id.default_ingredient);
        if (defaultIngredient == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatImageView image =
                ViewBindings.findChildViewById(rootView, viewId = R.id.image);
        if (image == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatImageView increaseCountBtn =
                ViewBindings.findChildViewById(rootView, viewId = R.id.increase_count_btn);
        if (increaseCountBtn == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView name =
                ViewBindings.findChildViewById(rootView, viewId = R.id.name);
        if (name == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView price =
                ViewBindings.findChildViewById(rootView, viewId = R.id.price);
        if (price == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatRadioButton radio =
                ViewBindings.findChildViewById(rootView, viewId = R.id.radio);
        if (radio == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final Group radioGroup =
                ViewBindings.findChildViewById(rootView, viewId = R.id.radio_group);
        if (radioGroup == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Helpers such as this Barrier and the Groups are views in the hierarchy, so
        // findChildViewById locates them by id in the same way as visible widgets.
        @NonNull final Barrier selectBarrier =
                ViewBindings.findChildViewById(rootView, viewId = R.id.select_barrier);
        if (selectBarrier == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView spicyIngredient =
                ViewBindings.findChildViewById(rootView, viewId = R.id.spicy_ingredient);
        if (spicyIngredient == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
        // after all thirteen lookups have passed.
        return new RowIngredientBinding((ConstraintLayout) rootView,
                checkbox, checkboxGroup, count, decreaseCountBtn, defaultIngredient, image,
                increaseCountBtn, name, price, radio, radioGroup, selectBarrier,
                spicyIngredient);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root that inflate or bind received; all public fields are
        // views beneath it.
        return rootView;
    }
}
