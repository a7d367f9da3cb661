/*
 * Holds one order line as a parcelable record: the base price is a string, and the size,
 * ingredients and deal fields are optional. The price properties build on each other, from
 * ingredientPrice to unitPrice to totalPrice. getPrintableName builds its text from the added and
 * removed ingredient views. Equality compares content, not id, count, group or deal fields.
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.dradalix.android.model.result

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.R
import java.util.Objects
import java.util.UUID

data class OrderRow(val id: UUID, var count: Int, var comment: String?, var price: String, var item_name: String,
                    var size_id: UUID?, var size_name: String?, val category_size_id: UUID?,
                    var ingredients: MutableList<OrderRowIngredient>,
                    var group_id: UUID?, var group: String?, var deal_id: UUID?, var deal_details: Deal?,
                    var deal_item_group_id: UUID?) : Parcelable {
    /**
     * Starts a new row with a random id and group_id, a count of 1, an empty comment and no deal.
     */
    constructor(price: String, item_name: String, size_id: UUID?, size_name: String?, category_size_id: UUID?, ingredients: MutableList<OrderRowIngredient>) : this(UUID.randomUUID(), 1, "", price, item_name, size_id, size_name, category_size_id, ingredients, UUID.randomUUID(), null, null, null, null)

    /**
     * Not written to the parcel, so rows rebuilt by createFromParcel have a null item.
     */
    @Transient
    var item: Item? = null
        get() = field

    val ingredientPrice: Double
        get() {
            // Adds up each ingredient's price for this row's category size, starting from 0.0.
            return ingredients.fold(0.0) { t, i -> t + i.totalPrice(category_size_id) }
        }

    val unitPrice: Double
        get() {
            // Throws NumberFormatException if price is not numeric. For example, price "4.50" plus
            // 1.00 of ingredients gives 5.5, and a count of 2 then gives a totalPrice of 11.0.
            return price.toDouble() + ingredientPrice
        }

    val totalPrice: Double
        get() {
            return unitPrice * count
        }

    val fullName: String
        get() {
            // "Pizza" with size "Large" gives "Pizza - Large"; a null or blank size gives just
            // "Pizza".
            return "$item_name${if (!size_name.isNullOrBlank()) " - $size_name" else ""}"
        }

    val defaultIngredients: List<OrderRowIngredient>
        get() {
            return ingredients.filter { it.is_default == 1 }
        }

    // Non-default ingredients, plus default ones taken more than once
    val addedIngredients: List<OrderRowIngredient>
        get() {
            // A default ingredient with a count of 0 is left out here and shows up in
            // removedIngredients instead.
            return ingredients.filter { !(it.is_default != 0 && it.count <= 1) }
        }

    val removedIngredients: List<OrderRowIngredient>
        get() {
            return ingredients.filter { it.is_default == 1 && it.count == 0 }
        }

    fun getPrintableName(context: Context): String {
        // Only a null size_name is left out here, whereas fullName also skips blank sizes.
        var printableName = if (size_name != null) {
            "$item_name\n${context.getString(R.string.size, size_name)}"
        } else item_name
        val addedIngredients = addedIngredients
        val removedIngredients = removedIngredients
        // Added ingredients use toName(true), while removed ones below print only their name.
        if (addedIngredients.isNotEmpty()) printableName += addedIngredients.joinToString("", prefix = "\n" + context.getString(R.string.label_added_ingredients)) { "\n + ${it.toName(true)}" }
        if (removedIngredients.isNotEmpty()) printableName += removedIngredients.joinToString("", prefix = "\n" + context.getString(R.string.label_removed_ingredients)) { "\n - ${it.name}" }
        if (!comment.isNullOrBlank()) printableName += "\n${context.getString(R.string.message, comment)}"
        return printableName
    }

    fun clone(): OrderRow {
        // copy alone would share the ingredients list, so each ingredient is cloned. item is set
        // by hand because copy does not carry body properties.
        val newRow = copy(ingredients = ingredients.map { it.clone() }.toMutableList())
        newRow.item = item
        return newRow
    }

    override fun equals(other: Any?): Boolean {
        val otherRow = other as? OrderRow
        // Ingredient order is ignored: the lists must have the same size and this list must
        // contain all of the other's.
        return otherRow != null && size_id == otherRow.size_id && size_name == otherRow.size_name && category_size_id == otherRow.category_size_id
                && item_name == otherRow.item_name && price == otherRow.price && comment == otherRow.comment
                && ingredients.size == otherRow.ingredients.size && ingredients.containsAll(otherRow.ingredients)
    }

    override fun hashCode(): Int {
        // Hashes only the ingredient count, which stays consistent with equals because equal rows
        // have lists of the same size.
        return Objects.hash(size_id, size_name, category_size_id, item_name, price, comment, ingredients.size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeInt(count)
        parcel.writeString(comment)
        parcel.writeString(price)
        parcel.writeString(item_name)
        parcel.writeSerializable(size_id)
        parcel.writeString(size_name)
        parcel.writeSerializable(category_size_id)
        // The size prefix tells createFromParcel how many ingredients to read.
        parcel.writeInt(ingredients.size)
        for (ingredient in ingredients) {
            ingredient.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(group_id)
        parcel.writeString(group)
        parcel.writeSerializable(deal_id)
        // A 0 or 1 flag marks whether deal details follow.
        if (deal_details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deal_details!!.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(deal_item_group_id)
    }

    companion object CREATOR : Parcelable.Creator<OrderRow> {
        override fun createFromParcel(parcel: Parcel): OrderRow {
            // Arguments are evaluated left to right, so the reads follow the order of
            // writeToParcel. price and item_name are asserted non-null.
            return OrderRow(parcel.readSerializable() as UUID, parcel.readInt(), parcel.readString(), parcel.readString()!!,
                    parcel.readString()!!, parcel.readSerializable() as UUID?, parcel.readString(), parcel.readSerializable() as UUID?, MutableList<OrderRowIngredient>(parcel.readInt()) { OrderRowIngredient.CREATOR.createFromParcel(parcel) },
                    parcel.readSerializable() as UUID?, parcel.readString(), parcel.readSerializable() as UUID?,
                    if (parcel.readInt() == 0) null else Deal.createFromParcel(parcel), parcel.readSerializable() as UUID?)
        }

        override fun newArray(size: Int): Array<OrderRow?> {
            return arrayOfNulls(size)
        }
    }
}
