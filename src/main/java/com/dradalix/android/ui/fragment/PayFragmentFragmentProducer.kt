/*
 * Callable that returns the same fragment instance it was given, on every call.
 */
package com.dradalix.android.ui.fragment

import androidx.fragment.app.Fragment

class PayFragmentFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
