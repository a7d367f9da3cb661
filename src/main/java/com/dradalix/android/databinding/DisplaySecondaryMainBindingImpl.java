/*
 * Concrete binding for display_secondary_main. The public constructor calls mapBindings, which
 * walks the inflated tree once and fills a 55-slot array. Slot 0 holds the root
 * LinearLayoutCompat, and slots 1 to 54 hold the views listed in sViewsWithIds. The private
 * constructor casts each slot and passes it to the base-class fields. With no layout variables or
 * observed fields, the rest of the class only manages one dirty flag: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.dradalix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dradalix.android.R;

/**
 * Built by the data-binding runtime when the layout is inflated or bound through the base-class
 * methods.
 */
public class DisplaySecondaryMainBindingImpl extends DisplaySecondaryMainBinding {

    /**
     * Null because the layout has no include tags to resolve into nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Every slot number is unique and lies
     * between 1 and 54, because slot 0 is kept for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.cart_container maps to slot 1, and the private constructor passes
        // bindings[1] as the cartContainer argument.
        sViewsWithIds.put(R.id.cart_container, 1);
        sViewsWithIds.put(R.id.order_row_list_layout, 2);
        sViewsWithIds.put(R.id.order_row_list, 3);
        sViewsWithIds.put(R.id.cart_guideline, 4);
        sViewsWithIds.put(R.id.cart_separator, 5);
        sViewsWithIds.put(R.id.footer_section, 6);
        sViewsWithIds.put(R.id.cart_comment, 7);
        sViewsWithIds.put(R.id.cart_delivery_date, 8);
        sViewsWithIds.put(R.id.cart_subtotal_separator, 9);
        sViewsWithIds.put(R.id.cart_subtotal_price, 10);
        sViewsWithIds.put(R.id.cart_discount_price, 11);
        sViewsWithIds.put(R.id.cart_service_price, 12);
        sViewsWithIds.put(R.id.cart_delivery_price, 13);
        sViewsWithIds.put(R.id.cart_total_separator, 14);
        sViewsWithIds.put(R.id.cart_total_price, 15);
        sViewsWithIds.put(R.id.pay_container, 16);
        sViewsWithIds.put(R.id.pay_end_separator, 17);
        sViewsWithIds.put(R.id.pay_end_guideline, 18);
        sViewsWithIds.put(R.id.pay_total_price, 19);
        sViewsWithIds.put(R.id.pay_paid_price, 20);
        sViewsWithIds.put(R.id.pay_balance_price, 21);
        sViewsWithIds.put(R.id.pay_pending_price, 22);
        sViewsWithIds.put(R.id.pay_main_holder, 23);
        sViewsWithIds.put(R.id.payment_holder, 24);
        sViewsWithIds.put(R.id.payment_name, 25);
        sViewsWithIds.put(R.id.pay_method_label, 26);
        sViewsWithIds.put(R.id.pay_method_list, 27);
        sViewsWithIds.put(R.id.cash_amount_label, 28);
        sViewsWithIds.put(R.id.cash_dots, 29);
        sViewsWithIds.put(R.id.cash_amount, 30);
        sViewsWithIds.put(R.id.cash_not_enough_message, 31);
        sViewsWithIds.put(R.id.cash_minus_label, 32);
        sViewsWithIds.put(R.id.amount_label, 33);
        sViewsWithIds.put(R.id.pay_amount_dots, 34);
        sViewsWithIds.put(R.id.amount, 35);
        sViewsWithIds.put(R.id.change_equal_label, 36);
        sViewsWithIds.put(R.id.change_label, 37);
        sViewsWithIds.put(R.id.change_dots, 38);
        sViewsWithIds.put(R.id.change, 39);
        sViewsWithIds.put(R.id.invoice_phone_number, 40);
        sViewsWithIds.put(R.id.invoice_status, 41);
        sViewsWithIds.put(R.id.qr_image, 42);
        sViewsWithIds.put(R.id.cash_group, 43);
        sViewsWithIds.put(R.id.chicpay_group, 44);
        sViewsWithIds.put(R.id.payment_done_holder, 45);
        sViewsWithIds.put(R.id.payment_done_icon, 46);
        sViewsWithIds.put(R.id.payment_done_message, 47);
        sViewsWithIds.put(R.id.payment_unpaid_holder, 48);
        sViewsWithIds.put(R.id.payment_unpaid_icon, 49);
        sViewsWithIds.put(R.id.payment_unpaid_message, 50);
        sViewsWithIds.put(R.id.welcome_container, 51);
        sViewsWithIds.put(R.id.welcome_message, 52);
        sViewsWithIds.put(R.id.powered_by_message, 53);
        // 54 is the highest slot, so with the root in slot 0 the array needs 55 entries, which is
        // the count passed to mapBindings.
        sViewsWithIds.put(R.id.dradalix_message, 54);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public DisplaySecondaryMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 55 must cover every slot in sViewsWithIds; a slot at or above it would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its declared view type; a layout whose view at that id has another type
     * throws ClassCastException here.
     */
    private DisplaySecondaryMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since the layout observes nothing.
        super(bindingComponent, root, 0
            , (com.dradalix.android.ui.component.PriceEditText) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[14]
            , (com.dradalix.android.ui.component.PriceEditText) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.constraintlayout.widget.Group) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.view.View) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            );
        // The root is not one of the base-class fields, so it is kept here as the only view this
        // subclass holds itself.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag on the root after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the data-binding utilities can find the binding
        // again from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is nothing to track per variable; this
                // replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Requests a rebind, which the data-binding runtime schedules rather than running here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll and executeBindings, so the flag is read
        // consistently across threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since there are no expressions to evaluate; after
        // it, hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
