/*
 * Holds one ingredient chosen for an order row, with the ingredient's and its category's fields
 * copied in so the entry can be priced, labelled and passed between Android components as a
 * Parcelable. The secondary constructor builds a new entry with a random id and a count of zero.
 * addedCount removes the one unit already included when the ingredient is a default, so totalPrice
 * and toName count only the extra units. writeToParcel and CREATOR must handle the fields in the
 * same order, and each list is written with its size first.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import java.util.UUID

data class OrderRowIngredient(
    var id: UUID,
    var name: String,
    val description: String?,
    val img_full_url: String,
    val is_spicy: Int,
    val tags: List<IngredientTag>,
    val prices: List<CategoryIngredientPrice>,
    var is_default: Int,
    var count: Int,

    var ingredient_id: UUID,
    var ingredient_position: Double,


    var category_id: UUID,
    var category_name: String,

    var category_min_selectable: Int,
    var category_max_selectable: Int,
    val category_position: Double
): Parcelable {
    /**
     * Count starts at 0 and id is a fresh random UUID. Two entries built from the same inputs
     * therefore differ only by id, which equals ignores, so they compare equal.
     */
    constructor(
        ingredientCategory: IngredientCategoryInfo,
        ingredient: Ingredient,
        prices: List<CategoryIngredientPrice>,
        is_default: Int
    ) : this(
        UUID.randomUUID(),
        ingredient.name,
        ingredient.description,
        ingredient.img_full_url,
        ingredient.is_spicy,
        ingredient.tags,
        prices,
        is_default,
        0,

        ingredient.id,
        ingredient.position,

        ingredientCategory.id,
        ingredientCategory.name,

        ingredientCategory.min_selectable,
        ingredientCategory.max_selectable,
        ingredientCategory.position
    )

    /**
     * When is_default is 1, one unit comes with the item. For example, count 3 gives 2 added
     * units, and count 0 gives -1, which totalPrice charges as nothing.
     */
    private val addedCount: Int
        get() = if(is_default == 1)
            this.count - 1
        else
            this.count

    fun totalPrice(sizeId: UUID?): Double = if(this.addedCount > 0) getPrice(sizeId).toDouble() * this.addedCount else .0

    /**
     * A null sizeId matches a price whose size_id is also null. If no price matches, the result is
     * "0", so the total is 0.0.
     */
    fun getPrice(sizeId: UUID?): String = prices.firstOrNull { it.size_id == sizeId }?.price ?: "0"

    /**
     * Data-class copy is shallow, so the clone shares the same tags and prices list instances.
     */
    fun clone(): OrderRowIngredient = copy()

    fun toName(withCount: Boolean = false): String {
        if(withCount) {
            // Example: count 3 with is_default 1 gives "2x " followed by the name.
            return "${addedCount}x $name"
        }

        return this.name
    }



    /**
     * Prices are compared by size and containment, so their order does not matter. The id, tags
     * and category fields are not compared.
     */
    override fun equals(other: Any?): Boolean {
        val otherIngredient = other as? OrderRowIngredient
        return otherIngredient != null &&
                this.ingredient_id == otherIngredient.ingredient_id &&
                this.name == otherIngredient.name &&
                this.count == otherIngredient.count &&
                this.is_default == otherIngredient.is_default &&
                this.is_spicy == otherIngredient.is_spicy &&
                this.prices.size == otherIngredient.prices.size &&
                this.prices.containsAll(otherIngredient.prices)
    }

    override fun hashCode(): Int {
        // Hashes only fields that equals also compares, so equal entries get equal hashes.
        return Objects.hash(ingredient_id, name, count, is_default, is_spicy)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderRowIngredient> {
            override fun createFromParcel(parcel: Parcel): OrderRowIngredient {
                // Reads values in exactly the order writeToParcel writes them. Each !! throws if a
                // null arrives where a non-null string is required.
                return OrderRowIngredient(
                    parcel.readSerializable() as UUID,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,

                    parcel.readInt(),

                    List(parcel.readInt()) { IngredientTag.CREATOR.createFromParcel(parcel) },

                    List(parcel.readInt()) { CategoryIngredientPrice.CREATOR.createFromParcel(parcel) },

                    parcel.readInt(),
                    parcel.readInt(),

                    parcel.readSerializable() as UUID,
                    parcel.readDouble(),

                    parcel.readSerializable() as UUID,
                    parcel.readString()!!,

                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<OrderRowIngredient?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(img_full_url)

        dest.writeInt(is_spicy)

        // The size is written before the elements so that createFromParcel knows how many tags to
        // read back.
        dest.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(dest, flags)
        }

        dest.writeInt(prices.size)
        for (price in prices) {
            price.writeToParcel(dest, flags)
        }

        dest.writeInt(is_default)
        dest.writeInt(count)
        dest.writeSerializable(ingredient_id)
        dest.writeDouble(ingredient_position)
        dest.writeSerializable(category_id)
        dest.writeString(category_name)
        dest.writeInt(category_min_selectable)
        dest.writeInt(category_max_selectable)
        dest.writeDouble(category_position)
    }
}
