/*
 * Immutable data holder for a user's device record, in which only the device and app details may
 * be null.
 */
package com.dradalix.android.model.result

data class UserDevice(
    val id: Int,
    val user_agent: String,
    val device_model: String?,
    val device_version: String?,
    val app_name: String?,
    val app_version: String?,
    val user_ip: String,
    val logined_at: String
)
