/*
 * Supplies the checkout's current delivery interval type on demand.
 */
package com.torletor.platform.cart.repository

import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType

interface CurrentDeliveryIntervalTypeRepository {

    fun getCurrentDeliveryType(): CheckoutDeliveryIntervalType
}
