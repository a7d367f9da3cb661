/*
 * Two permission states that Gson reads and writes as "enable" and "disable".
 */
package com.dradalix.android.model.enums

import com.google.gson.annotations.SerializedName

enum class PermissionStatus {
    @SerializedName("enable")
    Enable,

    @SerializedName("disable")
    Disable;
}
