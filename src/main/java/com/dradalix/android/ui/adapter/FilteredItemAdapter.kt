/*
 * Renders search results as rows whose text is a horizontal list of path segments ending with the
 * result's own name. addItems stores the results together with the order type and query used to
 * find them. Binding builds the segments and bolds the query match in the last one through
 * highlight. A tap on the row or on any segment goes through click, which reports the path with
 * the stored order type and then either its item or its deal. Each row owns its own PathAdapter,
 * which the outer adapter refills on every bind.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.R
import com.dradalix.android.databinding.RowFilteredItemBinding
import com.dradalix.android.databinding.RowPathBinding
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.local.ItemPath
import com.dradalix.android.model.result.Deal
import com.dradalix.android.model.result.Item
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener

/**
 * Search results: each row shows the result's menu path followed by its name, with the part that
 * matches the query in bold. A tap goes to every callback name the screens override
 * (onOrderItemClick, and onItemClicked or onDealClicked by what the path carries).
 */
abstract class FilteredItemAdapter(context: Context) : BaseAdapter(context) {
    private val items = mutableListOf<ItemPath>()
    /**
     * Both start with defaults and are then set only together with the items in addItems, so click
     * and highlight always use the values that belong to the current results.
     */
    private var orderType = OrderType.EatIn
    private var query = ""

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowFilteredItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilteredItemViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilteredItemViewHolder) {
            val path = items[position]
            // A path with neither item nor deal gets an empty name, which is still added as the
            // last segment.
            val name = path.item?.name ?: path.deal?.name ?: ""
            // Example: paths [Pizza, Classic], name Margherita and query "marg" give three
            // segments, the third drawn with "Marg" in bold.
            holder.pathAdapter.set(path.paths + name, highlight(name))
            // Only the last row hides its separator.
            holder.binding.separator.visibility = if (position < getCount() - 1) View.VISIBLE else View.GONE
        }
    }

    override fun getEmptyMessage(): String {
        return context.getString(R.string.empty)
    }

    override fun getCount(): Int {
        return items.size
    }

    fun addItems(items: List<ItemPath>, orderType: OrderType, query: String) {
        this.orderType = orderType
        this.query = query
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    open fun onOrderItemClick(item: ItemPath, orderType: OrderType) {}

    open fun onItemClicked(item: Item?) {}

    open fun onDealClicked(deal: Deal?) {}

    /**
     * Bolds the first case-insensitive match of the query in the name; a blank query or no match
     * leaves it plain.
     */
    private fun highlight(name: String): CharSequence {
        // The query is trimmed for both the search and the span length. For example, " marg " on
        // "Margherita" gives start 0 and bolds characters 0 to 4.
        val start = if (query.isBlank()) -1 else name.indexOf(query.trim(), ignoreCase = true)
        if (start < 0) return name
        return SpannableString(name).apply {
            setSpan(StyleSpan(Typeface.BOLD), start, start + query.trim().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun click(position: Int) {
        items.getOrNull(position)?.let { path ->
            onOrderItemClick(path, orderType)
            // Exactly one of the two runs. onDealClicked receives null when the path carries
            // neither an item nor a deal.
            if (path.item != null) onItemClicked(path.item) else onDealClicked(path.deal)
        }
    }

    inner class FilteredItemViewHolder(
        internal val binding: RowFilteredItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        // The inner list would take the touches, so its segments forward their clicks to the row.
        internal val pathAdapter = PathAdapter { click(bindingAdapterPosition) }

        init {
            // Set up once per holder: the same PathAdapter stays attached and only its data
            // changes on each bind.
            binding.pathList.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.pathList.adapter = pathAdapter
            binding.root.setOnSingleClickListener { click(bindingAdapterPosition) }
        }
    }

    /**
     * One segment per path part; the icon separates a segment from the one before it, and the last
     * segment (the result's own name) may be highlighted.
     */
    internal class PathAdapter(private val onClick: () -> Unit) : RecyclerView.Adapter<PathAdapter.PathViewHolder>() {
        private var parts: List<String> = emptyList()
        private var last: CharSequence = ""

        /**
         * parts must already include the final segment; last only replaces how that final entry is
         * drawn.
         */
        fun set(parts: List<String>, last: CharSequence) {
            this.parts = parts
            this.last = last
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PathViewHolder {
            val binding = RowPathBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PathViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PathViewHolder, position: Int) {
            // Only the final position uses last, the possibly bold CharSequence; earlier segments
            // are plain strings.
            holder.binding.pathName.text = if (position == parts.size - 1) last else parts[position]
            holder.binding.pathIcon.visibility = if (position > 0) View.VISIBLE else View.GONE
        }

        override fun getItemCount(): Int {
            return parts.size
        }

        inner class PathViewHolder(
            internal val binding: RowPathBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            init {
                binding.root.setOnSingleClickListener { onClick() }
            }
        }
    }
}
