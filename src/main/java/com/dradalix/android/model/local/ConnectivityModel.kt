/*
 * Pairs an integer connection type with a connected flag.
 */
package com.dradalix.android.model.local

data class ConnectivityModel(val type: Int, val isConnected: Boolean)
