/*
 * Tracks order history paging and works out whether a load-more control should show.
 */
package com.dradalix.android.model.local

data class OrderHistoryPagingState(
    val page: Int = 0,
    val lastPage: Int = 0,
    val loading: Boolean = false,
    val error: String? = null
) {
    /**
     * True only for pages 1 through lastPage minus 1, so page 3 of 3, or page 0, gives false.
     */
    val hasMore: Boolean
        get() = page in 1..<lastPage

    val showControl: Boolean
        get() = loading || hasMore || error != null
}
