/*
 * Concrete binding for the waiter recent orders layout. A 9-slot array from mapBindings holds the
 * LinearLayout root and eight views with ids, and the private constructor hands them to the
 * parent's fields. It tags the root with itself and requests a first rebind. The long of dirty
 * flags, read and written under this object's lock, is then cleared by executeBindings without
 * updating any view.
 */
package com.dradalix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradalix.android.R;
import com.google.android.material.button.MaterialButton;

public class LayoutHomeWaiterRecentOrdersBindingImpl extends LayoutHomeWaiterRecentOrdersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eight ids take slots 1 to 8 after the root at 0; total_price at slot 1, for example,
        // becomes the parent's totalPrice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.total_price, 1);
        sViewsWithIds.put(R.id.continue_btn, 2);
        sViewsWithIds.put(R.id.recent_orders_btn, 3);
        sViewsWithIds.put(R.id.orders_history_btn, 4);
        sViewsWithIds.put(R.id.subtotal_price, 5);
        sViewsWithIds.put(R.id.discount_price, 6);
        sViewsWithIds.put(R.id.service_price, 7);
        sViewsWithIds.put(R.id.delivery_price, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutHomeWaiterRecentOrdersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root plus eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutHomeWaiterRecentOrdersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three arguments are null, so bottomSeparator, footerSection and totalSeparator hold null
        // on this binding, and code reading them through this class gets null.
        super(bindingComponent, root, 0
            , null
            , (MaterialButton) bindings[2]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[6]
            , null
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[3]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            , null
            );
        // The root is cast to LinearLayout, so the layout's root element must be one or the cast
        // throws.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags become 0x1, replacing the all-ones start value, and a rebind is queued right
        // away.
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
            // Clearing the flags is the whole rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
