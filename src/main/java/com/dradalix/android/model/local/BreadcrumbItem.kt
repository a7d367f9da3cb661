/*
 * Pairs a display name with an id that may be null.
 */
package com.dradalix.android.model.local

import java.util.UUID

data class BreadcrumbItem(val id: UUID?, val name: String)
