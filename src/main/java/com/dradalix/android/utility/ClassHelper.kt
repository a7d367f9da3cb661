/*
 * Reads a named field through reflection, lifting access checks, from the object's runtime class
 * or from its direct superclass.
 */
package com.dradalix.android.utility

object ClassHelper {
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun <T: Any> accessField(obj: T, fieldName: String): Any? {
        val field = obj::class.java.getDeclaredField(fieldName)
        field.isAccessible = true
        return field.get(obj)
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun <T: Any> accessSuperField(obj: T, fieldName: String): Any? {
        // Only the immediate superclass is searched, not any ancestor above it.
        val field = obj::class.java.superclass.getDeclaredField(fieldName)
        field.isAccessible = true
        return field.get(obj)
    }
}
