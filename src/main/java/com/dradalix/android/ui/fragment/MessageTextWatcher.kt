package com.dradalix.android.ui.fragment

import android.text.Editable
import android.text.TextWatcher

class MessageTextWatcher(private val fragment: HomeFragment) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Sends the full text after every edit, tagged with the cart's current order type.
     */
    override fun afterTextChanged(s: Editable?) = fragment.viewModel.setMessage(s.toString(), fragment.viewModel.getCart().order_type)
}
