/*
 * Resolves string and color resource ids through the injected application context. Colors are read
 * through ContextCompat.
 */
package com.dradalix.android.utility

import android.content.Context
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResourcesProvider @Inject constructor(@ApplicationContext private val context: Context) {
    fun getString(stringResId: Int): String {
        return context.getString(stringResId)
    }

    fun getColor(colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }
}
