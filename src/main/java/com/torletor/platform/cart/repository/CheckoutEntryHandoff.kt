/*
 * Immutable value that carries the delivery type, an optional cart id, the selected interval and
 * the full list of delivery intervals together.
 */
package com.torletor.platform.cart.repository

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.DeliveryInterval

data class CheckoutEntryHandoff(
    val deliveryType: DeliveryType,
    val cartId: String?,
    val selectedInterval: DeliveryInterval,
    val deliveryIntervals: List<DeliveryInterval>,
)
