/*
 * Wraps an inflated row_footer layout, whose root is a LinearLayout, and holds direct references
 * to seven of its child views. Both inflate overloads end in bind. bind looks up each child by
 * resource id, throws on the first one it cannot find, and only then builds the instance through
 * the private constructor, so every instance that exists has all fields set. Callers either
 * inflate a new footer or bind a view inflated elsewhere, then work with the public fields and
 * getRoot.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

/**
 * This class encapsulates a View of row_footer.xml,
 * allowing easy reference to the views.
 */
public final class RowFooterBinding implements ViewBinding {

    /**
     * Kept private and returned through getRoot, which gives callers the root with its concrete
     * LinearLayout type as the ViewBinding contract requires.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field here, this is found by searching below the root by id, so the view
     * can sit at any depth under the root, not only as a direct child.
     */
    @NonNull
    public final ConstraintLayout failedHolder;

    @NonNull
    public final AppCompatTextView failedMessage;

    @NonNull
    public final ConstraintLayout loadingHolder;

    @NonNull
    public final AppCompatTextView loadingMessage;

    @NonNull
    public final ProgressBar loadingProgressbar;

    @NonNull
    public final AppCompatImageView refreshImage;

    @NonNull
    public final AppCompatTextView refreshText;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * argument. The argument order in bind must match this parameter list, because several
     * parameters share a type and a swapped pair would still compile.
     */
    private RowFooterBinding(
            @NonNull    final LinearLayout rootView,
            @NonNull    final ConstraintLayout failedHolder,
            @NonNull    final AppCompatTextView failedMessage,
            @NonNull    final ConstraintLayout loadingHolder,
            @NonNull   final AppCompatTextView loadingMessage,
            @NonNull    final ProgressBar loadingProgressbar,
            @NonNull    final AppCompatImageView refreshImage,
            @NonNull    final AppCompatTextView refreshText) {

        this.rootView = rootView;
        this.failedHolder = failedHolder;
        this.failedMessage = failedMessage;
        this.loadingHolder = loadingHolder;
        this.loadingMessage = loadingMessage;
        this.loadingProgressbar = loadingProgressbar;
        this.refreshImage = refreshImage;
        this.refreshText = refreshText;
    }

    @NonNull
    public static RowFooterBinding inflate(@NonNull  final LayoutInflater inflater) {
        // No parent is passed, so the inflated root gets no layout params from a parent container
        // and is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowFooterBinding inflate(@NonNull  final LayoutInflater inflater,
                                           @Nullable final ViewGroup parent,
                                           final boolean attachToParent) {
        // attachToRoot is always false here because with true LayoutInflater returns the parent
        // rather than the inflated root, and bind would then search the wrong view; a non-null
        // parent is still used to generate the root's layout params.
        @NonNull final View root = inflater.inflate(R.layout.row_footer, parent, false);
        if (attachToParent) {
            // Attaching is done by hand, so passing attachToParent as true with a null parent
            // throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowFooterBinding bind(@NonNull final View rootView) {

        // Assigned inside each lookup call so that the exception message can name whichever id was
        // being searched when a view turns out to be missing.
        int viewId;

        @NonNull final ConstraintLayout failedHolder =
                ViewBindings.findChildViewById(rootView, viewId = R.id.failed_holder);
        if (failedHolder == null) {
            // getResourceName turns the numeric id into its resource name, so the failure names
            // the missing view instead of showing a bare integer; no later lookup runs after the
            // first failure.
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView failedMessage =
                ViewBindings.findChildViewById(rootView, viewId = R.id.failed_message);
        if (failedMessage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final ConstraintLayout loadingHolder =
                ViewBindings.findChildViewById(rootView, viewId = R.id.loading_holder);
        if (loadingHolder == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView loadingMessage =
                ViewBindings.findChildViewById(rootView, viewId = R.id.loading_message);
        if (loadingMessage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final ProgressBar loadingProgressbar =
                ViewBindings.findChildViewById(rootView, viewId = R.id.loading_progressbar);
        if (loadingProgressbar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatImageView refreshImage =
                ViewBindings.findChildViewById(rootView, viewId = R.id.refresh_image);
        if (refreshImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView refreshText =
                ViewBindings.findChildViewById(rootView, viewId = R.id.refresh_text);
        if (refreshText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The cast assumes the layout's root is a LinearLayout; binding any other view type throws
        // ClassCastException here, after all seven child lookups have passed.
        return new RowFooterBinding((LinearLayout) rootView,
                failedHolder, failedMessage,
                loadingHolder, loadingMessage,
                loadingProgressbar,
                refreshImage, refreshText);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same root instance on every call, which is the view to add to a container or
        // hand to an adapter.
        return rootView;
    }
}
