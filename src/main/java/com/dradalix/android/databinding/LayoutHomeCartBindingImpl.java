/*
 * Builds the binding for the cart layout: the constructor has the data binding library collect the
 * root and twenty views with ids into a 21-slot array, passes each slot to the parent constructor,
 * and registers itself on the root view. Rebind state is one long of dirty flags guarded by this
 * object's monitor. invalidateAll sets it and schedules a rebind, hasPendingBindings reports it,
 * and executeBindings only clears it, writing nothing to any view.
 */
package com.dradalix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;

public class LayoutHomeCartBindingImpl extends LayoutHomeCartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot; slot 0 is kept for the root, so ids start at 1, and
        // continue_btn at 20 is the highest.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cart_type, 1);
        sViewsWithIds.put(R.id.top_separator, 2);
        sViewsWithIds.put(R.id.order_row_list_layout, 3);
        sViewsWithIds.put(R.id.order_row_list, 4);
        sViewsWithIds.put(R.id.cover_layout, 5);
        sViewsWithIds.put(R.id.new_eatin_order, 6);
        sViewsWithIds.put(R.id.new_takeout_order, 7);
        sViewsWithIds.put(R.id.new_delivery_order, 8);
        sViewsWithIds.put(R.id.middle_separator, 9);
        sViewsWithIds.put(R.id.footer_section, 10);
        sViewsWithIds.put(R.id.comment, 11);
        sViewsWithIds.put(R.id.delivery_date, 12);
        sViewsWithIds.put(R.id.subtotal_separator, 13);
        sViewsWithIds.put(R.id.subtotal_price, 14);
        sViewsWithIds.put(R.id.discount_price, 15);
        sViewsWithIds.put(R.id.service_price, 16);
        sViewsWithIds.put(R.id.delivery_price, 17);
        sViewsWithIds.put(R.id.total_separator, 18);
        sViewsWithIds.put(R.id.total_price, 19);
        sViewsWithIds.put(R.id.continue_btn, 20);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutHomeCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root at index 0 plus slots 1 to 20, so every slot in
        // sViewsWithIds must stay below 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutHomeCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable objects are watched; the casts follow the parent
        // constructor's parameter order, not slot order, so cart_type from slot 1 comes first and
        // continue_btn from slot 20 comes third.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatEditText) bindings[11]
            , (MaterialButton) bindings[20]
            , (LinearLayoutCompat) bindings[5]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[15]
            , (ConstraintLayout) bindings[10]
            , (View) bindings[9]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[7]
            , (RecyclerView) bindings[4]
            , (CardView) bindings[3]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[14]
            , (View) bindings[13]
            , (View) bindings[2]
            , (AppCompatTextView) bindings[19]
            , (View) bindings[18]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root view's tag, and setRootTag then records this binding on the root so the
        // library can find the binding from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1, replacing their all-ones start value, and requests the first
        // rebind.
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
        // Any variable id is reported as set, and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 under the lock is the whole rebind; after it, hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
