/*
 * Callable that chooses the ViewModelProvider.Factory for the pay screen. It reads the lazily
 * resolved owner first and uses the fragment only as a fallback.
 */
package com.dradalix.android.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Prefers the owner's default factory and falls back to the fragment's.
class PayFragmentFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = ownerDelegate.value
        // An owner that does not expose a default factory, such as a bare ViewModelStoreOwner,
        // falls through to the fragment's factory.
        val factory = owner as? HasDefaultViewModelProviderFactory
        if (factory != null) {
            return factory.defaultViewModelProviderFactory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
