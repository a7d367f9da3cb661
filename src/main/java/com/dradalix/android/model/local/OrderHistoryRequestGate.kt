/*
 * Tags each order history request with a rising generation so that only a result for the latest
 * begin call, made with the same query, is accepted.
 */
package com.dradalix.android.model.local

class OrderHistoryRequestGate {
    private var generation = 0L
    private var query: OrderHistoryQuery? = null

    fun begin(query: OrderHistoryQuery): Long {
        this.query = query
        generation += 1L
        return generation
    }

    /**
     * Once begin runs again, a token from an earlier call fails.
     */
    fun accepts(token: Long, query: OrderHistoryQuery): Boolean =
        token == generation && query == this.query
}
