package com.dradalix.android.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the ViewModelStore of the lazily resolved owner.
class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Lazy resolves the owner on first use only, then reuses it.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
