/*
 * Tests whether an order-history effect is an OrderEditingEffect.ChangeDeliveryType, matching the
 * shape of the isChangeDeliveryEffect predicate.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

class IsChangeDeliveryTypeEffect  :  (OrdersHistoryEffect) -> Boolean {

    override fun invoke(effect: OrdersHistoryEffect): Boolean =
        effect is OrderEditingEffect.ChangeDeliveryType

}
