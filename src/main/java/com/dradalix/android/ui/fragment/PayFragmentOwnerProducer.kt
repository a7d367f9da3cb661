/*
 * Callable that delegates to the given owner-producing function on each call. It adds no caching
 * of its own.
 */
package com.dradalix.android.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class PayFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
