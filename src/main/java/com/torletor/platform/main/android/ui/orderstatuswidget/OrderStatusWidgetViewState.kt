/*
 * Holds the immutable list of card states the order status widget renders.
 */
package com.torletor.platform.main.android.ui.orderstatuswidget

import kotlinx.collections.immutable.ImmutableList

data class OrderStatusWidgetViewState(
    val cards: ImmutableList<OrderStatusCardViewState>
)
