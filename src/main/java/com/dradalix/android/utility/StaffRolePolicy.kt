package com.dradalix.android.utility

import com.dradalix.android.model.enums.AppType
import com.dradalix.android.model.enums.OrderStatus
import com.dradalix.android.model.result.Order
import com.dradalix.android.model.result.User

/** Keeps each staff app usable only by its dedicated role. */
object StaffRolePolicy {

    fun matches(user: User, appType: AppType): Boolean {
        // A user with no role matches every app.
        val role = user.role ?: return true
        // Trimmed and case-insensitive, so " Waiter" matches a name of "waiter".
        return role.trim().lowercase() == appType.toName().lowercase()
    }

    /**
     * Null when the role matches. A null role always matches, so the when only sees mismatched
     * roles.
     */
    fun errorMessage(user: User, appType: AppType): String? =
        if (matches(user, appType)) null else when (user.role?.trim()?.lowercase()) {
            "waiter" -> "نقش این حساب گارسون است؛ با برنامهٔ گارسون وارد شوید."
            "counter" -> "نقش این حساب صندوقدار است؛ با برنامهٔ صندوق وارد شوید."
            "kitchen" -> "نقش این حساب آشپزخانه است؛ برنامهٔ مناسب این نقش را باز کنید."
            "manager" -> "این حساب مدیر رستوران است؛ از پنل وب سیتی‌پوز وارد شوید."
            else -> "نقش این حساب معتبر نیست؛ از مدیر رستوران بخواهید دسترسی حساب را بررسی کند."
        }

    /** Default capabilities per app, narrowed by the user's own capability list when present. */
    fun allows(user: User?, appType: AppType, capability: String): Boolean {
        user ?: return false
        // A role mismatch denies everything, even capabilities the user lists.
        if (!matches(user, appType)) return false
        // Exhaustive over AppType, so a new app type must get its defaults here.
        val defaults = when (appType) {
            AppType.Counter -> setOf("order.read", "order.write", "payment.manage", "report.read")
            AppType.Waiter -> setOf("order.read", "order.write")
            AppType.Kitchen -> setOf("order.read")
        }
        // A null capability list keeps all app defaults, while an empty list denies all of them.
        return capability in defaults && (user.capabilities?.contains(capability) ?: true)
    }

    /** A cashier may skip the report PIN only when it is explicitly not required and reports are allowed. */
    fun requiresReportPin(user: User?, appType: AppType): Boolean =
        !(appType == AppType.Counter && user?.role?.trim()?.lowercase() == "counter" &&
            user.pin_required == false && user.capabilities?.contains("report.read") == true)

    /** Only unpaid orders without payments or refunds can be deleted. */
    fun canDeleteOrder(user: User?, appType: AppType, order: Order): Boolean =
        allows(user, appType, "order.write") && order.status != OrderStatus.paid &&
            order.status != OrderStatus.refund && order.payments.isEmpty() && order.refunds.isEmpty()
}
