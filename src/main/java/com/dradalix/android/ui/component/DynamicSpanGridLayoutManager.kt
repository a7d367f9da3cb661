/*
 * Grid layout whose span lookup lets full-width rows (empty states, headers, footers) stretch
 * across every column, while every other item fills one cell. Example with spanCount 3: a header
 * at position 0 fills row one, and the next three items share row two.
 */
package com.dradalix.android.ui.component

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.model.list.ListElement
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.ui.base.BaseElementAdapter

class DynamicSpanGridLayoutManager(
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    context: Context,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {

    init {
        // Some view types take up the whole row, all others a single cell
        this.spanSizeLookup = object : SpanSizeLookup() {
            // Uses the spanCount passed to the constructor, captured here. Adapters of any other
            // type get 1 for every position.
            override fun getSpanSize(position: Int): Int {
                return when (adapter) {
                    is BaseAdapter -> if (adapter.getItemViewType(position) == BaseAdapter.EmptyViewType) {
                        spanCount
                    } else {
                        1
                    }
                    is BaseElementAdapter -> when (adapter.getItemViewType(position)) {
                        ListElement.EmptyType,
                        ListElement.HeaderType,
                        ListElement.FooterType -> spanCount
                        else -> 1
                    }
                    else -> 1
                }
            }
        }
    }
}
