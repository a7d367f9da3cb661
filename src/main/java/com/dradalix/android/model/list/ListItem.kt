/*
 * Item row holding mutable data of any type, tagged ItemType.
 */
package com.dradalix.android.model.list

data class ListItem<T>(var data: T) : ListElement(ItemType)
