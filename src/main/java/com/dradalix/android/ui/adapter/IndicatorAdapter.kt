/*
 * Draws a fixed row of size indicator dots, of which the first current are filled and the rest
 * outlined. fill and empty move that boundary by one and redraw only the one dot that changed,
 * while emptyAll resets it and redraws every dot.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradalix.android.R
import com.dradalix.android.databinding.RowIndicatorBinding
import com.dradalix.android.ui.base.BaseAdapter
import javax.inject.Inject

class IndicatorAdapter @Inject constructor(context: Context, private var size: Int) : BaseAdapter(context) {

    /**
     * Number of filled dots, kept between 0 and size by fill and empty.
     */
    private var current = 0

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val indicator =
                RowIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IndicatorViewHolder(indicator)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IndicatorViewHolder) {
            holder.bind()
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return size
    }

    private inner class IndicatorViewHolder(val binding: RowIndicatorBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // A dot is filled when its index is below current. With current 2, dots 0 and 1 are
            // filled.
            if (bindingAdapterPosition < current) {
                binding.indicator.setImageResource(R.drawable.ic_circle_fill)
            } else {
                binding.indicator.setImageResource(R.drawable.ic_circle_outline)
            }
        }
    }

    /**
     * With size 4 and current 2, current becomes 3 and dot 2 is redrawn, which now satisfies 2 < 3
     * and shows filled. At current == size the call does nothing.
     */
    fun fill() {
        if (current < size) {
            val position = current
            current = position + 1
            notifyItemChanged(position)
        }
    }

    /**
     * With current 3 it drops to 2 and dot 2 is redrawn as an outline. At 0 the call does nothing.
     */
    fun empty() {
        if (current > 0) {
            current--
            notifyItemChanged(current)
        }
    }

    fun emptyAll() {
        current = 0
        notifyDataSetChanged()
    }
}
