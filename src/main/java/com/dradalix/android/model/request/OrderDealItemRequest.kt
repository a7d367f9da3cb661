/*
 * Pairs a size id with a deal item group id.
 */
package com.dradalix.android.model.request

import java.util.UUID

data class OrderDealItemRequest(var size_id: UUID, var deal_item_group_id: UUID)
