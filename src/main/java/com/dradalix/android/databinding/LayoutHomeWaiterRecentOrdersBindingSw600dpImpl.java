/*
 * Builds the binding for the wide-screen recent-orders panel, locating eleven views by id and
 * handing them to the shared parent in slot order. The parent constructor's argument order must
 * match the slot numbers here. Adding or reordering a view means changing the id table, the array
 * size and the cast list together. No variables or observed fields exist, so the dirty-flag cycle
 * only records that a pass was requested, and executeBindings touches no view.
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
 * Stands in for the data-binding implementation generated for
 * layout-sw600dp/layout_home_waiter_recent_orders.xml (root tag
 * layout-sw600dp/layout_home_waiter_recent_orders_0). Unlike the default variant, this one also
 * has bottom_separator, footer_section and total_separator.
 */
public class LayoutHomeWaiterRecentOrdersBindingSw600dpImpl extends LayoutHomeWaiterRecentOrdersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by id, so the layout needs no binding_N tags.
        sViewsWithIds = new SparseIntArray();
        // Slots run in the alphabetical order of the id names and are the indexes read in the
        // private constructor; slot 0 is the root, giving an array of 11 + 1 = 12.
        sViewsWithIds.put(R.id.bottom_separator, 1);
        sViewsWithIds.put(R.id.continue_btn, 2);
        sViewsWithIds.put(R.id.delivery_price, 3);
        sViewsWithIds.put(R.id.discount_price, 4);
        sViewsWithIds.put(R.id.footer_section, 5);
        sViewsWithIds.put(R.id.orders_history_btn, 6);
        sViewsWithIds.put(R.id.recent_orders_btn, 7);
        sViewsWithIds.put(R.id.service_price, 8);
        sViewsWithIds.put(R.id.subtotal_price, 9);
        sViewsWithIds.put(R.id.total_price, 10);
        sViewsWithIds.put(R.id.total_separator, 11);
    }
    @NonNull
    private final View mboundView0;

    private long mDirtyFlags = -1L;

    public LayoutHomeWaiterRecentOrdersBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 must stay at least one above the highest slot in sViewsWithIds so that every mapped
        // view has an index in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LayoutHomeWaiterRecentOrdersBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (View) bindings[11]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with nothing to bind, that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reports no change for any field, so observables never cause a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock; the local copy is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
