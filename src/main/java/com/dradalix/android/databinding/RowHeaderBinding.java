/*
 * Binds a row_header layout whose ConstraintLayout root holds a single text view. bind looks that
 * view up by id and exposes it as a public field, and both inflate overloads create the view and
 * then delegate to bind.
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
 * This class encapsulates a View of row_header.xml,
 * allowing easy reference to the views.
 */
public final class RowHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView title;

    private RowHeaderBinding(
            @NonNull    final ConstraintLayout rootView,
            @NonNull    final AppCompatTextView title) {

        this.rootView = rootView;
        this.title = title;
    }

    @NonNull
    public static RowHeaderBinding inflate(@NonNull  final LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached, with no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowHeaderBinding inflate(@NonNull  final LayoutInflater inflater,
                                           @Nullable final ViewGroup parent,
                                           final boolean attachToParent) {
        // Passing false keeps the return value as the inflated root itself, while a non-null
        // parent still supplies layout params.
        @NonNull final View root = inflater.inflate(R.layout.row_header, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowHeaderBinding bind(@NonNull final View rootView) {

        // final is allowed because the single lookup assigns viewId exactly once.
        final int viewId;

        @NonNull final AppCompatTextView title =
                ViewBindings.findChildViewById(rootView, viewId = R.id.title);
        if (title == null) {
            // Thrown only when no view under the root carries the title id; the message names that
            // id's resource.
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The cast assumes the root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new RowHeaderBinding((ConstraintLayout) rootView,
                title);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
