/*
 * Input for FloatingOrderStatusActionMapper: the reviewable item count and recent order statuses,
 * the first of which is shown.
 */
package com.torletor.platform.main.home.mapper

import com.torletor.platform.cart.entity.order.RecentOrderStatus
import kotlinx.collections.immutable.ImmutableList

internal data class FloatingOrderStatusData(
    val reviewableItemsCount: Int,
    val recentOrdersStatuses: ImmutableList<RecentOrderStatus>
)
