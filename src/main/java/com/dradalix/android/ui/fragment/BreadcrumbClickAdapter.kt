/*
 * Turns a tap on a breadcrumb into navigation by passing that crumb's id to the fragment's view
 * model as the current category.
 */
package com.dradalix.android.ui.fragment

import android.content.Context
import com.dradalix.android.model.local.BreadcrumbItem
import com.dradalix.android.ui.adapter.BreadcrumbAdapter

class BreadcrumbClickAdapter(private val fragment: HomeFragment, context: Context) : BreadcrumbAdapter(context) {
    override fun onItemClicked(item: BreadcrumbItem) = fragment.viewModel.setCategoryId(item.id)
}
