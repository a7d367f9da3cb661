/*
 * Callable that returns the ViewModelStore of the lazily resolved owner.
 */
package com.dradalix.android.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PayFragmentStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading value resolves the lazy owner on first call. Later calls reuse the same owner.
        return ownerDelegate.value.viewModelStore
    }
}
