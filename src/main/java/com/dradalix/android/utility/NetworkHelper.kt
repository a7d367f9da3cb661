/*
 * Looks up the ConnectivityManager and the capabilities of its active network, and answers false
 * if either is missing.
 */
package com.dradalix.android.utility

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The network helper of SplashViewModel and SyncWorker. It only reports
 * whether the active network is a Wi-Fi, cellular or ethernet link; it sends nothing.
 */
object NetworkHelper {

    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // With no active network, getNetworkCapabilities returns null and the answer is false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        // Only the transport is checked: a Wi-Fi link with no working internet still counts, while
        // VPN-only or Bluetooth transports do not.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}
