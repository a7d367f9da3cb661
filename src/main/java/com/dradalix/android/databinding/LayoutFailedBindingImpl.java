/*
 * Concrete binding for layout_failed that applies the color variable to all three child views.
 * setColor and invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock, resolves color as a color resource against the
 * root's context, and writes the result to both texts and the icon tint. The flag mapping at the
 * end gives bit 0x1 to color and bit 0x2 to a full invalidation.
 */
package com.dradalix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutFailedBindingImpl extends LayoutFailedBinding  {

    /**
     * Both tables are null because there are no included layouts and no views found by id alone;
     * mapBindings locates all four views through their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so a pass is pending even before the constructor's invalidateAll
     * narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutFailedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the array size: slot 0 is the root ConstraintLayout and slots 1 to 3 are
        // the three views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were needed only for mapBindings to find these views; clearing them leaves the
        // tags free once mapping is done.
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.refreshIcon.setTag(null);
        this.refreshMessage.setTag(null);
        // Stores this binding on the root so later lookups of the view return the same binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1, but 0x2 alone still passes
                // the 0x3 test in executeBindings.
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
        boolean variableSet = true;
        // Only variable id 1 is routed to setColor, and a non-Integer value fails the cast. Any
        // other id returns false so the caller knows the variable was not consumed.
        if (1 == variableId) {
            setColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColor(@Nullable java.lang.Integer Color) {
        this.mColor = Color;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of bindable property id 1 before the views are refreshed on the
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the superclass is given zero observed local fields, so no field
        // change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together, so a setColor that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer color = mColor;
        int colorInstanceGetColorContextColor = 0;

        // Mask 0x3 covers both bits, so a color change and a full invalidation take the same path.
        // For example, after setColor alone the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // The Integer is used as a color resource id, which ContextCompat.getColor below
                // turns into an ARGB value for the current theme.
                if (color != null) {
                    // read color.intValue()
                    colorInstanceGetColorContextColor = color.intValue();
                }


                // read androidx.core.content.ContextCompat.getColor(getRoot().getContext(), color.intValue())
                colorInstanceGetColorContextColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), colorInstanceGetColorContextColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.message.setTextColor(colorInstanceGetColorContextColor);
            this.refreshMessage.setTextColor(colorInstanceGetColorContextColor);
            // setImageTintList exists only from API 21, so on older builds the icon keeps its own
            // tint while both texts still change color.
            if (getBuildSdkInt() >= 21) {
                this.refreshIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorInstanceGetColorContextColor));
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): color
        flag 1 (0x2L): null
    flag mapping end*/
}
