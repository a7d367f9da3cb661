package com.dradalix.android.utility

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

/**
 * Opens URIs in a browser; failures to start the activity are ignored.
 */
object UriHelper {
    /**
     * Any exception from starting the activity, such as no app handling the URI, is swallowed and
     * nothing opens.
     */
    fun Uri?.openInBrowser(context: Context) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, this)
            ContextCompat.startActivity(context, intent, null)
        } catch (_: Exception) {
        }
    }
    fun String.openInBrowser(context: Context) {
        Uri.parse(this).openInBrowser(context)
    }
}
