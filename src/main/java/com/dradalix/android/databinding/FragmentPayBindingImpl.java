/*
 * Binds the 52 slots of the payment screen layout to FragmentPayBinding's view fields and keeps
 * the two included layouts, payment context and loading, in step with it. The static tables tell
 * mapBindings where each view and include sits. The constructor casts those slots, registers both
 * includes and marks everything dirty. invalidateAll, onChangePaymentContext and executeBindings
 * share mDirtyFlags under a lock on this: the first two set bits, and executeBindings takes and
 * clears them, colors the loading view on a full rebind, then flushes both includes. Lifecycle
 * owner and pending state are passed down to, or read from, both includes.
 */
package com.dradalix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradalix.android.R;

public class FragmentPayBindingImpl extends FragmentPayBinding {

    /**
     * Include table: each entry pairs the slot of the parent view with the slot its included
     * binding fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes in the bindings array. For example, R.id.amount goes to 18,
     * which the private constructor casts to PriceEditText, so ids and casts must stay aligned.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 52 must match the count passed to mapBindings in the public constructor. Slots 0 to 3
        // hold the root, the loading holder and the two includes, and slots 4 to 51 come from
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(52);
        // layout_payment_context sits inside slot 0, the root, and its binding lands in slot 2.
        // The next call puts layout_loading inside slot 1, and its binding lands in slot 3.
        sIncludes.setIncludes(0, new String[]{"layout_payment_context"},
                new int[]{2}, new int[]{R.layout.layout_payment_context});
        sIncludes.setIncludes(1, new String[]{"layout_loading"},
                new int[]{3}, new int[]{R.layout.layout_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_list, 4);
        sViewsWithIds.put(R.id.top_separator, 5);
        sViewsWithIds.put(R.id.main_holder, 6);
        sViewsWithIds.put(R.id.payment_holder, 7);
        sViewsWithIds.put(R.id.payment_name, 8);
        sViewsWithIds.put(R.id.pay_method_label, 9);
        sViewsWithIds.put(R.id.pay_method_list, 10);
        sViewsWithIds.put(R.id.cash_amount_label, 11);
        sViewsWithIds.put(R.id.cash_dots, 12);
        sViewsWithIds.put(R.id.cash_amount, 13);
        sViewsWithIds.put(R.id.cash_not_enough_message, 14);
        sViewsWithIds.put(R.id.cash_minus_label, 15);
        sViewsWithIds.put(R.id.amount_label, 16);
        sViewsWithIds.put(R.id.pay_amount_dots, 17);
        sViewsWithIds.put(R.id.amount, 18);
        sViewsWithIds.put(R.id.change_equal_label, 19);
        sViewsWithIds.put(R.id.change_label, 20);
        sViewsWithIds.put(R.id.change_dots, 21);
        sViewsWithIds.put(R.id.change, 22);
        sViewsWithIds.put(R.id.country_code, 23);
        sViewsWithIds.put(R.id.phone_number_layout, 24);
        sViewsWithIds.put(R.id.phone_number, 25);
        sViewsWithIds.put(R.id.invoice_phone_number, 26);
        sViewsWithIds.put(R.id.invoice_status, 27);
        sViewsWithIds.put(R.id.qr_image, 28);
        sViewsWithIds.put(R.id.delete_btn, 29);
        sViewsWithIds.put(R.id.save_btn, 30);
        sViewsWithIds.put(R.id.cash_group, 31);
        sViewsWithIds.put(R.id.chicpay_group, 32);
        sViewsWithIds.put(R.id.payment_done_holder, 33);
        sViewsWithIds.put(R.id.payment_done_icon, 34);
        sViewsWithIds.put(R.id.payment_done_message, 35);
        sViewsWithIds.put(R.id.payment_done_description, 36);
        sViewsWithIds.put(R.id.done_print_btn, 37);
        sViewsWithIds.put(R.id.done_btn, 38);
        sViewsWithIds.put(R.id.move_to_history, 39);
        sViewsWithIds.put(R.id.payment_unpaid_holder, 40);
        sViewsWithIds.put(R.id.payment_unpaid_icon, 41);
        sViewsWithIds.put(R.id.payment_unpaid_message, 42);
        sViewsWithIds.put(R.id.payment_unpaid_positions, 43);
        sViewsWithIds.put(R.id.payment_add_holder, 44);
        sViewsWithIds.put(R.id.bottom_separator, 45);
        sViewsWithIds.put(R.id.total_price, 46);
        sViewsWithIds.put(R.id.paid_price, 47);
        sViewsWithIds.put(R.id.balance_wrapper, 48);
        sViewsWithIds.put(R.id.balance_price, 49);
        sViewsWithIds.put(R.id.pending_price, 50);
        sViewsWithIds.put(R.id.close_btn, 51);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the loading include in slot 3. It is invalidated, checked for pending work, given
     * the lifecycle owner and flushed alongside paymentContext in every pass.
     */
    @NonNull
    private final com.dradalix.android.databinding.LayoutLoadingBinding mboundView1;

    // 0x1: paymentContext changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    /**
     * Fills the 52-slot array from the inflated root using both static tables and hands it to the
     * private constructor.
     */
    public FragmentPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast in the argument order the superclass constructor takes. The 1 after root
     * is the number of observed local fields, matching the single localFieldId 0 that
     * onFieldChange handles.
     */
    private FragmentPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.dradalix.android.ui.component.PriceEditText) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[48]
                , (android.view.View) bindings[45]
                , (com.dradalix.android.ui.component.PriceEditText) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.constraintlayout.widget.Group) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.constraintlayout.widget.Group) bindings[32]
                , (com.google.android.material.button.MaterialButton) bindings[51]
                , (com.hbb20.CountryCodePicker) bindings[23]
                , (com.google.android.material.button.MaterialButton) bindings[29]
                , (com.google.android.material.button.MaterialButton) bindings[38]
                , (com.google.android.material.button.MaterialButton) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.core.widget.NestedScrollView) bindings[6]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[39]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
                , (com.dradalix.android.databinding.LayoutPaymentContextBinding) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
                , (com.google.android.material.textfield.TextInputEditText) bindings[25]
                , (com.google.android.material.textfield.TextInputLayout) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
                , (com.google.android.material.button.MaterialButton) bindings[30]
                , (android.view.View) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
        );
        // Clears the tags that mapBindings read to locate these views.
        this.loadingHolder.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 has to be assigned before invalidateAll runs at the end, because
        // invalidateAll calls into it directly.
        this.mboundView1 = (com.dradalix.android.databinding.LayoutLoadingBinding) bindings[3];
        // Links both includes to this binding as their container.
        setContainedBinding(this.mboundView1);
        setContainedBinding(this.paymentContext);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so pending flags of 0x1 become 0x2, not 0x3.
            mDirtyFlags = 0x2L;
        }
        // Both includes are invalidated too, so the pass that requestRebind schedules refreshes
        // them as well.
        paymentContext.invalidateAll();
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then each include in turn. Any dirty one
        // makes the whole binding report pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (paymentContext.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes so their observers follow this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        paymentContext.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, paymentContext, is tracked. Any other id returns false, telling the
        // caller that no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangePaymentContext((com.dradalix.android.databinding.LayoutPaymentContextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePaymentContext(LayoutPaymentContextBinding PaymentContext, int fieldId) {
        // Only fieldId 0 marks the include dirty, turning flags 0x0 into 0x1, and returning true
        // asks for a rebind. Other field ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and resets the flags under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being wiped here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit sets the loading color. With flags 0x1, 0x1 & 0x2 is 0, so this
        // is skipped and only the includes below run.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setColor(R.color.primary);
        }
        // Runs each include's pending bindings within this pass instead of leaving them for a
        // separate pass.
        executeBindingsOn(paymentContext);
        executeBindingsOn(mboundView1);
    }
}
