/*
 * SearchView that reports a submit on every editor action of its text field, even when the query
 * is empty. Its close button clears the text and the focus without submitting.
 */
package com.dradalix.android.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.SearchView
import com.dradalix.android.R

class EmptySubmitSearchView : SearchView {
    private var mSearchSrcTextView: SearchAutoComplete? = null
    var listener: OnQueryTextListener? = null

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!, attrs, defStyle
    )

    init {
        // The close button is looked up by the support library's id; if it is absent, the default
        // close behaviour stays.
        val close = findViewById<View>(R.id.search_close_btn)
        if (close != null) {
            close.setOnClickListener {
                setQuery("", false)
                clearFocus()
            }
        }
    }

    override fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        super.setOnQueryTextListener(listener)
        this.listener = listener
        // The editor listener is installed each time a query listener is set, so empty submits
        // only work after this call.
        mSearchSrcTextView = findViewById<View>(R.id.search_src_text) as SearchAutoComplete?
        if (mSearchSrcTextView != null) {
            // Ignores the action id and the event and returns true, so every action counts as
            // handled. The lambda reads the parameter, not the property.
            mSearchSrcTextView!!.setOnEditorActionListener { v, actionId, event ->

                if (listener != null) {
                    listener.onQueryTextSubmit(query.toString())
                }

                true
            }
        }
    }

}
