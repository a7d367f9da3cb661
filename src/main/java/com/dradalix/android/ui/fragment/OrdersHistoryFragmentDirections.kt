/*
 * Builds the navigation actions available from the orders history screen. Only the pay action is
 * defined here: it carries one order UUID packed into a Bundle. The other three actions return the
 * shared global actions from MainNavigationDirections unchanged.
 */
package com.dradalix.android.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dradalix.android.MainNavigationDirections
import com.dradalix.android.R
import java.io.Serializable
import java.util.UUID

class OrdersHistoryFragmentDirections private constructor() {
  /**
   * Holds the target order id. Being a data class, two actions with the same id compare equal.
   */
  private data class ActionNavOrdersHistoryToNavPay(
    val orderId: UUID
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_orders_history_to_nav_pay

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // UUID implements Serializable but not Parcelable, so the putSerializable branch runs and
        // the exception branch cannot be reached.
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putParcelable("orderId", this.orderId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putSerializable("orderId", this.orderId as Serializable)
        } else {
          throw UnsupportedOperationException(UUID::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The only way to build the pay action. The private constructor stops this class from being
     * instantiated.
     */
    public fun actionNavOrdersHistoryToNavPay(orderId: UUID): NavDirections =
        ActionNavOrdersHistoryToNavPay(orderId)

    public fun actionGlobalNavZReading(): NavDirections =
        MainNavigationDirections.actionGlobalNavZReading()

    public fun actionGlobalNavOpeningHours(): NavDirections =
        MainNavigationDirections.actionGlobalNavOpeningHours()

    public fun actionGlobalNavPrinterSetup(): NavDirections =
        MainNavigationDirections.actionGlobalNavPrinterSetup()
  }
}
