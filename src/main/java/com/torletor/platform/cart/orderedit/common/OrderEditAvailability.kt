package com.torletor.platform.cart.orderedit.common

import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.cart.OrderStateCode

/** Order states from which the order can be edited. */
private val EDITABLE_STATE_CODES: List<OrderStateCode> =
    listOf(
        OrderStateCode.ACCEPTED_EXPRESS,
        OrderStateCode.ACCEPTED_PLANNED,
        OrderStateCode.ACCEPTED_PICKUP,
    )

/**
 * Whether editing of [this] order can be started: it must be in one of the accepted states or have
 * no state info.
 */
fun Order.isEditStartAllowed(): Boolean =
    state?.code?.let(EDITABLE_STATE_CODES::contains) ?: true
