/*
 * Concrete menu binding. mapBindings gathers the root and fifteen views with ids into a 16-slot
 * array, and the private constructor passes them to the fields of LayoutHomeMenuBinding and tags
 * the root with this binding. A long of dirty flags, under this object's lock, tracks pending
 * rebinds. The first rebind is requested during construction, and executeBindings clears the flag
 * without touching any view, so hasPendingBindings then returns false until invalidateAll is
 * called again.
 */
package com.dradalix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradalix.android.R;
import com.dradalix.android.ui.component.EmptySubmitSearchView;
import com.google.android.material.button.MaterialButton;

public class LayoutHomeMenuBindingImpl extends LayoutHomeMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the bindings array; 0 is the root, so the ids take 1 to 15, and
        // menu_search at 3, for example, is cast to EmptySubmitSearchView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu, 1);
        sViewsWithIds.put(R.id.top_separator, 2);
        sViewsWithIds.put(R.id.menu_search, 3);
        sViewsWithIds.put(R.id.menu_breadcrumb, 4);
        sViewsWithIds.put(R.id.menu_back, 5);
        sViewsWithIds.put(R.id.category_list, 6);
        sViewsWithIds.put(R.id.item_list, 7);
        sViewsWithIds.put(R.id.filtered_list, 8);
        sViewsWithIds.put(R.id.empty_search_layout, 9);
        sViewsWithIds.put(R.id.empty_search_message, 10);
        sViewsWithIds.put(R.id.empty_search_btn, 11);
        sViewsWithIds.put(R.id.cover_layout, 12);
        sViewsWithIds.put(R.id.disable_layout, 13);
        sViewsWithIds.put(R.id.cover_image, 14);
        sViewsWithIds.put(R.id.cover_text, 15);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutHomeMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers the root plus the fifteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutHomeMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order rather than slot order:
        // category_list from slot 6 comes first and top_separator from slot 2 comes last.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[6]
            , (AppCompatImageView) bindings[14]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[15]
            , (ConstraintLayout) bindings[13]
            , (MaterialButton) bindings[11]
            , (ConstraintLayout) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (MaterialButton) bindings[5]
            , (RecyclerView) bindings[4]
            , (EmptySubmitSearchView) bindings[3]
            , (View) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // After the tag is cleared, setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags from all ones to 0x1 and requests a rebind; hasPendingBindings stays true
        // until executeBindings runs.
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
        // Every variable id is reported as set, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as the write in invalidateAll means a concurrent invalidate
        // either lands before the clear or leaves the flag set, with its own rebind requested.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
