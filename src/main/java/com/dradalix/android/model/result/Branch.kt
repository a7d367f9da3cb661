/*
 * Branch is a Parcelable model of one branch: its contact and partner data, integer feature flags,
 * timing and capacity settings, nested lists (post codes, times, tables, pay methods), an optional
 * currency and an optional two-level permission map. Derived properties turn the 0/1 flags into
 * booleans and an ordered list of order types, and they pick currency labels and the print mode.
 * The pay-method helpers first filter by order type, then choose a default. writeToParcel and
 * CREATOR.createFromParcel share one fixed field sequence. Each list is preceded by its size, and
 * each nullable object is preceded by a 0/1 presence flag.
 */
package com.dradalix.android.model.result

import android.os.Parcel
import android.os.Parcelable
import com.dradalix.android.model.enums.BranchPermission
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.enums.PayMethodType
import com.dradalix.android.model.enums.PermissionStatus
import com.dradalix.android.utility.AppHelper
import java.util.UUID

/**
 * Feature flags such as is_delivery_active are stored as Int and read as booleans only by
 * comparing with 1. tables is the one reassignable property, and hashCode does not depend on it.
 */
data class Branch(
    val id: UUID,
    val name: String,
    val description: String?,
    val address: String?,
    val tel: String,
    val tables_count: Int,
    val stripe_account_id:String?,
    val full_name : String,
    val partner_name : String,
    val partner_id : UUID,
    val vat: Int,
    val post_codes : List<PostCode>,
    val reserve_times : List<Time>,
    val is_eat_in_active : Int,
    val is_take_out_active : Int,
    val is_delivery_active : Int,
    val is_table_management_active : Int,
    val is_booking_active: Int,
    val is_pre_order_active: Int,
    val is_citymenu_active: Int,
    val reservation_default_minutes : Int,
    val maximum_acceptance_capacity : Int,
    val min_expected_delivery_time : Int,
    val delivery_min_order_amount : String,
    val min_expected_takeout_time : Int,
    var tables: List<Table>,
    val pay_methods: List<PayMethod>,
    val accessibility_times: List<Time>,
    val today_unseen_booking_count: Int,
    val service_charge: Int,
    val currency: Currency?,
    val chicpay_api_key:String?,
    val print_mode: String?,
    val branch_permissions: Map<String, Map<String, PermissionStatus>>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Branch> {
            // The reads must match writeToParcel one for one, in the same order, or every later
            // field is read from the wrong offset. The !! calls throw if a null arrives for a
            // non-null String field.
            override fun createFromParcel(parcel: Parcel) = Branch(
                parcel.readSerializable() as UUID,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as UUID,
                parcel.readInt(),
                mutableListOf<PostCode>().apply {
                    // The size prefix is read once, when the range is built, and exactly that many
                    // PostCode records are then read. For a written size of 2, two records are
                    // consumed.
                    for (count in 0 until parcel.readInt()){
                        add(PostCode.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<Time>().apply {
                    for (count in 0 until parcel.readInt()){
                        add(Time.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                mutableListOf<Table>().apply {
                    for (count in 0 until parcel.readInt()){
                        add(Table.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<PayMethod>().apply {
                    for (count in 0 until parcel.readInt()){
                        add(PayMethod.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<Time>().apply {
                    for (count in 0 until parcel.readInt()){
                        add(Time.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readInt(),
                if(parcel.readInt()==0) null else Currency.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0) null else
                    linkedMapOf<String, LinkedHashMap<String, PermissionStatus>>().apply{
                        // This point is reached only after a presence flag of 1. The map size is
                        // read next, then each outer key with its own inner size and entries.
                        for (count in 0 until parcel.readInt()){
                            val key = parcel.readString()!!
                            val map = linkedMapOf<String, PermissionStatus>()
                            for(count2 in 0 until parcel.readInt()){
                                // Statuses are stored by enum name, so valueOf rebuilds the same
                                // constant. A name that no constant matches throws
                                // IllegalArgumentException.
                                map[parcel.readString()!!]=PermissionStatus.valueOf(parcel.readString()!!)
                            }
                            this[key] = map
                        }
                    }
            )

            // Required by Parcelable.Creator. Every slot starts as null.
            override fun newArray(size: Int): Array<Branch?> = arrayOfNulls(size)
        }
    }
    val isEatInActive: Boolean
        get() = is_eat_in_active == 1
    val isTakeOutActive: Boolean
        get() = is_take_out_active == 1
    val isDeliveryActive: Boolean
        get() = is_delivery_active == 1
    /**
     * Only a flag equal to exactly 1 counts, so a value of 2 leaves that type out. The order is
     * always EatIn, TakeOut, Delivery; for example, flags 1, 0, 1 give [EatIn, Delivery].
     */
    val orderTypes: List<OrderType>
        get(){
            val orderTypes = mutableListOf<OrderType>()
            if (isEatInActive)orderTypes.add(OrderType.EatIn)
            if (isTakeOutActive)orderTypes.add(OrderType.TakeOut)
            if (isDeliveryActive)orderTypes.add(OrderType.Delivery)
            return orderTypes
        }

    /**
     * Falls back to "USD" when no currency is set.
     */
    val currencyName: String
        get() = currency?.toString() ?: "USD"

    /**
     * If currency is null, the nullable equals returns false, so the result falls back to
     * currencyName, which is "USD". The code "IRR" matches in any letter case and gives a fixed
     * label instead.
     */
    val displayCurrencyName: String
        get() = if (currency?.code.equals("IRR", ignoreCase = true)) {
            "هزار تومان"
        } else {
            currencyName
        }

    /**
     * Case-sensitive match, and a null print_mode gives false.
     */
    val isPrintImage: Boolean
        get() = print_mode == "image"

    /**
     * Preference order is Card, then Cash, then Offline, then whatever comes first. For available
     * [Offline, Cash], the result is Cash. If no method is available for the type, first() throws
     * NoSuchElementException.
     */
    fun getInitialPayMethod(type: OrderType): PayMethod {
        val available = getAvailablePayMethods(type)
        return available.firstOrNull { it.type == PayMethodType.Card }
            ?: available.firstOrNull { it.type == PayMethodType.Cash }
            ?: available.firstOrNull { it.type == PayMethodType.Offline }
            ?: available.first()
    }

    /**
     * Sorting on a Boolean puts true (Card) before false. The sort is stable, so the others keep
     * their original order; for example, [Cash, Card, Offline] becomes [Card, Cash, Offline].
     */
    fun getAvailablePayMethods(type: OrderType): List<PayMethod> =
        pay_methods.filter { it.isAvailable(type) }.sortedByDescending { it.type == PayMethodType.Card }

    /**
     * The outer key comes from AppHelper.type and the inner key from the permission, both as
     * names. The result is false when the map is null, when either key is missing, or when the
     * status is anything other than Enable.
     */
    fun hasPermission(permission: BranchPermission) = branch_permissions?.let {
        val permissions = it[AppHelper.type.toName()]?.get(permission.toName())
        permissions == PermissionStatus.Enable
    } ?: false


    /**
     * chicpay_api_key and print_mode are not compared. Each list is compared by size plus
     * containsAll, so element order does not matter.
     */
    override fun equals(other: Any?): Boolean {
        val branch = other as? Branch
        return branch != null
                && id == branch.id
                && name == branch.name
                && description == branch.description
                && address == branch.address
                && tel == branch.tel
                && tables_count == branch.tables_count
                && stripe_account_id == branch.stripe_account_id
                && full_name == branch.full_name
                && partner_name == branch.partner_name
                && partner_id == branch.partner_id
                && vat == branch.vat
                && is_eat_in_active == branch.is_eat_in_active
                && is_take_out_active == branch.is_take_out_active
                && is_delivery_active == branch.is_delivery_active
                && is_table_management_active == branch.is_table_management_active
                && is_booking_active == branch.is_booking_active
                && is_pre_order_active == branch.is_pre_order_active
                && is_citymenu_active == branch.is_citymenu_active
                && reservation_default_minutes == branch.reservation_default_minutes
                && maximum_acceptance_capacity == branch.maximum_acceptance_capacity
                && min_expected_delivery_time == branch.min_expected_delivery_time
                && delivery_min_order_amount == branch.delivery_min_order_amount
                && min_expected_takeout_time == branch.min_expected_takeout_time
                && today_unseen_booking_count == branch.today_unseen_booking_count
                && service_charge == branch.service_charge
                && currency == branch.currency
                && post_codes.size == branch.post_codes.size
                && post_codes.containsAll(branch.post_codes)
                && reserve_times.size == branch.reserve_times.size
                && reserve_times.containsAll(branch.reserve_times)
                && tables.size == branch.tables.size
                && tables.containsAll(branch.tables)
                && pay_methods.size == branch.pay_methods.size
                && pay_methods.containsAll(branch.pay_methods)
                && accessibility_times.size == branch.accessibility_times.size
                && accessibility_times.containsAll(branch.accessibility_times)
                && branch_permissions == branch.branch_permissions

    }

    /**
     * Only id is hashed. Objects that are equal always share an id, so this stays consistent with
     * equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * Any field added here needs a matching read at the same position in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(address)
        dest.writeString(tel)
        dest.writeInt(tables_count)
        dest.writeString(stripe_account_id)
        dest.writeString(full_name)
        dest.writeString(partner_name)
        dest.writeSerializable(partner_id)
        dest.writeInt(vat)
        // The size is written first so the reader knows how many records to read back.
        dest.writeInt(post_codes.size)
        post_codes.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(reserve_times.size)
        reserve_times.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(is_eat_in_active)
        dest.writeInt(is_take_out_active)
        dest.writeInt(is_delivery_active)
        dest.writeInt(is_table_management_active)
        dest.writeInt(is_booking_active)
        dest.writeInt(is_pre_order_active)
        dest.writeInt(is_citymenu_active)
        dest.writeInt(reservation_default_minutes)
        dest.writeInt(maximum_acceptance_capacity)
        dest.writeInt(min_expected_delivery_time)
        dest.writeString(delivery_min_order_amount)
        dest.writeInt(min_expected_takeout_time)
        dest.writeInt(tables.size)
        tables.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(pay_methods.size)
        pay_methods.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(accessibility_times.size)
        accessibility_times.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(today_unseen_booking_count)
        dest.writeInt(service_charge)
        // A 0/1 flag marks whether currency follows. The reader checks it before calling
        // Currency.CREATOR.
        if(currency==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            currency.writeToParcel(dest,flags)
        }
        dest.writeString(chicpay_api_key)
        dest.writeString(print_mode)
        // After flag 1, the layout is: outer size, then for each outer key its inner size and name
        // pairs. Two roles with three entries each give 1 + 1 + 2×(1 + 1 + 3×2) values.
        if(branch_permissions==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(branch_permissions.size)
            branch_permissions.forEach {
                dest.writeString(it.key)
                dest.writeInt(it.value.size)
                it.value.forEach {
                    dest.writeString(it.key)
                    // Only the enum name is written, and createFromParcel turns it back with
                    // valueOf.
                    dest.writeString(it.value.name)
                }
            }
        }
    }

}
