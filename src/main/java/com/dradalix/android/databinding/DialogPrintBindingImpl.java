/*
 * Concrete binding for dialog_print. Static tables describe a 19-slot array: slot 0 is the root
 * FrameLayout, slot 1 is a ConstraintLayout that includes layout_loading into slot 4, and the
 * remaining slots are views found by id. The constructor wraps slots 2 and 3 as RowChangeBinding,
 * stores everything through the superclass, and registers the loading binding as contained. Bit
 * 0x2 marks a full invalidation and bit 0x1 marks a change in historyLoading. executeBindings sets
 * the loading color only on a full invalidation and always runs the nested pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all pass through to historyLoading.
 */
package com.dradalix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradalix.android.BR;
import com.dradalix.android.R;

public class DialogPrintBindingImpl extends DialogPrintBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 19 slots: indexes 0 to 18, the highest being print_btn at 18.
        sIncludes = new IncludedLayouts(19);
        // Inside the view in slot 1, an include tagged layout_loading goes into slot 4 and is
        // built from R.layout.layout_loading, so slot 4 holds a binding, not a view.
        sIncludes.setIncludes(1, 
            new String[] {"layout_loading"},
            new int[] {4},
            new int[] {R.layout.layout_loading});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 hold the root views of the two change rows; they are wrapped into
        // RowChangeBinding in the constructor.
        sViewsWithIds.put(R.id.final_change_layout, 2);
        sViewsWithIds.put(R.id.initial_change_layout, 3);
        sViewsWithIds.put(R.id.history_holder, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.rows_list, 7);
        sViewsWithIds.put(R.id.comment, 8);
        sViewsWithIds.put(R.id.delivery_date, 9);
        sViewsWithIds.put(R.id.time, 10);
        sViewsWithIds.put(R.id.start_separator, 11);
        sViewsWithIds.put(R.id.start_guideline, 12);
        sViewsWithIds.put(R.id.change_list, 13);
        sViewsWithIds.put(R.id.open_cash_box, 14);
        sViewsWithIds.put(R.id.footer_section, 15);
        sViewsWithIds.put(R.id.cancel_btn, 16);
        sViewsWithIds.put(R.id.printer_list, 17);
        sViewsWithIds.put(R.id.print_btn, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public DialogPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DialogPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, because historyLoading is observed as local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (bindings[2] != null) ? RowChangeBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.dradalix.android.databinding.LayoutLoadingBinding) bindings[4]
            , (bindings[3] != null) ? RowChangeBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Makes the loading binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.historyLoading);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The container that holds the include is kept so its tag can be cleared as well.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, not 0x1, because the nested binding is invalidated directly on
                // the next line rather than through its change flag.
                mDirtyFlags = 0x2L;
        }
        // Without this the loading view would not pick up its color again after a full
        // invalidation.
        historyLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the nested binding counts as pending here, even when this binding's
        // own flags are clear.
        if (historyLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested binding follows the same lifecycle as this one.
        historyLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // 0 is the local field index of historyLoading, the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeHistoryLoading((com.dradalix.android.databinding.LayoutLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistoryLoading(com.dradalix.android.databinding.LayoutLoadingBinding HistoryLoading, int fieldId) {
        switch (fieldId) {
            // BR._all means the whole nested binding changed. Bit 0x1 records that, and returning
            // true asks the runtime to rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock, so an invalidation that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on a full invalidation. For example, dirtyFlags 0x2 after the constructor sets
        // the color, but 0x1 alone from a change in historyLoading skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.historyLoading.setColor(R.color.primary);
        }
        // Runs the nested binding's pending work in every pass, whichever bits were set.
        executeBindingsOn(historyLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): historyLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
