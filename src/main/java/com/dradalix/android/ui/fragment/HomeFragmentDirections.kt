/*
 * Builds the navigation actions that can be taken from the home screen as NavDirections values.
 * The pay action carries an order UUID, which its arguments getter packs into a Bundle under the
 * "orderId" key. The orders-history action has no arguments. The three global actions are
 * delegated to MainNavigationDirections, so callers need only this one companion object.
 */
package com.dradalix.android.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dradalix.android.MainNavigationDirections
import com.dradalix.android.R
import java.io.Serializable
import java.util.UUID

class HomeFragmentDirections private constructor() {
  private data class ActionNavHomeToNavPay(
    public val orderId: UUID,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nav_home_to_nav_pay

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // java.util.UUID implements Serializable but not Parcelable, so the second branch runs and
        // the id is stored with putSerializable under the same "orderId" key.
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

  public companion object {
    public fun actionNavHomeToNavPay(orderId: UUID): NavDirections = ActionNavHomeToNavPay(orderId)

    public fun actionNavHomeToNavOrdersHistory(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_home_to_nav_orders_history)

    public fun actionGlobalNavZReading(): NavDirections =
        MainNavigationDirections.actionGlobalNavZReading()

    public fun actionGlobalNavOpeningHours(): NavDirections =
        MainNavigationDirections.actionGlobalNavOpeningHours()

    public fun actionGlobalNavPrinterSetup(): NavDirections =
        MainNavigationDirections.actionGlobalNavPrinterSetup()
  }
}
