/*
 * Wraps LiveData values so each is handled once: Event hands out its content a single time through
 * consume, while peek reads it without marking it. EventObserver forwards only content that no
 * earlier consume took, so an event delivered again is dropped. The observeOnce extensions
 * register an observer that detaches itself on the first value it receives.
 */
package com.dradalix.android.utility

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object LiveDataHelper {
    open class Event<out T>(private val content: T) {

        private var consumed = false

        /**
         * Returns content on the first call and null on every later one, so the first consumer
         * wins.
         */
        fun consume(): T? {
            return if (consumed) {
                null
            } else {
                consumed = true
                content
            }
        }

        fun peek(): T = content

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Event<*>

            if (content != other.content) return false
            // Consumed state is part of equality, so the same content compares unequal once only
            // one side is consumed.
            return consumed == other.consumed
        }

        override fun hashCode(): Int {
            return 31 * (content?.hashCode() ?: 0) + consumed.hashCode()
        }
    }

    class EventObserver<T>(private val onEventUnconsumedContent: (T) -> Unit) : Observer<Event<T>> {
        override fun onChanged(event: Event<T>) {
            event.consume()?.let(onEventUnconsumedContent)
        }
    }

    class StateLessEvent : Event<Any>("")

    inline fun <T> LiveData<T>.observeOnce(crossinline observer: (T) -> Unit) {
        observeForever(object : Observer<T> {
            override fun onChanged(value: T) {
                removeObserver(this)
                observer(value)
            }
        })
    }

    inline fun <T> LiveData<T>.observeOnce(
        owner: LifecycleOwner,
        crossinline observer: (T) -> Unit
    ) {
        observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                removeObserver(this)
                observer(value)
            }
        })
    }
}
