/*
 * Implements the loading binding with one live variable. setColor records the resource id, raises
 * dirty bit 0x1, notifies callbacks for property 1 and schedules a rebind. executeBindings later
 * copies and clears the flags under the lock. If the colour bit or the full-rebind bit is set and
 * a colour exists, it resolves the resource against the root's context and applies the result to
 * the message text. The constructor's invalidateAll sets the full-rebind bit, so the first pass
 * also applies a colour set before it runs.
 */
package com.dradalix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradalix.android.R;

/**
 * Stands in for the data-binding implementation generated for layout/layout_loading.xml (root tag
 * layout/layout_loading_0); DataBinderMapperImpl creates it.
 */
public class LayoutLoadingBindingImpl extends LayoutLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by id, so the layout needs no binding_N tags.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the message view; with slot 0 for the root, mapBindings needs an array of 2.
        sViewsWithIds.put(R.id.message, 1);
    }
    @NonNull
    private final View mboundView0;

    // 0x1: color, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public LayoutLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit and drops any pending 0x1; the 0x3 mask in
            // executeBindings still covers the colour.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 1 is BR.color, the only variable of this layout.
        if (1 == variableId) {
            // A value that is not an Integer throws ClassCastException here rather than returning
            // false.
            setColor((java.lang.Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setColor(@Nullable java.lang.Integer Color) {
        this.mColor = Color;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered for property id 1, the same id setVariable accepts.
        notifyPropertyChanged(1);
        // Several setColor calls before the pass runs collapse into one pass, because each call
        // only ORs the same bit into the flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer color = mColor;
        // Unlike layout_failed, a null colour (hosts that never set one) leaves the text colour as
        // laid out instead of resolving resource 0.
        if ((dirtyFlags & 0x3L) != 0 && color != null) {
            // ContextCompat.getColor resolves the resource id to a colour value with the root's
            // context; an id that is not a colour resource throws Resources.NotFoundException.
            this.message.setTextColor(ContextCompat.getColor(getRoot().getContext(), color.intValue()));
        }
    }
}
