/*
 * Pushes every query edit and every submission to the view model; a submission also takes focus
 * off the menu search field.
 */
package com.dradalix.android.ui.fragment

import androidx.appcompat.widget.SearchView

class SearchQueryListener(private val fragment: HomeFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.viewModel.setQuery(query)
        fragment.binding.menuLayout.menuSearch.clearFocus()
        // Returning false keeps the SearchView's default handling.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.viewModel.setQuery(newText)
        return false
    }
}
