/*
 * Connects the 52 slots of the payment screen layout to FragmentPayBinding's view fields while
 * driving the included payment context and loading layouts. mapBindings fills the slots from two
 * static tables, and the constructor casts them, registers the includes and invalidates
 * everything. mDirtyFlags, guarded by synchronized blocks on this, is written by invalidateAll and
 * onChangePaymentContext and drained by executeBindings. On a full rebind, executeBindings colors
 * the loading view, and it always flushes both includes. The lifecycle owner and the pending-work
 * check are delegated to both includes as well.
 */
package com.dradalix.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradalix.android.R;

public class FragmentPayBindingSw600dpLandImpl extends FragmentPayBinding {

    /**
     * Include table: for each parent slot it records which slot receives the included layout's
     * binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table. For example, R.id.close_btn maps to 51, which the private constructor
     * casts to MaterialButton, so each value here must agree with the cast reading that slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 52 here must equal the slot count given to mapBindings. Slots 0 to 3 are root,
        // loading holder and the two include bindings, and 4 to 51 are filled by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(52);
        // layout_payment_context, inside root slot 0, fills slot 2. The call below places
        // layout_loading, inside slot 1, into slot 3.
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
     * Binding of the loading include in slot 3. It is refreshed, queried and flushed together with
     * paymentContext everywhere the flags are handled.
     */
    @NonNull
    private final com.dradalix.android.databinding.LayoutLoadingBinding mboundView1;

    // 0x1: paymentContext changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    /**
     * Builds the 52-slot array from root with both static tables, then delegates to the private
     * constructor.
     */
    public FragmentPayBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    /**
     * Slots are cast in the argument order of the superclass constructor. The 1 passed after root
     * is the count of observed local fields, here only paymentContext as localFieldId 0.
     */
    private FragmentPayBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Removes the tags that mapBindings used to find these views.
        this.loadingHolder.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This assignment must come before invalidateAll below, which calls mboundView1 directly.
        this.mboundView1 = (com.dradalix.android.databinding.LayoutLoadingBinding) bindings[3];
        // Links both includes to this binding as their container.
        setContainedBinding(this.mboundView1);
        setContainedBinding(this.paymentContext);
        // Attaches this binding to the root view so the view can lead back to it.
        setRootTag(root);
        // Overwrites the starting -1 flags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment: pending flags of 0x1 turn into 0x2, not 0x3.
            mDirtyFlags = 0x2L;
        }
        // Invalidates both includes as well, so the pass requested next refreshes them too.
        paymentContext.invalidateAll();
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if its own flags are nonzero, or else if either include has pending
        // bindings, checked in that order.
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
        // Hands the same owner to both includes so their observers share this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        paymentContext.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, paymentContext, is handled. Any other id returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangePaymentContext((com.dradalix.android.databinding.LayoutPaymentContextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePaymentContext(LayoutPaymentContextBinding PaymentContext, int fieldId) {
        // fieldId 0 sets the 0x1 bit, for example flags 0x0 become 0x1, and returns true to
        // request a rebind. Other field ids return false without touching the flags.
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
        // Reads and clears the flags in one locked step, so a change arriving while binding runs
        // leaves new bits for a later pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The loading color is set only when the full-rebind bit is present. With flags 0x1, 0x1 &
        // 0x2 is 0, so only the include flushes below run.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setColor(R.color.primary);
        }
        // Executes each include's pending bindings in this same pass rather than waiting for their
        // own.
        executeBindingsOn(paymentContext);
        executeBindingsOn(mboundView1);
    }
}
