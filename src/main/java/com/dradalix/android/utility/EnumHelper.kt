package com.dradalix.android.utility

object EnumHelper {
    // Enum -> Ordinal (Int)
    fun <T : Enum<T>> T.toInt(): Int {
        return this.ordinal
    }

    // Int -> Enum
    inline fun <reified T : Enum<T>> Int.toEnum(): T {
        // Throws when the int is out of range.
        return enumValues<T>()[this]
    }


    // Enum -> Name (String)
    fun <T : Enum<T>> toName(value: T): String {
        return value.name
    }

    // String -> Enum
    inline fun <reified T : Enum<T>> valueOf(value: String): T {
        // Throws unless a constant has exactly this name.
        return enumValueOf<T>(value)
    }
}
