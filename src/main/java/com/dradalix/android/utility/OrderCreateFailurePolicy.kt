/*
 * Treats only HTTP 400, 403 and 422 as definite rejections; null and every other status do not
 * count.
 */
package com.dradalix.android.utility

object OrderCreateFailurePolicy {
    fun definitelyRejected(httpStatus: Int?): Boolean = httpStatus in setOf(400, 403, 422)
}
