package com.dradalix.android.utility

/**
 * Client crash event.
 */
data class CrashEvent(
    val id: String,
    val actor_id: String,
    val branch_id: String,
    val app: String,
    val version: String,
    val version_code: Int,
    val android_api: Int,
    val screen: String,
    val exception_class: String,
    val frames: List<String>,
    val occurred_at: String,
)
