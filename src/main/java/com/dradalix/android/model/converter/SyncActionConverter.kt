/*
 * Maps SyncAction constants to text and text back to constants, handing both lookups to
 * EnumHelper.
 */
package com.dradalix.android.model.converter

import com.dradalix.android.model.enums.SyncAction
import com.dradalix.android.utility.EnumHelper
import javax.inject.Inject

class SyncActionConverter @Inject constructor() {

    fun toSyncAction(syncAction: String): SyncAction {
        // The type argument selects SyncAction as the enum that the string is resolved against.
        return EnumHelper.valueOf<SyncAction>(syncAction)
    }

    fun fromSyncAction(syncAction: SyncAction): String? {
        return EnumHelper.toName(syncAction)
    }
}
