/*
 * Holds an app's id, UUID and optional platform, name, description and URL.
 */
package com.dradalix.android.model.result

import java.util.UUID

data class App(
    val id: Int,
    val uuid: UUID,
    val platform: String?,
    val app_name: String?,
    val app_description: String?,
    val app_url: String?,
)
