/*
 * Reports a star choice as RateStars.Selected with a 1-based number. Index 0 sends 1 and index 4
 * sends 5.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class StatusCardRedesignLambda11(
    val index: Int,
    val onEffect: (OrderStatusEffect) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onEffect(OrderStatusEffect.RateStars.Selected(index + 1))
    }
}
