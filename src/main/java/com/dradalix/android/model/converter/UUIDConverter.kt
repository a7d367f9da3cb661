/*
 * Converts between a UUID and its string form, passing null through in both directions.
 */
package com.dradalix.android.model.converter

import java.util.UUID
import javax.inject.Inject

class UUIDConverter @Inject constructor() {
    fun toUUID(uuid: String?): UUID? {
        // Null, empty or blank text yields null; any other text must parse as a UUID, or
        // fromString throws.
        return if (uuid.isNullOrBlank()) null else UUID.fromString(uuid)
    }

    fun fromUUID(uuid: UUID?): String? {
        return uuid?.toString()
    }
}
