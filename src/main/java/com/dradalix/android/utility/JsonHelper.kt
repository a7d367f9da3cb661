package com.dradalix.android.utility

import android.os.Parcelable
import com.google.gson.Gson
import java.lang.reflect.Type

object JsonHelper {

    fun Parcelable.toJson(): String {
        return Gson().toJson(this)
    }

    fun <T> List<T>.toJson(): String {
        return Gson().toJson(this)
    }

    fun <T> String.fromJson(type: Class<T>): T {
        return Gson().fromJson(this, type)
    }

    /**
     * type must be the full List type, e.g. from a TypeToken; erasure leaves List<T> without T.
     */
    fun <T> String.fromJson(type: Type): List<T> {
        return Gson().fromJson<List<T>>(this, type)
    }
}
