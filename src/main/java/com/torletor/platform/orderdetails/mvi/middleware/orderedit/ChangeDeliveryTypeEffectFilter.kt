/*
 * A predicate that returns true only for ChangeDeliveryType effects and false for every other
 * OrderDetailsEffect.
 */
package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class ChangeDeliveryTypeEffectFilter : (OrderDetailsEffect) -> Boolean {
    override fun invoke(effect: OrderDetailsEffect): Boolean {
        return effect is OrderDetailsEffect.ChangeDeliveryType
    }
}
