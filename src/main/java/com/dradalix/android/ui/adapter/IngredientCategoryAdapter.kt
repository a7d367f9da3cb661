/*
 * Edits the ingredient counts of one order row. addIngredients clones the given ingredients, keeps
 * the clones in ingredients and groups those same clone objects into categories, so a count
 * changed through a category's IngredientAdapter also shows in allIngredients and
 * getIncludedIngredients. Each CategoryViewHolder owns a nested IngredientAdapter that is refilled
 * on bind. setCount applies the single-choice and max_selectable rules, then redraws and calls
 * onDataSetChanged so the host can recompute its totals. Prices use categorySizeId, which
 * addIngredients sets before any bind.
 */
package com.dradalix.android.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dradalix.android.databinding.RowIngredientBinding
import com.dradalix.android.databinding.RowIngredientCategoryBinding
import com.dradalix.android.model.result.OrderRowIngredient
import com.dradalix.android.ui.base.BaseAdapter
import com.dradalix.android.utility.ImageHelper
import com.dradalix.android.utility.PriceHelper
import java.util.UUID

/**
 * The ingredients of an order row, one block per ingredient category (by category position), each
 * with its ingredients (by ingredient position). A category whose max_selectable is 1 is a single
 * choice (radio buttons); the others use check boxes with a count, and allow at most
 * max_selectable ingredients at once (0 = no limit). The adapter edits copies of the given
 * ingredients and calls onDataSetChanged after every change.
 */
abstract class IngredientCategoryAdapter(context: Context) : BaseAdapter(context) {
    /**
     * Holds the results of clone(); every count change in this adapter is made on these objects.
     */
    private val ingredients = mutableListOf<OrderRowIngredient>()
    /**
     * Holds the same objects as ingredients, grouped by category_id. groupBy never makes an empty
     * group, which first() in onBindItemViewHolder and isSingleChoice rely on.
     */
    private val categories = mutableListOf<List<OrderRowIngredient>>()
    private var categorySizeId: UUID? = null

    val allIngredients: List<OrderRowIngredient>
        get() = ingredients

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowIngredientCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryViewHolder) {
            val category = categories[position]
            holder.binding.categoryName.text = category.first().category_name
            holder.binding.bottomSeparator.visibility = if (position < getCount() - 1) View.VISIBLE else View.GONE
            holder.ingredientAdapter.set(category)
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    override fun getCount(): Int {
        return categories.size
    }

    fun getIncludedIngredients(): List<OrderRowIngredient> {
        // Example: ingredients with counts 1, 0 and 2 give back the first and the third.
        return ingredients.filter { it.count > 0 }
    }

    fun addIngredients(ingredients: List<OrderRowIngredient>, categorySizeId: UUID?) {
        this.categorySizeId = categorySizeId
        this.ingredients.clear()
        this.ingredients.addAll(ingredients.map { it.clone() })
        categories.clear()
        // Sorting before grouping keeps ingredient order inside each group, because groupBy keeps
        // encounter order. The groups are then ordered by their first member's category_position.
        this.ingredients.sortedBy { it.ingredient_position }
            .groupBy { it.category_id }.values
            .sortedBy { it.first().category_position }
            .let { categories.addAll(it) }
        notifyDataSetChanged()
        // Also fires on load, so totals based on the initial counts appear without any user
        // change.
        onDataSetChanged()
    }

    /**
     * Back to the defaults: one of each default ingredient and none of the others.
     */
    fun reset() {
        // Changes counts only; how ingredients are grouped into categories stays as it is.
        ingredients.forEach { it.count = if (it.is_default == 1) 1 else 0 }
        notifyDataSetChanged()
        onDataSetChanged()
    }

    abstract fun onDataSetChanged()

    private fun priceOf(ingredient: OrderRowIngredient): String {
        // When categorySizeId is null, or getPrice gives null, the price shown is "0".
        return categorySizeId?.let { ingredient.getPrice(it) } ?: "0"
    }

    inner class CategoryViewHolder(
        internal val binding: RowIngredientCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        internal val ingredientAdapter = IngredientAdapter()

        init {
            binding.ingredientList.layoutManager = LinearLayoutManager(binding.root.context)
            binding.ingredientList.adapter = ingredientAdapter
        }
    }

    inner class IngredientAdapter : RecyclerView.Adapter<IngredientAdapter.IngredientViewHolder>() {
        private var category: List<OrderRowIngredient> = emptyList()

        fun set(category: List<OrderRowIngredient>) {
            this.category = category
            notifyDataSetChanged()
        }

        private val isSingleChoice: Boolean
            get() = category.firstOrNull()?.category_max_selectable == 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientViewHolder {
            val binding = RowIngredientBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return IngredientViewHolder(binding)
        }

        override fun onBindViewHolder(holder: IngredientViewHolder, position: Int) {
            val ingredient = category[position]
            val binding = holder.binding
            binding.name.text = ingredient.name
            binding.price.text = PriceHelper.formatPrice(priceOf(ingredient), true)
            binding.defaultIngredient.visibility = if (ingredient.is_default == 1) View.VISIBLE else View.GONE
            binding.spicyIngredient.visibility = if (ingredient.is_spicy == 1) View.VISIBLE else View.GONE
            binding.radioGroup.visibility = if (isSingleChoice) View.VISIBLE else View.GONE
            binding.checkboxGroup.visibility = if (isSingleChoice) View.GONE else View.VISIBLE
            // Both controls are set even though one is hidden, so a recycled view that switches
            // mode shows the right state.
            binding.radio.isChecked = ingredient.count > 0
            binding.checkbox.isChecked = ingredient.count > 0
            binding.count.text = ingredient.count.toString()
            // Disabled at 0 so the button cannot ask for a negative count; setCount also clamps at
            // zero.
            binding.decreaseCountBtn.isEnabled = ingredient.count > 0
            if (ImageHelper.isDefaultImageUrl(ingredient.img_full_url)) {
                Glide.with(context).clear(binding.image)
            } else {
                Glide.with(context).load(ingredient.img_full_url).into(binding.image)
            }
        }

        override fun getItemCount(): Int {
            return category.size
        }

        /**
         * Sets the count of one ingredient. In a single-choice category choosing one clears the
         * others; elsewhere adding a new ingredient past max_selectable is refused.
         */
        private fun setCount(position: Int, count: Int) {
            val ingredient = category.getOrNull(position) ?: return
            if (isSingleChoice) {
                // Clears the whole category before the chosen one is set below, so at most one
                // stays selected.
                category.forEach { it.count = 0 }
            } else {
                val max = ingredient.category_max_selectable
                val selected = category.count { it.count > 0 }
                // Only adding a new ingredient is refused; raising the count of one already
                // selected is allowed. Example: with max 2 and two selected, checking a third is
                // refused, and notifyItemChanged rebinds it so the box the user just ticked shows
                // unchecked again.
                if (count > 0 && ingredient.count == 0 && max > 0 && selected >= max) {
                    notifyItemChanged(position)
                    return
                }
            }
            ingredient.count = count.coerceAtLeast(0)
            // Redraws the whole category because a single-choice change also clears the other
            // rows.
            notifyDataSetChanged()
            onDataSetChanged()
        }

        inner class IngredientViewHolder(
            internal val binding: RowIngredientBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            init {
                // The radio always asks for count 1, so tapping an already chosen radio leaves it
                // chosen.
                binding.radio.setOnClickListener { setCount(bindingAdapterPosition, 1) }
                binding.checkbox.setOnClickListener {
                    // By the time the click listener runs the checkbox has already toggled, so
                    // isChecked is the new state.
                    setCount(bindingAdapterPosition, if (binding.checkbox.isChecked) 1 else 0)
                }
                binding.increaseCountBtn.setOnClickListener {
                    // Works from the count at the moment of the tap; a stale position finds
                    // nothing and does nothing.
                    category.getOrNull(bindingAdapterPosition)?.let { setCount(bindingAdapterPosition, it.count + 1) }
                }
                binding.decreaseCountBtn.setOnClickListener {
                    category.getOrNull(bindingAdapterPosition)?.let { setCount(bindingAdapterPosition, it.count - 1) }
                }
            }
        }
    }
}
