/*
 * Binds a row_message layout whose ConstraintLayout root holds a single message text view. The
 * inflate overloads create the layout and pass it to bind, which finds the text view by id and
 * throws if it is absent before building the binding.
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
 * This class encapsulates a View of row_message.xml,
 * allowing easy reference to the views.
 */
public final class RowMessageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null for any constructed instance, since bind throws before construction if the view is
     * absent.
     */
    @NonNull
    public final AppCompatTextView message;

    private RowMessageBinding(
            @NonNull    final ConstraintLayout rootView,
            @NonNull    final AppCompatTextView message) {

        this.rootView = rootView;
        this.message = message;
    }

    @NonNull
    public static RowMessageBinding inflate(@NonNull  final LayoutInflater inflater) {
        // Leaves the root detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowMessageBinding inflate(@NonNull  final LayoutInflater inflater,
                                            @Nullable final ViewGroup parent,
                                            final boolean attachToParent) {
        // With attachToRoot false, the inflater returns the message root itself, which is the view
        // bind must search.
        @NonNull final View root = inflater.inflate(R.layout.row_message, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowMessageBinding bind(@NonNull final View rootView) {

        // final works because the single lookup assigns viewId exactly once.
        final int viewId;

        @NonNull final AppCompatTextView message =
                ViewBindings.findChildViewById(rootView, viewId = R.id.message);
        if (message == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The cast requires a ConstraintLayout root and throws ClassCastException for any other
        // type.
        return new RowMessageBinding((ConstraintLayout) rootView,
                message);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
