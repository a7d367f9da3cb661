/*
 * Parcelable menu item model that also answers questions about order types. The is_table,
 * is_collect and is_delivery flags decide whether the item is offered for eat-in, take-out or
 * delivery. Each Size is also filtered by its own isAvailable before prices or size options are
 * built for an order type. Ingredients are attached after construction through the mutable
 * ingredients list, and defaultOrderRowIngredients builds preset order rows from it. writeToParcel
 * and createFromParcel must keep the same field order, with sizes and default_ingredients each
 * written as a count followed by that many entries.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.enums.SyncAction
import com.dradalix.android.model.local.SizeOption
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class Item(
    val id: UUID,
    val name: String,
    val description: String?,
    val category_id: UUID,
    @SerializedName("order") val position: Double,
    val is_table: Int,
    val is_collect: Int,
    val is_delivery: Int,
    val img_full_url: String,
    val eat_in_min_price: String,
    val take_out_min_price: String,
    val delivery_min_price: String,
    val sizes: List<Size>,
    val default_ingredients: List<UUID>,
    var sync_action: SyncAction
) : Parcelable {
    /**
     * Not a constructor parameter, so it is not written to the parcel; an Item rebuilt by
     * createFromParcel starts with this empty list.
     */
    public var ingredients: List<OrderRowIngredient>? = listOf()

    val defaultOrderRowIngredients: List<OrderRowIngredient>
        get() {
            // Keeps entries whose ingredient_id appears in default_ingredients and returns them
            // with count 1 and is_default 1; a null ingredients list gives an empty list. For
            // example, default_ingredients [A] with ingredients [A, B] gives a single row for A.
            return this.ingredients
                ?.filter { (it.ingredient_id in this.default_ingredients) }
                ?.map {
                    // Sets count and is_default on the clone, not on the element held in
                    // ingredients.
                    val orderRowIngredient = it.clone()
                    orderRowIngredient.count = 1
                    orderRowIngredient.is_default = 1
                    return@map orderRowIngredient
                }
                ?: listOf()
        }

    fun isAvailable(type: OrderType): Boolean {
        return when (type) {
            // Only the value 1 counts as available; 0 or any other number means unavailable.
            OrderType.EatIn -> this.is_table == 1
            OrderType.TakeOut -> this.is_collect == 1
            OrderType.Delivery -> this.is_delivery == 1
        }
    }

    fun getAvailableSizes(type: OrderType): List<Size> {
        return this.sizes.filter { it.isAvailable(type) }
    }

    fun getSizeOptions(type: OrderType): List<SizeOption> {
        return this.getAvailableSizes(type)
            .map { size -> SizeOption(size.id, size.name, size.getPrice(type)) }
    }

    fun getFirstAvailablePrice(type: OrderType): String {
        // first throws NoSuchElementException when no size is available for the type; the
        // item-level flags are not checked here.
        return this.sizes.first { it.isAvailable(type) }.getPrice(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeSerializable(category_id)
        dest.writeDouble(position)
        dest.writeInt(is_table)
        dest.writeInt(is_collect)
        dest.writeInt(is_delivery)
        dest.writeString(img_full_url)
        dest.writeString(eat_in_min_price)
        dest.writeString(take_out_min_price)
        dest.writeString(delivery_min_price)
        // The count tells createFromParcel how many Size records follow; each Size writes its own
        // fields in place.
        dest.writeInt(sizes.count())
        sizes.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(default_ingredients.count())
        default_ingredients.forEach { dest.writeSerializable(it) }
        // Stored by enum name; SyncAction.valueOf in createFromParcel throws if the name is not a
        // current constant.
        dest.writeString(sync_action.name)
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            val id = parcel.readSerializable() as UUID
            val name = parcel.readString() as String
            val description = parcel.readString()
            val categoryId = parcel.readSerializable() as UUID
            val position = parcel.readDouble()
            val isTable = parcel.readInt()
            val isCollect = parcel.readInt()
            val isDelivery = parcel.readInt()
            val imgFullUrl = parcel.readString() as String
            val eatInMinPrice = parcel.readString() as String
            val takeOutMinPrice = parcel.readString() as String
            val deliveryMinPrice = parcel.readString() as String
            val sizeCount = parcel.readInt()
            val sizes = mutableListOf<Size>()
            for (i in 0 until sizeCount) {
                sizes.add(Size.CREATOR.createFromParcel(parcel))
            }
            val defaultIngredientsCount = parcel.readInt()
            val defaultIngredients = mutableListOf<UUID>()
            for (i in 0 until defaultIngredientsCount) {
                defaultIngredients.add(parcel.readSerializable() as UUID)
            }
            val syncAction = SyncAction.valueOf(parcel.readString() as String)

            return Item(
                id,
                name,
                description,
                categoryId,
                position,
                isTable,
                isCollect,
                isDelivery,
                imgFullUrl,
                eatInMinPrice,
                takeOutMinPrice,
                deliveryMinPrice,
                sizes,
                defaultIngredients,
                syncAction
            )
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
