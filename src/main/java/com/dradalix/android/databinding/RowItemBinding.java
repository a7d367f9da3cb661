/*
 * Binds a row_item layout whose root is a CardView containing an image and two text views. The
 * inflate overloads create the card and pass it to bind. bind finds each child by id, throws a
 * NullPointerException naming the first missing id, and builds the binding only when all three are
 * present.
 */
package com.dradalix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradalix.android.R;

/**
 * This class encapsulates a View of row_item.xml,
 * allowing easy reference to the views.
 */
public final class RowItemBinding implements ViewBinding {

    /**
     * Private, with getRoot returning it as a CardView, so callers reach card-specific methods
     * without a cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView itemImage;

    @NonNull
    public final AppCompatTextView itemName;

    @NonNull
    public final AppCompatTextView itemPrice;

    /**
     * Private so that only bind creates instances. itemName and itemPrice share a type, so their
     * order here and in bind must agree, or the name and price views would be swapped with no
     * compile error.
     */
    private RowItemBinding(
            @NonNull    final CardView rootView,
            @NonNull    final AppCompatImageView itemImage,
            @NonNull    final AppCompatTextView itemName,
            @NonNull    final AppCompatTextView itemPrice) {

        this.rootView = rootView;
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
    }

    @NonNull
    public static RowItemBinding inflate(@NonNull  final LayoutInflater inflater) {
        // Creates the card without a parent and leaves it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowItemBinding inflate(@NonNull  final LayoutInflater inflater,
                                         @Nullable final ViewGroup parent,
                                         final boolean attachToParent) {
        // attachToRoot is false so the card itself is returned and bound; a non-null parent only
        // supplies its layout params.
        @NonNull final View root = inflater.inflate(R.layout.row_item, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException on this
            // addView call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowItemBinding bind(@NonNull final View rootView) {

        // Reassigned by each lookup, so the exception message names the id that was being searched
        // when it failed.
        int viewId;

        @NonNull final AppCompatImageView itemImage =
                ViewBindings.findChildViewById(rootView, viewId = R.id.item_image);
        if (itemImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView itemName =
                ViewBindings.findChildViewById(rootView, viewId = R.id.item_name);
        if (itemName == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        @NonNull final AppCompatTextView itemPrice =
                ViewBindings.findChildViewById(rootView, viewId = R.id.item_price);
        if (itemPrice == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(viewId)));
        }

        // Casts the root to CardView; binding a view of any other type throws ClassCastException
        // after the three lookups succeed.
        return new RowItemBinding((CardView) rootView,
                itemImage, itemName, itemPrice);
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }
}
