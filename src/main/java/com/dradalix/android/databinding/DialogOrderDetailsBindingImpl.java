/*
 * Concrete binding for dialog_order_details, which has no variables or observed fields. A static
 * table maps each view id to a slot. The constructor has mapBindings walk the root into a 20-slot
 * array, with slot 0 as the root FrameLayout and slots 1 to 19 taken from the table, and then
 * passes the slots to the superclass fields. The only dirty bit, 0x1, marks that a binding pass is
 * due. invalidateAll sets that bit and schedules a pass, hasPendingBindings reports it, and
 * executeBindings just clears it.
 */
package com.dradalix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradalix.android.R;

public class DialogOrderDetailsBindingImpl extends DialogOrderDetailsBinding {

    /**
     * Null because the layout contains no included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the array mapBindings fills; for
        // example R.id.close_btn goes to slot 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.daily_count, 2);
        sViewsWithIds.put(R.id.table_number, 3);
        sViewsWithIds.put(R.id.order_reference_details, 4);
        sViewsWithIds.put(R.id.order_reference, 5);
        sViewsWithIds.put(R.id.copy_order_reference, 6);
        sViewsWithIds.put(R.id.top_barrier, 7);
        sViewsWithIds.put(R.id.order_row_list, 8);
        sViewsWithIds.put(R.id.paid_price, 9);
        sViewsWithIds.put(R.id.refund_price, 10);
        sViewsWithIds.put(R.id.comment, 11);
        sViewsWithIds.put(R.id.delivery_date, 12);
        sViewsWithIds.put(R.id.time, 13);
        sViewsWithIds.put(R.id.footer_section, 14);
        sViewsWithIds.put(R.id.print_btn, 15);
        sViewsWithIds.put(R.id.edit_btn, 16);
        sViewsWithIds.put(R.id.refund_btn, 17);
        sViewsWithIds.put(R.id.delete_btn, 18);
        sViewsWithIds.put(R.id.close_btn, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 must be one more than the highest slot index (19), with slot 0 holding the root,
        // or the lookups below would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says the layout observes no fields. Each cast reads the slot the static table gave
        // that view, so moving an id in the table means changing its index here as well.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            );
        // The root lives in slot 0 because it has no id entry in the table.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than OR, because 0x1 is the only flag this layout
                // uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // There are no observed fields, so no change is ever reported and no rebind is triggered
        // from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
