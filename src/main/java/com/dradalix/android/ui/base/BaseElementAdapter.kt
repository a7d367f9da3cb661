/*
 * Base RecyclerView adapter over a ListElement list that draws header, footer and empty-message
 * rows itself and leaves every other view type to the subclass's onCreate and onBind. An empty
 * list is shown as one placeholder row built from getEmptyModel, so getItemCount never returns 0,
 * and the mutators choose their change notifications with that placeholder in mind. The footer
 * shows a UIState as loading, hidden or failed, and a tap on its failed area calls the listener
 * given to setFooterClickListener.
 */
package com.dradalix.android.ui.base

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.R
import com.dradalix.android.databinding.RowFooterBinding
import com.dradalix.android.databinding.RowHeaderBinding
import com.dradalix.android.databinding.RowMessageBinding
import com.dradalix.android.model.UIState
import com.dradalix.android.model.list.ListElement
import com.dradalix.android.model.list.ListEmpty
import com.dradalix.android.model.list.ListFooter
import com.dradalix.android.model.list.ListHeader
import com.dradalix.android.utility.ViewHelper.gone
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import com.dradalix.android.utility.ViewHelper.visible

abstract class BaseElementAdapter(protected val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected val elements = mutableListOf<ListElement>()

    /**
     * This is read at click time, so setting or clearing it later also affects footer rows already
     * created. Null makes taps do nothing.
     */
    private var footerClickListener: (() -> Unit)? = null

    // View types: 1 = empty message, 2 = header, 4 = footer
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ListElement.EmptyType -> {
                val binding = RowMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyViewHolder(binding)
            }
            ListElement.HeaderType -> {
                val binding = RowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            ListElement.FooterType -> {
                val binding = RowFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FooterViewHolder(binding)
            }
            else -> {
                onCreate(parent, viewType)
            }
        }
    }

    /**
     * Empty rows bind from getEmptyModel rather than elements, since the list may hold nothing.
     * Header and footer rows are bound only when the element at that position really is a
     * ListHeader or ListFooter; otherwise the row keeps what it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyViewHolder) {
            holder.bind(getEmptyModel())
        } else if (holder is HeaderViewHolder) {
            (elements[position] as? ListHeader)?.let {
                holder.bind(it)
            }
        } else if (holder is FooterViewHolder) {
            (elements[position] as? ListFooter)?.let {
                holder.bind(it)
            }
        } else {
            onBind(holder, position)
        }
    }

    abstract fun onCreate(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBind(holder: RecyclerView.ViewHolder, position: Int)

    open fun getViewType(position: Int): Int {
        return elements[position].type
    }

    /**
     * The three built-in types are returned before getViewType is consulted, so an override only
     * decides types for subclass rows. Its values must differ from those three, or
     * onCreateViewHolder builds a built-in row. An element typed EmptyType inside a non-empty list
     * also renders getEmptyModel.
     */
    override fun getItemViewType(position: Int): Int {
        if (elements.isEmpty()) {
            return ListElement.EmptyType
        } else if (elements[position].type == ListElement.EmptyType ||
            elements[position].type == ListElement.HeaderType ||
            elements[position].type == ListElement.FooterType
        ) {
            return elements[position].type
        }
        return getViewType(position)
    }

    override fun getItemCount(): Int {
        return if (elements.isEmpty()) 1 else elements.size
    }

    /**
     * A null or empty argument leaves the list empty, which shows the placeholder row.
     */
    fun set(elements: List<ListElement>?) {
        this.elements.clear()
        if (!elements.isNullOrEmpty()) {
            this.elements.addAll(elements)
        }
        notifyDataSetChanged()
    }

    fun addAll(elements: List<ListElement>) {
        val position = this.elements.size
        this.elements.addAll(elements)
        // When the list was empty, position 0 held the placeholder, so adding 3 items moves the
        // count from 1 to 3, not from 0 to 3. A ranged insert would miscount, so the whole list is
        // refreshed instead.
        if (position == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(position, elements.size)
        }
    }

    fun addAll(position: Int, elements: List<ListElement>) {
        this.elements.addAll(position, elements)
        // The sizes match only when the list was empty before, which is the same placeholder case
        // as above.
        if (this.elements.size == elements.size) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(position, elements.size)
        }
    }

    fun add(element: ListElement) {
        elements.add(element)
        // The first element takes over the placeholder's position 0, so the count stays at 1 and
        // that row is changed, not inserted.
        if (elements.size == 1) {
            notifyItemChanged(0)
        } else {
            notifyItemInserted(elements.size - 1)
        }
    }

    fun remove(element: ListElement) {
        // indexOf matches by equals, so only the first equal element is removed, and an element
        // not in the list is ignored.
        val position = elements.indexOf(element)
        if (position > -1) {
            elements.removeAt(position)
            // Removing the last element brings back the placeholder at position 0, so the count
            // stays 1 and that row is changed.
            if (elements.isEmpty()) {
                notifyItemChanged(0)
            } else {
                notifyItemRemoved(position)
            }
        }
    }

    fun change(position: Int, element: ListElement) {
        // Positions at or past the end are ignored rather than appended.
        if (position < elements.size) {
            elements[position] = element
            notifyItemChanged(position)
        }
    }

    fun clear() {
        elements.clear()
        notifyDataSetChanged()
    }

    fun setFooterClickListener(listener: (() -> Unit)?) {
        footerClickListener = listener
    }

    /**
     * Subclasses override this to change the placeholder's text or styling; the default uses
     * R.string.empty.
     */
    open fun getEmptyModel(): ListEmpty {
        return ListEmpty(context.getString(R.string.empty))
    }

    private inner class EmptyViewHolder(
        private val binding: RowMessageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: ListEmpty) {
            binding.message.text = model.message
            binding.message.textAlignment = model.alignment
            binding.message.setTextColor(ContextCompat.getColor(context, model.color))
            binding.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.size.toFloat())
            // This replaces the root's layout params with full width and model.layout as the
            // height.
            binding.root.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                model.layout
            )
        }
    }

    private inner class HeaderViewHolder(
        private val binding: RowHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: ListHeader) {
            binding.title.text = model.title
            binding.title.textAlignment = model.alignment
            binding.title.setTextColor(ContextCompat.getColor(context, model.color))
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.size.toFloat())
            if (model.bold) {
                binding.title.typeface = Typeface.DEFAULT_BOLD
            } else {
                binding.title.typeface = Typeface.DEFAULT
            }
            binding.root.setBackgroundColor(ContextCompat.getColor(context, model.background))
        }
    }

    private inner class FooterViewHolder(
        private val binding: RowFooterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.failedHolder.setOnSingleClickListener {
                footerClickListener?.invoke()
            }
        }

        fun bind(footer: ListFooter) {
            // Loading shows only the loading holder, Success hides both holders, and Error shows
            // the failed holder with the state's message, where taps reach footerClickListener.
            when (footer.state) {
                is UIState.Loading -> {
                    binding.loadingHolder.visible()
                    binding.failedHolder.gone()
                }
                is UIState.Success -> {
                    binding.loadingHolder.gone()
                    binding.failedHolder.gone()
                }
                is UIState.Error -> {
                    binding.loadingHolder.gone()
                    binding.failedMessage.text = footer.state.message
                    binding.failedHolder.visible()
                }
            }
        }
    }
}
