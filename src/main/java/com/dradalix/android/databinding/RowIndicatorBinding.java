/*
 * Binds a row_indicator layout whose LinearLayoutCompat root holds one image view. The inflate
 * overloads create that layout and pass it to bind. bind finds the image by id, throws if it is
 * absent, and only then constructs the binding.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

/**
 * This class encapsulates a View of row_indicator.xml,
 * allowing easy reference to the views.
 */
public final class RowIndicatorBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Found by id anywhere below the root; bind guarantees it is non-null before the constructor
     * runs.
     */
    @NonNull
    public final AppCompatImageView indicator;

    private RowIndicatorBinding(
            @NonNull    final LinearLayoutCompat rootView,
            @NonNull    final AppCompatImageView indicator) {

        this.rootView = rootView;
        this.indicator = indicator;
    }

    @NonNull
    public static RowIndicatorBinding inflate(@NonNull  final LayoutInflater inflater) {
        // Leaves the root detached and without layout params from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowIndicatorBinding inflate(@NonNull  final LayoutInflater inflater,
                                              @Nullable final ViewGroup parent,
                                              final boolean attachToParent) {
        // attachToRoot is false so the inflater returns the indicator root rather than the parent,
        // which is the view bind needs.
        @NonNull final View root = inflater.inflate(R.layout.row_indicator, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowIndicatorBinding bind(@NonNull final View rootView) {

        // final is allowed because viewId is assigned only once, inside the single lookup.
        final int viewId;

        @NonNull final AppCompatImageView indicator =
                ViewBindings.findChildViewById(rootView, viewId = R.id.indicator);
        if (indicator == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root must be a LinearLayoutCompat; another type throws ClassCastException after the
        // indicator lookup succeeds.
        return new RowIndicatorBinding((LinearLayoutCompat) rootView,
                indicator);
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
