/*
 * Parcelable id-and-name pair for sending an ingredient tag, built directly or copied from an
 * IngredientTag.
 */
package com.dradalix.android.model.request

import android.os.Parcelable
import com.dradalix.android.model.result.IngredientTag
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class IngredientTagRequest(
    val id: UUID,
    val name: String
) : Parcelable {
    constructor(tag: IngredientTag) : this(tag.id, tag.name)
}
