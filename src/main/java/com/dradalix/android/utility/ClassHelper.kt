package com.dradalix.android.utility

object ClassHelper {
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun <T: Any> T.accessField(fieldName: String): Any? {
        // Only fields declared on the runtime class itself; inherited fields throw
        // NoSuchFieldException.
        val field = this::class.java.getDeclaredField(fieldName)
        field.isAccessible = true
        return field.get(this)
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun <T: Any> T.accessSuperField(fieldName: String): Any? {
        // Searches the direct superclass only, not any class further up.
        val field = this::class.java.superclass.getDeclaredField(fieldName)
        field.isAccessible = true
        return field.get(this)
    }
}
