/*
 * Models a point-of-sale order that is parcelable and editable. Its working rows are seeded from
 * the latest history entry, and its prices are derived from those rows plus discount, service
 * charge and delivery charge. Edit methods change the rows and fields. Lifecycle methods move the
 * status and append to the payment and refund logs. Predicates decide which actions the order
 * allows. isThereNewChange compares the working rows with the history snapshot, so the two must
 * stay distinct lists.
 */
package com.dradalix.android.model.result

import android.content.Context
import android.os.Parcelable
import com.dradalix.android.R
import com.dradalix.android.model.enums.OrderStatus
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.enums.SyncAction
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.PriceHelper
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * orderRows and isStartedWithoutCustomer are declared outside the primary constructor, so
 * data-class equals, copy and parcelling ignore them. After unparcelling, orderRows is rebuilt
 * from order_histories.
 */
@Parcelize
data class Order(
  var id: UUID,
  var daily_count: String,
  var description: String?,
  val order_type: OrderType,
  var table_number: Int?,
  var customer_id: UUID?,
  var customer_address_id: UUID?,
  var customer_info: OrderCustomerInfo?,
  var vat_percent: Int?,
  var discount: String,
  var discount_type: String?,
  var discount_reason: String?,
  var service_charge: Int,
  var source: String,
  var delivery_date: String,
  var delivery_charge: Double?,
  var delivery_postal_code: String? = null,
  var status: OrderStatus,
  var is_pre_order: Int,
  var is_seen: Int,
  var is_order_active: Int,
  var created_at: String,
  var updated_at: String,
  var order_histories: MutableList<OrderHistory>,
  var sync_action: SyncAction,
  var deleted_at: String? = null,
  var payments: MutableList<PayLog> = mutableListOf(),
  var refunds: MutableList<RefundLog> = mutableListOf(),
  var synced_at: String?
) : Parcelable {
  /**
   * Builds a fresh unsaved order with a random id, status local and sync action New. reset
   * restores the same defaults except for VAT and service charge.
   */
  constructor(order_type: OrderType) : this(
    id = UUID.randomUUID(),
    daily_count = "",
    description = null,
    order_type = order_type,
    table_number = null,
    customer_id = null,
    customer_address_id = null,
    customer_info = null,
    vat_percent = null,
    discount = "0.00",
    discount_type = null,
    discount_reason = null,
    service_charge = 0,
    source = AppHelper.source,
    delivery_date = "",
    delivery_charge = null,
    delivery_postal_code = null,
    status = OrderStatus.local,
    is_pre_order = 0,
    is_seen = AppHelper.isSeen,
    is_order_active = 1,
    created_at = "",
    updated_at = "",
    order_histories = mutableListOf(),
    sync_action = SyncAction.New,
    deleted_at = null,
    payments = mutableListOf(),
    refunds = mutableListOf(),
    synced_at = null
  )

  // Working rows start from the rows of the latest history entry
  @IgnoredOnParcel
  var orderRows: MutableList<OrderRow> = (order_histories ?: emptyList()).lastOrNull()?.order_rows?.toMutableList() ?: mutableListOf()

  /**
   * This flag is excluded from parcelling and from copy. For that reason clone and setData carry
   * it over by hand, and only startWithoutCustomer, reset, setData and clone change it.
   */
  @IgnoredOnParcel
  @Transient
  var isStartedWithoutCustomer: Boolean = false
    private set

  val tableName: String get() = table_number?.toString() ?: "Default"

  // Rows sharing a group_id are counted once, by the first row of the group
  val subtotalPrice get() = PriceHelper.round(orderRows.filter { it.group_id == null }.sumOf { it.totalPrice } +
    orderRows
      .filter { it.group_id != null }
      .groupBy { it.group_id }
      .mapValues { it.value.first() }
      .values
      .sumOf { it.totalPrice })

  val discountPrice get() = PriceHelper.round(if (discount_type == "value") discount.toDouble() else (subtotalPrice * discount.toDouble() / 100.0))

  /**
   * service_charge is a whole percent taken from the undiscounted subtotal, for example 5 on 20.00
   * gives 1.00.
   */
  val servicePrice get() = PriceHelper.round(subtotalPrice * service_charge / 100.0)

  val deliveryPrice get() = delivery_charge ?: 0.0

  /**
   * Example: subtotal 20.00, 10% discount 2.00, 5% service 1.00 and delivery 2.50 give a total of
   * 21.50.
   */
  val totalPrice: Double get() {
    val subtotalPrice = this.subtotalPrice
    val discountPrice = this.discountPrice
    val servicePrice = this.servicePrice
    val deliveryPrice = this.deliveryPrice
    return PriceHelper.round(subtotalPrice - discountPrice + deliveryPrice + servicePrice)
  }

  /**
   * Payment amounts are strings, so an unparseable amount throws here and in every method that
   * uses the paid total.
   */
  fun getPaidPrice() = PriceHelper.round(payments.sumOf { it.amount.toDouble() })

  fun getRefundPrice() = PriceHelper.round(refunds.sumOf { it.amount.toDouble() })

  fun getActualPaidPrice() = PriceHelper.round(getPaidPrice() - getRefundPrice())

  /**
   * The elvis checks guard lists and the date that may be null at runtime despite their non-null
   * types. Rows are then reseeded from the latest history entry, which drops any unsaved row
   * edits.
   */
  fun initialize() {
    order_histories = (order_histories ?: emptyList()).toMutableList()
    payments = (payments ?: emptyList()).toMutableList()
    refunds = (refunds ?: emptyList()).toMutableList()
    delivery_date = delivery_date ?: ""
    orderRows = order_histories.lastOrNull()?.order_rows?.toMutableList() ?: mutableListOf()
  }

  /**
   * Copies every field except the immutable order_type. Rows and histories are cloned item by
   * item, but payments and refunds are assigned by reference, so both orders share those lists
   * afterwards.
   */
  fun setData(order: Order) {
    id = order.id
    daily_count = order.daily_count
    description = order.description
    table_number = order.table_number
    customer_id = order.customer_id
    customer_address_id = order.customer_address_id
    customer_info = order.customer_info
    vat_percent = order.vat_percent
    discount = order.discount
    discount_type = order.discount_type
    discount_reason = order.discount_reason
    service_charge = order.service_charge
    delivery_date = order.delivery_date
    delivery_charge = order.delivery_charge
    delivery_postal_code = order.delivery_postal_code
    isStartedWithoutCustomer = order.isStartedWithoutCustomer
    created_at = order.created_at
    updated_at = order.updated_at
    orderRows = order.orderRows.map { it.clone() }.toMutableList()
    order_histories = order.order_histories.map { it.clone() }.toMutableList()
    source = order.source
    status = order.status
    is_pre_order = order.is_pre_order
    is_seen = order.is_seen
    is_order_active = order.is_order_active
    sync_action = order.sync_action
    deleted_at = order.deleted_at
    payments = order.payments
    refunds = order.refunds
    synced_at = order.synced_at
  }

  /**
   * The VAT and service charge passed in replace the defaults that the secondary constructor would
   * use.
   */
  fun reset(vat_percent: Int?, service_charge: Int) {
    id = UUID.randomUUID()
    daily_count = ""
    description = null
    table_number = null
    customer_id = null
    customer_address_id = null
    customer_info = null
    isStartedWithoutCustomer = false
    this.vat_percent = vat_percent
    discount = "0.00"
    discount_type = null
    discount_reason = null
    this.service_charge = service_charge
    delivery_date = ""
    delivery_charge = null
    delivery_postal_code = null
    created_at = ""
    updated_at = ""
    orderRows = mutableListOf()
    order_histories = mutableListOf()
    source = AppHelper.source
    status = OrderStatus.local
    is_pre_order = 0
    is_seen = AppHelper.isSeen
    is_order_active = 1
    sync_action = SyncAction.New
    deleted_at = null
    payments = mutableListOf()
    refunds = mutableListOf()
    synced_at = null
  }

  /**
   * With no rows, TakeOut and Delivery orders count as started once a customer is chosen, the
   * customer step was skipped, or the order was saved. EatIn orders count as started once a table
   * is set.
   */
  fun isStarted() = if (orderRows.isEmpty()) {
    when (order_type) {
      OrderType.TakeOut, OrderType.Delivery -> customer_id != null || isStartedWithoutCustomer || created_at.isNotBlank()
      OrderType.EatIn -> table_number != null
    }
  } else true

  /**
   * Merging relies on OrderRow equality. An unknown id with no equal row is appended, and an
   * unknown id with an equal row adds its count to that row. A known id is overwritten in place,
   * unless the edit makes it equal to another row. In that case the counts merge into the other
   * row and the edited row is removed. Example: rows r1 (count 2) and r2; editing r2 to equal r1
   * with count 1 leaves only r1, with count 3.
   */
  fun addOrUpdateOrderRow(orderRow: OrderRow) {
    val orderRowWithId = orderRows.find { it.id == orderRow.id }
    if (orderRowWithId == null) {
      val equalRow = orderRows.find { orderRow == it }
      if (equalRow == null)
        orderRows.add(orderRow)
      else equalRow.count += orderRow.count
    } else {
      val equalRowWithOtherId = orderRows.find { it.id != orderRow.id && orderRow == it }
      if (equalRowWithOtherId == null) {
        orderRowWithId.apply {
          count = orderRow.count
          comment = orderRow.comment
          price = orderRow.price
          item_name = orderRow.item_name
          size_name = orderRow.size_name
          size_id = orderRow.size_id
          ingredients = orderRow.ingredients
        }
      } else {
        equalRowWithOtherId.count += orderRow.count
        orderRows.remove(orderRowWithId)
      }
    }
  }

  fun setTable(table_number: Int?) {
    this.table_number = table_number
  }

  fun setMessage(message: String?) {
    description = message
  }

  fun setDeliveryDate(delivery_date: String) {
    this.delivery_date = delivery_date
  }

  fun setDeliveryPostalCode(postalCode: String?, charge: Double?) {
    // A blank postal code is stored as null, but the charge is stored as given.
    delivery_postal_code = if (postalCode.isNullOrBlank()) null else postalCode
    delivery_charge = charge
  }

  fun startWithoutCustomer() {
    isStartedWithoutCustomer = true
  }

  fun setVatPercent(vat_percent: Int?) {
    // VAT, like the service charge below, can change only while the order is unsaved, that is
    // while created_at is blank.
    if (created_at.isBlank()) this.vat_percent = vat_percent
  }

  fun setServicePercent(service_charge: Int) {
    if (created_at.isBlank()) {
      this.service_charge = service_charge
    }
  }

  fun deleteOrderRow(orderRow: OrderRow) {
    // Removal goes by id, so a row that is equal but has a different id stays.
    orderRows.removeAll { it.id == orderRow.id }
  }

  fun setDiscount(discount: String, discount_type: String?, discount_reason: String?) {
    this.discount = discount
    this.discount_type = discount_type
    this.discount_reason = discount_reason
  }

  fun delete() {
    deleted_at = DatetimeHelper.getDatetime()
  }

  fun cancel() {
    // Before the status changes, any positive net paid amount is logged as a refund with reason
    // "Canceled", so the net paid total drops to zero.
    if (getActualPaidPrice() > 0.0) {
      refunds.add(
        RefundLog(
          getActualPaidPrice().toString(),
          "Canceled"
        )
      )
    }
    status = OrderStatus.canceled
  }

  fun pay(payments: List<PayLog>) {
    // Payments are appended and the status becomes paid whatever the amounts are.
    this.payments.addAll(payments)
    status = OrderStatus.paid
  }

  fun refund(refund: RefundLog) {
    refunds.add(refund)
    status = OrderStatus.refund
  }

  fun seen() {
    is_seen = AppHelper.isSeen
  }

  fun setIsOrderActive(isOrderActive: Int) {
    is_order_active = isOrderActive
  }

  fun isNew(): Boolean = is_seen == 0

  fun isSaveable() = status == OrderStatus.created && orderRows.isNotEmpty()

  fun isSaved() = created_at.isNotBlank()

  fun isPrintable() = orderRows.isNotEmpty()

  fun isEditable() = status == OrderStatus.created || status == OrderStatus.local

  fun isPayable() = status == OrderStatus.created && orderRows.isNotEmpty() && PriceHelper.isGreaterThanZero(totalPrice)

  fun isDeletable() = created_at.isNotBlank()

  fun isRefundable() = (status == OrderStatus.paid || status == OrderStatus.refund) && PriceHelper.isGreaterThanZero(getActualPaidPrice())

  /**
   * True while the requested amount does not exceed the net paid total. Example: paid 10.00 and
   * already refunded 4.00, so "6" passes and "6.01" fails.
   */
  fun isRefundable(amount: String) = !PriceHelper.isLessThanZero(getActualPaidPrice() - amount.toDouble())

  fun isDiscountable() = status == OrderStatus.created && orderRows.isNotEmpty()

  fun isCancelable() = status != OrderStatus.canceled

  fun isOrderActive(): Boolean {
    // Both bounds come from DatetimeHelper.getDatetime with offsets of -180 and 180 from now. The
    // order must also be flagged active.
    val activeSince = DatetimeHelper.getDatetime(-180)
    val deliveryHorizon = DatetimeHelper.getDatetime(180)
    return is_order_active == 1 && DatetimeHelper.isAfter(updated_at, activeSince) && DatetimeHelper.isBefore(delivery_date, deliveryHorizon)
  }

  fun isValid() = orderRows.isNotEmpty()

  fun hasDiscount() = !discount_type.isNullOrBlank()

  fun hasServiceCharge() = service_charge > 0

  fun hasDeliveryCharge() = PriceHelper.isGreaterThanZero(deliveryPrice)

  // True when the current rows differ from the rows of the latest history entry
  fun isThereNewChange(): Boolean {
    // An empty or missing snapshot always counts as a change, even when there are no current rows.
    // Otherwise every history row needs a current row that is equal and has the same count.
    val orderRowsHistory = order_histories.lastOrNull()?.order_rows
    return if (orderRowsHistory.isNullOrEmpty() || orderRowsHistory.size != orderRows.size) {
      true
    } else {
      !orderRowsHistory.all { orderRowHistory ->
        orderRows.any { it == orderRowHistory && it.count == orderRowHistory.count }
      }
    }
  }

  /**
   * EatIn orders print nothing. Other order types print the formatted date, or the "now" text when
   * the date is blank.
   */
  fun getPrintableDeliveryDate(context: Context): String {
    return when (order_type) {
      OrderType.EatIn -> ""
      OrderType.TakeOut -> if (delivery_date.isNotBlank())
        context.getString(R.string.collection_time, DatetimeHelper.formatDatetime(delivery_date))
      else context.getString(R.string.collection_time_now)
      OrderType.Delivery -> if (delivery_date.isNotBlank())
        context.getString(R.string.delivery_time, DatetimeHelper.formatDatetime(delivery_date))
      else context.getString(R.string.delivery_time_now)
    }
  }

  /**
   * copy shares the property lists with this order. Because the orderRows initializer runs again,
   * the clone's rows come from the latest history entry and not from this order's unsaved edits.
   */
  fun clone() = copy().also {
    it.isStartedWithoutCustomer = isStartedWithoutCustomer
  }
}
