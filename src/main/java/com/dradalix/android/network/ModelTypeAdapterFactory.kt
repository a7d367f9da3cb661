/*
 * Wraps Gson's own adapter for Order so that every Order it reads is passed through initialize()
 * before being returned. Every other type is left to the next factory.
 */
package com.dradalix.android.network

import com.dradalix.android.model.result.Order
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * The Gson factory that NetworkModule registers. Gson fills an Order without
 * running its initializers, so each parsed Order is passed through initialize(): null lists become
 * empty and orderRows comes from the last history entry. Writing is left to Gson.
 */
class ModelTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null passes every other type on. Subclasses of Order are not matched either,
        // because the raw type is compared exactly.
        if (type.rawType != Order::class.java) return null
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would use
        // without it, and reading never loops back here.
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            // A JSON null reads as null, so the safe call skips initialize instead of calling it
            // on nothing.
            override fun read(reader: JsonReader): T = delegate.read(reader).also { (it as Order?)?.initialize() }
        }
    }
}
