/*
 * Pairs an App with version strings, an integer is_force value and an optional description.
 */
package com.dradalix.android.model.result

import java.util.UUID

data class AppUpdate(
    val id: Int,
    val uuid: UUID,
    val app_version: String,
    val app_version_name: String,
    val is_force: Int,
    val description: String?,
    val app: App
)
