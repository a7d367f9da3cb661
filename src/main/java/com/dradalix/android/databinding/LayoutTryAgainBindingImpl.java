/*
 * Finds the message and submit views of the try-again layout by id, hands them to the typed base
 * fields, and keeps one dirty bit for ViewDataBinding's rebind cycle. mapBindings fills a
 * three-slot array: slot 0 is the root, and slots 1 and 2 come from the id table. The layout has
 * no variables and no observables. executeBindings therefore only clears the flag that
 * invalidateAll sets and that hasPendingBindings reports.
 */
package com.dradalix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradalix.android.R;

/**
 * Stands in for the data-binding implementation generated for layout/layout_try_again.xml (root tag
 * layout/layout_try_again_0); DataBinderMapperImpl creates it.
 */
public class LayoutTryAgainBindingImpl extends LayoutTryAgainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by id, so the layout needs no binding_N tags.
        sViewsWithIds = new SparseIntArray();
        // These slots must match the casts in the private constructor, where bindings[1] is the
        // TextView and bindings[2] is the submit View.
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.submit, 2);
    }
    @NonNull
    private final View mboundView0;

    /**
     * -1 sets every bit, so the binding counts as pending before the constructor's invalidateAll
     * reduces the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LayoutTryAgainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the array: the root plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutTryAgainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (View) bindings[2]
            );
        this.mboundView0 = (View) bindings[0];
        // The root's layout tag is cleared before setRootTag records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero flag means a rebind is pending, and requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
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
        // This layout has no variables, so nothing is stored for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag under the lock pairs with the write in invalidateAll. The copied
            // value is never read.
            mDirtyFlags = 0;
        }
    }
}
