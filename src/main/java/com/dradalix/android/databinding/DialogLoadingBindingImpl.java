/*
 * Binding object for dialog_loading, which has no variables and one included layout. The
 * constructor maps the root into slot 0 and the include's root, found by R.id.loading, into slot
 * 1, binds that view with LayoutLoadingBinding and registers it as a contained binding.
 * Invalidation, pending checks, the lifecycle owner and execution are then passed down to the
 * included binding, so the pair rebinds together.
 */
package com.dradalix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dradalix.android.R;

/**
 * Stands in for the data-binding implementation generated for layout/dialog_loading.xml (root tag
 * layout/dialog_loading_0); DataBinderMapperImpl creates it.
 */
public class DialogLoadingBindingImpl extends DialogLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by id, so the layout needs no binding_N tags.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array; slot 0 is always the root.
        sViewsWithIds.put(R.id.loading, 1);
    }
    @NonNull
    private final View mboundView0;

    private long mDirtyFlags = -1L;

    public DialogLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the loading include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Included layouts are mapped by their <include> id and bound through their own class, so
        // their order inside the layout does not matter.
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? LayoutLoadingBinding.bind((View) bindings[1], bindingComponent) : null
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include as a child so this binding owns its rebinds.
        setContainedBinding(this.loading);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Dirtying this binding also dirties the include, so one rebind covers both.
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here too.
        if (loading.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so LiveData in the include observes the same owner.
        loading.setLifecycleOwner(lifecycleOwner);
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
        // Runs the include's pending bindings during this binding's pass.
        executeBindingsOn(loading);
    }
}
