/*
 * Binds the portrait sw600dp variant of fragment_pay by inheriting the landscape sw600dp
 * implementation unchanged, so both orientations map the same views and behave the same way.
 */
package com.dradalix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Stands in for the data-binding implementation generated for layout-sw600dp-port/fragment_pay.xml
 * (root tag layout-sw600dp-port/fragment_pay_0). That variant has the same slots, includes and
 * classes as the sw600dp-land one, so it reuses FragmentPayBindingSw600dpLandImpl under the name
 * DataBinderMapperImpl asks for.
 */
public class FragmentPayBindingSw600dpPortImpl extends FragmentPayBindingSw600dpLandImpl {

    /**
     * Passes both arguments straight through; all view lookup, tagging and the first invalidation
     * happen in the superclass constructor.
     */
    public FragmentPayBindingSw600dpPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
