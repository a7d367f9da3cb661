/*
 * Turns system network callbacks into a stream of connectivity models for as long as the LiveData
 * has active observers. onActive seeds a value from NetworkHelper and then registers for networks
 * that have the internet capability. onAvailable and onLost keep a set of those networks, and the
 * device counts as connected while the set is nonempty. publish builds a model from that flag and
 * the transport of the active network, drops it if it equals the last one sent, and posts it, so
 * values from callback threads reach observers on the main thread. onInactive unregisters the
 * callback.
 */
package com.dradalix.android.livedata

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import com.dradalix.android.model.local.ConnectivityModel
import com.dradalix.android.utility.NetworkHelper

/**
 * The connectivity LiveData that MainActivity observes. While observed it
 * follows the networks that offer internet; type is the ConnectivityManager.TYPE_* of the active
 * network, or -1 when there is none. Equal states are not emitted twice.
 */
class ConnectionLiveData private constructor(private val context: Context) : LiveData<ConnectivityModel>() {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Guarded by its own lock because the callbacks run off the main thread. It holds every
     * internet network, so losing one of two still leaves the device connected.
     */
    private val networks = HashSet<Network>()
    /**
     * The last model posted, guarded by this. It is checked and set inside one block so that two
     * threads cannot both post the same state.
     */
    private var last: ConnectivityModel? = null

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Any new internet network means connected, whatever else is in the set.
            publish(synchronized(networks) { networks.add(network); true })
        }

        override fun onLost(network: Network) {
            // Example: Wi-Fi and cellular are both up and Wi-Fi is lost. The set still holds
            // cellular, so publish(true) reports the type of whichever network is active now.
            publish(synchronized(networks) { networks.remove(network); networks.isNotEmpty() })
        }
    }

    override fun onActive() {
        // Clears networks left over from an earlier active period, because no onLost arrives while
        // the callback is unregistered.
        synchronized(networks) { networks.clear() }
        // Callbacks only report changes, so the first value comes from the active network.
        publish(NetworkHelper.isInternetAvailable(context))
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Registration comes after the seed value. Any onAvailable for networks that are already
        // up is therefore published later, and publish drops it if it is equal.
        connectivityManager.registerNetworkCallback(request, callback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    private fun publish(isConnected: Boolean) {
        // The type is looked up only when connected, so a disconnected model always carries -1.
        val model = ConnectivityModel(if (isConnected) activeType() else -1, isConnected)
        synchronized(this) {
            // Equality here is the model's equals, so repeating the same type and flag posts
            // nothing.
            if (model == last) return
            last = model
        }
        postValue(model)
    }

    private fun activeType(): Int {
        // With no active network, or no capabilities for it, the result is -1 even when
        // isConnected is true.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return -1
        return when {
            // The order of checks matters: a network with several transports is reported as Wi-Fi
            // first, then cellular, then ethernet.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityManager.TYPE_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityManager.TYPE_MOBILE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectivityManager.TYPE_ETHERNET
            else -> -1
        }
    }

    companion object {
        /**
         * Only the application context is kept, so the LiveData never holds on to the activity
         * that creates it.
         */
        fun init(context: Context): ConnectionLiveData = ConnectionLiveData(context.applicationContext)
    }
}
