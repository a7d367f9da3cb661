/*
 * Converts Parcelable values and lists to JSON and back, building a new Gson per call; the Type
 * overload carries generic element types that a Class cannot.
 */
package com.dradalix.android.utility

import android.os.Parcelable
import com.google.gson.Gson
import java.lang.reflect.Type

object JsonHelper {

    fun toJson(value: Parcelable): String {
        return Gson().toJson(value)
    }

    fun <T> toJson(value: List<T>): String {
        return Gson().toJson(value)
    }

    fun <T> fromJson(json: String, type: Class<T>): T {
        return Gson().fromJson(json, type)
    }

    fun <T> fromJson(json: String, type: Type): T {
        return Gson().fromJson<T>(json, type)
    }
}
