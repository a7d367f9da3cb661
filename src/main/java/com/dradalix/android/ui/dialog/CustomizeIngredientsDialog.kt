/*
 * A dialog that lets the user adjust an order row's ingredients through an
 * IngredientCategoryAdapter and returns the adjusted list. The caller creates it with newInstance,
 * passing the listener, and must call setIngredients before it resumes. onResume then loads the
 * ingredients into the adapter once. Each adapter data change reruns update, which sums the
 * included ingredients' prices for the chosen category size and lists them by name and count. Done
 * hands the adapter's full ingredient list to the listener and closes the dialog.
 */
package com.dradalix.android.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradalix.android.R
import com.dradalix.android.databinding.DialogCustomizeIngredientsBinding
import com.dradalix.android.model.result.OrderRowIngredient
import com.dradalix.android.ui.adapter.IngredientCategoryAdapter
import com.dradalix.android.utility.LocaleHelper
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.ViewHelper.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

@AndroidEntryPoint
class CustomizeIngredientsDialog : Hilt_CustomizeIngredientsDialog() {

    private var _binding: DialogCustomizeIngredientsBinding? = null
    private val binding: DialogCustomizeIngredientsBinding get() = _binding!!

    private lateinit var ingredients: List<OrderRowIngredient>
    /**
     * This value is passed both to the adapter and to each price calculation, and it may be null.
     */
    private var categorySizeId: UUID? = null

    /**
     * Set only by newInstance. An instance created any other way closes on resume.
     */
    private lateinit var customizeListener: CustomizeIngredientsListener
    private lateinit var ingredientCategoryAdapter: IngredientCategoryAdapter
    /**
     * Tracks whether the current adapter has received the ingredients, since onResume runs on
     * every resume but the adapter must be filled only once.
     */
    private var ingredientsAdded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogCustomizeIngredientsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ingredientCategoryAdapter = object: IngredientCategoryAdapter(requireContext()) {

            override fun onDataSetChanged() {
                update()
            }
        }
        // A fresh adapter is built each time the view is created, so the flag is cleared to refill
        // that adapter on the next resume.
        ingredientsAdded = false
        binding.ingredientList.adapter = ingredientCategoryAdapter
        binding.ingredientList.itemAnimator = null

        binding.doneBtn.setOnSingleClickListener {
            customizeListener.onIngredientsCustomized(ingredientCategoryAdapter.allIngredients)
            dismiss()
        }
        binding.resetBtn.setOnSingleClickListener {
            // update is called directly after reset so the price total and included list match the
            // adapter's state after the reset.
            ingredientCategoryAdapter.reset()
            update()
        }
    }

    /**
     * To prepare ingredients list (before showing the dialog).
     */
    fun setIngredients(ingredients: List<OrderRowIngredient>, categorySizeId: UUID?) {
        this.ingredients = ingredients
        this.categorySizeId = categorySizeId
    }

    private fun update() {

        // Calculate total added price
        val includedIngredients = ingredientCategoryAdapter.getIncludedIngredients()
        // For example, two included ingredients priced 1.5 and 2.0 for this size give 3.5, which
        // is then formatted and shown, and with none included the total stays 0.0.
        var totalAddedPrice = 0.0
        for (i in includedIngredients) {
            totalAddedPrice += i.totalPrice(categorySizeId)
        }
        binding.totalAddedPrice.text = getString(R.string.total_added_price, PriceHelper.formatPrice(totalAddedPrice, true))

        // Update included ingredients list
        binding.ingredients.setData(includedIngredients.map { getString(R.string.name_count, it.name, it.count.toString()) })
    }

    private fun updateLocale() {
        LocaleHelper.setLocaleGravity(binding.ingredients)
    }

    override fun onResume() {
        super.onResume()
        // The dialog also closes when setIngredients was never called, because filling the adapter
        // needs the ingredients.
        if (!::ingredients.isInitialized || !::customizeListener.isInitialized) {
            dismiss()
            return
        }

        updateLocale()

        // Ingredients are added once per created adapter.
        if (!ingredientsAdded) {
            ingredientCategoryAdapter.addIngredients(ingredients, categorySizeId)
            ingredientsAdded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        fun newInstance(listener: CustomizeIngredientsListener): CustomizeIngredientsDialog {
            val dialog = CustomizeIngredientsDialog()
            dialog.customizeListener = listener
            return dialog
        }
    }

    interface CustomizeIngredientsListener {
        fun onIngredientsCustomized(ingredients: List<OrderRowIngredient>)
    }
}
