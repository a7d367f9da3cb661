/*
 * Footer row wrapping a UIState of String, tagged with FooterType.
 */
package com.dradalix.android.model.list

import com.dradalix.android.model.UIState

data class ListFooter(val state: UIState<String>) : ListElement(FooterType)
