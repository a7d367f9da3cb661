/*
 * Binds a row_opening_hour layout whose ConstraintLayout root holds three text views, for a
 * weekday and a start and an end time. bind looks them up by id in field order, throws a
 * NullPointerException naming the first missing id, and only then calls the private constructor.
 * Both inflate overloads create the layout and end in bind.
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
 * This class encapsulates a View of row_opening_hour.xml,
 * allowing easy reference to the views.
 */
public final class RowOpeningHourBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;


    /**
     * Found by id below the root. Like startTime and weekday, it has the same type as the other
     * two fields, so only the constructor's argument order keeps the three apart.
     */
    @NonNull
    public final AppCompatTextView endTime;

    @NonNull
    public final AppCompatTextView startTime;

    @NonNull
    public final AppCompatTextView weekday;

    /**
     * Private so that only bind constructs it. All three parameters are AppCompatTextView, so
     * swapping, for example, endTime and startTime in the call from bind would compile and show
     * the times in each other's view.
     */
    private RowOpeningHourBinding(
            @NonNull    final ConstraintLayout rootView,
            @NonNull    final AppCompatTextView endTime,
            @NonNull    final AppCompatTextView startTime,
            @NonNull    final AppCompatTextView weekday) {

        this.rootView = rootView;
        this.endTime = endTime;
        this.startTime = startTime;
        this.weekday = weekday;
    }

    @NonNull
    public static RowOpeningHourBinding inflate(@NonNull  final LayoutInflater inflater) {
        // Creates the row with no parent and leaves it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowOpeningHourBinding inflate(@NonNull  final LayoutInflater inflater,
                                                @Nullable final ViewGroup parent,
                                                final boolean attachToParent) {
        // attachToRoot is false so the inflated row, not the parent, is returned and bound; a
        // non-null parent still supplies layout params.
        @NonNull final View root = inflater.inflate(R.layout.row_opening_hour, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowOpeningHourBinding bind(@NonNull final View rootView) {

        // Reassigned by each of the three lookups, so the failure message names whichever id was
        // missing.
        int viewId;

        @NonNull final AppCompatTextView endTime =
                ViewBindings.findChildViewById(rootView, viewId = R.id.end_time);
        if (endTime == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView startTime =
                ViewBindings.findChildViewById(rootView, viewId = R.id.start_time);
        if (startTime == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView weekday =
                ViewBindings.findChildViewById(rootView, viewId = R.id.weekday);
        if (weekday == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The root must be a ConstraintLayout; another type throws ClassCastException after all
        // three lookups succeed.
        return new RowOpeningHourBinding((ConstraintLayout) rootView,
                endTime, startTime, weekday);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
