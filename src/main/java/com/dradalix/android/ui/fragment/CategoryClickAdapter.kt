/*
 * Forwards a category tap to the fragment's view model, which gets the tapped category's id as the
 * category to show.
 */
package com.dradalix.android.ui.fragment

import android.content.Context
import com.dradalix.android.model.result.Category
import com.dradalix.android.ui.adapter.CategoryAdapter

class CategoryClickAdapter(private val fragment: HomeFragment, context: Context) : CategoryAdapter(context) {
    override fun onCategoryClicked(category: Category) {
        fragment.viewModel.setCategoryId(category.id)
    }
}
