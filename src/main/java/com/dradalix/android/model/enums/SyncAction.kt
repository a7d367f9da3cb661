/*
 * Sync actions that Gson maps to and from the lowercase names "new", "edit" and "delete".
 */
package com.dradalix.android.model.enums

import com.google.gson.annotations.SerializedName

enum class SyncAction {
    @SerializedName("new")
    New,

    @SerializedName("edit")
    Edit,

    @SerializedName("delete")
    Delete
}
