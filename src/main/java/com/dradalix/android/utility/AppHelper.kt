/*
 * Derives build, version and device details from BuildConfig, the platform Build fields and a JVM
 * system property. Apart from versionCode, every member is a getter that is worked out again on
 * each read, so nothing is cached. version and versionName share one suffix rule built from
 * isDebug and isStage, and the type checks all read BuildConfig.Type.
 */
package com.dradalix.android.utility

import android.os.Build
import com.dradalix.android.BuildConfig
import com.dradalix.android.model.enums.AppType

object AppHelper {
    val baseUrl: String
        get() = System.getProperty("dradalix.baseUrl") ?: "https://api.backend.example/api/"

    /** Identifier of the app, chosen by the build's app type. */
    val appID: String
        get() = when (BuildConfig.Type) {
            // Any AppType other than these three falls to the else branch and gets the same
            // identifier as Counter.
            AppType.Counter -> "COUNTER_APP_ID_PLACEHOLDER"
            AppType.Waiter -> "WAITER_APP_ID_PLACEHOLDER"
            AppType.Kitchen -> "KITCHEN_APP_ID_PLACEHOLDER"
            else -> "COUNTER_APP_ID_PLACEHOLDER"
        }

    @JvmStatic
    val version: String
        get() = "2.11.0 ${type.toName()}".plus(
            when {
                // BUILD_TYPE can equal only one of these strings, so at most one suffix is added,
                // and a release build gets none.
                isDebug -> " Debug"
                isStage -> " Stage"
                else -> ""
            }
        )

    @JvmStatic
    val versionName: String
        get() = "2.11.0".plus(
            when {
                // For example, a stage build gives "2.11.0 Stage" and a release build gives
                // "2.11.0".
                isDebug -> " Debug"
                isStage -> " Stage"
                else -> ""
            }
        )

    @JvmStatic
    val versionCode = 150

    val isDebug: Boolean
        get() = BuildConfig.BUILD_TYPE == "debug"

    val isRelease: Boolean
        get() = BuildConfig.BUILD_TYPE == "release"

    val isStage: Boolean
        get() = BuildConfig.BUILD_TYPE == "stage"

    val type: AppType
        get() = BuildConfig.Type

    val source: String
        get() = type.toSource()

    /**
     * 1 for Counter builds and 0 for every other type.
     */
    val isSeen: Int
        get() = if (type == AppType.Counter) 1 else 0

    val isCounter: Boolean
        get() = BuildConfig.Type == AppType.Counter

    val isWaiter: Boolean
        get() = BuildConfig.Type == AppType.Waiter

    val isKitchen: Boolean
        get() = BuildConfig.Type == AppType.Kitchen

    /**
     * When the model already starts with the manufacturer text, only the model is used so the name
     * is not repeated. The check is case-sensitive. For example, manufacturer "acme" with model
     * "X1" gives the two capitalized parts joined by a space.
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            StringHelper.capitalize(model)
        } else {
            "${StringHelper.capitalize(manufacturer)} ${StringHelper.capitalize(model)}"
        }
    }

    fun getDeviceVersion(): String {
        val version = Build.VERSION.RELEASE
        val code = Build.VERSION.SDK_INT
        // For example, release "14" with SDK level 34 gives "14 (34)".
        return "$version ($code)"
    }

    val versionBadge: String
        /**
         * Fixed text with the version number written into it; unlike versionName, it ignores
         * isDebug and isStage.
         */
        @JvmStatic
        get() = "\u0646\u0633\u062e\u0647\u0654 \u0622\u0632\u0645\u0627\u06cc\u0634\u06cc 2.11.0"
}
