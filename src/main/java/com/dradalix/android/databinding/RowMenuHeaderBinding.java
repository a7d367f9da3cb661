/*
 * Binds a row_menu_header layout whose ConstraintLayout root holds a separator view and a title
 * text view. bind finds both by id in that order and throws naming the first missing one; the
 * inflate overloads create the layout and delegate to bind.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

/**
 * This class encapsulates a View of row_menu_header.xml,
 * allowing easy reference to the views.
 */
public final class RowMenuHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so the lookup accepts any view class with this id.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Private so that only bind constructs it, with both children already checked for null.
     */
    private RowMenuHeaderBinding(
            @NonNull    final ConstraintLayout rootView,
            @NonNull    final View separator,
            @NonNull    final AppCompatTextView title) {

        this.rootView = rootView;
        this.separator = separator;
        this.title = title;
    }

    @NonNull
    public static RowMenuHeaderBinding inflate(@NonNull  final LayoutInflater inflater) {
        // Inflates without a parent; the header starts detached, with no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowMenuHeaderBinding inflate(@NonNull  final LayoutInflater inflater,
                                               @Nullable final ViewGroup parent,
                                               final boolean attachToParent) {
        // attachToRoot is false so the header root is what bind receives; a non-null parent still
        // supplies layout params.
        @NonNull final View root = inflater.inflate(R.layout.row_menu_header, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowMenuHeaderBinding bind(@NonNull final View rootView) {

        // Reassigned by each lookup so the failure message names the id that was not found.
        int viewId;

        @NonNull final View separator = ViewBindings.findChildViewById(rootView, viewId = R.id.separator);
        if (separator == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView title =
                ViewBindings.findChildViewById(rootView, viewId = R.id.title);
        // Reached only after the separator was found, so a header missing both views reports only
        // the separator.
        if (title == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root must be a ConstraintLayout or this cast throws ClassCastException.
        return new RowMenuHeaderBinding((ConstraintLayout) rootView,
                separator, title);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
