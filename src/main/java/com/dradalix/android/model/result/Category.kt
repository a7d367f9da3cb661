/*
 * Holds one menu category as Gson parses it (the JSON key "order" fills position) and passes it
 * between Android components as a Parcelable. The integer flags use 1 to mean yes, and isAvailable
 * picks the flag that matches an OrderType. The Parcel constructor must read the fields in exactly
 * the order writeToParcel writes them, and each CategoryIngredient is nested through its own
 * parcel code.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.enums.SyncAction
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class Category(
    val id: UUID,
    val name: String,
    val img_full_url: String,
    @SerializedName("order")
    val position: Double,
    val is_table: Int,
    val is_collect: Int,
    val is_delivery: Int,
    val parent_id: UUID?,
    val has_items: Int,
    val has_ingredients: Int,
    val category_ingredients : List<CategoryIngredient>,
    val size_names : List<String>,
    var sync_action: SyncAction
) : Parcelable {

    /**
     * Each readString()!! throws if the parcel held null. The sync action is rebuilt from its
     * constant name, so valueOf throws IllegalArgumentException for a name that no SyncAction
     * constant has.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readSerializable() as UUID,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as UUID?,
        parcel.readInt(),
        parcel.readInt(),
        // Count followed by the ingredients, as written in writeToParcel
        List(parcel.readInt()) { CategoryIngredient.CREATOR.createFromParcel(parcel) },
        parcel.createStringArrayList()!!,
        parcel.readString()!!.let { SyncAction.valueOf(it) }
    )

    /**
     * Only exactly 1 counts as available, so 0 or any other value gives false. The when has no
     * else, so a new OrderType will not compile until it gets a branch here.
     */
    fun isAvailable(type: OrderType): Boolean {
        return when (type) {
            OrderType.EatIn -> is_table == 1
            OrderType.TakeOut -> is_collect == 1
            OrderType.Delivery -> is_delivery == 1
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(name)
        dest.writeString(img_full_url)
        dest.writeDouble(position)
        dest.writeInt(is_table)
        dest.writeInt(is_collect)
        dest.writeInt(is_delivery)
        dest.writeSerializable(parent_id)
        dest.writeInt(has_items)
        dest.writeInt(has_ingredients)
        dest.writeInt(category_ingredients.size)
        for (ingredient in category_ingredients) {
            ingredient.writeToParcel(dest, flags)
        }
        dest.writeStringList(size_names)
        dest.writeString(sync_action.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel) = Category(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Category>(size)
    }
}
