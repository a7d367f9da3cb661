/*
 * List entry holding order rows grouped together as one deal.
 */
package com.dradalix.android.model.local

import com.dradalix.android.model.result.OrderRow

data class HistoryDeal(val orderRows: List<OrderRow>) : ListItem(DealType)
